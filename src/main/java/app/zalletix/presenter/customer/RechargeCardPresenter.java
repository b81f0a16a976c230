/*
 * Sends the recharge-card lookup and submit requests for a customer and routes each outcome to the
 * view. Both methods pass the customer id, card number and verification code to the model and
 * apply RxSchedulers.request with the context cast to an activity. A lookup result goes to
 * showCheckRechargeDialog, a submit result goes to showRechargeResultSuccess, and any error's
 * message goes to showToast.
 */
package app.zalletix.presenter.customer;

import android.content.Context;

import app.zalletix.model.javabean.customer.RechargeBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;

import rx.functions.Action1;

public class RechargeCardPresenter extends MvpBasePresenter<RechargeCardContract.View> implements RechargeCardContract.Presenter {

	/**
	 * Created once in the constructor and used by both request methods; it is never reassigned.
	 */
	private RechargeCardContract.Model mModel;

	public RechargeCardPresenter(Context context) {
		super(context);
		mModel = new RechargeCardModel();
	}

	@Override
	public void getRechargeableCardInfo(String customerId, String cardNo,String verifyCode) {
		// The cast requires mContext to be an RxAppCompatActivity; any other Context makes this
		// call throw ClassCastException.
		mModel.getRechargeableCardInfo(mContext,customerId,cardNo,verifyCode)
				.compose(RxSchedulers.<RechargeBean>request((RxAppCompatActivity) mContext)).subscribe(new Action1<RechargeBean>() {
			@Override
			public void call(RechargeBean rechargeBean) {
				getView().showCheckRechargeDialog(rechargeBean);
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				// Only the Throwable's message is shown, and Throwable.getMessage() returns null
				// for an exception built without one.
				getView().showToast(throwable.getMessage());
			}
		});
	}

	@Override
	public void submitRechargeableCardToAccountBalance(String customerId, String cardNo, String verifyCode) {
		mModel.submitRechargeableCardToAccountBalance(mContext,customerId,cardNo,verifyCode)
				.compose(RxSchedulers.<RechargeBean>request((RxAppCompatActivity) mContext)).subscribe(new Action1<RechargeBean>() {
			@Override
			public void call(RechargeBean rechargeBean) {
				getView().showRechargeResultSuccess(rechargeBean);
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				getView().showToast(throwable.getMessage());
			}
		});
	}

	@Override
	public void destroy() {

	}
}
