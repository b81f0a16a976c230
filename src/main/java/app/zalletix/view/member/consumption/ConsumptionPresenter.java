/*
 * Fetches pages of consumption records for the current customer and hands each decoded page, or
 * the error, to the view. The page index is kept in the base presenter. A refresh resets it before
 * the request, and each successful response moves it forward.
 */
package app.zalletix.view.member.consumption;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.member.ConsumptionDetailItemBean;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

/**
 * 消费明细 presenter
 *
 */

public class ConsumptionPresenter extends MvpBasePresenter<ConsumptionContract.View> {
    private Context mContext;

    public ConsumptionPresenter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 获取消费明细列表数据
     *
     * @param isRefresh 是否刷新
     */
    public void loadConsumptionDetailDataList(boolean isRefresh) {
        if (isRefresh) {
            // The reset happens before getIndexPage is read, so the request below already uses the
            // reset index.
            resetPage();
        }
        RequestApi.getInstance().getAccountConsumptionList(Constants.getCustomerId(), getIndexPage(), getPageSize(), new StandardCallback(mContext) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                ConsumptionDetailItemBean consumptionDetailItemBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(),
                        ConsumptionDetailItemBean.class);
                getView().getAccountConsumptionListSuccess(isRefresh, consumptionDetailItemBean);
                // The page moves forward only after the view has taken the data, so after an error
                // the next load asks for the same page again.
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
