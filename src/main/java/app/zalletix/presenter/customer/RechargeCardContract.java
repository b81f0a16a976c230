/*
 * MVP roles for topping up with a prepaid card. The same customer id, card number and verify code
 * go to the lookup and then to the submit call, and both model calls return a RechargeBean.
 */
package app.zalletix.presenter.customer;

import android.content.Context;

import app.zalletix.model.javabean.customer.RechargeBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

/**
 * 充值卡充值：先查卡信息请用户确认，再充入预存款
 */
public interface RechargeCardContract {

    interface View extends MvpView {
        void showCheckRechargeDialog(RechargeBean bean);

        /**
         * Gets the same bean type as the confirm dialog.
         */
        void showRechargeResultSuccess(RechargeBean bean);
    }

    interface Presenter {
        void getRechargeableCardInfo(String customerId, String cardNo, String verifyCode);

        void submitRechargeableCardToAccountBalance(String customerId, String cardNo, String verifyCode);
    }

    interface Model {
        Observable<RechargeBean> getRechargeableCardInfo(Context context, String customerId, String cardNo, String verifyCode);

        Observable<RechargeBean> submitRechargeableCardToAccountBalance(Context context, String customerId, String cardNo, String verifyCode);
    }
}
