/*
 * Plain holder for the content of a custom IM message card. Every field has a getter and setter
 * and nothing is checked, so an unset String reads as null and an unset int as 0.
 */
package app.zalletix.sdk.IM;

/**
 * 自定义 IM 消息的内容：商品、优惠券、文章、图片、咨询等卡片
 */
public class IMMessageModel {
    /**
     * id is an int, while the other identifiers, recordId, guiderId and storeId, are strings.
     */
    private int id;
    /**
     * 见 IMChatOperationCustomHelper 的 MODEL_TYPE_*
     */
    private int type;
    /**
     * A second int kind next to type; nothing in this class links the two.
     */
    private int itemType;
    private String title;
    private String url;
    private String picUrl;
    /**
     * Price and couponValue are kept as text, so nothing here parses, rounds or formats them.
     */
    private String price;
    private String recordId;
    private String remark;
    private String couponValue;
    private String guiderId;
    private String storeId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getGuiderId() {
        return guiderId;
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
