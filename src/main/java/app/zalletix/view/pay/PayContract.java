/*
 * Defines the three roles of the pay screen's MVP split: Model methods each wrap one server
 * request in an rx Observable, Presenter methods start those requests, and View methods receive
 * the outcome. A Presenter call passes its arguments to the matching Model call along with a
 * Context, then turns the emitted value or error into one of the View callbacks. The error
 * callbacks carry a BaseAnalysis rebuilt from the server reply.
 */
package app.zalletix.view.pay;

import android.content.Context;

import app.zalletix.model.javabean.pay.BusinessPayMethodBean;
import app.zalletix.model.javabean.pay.WaitPayInfoBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

import rx.Observable;

public class PayContract {
    public interface View extends MvpView{
        void getBusinessPayMethodSuccess(BusinessPayMethodBean businessPayMethodBean);
        void getWaitPayOrderInfoSuccess(WaitPayInfoBean waitPayInfoBean);
        void getWaitPayOrderInfoError(BaseAnalysis analysis);
        void cancelOrderReturn();
        void getAccountVerifyCodeSuccess(String result);
        void getAccountVerifyCodeError(BaseAnalysis analysis);
        /**
         * paymentType is handed back unchanged from the submit request, so the view can tell which
         * payment flow the result belongs to.
         */
        void submitPaySuccess(int paymentType ,BaseAnalysis analysis);
        void submitPayError(int paymentType,BaseAnalysis analysis);
        void getOrderStatusSuccess(int status);
        void batchAddShoppingCartSuccess();
        void setShouldPay(boolean shouldPay);//恢复可以支付的状态

    }
    public interface Presenter{
        void getBusinessPayMethod(String customerId);
        void getWaitPayOrderInfoByOrderId(String  orderNo);
        void submitCancleOrder(int orderId,String orderNo);
        void getAccountVerifyCode(String phone,String code);
        void getOrderStatusByOrderId(int customerId,int orderId);
        void batchAddShoppingCart(int storeId, String JsonItemIds);
        void submitNewPayOrderByOrderId(int customerId,String orderNo,int payMethod,int paymentType,String authCode,String paymentPwd);
    }
    /**
     * Each Observable is expected to emit one value and complete, or to fail with a Throwable
     * whose message the presenter reads.
     */
    public interface Model{
        Observable<BusinessPayMethodBean> getBusinessPayMethod(Context context, String  customerId);
        Observable<WaitPayInfoBean> getWaitPayOrderInfoByOrderId(Context context, String  orderNo);
        Observable<String> submitCancleOrder(Context context,int orderId,String orderNo);
        Observable<String> getAccountVerifyCode(Context context,String phone, String areaCode);
        Observable<Integer> getOrderStatusByOrderId(Context context, int customerId, int orderId);
        Observable<String> batchAddShoppingCart(Context context,int storeId, String JsonItemIds);
        Observable<String> submitNewPayOrderByOrderId(Context context, int customerId, String orderNo, int payMethod, int paymentType, String authCode, String paymentPwd);
    }

}
