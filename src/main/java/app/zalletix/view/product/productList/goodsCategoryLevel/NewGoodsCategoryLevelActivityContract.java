/*
 * Declares what the category page view gets back when it asks for its child-fragment data: the
 * parsed GoodsClassBean, or the failing response.
 */
package app.zalletix.view.product.productList.goodsCategoryLevel;

import app.zalletix.model.javabean.productList.GoodsClassBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

/**
 * 分类商品页: callbacks of NewGoodsCategoryActivityLevelPresenter.
 */
public interface NewGoodsCategoryLevelActivityContract {

    interface View extends MvpView {
        void getChildFragmentDataSuccess(GoodsClassBean pGoodsClassBean);
        void getChildFragmentDataError(BaseAnalysis baseAnalysis);
    }
}
