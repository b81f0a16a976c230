/*
 * Only the view role: each page of group-buy orders arrives together with its refresh flag.
 */
package app.zalletix.presenter.groupon;

import app.zalletix.model.javabean.groupOn.GroupOnOrderListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 我的拼团列表
 */
public interface GroupOnListContract {

    interface View extends MvpView {
        void showGroupOnListData(boolean isRefresh, GroupOnOrderListBean bean);
    }
}
