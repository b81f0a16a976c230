/*
 * Pairs the refund-list View callbacks with a Presenter that fetches the list for an order id.
 * Success carries isRefresh; failure carries nothing.
 */
package app.zalletix.view.storeService.order;

import app.zalletix.model.javabean.order.AfterSaleOrderListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 服务订单售后: the paged refund list of service orders.
 */
public interface ServiceAfterSaleContract {
    interface View extends MvpView {
        void showOrderListSuccess(boolean isRefresh, AfterSaleOrderListBean listBean);

        void showOrderListFail();
    }

    interface Presenter {
        void getCustomerServiceRefundList(boolean isRefresh, String orderId);
    }
}
