/*
 * Drives the refund screen for service orders. It loads refund info either for a new application
 * by order or for an existing application by its money id. It submits either a new refund or a
 * change to an existing one. Each request comes from ServiceRefundApplyWork as an Observable,
 * passes through RxSchedulers.request bound to the host RxAppCompatActivity and the view, and is
 * consumed by an RxSubscriber. Both load paths end in showRefundInfo and both submit paths end in
 * submitRefundSuccess, so the view gets the same callback in either mode, and every failure is
 * shown as a toast with the Throwable's message.
 */
package app.zalletix.presenter.storeService;

import android.content.Context;

import app.zalletix.contract.storeService.ServiceRefundApplyContract;
import app.zalletix.model.javabean.storeService.ServiceRefundInfoBean;
import app.zalletix.model.modelWork.storeService.ServiceRefundApplyWork;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.module.common.BaseAnalysis;

public class ServiceRefundApplyPresenter extends MvpBasePresenter<ServiceRefundApplyContract.View> implements ServiceRefundApplyContract.Presenter {
    /**
     * Created in the constructor and set to null by destroy; every public method checks it first,
     * so calls after destroy do nothing.
     */
    private ServiceRefundApplyWork mWork;

    public ServiceRefundApplyPresenter(Context context) {
        super(context);
        mWork = new ServiceRefundApplyWork();
    }

    @Override
    public void destroy() {
        // Clearing the work object is what turns later requests into no-ops through the null
        // checks below.
        mWork = null;
    }

    /**
     * 服务单申请退款基本信息
     */
    @Override
    public void getServiceRefundInfoByOrderId(String orderId, String jsonServiceCodeId) {
        // The order id and jsonServiceCodeId are forwarded as given; this is the load path for a
        // new application.
        if (mWork != null) {
            mWork.getServiceRefundInfoByOrderId(mContext, orderId, jsonServiceCodeId)
                    .compose(RxSchedulers.<ServiceRefundInfoBean>request((RxAppCompatActivity) mContext, getView()))
                    .subscribe(new RxSubscriber<ServiceRefundInfoBean>(getView()) {
                        @Override
                        public void _onNext(ServiceRefundInfoBean serviceRefundInfoBean) {
                            getView().showRefundInfo(serviceRefundInfoBean);
                        }

                        @Override
                        public void _onError(Throwable throwable) {
                            getView().showToast(throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * 服务单修改退款申请 信息获取
     */
    @Override
    public void getServiceRefundInfoByMoneyId(String moneyId) {
        // Loads an existing application by money id, the same id that submitModifyServiceRefund
        // later takes, and reuses showRefundInfo so the view renders both cases alike.
        if (mWork != null) {
            mWork.getServiceRefundInfoByMoneyId(mContext, moneyId)
                    .compose(RxSchedulers.<ServiceRefundInfoBean>request((RxAppCompatActivity) mContext, getView()))
                    .subscribe(new RxSubscriber<ServiceRefundInfoBean>(getView()) {
                        @Override
                        public void _onNext(ServiceRefundInfoBean serviceRefundInfoBean) {
                            getView().showRefundInfo(serviceRefundInfoBean);
                        }

                        @Override
                        public void _onError(Throwable throwable) {
                            getView().showToast(throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * 服务单退款
     */
    @Override
    public void submitApplyServiceRefund(String orderId, String jsonServiceCodeId, String reasonId, String remark, String refundMethod, String accountType, String realName, String account, String accountName) {
        if (mWork != null) {
            // The nine form values are forwarded in parameter order; the emitted BaseAnalysis is
            // not inspected, so any emission counts as success.
            mWork.submitApplyServiceRefund(mContext, orderId, jsonServiceCodeId, reasonId, remark, refundMethod, accountType, realName, account, accountName)
                    .compose(RxSchedulers.<BaseAnalysis>request((RxAppCompatActivity) mContext, getView()))
                    .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                        @Override
                        public void _onNext(BaseAnalysis baseAnalysis) {
                            getView().submitRefundSuccess();
                        }

                        @Override
                        public void _onError(Throwable throwable) {
                            getView().showToast(throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * 服务单申请退款修改
     */
    @Override
    public void submitModifyServiceRefund(String moneyId, String reasonId, String remark, String refundMethod, String accountType, String realName, String account, String accountName) {
        if (mWork != null) {
            // Takes the money id in place of the order id and code ids, followed by the same seven
            // reason, remark and account fields as a new application.
            mWork.submitModifyServiceRefund(mContext, moneyId, reasonId, remark, refundMethod, accountType, realName, account, accountName)
                    .compose(RxSchedulers.<BaseAnalysis>request((RxAppCompatActivity) mContext, getView()))
                    .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                        @Override
                        public void _onNext(BaseAnalysis baseAnalysis) {
                            getView().submitRefundSuccess();
                        }

                        @Override
                        public void _onError(Throwable throwable) {
                            // Same toast reporting as the other three requests.
                            getView().showToast(throwable.getMessage());
                        }
                    });
        }
    }

}
