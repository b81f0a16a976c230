/*
 * Shows a paged list of group-buy activities under a banner header, for the activity type read
 * from the launching intent ("40" or "11"). Pull-to-refresh and the adapter's load-more both go
 * through onDataPrepare to the presenter, which answers through getAllGroupActivityListSuccess or
 * getAllGroupActivityListFail. Those callbacks fill or clear the adapter, set up the banner,
 * toggle the share icon and re-enable refresh. The banner is built from the first non-null
 * response only. The toolbar's right icon shares a link to an H5 page for the current store and
 * group type.
 */
package app.zalletix.view.groupOn;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.groupOn.GroupOnBean;
import app.zalletix.model.javabean.groupOn.GroupOnListBean;
import app.zalletix.model.javabean.storeService.AdvertisementBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.utils.share.ShareUtil;
import app.zalletix.view.BannerAdapter;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.engine.QRCodeExtra;

/**
 * 拼团
 */

public class GroupOnActivity extends LdyBaseMvpActivity<GroupOnContract.View, GroupOnPresenter> implements GroupOnContract.View {

    /**
     * Compared against advertisementType to choose the toolbar title. The share link's groupType
     * is chosen by checking for "11" directly.
     */
    public static final String GROUP_TYPE_NEWPERSON = "40";
    public static final String GROUP_TYPE_NORMAL = "11";

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    GroupOnAdapter mAdapter;
    private BannerAdapter bannerAdapter;
    private BannerViewPager bannerViewPager;
    private CirclePageIndicator indicator;
    private List<BaseModel> bannerList;
    /**
     * Replaced in onCreateMvp by the intent extra whenever an intent is present.
     */
    String advertisementType = GROUP_TYPE_NORMAL;
    /**
     * Stays true until a response with a non-null bean arrives, so banner setup runs once.
     */
    private boolean isFirstIn = true;
    /**
     * Kept as a field so the failure callback can change its message text.
     */
    private View emptyView;
    /**
     * Kept as a field so it can be removed when the response carries no banner pictures.
     */
    private View headView;


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so Baidu Mobstat can time
        // each visit.
        StatService.onPageStart(this, "多人拼团");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "多人拼团");
    }

    /**
     * Shared entry point for refresh (true) and load-more (false). The callbacks receive the same
     * kind of flag and use it to choose between replacing and appending rows.
     */
    protected void onDataPrepare(boolean isRefresh) {
        getPresenter().getAllGroupActivityList(isRefresh, advertisementType, "");
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_groupon;
    }

    @Override
    protected void onCreateMvp() {
        // Uses mToolbar, so the view fields must already be bound at this point.
        setImmersion();
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent. In that case the title is not
            // set, and the share link uses groupType 2.
            advertisementType = getIntent().getStringExtra("advertisementType");
        }
        initTitle();
        initRecycleView();
    }

    private void initTitle() {
        // A title is set only for the two known types.
        if (GROUP_TYPE_NEWPERSON.equals(advertisementType)) {
            setU1cityBaseToolBar(mToolbar, "新人团");
        } else if (GROUP_TYPE_NORMAL.equals(advertisementType)) {
            setU1cityBaseToolBar(mToolbar, "多人拼团");
        }
        // Shown at the start; it is hidden again when a refresh returns nothing or fails.
        toolbarRightIv.setVisibility(View.VISIBLE);
        toolbarRightIv.setImageResource(R.drawable.ic_title_share);
    }

    private void initRecycleView() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onDataPrepare(true);
            }
        });
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);//在刷新的时候禁止内容的一切手势操作
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new GroupOnAdapter();
        //------------------------bannerView（header）------------------
        bannerList = new ArrayList<>();
        //添加头布局
        headView = LayoutInflater.from(this).inflate(R.layout.head_bargain_list, null);
        // Builds the banner header; the pager is wired to its indicator before the header goes
        // into the adapter.
        bannerViewPager = (BannerViewPager) headView.findViewById(R.id.bvp_banner_bargain);
        bannerViewPager.setScrollDuration(this, 1500);
        indicator = (CirclePageIndicator) headView.findViewById(R.id.indicator_bargain);
        // Uses the same 173 dp value that is later used as the empty view's bottom padding.
        bannerAdapter = new BannerAdapter(this, DimensUtil.dpToPixels(this, 173));
        bannerViewPager.setAdapter(bannerAdapter);
        indicator.setViewPager(bannerViewPager);
        mAdapter.addHeaderView(headView);
        mAdapter.openLoadAnimation();
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_base_empty_view, null);
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.empty_image_product_list);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无相关商品,先去别的地方逛逛吧~");
        emptyView.setPadding(0, 0, 0, DensityUtil.dp2px(173));
        emptyView.setBackgroundColor(getResources().getColor(R.color.white));
        mAdapter.setEmptyView(emptyView);
        // Keeps the empty view hidden until the first response arrives, so no "no products"
        // message shows while loading. Both callbacks turn it back on.
        mAdapter.isUseEmpty(false);
        // Lets the empty view appear together with the banner header instead of replacing it.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh is disabled during load-more so the two requests cannot overlap. Both
        // callbacks re-enable it.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mRefreshLayout.setEnableRefresh(false);
                onDataPrepare(false);
            }
        }, mRecyclerView);
        // Starts the first load: the refresh listener fires and calls onDataPrepare(true).
        mRefreshLayout.autoRefresh();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens goods detail for the row's first item. A row without items shows a toast
                // instead.
                GroupOnBean bean = mAdapter.getData().get(position);
                if (bean != null && ListUtils.notEmpty(bean.getItemList())) {
                    UIHelper.startGoodsDetail(GroupOnActivity.this, bean.getItemList().get(0).getLocalItemId());
                } else {
                    showToast("暂无拼团详情");
                }
            }
        });
    }

    @Override
    public void getAllGroupActivityListSuccess(boolean isRefresh, GroupOnListBean bean) {
        // Undoes the refresh lock set by load-more and stops the refresh spinner.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
        if (isFirstIn && bean != null) {
            bannerList.clear();
            if (!ListUtils.isEmpty(bean.getPicUrlList())) {
                for (AdvertisementBean adBean : bean.getPicUrlList()) {
                    BaseModel baseModel = new BaseModel();
                    baseModel.setType(BaseParser.parseInt(adBean.getAdvertisementType()));
                    baseModel.setPicUrl(adBean.getPicUrl());
                    baseModel.setLinkId(adBean.getLinkId());
                    baseModel.setLinkValue(adBean.getLinkValue());
                    bannerList.add(baseModel);
                }
                // With one banner the dots are hidden. For example, 3 pictures show the indicator,
                // while 1 picture hides it.
                indicator.setVisibility(bannerList.size() > 1 ? View.VISIBLE : View.GONE);
                bannerAdapter.setBanners(bannerList);
            } else {
                // Because isFirstIn becomes false afterward, later refreshes do not add the header
                // back.
                mAdapter.removeHeaderView(headView);
            }
        }

        if (bean != null && mAdapter != null) {
            if (ListUtils.notEmpty(bean.getGroupActivityList())) {
                toolbarRightIv.setVisibility(View.VISIBLE);
                if (isRefresh) {
                    mAdapter.setNewData(bean.getGroupActivityList());
                } else {
                    mAdapter.addData(bean.getGroupActivityList());
                }
                // The total from the response and the presenter's page size go to checkLoadMore,
                // which settles the load-more footer state.
                checkLoadMore(isRefresh, mAdapter, BaseParser.parseInt(bean.getTotal()), getPresenter().getPageSize());
            } else {
                // An empty page ends load-more; on refresh it also clears the rows already shown.
                if (isRefresh) {
                    mAdapter.setNewData(new ArrayList<>());
                }
                mAdapter.loadMoreEnd();
            }
            isFirstIn = false;
        } else if (isRefresh && mAdapter != null) {
            toolbarRightIv.setVisibility(View.GONE);
            mAdapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void getAllGroupActivityListFail(boolean isRefresh, String status) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // Status "001" means the store does not take part in the activity. It shows its own empty
        // text and clears the list even during load-more. Other failures clear the list only on
        // refresh; on load-more they mark the footer as failed.
        if ((isRefresh || "001".equals(status)) && mAdapter != null) {
            toolbarRightIv.setVisibility(View.GONE);
            if ("001".equals(status)) {
                ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("您所在的门店暂时不参与该活动！");
            }
            mAdapter.setNewData(new ArrayList<>());
            mAdapter.isUseEmpty(true);
        } else if (mAdapter != null) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    @NonNull
    public GroupOnPresenter createPresenter() {
        return new GroupOnPresenter(this);
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @OnClick(R.id.toolbar_right_iv)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_iv:
                String title = Constants.cust.getBusinessName() + "拼团活动火热开启！";
                // groupType is "1" for type "11" and "2" for anything else, so "40" gives "2".
                String targeturl = String.format("%s/easyPromotionGroup?app=1&storeId=%s&tmallShopId=%s&groupType=%s",
                        Constants.getLdyH5Url(), Constants.cust.getStoreId(), Constants.cust.getBusinessId(), "11".equals(advertisementType) ? "1" : "2");
                String imageurl = Constants.cust.getBusinessLogo();
                ShareBean shareData = new ShareBean();
                shareData.setTitle(title);
                shareData.setImageDesc(imageurl);
                shareData.setContent("快来加入拼团行动，更多拼团特惠商品邀您与好友共享~");
                // The target URL gets the customer share parameters from H5UrlCommonParams before
                // it is shared.
                shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));
                QRCodeExtra qrCodeExtra = new QRCodeExtra();
                qrCodeExtra.setQrName("扫码查看更多商品信息");
                shareData.setExtra(qrCodeExtra);
                // The platforms offered depend on the share data, which includes the QR-code extra
                // set above.
                Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);
                ShareUtil.share(GroupOnActivity.this, shareData, platforms, null, null);
                break;
        }
    }
}
