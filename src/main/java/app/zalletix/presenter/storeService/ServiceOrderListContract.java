/*
 * View and model roles for service orders. The model has a paged order list filtered by dataType
 * and a paged refund list filtered by moneyId. Both return the same bean, which the view shows
 * with its refresh flag.
 */
package app.zalletix.presenter.storeService;

import android.content.Context;

import app.zalletix.model.javabean.storeService.ServiceOrderListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

/**
 * 服务订单列表与服务退款列表
 */
public interface ServiceOrderListContract {

    interface View extends MvpView {
        void showServiceOrderListData(boolean isRefresh, ServiceOrderListBean bean);
    }

    interface Model {
        Observable<ServiceOrderListBean> getCustomerServiceOrderList(Context context, String customerId, String pageIndex, String pageSize, String dataType);

        Observable<ServiceOrderListBean> getCustomerServiceRefundList(Context context, String customerId, String pageIndex, String pageSize, String moneyId);
    }
}
