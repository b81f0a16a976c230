package app.zalletix.view.offlineActivities;

import app.zalletix.model.javabean.offlineActivities.OffLineCustomBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import java.util.List;

/**
 * 报名名单: the paged list of customers who signed up for an activity.
 */
public interface OfflineActivityEnrollListContract {
    interface View extends MvpView {
        void showResultData(boolean isRefresh, List<OffLineCustomBean> beanList, int total);

        void showResultDataFail();
    }
}
