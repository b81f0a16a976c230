/*
 * Declares the view callbacks for one store's detail: the loaded detail bean with its refresh
 * flag, or an error.
 */
package app.zalletix.view.found;

import app.zalletix.model.javabean.found.NewSubbranchInfoBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 门店详情: callbacks of SubbranchInfoPresenter.
 */
public interface SubbranchInfoContract {

    interface View extends MvpView {
        void showSubbranchInfoData(boolean isRefresh, NewSubbranchInfoBean subbranchInfoBean);
        void onError();
    }
}
