package app.zalletix.model.javabean.homepage;

import java.util.List;

/**
 * A home page goods module with its banner.
 */
public class HomeGoodsModulesBean {
    private int advertisementHeight;
    private String advertisementPicUrl;
    private int advertisementType;
    private int isShowMore;
    private int isShowShoppingCart;
    private int itemTotal;
    private String linkId;
    private String linkValue;
    private List<ModularData> modularDataList;
    private String modularIcon;
    private String modularId;
    private int modularStyle;
    private String modularTitle;
    private int modularType;

    public int getAdvertisementHeight() {
        return advertisementHeight;
    }

    public String getAdvertisementPicUrl() {
        return advertisementPicUrl;
    }

    public int getAdvertisementType() {
        return advertisementType;
    }

    public int getIsShowMore() {
        return isShowMore;
    }

    public int getIsShowShoppingCart() {
        return isShowShoppingCart;
    }

    public int getItemTotal() {
        return itemTotal;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public List<ModularData> getModularDataList() {
        return modularDataList;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public String getModularId() {
        return modularId;
    }

    public int getModularStyle() {
        return modularStyle;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public int getModularType() {
        return modularType;
    }

    public static class ModularData {
        private String discount;
        private int isPreSale;
        private int itemStatus;
        private int itemTradeType;
        private String localItemId;
        private double memberPrice;
        private String memberPriceLabel;
        private String picUrl;
        private double price;
        private String reducePriceLabel;
        private String sviplabel;
        private String title;
        private String videoIconUrl;

        public String getDiscount() {
            return discount;
        }

        public int getIsPreSale() {
            return isPreSale;
        }

        public int getItemStatus() {
            return itemStatus;
        }

        public int getItemTradeType() {
            return itemTradeType;
        }

        public String getLocalItemId() {
            return localItemId;
        }

        public double getMemberPrice() {
            return memberPrice;
        }

        public String getMemberPriceLabel() {
            return memberPriceLabel;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public double getPrice() {
            return price;
        }

        public String getReducePriceLabel() {
            return reducePriceLabel;
        }

        public String getSviplabel() {
            return sviplabel;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoIconUrl() {
            return videoIconUrl;
        }
    }
}
