/*
 * Fetches one page of a product's evaluations and hands the parsed result, or the failure status,
 * back to the view along with the caller's isRefresh and isFirstIn flags.
 */
package app.zalletix.view.evaluate;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.evaluate.ProEvalutionListBean;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class ProEvalutionListPresenter extends MvpBasePresenter<ProEvalutionListContract.View> {
    public ProEvalutionListPresenter(Context context) {
        super(context);
    }
    @Override
    public void destroy() {

    }

    public void getItemEvaluationList(final boolean isRefresh, final boolean isFirstIn, String localItemId, String evaluationType) {
        if (isRefresh) {
            // A refresh starts over from the first page; a load-more keeps the current index.
            resetPage();
        }

        // Page index and size go out as strings, read from the base presenter's paging state.
        RequestApi.getInstance().getItemEvaluationList("" + getIndexPage(), "" + getPageSize(), localItemId,evaluationType,new StandardCallback(mContext,true) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // The page advances only on a successful answer, before parsing, so a failed
                // request asks for the same page next time.
                addPage();
                ProEvalutionListBean bean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), ProEvalutionListBean.class);
                getView().getItemEvaluationListSuccess(isRefresh,isFirstIn,bean);
            }

            @Override
            public void onError(int type) {
                getView().getItemEvaluationListFail(isRefresh, String.valueOf(type));
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                // Both error paths report to getItemEvaluationListFail; this one passes the server
                // status after the base callback's own handling.
                super.onError(baseAnalysis);
                getView().getItemEvaluationListFail(isRefresh,baseAnalysis.getStatus());
            }
        });
    }
}
