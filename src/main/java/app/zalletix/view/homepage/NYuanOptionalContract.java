/*
 * Declares the view callbacks for the N元任选 list: success with the page bean, or failure with a
 * message and a bean, both tagged with the refresh flag.
 */
package app.zalletix.view.homepage;

import app.zalletix.model.javabean.homepage.NYuanOptionalListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * N元任选: callbacks of NYuanOptionalPresenter.
 */
public interface NYuanOptionalContract {

    interface View extends MvpView {
        void getNYuanOptionalListSuccess(boolean isRefresh, NYuanOptionalListBean bean);
        void getNYuanOptionalListFail(boolean isRefresh, String msg, NYuanOptionalListBean bean);
    }
}
