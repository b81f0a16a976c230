/*
 * Carries a list of selectable service codes plus one return tip for the whole list. Both the
 * outer bean and its static nested ServiceCodeBean implement Serializable, so the pair can be
 * passed as serialized extras. All values from the payload are kept as Strings, including the
 * amount and the enabled flag.
 */
package app.zalletix.model.javabean.storeService;

import java.io.Serializable;
import java.util.List;

/**
 * 选择码bean
 */

public class ServiceCodeListBean implements Serializable{


    /**
     * returnTips : 单品满30元即可兑换，兑换数量与收货地址一致
     * serviceCodeList : [{"serviceCodeId":"a02b5a8bb2864b51bf94b2c3791fc415","serviceCode":"1234567","serviceAmount":"50","isEnabled":"0","enabledTips":"该码暂不可用，单品满30元即可兑换，兑换数量与收货地址一致"}]
     */

    private String returnTips;
    private List<ServiceCodeBean> serviceCodeList;

    public String getReturnTips() {
        return returnTips;
    }

    public void setReturnTips(String returnTips) {
        this.returnTips = returnTips;
    }

    public List<ServiceCodeBean> getServiceCodeList() {
        return serviceCodeList;
    }

    public void setServiceCodeList(List<ServiceCodeBean> serviceCodeList) {
        this.serviceCodeList = serviceCodeList;
    }

    /**
     * Static nested, so it can be created without an outer instance, and it must stay Serializable
     * for the outer bean's list to serialize.
     */
    public static class ServiceCodeBean implements Serializable {


        /**
         * serviceCodeId : a02b5a8bb2864b51bf94b2c3791fc415
         * serviceCode : 1234567
         * serviceAmount : 50
         * isEnabled : 0
         * enabledTips : 该码暂不可用，单品满30元即可兑换，兑换数量与收货地址一致
         *
         */
        private boolean isCheck;
        private String serviceCodeId;
        private String serviceCode;
        private String serviceAmount;
        /**
         * Kept as text. The sample shows "0" for a code that is not usable, so compare it as a
         * string, not as an int.
         */
        private String isEnabled;
        private String enabledTips;

        /**
         * isCheck does not appear among the keys in the sample payload. It holds only the
         * selection state that the setter writes, and nothing here resets it.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getServiceCodeId() {
            return serviceCodeId;
        }

        public void setServiceCodeId(String serviceCodeId) {
            this.serviceCodeId = serviceCodeId;
        }

        public String getServiceCode() {
            return serviceCode;
        }

        public void setServiceCode(String serviceCode) {
            this.serviceCode = serviceCode;
        }

        public String getServiceAmount() {
            return serviceAmount;
        }

        public void setServiceAmount(String serviceAmount) {
            this.serviceAmount = serviceAmount;
        }

        public String getIsEnabled() {
            return isEnabled;
        }

        public void setIsEnabled(String isEnabled) {
            this.isEnabled = isEnabled;
        }

        public String getEnabledTips() {
            return enabledTips;
        }

        public void setEnabledTips(String enabledTips) {
            this.enabledTips = enabledTips;
        }
    }
}
