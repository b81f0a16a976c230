/*
 * Loads the current customer's group-buy order list one page at a time and hands each parsed page
 * to the view, together with a flag saying whether the page replaces the list or extends it.
 */
package app.zalletix.presenter.groupon;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.groupOn.GroupOnOrderListBean;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

/**
 * 类描述：我的拼团
 */
public class GroupOnListPresenter extends MvpBasePresenter<GroupOnListContract.View> {

    public GroupOnListPresenter(Context context) {
        super(context);
    }

    @Override
    public void destroy() {

    }

    /**
     * 获取拼团列表数据
     *
     * @param isRefresh   刷新
     * @param orderStatus 参加进度状态
     */
    public void getGroupOnItemList(boolean isRefresh, String orderStatus) {
        // On refresh the paging state is reset before getIndexPage is read below, so the request
        // starts over rather than continuing from the last page.
        if (isRefresh) {
            resetPage();
        }
        RequestApi.getInstance().getGroupOnItemList(String.valueOf(Constants.getCustomerId()), String.valueOf(getIndexPage()), String.valueOf(getPageSize()), orderStatus, new StandardCallback(mContext) {
            @Override
            public void onError(int errorType) {
            }

            @Override
            public void onResult(BaseAnalysis result) {
                // The page index advances only when a result arrives; the error callbacks leave it
                // alone, so a failed load asks for the same page again.
                addPage();
                GroupOnOrderListBean orderListBean = JsonAnalysis.getInstance().fromJson(result.getResult(), GroupOnOrderListBean.class);
                // isRefresh is the method argument captured by this callback, which lets the view
                // choose between replacing and appending.
                getView().showGroupOnListData(isRefresh, orderListBean);
            }

            @Override
            public void onError(BaseAnalysis result) {
                super.onError(result);
            }
        });
    }
}
