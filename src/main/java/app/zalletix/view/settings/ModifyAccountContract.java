/*
 * Callbacks through which a screen learns how the verification-code request and the mobile-number
 * change ended; each has a finish and an error path.
 */
package app.zalletix.view.settings;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 更换绑定手机: callbacks of ModifyAccountPresenter.
 */
public interface ModifyAccountContract {

    interface View extends MvpView {
        void getVerifyCodeFinish2(String verificationCode);
        void getVerifyCodeError(String msg);
        void submitModifyMobileFinish();
        void submitModifyMobileError(String msg);
    }
}
