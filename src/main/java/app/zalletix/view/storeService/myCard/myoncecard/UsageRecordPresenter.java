/*
 * Fetches one page of a card's consumption list and reports it to UsageRecordContract.View,
 * passing isRefresh back so the view knows whether to replace or append. A refresh resets the page
 * counter first. The counter advances only in onResult, so after a failed request the next
 * load-more asks for the same page again. Page index and page size come from the base presenter
 * and are sent as strings.
 */
package app.zalletix.view.storeService.myCard.myoncecard;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.storeService.UsageRecordBean;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class UsageRecordPresenter extends MvpBasePresenter<UsageRecordContract.View> {

    public UsageRecordPresenter(Context context) {
        super(context);
    }

    public void getCustomerCardConsumptionList(final boolean isRefresh, String cardNo) {
        if (isRefresh) {
            resetPage();
        }
        RequestApi.getInstance().getCustomerCardConsumptionList(cardNo,
                getIndexPage() + "",
                getPageSize() + "",
                new StandardCallback(mContext, true) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // Advancing before parsing means a reply that reaches onResult moves the
                        // counter on, even if its list turns out empty.
                        addPage();
                        UsageRecordBean bean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), UsageRecordBean.class);
                        getView().getCustomerCardConsumptionListSuccess(isRefresh, bean);
                    }

                    @Override
                    public void onError(int errorCode) {
                        // Only TYPE_VOLLEY_ERROR is reported as a failure; other numeric codes end
                        // here without a view callback.
                        if (errorCode == TYPE_VOLLEY_ERROR) {
                            getView().getCustomerCardConsumptionListFail(isRefresh);
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        getView().getCustomerCardConsumptionListFail(isRefresh);
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
