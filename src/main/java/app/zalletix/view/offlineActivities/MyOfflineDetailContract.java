package app.zalletix.view.offlineActivities;

import app.zalletix.model.javabean.offlineActivities.OffLineActivityBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 我的活动详情: the customer's entry of an activity with its entry code.
 */
public interface MyOfflineDetailContract {
    interface View extends MvpView {
        void getCustomerActivityDetail(OffLineActivityBean offLineActivityBean);
    }
}
