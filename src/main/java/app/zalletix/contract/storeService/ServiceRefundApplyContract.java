/*
 * Describes the service refund screen, which runs in one of two modes: a new refund for an order,
 * keyed by orderId and jsonServiceCodeId, or an edit of an existing refund, keyed by moneyId.
 * Unlike the other service contracts, Work here takes a Context and returns rx Observables instead
 * of taking a callback. The View has no failure callback, only the loaded info and a submit
 * success.
 */
package app.zalletix.contract.storeService;

import android.content.Context;

import app.zalletix.model.javabean.storeService.ServiceRefundInfoBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

import rx.Observable;

/**
 * 服务退款：按订单申请，或按退款单修改
 */
public interface ServiceRefundApplyContract {

    interface View extends MvpView {
        void showRefundInfo(ServiceRefundInfoBean bean);

        void submitRefundSuccess();
    }

    interface Presenter {
        /**
         * Pairs with submitApplyServiceRefund; getServiceRefundInfoByMoneyId pairs with
         * submitModifyServiceRefund, so a screen loads and submits with the same key.
         */
        void getServiceRefundInfoByOrderId(String orderId, String jsonServiceCodeId);

        void getServiceRefundInfoByMoneyId(String moneyId);

        /**
         * After the key arguments, apply and modify take the same seven strings in the same order:
         * reasonId, remark, refundMethod, accountType, realName, account, accountName. All are
         * String, so a swapped pair compiles and sends wrong values.
         */
        void submitApplyServiceRefund(String orderId, String jsonServiceCodeId, String reasonId, String remark,
                                      String refundMethod, String accountType, String realName, String account,
                                      String accountName);

        void submitModifyServiceRefund(String moneyId, String reasonId, String remark, String refundMethod,
                                       String accountType, String realName, String account, String accountName);
    }

    interface Work {
        /**
         * Each Work call yields an Observable that the caller must subscribe to; nothing is sent
         * before that.
         */
        Observable<ServiceRefundInfoBean> getServiceRefundInfoByOrderId(Context context, String orderId, String jsonServiceCodeId);

        Observable<ServiceRefundInfoBean> getServiceRefundInfoByMoneyId(Context context, String moneyId);

        Observable<BaseAnalysis> submitApplyServiceRefund(Context context, String orderId, String jsonServiceCodeId,
                                                          String reasonId, String remark, String refundMethod,
                                                          String accountType, String realName, String account,
                                                          String accountName);

        Observable<BaseAnalysis> submitModifyServiceRefund(Context context, String moneyId, String reasonId, String remark,
                                                           String refundMethod, String accountType, String realName,
                                                           String account, String accountName);
    }
}
