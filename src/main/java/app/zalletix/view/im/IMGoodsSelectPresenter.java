/*
 * Loads pages of goods for the selection lists. getGoodsList resets paging on refresh and then
 * takes one of two paths. With mSimulateData set it builds test data; otherwise it calls
 * getIMItemList with keyword, page index, page size and type, wrapping the callback in an
 * Observable. Results reach the view's getGoodsListSuccess along with the isRefresh flag. Errors
 * reach _onError, which does nothing.
 */
package app.zalletix.view.im;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.IMGoodsListBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class IMGoodsSelectPresenter extends MvpBasePresenter<IMGoodsSelectContract.View> implements IMGoodsSelectContract.Presenter {
    /**
     * Fixed at false, so as written every call takes the network branch.
     */
    private boolean mSimulateData = false;

    public IMGoodsSelectPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void getGoodsList(final String keyWord, final int type, final boolean isRefresh) {
        if (isRefresh) {
            // Resetting first means the request below reads the reset page index.
            resetPage();
        }

        if (mSimulateData) {
            getView().getGoodsListSuccess(new IMGoodsListBean().createTest(getIndexPage()), isRefresh);

            // In the simulated path the page advances after the data is delivered.
            addPage();
        } else {
            Observable.create(new Observable.OnSubscribe<IMGoodsListBean>() {
                @Override
                public void call(final Subscriber<? super IMGoodsListBean> subscriber) {
                    RequestApi.getInstance().getIMItemList(keyWord, getIndexPage(), getPageSize(), type, new StandardCallback(mContext, true) {
                        @Override
                        public void onResult(BaseAnalysis analysis) throws Exception {
                            // The page advances as soon as a result arrives, before parsing, so a
                            // parse failure still leaves the counter moved on.
                            addPage();

                            IMGoodsListBean listBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), IMGoodsListBean.class);

                            subscriber.onNext(listBean);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onError(int type) {
                            // Only TYPE_VOLLEY_ERROR becomes onError with the toast text; other
                            // error types emit neither onNext nor onError.
                            if (type == TYPE_VOLLEY_ERROR) {
                                subscriber.onError(new Throwable(getErrorToast()));
                            }
                        }
                    });
                }
            }).compose(RxSchedulers.<IMGoodsListBean>request((RxAppCompatActivity) mContext, getView(), false)).subscribe(
                    new RxSubscriber<IMGoodsListBean>(getView()) {
                        @Override
                        public void _onNext(IMGoodsListBean listBean) {
                            // Forwards the isRefresh flag captured at call time along with the
                            // parsed page.
                            getView().getGoodsListSuccess(listBean, isRefresh);
                        }

                        @Override
                        public void _onError(Throwable error) {
                        }
                    });
        }
    }
}
