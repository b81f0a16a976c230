/*
 * Contract for package tracking. The presenter asks by order id and package id, the work layer
 * returns the express info as an Observable for the same pair plus a context, and the view
 * receives it on success.
 */
package app.zalletix.view.order.orderExpress;

import android.content.Context;

import app.zalletix.model.javabean.order.LogisticInfoBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

/**
 * 物流详情: the express tracking of one package of an order.
 */
public interface LogisticsDetailContract {
    interface View extends MvpView {
        void getExpressInfoSuccess(LogisticInfoBean logisticInfoBean);
    }

    interface Presenter {
        void getExpressInfoList(String orderId, String packageId);
    }

    interface Work {
        Observable<LogisticInfoBean> getExpressInfoList(Context context, String orderId, String packageId);
    }
}
