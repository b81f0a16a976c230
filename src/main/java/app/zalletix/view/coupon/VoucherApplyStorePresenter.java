/*
 * Requests the stores a coupon applies to and reports either the parsed result or a failure to the
 * attached view, which drives the list's refresh state.
 */
package app.zalletix.view.coupon;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.storeService.CardApplyStoreBean;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class VoucherApplyStorePresenter extends MvpBasePresenter<VoucherApplyStoreContract.View> {


    public VoucherApplyStorePresenter(Context context) {
        super(context);
    }


    //获取优惠券适用门店列表
    public void getStoreListByCoupon(String couponId, Double longitude, Double latitude) {
        // Adds the current customer's business id and the customer id as a string to the coupon id
        // and coordinates; the second true argument is the callback's own flag.
        RequestApi.getInstance().getStoreListByCoupon(couponId, Constants.cust.getBusinessId(), longitude, latitude, Constants.getCustomerId() + "", new StandardCallback(mContext, true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                CardApplyStoreBean bean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), CardApplyStoreBean.class);
                getView().getStoreListByCouponSuccess(bean);
            }

            @Override
            public void onError(int errorNo) {
                getView().getStoreListByCouponFail();
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                // Runs the callback's default handling of a server error first, so both error
                // paths end in getStoreListByCouponFail and the refresh indicator stops.
                super.onError(baseAnalysis);
                getView().getStoreListByCouponFail();
            }
        });
    }


    @Override
    public void destroy() {

    }

}
