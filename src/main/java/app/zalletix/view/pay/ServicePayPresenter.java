/*
 * Carries out the service-order payment operations for a ServicePayContract.View. Each method asks
 * ServicePayModel for an Observable and applies RxSchedulers.request with the hosting activity and
 * the view. It then maps the emitted value or error onto the matching view callback. mContext must
 * be an RxAppCompatActivity, because every call casts it to one. After destroy clears the model,
 * every operation returns without a request. Loading and submitting errors are parsed from JSON
 * into a BaseAnalysis, while verification-code and status errors go straight to a toast.
 */
package app.zalletix.view.pay;

import android.content.Context;

import app.zalletix.model.javabean.storeService.WaitPayServiceOrderInfoBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.module.common.BaseAnalysis;

import org.json.JSONException;
import org.json.JSONObject;

public class ServicePayPresenter extends MvpBasePresenter<ServicePayContract.View> implements ServicePayContract.Presenter{

    /**
     * Created in the constructor and null after destroy; each operation checks it first.
     */
    private ServicePayModel mModel;

    public ServicePayPresenter(Context context) {
        super(context);
        mModel = new ServicePayModel();
    }

    @Override
    public void destroy() {
        // Later calls see null and return at once.
        mModel = null;
    }

    @Override
    public void getWaitPayServiceOrderInfoByOrderId(String orderId, String payMode) {
        if(mModel != null){
            mModel.getWaitPayServiceOrderInfoByOrderId(mContext, orderId, payMode)
                    .compose(RxSchedulers.<WaitPayServiceOrderInfoBean>request((RxAppCompatActivity) mContext, getView()))
                    .subscribe(new RxSubscriber<WaitPayServiceOrderInfoBean>(getView()) {
                        @Override
                        public void _onNext(WaitPayServiceOrderInfoBean waitPayServiceOrderInfoBean) {
                            // The bean may be null, because the model emits null when it finds no
                            // usable result.
                            getView().getWaitPayOrderInfoSuccess(waitPayServiceOrderInfoBean);
                        }

                        @Override
                        public void _onError(Throwable error) {
                            try {
                                // The model puts the error JSON in the message; if it is not JSON
                                // the message is shown to the user as is.
                                JSONObject jsonObject = new JSONObject(error.getMessage());
                                getView().getWaitPayOrderInfoError(new BaseAnalysis(jsonObject));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                getView().showToast(error.getMessage());
                            }
                        }
                    });
        }
    }

    @Override
    public void getServiceAccountVerifyCode(int customerId, String orderId, String phoneAreaCode) {
        if(mModel != null){
            mModel.getServiceAccountVerifyCode(mContext, customerId, orderId, phoneAreaCode)
                    .compose(RxSchedulers.<BaseAnalysis>request((RxAppCompatActivity) mContext, getView()))
                    .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                        @Override
                        public void _onNext(BaseAnalysis baseAnalysis) {
                           getView().getVerifyCodeSuccess(baseAnalysis);
                        }

                        @Override
                        public void _onError(Throwable error) {
                            // The message is already readable text from the model, so it is shown
                            // without parsing.
                            getView().showToast(error.getMessage());
                        }
                    });
        }
    }

    @Override
    public void submitPayServiceOrderByOrderId(String orderId, final int payType, String accountBalancePwd, String verifyCode, String payMode) {
        if(mModel != null){
            // payType+"" turns, for example, 2 into "2" for the model. The int is kept final so
            // both callbacks can pass it back to the view.
            mModel.submitPayServiceOrderByOrderId(mContext, orderId, payType+"", accountBalancePwd, verifyCode, payMode)
                    .compose(RxSchedulers.<BaseAnalysis>request((RxAppCompatActivity) mContext, getView()))
                    .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                        @Override
                        public void _onNext(BaseAnalysis baseAnalysis) {
                            getView().submitPayOrderSuccess(payType, baseAnalysis);
                        }

                        @Override
                        public void _onError(Throwable error) {
                            try {
                                JSONObject jsonObject = new JSONObject(error.getMessage());
                                // The rebuilt BaseAnalysis is delivered with payType, so the view
                                // can handle the error per payment method.
                                getView().submitPayOrderError(payType, new BaseAnalysis(jsonObject));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Messages that are not JSON, such as the getErrorToast text from
                                // a TYPE_VOLLEY_ERROR, end up here.
                                getView().showToast(error.getMessage());
                            }
                        }
                    });
        }
    }

    @Override
    public void getServiceOrderStatusByOrderId(int customerId, String orderId) {
        if(mModel != null){
            mModel.getServiceOrderStatusByOrderId(mContext, customerId, orderId)
                    .compose(RxSchedulers.<Integer>request((RxAppCompatActivity) mContext, getView()))
                    .subscribe(new RxSubscriber<Integer>(getView()) {
                        @Override
                        public void _onNext(Integer integer) {
                            // The value is 0 when the reply had no analysis.
                            getView().getOrderStatusSuccess(integer);
                        }

                        @Override
                        public void _onError(Throwable error) {
                            // The model puts a readable message here, so it is toasted directly.
                            getView().showToast(error.getMessage());
                        }
                    });
        }
    }


}
