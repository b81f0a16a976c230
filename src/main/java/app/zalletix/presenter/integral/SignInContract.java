/*
 * Only the view role: one callback brings the sign-in points list, another without data follows
 * submitting the push tips.
 */
package app.zalletix.presenter.integral;

import app.zalletix.model.javabean.integral.CustomerSignPointList;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 签到
 */
public interface SignInContract {

    interface View extends MvpView {
        void getCustomerSignPointListFinish(CustomerSignPointList list);

        void submitSignPushTipsFinish();
    }
}
