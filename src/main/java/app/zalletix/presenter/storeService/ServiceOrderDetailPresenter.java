/*
 * Shows a service order's detail and lets the user cancel the order, then refreshes the detail on
 * screen. Both actions subscribe to Observables from ServiceOrderDetailModel through
 * RxSchedulers.request, which needs mContext to be an RxAppCompatActivity. Both end by passing the
 * bean to showData.
 */
package app.zalletix.presenter.storeService;

import android.content.Context;

import app.zalletix.model.javabean.storeService.ServiceOrderDetailBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;

import rx.Observable;
import rx.functions.Func1;

public class ServiceOrderDetailPresenter extends MvpBasePresenter<ServiceOrderDetailContract.View> {
    /**
     * Set in the constructor and cleared by destroy; the actions use it without a null check, so
     * call them only before destroy.
     */
    ServiceOrderDetailModel mModel;

    public ServiceOrderDetailPresenter(Context context) {
        super(context);
        mModel = new ServiceOrderDetailModel();
    }

    public void getServiceOrderDetailByOrderId(String customerId, String orderId) {
        mModel.getServiceOrderDetailByOrderId(mContext, customerId, orderId)
                .compose(RxSchedulers.<ServiceOrderDetailBean>request((RxAppCompatActivity) mContext, getView(), true))
                .subscribe(new RxSubscriber<ServiceOrderDetailBean>(getView()) {
                    @Override
                    public void _onNext(ServiceOrderDetailBean serviceOrderDetailBean) {
                        getView().showData(serviceOrderDetailBean);
                    }

                    @Override
                    public void _onError(Throwable throwable) {

                    }
                });

    }

    public void submitCancleServiceOrder(final String customerId, final String orderId) {
        // flatMap starts the detail reload only after the cancel stream emits, so a failed cancel
        // skips the reload and its error goes straight to the subscriber.
        mModel.submitCancleServiceOrder(mContext, customerId, orderId).flatMap(new Func1<String, Observable<ServiceOrderDetailBean>>() {
            @Override
            public Observable<ServiceOrderDetailBean> call(String s) {
                // The same customer and order ids are reused, so the view receives the state of
                // the same order after cancelling.
                return mModel.getServiceOrderDetailByOrderId(mContext, customerId, orderId);
            }
        }).compose(RxSchedulers.<ServiceOrderDetailBean>request((RxAppCompatActivity) mContext, getView(), true))
                .subscribe(new RxSubscriber<ServiceOrderDetailBean>(getView()) {
                    @Override
                    public void _onNext(ServiceOrderDetailBean serviceOrderDetailBean) {
                        getView().showData(serviceOrderDetailBean);
                    }

                    // Errors from either the cancel or the reload end here with no view reaction.
                    @Override
                    public void _onError(Throwable throwable) {

                    }
                });
    }

    @Override
    public void destroy() {
        mModel = null;
    }

}
