/*
 * Loads one page of store hot news from one of two server endpoints and hands the parsed result to
 * the view. A refresh resets the page index first, and the index only advances after a successful
 * response, so a failed request retries the same page next time. The refresh flag is echoed back
 * to the view so it can replace or append rows.
 */
package app.zalletix.view.homepage.storehotnews;

import android.content.Context;
import android.support.annotation.NonNull;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.homepage.StoreHotNewsBean;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

/**
 * 门店热讯presenter
 */
public class StoreHotNewsPresenter extends MvpBasePresenter<StoreHotNewsContract.View> {
    private static final int LOAD_ALL = 0;
    private static final int LOAD_STORE = 1;
    private Context mContext;

    public StoreHotNewsPresenter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Requests the store activity list for the logged-in customer's business; Constants.cust must
     * be non-null, since its business id is read here.
     */
    public void getActiveInformationList(final boolean pIsLoadByRefresh) {
        if (pIsLoadByRefresh) {
            resetPage();
        }

        RequestApi.getInstance().getActiveInfomationList(Constants.getCustomerId(), Constants.cust.getBusinessId(),
                getIndexPage(), LOAD_ALL, new StandardCallback(mContext) {
                    @Override
                    public void onError(int type) {
                        // Only network-level errors of TYPE_VOLLEY_ERROR are reported, with a null
                        // analysis; other error types do not reach the view.
                        if (type == TYPE_VOLLEY_ERROR) getView().getHotNewsDataError(null);
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        getView().getHotNewsDataError(baseAnalysis);
                    }

                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        // Advancing before parsing means the page counts as loaded even if the
                        // parsed bean is null.
                        addPage();
                        StoreHotNewsBean storeHotNewsBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), StoreHotNewsBean.class);
                        getView().getHotNewsDataSuccess(pIsLoadByRefresh, storeHotNewsBean);
                    }
                });
    }

    /**
     * Unlike the activity list, this request sends the page index and page size as strings, along
     * with the module id and type from the launching intent.
     */
    public void getModularArticleList(final boolean pIsLoadByRefresh, @NonNull String pModularId, @NonNull String pModularType) {
        if (pIsLoadByRefresh) {
            resetPage();
        }

        RequestApi.getInstance().getModularArticleList(Constants.getCustomerId(), pModularId, pModularType,
                String.valueOf(getIndexPage()), String.valueOf(getPageSize()), new StandardCallback(mContext) {

                    @Override
                    public void onError(int type) {
                        if (type == TYPE_VOLLEY_ERROR) getView().getHotNewsDataError(null);
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        getView().getHotNewsDataError(baseAnalysis);
                    }

                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        addPage();
                        StoreHotNewsBean storeHotNewsBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), StoreHotNewsBean.class);
                        getView().getHotNewsDataSuccess(pIsLoadByRefresh, storeHotNewsBean);
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
