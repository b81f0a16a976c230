/*
 * Carries a shopping guide's profile, the guide's store and business, a distance, and the latest
 * content and unread count, so it can be passed between Android components as a Parcelable. The
 * protected Parcel constructor and writeToParcel move all nineteen fields in one fixed order, and
 * CREATOR rebuilds instances through that constructor. A few fields, such as the logo, nick,
 * latest content and unread count, have setters so the client can update a guide in place.
 */
package app.zalletix.model.javabean.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shopping guide with the store and business they belong to.
 */
public class GuideBean implements Parcelable {
    private String businessId;
    private String businessName;
    private String distance;
    private String guiderAlias;
    private String guiderCode;
    /**
     * The only int field: it travels through the parcel with writeInt and readInt, while every
     * other field is written and read as a string.
     */
    private int guiderId;
    private String guiderLogo;
    private String guiderNick;
    private String guiderShopNotice;
    private String guiderStoreId;
    private String latestContent;
    private String mobile;
    private String storeId;
    private String storeName;
    private String unreadCount;
    /**
     * appKey, guiderBack, guiderNotice and userId have setters but no getters in this class. They
     * are still written to and read from the parcel, so their values survive a round trip.
     */
    private String appKey;
    private String guiderBack;
    private String guiderNotice;
    private String userId;

    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getDistance() {
        return distance;
    }

    public String getGuiderAlias() {
        return guiderAlias;
    }

    public String getGuiderCode() {
        return guiderCode;
    }

    public int getGuiderId() {
        return guiderId;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    public String getGuiderShopNotice() {
        return guiderShopNotice;
    }

    public String getGuiderStoreId() {
        return guiderStoreId;
    }

    public String getLatestContent() {
        return latestContent;
    }

    public void setLatestContent(String latestContent) {
        this.latestContent = latestContent;
    }

    public String getMobile() {
        return mobile;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setGuiderBack(String guiderBack) {
        this.guiderBack = guiderBack;
    }

    public void setGuiderNotice(String guiderNotice) {
        this.guiderNotice = guiderNotice;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Leaves every string field null and guiderId at 0 until setters or deserialization fill them.
     */
    public GuideBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel stores values
     * without names, so adding, removing or moving a field in one method but not the other shifts
     * every later value into the wrong field.
     */
    protected GuideBean(Parcel in) {
        businessId = in.readString();
        businessName = in.readString();
        distance = in.readString();
        guiderAlias = in.readString();
        guiderCode = in.readString();
        guiderId = in.readInt();
        guiderLogo = in.readString();
        guiderNick = in.readString();
        guiderShopNotice = in.readString();
        guiderStoreId = in.readString();
        latestContent = in.readString();
        mobile = in.readString();
        storeId = in.readString();
        storeName = in.readString();
        unreadCount = in.readString();
        appKey = in.readString();
        guiderBack = in.readString();
        guiderNotice = in.readString();
        userId = in.readString();
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them back. The flags argument is
     * not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(businessId);
        dest.writeString(businessName);
        dest.writeString(distance);
        dest.writeString(guiderAlias);
        dest.writeString(guiderCode);
        dest.writeInt(guiderId);
        dest.writeString(guiderLogo);
        dest.writeString(guiderNick);
        dest.writeString(guiderShopNotice);
        dest.writeString(guiderStoreId);
        dest.writeString(latestContent);
        dest.writeString(mobile);
        dest.writeString(storeId);
        dest.writeString(storeName);
        dest.writeString(unreadCount);
        dest.writeString(appKey);
        dest.writeString(guiderBack);
        dest.writeString(guiderNotice);
        dest.writeString(userId);
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable. createFromParcel delegates to the protected constructor, and
     * newArray returns an array of the requested size filled with nulls, for the framework to
     * populate.
     */
    public static final Creator<GuideBean> CREATOR = new Creator<GuideBean>() {
        @Override
        public GuideBean createFromParcel(Parcel in) {
            return new GuideBean(in);
        }

        @Override
        public GuideBean[] newArray(int size) {
            return new GuideBean[size];
        }
    };
}
