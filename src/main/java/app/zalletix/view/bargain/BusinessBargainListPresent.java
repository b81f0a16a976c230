/*
 * Loads pages of business bargains and submits bargain button clicks, reporting each result
 * through the contract's view callbacks. Paging state lives in the base presenter: a refresh
 * resets it before the request, and a page is counted only after the view has received it. The
 * list request is wrapped in an Observable so the RxSchedulers transformer, given the host
 * activity, applies to it. Error callbacks go straight to the view.
 */
package app.zalletix.view.bargain;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.bargain.BargainListBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class BusinessBargainListPresent extends MvpBasePresenter<BusinessBargainListContract.View> {

    public BusinessBargainListPresent(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * A refresh resets paging first, so the page index read inside the subscription is the first
     * page.
     */
    public void getBargainList(boolean isRefresh, String advertisementType, String excludeBargainId) {
        if (isRefresh) {
            resetPage();
        }
        Observable.create(new Observable.OnSubscribe<BargainListBean>() {
            @Override
            public void call(final Subscriber<? super BargainListBean> subscriber) {
                RequestApi.getInstance().getBusinessBargainList(advertisementType, excludeBargainId,
                        String.valueOf(getIndexPage()),
                        String.valueOf(getPageSize()),
                        new StandardCallback(mContext) {
                            @Override
                            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                                BargainListBean result = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), BargainListBean.class);
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int i) {

                            }

                            @Override
                            public void onError(BaseAnalysis baseAnalysis) {
                                super.onError(baseAnalysis);
                                // Nothing is emitted on failure, so the Action1 below never runs
                                // and the page is not advanced; a retry requests the same page.
                                getView().getBargainListFail(baseAnalysis);
                            }
                        });
            }
        }).compose(RxSchedulers.<BargainListBean>request((RxAppCompatActivity) mContext))
                .subscribe(new Action1<BargainListBean>() {
                    @Override
                    public void call(BargainListBean bargainListBean) {
                        getView().getBargainList(isRefresh, bargainListBean);
                        // Advancing after delivery makes the next non-refresh call fetch the
                        // following page.
                        addPage();
                    }
                });
    }

    /**
     * Success calls getNoBargain. An error with error code one carries the existing
     * bargainDetailId in its result, which is passed to getHaveBargain. Other errors get only the
     * base callback's handling.
     */
    public void submitClickBargainButton(String bargainId) {
        RequestApi.getInstance().submitClickBargainButton(bargainId, new StandardCallback(mContext) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                getView().getNoBargain();
            }

            @Override
            public void onError(int i) {

            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                if (baseAnalysis.isErrorCodeOne()) {
                    try {
                        String bargainDetailId = baseAnalysis.getStringFromResult("bargainDetailId");
                        getView().getHaveBargain(bargainDetailId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        });
    }
}
