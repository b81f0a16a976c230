/*
 * Shows a refreshable, paged list of bargain items under an optional banner header, and lets the
 * user share the list or start a bargain on an item. onCreateMvp reads the advertisementType and
 * excludeBargainId extras, sets the title and builds the adapter, header and empty view.
 * autoRefresh then triggers the first load through the presenter. Results come back through
 * getBargainList, with isRefresh telling it to replace or append rows, or through
 * getBargainListFail. A tap on a row's button records that row's ids and asks the presenter;
 * getNoBargain and getHaveBargain handle the outcome, and mBean, the last loaded response, feeds
 * share.
 */
package app.zalletix.view.bargain;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.bargain.BargainListBean;
import app.zalletix.model.javabean.storeService.AdvertisementBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.utils.share.ShareUtil;
import app.zalletix.view.BannerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.sylarix.module.common.BaseAnalysis;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.PlatformsCollection;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.SocialShareConfig;
import welrevio.umengcenter.share.engine.WechatMiniBean;

import rx.functions.Action1;

public class BusinessBargainListActivity extends LdyBaseMvpActivity<BusinessBargainListContract.View, BusinessBargainListPresent> implements BusinessBargainListContract.View {

    @Bind(R.id.toolbar_iv_left)
    ImageView toolbarIvLeft;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @Bind(R.id.toolbar_right_layout)
    LinearLayout toolbarRightLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.bargain_recy)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Holds the list rows; headView is attached as its header and emptyView as its empty view.
     */
    private BusinessBargainListAdapter mAdapter;

    //头部Banner
    private BannerViewPager bannerViewPager;
    private CirclePageIndicator indicator;
    private BannerAdapter bannerAdapter;
    private List<AdvertisementBean> picList;
    private View headView;
    //空view
    private View emptyView;
    private ImageView emptyIv;
    private TextView emptyTv;
    /**
     * Overwritten by the intent extra in onCreateMvp, then used for the title, the adapter's
     * bargain type, every list request and the share link's bargainType.
     */
    private String advertisementType = "";

    /**
     * Null until the first non-null response arrives; share does nothing while it is null.
     */
    private BargainListBean mBean;
    private List<BaseModel> bannerList;
    private RelativeLayout headBargain;
    /**
     * Passed unchanged with every list request, on both refresh and load more.
     */
    private String excludeBargainId = "";
    /**
     * Set together with bargainId on each row-button tap and read later by getNoBargain, so it
     * always refers to the last tapped row.
     */
    private String localItemId;
    private String bargainId;
    /**
     * Only the first non-null response builds or removes the banner; later refreshes and pages
     * leave the header as it is.
     */
    private boolean isFirstIn = true;

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        if (getIntent() != null) {
            advertisementType = getIntent().getStringExtra("advertisementType");
            excludeBargainId = getIntent().getStringExtra("excludeBargainId");
        }
        initTitle();
        initRecyclerView();
        bindEvent();
    }

    private void initTitle() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarRightIv.setVisibility(View.GONE);
        toolbarRightIv.setImageResource(R.drawable.ic_title_share);
        // An advertisementType that parses to 41 selects the first title, and any other value
        // selects the second. On a successful load the title is replaced by the server's title.
        if (BaseParser.parseInt(advertisementType) == 41) {
            toolbarTitle.setText("\u52a9\u529b\u514d\u5355");
        } else {
            toolbarTitle.setText("\u780d\u4ef7\u6d3b\u52a8");
        }
    }

    private void initRecyclerView() {

        // The refresh header does not push the list down, and the content ignores touches while a
        // refresh runs.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh asks for a fresh first page, so the result replaces the rows.
                getBargainList(true);
            }
        });
        picList = new ArrayList<>();
        bannerList = new ArrayList<>();
        mAdapter = new BusinessBargainListAdapter(R.layout.item_bargain_list,this);
        //add headView
        headView = LayoutInflater.from(this).inflate(R.layout.head_bargain_list, null);
        bannerViewPager = (BannerViewPager) ButterKnife.findById(headView, R.id.bvp_banner_bargain);
        bannerViewPager.setScrollDuration(this, 1500);
        indicator = (CirclePageIndicator) ButterKnife.findById(headView, R.id.indicator_bargain);
        // The banner height is 173 dp converted to pixels for this device; the empty view later
        // gets the same 173 dp as bottom padding.
        bannerAdapter = new BannerAdapter(this, DimensUtil.dpToPixels(this, 173));
        bannerViewPager.setAdapter(bannerAdapter);
        indicator.setViewPager(bannerViewPager);
        mAdapter.addHeaderView(headView);
        // Keeps the banner header visible together with the empty view instead of hiding it when
        // there are no rows.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.openLoadAnimation();
        //add emptyView
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_base_empty_view, null);
        emptyIv = (ImageView) emptyView.findViewById(R.id.iv_empty);
        emptyIv.setImageResource(R.drawable.empty_image_product_list);
        emptyTv = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyTv.setText("\u6682\u65e0\u5546\u54c1");
        emptyView.setPadding(0, 0, 0, DensityUtil.dp2px(173));
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        //上拉加载
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is disabled while a page is loading, so the two requests cannot
                // overlap. Both result callbacks re-enable it.
                mRefreshLayout.setEnableRefresh(false);
                getBargainList(false);
            }
        }, mRecyclerView);
        //点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UIHelper.goBargainProDeatilActivity(BusinessBargainListActivity.this,
                        mAdapter.getData().get(position).getLocalItemId(), mAdapter.getData().get(position).getBargainId(),
                        "", "");

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The ids are stored before the presenter request so getNoBargain can open this
                // row's detail afterwards.
                localItemId = mAdapter.getData().get(position).getLocalItemId();
                bargainId = mAdapter.getData().get(position).getBargainId();
                // Both button ids make the same request; taps on other child views only record the
                // ids.
                switch (view.getId()) {
                    case R.id.title_free_button_tv:
                        getPresenter().submitClickBargainButton(mAdapter.getData().get(position).getBargainId());
                        break;
                    case R.id.title_normal_button_tv:
                        getPresenter().submitClickBargainButton(mAdapter.getData().get(position).getBargainId());
                        break;
                }
            }
        });
        // Fires the onRefresh listener, so the first load takes the same path as a manual refresh.
        mRefreshLayout.autoRefresh();
    }

    private void bindEvent() {

        // throttleFirst drops any further taps within one second of a handled tap, so a double tap
        // opens the share sheet once.
        RxView.clicks(toolbarRightIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        share();
                    }
                });
    }

    private void getBargainList(boolean isRefresh) {
        // isRefresh is handed to the presenter and comes back in the callback, where it decides
        // between replacing and appending rows.
        getPresenter().getBargainList(isRefresh, advertisementType, excludeBargainId);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_bargain_list;
    }

    @NonNull
    @Override
    public BusinessBargainListPresent createPresenter() {
        return new BusinessBargainListPresent(this);
    }

    @Override
    public void getBargainList(Boolean isRefresh, BargainListBean bargainListBean) {
        // Refresh is re-enabled and its animation ended for every response, including a null one.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (bargainListBean != null) {
            // The share icon appears only after a successful response, because share needs mBean.
            toolbarRightIv.setVisibility(View.VISIBLE);
            mBean = bargainListBean;
            toolbarTitle.setText(bargainListBean.getTitle());
            if (isFirstIn) {
                picList.clear();
                bannerList.clear();
                // picList is replaced by the response's own list; the clear above empties the
                // previous list object.
                picList = bargainListBean.getPicUrlList();
                if (!ListUtils.isEmpty(picList)) {
                    for (AdvertisementBean adbertisementBean : picList) {
                        BaseModel baseModel = new BaseModel();
                        baseModel.setType(BaseParser.parseInt(adbertisementBean.getAdvertisementType()));
                        baseModel.setPicUrl(adbertisementBean.getPicUrl());
                        baseModel.setLinkId(adbertisementBean.getLinkId());
                        baseModel.setLinkValue(adbertisementBean.getLinkValue());
                        bannerList.add(baseModel);
                    }
                    // The dots are shown only for two or more banners; a single banner hides them.
                    indicator.setVisibility(bannerList.size() > 1 ? View.VISIBLE : View.GONE);
                    bannerAdapter.setBanners(bannerList);
                } else {
                    // With no banner pictures the header is removed, and since isFirstIn is then
                    // false it is never added back.
                    mAdapter.removeHeaderView(headView);
                }
            }
            mAdapter.setBargainType(BaseParser.parseInt(advertisementType));

            //判断为空
            if (ListUtils.isEmpty(bargainListBean.getBargainList()) && mAdapter != null && !isRefresh) {
                mAdapter.loadMoreEnd();
            } else if (ListUtils.isEmpty(bargainListBean.getBargainList()) && mAdapter != null) {
                mAdapter.setEmptyView(emptyView);
                mAdapter.setNewData(new ArrayList<>());
                mAdapter.isUseEmpty(true);
            } else {
                mAdapter.isUseEmpty(false);
            }

            if (!ListUtils.isEmpty(bargainListBean.getBargainList()) && mAdapter != null) {
                if (isRefresh) {
                    mAdapter.setNewData(bargainListBean.getBargainList());
                } else {
                    mAdapter.addData(bargainListBean.getBargainList());
                }
                // Runs only when rows arrived. The total, parsed from the response, and the
                // presenter's page size are handed to checkLoadMore together with isRefresh.
                checkLoadMore(isRefresh, mAdapter, BaseParser.parseInt(bargainListBean.getTotal()), getPresenter().getPageSize());
            }
            isFirstIn = false;
        } else if (!isRefresh) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void getBargainListFail(BaseAnalysis baseAnalysis) {
        // The load-more footer is marked failed only if a page was actually loading.
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // Only this error clears the list: it drops the banner, shows a different empty image and
        // text, and hides the share icon. Other errors leave the current rows in place.
        if (baseAnalysis.isErrorCodeOne()) {
            mAdapter.removeHeaderView(headView);
            emptyIv.setImageResource(R.drawable.empty_image_promotion_shop);
            emptyTv.setText("\u60a8\u6240\u5728\u7684\u95e8\u5e97\u6682\u65f6\u4e0d\u53c2\u4e0e\u8be5\u6d3b\u52a8\uff01");
            mAdapter.setEmptyView(emptyView);
            mAdapter.setNewData(new ArrayList<>());
            mAdapter.isUseEmpty(true);
            toolbarRightIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void getNoBargain() {
        // Uses the ids recorded at the last row-button tap.
        UIHelper.goBargainProDeatilActivity(this, localItemId, bargainId, "", "");
    }

    @Override
    public void getHaveBargain(final String bargainDetailId) {
        // Confirming the dialog opens the customer bargain detail for the id supplied to this
        // callback.
        KeepBargainDialog dialog = new KeepBargainDialog(this, new KeepBargainDialog.OnKeepBargainListener() {
            @Override
            public void onKeepBargain() {
                UIHelper.goCustomerBargainDetail(BusinessBargainListActivity.this, bargainDetailId);
            }
        });
        dialog.show();
    }

    //分享
    private void share() {
        if (mBean != null) {
            SocialShareConfig socialShareConfig = SharePlatformCenter.getSocialShareConfig();
            ShareBean shareData = new ShareBean();
            String imageurl = mBean.getTmallShopLogo();
            shareData.setTitle(mBean.getShareTitle());
            shareData.setContent(mBean.getShareSummary());
            shareData.setImageDesc(imageurl);
            String bargainType;
            // This is a string comparison, while initTitle parses the value. "41" maps to
            // bargainType "1", and anything else, including null, maps to "2".
            if ("41".equals(advertisementType)) {
                bargainType = "1";
            } else {
                bargainType = "2";
            }
            // The link joins the H5 base URL with the business, customer and store ids, app=1 and
            // bargainType, then gets the common customer share parameters.
            String targeturl = Constants.getLdyH5Url() + "/easyPromotionBargain?tmallShopId=" + Constants.cust.getBusinessId() +
                    "&easyAgentId=" + Constants.getCustomerId() + "&storeId=" + Constants.cust.getStoreId() + "&app=1" + "&bargainType=" + bargainType;
            shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));
            Platform[] platforms;
            // Without a mini-program code URL the default platforms are offered. Otherwise the
            // mini-program platform set is used and the code URL and user name are attached to the
            // share data.
            if (StringUtils.isEmpty(mBean.getWxMiniProgramCodeUrl())) {
                platforms = PlatformsCollection.getAllDefault(socialShareConfig);
            } else {
                platforms = PlatformsCollection.getGrouponDetailWithMiniProgram(socialShareConfig);
                WechatMiniBean wechatMiniBean = new WechatMiniBean();
                wechatMiniBean.setWxMiniProgramCodeUrl(mBean.getWxMiniProgramCodeUrl());
                wechatMiniBean.setWxMiniProgramUserName(mBean.getWxMiniProgramUserName());
                shareData.setWechatMiniBean(wechatMiniBean);
            }
            ShareUtil.share(mContext, shareData, platforms, null, null);
        }
    }
}
