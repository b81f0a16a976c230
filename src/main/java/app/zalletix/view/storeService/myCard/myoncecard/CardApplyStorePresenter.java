/*
 * Loads one page of stores for a card and service through RequestApi and reports the outcome to
 * the view. A refresh resets the page counter first. A successful answer advances the counter,
 * parses the result into CardApplyStoreBean and passes it to the view, and the error callbacks
 * report a failure.
 */
package app.zalletix.view.storeService.myCard.myoncecard;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.storeService.CardApplyStoreBean;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class CardApplyStorePresenter extends MvpBasePresenter<CardApplyStoreContract.View> {



    public CardApplyStorePresenter(Context context) {
        super(context);
    }



    public void getStoreListByCard(final boolean isRefresh, String cardId, String serviceId, Double longitude, Double latitude){
        if (isRefresh) {
            resetPage();
        }
        // The page index and page size are sent as strings built from the presenter's current
        // counters.
        RequestApi.getInstance().getStoreListByCard(cardId,longitude,latitude,serviceId, "" + getIndexPage(), "" + getPageSize(), new StandardCallback(mContext, true) {
            @Override
            public void onError(int type) {
                // Only the TYPE_VOLLEY_ERROR type reaches the view here; other types end in this
                // callback without calling it.
                if (type == TYPE_VOLLEY_ERROR) {
                    getView().getStoreListByCardFail(isRefresh);
                }
            }

            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // The page advances before parsing, so the next load-more asks for the following
                // page.
                addPage();
                CardApplyStoreBean bean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), CardApplyStoreBean.class);
                getView().getStoreListByCardSuccess(isRefresh,bean);
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                getView().getStoreListByCardFail(isRefresh);
            }
        });
    }

    @Override
    public void destroy() {

    }
}
