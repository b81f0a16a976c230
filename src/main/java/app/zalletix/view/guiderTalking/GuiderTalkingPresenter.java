/*
 * Issues the guider screen's network requests through RequestApi and forwards the results to the
 * attached GuiderTalkingContract.View: store sales, a paged list of guider dynamics, and praise
 * submission. Paging state lives in the base presenter. A refresh resets it, and each successful
 * dynamics response advances it, so calls must run one after another for pages to stay in order.
 * Errors from the first two requests call the view's onError, while praise errors are ignored.
 */
package app.zalletix.view.guiderTalking;

import android.content.Context;
import android.text.TextUtils;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.guiderTalking.GuiderTalkingListBean;
import app.zalletix.sdk.IM.IMContactInfoHelper;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class GuiderTalkingPresenter extends MvpBasePresenter<GuiderTalkingContract.View> {
    // never assigned, so the store sale request is made without a context
    private Context context;

    public GuiderTalkingPresenter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Uses the customer's own store id when guideId equals the customer's guider id. Otherwise it
     * takes the store id of the first entry in the current guider info list, so that list must be
     * non-empty here.
     */
    public void getStoreSaleInfoList(String guideId, double longitude, double latitude, String currentCity) {
        RequestApi.getInstance().getStoreSaleInfoList("" + Constants.getCustomerId(),
                TextUtils.equals(guideId, "" + Constants.cust.getGuiderId()) ? "" + Constants.cust.getStoreId() : IMContactInfoHelper.getInstance().getCurrentGuiderInfo().get(0).getmStoreId(),
                "1",
                "20", longitude, latitude, currentCity,
                new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        getView().getStoreSaleInfoList(analysis);
                    }

                    @Override
                    public void onError(int errorType) {
                        getView().onError();
                    }
                });
    }

    public void getNewGuiderInfo(final boolean isRefresh, String guiderId) {
        if (isRefresh) {
            resetPage();
        }
        // BaseParser parses the guider id string to an int. The page index read here is the value
        // before this response's addPage.
        RequestApi.getInstance().getNewGuiderInfo(Constants.getCustomerId(), BaseParser.parseInt(guiderId), getIndexPage(), new StandardCallback(mContext) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {

                // The page advances only on a successful response, so after a failed load the next
                // call asks for the same page index again.
                addPage();

                GuiderTalkingListBean guiderTalkingListBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), GuiderTalkingListBean.class);
                getView().getNewGuiderInfo(isRefresh, guiderTalkingListBean);
            }

            @Override
            public void onError(int errorType) {
                getView().onError();
            }
        });
    }

    public void submitDynamicPraise(String dynamicId, int praiseType) {
        RequestApi.getInstance().submitDynamicPraise("" + Constants.getCustomerId(), dynamicId, praiseType, new StandardCallback(mContext) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // The view is notified only when the server reports success. Both a failed result
                // and onError leave the view unnotified, so the praise state it shows is not
                // changed here.
                if (analysis.success()) {
                    getView().submitDynamicPraise();
                }
            }

            @Override
            public void onError(int errorType) {
            }
        });
    }


    @Override
    public void destroy() {

    }
}
