/*
 * Declares the order detail screen as three layers. The Presenter takes user actions such as
 * loading, cancelling, confirming receipt, continuing or checking payment, and looking up a guide
 * or a refund account. The Work layer performs each request and returns an RxJava Observable that
 * takes a Context. Presenter methods return nothing, so results are meant to reach the screen
 * through the matching View callbacks.
 */
package app.zalletix.contract.order.orderDetail;

import android.content.Context;

import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderPayImmediateBean;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.sdk.IM.ContactInfo;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

import rx.Observable;

public class OrderDetailNewContract {
    public interface View extends MvpView{
        /**
         * Cancellation reports only a success flag, not the parsed response, so the View has no
         * server message to show.
         */
        void submitCancleResult(boolean isSuccess);
        void showOrderDetail(OrderBean orderBean);
        void submitOrderConfirmReceiptSuccess();

        /**
         * The Work version of this request takes no ispay flag, so a Presenter has to keep the
         * flag itself to pass it back here.
         */
        void getScanPurchaseCodeSuccess(BaseAnalysis baseAnalysis, boolean ispay);

        void submitOrderPayContinueResult(BaseAnalysis baseAnalysis);
        void submitOrderPayCheckResult(OrderPayImmediateBean orderPayImmediateBean);
        void showPayTimeOutDialog(String tips,boolean isTimeOut);
        /**
         * The View receives a ContactInfo, while Work.getGuiderInfoByGuiderId yields a GuideBean,
         * so the Presenter converts between the two.
         */
        void getGuiderInfoSuccess(ContactInfo contactInfo);

        void getNewCustomerRefundAccountSuccess(RefundAccountBean refundAccountBean);
    }
    public interface Presenter{
        void getOrderDetailByOrderId(String orderId,String orderFlag);
        /**
         * The order id is an int here but a String in every other request, so a caller holding the
         * string id must parse it first.
         */
        void submitCancleOrder(int orderId, String reason);
        void submitOrderConfirmReceipt(String orderId, String orderFlag);
        void getScanPurchaseCodeByOrderId(String orderId, boolean ispay);

        void submitOrderPayContinue(String orderId, String orderFlag);
        void submitOrderPayCheck(String orderId);

        void getGuiderInfoByGuiderId(String guideId, String storeId, String itemId, String mobile);

        void getNewCustomerRefundAccount(String orderId, int reason, String remark, String imagePath);
    }
    public interface Work{
        /**
         * Every Work method takes a Context first and returns a not-yet-subscribed Observable, so
         * threading and subscription are left to the caller.
         */
        Observable<OrderBean> getOrderDetailByOrderId(Context mContext, String orderId, String orderFlag);
        Observable<BaseAnalysis> submitCancleOrder(Context mContext, int orderId, String reason);
        Observable<BaseAnalysis> submitOrderConfirmReceipt(Context mContext, String orderId, String orderFlag);
        /**
         * Only one id-like value, named orderFlag, is passed here; there is no separate orderId.
         */
        Observable<BaseAnalysis> getScanPurchaseCodeByOrderId(Context mContext, String orderFlag);

        Observable<BaseAnalysis> submitOrderPayContinue(Context mContext, String orderId, String orderFlag);

        Observable<OrderPayImmediateBean> submitOrderPayCheck(Context mContext, String orderId);

        Observable<GuideBean> getGuiderInfoByGuiderId(Context context,String guiderId,String storeId,String itemId,String mobile);

        Observable<RefundAccountBean> getNewCustomerRefundAccount(Context mContext, String orderId, int reason, String remark, String imagePath);
    }
}
