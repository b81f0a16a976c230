/*
 * Requests pages of recharge records for the current customer, decodes each reply and passes it,
 * or the error, on to the view. The page counter is held by the base presenter. It is reset at the
 * start of a refresh and advanced after each successful reply.
 */
package app.zalletix.view.member.recharge;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.member.RechargeDetailItemBean;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

/**
 * 充值明细 presenter
 *
 */

public class RechargePresenter extends MvpBasePresenter<RechargeContract.View> {
    private Context mContext;

    public RechargePresenter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 获取充值明细列表数据
     *
     * @param isRefresh 是否刷新
     */
    public void loadRechargeDetailDataList(boolean isRefresh) {
        if (isRefresh) {
            // Resetting before getIndexPage is read means a refresh request already carries the
            // reset index.
            resetPage();
        }
        RequestApi.getInstance().getRechargeAccountList(Constants.getCustomerId(), getIndexPage(), getPageSize(), new StandardCallback(mContext) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                RechargeDetailItemBean rechargeDetailItemBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(),
                        RechargeDetailItemBean.class);
                getView().getRechargeAccountListSuccess(isRefresh, rechargeDetailItemBean);
                // addPage runs after the view callback, so a failed request leaves the index
                // unchanged and the next load-more asks for the same page.
                addPage();
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                getView().getDataError(baseAnalysis);
            }

            @Override
            public void onError(int type) {

            }
        });
    }

    @Override
    public void destroy() {

    }
}
