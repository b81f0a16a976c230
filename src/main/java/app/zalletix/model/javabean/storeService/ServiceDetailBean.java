/*
 * Read-only holder for the detail page of one store service. It covers the service's title,
 * summary, prices, sales count, pictures, labels and detail address; the store's name, address,
 * position, distance and phones; and the title and colour of an action button. It has getters
 * only, so no shown method fills it.
 */
package app.zalletix.model.javabean.storeService;

import java.util.List;

/**
 * Detail of a store service.
 */
public class ServiceDetailBean {
    private String address;
    private String buttonBackgroundColor;
    private String buttonTitle;
    private String distance;
    /**
     * Kept as text, not a boolean, so callers have to compare its string value.
     */
    private String hasLike;
    /**
     * Latitude and longitude are both held as strings; callers have to parse them before any
     * numeric use.
     */
    private String lat;
    private String lng;
    private String memberPrice;
    private String mobilePhone;
    /**
     * Picture addresses in list order; the getter returns this list, not a copy.
     */
    private List<String> picUrlList;
    private String saleNum;
    private String serviceDetailTips;
    private String serviceDetailUrl;
    /**
     * Labels of the service, each a ServiceLabelListBean with an icon address, a name, a title and
     * a summary; the getter hands out this list itself.
     */
    private List<ServiceLabelListBean> serviceLabelList;
    private String status;
    private String storeName;
    private String summary;
    private String telephone;
    private String title;

    public String getAddress() {
        return address;
    }

    public String getButtonBackgroundColor() {
        return buttonBackgroundColor;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getDistance() {
        return distance;
    }

    public String getHasLike() {
        return hasLike;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public List<String> getPicUrlList() {
        return picUrlList;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public String getServiceDetailTips() {
        return serviceDetailTips;
    }

    public String getServiceDetailUrl() {
        return serviceDetailUrl;
    }

    public List<ServiceLabelListBean> getServiceLabelList() {
        return serviceLabelList;
    }

    public String getStatus() {
        return status;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getSummary() {
        return summary;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTitle() {
        return title;
    }

    public static class ServiceLabelListBean {
        private String labelIconUrl;
        private String labelName;
        private String summary;
        private String title;

        public String getLabelIconUrl() {
            return labelIconUrl;
        }

        public String getLabelName() {
            return labelName;
        }

        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }
    }
}
