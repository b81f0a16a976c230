/*
 * Loads one service-detail record for the current customer and hands it to the view. The
 * RequestApi callback is wrapped in an Observable so the shared RxSchedulers.request transformer
 * can bind the request to the host activity and the view, and an RxSubscriber then passes the
 * parsed bean to showServiceDetail. The context given to the constructor must be an
 * RxAppCompatActivity, because the transformer call casts mContext to that type.
 */
package app.zalletix.presenter.storeService;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.contract.storeService.MineServiceDetailContract;
import app.zalletix.model.javabean.storeService.MyServiceDetailBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class MineServiceDetailPresenter extends MvpBasePresenter<MineServiceDetailContract.View> {
    public MineServiceDetailPresenter(Context context) {
        super(context);
    }

    /**
     * The detail id is sent unchanged; a successful response body is parsed into
     * MyServiceDetailBean with JsonAnalysis and emitted once, followed by completion.
     */
    public void getCustomerServiceDetail(final String serviceDetailId) {
        Observable.create(new Observable.OnSubscribe<MyServiceDetailBean>() {
            @Override
            public void call(final Subscriber<? super MyServiceDetailBean> subscriber) {
                RequestApi.getInstance().getCustomerServiceDetail(serviceDetailId, new StandardCallback(mContext) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // Only a success response emits a value; otherwise this branch emits
                        // nothing.
                        if (baseAnalysis.success()) {
                            MyServiceDetailBean serviceInfoBean = JsonAnalysis.getInstance()
                                    .fromJson(baseAnalysis.getResult(), MyServiceDetailBean.class);
                            subscriber.onNext(serviceInfoBean);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onError(int i) {
                        // The numeric error code becomes the Throwable message, for example code 3
                        // yields the message "3".
                        subscriber.onError(new Throwable(String.valueOf(i)));

                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // The inherited handling runs first, then the server message is forwarded
                        // as the stream error.
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        }).compose(RxSchedulers.<MyServiceDetailBean>request((RxAppCompatActivity) mContext, getView(), true))
                .subscribe(new RxSubscriber<MyServiceDetailBean>(getView()) {
                    @Override
                    public void _onNext(MyServiceDetailBean myServiceDetailBean) {
                        getView().showServiceDetail(myServiceDetailBean);
                    }

                    // Errors from either callback above arrive here, and this handler adds no view
                    // reaction.
                    @Override
                    public void _onError(Throwable throwable) {

                    }
                });
    }

    @Override
    public void destroy() {

    }
}
