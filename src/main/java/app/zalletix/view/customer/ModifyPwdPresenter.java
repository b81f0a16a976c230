/*
 * Presenter for the password change screen. It sends the user's input, together with
 * Constants.getBusinessId(), to RequestApi and reports each outcome to the bound
 * ModifyPwdContract.View. Neither method returns anything, so results reach the screen only
 * through the view callbacks in the anonymous handlers.
 */
package app.zalletix.view.customer;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.StandardCallback;

import org.json.JSONObject;

public class ModifyPwdPresenter extends MvpBasePresenter<ModifyPwdContract.View>{

	public ModifyPwdPresenter(Context context) {
		super(context);
	}

	@Override
	public void destroy() {

	}

	/**
	 * 修改密码
	 * @param Mobile
	 * @param ModifyPwd
	 * @param VerifyCode
	 */
	public void getMobileUpatePwd(String Mobile, String ModifyPwd, String VerifyCode, String mPhoneAreaCode) {
		// The business id goes in as the third argument, between the new password and the
		// verification code. Success maps to upatePwdFinish and failure maps to upatePwdError.
		RequestApi.getInstance().getMobileUpatePwd(Mobile, ModifyPwd, Constants.getBusinessId(), VerifyCode, mPhoneAreaCode, new HttpCallBack(mContext) {
			@Override
			public void onSuccess(JSONObject json) {
				getView().upatePwdFinish();
			}

			@Override
			public void onFailure(VolleyError error) {
				getView().upatePwdError();
			}
		});
	}

	/**
	 * 获取验证码
	 * @param mMobile
	 * @param i
	 */
	public void getVerificationCode(String mMobile, int i, String mPhoneAreaCode) {
		// The int i is passed through unchanged to getVerifyCode. The StandardCallback is built
		// with true as its second argument.
		RequestApi.getInstance().getVerifyCode(mMobile, i, Constants.getBusinessId(), mPhoneAreaCode, new StandardCallback(mContext, true) {
			@Override
			public void onResult(BaseAnalysis baseAnalysis) throws Exception {
				// Success passes an empty string, so no text from the response reaches
				// getVerifyCodeFinish.
				getView().getVerifyCodeFinish("");
			}

			// This overload tells the view about errors that arrive without a BaseAnalysis.
			@Override
			public void onError(int i) {
				getView().getVerifyCodeError();
			}

			@Override
			public void onError(BaseAnalysis analysis) {
				// The base handler runs first, and then the view gets the same getVerifyCodeError
				// call that the int overload makes.
				super.onError(analysis);
				getView().getVerifyCodeError();
			}
		});
	}
}
