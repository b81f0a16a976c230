/*
 * Loads the found page with the same two-step chain as the home load, but wraps RequestApi's
 * callback requests in Observable.create. First it fetches the customer layout type, then the
 * template tab list for that layout's found template id. Each callback turns a result into onNext
 * plus onCompleted, and either error callback into onError, so the chain emits one bean or fails.
 * Every failure, a null layout bean included, ends in getDataError. mContext must be an
 * RxAppCompatActivity, since it is cast for RxSchedulers.request.
 */
package app.zalletix.view.homepage.custompage;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.model.javabean.custompage.TemplateTabListBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class FoundFragmentPresenter extends MvpBasePresenter<FoundFragmentContract.View> {

    public FoundFragmentPresenter(Context context) {
        super(context);
    }

    /**
     * Parameters are final so the anonymous callbacks can read them.
     */
    public void getFoundData(final int customerId, final int pageType) {
        Observable.create(new Observable.OnSubscribe<CustomerLayoutTypeBean>() {
            @Override
            public void call(final Subscriber<? super CustomerLayoutTypeBean> subscriber) {
                RequestApi.getInstance().getCustomerLayoutType(String.valueOf(customerId), new StandardCallback(mContext, true, true) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        CustomerLayoutTypeBean model = JsonAnalysis.getInstance().fromJson(analysis.getResult(), CustomerLayoutTypeBean.class);
                        // onNext followed by onCompleted makes this a single-item source that
                        // flatMap can follow.
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int type) {
                        // The numeric type becomes the error message, for example 3 gives "3"; the
                        // final subscriber never reads it.
                        subscriber.onError(new Throwable(String.valueOf(type)));
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // Server-side failures carry the response message instead.
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        }).flatMap(new Func1<CustomerLayoutTypeBean, Observable<TemplateTabListBean>>() {
            @Override
            public Observable<TemplateTabListBean> call(final CustomerLayoutTypeBean customerLayoutTypeBean) {
                return customerLayoutTypeBean != null ? Observable.create(new Observable.OnSubscribe<TemplateTabListBean>() {
                            @Override
                            public void call(final Subscriber<? super TemplateTabListBean> subscriber) {
                                // This request starts only when the inner Observable is
                                // subscribed, after the layout request has emitted a non-null
                                // bean.
                                RequestApi.getInstance().getTemplateTabList(String.valueOf(customerId), customerLayoutTypeBean.getFoundTemplateId(), pageType, new StandardCallback
                                        (mContext, false, false) {
                                    @Override
                                    public void onResult(BaseAnalysis analysis) throws Exception {
                                        TemplateTabListBean model = JsonAnalysis.getInstance().fromJson(analysis.getResult(), TemplateTabListBean.class);
                                        subscriber.onNext(model);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onError(int type) {
                                        subscriber.onError(new Throwable(String.valueOf(type)));
                                    }

                                    @Override
                                    public void onError(BaseAnalysis baseAnalysis) {
                                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                                    }
                                });
                            }
                        }) : Observable.<TemplateTabListBean>error(new Throwable("layout type is null"));

            }
        }).compose(RxSchedulers.<TemplateTabListBean>request((RxAppCompatActivity) mContext)).subscribe(new Subscriber<TemplateTabListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Every error, whichever step raised it, reaches the view the same way, without
                // its message.
                getView().getDataError();
            }

            @Override
            public void onNext(TemplateTabListBean templateTabListBean) {

                getView().getDataSuccess(templateTabListBean);
            }
        });
    }

    /**
     * No model or other state is held here, so there is nothing to release.
     */
    @Override
    public void destroy() {

    }
}
