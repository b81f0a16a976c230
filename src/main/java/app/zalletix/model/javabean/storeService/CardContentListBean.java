/*
 * Holds one page of the services a card covers, with the page total as a String. Both this bean
 * and its nested CardContentBean rows can be set in full, so a page can be built or edited by hand
 * instead of only read.
 */
package app.zalletix.model.javabean.storeService;

import java.util.List;

/**
 * A page of the services a card covers.
 */
public class CardContentListBean {
    private List<CardContentBean> cardCanUseServiceList;
    private String total;

    public List<CardContentBean> getCardCanUseServiceList() {
        return cardCanUseServiceList;
    }

    public void setCardCanUseServiceList(List<CardContentBean> cardCanUseServiceList) {
        this.cardCanUseServiceList = cardCanUseServiceList;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * One service row with its picture, id, name, value and times, all Strings with getters and
     * setters. times is text, so parse it before adding or comparing.
     */
    public static class CardContentBean {
        private String picUrl;
        private String serviceId;
        private String serviceName;
        private String serviceValue;
        private String times;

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

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getServiceValue() {
            return serviceValue;
        }

        public void setServiceValue(String serviceValue) {
            this.serviceValue = serviceValue;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }
    }
}
