package app.zalletix.model.javabean.homepage;

import java.util.List;

/**
 * A home page module of store services.
 */
public class HomeServiceModulesBean {
    private int isShowMore;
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

    public int getItemTotal() {
        return itemTotal;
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

    public String getModularStyle() {
        return modularStyle;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public String getModularType() {
        return modularType;
    }

    public static class ModularData {
        private double memberPrice;
        private String picUrl;
        private String serviceId;
        private String summary;
        private String title;

        public double getMemberPrice() {
            return memberPrice;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }
    }
}
