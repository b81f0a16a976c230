/*
 * Requests one page of once-cards for a module and the current customer, and hands the parsed bean
 * or the failure to the view. The page index is reset at the start of a refresh and advanced only
 * after a successful response. A failed load-more therefore asks for the same page again on the
 * next try.
 */
package app.zalletix.view.product.productList;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customizedView.OnceCardMoreBean;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class OnceCardMorePresenter extends MvpBasePresenter<OnceCardMoreContract.View> {
    public OnceCardMorePresenter(Context context) {
        super(context);
    }

    public void getOnceCardList(final boolean isRefresh, int modularId) {
        // A refresh goes back to the first page before the index is read for the request.
        if (isRefresh) {
            resetPage();
        }
        RequestApi.getInstance().getOnceCardList(Constants.getCustomerId(),
                String.valueOf(modularId),
                String.valueOf(getIndexPage()),
                String.valueOf(getPageSize()),
                new StandardCallback(mContext) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        OnceCardMoreBean onceCardMoreBean = JsonAnalysis.getInstance()
                                .fromJson(baseAnalysis.getResult(), OnceCardMoreBean.class);
                        // The view is given the result before addPage runs, so a page is counted
                        // only after its data has been delivered.
                        getView().getCardListFinish(isRefresh, onceCardMoreBean);
                        addPage();
                    }

                    @Override
                    public void onError(int statusCode) {
                        // Only TYPE_VOLLEY_ERROR codes reach the view, passed with a null
                        // analysis. Other codes leave the refresh indicator as it is.
                        if (statusCode == TYPE_VOLLEY_ERROR) getView().getCardListError(null);
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // The default error handling in StandardCallback runs before the view is
                        // told.
                        super.onError(baseAnalysis);
                        getView().getCardListError(baseAnalysis);
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
