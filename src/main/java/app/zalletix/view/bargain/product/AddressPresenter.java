/*
 * Fetches a customer's delivery addresses and pickup stores through RequestApi and reports each
 * outcome to an AddressContract.View. Store results are paged using the page counter inherited
 * from PagePresenter, so refresh and load-more calls share that state.
 */
package app.zalletix.view.bargain.product;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.StoreBean;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.framework.PagePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

public class AddressPresenter extends PagePresenter {
    private Context context;
    private AddressContract.View mView;

    public AddressPresenter(Context context, AddressContract.View mView) {
        this.context = context;
        this.mView = mView;
    }

    /**
     * @description 取得个人可用地址
     */
    public void getDeliveryDetailList() {
        // Asks for the first page with a page size of 99, so addresses beyond 99 are not returned;
        // the result is passed to the view unparsed.
        RequestApi.getInstance().getDeliveryDetailList(Constants.getCustomerId(), 1, 99, new StandardCallback(context) {
            @Override
            public void onError(int type) {
                mView.onError();
            }

            @Override
            public void onResult(BaseAnalysis result) throws Exception {
                mView.getDeliveryDetailList(result);
            }

            // A response carrying a server error shows its message as a toast, then tells the view
            // to leave its loading state, just as a transport failure does.
            @Override
            public void onError(BaseAnalysis result) {
                super.onError(result);
                ToastUtil.showToast(context, result.msg());
                mView.onError();
            }
        });
    }

    /**
     * @description 取得可用门店自提信息
     */
    public void getEnableStorePickList(final boolean isRefresh,String longitude,  String latitude,String currentCity,String storeId, String jsonItemId) {

        // Resetting before the counter is read makes a refresh request start again from the first
        // page.
        if (isRefresh) {
            resetPage();
        }
        RequestApi.getInstance().getEnableStorePickList(getIndexPage(), getPageSize(), longitude,  latitude,currentCity,storeId, jsonItemId, new StandardCallback(context, true, true) {

            @Override
            public void onError(int type) {
                mView.onError();
            }

            @Override
            public void onResult(BaseAnalysis t) throws Exception {
                // The page advances only on success, so a failed load-more call asks for the same
                // page again.
                addPage();
                // The store list comes from the "storeList" entry of the result, and the count
                // comes from the total.
                List<StoreBean> enableStorePickList = JsonAnalysis.getInstance().listFromJson(t.getStringFromResult("storeList"), StoreBean.class);
                mView.getEnableStorePickList(isRefresh, enableStorePickList,t.getTotal());
            }
        });
    }
}
