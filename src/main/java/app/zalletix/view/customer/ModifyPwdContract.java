/*
 * Four view callbacks: the verification code result, handed over as checkCode, and the password
 * update outcome, each as success or error.
 */
package app.zalletix.view.customer;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 修改登录密码: callbacks of ModifyPwdPresenter.
 */
public interface ModifyPwdContract {

    interface View extends MvpView {
        void getVerifyCodeFinish(String checkCode);
        void getVerifyCodeError();
        void upatePwdFinish();
        void upatePwdError();
    }
}
