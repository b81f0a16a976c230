/*
 * Fetches a customer's bargain detail and pages through a list of bargains. Each callback-based
 * RequestApi call is turned into an Observable that parses the JSON result and delivers it to the
 * view. Both requests go through RxSchedulers.request bound to the hosting activity, so the
 * context passed in must be an RxAppCompatActivity. Failures bypass the Observable: the callback's
 * onError(BaseAnalysis) calls the view's failure method directly. Paging state inherited from
 * MvpBasePresenter is reset on refresh and advanced only after a page arrives.
 */
package app.zalletix.view.bargain;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.bargain.BargainDetailBean;
import app.zalletix.model.javabean.bargain.BargainListBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class BargainDetailPresent extends MvpBasePresenter<BargainDetailContract.View> {
    public BargainDetailPresent(Context context) {
        super(context);
    }

    /**
     * 获取顾客砍价详情
     * @param bargainDetailId 砍价详情id
     */
    public void getCustomerBargainDetail(final String bargainDetailId) {
        // The request is made inside create, so it is sent only when subscribe below runs.
        Observable
                .create(new Observable.OnSubscribe<BargainDetailBean>() {
                    @Override
                    public void call(final Subscriber<? super BargainDetailBean> subscriber) {
                        RequestApi.getInstance().getCustomerBargainDetail(bargainDetailId, new StandardCallback(mContext) {
                            @Override
                            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                                // The result string is parsed into a BargainDetailBean, emitted
                                // once and completed, so the view gets one value per successful
                                // request.
                                BargainDetailBean bargainDetailBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), BargainDetailBean.class);
                                subscriber.onNext(bargainDetailBean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int code) {

                            }

                            @Override
                            public void onError(BaseAnalysis baseAnalysis) {
                                // The base handling runs first, then the view receives the failure
                                // with the same BaseAnalysis.
                                super.onError(baseAnalysis);
                                getView().getCustomerBargainDetailFail(baseAnalysis);
                            }
                        });
                    }
                }).compose(RxSchedulers.<BargainDetailBean>request((RxAppCompatActivity) mContext))
                .subscribe(new Action1<BargainDetailBean>() {
                    @Override
                    public void call(BargainDetailBean bargainDetailBean) {
                        getView().getCustomerBargainDetail(bargainDetailBean);
                    }
                });
    }

    /**
     * 获取砍价列表
     * @param isRefresh 是否刷新
     * @param bargainType  砍价类型
     * @param bargainExcludeBargainId    排除的砍价id
     */
    public void getBargainList(final boolean isRefresh, final String bargainType, final String bargainExcludeBargainId) {
        if (isRefresh) {
            // Resetting before the request makes the page index read inside create start again
            // from the first page.
            resetPage();
        }
        Observable
                .create(new Observable.OnSubscribe<BargainListBean>() {
                    @Override
                    public void call(final Subscriber<? super BargainListBean> subscriber) {
                        // Page index and size are read at send time and passed as strings.
                        RequestApi.getInstance().getBusinessBargainList(bargainType,bargainExcludeBargainId, String.valueOf(getIndexPage()),
                                String.valueOf(getPageSize()), new StandardCallback(mContext) {
                                    @Override
                                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                                        BargainListBean bargainListBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), BargainListBean.class);
                                        subscriber.onNext(bargainListBean);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onError(int code) {

                                    }

                                    @Override
                                    public void onError(BaseAnalysis baseAnalysis) {
                                        super.onError(baseAnalysis);
                                        getView().getBargainListFail(baseAnalysis);
                                    }
                                });
                    }
                }).compose(RxSchedulers.<BargainListBean>request((RxAppCompatActivity) mContext))
                .subscribe(new Action1<BargainListBean>() {
                    @Override
                    public void call(BargainListBean bargainListBean) {
                        // addPage runs only after a page is delivered, so a failed request leaves
                        // the index unchanged and the next call asks for the same page. For
                        // example, a refresh loads the first page, and each successful load-more
                        // then advances by one.
                        getView().getBargainList(isRefresh,bargainListBean);
                        addPage();
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
