/*
 * Declares the view callbacks for the group-on activity list: one page of data or a failure
 * status, each tagged with whether it answers a refresh.
 */
package app.zalletix.view.groupOn;

import app.zalletix.model.javabean.groupOn.GroupOnListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 拼团活动列表: the paged list of running group-on activities.
 */
public interface GroupOnContract {
    interface View extends MvpView {
        void getAllGroupActivityListSuccess(boolean isRefresh, GroupOnListBean bean);

        void getAllGroupActivityListFail(boolean isRefresh, String status);
    }
}
