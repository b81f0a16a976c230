/*
 * Requests one page of sale entries for a store and hands the parsed result to the attached view.
 * Paging state lives in the presenter's base class. A refresh resets it, the request sends the
 * current index and size, and each successful response advances the index. Errors that carry a
 * numeric type go to the view's onError, while errors that carry a response body use
 * StandardCallback's own handling.
 */
package app.zalletix.view.found;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.found.NewSubbranchInfoBean;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class SubbranchInfoPresenter extends MvpBasePresenter<SubbranchInfoContract.View> {

    private Context mContext;

    public SubbranchInfoPresenter(Context context) {
        super(context);
        mContext = context;
    }


    /**
     * Longitude and latitude arrive as strings and are turned into doubles with BaseParser before
     * sending. The customer id and paging values are sent as strings.
     */
    public void getStoreSaleInfoList(final boolean isRefresh, String storeId, String longitude, String latitude, String currentCity) {
        if (isRefresh) {
            resetPage();
        }
        RequestApi.getInstance().getStoreSaleInfoList("" + Constants.getCustomerId(), storeId,
                "" + getIndexPage(), "" + getPageSize(), BaseParser.parseDouble(longitude), BaseParser.parseDouble(latitude), currentCity, new StandardCallback(mContext, true, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // The page index moves forward as soon as a response arrives, so the next
                        // call without refresh asks for the following page.
                        addPage();
                        NewSubbranchInfoBean subBranchInfoModel = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), NewSubbranchInfoBean.class);
                        // isRefresh is final so this callback can capture it and pass it to the
                        // view along with the parsed bean.
                        getView().showSubbranchInfoData(isRefresh, subBranchInfoModel);
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                    }

                    @Override
                    public void onError(int errorType) {
                        getView().onError();
                    }
                });


    }


    @Override
    public void destroy() {

    }
}
