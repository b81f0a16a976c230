/*
 * Loads system messages page by page and clears them for the current customer, reporting results
 * to the MsgCenterContract.View. Page state comes from the base presenter. A refresh resets it
 * before the request, and a successful response advances it after the rows are handed to the view.
 */
package app.zalletix.view.message;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.message.MySysmessageInfoBean;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

public class MsgCenterPresenter extends MvpBasePresenter<MsgCenterContract.View> {

    public MsgCenterPresenter(Context context) {
        super(context);
    }


    public void getMsgList(final boolean isRefresh) {
        if (isRefresh){
            resetPage();
        }
        // Customer and business ids are sent as strings, with an empty third argument, the current
        // page index and the page size.
        RequestApi.getInstance().getCustomerMessageList("" + Constants.getCustomerId(),
                "" + Constants.cust.getBusinessId(), "", getIndexPage(), getPageSize(), new StandardCallback(mContext, true, true) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        List<MySysmessageInfoBean> msgList = JsonAnalysis.getInstance().listFromJson(baseAnalysis.getStringFromResult("easyMessages"), MySysmessageInfoBean.class);
                        getView().getMsgList(msgList,baseAnalysis.getTotal(),isRefresh);
                        // The page advances only after a successful parse and delivery, so a
                        // failed next-page request retries the same page next time.
                        addPage();
                    }

                    @Override
                    public void onError(int type) {
                        // Only errors of type TYPE_VOLLEY_ERROR reach the view; other error types
                        // produce no view call here.
                        if (type == TYPE_VOLLEY_ERROR) {
                            getView().onRequestError(getErrorToast());
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        getView().onRequestError(baseAnalysis.msg());
                    }
                });
    }

    public void deleteMsg() {
        // Deletes with a second argument of 0 for the current customer id; the view is told of
        // success only when analysis.success() is true.
        RequestApi.getInstance().deleteCustomerMessage("" + Constants.getCustomerId(), 0, new StandardCallback(mContext, true, true) {

            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                if (analysis.success()) {
                    getView().deleteSuccess();
                }
            }

            @Override
            public void onError(int type) {

            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                getView().deleteFail();
                getView().onRequestError(baseAnalysis.msg());
            }
        });
    }

    @Override
    public void destroy() {

    }
}
