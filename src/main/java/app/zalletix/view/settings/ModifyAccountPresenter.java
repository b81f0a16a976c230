/*
 * Sends the two server requests behind the change-account screen and reports each outcome back to
 * the view. submitModifyMobile posts the new number, both verification codes and the area code for
 * the current customer id. getModifyMobileVerifyCode2 requests a code for the given page type and
 * number. Each callback forwards the server message on a BaseAnalysis error and does nothing on
 * the int-typed error.
 */
package app.zalletix.view.settings;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.toast.U1CityToast;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class ModifyAccountPresenter extends MvpBasePresenter<ModifyAccountContract.View> {
    public ModifyAccountPresenter(Context context) {
        super(context);
    }


    @Override
    public void destroy() {
    }

    /**
     * 修改登录账号－提交
     */
    public void submitModifyMobile(String newPhone, String oldVerifyCode, String newVerifyCode,String mPhoneCode) {
        RequestApi.getInstance().submitModifyMobile(Constants.getCustomerId() + "", newPhone, oldVerifyCode, newVerifyCode,mPhoneCode, new StandardCallback(mContext, false, false) {
            @Override
            public void onError(int type) {
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                getView().submitModifyMobileError(baseAnalysis.msg());
            }

            // On success it shows its own toast and calls Constants.logout before telling the
            // view. The view's submitModifyMobileFinish then runs its own toast, ExitEvent and
            // logout.
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                U1CityToast.showToast("修改成功!");
                Constants.logout(ModifyAccountPresenter.this.mContext, "");
                getView().submitModifyMobileFinish();
            }
        });

    }

    public void getModifyMobileVerifyCode2(int pageType, String customerMobile,String mPhoneCode) {
        RequestApi.getInstance().getModifyMobileVerifyCode(Constants.getCustomerId(), pageType, customerMobile,mPhoneCode, new StandardCallback(mContext) {
            @Override
            public void onError(int type) {
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                getView().getVerifyCodeError(baseAnalysis.msg());
            }

            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // The view receives an empty string. It starts the countdown and does not read
                // this value.
                getView().getVerifyCodeFinish2("");
            }
        });
    }
}
