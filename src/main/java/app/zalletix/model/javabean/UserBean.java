/*
 * Holds the logged-in customer's profile, business and store, chosen city and location, and login
 * tokens in one model. Extending DataSupport gives it LitePal's save, update and query methods,
 * and a changed field reaches the database only after such a save or update. Most fields are
 * strings; customerId and isGuiderActive are ints and id is a long.
 */
package app.zalletix.model.javabean;

import com.sylarix.androidframe.common.baseData.BaseParser;
import org.litepal.crud.DataSupport;

/**
 * The logged-in customer, kept as the single LitePal row.
 */
public class UserBean extends DataSupport {
    private String businessId;
    private String businessLogo;
    private String businessName;
    private String currentCity;
    /**
     * Kept as an int, while guiderId and storeId are kept as text; there is no setter for it here.
     */
    private int customerId;
    private String customerLogo;
    private String customerName;
    private String customerRealName;
    private String guiderAlias;
    /**
     * Stored as text but read back as an int through getGuiderId.
     */
    private String guiderId;
    private String guiderNick;
    /**
     * LitePal treats a field named id as the primary key and assigns it when the object is first
     * saved, so no setter is offered for it.
     */
    private long id;
    private int isGuiderActive;
    private String mobile;
    private String name;
    private String password;
    private String refreshToken;
    /**
     * The chosen city's phone code and coordinates are only read here; they are strings, like the
     * coordinates in the switch events.
     */
    private String selectedCityPhoneCode;
    private String selectedLatitude;
    private String selectedLongitude;
    private String storeId;
    private String storeName;
    /**
     * Written through setters when login values change; keeping them past the current object needs
     * a LitePal save or update.
     */
    private String userSecret;
    private String userToken;
    private String authenticated;
    private String guiderBack;
    private String guiderLogo;
    private String userNick;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getCustomerLogo() {
        return customerLogo;
    }

    public void setCustomerLogo(String customerLogo) {
        this.customerLogo = customerLogo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerRealName() {
        return customerRealName;
    }

    public String getGuiderAlias() {
        return guiderAlias;
    }

    /**
     * Parses the stored text on each call through BaseParser.parseInt, so the int returned depends
     * on that parser for null or non-numeric text.
     */
    public int getGuiderId() {
        return BaseParser.parseInt(guiderId);
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public long getId() {
        return id;
    }

    public int getIsGuiderActive() {
        return isGuiderActive;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getSelectedCityPhoneCode() {
        return selectedCityPhoneCode;
    }

    public String getSelectedLatitude() {
        return selectedLatitude;
    }

    public String getSelectedLongitude() {
        return selectedLongitude;
    }

    public String getStoreId() {
        return storeId;
    }

    /**
     * Only updates this object; callers that switch store must still save the row for the change
     * to persist.
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getUserSecret() {
        return userSecret;
    }

    public void setUserSecret(String userSecret) {
        this.userSecret = userSecret;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setAuthenticated(String authenticated) {
        this.authenticated = authenticated;
    }

    public void setGuiderBack(String guiderBack) {
        this.guiderBack = guiderBack;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }
}
