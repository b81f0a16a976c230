/*
 * Loads a discount promotion's goods one page at a time and passes the parsed
 * DiscountPromotionBean to the view. A refresh resets paging first. The page index advances only
 * after a successful response. Network errors and server error results both end in
 * getPromotionDataFail.
 */
package app.zalletix.view.promotion;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import org.json.JSONObject;

import java.util.Collections;

/**
 * desc   : 品回多折扣活动类
 */

public class DiscountPromotionPresenter extends MvpBasePresenter<DiscountPromotionContract.View> {

    private Context mContext;
    public DiscountPromotionPresenter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 获取品集信息
     * @param pIsLoadByRefresh 是否通过下拉刷新请求数据
     * @param pPromotionId     品多折扣活动ID
     */
    public void getPromotionItemList(final boolean pIsLoadByRefresh, final String pPromotionId) {

        // With pIsLoadByRefresh false, the call continues from the current page index, which
        // appends the next page.
        if (pIsLoadByRefresh) {
            resetPage();
        }

        RequestApi.getInstance().GetPromotionItemList(String.valueOf(Constants.cust.getCustomerId()), getIndexPage(), getPageSize(), pPromotionId, new StandardCallback(mContext) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // Advanced only on success, so after a failure a retry requests the same page
                // again.
                addPage();
                DiscountPromotionBean discountPromotionBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), DiscountPromotionBean.class);
                getView().getPromotionDataSuccess(pIsLoadByRefresh, discountPromotionBean);
            }

            @Override
            public void onError(int type) {
                // Only TYPE_VOLLEY_ERROR reaches the view, wrapped as a BaseAnalysis whose
                // "Message" key holds getErrorToast(); other error types do not notify the view.
                if (type == TYPE_VOLLEY_ERROR) {
                    getView().getPromotionDataFail(new BaseAnalysis(new JSONObject(Collections.singletonMap("Message", getErrorToast()))));
                }
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                getView().getPromotionDataFail(baseAnalysis);
            }
        });
    }

    @Override
    public void destroy() {

    }
}
