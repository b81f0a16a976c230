/*
 * Loads pages of point details for the current customer and hands each page to the view. Paging
 * uses the page counter kept by MvpBasePresenter. A refresh resets the counter before the request,
 * and each successful page advances it, so the next call without a refresh asks for the following
 * page.
 */
package app.zalletix.presenter.integral;

import android.content.Context;

import app.zalletix.core.Constants;
import app.zalletix.model.javabean.integral.IntegralDetailBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;

import java.util.List;

import rx.functions.Action1;

public class IntegralDetailPresenter extends MvpBasePresenter<IntegralDetailContract.View>{

    /**
     * Typed as the contract interface and cleared in destroy; getPointDetailList does not check it
     * for null, so it must not be called after destroy.
     */
    private IntegralDetailContract.Model mModel;

    public IntegralDetailPresenter(Context context) {
        super(context);
        mModel = new IntegralDetailModel();
    }
    public void getPointDetailList(final boolean isRefresh, String pointType) {
        if (isRefresh) {
            // The reset happens before getIndexPage() is read below, so a refresh requests
            // whatever page resetPage sets.
            resetPage();
        }
        // The customer id becomes a string by concatenation and the page size by String.valueOf,
        // because the model takes both as strings. mContext must be an RxAppCompatActivity for the
        // cast to succeed.
        mModel.getPointDetailList(mContext,""+Constants.getCustomerId(),pointType,getIndexPage(),String.valueOf(getPageSize()))
                .compose(RxSchedulers.<List<IntegralDetailBean>>request((RxAppCompatActivity) mContext))
                .subscribe(new Action1<List<IntegralDetailBean>>() {
                    @Override
                    public void call(List<IntegralDetailBean> integralDetailBeen) {
                        // The page advances only on success, so after a failed load the next call
                        // uses the same page index.
                        addPage();
                        getView().getPointDetailListFinish(isRefresh,integralDetailBeen);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure only a toast with the Throwable's message is shown; the view
                        // gets no finish callback.
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void destroy() {
        mModel = null;
    }
}
