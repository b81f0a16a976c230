/*
 * Declares the three roles of the service-order payment flow. The presenter takes calls from the
 * screen, asks the model for Observable results and reports back through the view's callbacks. The
 * same four operations run through all three roles: load a pending order, request a verification
 * code, submit a payment and read the order status.
 */
package app.zalletix.view.pay;

import android.content.Context;

import app.zalletix.model.javabean.storeService.WaitPayServiceOrderInfoBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

import rx.Observable;

public class ServicePayContract {

    public interface Presenter{

        void getWaitPayServiceOrderInfoByOrderId(String orderId, String payMode);

        void getServiceAccountVerifyCode(int customerId, String orderId, String phoneAreaCode);

        /**
         * payType is an int here but a String in Model. The presenter converts it and hands the
         * int back to the view along with the outcome.
         */
        void submitPayServiceOrderByOrderId(String orderId, int payType, String accountBalancePwd, String verifyCode, String payMode);

        void getServiceOrderStatusByOrderId(int customerId, String orderId);

    }


    public interface Model{

        Observable<WaitPayServiceOrderInfoBean> getWaitPayServiceOrderInfoByOrderId(Context context, String orderId, String payMode);

        Observable<BaseAnalysis> getServiceAccountVerifyCode(Context context, int customerId, String orderId, String phoneAreaCode);

        /**
         * payType arrives already converted to text by the presenter.
         */
        Observable<BaseAnalysis> submitPayServiceOrderByOrderId(Context context, String orderId, String payType, String accountBalancePwd, String verifyCode, String payMode);

        Observable<Integer> getServiceOrderStatusByOrderId(Context context, int customerId, String orderId);

    }



    public interface View extends MvpView{

        /**
         * The bean may be null when the server gave no usable result.
         */
        void getWaitPayOrderInfoSuccess(WaitPayServiceOrderInfoBean waitPayServiceOrderInfoBean);

        void getWaitPayOrderInfoError(BaseAnalysis baseAnalysis);

        void getVerifyCodeSuccess(BaseAnalysis baseAnalysis);

        /**
         * The payType of the submitted call is echoed back so the view can tell which payment
         * method the result belongs to.
         */
        void submitPayOrderSuccess(int payType, BaseAnalysis baseAnalysis);

        void submitPayOrderError(int payType, BaseAnalysis baseAnalysis);

        /**
         * A status of 0 is also reported when the reply carried no analysis.
         */
        void getOrderStatusSuccess(int status);

    }



}
