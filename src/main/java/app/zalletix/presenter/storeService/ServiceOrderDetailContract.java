/*
 * View and model roles for one service order: the model loads details and cancels by customer and
 * order id, and the cancel reply is a plain string.
 */
package app.zalletix.presenter.storeService;

import android.content.Context;

import app.zalletix.model.javabean.storeService.ServiceOrderDetailBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

/**
 * 服务订单详情与取消
 */
public interface ServiceOrderDetailContract {

    interface View extends MvpView {
        void showData(ServiceOrderDetailBean bean);
    }

    interface Model {
        Observable<ServiceOrderDetailBean> getServiceOrderDetailByOrderId(Context context, String customerId, String orderId);

        Observable<String> submitCancleServiceOrder(Context context, String customerId, String orderId);

        /**
         * Cleanup on the model side, separate from the two request calls.
         */
        void onDestroy();
    }
}
