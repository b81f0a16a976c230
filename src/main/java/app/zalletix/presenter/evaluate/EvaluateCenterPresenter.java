/*
 * Fetches the customer's order evaluations one page at a time, filtered by a state value. The
 * result is parsed to OrderEvaluateList and handed to the view. The paging counters come from the
 * base presenter: a refresh resets them, and only a successful response moves them forward.
 */
package app.zalletix.presenter.evaluate;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.evaluate.OrderEvaluateList;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class EvaluateCenterPresenter extends MvpBasePresenter<EvaluateCenterContract.View> {

    public EvaluateCenterPresenter(Context context) {
        super(context);
    }

    public void getItemOrderEvaluationList(final boolean isRefresh, int state) {
        if (isRefresh) resetPage();
        // The customer id is turned into a string by concatenation, and the page size and index
        // come from the base presenter.
        RequestApi.getInstance().getItemOrderEvaluationList(Constants.getCustomerId() + "", state, getPageSize(), getIndexPage(), new StandardCallback(mContext) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                addPage();
                OrderEvaluateList orderEvaluateList = JsonAnalysis.getInstance().fromJson(analysis.getResult(), OrderEvaluateList.class);
                getView().getItemOrderEvaluationListFinish(isRefresh,orderEvaluateList);
            }

            @Override
            public void onError(int errorCode) {
                // Only this error path calls the view's failure method, passing the isRefresh
                // flag.
                getView().getItemOrderEvaluationListFail(isRefresh);
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                // An error reported in a parsed response goes only to the standard callback's own
                // handling. The view is not notified here.
                super.onError(baseAnalysis);
            }
        });
    }

    @Override
    public void destroy() {

    }
}
