/*
 * Declares the takeaway category page's view callbacks: the whole category tree loaded, one
 * level's data loaded (with whether a refresh triggered it), or that load failed.
 */
package app.zalletix.view.classification.takeaway;

import app.zalletix.model.javabean.productList.GoodsClassBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

/**
 * 外卖分类页: callbacks of TakeAwayPresenter.
 */
public interface TakeAwayContract {

    interface View extends MvpView {
        void loadAllTakeAwayItemSuccess(GoodsClassBean pGoodsClassBean);
        void loadSpecialLevelDataSuccess(boolean isLoadByRefresh, BaseAnalysis analysis);
        void loadSpecialLevelDataFail();
    }
}
