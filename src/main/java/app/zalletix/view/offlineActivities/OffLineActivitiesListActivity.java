/*
 * Shows the current customer's store activities as a paged RecyclerView with pull-to-refresh and
 * load-more. Every page request goes through getData, which sends mPageIndex and mPageSize and
 * answers into the shared callback. onResume and pull-to-refresh reset the index to 1, and
 * load-more raises it. The callback replaces rows on page 1, appends them on later pages and
 * records the server's total. It stops load-more once the adapter holds that many rows, and on a
 * failed later page it lowers the index again. Tapping a row opens a review screen or the activity
 * detail, depending on status and isActivityShow.
 */
package app.zalletix.view.offlineActivities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.offlineActivities.OffLineActivitiesListResponse;
import app.zalletix.model.javabean.offlineActivities.OffLineActivityBean;
import app.zalletix.view.customizedView.common.CustomCommonLoadMoreView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OffLineActivitiesListActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView titleTv;

    @Bind(R.id.swipe_refresh)
    RefreshLayout refreshLayout;

    @Bind(R.id.recycle)
    RecyclerView mRecyclerView;

    /**
     * Created in initRecycle; getData dereferences it right after sending the request, so
     * initRecycle must have run before any getData call.
     */
    private OffLineActivitiesLiseAdapter mAdapter;

    /**
     * One-based page number sent with each request; the callback reads it when the answer arrives
     * to decide between replacing and appending.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;

    /**
     * Row count reported by the last successful response; it starts at 0, so a load-more before
     * any answer ends loading at once because 0 >= 0.
     */
    private int total;

    /**
     * Initial row list handed to the adapter; the callback and the load-more check count rows
     * through mAdapter.getData() instead.
     */
    private List<OffLineActivityBean> displayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_off_line_activities, R.layout.title_default);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each return to the screen reloads from page 1, so rows gathered by earlier load-more
        // calls are replaced by the first page.
        mPageIndex = 1;
        getData();
    }

    @Override
    public void initView() {
        // Binding runs first so titleTv, refreshLayout and mRecyclerView are set before initTitle
        // and initRecycle dereference them.
        ButterKnife.bind(this);
        super.initView();
        initTitle();
        initRecycle();
    }

    private void initTitle() {
        titleTv.setText("门店活动");
    }

    private void initRecycle() {
        mAdapter = new OffLineActivitiesLiseAdapter(R.layout.item_off_line_activity, displayList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.openLoadAnimation();

        mAdapter.setLoadMoreView(new CustomCommonLoadMoreView());

        refreshLayout.setmRefreshListener(new RefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                mPageIndex = 1;
                getData();
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With pages of 20, a total of 45 and 40 rows loaded, 40 < 45, so the index goes
                // from 2 to 3 and page 3 is requested; at 45 rows or more loading ends instead.
                if (mAdapter.getData().size() >= total) {
                    mAdapter.loadMoreEnd();
                } else {
                    mPageIndex++;
                    getData();
                }
            }
        }, mRecyclerView);
        // The empty view is registered but kept hidden until getData first runs, so it does not
        // appear before any data has been asked for.
        mAdapter.setEmptyView(R.layout.layout_discount_package_empty_view, mRecyclerView);
        mAdapter.isUseEmpty(false);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OffLineActivityBean bean = (OffLineActivityBean) adapter.getItem(position);

                // Only status 9 with isActivityShow 1 opens OfflineActivityDetailActivity, passing
                // the id and the flag; every other combination goes to
                // UIHelper.startActivityDetail.
                if (bean.getStatus() == 9) {// 已结束
                    if (bean.getIsActivityShow() == 1) {// 精彩回顾
                        Intent intent = new Intent();
                        intent.setClass(OffLineActivitiesListActivity.this, OfflineActivityDetailActivity.class);
                        intent.putExtra("activityId", bean.getActivityId());
                        intent.putExtra("default", bean.getIsActivityShow());
                        startActivity(intent, false);
                    } else { // 活动详情
                        UIHelper.startActivityDetail(OffLineActivitiesListActivity.this, bean.getActivityId());
                    }
                } else {// 活动详情
                    UIHelper.startActivityDetail(OffLineActivitiesListActivity.this, bean.getActivityId());
                }
            }
        });
    }

    public void getData() {
        // The callback reads mPageIndex when the answer arrives, not when the request was sent, so
        // the index should stay unchanged until this request is answered.
        RequestApi.getInstance().getBusinessActivityList(Constants.getCustomerId(), mPageIndex, mPageSize, callback);
        // From the first request on, an empty result can show the empty view.
        mAdapter.isUseEmpty(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ibt_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                this.finishAnimation();
                break;
        }
    }

    /**
     * Handles every page response and failure; it relies on mPageIndex still naming the page that
     * was requested.
     */
    StandardCallback callback = new StandardCallback(OffLineActivitiesListActivity.this, false, false) {
        @Override
        public void onResult(BaseAnalysis result) throws Exception {
            // If parsing yields null, the rows and total stay as they were, but the end-of-list
            // check below still runs against the previous total.
            OffLineActivitiesListResponse response = JsonAnalysis.getInstance().fromJson(result.getResult(), OffLineActivitiesListResponse.class);

            if (response != null) {
                total = response.getTotal();

                List<OffLineActivityBean> list = response.getBusinessActivityList();

                // Page 1 always replaces the rows; an empty later page leaves them untouched.
                if (mPageIndex == 1) {
                    mAdapter.setNewData(list != null ? list : new ArrayList<OffLineActivityBean>());
                } else if (list != null && list.size() > 0) {
                    mAdapter.addData(list);
                }
            }

            // Example with a total of 25: page 1 brings 20 rows, and 20 < 25, so loadMoreComplete
            // lets the next scroll ask for page 2. Page 2 brings 5 rows, and 25 >= 25, so
            // loadMoreEnd stops further requests.
            if (mAdapter.getData().size() >= total) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }

            // This runs for load-more pages as well, ending any pull-to-refresh indicator
            // whichever request produced the answer.
            refreshLayout.finishRefresh(true);
            stopLoading();
        }

        @Override
        public void onError(int statusCode) {
            stopLoading();
            refreshLayout.finishRefresh(false);
            // The empty view is enabled after a failure as well, so an empty list shows it.
            mAdapter.isUseEmpty(true);
            // Only a failed later page is rolled back: at index 3 it returns to 2, so the next
            // load-more retries page 3. A page 1 failure leaves the index at 1 and keeps the
            // existing rows.
            if (mPageIndex > 1) {
                mPageIndex--;
                mAdapter.loadMoreFail();
            }
        }
    };

    /**
     * Binds one OffLineActivityBean to a recycled item_off_line_activity row: the image, title,
     * time line and count text, then the note box and status badge according to the status code.
     */
    private class OffLineActivitiesLiseAdapter extends BaseQuickAdapter<OffLineActivityBean, BaseViewHolder> {

        public OffLineActivitiesLiseAdapter(@LayoutRes int layoutResId, @Nullable List<OffLineActivityBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OffLineActivityBean item) {

            ImageView picIv = helper.getView(R.id.iv_pic);
            WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.img_pic_none, picIv);
            helper.setText(R.id.tv_title, item.getTitle());
            // The time line's text and color are written on every bind because status 7 rewrites
            // both and rows are recycled.
            helper.setText(R.id.tv_activity_time, "活动时间：" + item.getStartTime() + "开始");
            helper.setText(R.id.tv_activity_num, item.getActivityNumTips());
            ((TextView) helper.getView(R.id.tv_activity_time)).setTextColor(Color.parseColor("#666666"));

            TextView statusTv = helper.getView(R.id.tv_status);

            // Note and status badge depend on the activity status
            switch (item.getStatus()) {
                // Statuses 2, 5 and 8 show the note box with enrollTips and hide the badge. The
                // box is grey when enrollNum > 0, activityNum > 0 and enrollNum >= activityNum,
                // and red otherwise. So 30 enrolled of 30 is grey, while 12 of 30, or any count
                // with activityNum 0, is red.
                case 2:
                case 5:
                case 8:
                    if (item.getEnrollNum() > 0) {
                        if (item.getActivityNum() > 0) {
                            if (item.getEnrollNum() >= item.getActivityNum()) {
                                helper.getView(R.id.llyt_note).setBackgroundResource(R.drawable.bg_border_999999_corners_3);
                                helper.setTextColor(R.id.tv_note, getResources().getColor(R.color.light_text_color));
                            } else {
                                helper.setTextColor(R.id.tv_note, getResources().getColor(R.color.main_color));
                                helper.getView(R.id.llyt_note).setBackgroundResource(R.drawable.bg_border_ff5252_corner);
                            }
                        } else {
                            helper.setTextColor(R.id.tv_note, getResources().getColor(R.color.main_color));
                            helper.getView(R.id.llyt_note).setBackgroundResource(R.drawable.bg_border_ff5252_corner);
                        }
                    } else {
                        helper.setTextColor(R.id.tv_note, getResources().getColor(R.color.main_color));
                        helper.getView(R.id.llyt_note).setBackgroundResource(R.drawable.bg_border_ff5252_corner);
                    }

                    helper.setText(R.id.tv_note, item.getEnrollTips());
                    helper.getView(R.id.llyt_note).setVisibility(View.VISIBLE);
                    statusTv.setVisibility(View.GONE);
                    break;
                // Status 6 always shows the note box in grey with enrollTips, with no count check.
                case 6:
                    helper.setText(R.id.tv_note, item.getEnrollTips());
                    helper.setTextColor(R.id.tv_note, getResources().getColor(R.color.light_text_color));
                    helper.getView(R.id.llyt_note).setBackgroundResource(R.drawable.bg_border_999999_corners_3);
                    helper.getView(R.id.llyt_note).setVisibility(View.VISIBLE);
                    statusTv.setVisibility(View.GONE);
                    break;
                // Status 7 rewrites the time line from startTime, turns it red and shows a red
                // badge in place of the note box.
                case 7:
                    statusTv.setText("未开始");
                    ((TextView) helper.getView(R.id.tv_activity_time)).setTextColor(Color.parseColor("#ff5252"));
                    helper.setText(R.id.tv_activity_time, "报名时间：" + item.getStartTime() + "开始报名");
                    statusTv.setBackgroundResource(R.drawable.bg_activity_state_red);
                    helper.getView(R.id.llyt_note).setVisibility(View.GONE);
                    statusTv.setVisibility(View.VISIBLE);
                    break;
                // Status 9 shows a grey badge; the note box appears only when isActivityShow is 1,
                // the same condition the tap handler uses to choose the review screen.
                case 9:
                    statusTv.setText("已结束");
                    statusTv.setBackgroundResource(R.drawable.bg_activity_state_gary);
                    statusTv.setVisibility(View.VISIBLE);

                    if (item.getIsActivityShow() == 1) {// 精彩回顾
                        helper.getView(R.id.llyt_note).setBackgroundResource(R.drawable.bg_border_999999_corners_3);
                        helper.setText(R.id.tv_note, "精彩回顾");
                        helper.setTextColor(R.id.tv_note, getResources().getColor(R.color.light_text_color));
                        helper.getView(R.id.llyt_note).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.llyt_note).setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }
}
