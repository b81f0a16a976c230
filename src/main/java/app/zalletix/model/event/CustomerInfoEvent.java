/*
 * Carries one flag telling whether fetching the customer's details succeeded. Its setter returns
 * nothing, so it cannot be chained.
 */
package app.zalletix.model.event;

public class CustomerInfoEvent {

    private boolean isGetCustomerDetailInfoSuccess;//是否获取顾客信息成功

    public boolean isGetCustomerDetailInfoSuccess() {
        return isGetCustomerDetailInfoSuccess;
    }

    public void setGetCustomerDetailInfoSuccess(boolean getCustomerDetailInfoSuccess) {
        isGetCustomerDetailInfoSuccess = getCustomerDetailInfoSuccess;
    }
}
