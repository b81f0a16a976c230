/*
 * Fetches coupon pages and submits claims for the activity's view. The list request is wrapped in
 * an Observable that emits the parsed CouponBean and passes through a scheduler transformer bound
 * to the activity. The result goes to showDataSuccess, or on failure to a toast plus showDataFail.
 * Page state lives in the base presenter: a refresh resets it before requesting, and each
 * delivered page advances it. Claims use the callback directly and forward success or server
 * failure to the view.
 */
package app.zalletix.view.coupon;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.coupon.CouponBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class RobWelfarePresenter extends MvpBasePresenter<RobWelfareContract.View> implements RobWelfareContract.Presenter {

    public RobWelfarePresenter(Context context) {
        super(context);
    }

    /**
     * 获取优惠券列表
     *
     * @param isRefresh 是否刷新
     */
    @Override
    public void getConponaWelfareList(final boolean isRefresh) {
        if (isRefresh) {
            resetPage();
        }

        Observable.create(new Observable.OnSubscribe<CouponBean>() {
            @Override
            public void call(final Subscriber<? super CouponBean> subscriber) {
                // Page index and size are read when the observable is subscribed, after the reset
                // above has run.
                RequestApi.getInstance().getConponaWelfareList(getIndexPage(), getPageSize(), new StandardCallback(mContext, true, false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        CouponBean model = JsonAnalysis.getInstance().fromJson(analysis.getResult(), CouponBean.class);
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int type) {
                        // Only TYPE_VOLLEY_ERROR transport errors are forwarded as an Rx error;
                        // other types emit nothing from here.
                        if (type == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        }).compose(RxSchedulers.<CouponBean>request((RxAppCompatActivity) mContext))
                .subscribe(new RxSubscriber<CouponBean>(getView()) {
                    @Override
                    public void _onNext(CouponBean bean) {
                        getView().showDataSuccess(isRefresh, bean);
                        // The page advances only after a page is delivered, so a failed load-more
                        // requests the same page again.
                        addPage();
                    }

                    @Override
                    public void _onError(Throwable error) {
                        // The message is the text placed in the Throwable by the callback: the
                        // transport error toast or the server message.
                        getView().showToast(error.getMessage());
                        getView().showDataFail();
                    }
                });
    }

    @Override
    public void robCoupon(String recordId) {
        RequestApi.getInstance().submitCoupon(recordId, new StandardCallback(mContext, true, false) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                if (baseAnalysis.success()) {
                    getView().robCouponSuccess();
                }
            }

            @Override
            public void onError(int type) {
                if (type == TYPE_VOLLEY_ERROR) {
                    // Loading is dismissed here because robCouponFail, which also dismisses it, is
                    // only reached for server errors.
                    getView().dismissRequestLoading();
                    getView().showToast(getErrorToast());
                }
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                getView().robCouponFail(baseAnalysis);
            }
        });
    }

    @Override
    public void destroy() {

    }
}
