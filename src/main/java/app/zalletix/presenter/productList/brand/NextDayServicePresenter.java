/*
 * Requests the next-day service item list through the RequestApi singleton, adding the customer
 * and store ids from Constants to the caller's paging, sorting, category, keyword and region
 * arguments. A successful result is parsed into a NextDayServiceBean for loadDataCommon. A failure
 * carrying a status is turned into an error type for loadDataError.
 */
package app.zalletix.presenter.productList.brand;

import android.app.Activity;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productList.NextDayServiceBean;
import app.zalletix.view.productList.IBaseView;

import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class NextDayServicePresenter {

    private Activity context;
    private IBaseView mView;

    public NextDayServicePresenter(Activity context,IBaseView mView) {
        this.context = context;
        this.mView = mView;
    }

    public void getNextDayServiceItemList(String pageIndex,String pageSize,String orderType,String orderTypeIndex,String jsonItemCategoryId,String keyWord,String regionCode){
        // Concatenating with "" turns the customer id into a string. Constants.cust must be set
        // before this call.
        RequestApi.getInstance().getNextDayServiceItemList("" + Constants.getCustomerId(),pageIndex, pageSize, orderType,orderTypeIndex, Constants.cust.getStoreId(), jsonItemCategoryId, keyWord,regionCode,new StandardCallback(context,false,false) {
            // This callback is empty; only onError(BaseAnalysis) reaches the view.
            @Override
            public void onError(int type) {

            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                // status codes are mapped to the view's error types
                if ("001".equals(baseAnalysis.getStatus())) {
                    mView.loadDataError(null,1);
                }else if("002".equals(baseAnalysis.getStatus())) {
                    mView.loadDataError(null,2);
                }else {
                    mView.loadDataError(null,0);
                }
            }

            @Override
            public void onResult(BaseAnalysis baseResult) throws Exception {
                // The whole result is parsed into one NextDayServiceBean.
                NextDayServiceBean nextDayServiceBean = JsonAnalysis.getInstance().fromJson(baseResult.getResult(),NextDayServiceBean.class);
                mView.loadDataCommon(nextDayServiceBean);
            }
        });

    }
}
