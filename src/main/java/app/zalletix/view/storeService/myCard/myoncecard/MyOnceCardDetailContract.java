package app.zalletix.view.storeService.myCard.myoncecard;

import app.zalletix.model.javabean.pay.ScanPayCodeBean;
import app.zalletix.model.javabean.storeService.MyOnceCardDetailBean;
import app.zalletix.model.javabean.storeService.MyOnceCardPay;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 次卡详情: the card, its pay code and the payment made with that code.
 */
public interface MyOnceCardDetailContract {
    interface View extends MvpView {
        void getCustomerCardDetailSuccess(MyOnceCardDetailBean bean);

        void getCustomerCardDetailFail(String msg);

        /**
         * isRefresh is true when the code is fetched again after it expired.
         */
        void showPayCode(ScanPayCodeBean bean, boolean isRefresh);

        void getCustomerCardPaymentCodeFail(String msg);

        void paySuccess(MyOnceCardPay bean);
    }
}
