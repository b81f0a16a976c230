/*
 * MVP roles for online top-up in three steps. First fetch recharge info for an amount, then place
 * a payment order on a chosen channel, then query the result by recharge order id. Each model call
 * returns an Observable of its own bean type, and the view has a method taking each of those
 * types.
 */
package app.zalletix.presenter.customer;

import android.content.Context;

import app.zalletix.model.javabean.customer.OnlineRechargeBean;
import app.zalletix.model.javabean.customer.OnlineRechargeDataBean;
import app.zalletix.model.javabean.customer.OnlineRechargeSuccessBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

/**
 * 在线充值：按金额取充值信息，按支付渠道下单，再查充值结果
 */
public interface OnlineRechargeContract {

    interface View extends MvpView {
        void setData(OnlineRechargeBean bean);

        /**
         * Takes the same bean type as setData, the type getOnlineRechargeInfo returns.
         */
        void showCheckRechargeDialog(OnlineRechargeBean bean);

        void startPay(OnlineRechargeDataBean bean);

        void showRechargeResultSuccess(OnlineRechargeSuccessBean bean);
    }

    interface Presenter {
        void getOnlineRechargeInfo(String customerId, String rechargeAmount);

        /**
         * The model's reply to this call has the type startPay accepts.
         */
        void submitPayOnlineRecharge(String customerId, String rechargeAmount, String payChanelType);

        void getRechargeSuccessInfo(String customerId, String rechargeOrderId);
    }

    interface Model {
        Observable<OnlineRechargeBean> getOnlineRechargeInfo(Context context, String customerId, String rechargeAmount);

        Observable<OnlineRechargeDataBean> submitPayOnlineRecharge(Context context, String customerId, String rechargeAmount, String payChanelType);

        Observable<OnlineRechargeSuccessBean> getRechargeSuccessInfo(Context context, String customerId, String rechargeOrderId);
    }
}
