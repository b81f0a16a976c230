/*
 * Runs the three refund detail requests for the view. Each one asks RefundOrderDetailWork for an
 * observable, applies the shared request scheduling bound to the activity and the view, and
 * forwards the single result or the error message to the view's callbacks. The context given to
 * the constructor must be an RxAppCompatActivity, because every request casts it to one. destroy
 * drops the work object that every request method uses.
 */
package app.zalletix.view.order.refundOrder;

import android.content.Context;

import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.RefundAccountBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;

public class RefundOrderDetailPresenter extends MvpBasePresenter<RefundOrderDetailContract.View> implements RefundOrderDetailContract.Presenter {
    /**
     * Created once per presenter; all three requests go through it.
     */
    private RefundOrderDetailWork mWork;

    public RefundOrderDetailPresenter(Context context) {
        super(context);
        mWork = new RefundOrderDetailWork();
    }

    @Override
    public void destroy() {
        mWork = null;
    }

    @Override
    public void getRefundInfoByMoneyId(String customerId, String moneyId) {
        mWork.getRefundInfoByMoneyId(mContext, customerId, moneyId)
                .compose(RxSchedulers.<OrderBean>request((RxAppCompatActivity) mContext, getView()))
                .subscribe(new RxSubscriber<OrderBean>(getView()) {
                    @Override
                    public void _onNext(OrderBean orderBean) {
                        getView().getRefundInfoSuccess(orderBean);
                    }

                    @Override
                    public void _onError(Throwable error) {
                        // An error only shows its message; the view's data stays as it was.
                        getView().showToast(error.getMessage());
                    }
                });
    }

    @Override
    public void getNewCustomerRefundAccount(String customerId, int orderType, String typeId, String jsonItemInfo) {
        mWork.getNewCustomerRefundAccount(mContext, customerId, orderType, typeId, jsonItemInfo)
                .compose(RxSchedulers.<RefundAccountBean>request((RxAppCompatActivity) mContext, getView()))
                .subscribe(new RxSubscriber<RefundAccountBean>(getView()) {
                    @Override
                    public void _onNext(RefundAccountBean refundAccountBean) {
                        getView().getNewCustomerRefundAccountSuccess(refundAccountBean);
                    }

                    @Override
                    public void _onError(Throwable error) {
                        getView().showToast(error.getMessage());
                    }
                });
    }

    @Override
    public void submitApplyRefund(String customerId, String orderId, String reasonId, String reasonRemark, String refundType, String moneyId, RefundAccountBean refundAccountBean) {
        mWork.submitApplyRefund(mContext, customerId, orderId, reasonId, reasonRemark, refundType, moneyId, refundAccountBean)
                .compose(RxSchedulers.<String>request((RxAppCompatActivity) mContext, getView()))
                .subscribe(new RxSubscriber<String>(getView()) {
                    @Override
                    public void _onNext(String s) {
                        // A blank server message is replaced by a default success text before the
                        // view is told that the cancellation worked.
                        getView().showToast(StringUtils.isEmpty(s) ? "撤销申请退款成功！" : s);
                        getView().submitApplyRefundSuccess();
                    }

                    @Override
                    public void _onError(Throwable error) {
                        getView().showToast(error.getMessage());
                        // The failure callback follows the toast so that the view can close its
                        // confirmation dialog.
                        getView().submitApplyRefundFail();
                    }
                });
    }
}
