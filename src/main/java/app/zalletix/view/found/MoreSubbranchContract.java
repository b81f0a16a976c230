/*
 * Declares the view callbacks for the nearby store list: one page of stores with the total count,
 * tagged with the refresh flag, or an error.
 */
package app.zalletix.view.found;

import app.zalletix.model.javabean.found.SubbranchInfoBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import java.util.List;

/**
 * 附近门店列表: callbacks of MoreSubbranchPresenter.
 */
public interface MoreSubbranchContract {

    interface View extends MvpView {
        void getStoreListByLocation(boolean isRefresh, List<SubbranchInfoBean> subbranchInfoBeanList, int total);
        void onError();
    }
}
