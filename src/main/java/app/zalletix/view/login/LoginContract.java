/*
 * Declares the callbacks a login presenter uses to hand results back to its view.
 * LoginByAccountsActivity implements all six but acts only on getMobileLoginResult.
 */
package app.zalletix.view.login;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

public class LoginContract {

    public interface View extends MvpView {

        void getVisitorInfoResult(BaseAnalysis baseAnalysis);

        void getVerifyCodeResult(boolean isExist, BaseAnalysis baseAnalysis);

        void getMobileLoginResult(boolean isExist, BaseAnalysis baseAnalysis);

        void getGuiderInfoSuccess(BaseAnalysis baseAnalysis );

        void getGuiderInfoByCodeSuccess();

        void getMobileUpatePwd(boolean isError);

    }
}
