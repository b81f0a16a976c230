/*
 * Groups the refund and return application screen's three roles as nested interfaces. A Presenter
 * is called by the screen with plain identifiers. A Work layer has matching methods that take a
 * Context and return RxJava Observables. A View receives each result. Every Presenter request has
 * a Work counterpart of the same name, and each success comes back through a View callback. Only
 * the return-goods submission has a separate failure callback.
 */
package app.zalletix.view.order.refundAction.apply;

import android.content.Context;
import android.graphics.Bitmap;

import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.model.javabean.order.RefundCauseBean;
import app.zalletix.model.javabean.order.RefundGiftListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RefundOrderApplyConstract {

    /**
     * These are the entry points the screen calls. They return nothing, so results reach the
     * screen only through the View callbacks. Customer ids are int for the reason list and the
     * return-goods submission, and String for every other request.
     */
    public interface Presenter {
        //获取退款原因
        void getReasonList(int customerId, int type);
        //根据退款id获取订单信息
        void getRefundInfoByMoneyId(String customerId, String moneyId);
        //获取退款方式
        void getNewCustomerRefundAccount(String customerId, int orderType, String sourceId,String goodsCodeList);
        //获取赠品
        void getGiftListByReturnGoods(String tid, String code);
        //提交申请退款
        void submitApplyRefund(String customerId, String tid, String reason, String remark,
                               String moneyType, String moneyId, RefundAccountBean refundAccountBean);
        //提交申请退货
        void submitNewApplyReturnGoods(int customerId, String tid, String reason, String remark,
                                       String goods, String returnGoodsType, String returnGoodsId, String tmallShopId,
                                       RefundAccountBean resultAccountBean, ArrayList<Bitmap> picList);
    }

    /**
     * These are the data-access counterparts of the Presenter methods, each emitting its result as
     * an Observable. The return-goods submission here takes the pictures as one picPaths string,
     * while the Presenter version takes a list of Bitmaps. The pictures must therefore be turned
     * into that string before this layer is called.
     */
    public interface Work {
        //获取退款原因
        Observable<List<RefundCauseBean>> getReasonList(Context context, int customerId, int type);
        //根据退款id获取订单信息
        Observable<OrderBean> getRefundInfoByMoneyId(Context context, String customerId, String moneyId);
        //获取退款方式
        Observable<RefundAccountBean> getNewCustomerRefundAccount(Context context, String customerId, int orderType, String sourceId,String goodsCodeList);
        //获取赠品
        Observable<RefundGiftListBean> getGiftListByReturnGoods(Context context, String tid, String code);

        //提交申请退款
        Observable<BaseAnalysis> submitApplyRefund(Context context, String customerId, String tid, String reason, String remark,
                                                   String moneyType, String moneyId, RefundAccountBean refundAccountBean);

        //提交申请退货
        Observable<BaseAnalysis> submitNewApplyReturnGoods(Context context, int customerId, String tid, String reason,
                                                           String remark, String goods, String returnGoodsType, String returnGoodsId,
                                                           String tmallShopId, String picPaths,RefundAccountBean resultAccountBean);
    }

    /**
     * These are the callbacks the screen implements. getRefundAccount carries an order code along
     * with the account, which the screen uses to decide whether to fetch gifts next.
     * submitApplyReturnFail passes only a message, not a BaseAnalysis.
     */
    public interface View extends MvpView {
        //获取退款原因成功
        void getReasonListSuccess(List<RefundCauseBean> refundCauseList);
        //根据退款id获取订单信息成功
        void getRefundInfoSuccess(OrderBean orderBean);
        //获取退款方式
        void getRefundAccount(RefundAccountBean refundAccountBean,String orderCode);
        //获取赠品信息
        void getGiftListSuccess(RefundGiftListBean refundGiftResultBean);
        //提交申请退款成功
        void submitApplyRefundSuccess(BaseAnalysis baseAnalysis);
        //提交申请退货成功
        void submitApplyReturnSuccess(BaseAnalysis baseAnalysis);
        //提交申请退货失败
        void submitApplyReturnFail(String msg);
    }

}
