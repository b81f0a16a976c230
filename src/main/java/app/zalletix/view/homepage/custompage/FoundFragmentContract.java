/*
 * View callbacks for loading the found page template: the tab list on success, a bare notice on
 * failure.
 */
package app.zalletix.view.homepage.custompage;

import app.zalletix.model.javabean.custompage.TemplateTabListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 发现页: callbacks of FoundFragmentPresenter.
 */
public interface FoundFragmentContract {

    interface View extends MvpView {
        void getDataSuccess(TemplateTabListBean data);
        void getDataError();
    }
}
