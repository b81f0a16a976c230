/*
 * Loads one page of a brand's goods list for the view. On refresh the page counter is reset before
 * the request reads it. On success the page advances, the result is parsed into a BrandAreaBean
 * and handed to the view with the refresh flag. Server errors show the message as a toast and an
 * error.
 */
package app.zalletix.view.product.productArea.brand;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productDetail.BrandAreaBean;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class BrandAreaPresenter extends MvpBasePresenter<BrandAreaContract.View> {
    private Context context;
    public BrandAreaPresenter(Context context) {
        super(context);
        this.context = context;
    }

    public void getBrandAreaData(final boolean isRefresh, String brandId, int orderType, int orderTypeIndex, String jsonItemCategoryId) {
        // The reset must come before getIndexPage so a refresh requests the first page.
        if (isRefresh) resetPage();
        RequestApi.getInstance().getBrandItemList("" + brandId, "" + Constants.getCustomerId(), getIndexPage(),
                getPageSize(), orderType, orderTypeIndex, jsonItemCategoryId, new StandardCallback(context) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        // The page advances only on success, so a failed request retries the same
                        // page index.
                        addPage();
                        BrandAreaBean brandAreaBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), BrandAreaBean.class);
                        getView().getBranAreaData(isRefresh, brandAreaBean);
                    }

                    @Override
                    public void onError(int type) {
                        // Only TYPE_VOLLEY_ERROR reaches the view; other error types are ignored
                        // here.
                        if (type == TYPE_VOLLEY_ERROR) getView().error(getErrorToast());
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        getView().showToast(baseAnalysis.msg());
                        getView().error(baseAnalysis.msg());
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
