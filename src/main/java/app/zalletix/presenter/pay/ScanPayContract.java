/*
 * Only the view role for scan-to-pay: the screen learns of the pay code, of either side not having
 * the feature open, of each step of binding the device with a check code, and of cancel and
 * payment results.
 */
package app.zalletix.presenter.pay;

import app.zalletix.model.javabean.pay.ScanPayCodeBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 扫码付：付款码、设备绑定与支付结果
 */
public interface ScanPayContract {

    interface View extends MvpView {
        void showPayCode(ScanPayCodeBean bean);

        void showSellerNoOpen();

        void showCustomerNoOpen();

        /**
         * This device is not bound yet and must be verified first.
         */
        void unBindMachine();

        void setCheckCode(String checkCode);

        void bindMachineSuccess();

        void bindMachineErroe();

        void cannelScanPaySuccess();

        void paySuccess(String payment);
    }
}
