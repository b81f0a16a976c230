/*
 * Loads the paged list of stores that offer self pick-up and reports the parsed results to an
 * OnStorePickListCallBack. One shared instance, created on first use, is reached through
 * getInstance, and it keeps the total from the latest successful response for getTotal. isFirst
 * and pageIndex are handed back in the callbacks, so the caller can tell a first load from later
 * pages and see which page failed.
 */
package app.zalletix.model.modelWork.logistics;

import android.app.Activity;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.logstics.StoreSelfPickUpBean;

import com.sylarix.androidframe.common.javabean.BaseRequestErrorBean;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

public class SelfPickUpWorkImpl implements SelfPickUpWork {
    /**
     * volatile makes the double-checked lock in getInstance publish a fully constructed object to
     * other threads.
     */
    private static volatile SelfPickUpWorkImpl instance = null;
    /**
     * Every successful response overwrites this, and since the instance is shared, all callers see
     * the latest value.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    public static SelfPickUpWorkImpl getInstance() {
        if (instance == null) {
            synchronized (SelfPickUpWorkImpl.class) {
                if (instance == null) {
                    instance = new SelfPickUpWorkImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void getStorePickList(final boolean isFirst, Activity activity, int customerId, String storeId, double longitude, double latitude, final int pageIndex, int pageSize, final OnStorePickListCallBack callBack) {

        // All numeric arguments are sent as text; for example, pageIndex 2 becomes "2" and
        // latitude 31.2 becomes "31.2".
        RequestApi.getInstance().getStorePickList(String.valueOf(customerId), storeId, String.valueOf(longitude), String.valueOf(latitude), String.valueOf(pageIndex), String.valueOf(pageSize), new StandardCallback(activity) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                total = analysis.getIntFromResult("total");
                List<StoreSelfPickUpBean> list = JsonAnalysis.getInstance().listFromJson(analysis.getStringFromResult("storeList"),StoreSelfPickUpBean.class);

                callBack.getStorePickListDataSuccess(isFirst, list,total );

            }

            @Override
            public void onError(int type) {
                // Only TYPE_VOLLEY_ERROR reaches the callback, with the text from getErrorToast();
                // other error types produce no callback.
                if (type == TYPE_VOLLEY_ERROR) callBack.getnStorePickListDataFail(getErrorToast(), pageIndex);
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                BaseRequestErrorBean errorBean = new BaseRequestErrorBean();
                errorBean.setErrorType(1);
                errorBean.setDataRequestErrorMessage(baseAnalysis.msg());
                // The server's message is forwarded together with the index of the page that
                // failed.
                callBack.getnStorePickListDataFail(baseAnalysis.msg(), pageIndex);
            }
        });
    }
}
