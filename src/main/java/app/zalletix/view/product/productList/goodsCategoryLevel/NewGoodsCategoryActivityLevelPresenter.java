/*
 * Loads the category filter data for the category-level activity and hands it to the attached
 * view: on success the whole result is parsed into a GoodsClassBean, and on a server error the
 * BaseAnalysis is passed on.
 */
package app.zalletix.view.product.productList.goodsCategoryLevel;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.productList.GoodsClassBean;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class NewGoodsCategoryActivityLevelPresenter extends MvpBasePresenter<NewGoodsCategoryLevelActivityContract.View> {
    public NewGoodsCategoryActivityLevelPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * @param pCategoryCode   商品分类编码
     * @param categoryTagId   商品分类标签编码
     */
    public void getAllChildFragmentData(Context pContext, int pCustomerId,String pCategoryCode,String categoryTagId, String pCategoryLevelId) {
        // The callback is built with the caller's pContext rather than the presenter's own
        // context.
        RequestApi.getInstance().getItemCategoryFilterList(pCustomerId, pCategoryCode, categoryTagId, pCategoryLevelId,
                new StandardCallback(pContext) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) {
                        GoodsClassBean goodsClassBean=JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(),GoodsClassBean.class);
                        getView().getChildFragmentDataSuccess(goodsClassBean);
                    }

                    // Failures that arrive only as a numeric type are dropped here, so the view
                    // gets neither a success nor an error call for them.
                    @Override
                    public void onError(int type) {

                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // super runs first so StandardCallback's own error handling happens before
                        // the view is told.
                        super.onError(baseAnalysis);
                        getView().getChildFragmentDataError(baseAnalysis);
                    }
                });
    }
}
