/*
 * Drives the pay screen: each request method subscribes to the matching PayModel Observable,
 * applies RxSchedulers.request bound to the hosting activity and the view, and turns the outcome
 * into View callbacks. Error handling follows the model's message format. Where the model sends
 * the reply JSON as the message, the presenter parses it back into a BaseAnalysis for the view's
 * error callback, and falls back to a toast when parsing fails. Several failure paths also call
 * setShouldPay(true) so that the view can take another payment attempt. The Context given to the
 * constructor must be an RxAppCompatActivity, since every request casts it.
 */
package app.zalletix.view.pay;

import android.content.Context;

import app.zalletix.model.javabean.pay.BusinessPayMethodBean;
import app.zalletix.model.javabean.pay.WaitPayInfoBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.module.common.BaseAnalysis;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPresenter extends MvpBasePresenter<PayContract.View> implements PayContract.Presenter {
    /**
     * mModel is created in the constructor and cleared by destroy. The request methods dereference
     * it, so they are usable only before destroy.
     */
    private PayModel mModel;

    public PayPresenter(Context context) {
        super(context);
        mModel = new PayModel();
    }

    @Override
    public void destroy() {
        mModel = null;
    }

    @Override
    public void getBusinessPayMethod(String customerId) {
        mModel.getBusinessPayMethod(mContext, customerId)
                .compose(RxSchedulers.<BusinessPayMethodBean>request((RxAppCompatActivity) mContext, getView()))
                .subscribe(new RxSubscriber<BusinessPayMethodBean>(getView()) {
                    @Override
                    public void _onNext(BusinessPayMethodBean businessPayMethodbean) {
                        getView().getBusinessPayMethodSuccess(businessPayMethodbean);

                    }

                    @Override
                    public void _onError(Throwable e) {
                        // The model puts either the server's msg text or the network error text in
                        // the message, so the message is shown directly, and then the payable
                        // state is restored.
                        getView().showToast(e.getMessage());
                        getView().setShouldPay(true);
                    }
                });

    }

    @Override
    public void getWaitPayOrderInfoByOrderId(String orderNo) {
        mModel.getWaitPayOrderInfoByOrderId(mContext, orderNo)
                .compose(RxSchedulers.<WaitPayInfoBean>request((RxAppCompatActivity) mContext, getView()))
                .subscribe(new RxSubscriber<WaitPayInfoBean>(getView()) {
                    @Override
                    public void _onNext(WaitPayInfoBean waitPayInfoBean) {
                        getView().getWaitPayOrderInfoSuccess(waitPayInfoBean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // The model sends the error as JSON text. If it does not parse, the view
                        // error callback is skipped and the message is shown as a toast instead.
                        try {
                            JSONObject jsonObject = new JSONObject(e.getMessage());
                            getView().getWaitPayOrderInfoError(new BaseAnalysis(jsonObject));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            getView().showToast(e.getMessage());
                        }
                        // setShouldPay(true) runs after both branches, so a failure always leaves
                        // the view payable again.
                        getView().setShouldPay(true);
                    }
                });
    }

    @Override
    public void submitCancleOrder(int orderId, String orderNo) {
        mModel.submitCancleOrder(mContext, orderId, orderNo)
                .compose(RxSchedulers.<String>request((RxAppCompatActivity) mContext, getView()))
                .subscribe(new RxSubscriber<String>(getView()) {
                    @Override
                    public void _onNext(String response) {
                        getView().cancelOrderReturn();
                    }

                    // Failure gets the same cancelOrderReturn call as success, so the view reacts
                    // to a cancel attempt the same way whatever the outcome.
                    @Override
                    public void _onError(Throwable e) {
                        getView().cancelOrderReturn();
                    }
                });
    }

    @Override
    public void getAccountVerifyCode(String customerId, String phone) {
        mModel.getAccountVerifyCode(mContext, customerId, phone)
                .compose(RxSchedulers.<String>request((RxAppCompatActivity) mContext, getView()))
                .subscribe(new RxSubscriber<String>(getView()) {
                    @Override
                    public void _onNext(String response) {
                        // The response is always the empty string the model emits, so this call
                        // only signals success.
                        getView().getAccountVerifyCodeSuccess(response);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        try {
                            // As in getWaitPayOrderInfoByOrderId, the error message is reply JSON
                            // to be parsed, with a toast fallback, and the view is made payable
                            // again either way.
                            JSONObject jsonObject = new JSONObject(e.getMessage());
                            getView().getAccountVerifyCodeError(new BaseAnalysis(jsonObject));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            getView().showToast(e.getMessage());
                        }
                        getView().setShouldPay(true);
                    }
                });
    }

    @Override
    public void getOrderStatusByOrderId(int customerId, int orderId) {
        mModel.getOrderStatusByOrderId(mContext, customerId, orderId)
                .compose(RxSchedulers.<Integer>request((RxAppCompatActivity) mContext, getView()))
                .subscribe(new RxSubscriber<Integer>(getView()) {
                    @Override
                    public void _onNext(Integer response) {
                        getView().getOrderStatusSuccess(response);
                    }

                    // This override makes no view call, so on failure the view keeps its current
                    // state and gets no status.
                    @Override
                    public void _onError(Throwable e) {
                    }
                });
    }

    @Override
    public void batchAddShoppingCart(int customerId, String JsonItemIds) {
        mModel.batchAddShoppingCart(mContext, customerId, JsonItemIds)
                .compose(RxSchedulers.<String>request((RxAppCompatActivity) mContext, getView()))
                .subscribe(new RxSubscriber<String>(getView()) {
                    @Override
                    public void _onNext(String response) {
                        getView().batchAddShoppingCartSuccess();
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // The model's msg text or network error text is shown; the view gets no
                        // other failure callback for the cart.
                        getView().showToast(e.getMessage());
                    }
                });
    }

    @Override
    public void submitNewPayOrderByOrderId(int customerId, String orderId, final int paymentMethod, final int confirmPayOnlineType, String verifyCode, String balancePwd) {
        mModel.submitNewPayOrderByOrderId(mContext, customerId, orderId, paymentMethod, confirmPayOnlineType,
                verifyCode, balancePwd).compose(RxSchedulers.<String>request((RxAppCompatActivity) mContext, getView()))
                .subscribe(new RxSubscriber<String>(getView()) {
                    @Override
                    public void _onNext(String response) {
                        try {
                            // The model emits the full reply JSON as text, which is parsed back
                            // here. If parsing fails, the exception is only printed and the view
                            // gets no call.
                            JSONObject jsonObject = new JSONObject(response);
                            getView().submitPaySuccess(confirmPayOnlineType, new BaseAnalysis(jsonObject));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        try {
                            JSONObject jsonObject = new JSONObject(e.getMessage());
                            // A parsed error goes to submitPayError along with the payment type.
                            // setShouldPay(true) is called here only when the message is not JSON.
                            getView().submitPayError(confirmPayOnlineType ,new BaseAnalysis(jsonObject));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            getView().showToast(e.getMessage());
                            getView().setShouldPay(true);
                        }
                    }
                });
    }
}
