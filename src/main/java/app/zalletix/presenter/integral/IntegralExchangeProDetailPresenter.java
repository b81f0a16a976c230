/*
 * Drives the exchange detail screen: it loads a coupon's details, submits a points exchange, and
 * passes each parsed result to the view. Both calls go through the model and then through the
 * RxSchedulers.request transformer, which is given the activity, the view and true. An
 * RxSubscriber built from the view consumes each result. Both _onError bodies are empty, so on
 * failure this class makes no view call of its own.
 */
package app.zalletix.presenter.integral;

import android.content.Context;

import app.zalletix.model.javabean.coupon.CouponDetailBean;
import app.zalletix.model.javabean.integral.IntegralExchangeResultBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;

public class IntegralExchangeProDetailPresenter extends MvpBasePresenter<IntegralExchangeProDetailContract.View>{

    /**
     * Typed as the concrete model class, not the contract interface, and cleared in destroy.
     */
    private IntegralExchangeProDetailModel mModel;

    public IntegralExchangeProDetailPresenter(Context context) {
        super(context);
        mModel = new IntegralExchangeProDetailModel();
    }

    public void getCouponInfo(String customerId, String couponId) {
        // mContext is cast to RxAppCompatActivity, so the presenter must be built with such an
        // activity or the cast throws ClassCastException.
        mModel.getCouponInfo(mContext, customerId, couponId)
                .compose(RxSchedulers.<CouponDetailBean>request((RxAppCompatActivity) mContext, getView(), true))
                .subscribe(new RxSubscriber<CouponDetailBean>(getView()) {
                    @Override
                    public void _onNext(CouponDetailBean couponDetailBean) {
                        getView().showIntegralExcnangeDetailData(couponDetailBean);
                    }

                    @Override
                    public void _onError(Throwable e) {

                    }
                });

    }

    public void submitPointExchange(String customerId, String couponId){
        // Each call subscribes anew and so sends a new exchange request; the result reaches the
        // view through showExchangeResultData.
        mModel.submitPointExchange(mContext,customerId,couponId)
                .compose(RxSchedulers.<IntegralExchangeResultBean>request((RxAppCompatActivity) mContext, getView(), true))
                .subscribe(new RxSubscriber<IntegralExchangeResultBean>(getView()) {
                    @Override
                    public void _onNext(IntegralExchangeResultBean integralExchangeResultBean) {
                        getView().showExchangeResultData(integralExchangeResultBean);
                    }

                    @Override
                    public void _onError(Throwable e) {

                    }
                });
    }

    @Override
    public void destroy() {
        // Unlike IntegralParadisePresenter, neither request method checks mModel for null, so
        // neither may be called after destroy.
        mModel = null;
    }
}
