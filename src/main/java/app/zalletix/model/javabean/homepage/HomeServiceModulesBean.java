/*
 * Models one store-services module of the home page. It holds the module's identity and display
 * fields (icon, id, title, style, type), a show-more flag, an item total and the service entries
 * as ModularData. Every member is a plain getter or setter with no checks or conversions.
 */
package app.zalletix.model.javabean.homepage;

import java.util.List;

/**
 * A home page module of store services.
 */
public class HomeServiceModulesBean {
    /**
     * An int flag rather than a boolean, so callers compare it against numbers; it is 0 when never
     * set.
     */
    private int isShowMore;
    /**
     * Not derived from modularDataList, so this count and the list size can differ.
     */
    private int itemTotal;
    private List<ModularData> modularDataList;
    private String modularIcon;
    private String modularId;
    private String modularStyle;
    private String modularTitle;
    private String modularType;

    public int getIsShowMore() {
        return isShowMore;
    }

    public void setIsShowMore(int isShowMore) {
        this.isShowMore = isShowMore;
    }

    public int getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(int itemTotal) {
        this.itemTotal = itemTotal;
    }

    public List<ModularData> getModularDataList() {
        return modularDataList;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getModularDataList.
     */
    public void setModularDataList(List<ModularData> modularDataList) {
        this.modularDataList = modularDataList;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    /**
     * One service entry of the module: its id, title, summary, picture URL and member price.
     */
    public static class ModularData {
        /**
         * A double, so a price such as 9.9 is not stored exactly; round it when formatting for
         * display.
         */
        private double memberPrice;
        private String picUrl;
        private String serviceId;
        private String summary;
        private String title;

        public double getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(double memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
