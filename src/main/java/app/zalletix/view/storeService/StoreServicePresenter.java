/*
 * Fetches service categories and a paged list of service zones for the current customer through
 * RequestApi, parses each JSON result into a bean and hands it to the attached view. Paging state
 * (resetPage, getIndexPage, setIndexPage, getPageSize) lives in MvpBasePresenter.
 * getServiceZoneList resets it on a refresh and advances it only after a successful answer. Errors
 * from the category request reach no one. Errors from the zone request reach the view's onError
 * only in the two cases handled below.
 */
package app.zalletix.view.storeService;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.model.javabean.storeService.StoreServiceListBean;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.HashMap;
import java.util.Map;

public class StoreServicePresenter extends MvpBasePresenter<StoreServiceContract.View> {

    /**
     * Kept only to build each StandardCallback, which takes a Context.
     */
    private Context mContext;

    public StoreServicePresenter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void destroy() {

    }

    public void getServiceCategoryList() {
        Map<String, String> params = new HashMap<>();
        // Concatenating with an empty string turns whatever getCustomerId returns into the String
        // that the map needs.
        params.put("CustomerId", "" + Constants.getCustomerId());
        RequestApi.getInstance().getServiceCategoryList(params, new StandardCallback(mContext) {
            @Override
            public void onResult(BaseAnalysis result) throws Exception {
                GoodsClassBean goodsClassBean = JsonAnalysis.getInstance().fromJson(result.getResult(), GoodsClassBean.class);
                getView().getServiceCategoryList(goodsClassBean);
            }

            @Override
            public void onError(int msgCode) {

            }
        });
    }

    public void getServiceZoneList(final boolean isRefresh, String categoryId) {
        if (isRefresh) {
            // The reset has to come before getIndexPage, so that a refresh asks for the first page
            // and not the next one.
            resetPage();
        }
        Map<String, String> params = new HashMap<>();
        params.put("CustomerId", String.valueOf(Constants.getCustomerId()));
        params.put("CategoryId", categoryId);
        // Held in a final local so the anonymous callback can use it. The callback then advances
        // from the index that was actually sent, not from the presenter's current index.
        final int pageIndex = getIndexPage();
        params.put("PageIndex", "" + pageIndex);
        params.put("PageSize", "" + getPageSize());

        RequestApi.getInstance().getServiceZoneList(params, new StandardCallback(mContext) {
            @Override
            public void onResult(BaseAnalysis result) throws Exception {
                StoreServiceListBean storeServiceListBean = JsonAnalysis.getInstance().fromJson(result.getResult(), StoreServiceListBean.class);
                // The view receives the data before the page index moves on.
                getView().getServiceZoneList(isRefresh, storeServiceListBean);
                // The page after the one answered, so the two first-page requests made at start
                // do not skip a page.
                setIndexPage(pageIndex + 1);
            }

            @Override
            public void onError(int msgCode) {
                if (msgCode == TYPE_VOLLEY_ERROR) {
                    getView().onError();
                }
            }

            @Override
            public void onError(BaseAnalysis result) {
                super.onError(result);
                // The view's onError is called only when the result reports error code one (or, in
                // onError(int), on a network failure). Any other error gets only the base handling
                // from super.
                if (result.isErrorCodeOne()) {
                    getView().onError();
                }
            }
        });
    }
}
