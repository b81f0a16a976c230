/*
 * MVP contract for the return detail screen. Each Presenter request has a Work method with the
 * same arguments plus a leading Context, returning an RxJava 1 Observable. The View receives a
 * return order, express tracking data, or the submit result as a plain String. There is no failure
 * callback in this contract.
 */
package app.zalletix.view.order.refundOrder;

import android.content.Context;

import app.zalletix.model.javabean.order.ExpressInfoBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

/**
 * 退货详情: the return request, its return express and a new return application.
 */
public interface RefundGoodsOrderDetailContract {
    interface View extends MvpView {
        void getReturnGoodsInfoSuccess(OrderBean orderBean);

        void getExpressInfoSuccess(ExpressInfoBean expressInfoBean);

        void submitApplySuccess(String result);
    }

    interface Presenter {
        void getReturnGoodsInfoByGoodsId(String orderId, String itemCode);

        void getExpressInfoByOrderId(String orderId, String expressType, String expressNo);

        /**
         * Ten values describe an application: the customer id is the only int, the other ids and
         * texts are Strings, and the refund account travels as one RefundAccountBean.
         * Work.submitApplyReturnGoods takes the same values after its Context, in the same order.
         */
        void submitApplyReturnGoods(int returnGoodsCustomerId, String returnGoodsOrderId, String returnGoodsId, String explain,
                                    String returnTheItems, String urls, String returnGoodsType, String tradeId, String storeId,
                                    RefundAccountBean refundAccountBean);
    }

    interface Work {
        Observable<OrderBean> getReturnGoodsInfoByGoodsId(Context context, String orderId, String itemCode);

        Observable<ExpressInfoBean> getExpressInfoByOrderId(Context context, String orderId, String expressType, String expressNo);

        /**
         * Emits a raw String rather than a bean, matching the String handed to
         * View.submitApplySuccess.
         */
        Observable<String> submitApplyReturnGoods(Context context, int returnGoodsCustomerId, String returnGoodsOrderId, String returnGoodsId,
                                                  String explain, String returnTheItems, String urls, String returnGoodsType,
                                                  String tradeId, String storeId, RefundAccountBean refundAccountBean);
    }
}
