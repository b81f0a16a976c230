/*
 * Loads pages of group-buy activities for the current customer, with an optional excluded group id
 * and an advertisement type. It hands the parsed list, or a failure code, to the attached view.
 * Each callback carries the isRefresh flag, so the view can either replace or append its data.
 */
package app.zalletix.view.groupOn;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.groupOn.GroupOnListBean;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class GroupOnPresenter extends MvpBasePresenter<GroupOnContract.View> {

    public GroupOnPresenter(Context context) {
        super(context);
    }

    /**
     * 获取全部拼团列表
     *
     * @param isRefresh  是否刷新
     * @param excludeGroupId 排除拼团Id
     */
    public void getAllGroupActivityList(final boolean isRefresh,String advertisementType, String excludeGroupId) {
        if (isRefresh) {
            // The page is reset before getIndexPage is read, so a refresh requests the reset page.
            resetPage();
        }
        RequestApi.getInstance().getAllGroupActivityList(String.valueOf(Constants.getCustomerId()), getIndexPage(), getPageSize(), advertisementType,excludeGroupId, new StandardCallback(mContext, true) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // The page advances only after a successful result, so a failed request asks for
                // the same page again next time.
                addPage();
                GroupOnListBean mBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), GroupOnListBean.class);
                getView().getAllGroupActivityListSuccess(isRefresh, mBean);
            }

            @Override
            public void onError(int i) {
                // The numeric error code is turned into a string so it shares the same failure
                // callback as server statuses.
                getView().getAllGroupActivityListFail(isRefresh, String.valueOf(i));
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                // A server-reported failure runs the base handling first, then forwards the
                // response status to the view.
                super.onError(baseAnalysis);
                getView().getAllGroupActivityListFail(isRefresh, baseAnalysis.getStatus());
            }
        });
    }

    @Override
    public void destroy() {

    }
}
