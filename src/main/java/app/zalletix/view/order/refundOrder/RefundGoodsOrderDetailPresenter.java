/*
 * Drives the return-goods order detail screen. Each request method passes its arguments to a
 * RefundGoodsOrderDetailWork, composes the Observable with RxSchedulers.request using the host
 * activity and the view, and then subscribes with an RxSubscriber. That subscriber hands a
 * successful item to the matching view callback and hands an error's message to showToast. The
 * Work reference is the only state, and once destroy clears it every request method returns
 * without doing anything.
 */
package app.zalletix.view.order.refundOrder;

import android.content.Context;

import app.zalletix.model.javabean.order.ExpressInfoBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.RefundAccountBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;

public class RefundGoodsOrderDetailPresenter extends MvpBasePresenter<RefundGoodsOrderDetailContract.View> implements RefundGoodsOrderDetailContract.Presenter {

    /**
     * Created together with the presenter and shared by all three requests; only destroy sets it
     * to null.
     */
    private RefundGoodsOrderDetailWork mWork = new RefundGoodsOrderDetailWork();

    public RefundGoodsOrderDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {
        // With the Work gone, every later request fails the mWork check and does nothing, with no
        // toast or callback to the view.
        mWork = null;
    }

    @Override
    public void getReturnGoodsInfoByGoodsId(String orderId, String itemCode) {
        if (mWork != null) {
            // The cast to RxAppCompatActivity throws ClassCastException if the presenter's context
            // is any other kind of Context; the cast runs before subscribe, so in that case no
            // request is sent.
            mWork.getReturnGoodsInfoByGoodsId(mContext, orderId, itemCode)
                    .compose(RxSchedulers.<OrderBean>request((RxAppCompatActivity) mContext, getView()))
                    .subscribe(new RxSubscriber<OrderBean>(getView()) {
                        @Override
                        public void _onNext(OrderBean orderBean) {
                            // Called only when the Work found at least one order in the reply; an
                            // empty result or empty list completes the stream without reaching
                            // here, so the view gets no success callback.
                            getView().getReturnGoodsInfoSuccess(orderBean);
                        }

                        @Override
                        public void _onError(Throwable error) {
                            // The message is the server's msg text, or the network-failure text,
                            // wrapped in a Throwable by the Work layer and shown as is.
                            getView().showToast(error.getMessage());
                        }
                    });
        }
    }

    @Override
    public void getExpressInfoByOrderId(String orderId, String expressType, String expressNo) {
        if (mWork != null) {
            mWork.getExpressInfoByOrderId(mContext, orderId, expressType, expressNo)
                    .compose(RxSchedulers.<ExpressInfoBean>request((RxAppCompatActivity) mContext, getView()))
                    .subscribe(new RxSubscriber<ExpressInfoBean>(getView()) {
                        @Override
                        public void _onNext(ExpressInfoBean expressInfoBean) {
                            // Receives the whole result parsed as one ExpressInfoBean; an empty
                            // result completes without calling this.
                            getView().getExpressInfoSuccess(expressInfoBean);
                        }

                        @Override
                        public void _onError(Throwable error) {
                            getView().showToast(error.getMessage());
                        }
                    });
        }
    }

    /**
     * All ten values go to the Work unchanged and none are checked here; the success value is a
     * message string, not a parsed bean.
     */
    @Override
    public void submitApplyReturnGoods(int returnGoodsCustomerId,
                                       String returnGoodsOrderId,
                                       String returnGoodsId,
                                       String explain,
                                       String returnTheItems,
                                       String urls,
                                       String returnGoodsType,
                                       String tradeId,
                                       String storeId,
                                       RefundAccountBean refundAccountBean) {
        if (mWork != null) {
            mWork.submitApplyReturnGoods(mContext,
                    returnGoodsCustomerId,
                    returnGoodsOrderId,
                    returnGoodsId,
                    explain,
                    returnTheItems,
                    urls,
                    returnGoodsType,
                    tradeId,
                    storeId,
                    refundAccountBean)
                    .compose(RxSchedulers.<String>request((RxAppCompatActivity) mContext, getView()))
                    .subscribe(new RxSubscriber<String>(getView()) {
                        @Override
                        public void _onNext(String s) {
                            // s is the server's msg text from a successful reply and is passed
                            // straight to the view.
                            getView().submitApplySuccess(s);
                        }

                        @Override
                        public void _onError(Throwable error) {
                            // Same error path as the other requests: the Throwable's message is
                            // the network-failure text or the server msg.
                            getView().showToast(error.getMessage());
                        }
                    });
        }
    }
}
