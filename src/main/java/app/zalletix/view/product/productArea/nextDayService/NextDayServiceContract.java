/*
 * Declares how the next-day view receives a page of items flagged as refresh or append, a
 * statistics response, and an error whose int type the implementer interprets.
 */
package app.zalletix.view.product.productArea.nextDayService;

import app.zalletix.model.javabean.productList.NextDayServiceBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

/**
 * 次日达专区: callbacks of NewNextDayServicePresenter.
 */
public interface NextDayServiceContract {

    interface View extends MvpView {
        void getNextDayServiceItemList(boolean isRefresh, NextDayServiceBean nextDayServiceBean);
        void getNextDayServiceStatistics(BaseAnalysis analysis);
        void onError(int type);
    }
}
