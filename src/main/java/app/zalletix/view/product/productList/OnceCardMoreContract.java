/*
 * Declares the view side of the card list: a page delivered with a refresh flag, or the failing
 * response passed whole for the view to report.
 */
package app.zalletix.view.product.productList;

import app.zalletix.model.javabean.customizedView.OnceCardMoreBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

/**
 * 次卡更多: callbacks of OnceCardMorePresenter.
 */
public interface OnceCardMoreContract {

    interface View extends MvpView {
        void getCardListFinish(boolean isRefresh, OnceCardMoreBean onceCardMoreBean);
        void getCardListError(BaseAnalysis baseAnalysis);
    }
}
