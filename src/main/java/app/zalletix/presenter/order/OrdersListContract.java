/*
 * Groups the view, presenter and model interfaces for the order list screen. Presenter methods
 * take the isFirst flag and ids, and View methods receive results with isFirst echoed back. Model
 * methods take an explicit pageIndex and pageSize and return rx Observables. Confirming receipt
 * yields an Observable of String, while the pay check and pay continue calls yield beans. View is
 * public; Presenter and Model are package-private, so they can only be implemented within this
 * package.
 */
package app.zalletix.presenter.order;

import android.content.Context;

import app.zalletix.model.javabean.order.OrderListBean;
import app.zalletix.model.javabean.order.OrderOffLineListBean;
import app.zalletix.model.javabean.order.OrderPayImmediateBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

import rx.Observable;

public class OrdersListContract {
    public interface View extends MvpView {
        void showOrderList(boolean isFirst, OrderListBean orderListBean);

        void showStoreOrderList(boolean isFirst, OrderOffLineListBean orderOffLineListBean);

        void submitOrderPayCheckResult(OrderPayImmediateBean orderPayImmediateBean);

        void submitOrderPayContinueResult(BaseAnalysis baseAnalysis);
    }

    interface Presenter {
        void getCustomerAllOrderList(boolean isFirst, int customerId, int orderType, String storeIds);

        void getCustomerStoreOrderList(boolean isFirst, int customerId);

        void submitOrderConfirmReceipt(String recordId, String customerId);

        void submitOrderPayCheck(String orderId);

        void submitOrderPayContinue(String orderId, String orderIdList);
    }
    interface Model {
        /**
         * The caller supplies the page index and size; nothing in this interface tracks paging.
         */
        Observable<OrderListBean> getCustomerAllOrderList(Context mContext,int customerId, int pageIndex, int pageSize, int orderType, String storeIds);

        Observable<OrderOffLineListBean> getCustomerStoreOrderList(Context mContext,int customerId, int pageIndex, int pageSize);

        Observable<String> submitOrderConfirmReceipt(Context mContext, String recordId, String customerId);

        Observable<OrderPayImmediateBean> submitOrderPayCheck(Context mContext, String orderId);

        Observable<BaseAnalysis> submitOrderPayContinue(Context mContext, String orderId, String orderIdList);
    }
}
