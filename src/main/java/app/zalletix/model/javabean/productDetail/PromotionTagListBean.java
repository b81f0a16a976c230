/*
 * Groups the promotions of a goods item with a free-shipping note. Each PromotionTagInfoBean is a
 * row of a multi-type list: getItemType turns its text promotionType into the view type. Its
 * PromotionDiscountBean entries list the discount items, each with a name, count, picture and SKU.
 */
package app.zalletix.model.javabean.productDetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.baseData.BaseParser;

import java.util.List;

/**
 * The promotions of a goods item.
 */
public class PromotionTagListBean {
    private String freeShippingMemo;
    private List<PromotionTagInfoBean> promotionTagList;

    public String getFreeShippingMemo() {
        return freeShippingMemo;
    }

    public List<PromotionTagInfoBean> getPromotionTagList() {
        return promotionTagList;
    }

    public void setPromotionTagList(List<PromotionTagInfoBean> promotionTagList) {
        this.promotionTagList = promotionTagList;
    }

    /**
     * A static nested class, so it can be created without an outer PromotionTagListBean and holds
     * no reference to one.
     */
    public static class PromotionTagInfoBean implements MultiItemEntity {
        private String otherConditionInfo;
        private String promotionDiscountInfo;
        private List<PromotionTagInfoBean.PromotionDiscountBean> promotionDiscountList;
        private String promotionTagName;
        /**
         * Arrives as text and is parsed again on every getItemType call. promotionTypeName is a
         * separate display string and plays no part in picking the row.
         */
        private String promotionType;
        private String promotionTypeName;

        public String getOtherConditionInfo() {
            return otherConditionInfo;
        }

        public String getPromotionDiscountInfo() {
            return promotionDiscountInfo;
        }

        public List<PromotionTagInfoBean.PromotionDiscountBean> getPromotionDiscountList() {
            return promotionDiscountList;
        }

        public String getPromotionTagName() {
            return promotionTagName;
        }

        public String getPromotionType() {
            return promotionType;
        }

        public String getPromotionTypeName() {
            return promotionTypeName;
        }

        /**
         * Gift promotions (type 5) use the gift row; every other type the plain row.
         */
        @Override
        public int getItemType() {
            // Example: "5" parses to 5 and gives view type 5, while "3" gives 0. Any parse result
            // other than 5 falls to 0, so an unknown type never yields a view type the adapter
            // lacks.
            return BaseParser.parseInt(promotionType) == 5 ? 5 : 0;
        }

        public static class PromotionDiscountBean {
            private String discountId;
            private String discountName;
            /**
             * Text, not a number, so it must be parsed before being used as a quantity.
             */
            private String num;
            private String picUrl;
            private String sku;

            public String getDiscountId() {
                return discountId;
            }

            public String getDiscountName() {
                return discountName;
            }

            public String getNum() {
                return num;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getSku() {
                return sku;
            }
        }
    }
}
