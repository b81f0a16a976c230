/*
 * Runs three refund-goods lookups (order detail, returnable goods list, gift list) by turning each
 * request from the work object into an Rx stream, composing it with RxSchedulers.request and
 * subscribing. On success the parsed bean goes to the matching view callback; on error the
 * throwable's message is shown as a toast. The work object is the only state, created in the
 * constructor and dropped by destroy, so request methods called after destroy do nothing.
 */
package app.zalletix.view.order.refundAction;

import android.content.Context;

import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.RefundGiftListBean;
import app.zalletix.model.javabean.order.RefundGoodsSelectionBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;

public class RefundGoodsSelectPresenter extends MvpBasePresenter<RefundGoodsSelectConstract.View> implements RefundGoodsSelectConstract.Presenter {

    /**
     * Every request method checks this for null before calling it, which makes calls made after
     * destroy silent no-ops instead of crashes.
     */
    private RefundGoodsSelectWork mWork;

    public RefundGoodsSelectPresenter(Context context) {
        super(context);
        mWork = new RefundGoodsSelectWork();
    }

    /**
     * Only drops the work reference; subscriptions that were already started are left as they are
     * here.
     */
    @Override
    public void destroy() {
        mWork = null;
    }

    @Override
    public void getOrderDetailByOrderId(String customerId, String orderId) {
        if (mWork != null) {
            // The cast requires mContext to be an RxAppCompatActivity; any other context throws
            // ClassCastException before a request is made.
            mWork.getOrderDetailByOrderId(mContext, customerId, orderId).compose(RxSchedulers.<OrderBean>request((RxAppCompatActivity) mContext, getView())).subscribe(new RxSubscriber<OrderBean>(getView()) {
                @Override
                public void _onNext(OrderBean orderBean) {
                    getView().getOrderDetailSuccess(orderBean);
                }

                @Override
                public void _onError(Throwable throwable) {
                    // For errors raised by the work this message is either the callback's error
                    // toast text or the server's message.
                    getView().showToast(throwable.getMessage());
                }
            });
        }
    }

    @Override
    public void getReturnGoodsListByOrderId(int customerId, String orderId) {
        if (mWork != null) {
            // Same pipeline as the order detail call, but customerId is an int here and the result
            // goes to getReturnGoodsListSuccess.
            mWork.getReturnGoodsListByOrderId(mContext, customerId, orderId).compose(RxSchedulers.<RefundGoodsSelectionBean>request((RxAppCompatActivity) mContext, getView())).subscribe(new RxSubscriber<RefundGoodsSelectionBean>(getView()) {
                @Override
                public void _onNext(RefundGoodsSelectionBean refundGoodsSelectionBean) {
                    getView().getReturnGoodsListSuccess(refundGoodsSelectionBean);
                }

                @Override
                public void _onError(Throwable throwable) {
                    getView().showToast(throwable.getMessage());
                }
            });
        }
    }

    @Override
    public void getGiftListByReturnGoods(String orderId, String jsonItemInfo) {
        if (mWork != null) {
            // jsonItemInfo is handed to the work unchanged; the presenter does not build or check
            // it.
            mWork.getGiftListByReturnGoods(mContext, orderId, jsonItemInfo).compose(RxSchedulers.<RefundGiftListBean>request((RxAppCompatActivity) mContext, getView())).subscribe(new RxSubscriber<RefundGiftListBean>(getView()) {
                @Override
                public void _onNext(RefundGiftListBean refundGiftListBean) {
                    getView().getGiftListSuccess(refundGiftListBean);
                }

                @Override
                public void _onError(Throwable throwable) {
                    getView().showToast(throwable.getMessage());
                }
            });
        }
    }

}
