/*
 * Loads the quick-delivery item list through the SpeedinessModelWork singleton and passes the
 * parsed SpeedinessBean or an error type to an IBaseView. The customer and store ids come from
 * Constants, and the caller supplies paging, sorting, category and keyword. No region code is
 * sent. Status handling matches the next-day list: the status codes "001" and "002" become
 * specific error types, and anything else becomes 0.
 */
package app.zalletix.presenter.productList.brand;

import android.app.Activity;

import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.model.modelWork.productList.produceArea.SpeedinessModelWork;
import app.zalletix.view.productList.IBaseView;

import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class SpeedinessPresenter {
    private Activity context;
    private IBaseView view;

    private final SpeedinessModelWork modelWork;

    public SpeedinessPresenter(Activity context, IBaseView view) {
        this.context = context;
        this.view = view;
        // The model is fetched once through getInsetance and kept in a final field.
        modelWork = SpeedinessModelWork.getInsetance();
    }

    public void getQuickDeliveryItemList(String pageIndex, String pageSize, String orderType, String orderTypeIndex, String jsonItemCategoryId, String keyWord) {
        // Both ids are turned into strings by concatenating them with "". Constants.cust must be
        // set before this call.
        modelWork.getQuickDeliveryItemList("" + Constants.getCustomerId(), "" + Constants.cust.getStoreId(), pageIndex, pageSize, orderType, orderTypeIndex, jsonItemCategoryId, keyWord, new StandardCallback(context, false, false) {
            // This callback is empty, so only failures that arrive with a BaseAnalysis reach the
            // view.
            @Override
            public void onError(int type) {

            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                // The base handling runs before the view is told about the error.
                super.onError(baseAnalysis);
                // status codes are mapped to the view's error types
                if ("001".equals(baseAnalysis.getStatus())) {
                    view.loadDataError(null, 1);
                } else if ("002".equals(baseAnalysis.getStatus())) {
                    view.loadDataError(null, 2);
                } else {
                    view.loadDataError(null, 0);
                }
            }

            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // The whole result is parsed into one SpeedinessBean and passed to the view
                // unchanged.
                SpeedinessBean speedinessBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), SpeedinessBean.class);
                view.loadDataCommon(speedinessBean);
            }
        });
    }



}
