/*
 * View callbacks for the home template: tabs loaded or failed, stores the customer may switch to,
 * a store-switch result, and the default delivery address with city code and string coordinates.
 */
package app.zalletix.view.homepage.custompage;

import app.zalletix.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.model.javabean.homepage.SwitchStoreListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

/**
 * 首页: callbacks of CustomFragmentPresenter.
 */
public interface CustomFragmentContract {

    interface View extends MvpView {
        void getDataSuccess(TemplateTabListBean data);
        void getDataError();
        void getEnableSwitchStoreListSuccess(SwitchStoreListBean listBean);
        void switchStoreSuccess(BaseAnalysis baseAnalysis);
        void getDefaultDeliverySuccess(String address, String cityCode, String longitude, String latitude);
    }
}
