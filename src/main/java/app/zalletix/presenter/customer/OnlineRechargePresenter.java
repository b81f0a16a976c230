/*
 * Routes the online top-up screen's three actions to OnlineRechargeModel and back to the view.
 * Each method applies RxSchedulers.request with the hosting activity. It then sends the bean to a
 * view method specific to that step, or shows the error message as a toast. The model is created
 * in the constructor and kept for the presenter's life.
 */
package app.zalletix.presenter.customer;

import android.content.Context;

import app.zalletix.model.javabean.customer.OnlineRechargeBean;
import app.zalletix.model.javabean.customer.OnlineRechargeDataBean;
import app.zalletix.model.javabean.customer.OnlineRechargeSuccessBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;

import rx.functions.Action1;

public class OnlineRechargePresenter extends MvpBasePresenter<OnlineRechargeContract.View> implements OnlineRechargeContract.Presenter{

    private OnlineRechargeContract.Model mModel;
    public OnlineRechargePresenter(Context context) {
        super(context);
        mModel=new OnlineRechargeModel();
    }

    @Override
    public void getOnlineRechargeInfo(String customerId,String rechargeAmount) {
        // mContext is cast to RxAppCompatActivity, so building this presenter with any other
        // Context type makes every call throw ClassCastException.
        mModel.getOnlineRechargeInfo(mContext,customerId,rechargeAmount)
                .compose(RxSchedulers.request(((RxAppCompatActivity) mContext)))
                .subscribe(new Action1<OnlineRechargeBean>() {
                    @Override
                    public void call(OnlineRechargeBean onlineRechargeBean) {
                        getView().setData(onlineRechargeBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getView().showToast(throwable.getMessage());
                    }
                });

    }

    @Override
    public void submitPayOnlineRecharge(String customerId, String rechargeAmount, String payChanelType) {
        mModel.submitPayOnlineRecharge(mContext,customerId,rechargeAmount,payChanelType)
                .compose(RxSchedulers.request(((RxAppCompatActivity) mContext)))
                .subscribe(new Action1<OnlineRechargeDataBean>() {
                    @Override
                    public void call(OnlineRechargeDataBean onlineRechargeDataBean) {
                        // The view's startPay takes over from here. Nothing in this presenter
                        // waits for the payment result, so the outcome is fetched through a
                        // separate getRechargeSuccessInfo call.
                        getView().startPay(onlineRechargeDataBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getRechargeSuccessInfo(String customerId, String rechargeOrderId) {
        mModel.getRechargeSuccessInfo(mContext,customerId,rechargeOrderId)
                .compose(RxSchedulers.request(((RxAppCompatActivity) mContext)))
                .subscribe(new Action1<OnlineRechargeSuccessBean>() {
                    @Override
                    public void call(OnlineRechargeSuccessBean onlineRechargeSuccessBean) {
                        getView().showRechargeResultSuccess(onlineRechargeSuccessBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every failure in this presenter is shown the same way, as a toast of the
                        // Throwable message.
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
