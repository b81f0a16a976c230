/*
 * MVP contract for choosing goods to return. The Presenter takes three requests. The Work layer
 * answers each with an RxJava 1 Observable, taking a Context first. Each answer reaches the View
 * through the success callback of the same name.
 */
package app.zalletix.view.order.refundAction;

import android.content.Context;

import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.RefundGiftListBean;
import app.zalletix.model.javabean.order.RefundGoodsSelectionBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

/**
 * 选择退货商品: the order, its returnable goods and the gifts that go back with them.
 */
public interface RefundGoodsSelectConstract {
    interface View extends MvpView {
        void getOrderDetailSuccess(OrderBean orderBean);

        void getReturnGoodsListSuccess(RefundGoodsSelectionBean selectionBean);

        void getGiftListSuccess(RefundGiftListBean giftListBean);
    }

    interface Presenter {
        void getOrderDetailByOrderId(String customerId, String orderId);

        /**
         * The customer id is an int here but a String in getOrderDetailByOrderId, so callers must
         * convert between the two forms.
         */
        void getReturnGoodsListByOrderId(int customerId, String orderId);

        void getGiftListByReturnGoods(String orderId, String jsonItemInfo);
    }

    interface Work {
        Observable<OrderBean> getOrderDetailByOrderId(Context context, String customerId, String orderId);

        /**
         * Uses the same int customer id as the Presenter method, after the Context.
         */
        Observable<RefundGoodsSelectionBean> getReturnGoodsListByOrderId(Context context, int customerId, String orderId);

        Observable<RefundGiftListBean> getGiftListByReturnGoods(Context context, String orderId, String jsonItemInfo);
    }
}
