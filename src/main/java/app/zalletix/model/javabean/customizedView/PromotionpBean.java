/*
 * Read-only holder for a promotion module: show switches as ints, item total, module id, title,
 * style, type and size strings, promotion id and status, end time and server time as strings, and
 * a list of PromotionpItemBean goods. Each item implements the adapter library's MultiItemEntity,
 * whose getItemType a multi-type adapter reads to choose a layout.
 */
package app.zalletix.model.javabean.customizedView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Home page promotion module with its goods and count-down.
 */
public class PromotionpBean {
    /**
     * End time and server time both arrive as text; any count-down must parse them, and their
     * format is not fixed here.
     */
    private String endTime;
    /**
     * The show switches are ints rather than booleans, so callers compare them against numbers.
     */
    private int isShowMore;
    private int isShowPromotionTime;
    private int isShowShoppingCart;
    private int itemTotal;
    private List<PromotionpItemBean> modularDataList;
    /**
     * Height and width stay strings, unlike CustomModularBean, which converts its height to an
     * int.
     */
    private String modularHeight;
    private String modularIcon;
    private String modularId;
    private String modularStyle;
    private String modularTitle;
    private String modularType;
    private String modularWidth;
    private String promotionId;
    /**
     * Status is an int and promotionStatusInfo carries its text; nothing here keeps the two in
     * step.
     */
    private int promotionStatus;
    private String promotionStatusInfo;
    private String serverTime;

    public String getEndTime() {
        return endTime;
    }

    public int getIsShowMore() {
        return isShowMore;
    }

    public int getIsShowPromotionTime() {
        return isShowPromotionTime;
    }

    public int getIsShowShoppingCart() {
        return isShowShoppingCart;
    }

    public int getItemTotal() {
        return itemTotal;
    }

    public List<PromotionpItemBean> getModularDataList() {
        return modularDataList;
    }

    public String getModularHeight() {
        return modularHeight;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public String getModularId() {
        return modularId;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public String getModularType() {
        return modularType;
    }

    public String getModularWidth() {
        return modularWidth;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public int getPromotionStatus() {
        return promotionStatus;
    }

    public String getPromotionStatusInfo() {
        return promotionStatusInfo;
    }

    public String getServerTime() {
        return serverTime;
    }

    /**
     * Static nested goods entry; as a MultiItemEntity, its getItemType decides which view type an
     * adapter uses.
     */
    public static class PromotionpItemBean implements MultiItemEntity {
        private String discount;
        /**
         * isPreSale and itemStatus are raw ints, while prices and discount stay strings.
         */
        private int isPreSale;
        private int itemStatus;
        private String itemTradeType;
        private String localItemId;
        private String memberPrice;
        private String picUrl;
        private String price;
        private String reducePriceLabel;
        private String title;
        private String videoIconUrl;
        /**
         * No setter exists, so among these methods nothing changes the default of 1; any other
         * value has to come from outside this class.
         */
        private int itemType = 1;  // 1 goods, 2 the "more" entry

        public String getDiscount() {
            return discount;
        }

        public int getIsPreSale() {
            return isPreSale;
        }

        public int getItemStatus() {
            return itemStatus;
        }

        public String getItemTradeType() {
            return itemTradeType;
        }

        public String getLocalItemId() {
            return localItemId;
        }

        public String getMemberPrice() {
            return memberPrice;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getPrice() {
            return price;
        }

        public String getReducePriceLabel() {
            return reducePriceLabel;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoIconUrl() {
            return videoIconUrl;
        }

        /**
         * Returns the field itself, so a freshly built entry reports 1.
         */
        public int getItemType() {
            return itemType;
        }
    }
}
