/*
 * Drives the order list screen. Each method asks OrdersListModel for an Observable, composes it
 * with RxSchedulers.request bound to the hosting activity and the view, and routes the result or
 * error to view callbacks. The paging position inherited from MvpBasePresenter is reset on refresh
 * and advanced only after a successful page. mContext must be an RxAppCompatActivity, and an
 * Activity for the broadcasts, or the casts throw ClassCastException. After destroy nulls the
 * model, every request method does nothing.
 */
package app.zalletix.presenter.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.zalletix.center.BroadCastManager;
import app.zalletix.model.javabean.order.OrderListBean;
import app.zalletix.model.javabean.order.OrderOffLineListBean;
import app.zalletix.model.javabean.order.OrderPayImmediateBean;
import app.zalletix.view.evaluate.EvaluatsCenterActivity;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.module.common.BaseAnalysis;

public class OrdersListPresenter extends MvpBasePresenter<OrdersListContract.View> implements OrdersListContract.Presenter {
    /**
     * Nulled by destroy; the null check at the top of each request method depends on this.
     */
    private OrdersListModel model;

    public OrdersListPresenter(Context context) {
        super(context);
        model = new OrdersListModel();
    }

    @Override
    public void getCustomerAllOrderList(final boolean isRefresh,final int customerId,final int dataType,final String orderId) {
        if (model != null) {
            // The page position is reset before getIndexPage is read, so a refresh request uses
            // the reset index.
            if (isRefresh)
                resetPage();

            model.getCustomerAllOrderList(mContext,customerId,getIndexPage(),getPageSize(),dataType,orderId).compose(RxSchedulers.request((RxAppCompatActivity) mContext,getView(),false))
                    .subscribe(new RxSubscriber<OrderListBean>(getView()) {
                        @Override
                        public void _onNext(OrderListBean listBean) {
                            // The page advances only on success, and also when the bean is null,
                            // so after an error the next load asks for the same page again.
                            addPage();
                            getView().showOrderList(isRefresh,listBean);
                        }

                        @Override
                        public void _onError(Throwable error) {
                            getView().showToast(error.getMessage());
                            // On failure the view receives null, the same value an empty response
                            // produces.
                            getView().showOrderList(isRefresh, null);
                        }
                    });
        }
    }

    @Override
    public void submitOrderConfirmReceipt(String customerId, String orderId) {
        if (model != null){
            // Unlike the list loads, this call uses RxSchedulers.request without the extra false
            // argument.
            model.submitOrderConfirmReceipt(mContext,customerId,orderId).compose(RxSchedulers.request((RxAppCompatActivity) mContext,getView()))
                    .subscribe(new RxSubscriber<String>(getView()) {
                        @Override
                        public void _onNext(String s) {
                            getView().showToast(s);
                            // Two refresh broadcasts are sent, with arguments 0 and 3, before
                            // EvaluatsCenterActivity is opened.
                            BroadCastManager.sendRefreshOrder((Activity)mContext,0);
                            BroadCastManager.sendRefreshOrder((Activity)mContext,3);
                            mContext.startActivity(new Intent(mContext, EvaluatsCenterActivity.class));
                        }

                        // Errors here show a toast, like the other requests in this presenter.
                        @Override
                        public void _onError(Throwable error) {
                            getView().showToast(error.getMessage());
                        }
                    });
        }
    }

    @Override
    public void getCustomerStoreOrderList(final boolean isRefresh, int customerId) {
        if (model != null) {
            if (isRefresh)
                resetPage();

            model.getCustomerStoreOrderList(mContext,customerId,getIndexPage(),getPageSize()).compose(RxSchedulers.request((RxAppCompatActivity) mContext,getView(),false))
                    .subscribe(new RxSubscriber<OrderOffLineListBean>(getView()) {
                        @Override
                        public void _onNext(OrderOffLineListBean listBean) {
                            // Same paging rule as the all-orders list: the index advances only
                            // after a successful store-order load.
                            addPage();
                            getView().showStoreOrderList(isRefresh,listBean);
                        }

                        @Override
                        public void _onError(Throwable error) {
                            getView().showToast(error.getMessage());
                            getView().showStoreOrderList(isRefresh, null);
                        }
                    });
        }
    }

    @Override
    public void submitOrderPayCheck(String orderId) {
        if (model != null){
            model.submitOrderPayCheck(mContext,orderId).compose(RxSchedulers.request((RxAppCompatActivity)mContext,getView()))
                    .subscribe(new RxSubscriber<OrderPayImmediateBean>(getView()) {
                        @Override
                        public void _onNext(OrderPayImmediateBean orderPayImmediateBean) {
                            // The bean is null when the server gave no usable result, so the
                            // view's handler must accept null.
                            getView().submitOrderPayCheckResult(orderPayImmediateBean);
                        }

                        @Override
                        public void _onError(Throwable error) {
                            getView().showToast(error.getMessage());
                        }
                    });
        }
    }

    @Override
    public void submitOrderPayContinue(String orderId, String jsonItemOrderId) {
        if (model != null){
            model.submitOrderPayContinue(mContext,orderId,jsonItemOrderId).compose(RxSchedulers.request((RxAppCompatActivity)mContext,getView()))
                    .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                        @Override
                        public void _onNext(BaseAnalysis analysis) {
                            getView().submitOrderPayContinueResult(analysis);
                        }

                        @Override
                        public void _onError(Throwable error) {
                            getView().showToast(error.getMessage());
                        }
                    });
        }
    }

    @Override
    public void destroy() {
        // Only later calls are affected; nulling the field does not unsubscribe requests already
        // sent.
        model = null;
    }
}
