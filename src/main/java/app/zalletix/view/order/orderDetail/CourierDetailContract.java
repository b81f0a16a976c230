/*
 * Contract for the courier tracking screen. The presenter asks by order id, the work layer turns a
 * context and an order id into an Observable of delivery info, and the view receives that info on
 * success.
 */
package app.zalletix.view.order.orderDetail;

import android.content.Context;

import app.zalletix.model.javabean.order.DeliveryInfoBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

/**
 * 骑手配送详情: where the courier of a city-delivery order is.
 */
public interface CourierDetailContract {
    interface View extends MvpView {
        void getDeliveryDetailSuccess(DeliveryInfoBean deliveryInfoBean);
    }

    interface Presenter {
        void getDeliveryDetailByOrderId(String orderId);
    }

    interface Work {
        Observable<DeliveryInfoBean> getDeliveryDetailByOrderId(Context context, String orderId);
    }
}
