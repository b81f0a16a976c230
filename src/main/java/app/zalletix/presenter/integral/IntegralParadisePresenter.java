/*
 * Pages through the point-exchange list for a customer, with the page size set to 20 at
 * construction. A refresh resets the shared page counter before the request. A successful page is
 * shown first and then the counter advances, so the next call asks for the following page. Errors
 * show a toast with the message, and after destroy the load call returns without doing anything.
 */
package app.zalletix.presenter.integral;

import android.content.Context;

import app.zalletix.model.javabean.integral.IntegralExchangePageBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;

public class IntegralParadisePresenter extends MvpBasePresenter<IntegralParadiseContract.View>
        implements IntegralParadiseContract.Presenter {

    private IntegralParadiseModel mModel;

    public IntegralParadisePresenter(Context context) {
        super(context);
        mModel = new IntegralParadiseModel();
        // Set once here, so every request from this presenter asks for 20 items per page.
        this.setPageSize(20);
    }

    @Override
    public void getNewPointExchaneList(boolean isRefresh, String customerId) {
        // destroy clears mModel, so this check turns calls made after destroy into no-ops.
        if (mModel == null) {
            return;
        }
        if (isRefresh) {
            resetPage();
        }
        mModel.getNewPointExchaneList(mContext, customerId, getIndexPage(), getPageSize())
                .compose(RxSchedulers.<IntegralExchangePageBean>request((RxAppCompatActivity) mContext))
                .subscribe(new RxSubscriber<IntegralExchangePageBean>(getView()) {
                    @Override
                    public void _onNext(IntegralExchangePageBean bean) {

                        getView().showData(isRefresh, bean);
                        // Runs after showData, so a failed load leaves the counter on the same
                        // page for the next attempt.
                        addPage();

                    }

                    @Override
                    public void _onError(Throwable e) {
                        getView().showToast(e.getMessage());

                    }
                });

    }

    @Override
    public void destroy() {
        mModel = null;
    }
}
