/*
 * Loads the promotion's goods list page by page for the current customer, using the paging
 * counters of the base presenter. A refresh resets the page first. Success advances the page and
 * passes the parsed bean to the view. Both failure paths report to the view with the same refresh
 * flag.
 */
package app.zalletix.view.homepage;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.homepage.NYuanOptionalListBean;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class NYuanOptionalPresenter extends MvpBasePresenter<NYuanOptionalContract.View> {

    public NYuanOptionalPresenter(Context mContext) {
        super(mContext);
    }

    public void getNYuanOptionalList(String promotionId, boolean isRefresh) {
        if (isRefresh) {
            // Reset happens before the request so that getIndexPage returns the first page.
            resetPage();
        }
        RequestApi.getInstance().getNYuanOptionalList(String.valueOf(Constants.getCustomerId()), promotionId, getIndexPage(), getPageSize(), new StandardCallback(mContext,false) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // The page advances only here, so a failed request leaves the counter unchanged
                // and the next call asks for the same page.
                addPage();
                NYuanOptionalListBean bean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), NYuanOptionalListBean.class);
                getView().getNYuanOptionalListSuccess(isRefresh, bean);
            }

            @Override
            public void onError(int statusCode) {
                // A status-code failure has no body, so both the message and the bean are null.
                getView().getNYuanOptionalListFail(isRefresh, null, null);
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                // The base handling runs first. The error body is then still parsed, so the view
                // gets the message and any list data the response carried.
                super.onError(baseAnalysis);
                NYuanOptionalListBean bean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), NYuanOptionalListBean.class);
                getView().getNYuanOptionalListFail(isRefresh, baseAnalysis.msg(), bean);
            }
        });
    }

    @Override
    public void destroy() {

    }
}
