/*
 * Holds one page of service orders plus a total count; each order is an OrderItemBean that a list
 * adapter with several row types can show. OrderItemBean keeps its status as the received string
 * and parses it to an int on every getOrderStatus call. It also carries two display-only values,
 * the row type and a last-in-list flag, which only its setters fill. Its nested OrderContentBean
 * holds the goods lines of an order.
 */
package app.zalletix.model.javabean.storeService;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.baseData.BaseParser;

import java.util.List;

/**
 * A page of the customer's service orders.
 */
public class ServiceOrderListBean {
    private List<OrderItemBean> orderList;
    /**
     * A count given with the page, separate from orderList.size(); the getter does no counting.
     */
    private int total;

    public List<OrderItemBean> getOrderList() {
        return orderList;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Implements the BaseRecyclerViewAdapterHelper MultiItemEntity interface, whose getItemType a
     * multi-type adapter reads to pick a row layout.
     */
    public static class OrderItemBean implements MultiItemEntity {
        private String customerId;
        /**
         * Goods lines of the order; the setter and getter pass the same list reference, with no
         * copy.
         */
        private List<OrderItemBean.OrderContentBean> itemList;
        private String moneyId;
        private String orderId;
        /**
         * Stored as a string; the setter takes text while the getter returns an int, so the two do
         * not mirror each other.
         */
        private String orderStatus;
        private String orderStatusTips;
        private String payButtonBackgroundColor;
        private String payButtonTextColor;
        private String payButtonTitle;
        private String payment;
        private String paymentTitle;
        private String storeName;
        private String tmallShopId;
        private String tmallShopName;
        /**
         * Defaults to false until setLastGoodsInList is called.
         */
        private boolean isLastGoodsInList;
        /**
         * Defaults to 0 until setMultiItemType is called, so every item left unset reports row
         * type 0.
         */
        private int multiItemType;

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public List<OrderItemBean.OrderContentBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<OrderItemBean.OrderContentBean> itemList) {
            this.itemList = itemList;
        }

        public String getMoneyId() {
            return moneyId;
        }

        public void setMoneyId(String moneyId) {
            this.moneyId = moneyId;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        /**
         * Parses the stored text on each call through BaseParser.parseInt; the result for null or
         * non-numeric text depends on that helper, not on this class.
         */
        public int getOrderStatus() {
            return BaseParser.parseInt(orderStatus);
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderStatusTips() {
            return orderStatusTips;
        }

        public void setOrderStatusTips(String orderStatusTips) {
            this.orderStatusTips = orderStatusTips;
        }

        public String getPayButtonBackgroundColor() {
            return payButtonBackgroundColor;
        }

        public void setPayButtonBackgroundColor(String payButtonBackgroundColor) {
            this.payButtonBackgroundColor = payButtonBackgroundColor;
        }

        public String getPayButtonTextColor() {
            return payButtonTextColor;
        }

        public void setPayButtonTextColor(String payButtonTextColor) {
            this.payButtonTextColor = payButtonTextColor;
        }

        public String getPayButtonTitle() {
            return payButtonTitle;
        }

        public void setPayButtonTitle(String payButtonTitle) {
            this.payButtonTitle = payButtonTitle;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getPaymentTitle() {
            return paymentTitle;
        }

        public void setPaymentTitle(String paymentTitle) {
            this.paymentTitle = paymentTitle;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getTmallShopId() {
            return tmallShopId;
        }

        public void setTmallShopId(String tmallShopId) {
            this.tmallShopId = tmallShopId;
        }

        public String getTmallShopName() {
            return tmallShopName;
        }

        public void setTmallShopName(String tmallShopName) {
            this.tmallShopName = tmallShopName;
        }

        public boolean isLastGoodsInList() {
            return isLastGoodsInList;
        }

        public void setLastGoodsInList(boolean isLastGoodsInList) {
            this.isLastGoodsInList = isLastGoodsInList;
        }

        public void setMultiItemType(int multiItemType) {
            this.multiItemType = multiItemType;
        }

        @Override
        public int getItemType() {
            return multiItemType;
        }

        /**
         * One goods line of an order: count, returned count, picture path, price, SKU and title,
         * all as strings.
         */
        public static class OrderContentBean {
            private String num;
            private String picPath;
            private String productPrice;
            private String productSKU;
            /**
             * Kept as a string next to num; any comparison of the two needs parsing by the caller.
             */
            private String returnNum;
            private String title;

            public String getNum() {
                return num;
            }

            public String getPicPath() {
                return picPath;
            }

            public String getProductPrice() {
                return productPrice;
            }

            public String getProductSKU() {
                return productSKU;
            }

            public String getReturnNum() {
                return returnNum;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
