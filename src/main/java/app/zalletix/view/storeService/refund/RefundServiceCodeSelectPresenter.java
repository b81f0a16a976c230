/*
 * Fetches the service codes that can be returned for a customer and order, and pushes the parsed
 * result or an error message to the view. The callback-based request is wrapped in an Observable
 * so that the shared RxSchedulers request transformer, tied to the hosting activity's lifecycle,
 * can be applied before subscribing.
 */
package app.zalletix.view.storeService.refund;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.storeService.ServiceCodeListBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class RefundServiceCodeSelectPresenter extends MvpBasePresenter<RefundServiceCodeSelectContract.View> {

    public RefundServiceCodeSelectPresenter(Context context) {
        super(context);
    }

    /**
     * The context passed to the constructor must be an RxAppCompatActivity, because it is cast
     * here for the lifecycle-bound transformer.
     */
    public void getEnableReturnServiceCodeList(String customerId, String orderId) {
        Observable.create(new Observable.OnSubscribe<ServiceCodeListBean>() {
            @Override
            public void call(final Subscriber<? super ServiceCodeListBean> subscriber) {
                RequestApi.getInstance().getEnableReturnServiceCodeList(customerId, orderId, new StandardCallback(mContext, true, false) {
                    @Override
                    public void onError(int type) {
                        // Only the network error type is forwarded; any other type emits nothing
                        // to the subscriber.
                        if (type == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        // The result payload is parsed into a ServiceCodeListBean and emitted
                        // once, followed by completion.
                        ServiceCodeListBean model = JsonAnalysis.getInstance().fromJson(analysis.getResult(), ServiceCodeListBean.class);
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // Runs the base error handling first, then fails the stream with the
                        // server message, which the error action below shows as a toast.
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        }).compose(RxSchedulers.<ServiceCodeListBean>request((RxAppCompatActivity) mContext))
                .subscribe(new Action1<ServiceCodeListBean>() {
                    @Override
                    public void call(ServiceCodeListBean bean) {
                        getView().showData(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void destroy() {
    }
}
