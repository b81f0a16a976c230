/*
 * Read-only holder for the full detail of one service order: customer and contact data, order
 * number and status, amounts, the payment deadline, the bought items, the order's service codes,
 * service names and serving people, and the buttons to show. Each list uses a nested bean type,
 * except the codes, which reuse ServiceCodeBean from this package. There are no setters, so the
 * fields are filled outside the shown methods, and every list getter returns the field itself.
 */
package app.zalletix.model.javabean.storeService;

import java.util.List;

/**
 * Detail of a service order.
 */
public class ServiceOrderDetailBean {
    private String buyerMessage;
    /**
     * This amount, like payment and serviceOrderAmount, is kept as a string, so any sum has to be
     * parsed by the caller.
     */
    private String cardReduceMoney;
    private String createDate;
    private String createDateTitle;
    private String customerName;
    private String customerSevicePhone;
    private String date;
    private String dateTips;
    /**
     * The pay deadline and serverTime are both plain strings; this class neither parses nor
     * compares them.
     */
    private String endPayTime;
    private String guideId;
    /**
     * A flag held as text rather than a boolean; callers compare its string value.
     */
    private String isMultiAfterSaleOrder;
    private List<ItemListBean> itemList;
    private String mobile;
    private String mobileTitle;
    private String moneyId;
    /**
     * Buttons in list order as received; each one carries its own colours, so nothing here picks
     * colours.
     */
    private List<OperateButtonListBean> operateButtonList;
    private String orderId;
    private String orderNo;
    private String orderNoTitle;
    /**
     * Status as an int code, while orderStatusIcon and orderStatusTips carry its icon and text.
     */
    private int orderStatus;
    private String orderStatusIcon;
    private String orderStatusTips;
    private String payment;
    private String serverTime;
    /**
     * Reuses ServiceCodeBean, so each code here carries its own status, colours and serving
     * person's name.
     */
    private List<ServiceCodeBean> serviceCodeList;
    private List<ServiceNameListBean> serviceList;
    private String serviceOrderAmount;
    private List<ServicePersonListBean> servicePersonList;
    private String waitPayOrderAmount;
    private String waitPayOrderAmountTitle;

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public String getCardReduceMoney() {
        return cardReduceMoney;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateDateTitle() {
        return createDateTitle;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerSevicePhone() {
        return customerSevicePhone;
    }

    public String getDate() {
        return date;
    }

    public String getDateTips() {
        return dateTips;
    }

    public String getEndPayTime() {
        return endPayTime;
    }

    public String getGuideId() {
        return guideId;
    }

    public String getIsMultiAfterSaleOrder() {
        return isMultiAfterSaleOrder;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileTitle() {
        return mobileTitle;
    }

    public String getMoneyId() {
        return moneyId;
    }

    public List<OperateButtonListBean> getOperateButtonList() {
        return operateButtonList;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderNoTitle() {
        return orderNoTitle;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusIcon() {
        return orderStatusIcon;
    }

    public String getOrderStatusTips() {
        return orderStatusTips;
    }

    public String getPayment() {
        return payment;
    }

    public String getServerTime() {
        return serverTime;
    }

    public List<ServiceCodeBean> getServiceCodeList() {
        return serviceCodeList;
    }

    public List<ServiceNameListBean> getServiceList() {
        return serviceList;
    }

    public String getServiceOrderAmount() {
        return serviceOrderAmount;
    }

    public List<ServicePersonListBean> getServicePersonList() {
        return servicePersonList;
    }

    public String getWaitPayOrderAmount() {
        return waitPayOrderAmount;
    }

    public String getWaitPayOrderAmountTitle() {
        return waitPayOrderAmountTitle;
    }

    /**
     * One bought item: count, picture path, price, SKU, service id and title, all as strings.
     */
    public static class ItemListBean {
        private String num;
        private String picPath;
        private String productPrice;
        private String productSKU;
        private String serviceId;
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

        public String getServiceId() {
            return serviceId;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * One action button: its name, a tag string, and three colour strings for background, border
     * and text.
     */
    public static class OperateButtonListBean {
        private String backgroundColor;
        private String borderColor;
        private String buttonName;
        private String buttonTag;
        private String textColor;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getBorderColor() {
            return borderColor;
        }

        public String getButtonName() {
            return buttonName;
        }

        public String getButtonTag() {
            return buttonTag;
        }

        public String getTextColor() {
            return textColor;
        }
    }

    /**
     * Wraps only a service name; serviceList holds a list of these.
     */
    public static class ServiceNameListBean {
        private String serviceName;

        public String getServiceName() {
            return serviceName;
        }
    }

    /**
     * One serving person with a title and a price string.
     */
    public static class ServicePersonListBean {
        private String price;
        private String servicePersonName;
        private String title;

        public String getPrice() {
            return price;
        }

        public String getServicePersonName() {
            return servicePersonName;
        }

        public String getTitle() {
            return title;
        }
    }
}
