/*
 * Pairs the category list view's callbacks with the model's two requests. The view gets a page of
 * goods with its refresh flag, the brand list for the filter drawer, or one error. Both requests
 * return an Observable of the raw String response.
 */
package app.zalletix.view.product.productList.goodsCategoryLevel;

import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.productList.GoodsAllBrandBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import java.util.List;
import rx.Observable;

/**
 * 分类商品列表页: the view of NewGoodsCategoryLevelFragmentPresenter and the requests of NewCategoryLevelFragmentModel.
 */
public interface NewGoodsCategoryLevelFragmentContract {

    interface View extends MvpView {
        void getTabDataSuccess(boolean pIsRefresh, List<GoodsBean> pDataList);
        void getDrawerBrandDataSuccess(List<GoodsAllBrandBean> bean);
        void getDataError();
    }

    interface Model {
        /**
         * The page, size, order and filter arguments pass straight through to the request; brand
         * and category filters each arrive as a single string.
         */
        Observable<String> getChildFragmentData(int indexPage, int pageSize, int orderType, int finalOrderTypeIndex,
                                                String jsonBrandId, String jsonItemCategoryId, int categoryType, String categoryTagId);

        Observable<String> getItemBrandFilterList(String categoryType, String categoryLevelId);
    }
}
