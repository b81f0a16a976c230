/*
 * Callbacks telling the feedback screen whether submitting the customer's advice succeeded or
 * failed.
 */
package app.zalletix.view.settings;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 意见反馈: callbacks of OpinionPresenter.
 */
public interface OpinionContract {

    interface View extends MvpView {
        void submitCustomerAdviseSuccess();
        void submitCustomerAdviseFail();
    }
}
