/*
 * Carries the shipment details of an order: courier name, tracking number, a list of tracking
 * entries and the goods in the parcel. LogisticList and GoodsList are plain holders with one
 * getter and setter per field. createTest fills the current instance with fixed sample data and
 * returns it, so it can be chained right after construction.
 */
package app.zalletix.model.javabean.order;

import java.util.ArrayList;
import java.util.List;

public class LogisticInfoBean {
    private String expressCompany;
    private String expressNo;
    /**
     * Tracking steps stay in the order the list was filled; this class never sorts them.
     */
    private List<LogisticList> expressList;
    /**
     * Goods in the parcel. This stays null until setItemList or createTest assigns a list.
     */
    private List<GoodsList> itemList;

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public List<LogisticList> getExpressList() {
        return expressList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getExpressList.
     */
    public void setExpressList(List<LogisticList> expressList) {
        this.expressList = expressList;
    }

    public List<GoodsList> getItemList() {
        return itemList;
    }

    public void setItemList(List<GoodsList> itemList) {
        this.itemList = itemList;
    }

    /**
     * Replaces all four fields rather than adding to them, so calling it twice still leaves six
     * entries in each list.
     */
    public LogisticInfoBean createTest() {
        expressCompany = "EMS";
        expressNo = "123456";
        expressList = new ArrayList<>();
        // Builds six tracking entries, all with identical text and time.
        for (int i = 0; i < 6; i++) {
            LogisticList item = new LogisticList();
            item.setExpressInfo("您的订单正在配送中");
            item.setExpressTime("2018-07-15 12:25:00");
            expressList.add(item);
        }
        // Each sample goods entry sets only picture, title, SKU and count. Every other GoodsList
        // field stays null.
        itemList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            GoodsList goods = new GoodsList();
            goods.setPicPath("http://cdn.example/1479e11b-e818-46bd-8b70-68caa9831cec.jpg");
            goods.setTitle("Vero Moda字母高含棉针织T恤|318301527");
            goods.setProductSKU("M码/白色");
            // The count is held as text, like every GoodsList field.
            goods.setNum("2");
            itemList.add(goods);
        }
        return this;
    }


    /**
     * 物流信息
     */
    public static class LogisticList {

        /**
         * Both tracking fields are plain strings, and this class never parses the time.
         */
        private String expressInfo;
        private String expressTime;

        public String getExpressInfo() {
            return expressInfo;
        }

        public void setExpressInfo(String expressInfo) {
            this.expressInfo = expressInfo;
        }

        public String getExpressTime() {
            return expressTime;
        }

        public void setExpressTime(String expressTime) {
            this.expressTime = expressTime;
        }
    }

    /**
     * 商品信息
     */
    public static class GoodsList {

        /**
         * discountTag : 0
         * itemType : 15
         * localItemId : 6221
         * num : 3
         * originalPrice : 248.00
         * productPrice : 230.00
         * returnNum : 1
         * title : 浓情甜蜜女神节
         */

        private String discountTag;
        /**
         * Fields that look numeric, such as itemType, num, prices and returnNum, are stored as
         * strings. Callers must parse them and cope with null or non-numeric text.
         */
        private String itemType;
        private String localItemId;
        private String num;
        private String originalPrice;
        private String picPath;
        private String productPrice;
        private String returnNum;
        private String title;
        /**
         * giftLabel, itemOrderId and storeId are not listed in the sample field block above, and
         * createTest never sets them.
         */
        private String giftLabel;
        private String productSKU;
        private String itemOrderId;
        private String storeId;

        public String getGiftLabel() {
            return giftLabel;
        }

        public void setGiftLabel(String giftLabel) {
            this.giftLabel = giftLabel;
        }

        public String getItemOrderId() {
            return itemOrderId;
        }

        public void setItemOrderId(String itemOrderId) {
            this.itemOrderId = itemOrderId;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLocalItemId() {
            return localItemId;
        }

        public void setLocalItemId(String localItemId) {
            this.localItemId = localItemId;
        }

        public String getProductSKU() {
            return productSKU;
        }

        public void setProductSKU(String productSKU) {
            this.productSKU = productSKU;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getReturnNum() {
            return returnNum;
        }

        public void setReturnNum(String returnNum) {
            this.returnNum = returnNum;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getDiscountTag() {
            return discountTag;
        }

        public void setDiscountTag(String discountTag) {
            this.discountTag = discountTag;
        }
    }
}
