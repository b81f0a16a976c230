/*
 * Loads pages of branches for a given location and hands them to the view. A refresh first resets
 * the paging. Each call then requests the current page and page size for the current customer and
 * business. On success it parses the list field of the result, passes it to the view together with
 * the total, and advances the page. Parse and network failures reach the view as onError.
 */
package app.zalletix.view.found;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.found.SubbranchInfoBean;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

public class MoreSubbranchPresenter extends MvpBasePresenter<MoreSubbranchContract.View> {

    private Context mContext;

    public MoreSubbranchPresenter(Context context) {
        super(context);
        this.mContext = context;
    }

    public void getStoreListByLocation(final boolean isRefresh, String longitude , String latitude, String currentCity) {
        if (isRefresh) {
            // Resetting before the request means a refresh always asks for the first page, while
            // load-more keeps the page left by the last success.
            resetPage();
        }

        RequestApi.getInstance().getStoreListByLocation(Constants.getCustomerId(), Constants.cust.getBusinessId(), longitude + "", latitude+"", currentCity, getIndexPage(), getPageSize(), new StandardCallback(mContext) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                try {
                    // The page advances only after the result has been parsed and shown, so a
                    // failure keeps the same page for the next request.
                    List<SubbranchInfoBean> subbranchInfoBeanList = JsonAnalysis.getInstance().listFromJson(analysis.getStringFromResult("list"), SubbranchInfoBean.class);
                    getView().getStoreListByLocation(isRefresh,subbranchInfoBeanList, analysis.getTotal());
                    addPage();
                } catch (Exception e) {
                    // Parse or view exceptions are logged and reported to the view through onError.
                    e.printStackTrace();
                    getView().onError();
                }
            }

            @Override
            public void onError(int type) {
                // The error type is not inspected, so the view handles every failure the same way.
                getView().onError();
            }
        });
    }

    @Override
    public void destroy() {

    }
}
