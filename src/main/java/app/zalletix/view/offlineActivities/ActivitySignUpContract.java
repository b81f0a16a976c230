package app.zalletix.view.offlineActivities;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 活动报名: after a successful sign-up the view opens the result page of the new entry.
 */
public interface ActivitySignUpContract {
    interface View extends MvpView {
        void toResultPage(String activityDetailId);
    }
}
