/*
 * Reports a promotion load to the screen: the result and whether a refresh started it, or the
 * failed response's analysis.
 */
package app.zalletix.view.promotion;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

/**
 * 促销活动商品: callbacks of DiscountPromotionPresenter.
 */
public interface DiscountPromotionContract {

    interface View extends MvpView {
        void getPromotionDataSuccess(boolean pIsLoadByRefresh, DiscountPromotionBean pResult);
        void getPromotionDataFail(BaseAnalysis pBaseAnalysis);
    }
}
