/*
 * MVP contract for the refund detail screen. The Presenter loads a refund by money id, asks for a
 * new refund account for the customer, and submits a refund application, each through a Work
 * method that returns an RxJava 1 Observable. Unlike the return contract, submission reports to
 * the View through separate success and failure callbacks, and neither carries data.
 */
package app.zalletix.view.order.refundOrder;

import android.content.Context;

import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

/**
 * 退款详情: the refund request, the customer's refund account and a new refund application.
 */
public interface RefundOrderDetailContract {
    interface View extends MvpView {
        void getRefundInfoSuccess(OrderBean orderBean);

        void getNewCustomerRefundAccountSuccess(RefundAccountBean refundAccountBean);

        void submitApplyRefundSuccess();

        void submitApplyRefundFail();
    }

    interface Presenter {
        void getRefundInfoByMoneyId(String customerId, String moneyId);

        /**
         * orderType is the only int argument; the items travel as the jsonItemInfo string, as in
         * the return goods selection contract.
         */
        void getNewCustomerRefundAccount(String customerId, int orderType, String typeId, String jsonItemInfo);

        void submitApplyRefund(String customerId, String orderId, String reasonId, String reasonRemark, String refundType,
                               String moneyId, RefundAccountBean refundAccountBean);
    }

    interface Work {
        Observable<OrderBean> getRefundInfoByMoneyId(Context context, String customerId, String moneyId);

        Observable<RefundAccountBean> getNewCustomerRefundAccount(Context context, String customerId, int orderType, String typeId, String jsonItemInfo);

        Observable<String> submitApplyRefund(Context context, String customerId, String orderId, String reasonId, String reasonRemark,
                                             String refundType, String moneyId, RefundAccountBean refundAccountBean);
    }
}
