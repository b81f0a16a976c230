/*
 * Holds one delivery address: the receiver and their phone, province, city and region names and
 * codes, the detailed address text, coordinates, identity card number and card photos, and flags
 * for default, selected, in-range and cross-border. Every field has a setter, so the bean can be
 * built or edited on the client. It implements Serializable, and since all fields are Strings or
 * ints the whole object serializes. Three getters convert stored text to numbers through
 * BaseParser, so their setters and getters use different types.
 */
package app.zalletix.model.javabean.customer;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

/**
 * A delivery address of the customer.
 */
public class AddressBean implements Serializable {
    /**
     * addressType is a plain String and this class gives it no fixed set of values.
     */
    private String addressType;
    private String cardNativePic;
    /**
     * The card number and both card photo links sit with the address, which lets the cross-border
     * flag travel with the identity data it may require.
     */
    private String cardNo;
    private String cardPositivePic;
    private String cityCode;
    private String cityName;
    private String deliveryId;
    private String detailAdress;
    /**
     * inRange and isDefault are kept as text and returned unchanged, unlike isCrossBorderBusiness.
     */
    private String inRange;
    private String isCrossBorderBusiness;
    private String isDefault;
    /**
     * isSelected is an int with an int setter, so unlike the text flags it needs no parsing.
     */
    private int isSelected;
    /**
     * Latitude and longitude are stored as the text received and only parsed when read.
     */
    private String latitude;
    private String locationAdress;
    private String longitude;
    private String provinceCode;
    private String provinceName;
    private String realName;
    private String receiverMobile;
    private String receiverName;
    private String regionCode;
    private String regionName;

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getCardNativePic() {
        return cardNativePic;
    }

    public void setCardNativePic(String cardNativePic) {
        this.cardNativePic = cardNativePic;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardPositivePic() {
        return cardPositivePic;
    }

    public void setCardPositivePic(String cardPositivePic) {
        this.cardPositivePic = cardPositivePic;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getDetailAdress() {
        return detailAdress;
    }

    public void setDetailAdress(String detailAdress) {
        this.detailAdress = detailAdress;
    }

    public String getInRange() {
        return inRange;
    }

    public void setInRange(String inRange) {
        this.inRange = inRange;
    }

    /**
     * The setter stores a String and this getter parses it on each call. For example, "1" gives 1.
     * What null or non-numeric text gives depends on BaseParser.parseInt.
     */
    public int getIsCrossBorderBusiness() {
        return BaseParser.parseInt(isCrossBorderBusiness);
    }

    public void setIsCrossBorderBusiness(String isCrossBorderBusiness) {
        this.isCrossBorderBusiness = isCrossBorderBusiness;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Parses on each read, so "31.2" gives 31.2. The value is not stored as a number, so a later
     * setLatitude takes effect at the next call. Null or non-numeric text gives whatever
     * BaseParser.parseDouble returns.
     */
    public double getLatitude() {
        return BaseParser.parseDouble(latitude);
    }

    /**
     * Takes text while getLatitude returns a double. To copy between beans, pass the original
     * string, not a formatted double.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocationAdress() {
        return locationAdress;
    }

    public void setLocationAdress(String locationAdress) {
        this.locationAdress = locationAdress;
    }

    /**
     * Same text-to-double conversion as getLatitude, using the longitude string.
     */
    public double getLongitude() {
        return BaseParser.parseDouble(longitude);
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
