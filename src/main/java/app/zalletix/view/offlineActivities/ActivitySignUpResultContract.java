package app.zalletix.view.offlineActivities;

import app.zalletix.model.javabean.offlineActivities.OffLineActivityBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 报名结果: shows the customer's entry of an activity.
 */
public interface ActivitySignUpResultContract {
    interface View extends MvpView {
        void showResultData(OffLineActivityBean resultBean);
    }
}
