/*
 * Declares the two callbacks the store hot news presenter uses to hand a parsed page, or a
 * failure, back to its view.
 */
package app.zalletix.view.homepage.storehotnews;

import app.zalletix.model.javabean.homepage.StoreHotNewsBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

/**
 * 门店热讯契约
 */
public interface StoreHotNewsContract {

    interface View extends MvpView{

        void getHotNewsDataSuccess(boolean pIsLoadByRefresh, StoreHotNewsBean pStoreHotNewsBean);

        void getHotNewsDataError(BaseAnalysis pBaseAnalysis);
    }
}
