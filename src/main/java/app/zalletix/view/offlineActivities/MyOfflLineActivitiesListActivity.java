/*
 * Shows the current customer's offline activities as a paged list with pull-to-refresh and
 * load-more. queryData requests the page held in mPageIndex, which a refresh resets to 1 and each
 * non-empty response advances. Its callback hands off to getActivityListSuccess or
 * getActivityListFail, which end the refresh and then replace, append, end or fail the adapter's
 * rows. Tapping a row opens the detail screen with the row's activity detail id, and tapping the
 * check-code icon shows a reused dialog with the entry code and its QR and bar code images.
 */
package app.zalletix.view.offlineActivities;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.offlineActivities.MyOffineActivitiesResponse;
import app.zalletix.model.javabean.offlineActivities.OffLineActivityBean;
import app.zalletix.view.customizedView.common.CustomCommonLoadMoreView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

public class MyOfflLineActivitiesListActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;


    /**
     * Page to request next, starting at 1. The callback increments it as soon as the result string
     * is non-empty, before parsing. Example: a refresh requests page 1 and the index becomes 2, so
     * the next load-more requests page 2.
     */
    private int mPageIndex = 1;
    /**
     * Sent with every request and also passed to checkLoadMore together with the response total.
     */
    private int mPageSize = 10;

    private OffLineActivitiesAdapter mAdapter;

    /**
     * Created on the first code tap and reused for later taps; onDestroy dismisses it so it does
     * not stay open when the activity goes away.
     */
    private AlertDialog mDialogCode;

    @Override
    protected void onDestroy() {
        if (mDialogCode != null) {
            mDialogCode.dismiss();
        }
        super.onDestroy();
        // Unbinding after super nulls the view fields that the view binder filled in.
        ButterKnife.unbind(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_common_recyclerview;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @Override
    protected void onCreate() {
        // initViews runs before autoRefresh so that the refresh listener is already attached when
        // the automatic refresh fires and calls queryData(true) for page 1.
        setImmersion();
        setU1cityBaseToolBar(toolbar, "我的活动");
        initViews();
        mRefreshLayout.autoRefresh();
    }

    private void initViews() {
        // The header slides over the list without moving it, and the list ignores touches while a
        // refresh is running.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryData(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no rows; setNewData and addData fill it from responses.
        mAdapter = new OffLineActivitiesAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();
        mAdapter.setLoadMoreView(new CustomCommonLoadMoreView());
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 6 dp gap below every row, converted to pixels for the device's density.
                outRect.bottom = DimensUtil.dpToPixels(view.getContext(), 6);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is turned off while a next page loads, so a refresh cannot reset
                // mPageIndex during the request; both the success and the failure paths turn it
                // back on.
                mRefreshLayout.setEnableRefresh(false);
                queryData(false);
            }
        }, mRecyclerView);
        // The empty view is registered here but kept off until the first successful response
        // enables it, so the empty state does not appear before any data has loaded.
        mAdapter.setEmptyView(R.layout.layout_discount_package_empty_view, mRecyclerView);
        mAdapter.isUseEmpty(false);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the check-code icon raises this, and convert registers that icon only for
                // rows whose code status is 1.
                OffLineActivityBean bean = (OffLineActivityBean) adapter.getItem(position);
                if (mDialogCode == null)
                    mDialogCode = new AlertDialog.Builder(MyOfflLineActivitiesListActivity.this).create();
                // The dialog is shown before its window content is set. Because the content is set
                // again on every tap, the views below are looked up fresh each time.
                mDialogCode.show();
                mDialogCode.getWindow().setContentView(R.layout.dialog_my_activity_code);
                TextView code = (TextView) mDialogCode.getWindow().findViewById(R.id.tv_code);
                ImageView qrCodeIv = (ImageView) mDialogCode.getWindow().findViewById(R.id.iv_qrcode);
                ImageView barCodeIv = (ImageView) mDialogCode.getWindow().findViewById(R.id.iv_barcode);
                ImageView close = (ImageView) mDialogCode.getWindow().findViewById(R.id.iv_close);

                code.setText("我的入场券：" + bean.getCode());
                WelreVioImageLoader.getInstance().loadImage(bean.getBarCodeUrl(), barCodeIv);
                WelreVioImageLoader.getInstance().loadImage(bean.getQrCodeUrl(), qrCodeIv);
                close.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        mDialogCode.dismiss();
                    }
                });
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OffLineActivityBean bean = (OffLineActivityBean) adapter.getItem(position);
                Intent it = new Intent(MyOfflLineActivitiesListActivity.this,MyOfflineActivityDetailActivity.class);
                // The detail screen reads the id under the key "ACTIVITY_DETAIL_ID".
                it.putExtra("ACTIVITY_DETAIL_ID",bean.getActivityDetailId());

                startActivity(it,false);
            }
        });
    }


    private void queryData(final boolean isRefresh) {

        // A refresh restarts at page 1 and relies on the header's own progress display; load-more
        // shows the request loading indicator instead.
        if (isRefresh) {
            mPageIndex = 1;
        } else {
            showRequestLoading();
        }

        RequestApi.getInstance().getCustomerActivityList(Constants.getCustomerId(), mPageIndex, mPageSize, new StandardCallback(this, false, false) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {

                // Loading is dismissed before the destroyed check, so it is cleared even when the
                // activity is already finishing.
                dismissRequestLoading();

                if (isDestroyed()) {
                    return;
                }

                // A null analysis or an empty result string counts as a failure. Otherwise the
                // page index advances even if the parsed list later turns out to be empty.
                if (null != analysis && !StringUtils.isEmpty(analysis.getResult())) {
                    mPageIndex++;
                    MyOffineActivitiesResponse response = JsonAnalysis.getInstance().fromJson(analysis.getResult(), MyOffineActivitiesResponse.class);
                    getActivityListSuccess(isRefresh, response);
                } else {
                    getActivityListFail(isRefresh);
                }
            }

            @Override
            public void onError(int type) {
                // A server error is handled once, in onError(BaseAnalysis) below.
                if (type != TYPE_VOLLEY_ERROR) {
                    return;
                }
                // This point is reached only for network errors, which go through the same failure
                // path as server errors.
                dismissRequestLoading();
                if (isDestroyed()) {
                    return;
                }
                getActivityListFail(isRefresh);
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                dismissRequestLoading();
                if (isDestroyed()) {
                    return;
                }
                // The server's message is shown as a toast before the shared failure handling
                // runs.
                showToast(baseAnalysis.msg());
                getActivityListFail(isRefresh);
            }
        });
    }

    /**
     * Ends the refresh and, for a next page, marks the load-more as failed.
     */
    private void getActivityListFail(boolean isRefresh) {
        // Refresh is turned back on here because load-more turned it off. A failed refresh leaves
        // the current rows as they are.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (!isRefresh) {
            mAdapter.loadMoreFail();
        }
    }

    private void getActivityListSuccess(boolean isRefresh, MyOffineActivitiesResponse response) {
        // From the first success onward, an empty adapter shows the empty view.
        mAdapter.isUseEmpty(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // An empty list on refresh clears all rows, which brings up the empty view. On load-more
        // it ends paging. Example: page 3 returning zero rows calls loadMoreEnd.
        if (null == response || ListUtils.isEmpty(response.getCustomerActivityList())) {
            if (isRefresh) {
                mAdapter.setNewData(null);
            } else {
                mAdapter.loadMoreEnd();
            }
        } else {
            if (isRefresh) {
                mAdapter.setNewData(response.getCustomerActivityList());
            } else {
                mAdapter.addData(response.getCustomerActivityList());

            }

            // Runs only when this page had rows, handing the response total and the page size to
            // the base class's checkLoadMore.
            checkLoadMore(isRefresh, mAdapter, response.getTotal(), mPageSize);

        }
    }

    /**
     * Each row inflates the item layout and is filled in by convert.
     */
    private class OffLineActivitiesAdapter extends BaseQuickAdapter<OffLineActivityBean, BaseViewHolder> {

        public OffLineActivitiesAdapter(@Nullable List data) {
            super(R.layout.item_my_off_line_activities, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OffLineActivityBean item) {

            // Title and address are shown when non-empty, and cleared otherwise.
            if (!StringUtils.isEmpty(item.getTitle())) {
                helper.setText(R.id.tv_activities_title,item.getTitle());
            } else {
                helper.setText(R.id.tv_activities_title,"");
            }
            if (!StringUtils.isEmpty(item.getAddress())) {
                helper.setText(R.id.tv_activities_address,item.getAddress());
            } else {
                helper.setText(R.id.tv_activities_address,"");
            }

            final TextView statu = helper.getView(R.id.tv_activities_state);
            // Every branch sets the badge background and the code icon's visibility, so a recycled
            // row never keeps the previous item's state. Statuses 9 and 10 get fixed labels with a
            // grey badge. Any other status shows the code status name, and only a code status that
            // parses to 1 gets the red badge and a clickable icon.
            switch (item.getStatus()){
                case 9: //已结束
                    statu.setText("已过期");
                    statu.setBackgroundResource(R.drawable.bg_activity_state_gary);
                    helper.getView(R.id.iv_activities_check_code).setVisibility(View.GONE);
                    break;
                case 10://已取消
                    statu.setText("已取消");
                    statu.setBackgroundResource(R.drawable.bg_activity_state_gary);
                    helper.getView(R.id.iv_activities_check_code).setVisibility(View.GONE);
                    break;
                default:
                    statu.setText(item.getCodeStatusName());
                    if(BaseParser.parseInt(item.getCodeStatus()) == 1){
                        statu.setBackgroundResource(R.drawable.bg_activity_state_red);
                        helper.getView(R.id.iv_activities_check_code).setVisibility(View.VISIBLE);
                        helper.addOnClickListener(R.id.iv_activities_check_code);
                    }else {
                        statu.setBackgroundResource(R.drawable.bg_activity_state_gary);
                        helper.getView(R.id.iv_activities_check_code).setVisibility(View.GONE);
                    }
            }



            // Reformats the start time from a full timestamp pattern to month-day hour-minute.
            helper.setText(R.id.tv_activities_start_time,StringUtils.formatStrToStr(item.getStartTime(),"yyyy-MM-dd HH:mm:ss","MM-dd HH:mm"));
            final ImageView picImg = helper.getView(R.id.iv_pic);
            // The placeholder drawable is used while the picture loads or when it cannot be
            // loaded.
            WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(),R.drawable.img_pic_none,picImg);
        }
    }
}
