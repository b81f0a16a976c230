/*
 * MVP roles for the list of exchangeable items: the presenter takes a refresh flag and customer
 * id, the model adds int page index and size, and each page reaches the view with the flag.
 */
package app.zalletix.presenter.integral;

import android.content.Context;

import app.zalletix.model.javabean.integral.IntegralExchangePageBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

/**
 * 积分乐园：可兑换列表
 */
public interface IntegralParadiseContract {

    interface View extends MvpView {
        void showData(boolean isRefresh, IntegralExchangePageBean bean);
    }

    interface Presenter {
        void getNewPointExchaneList(boolean isRefresh, String customerId);
    }

    interface Model {
        Observable<IntegralExchangePageBean> getNewPointExchaneList(Context context, String customerId, int pageIndex, int pageSize);
    }
}
