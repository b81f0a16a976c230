/*
 * Shows a two-column, paged grid of once-cards for the module whose id and style arrive as string
 * intent extras. The screen also has pull-to-refresh, load-more, a scroll-to-top button and a
 * share button. onCreateMvp wires the views and ends with autoRefresh, which fires the refresh
 * listener. Both refresh and load-more go through queryData to the presenter, which calls back
 * getCardListFinish or getCardListError. A refresh replaces the adapter data and a load-more
 * appends to it. The banner header is created only for style id 0, and setBanner runs only under
 * that same condition.
 */
package app.zalletix.view.product.productList;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customizedView.OnceCardMoreBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.utils.MyCardListItemDecoration;
import app.zalletix.utils.ViewHelper;
import app.zalletix.utils.share.ShareUtil;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;

/**
 * 描述：次卡列表
 */
public class OnceCardMoreActivity extends LdyBaseMvpActivity<OnceCardMoreContract.View, OnceCardMorePresenter> implements OnceCardMoreContract.View {

    /**
     * Key for the list style id. It is sent as a string extra and parsed, as MODULAR_ID is.
     */
    public static final String MODULAR_STYLE_KEY = "ModularStyle";
    /**
     * Key for the module id extra, also sent as a string and parsed. The id chooses which list the
     * presenter requests and is also put into the share link.
     */
    public static final String MODULAR_ID = "ModularId";
    /**
     * Toolbar title used when the response carries an empty module title.
     */
    private static final String DEFAULT_TITLE = "次卡列表";
    private static final String TAG = "OnceCardMoreActivity";
    /**
     * Grid span count. It is also passed to the item decoration so that the spacing follows the
     * same column count.
     */
    private static final int COLUMN = 2;
    private static final int ITEM_DECORATION_SIZE = 14;
    private static final int EMPTY_VIEW_TEXT_SIZE = 12;

    /**
     * Created in onCreateMvp. It holds the current list and drives load-more paging through its
     * listener.
     */
    private OnceCardMoreAdapter mAdapter;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView mToolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.scroll_top_iv)
    ImageView mScrollTopIv;
    /**
     * Banner header and its image view. Both are created only when moduleStyleId is 0. setBanner
     * is called only under that same check, so it is never reached while they are null.
     */
    private View mBannerLayout;
    private ImageView mBannerIv;
    /**
     * 次卡列表ID
     */
    private int modularId;
    /**
     * 次卡列表样式ID
     */
    private int moduleStyleId;

    @Override
    protected void onResume() {
        super.onResume();
        // Whenever the screen resumes without a shared customer, Constants.getCustomer is called.
        // startShare reads store and business ids from Constants.cust.
        if (Constants.cust == null) {
            Constants.getCustomer();
        }
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_oncecard_more;
    }

    @NonNull
    @Override
    public OnceCardMorePresenter createPresenter() {
        return new OnceCardMorePresenter(mContext);
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // Both extras are read as strings and converted with BaseParser.parseInt. The style id
        // decides the header and the decoration, and the module id decides what is fetched.
        moduleStyleId = BaseParser.parseInt(intent.getStringExtra(MODULAR_STYLE_KEY));
        modularId = BaseParser.parseInt(intent.getStringExtra(MODULAR_ID));
        mToolbarRightIv.setVisibility(View.VISIBLE);
        mToolbarRightIv.setImageResource(R.drawable.ic_black_share_it);
        // The refresh header does not push the list down, and the content cannot be touched while
        // a refresh is running.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, COLUMN);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new MyCardListItemDecoration(moduleStyleId, COLUMN, ITEM_DECORATION_SIZE));
        mAdapter = new OnceCardMoreAdapter();
        mAdapter.openLoadAnimation();
        // The banner header is attached only for style 0.
        if (moduleStyleId == 0) {
            initHeadView();
        }
        initEmptyView();
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        // Lets the banner header stay visible together with the empty view, instead of the empty
        // view replacing it.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on an item that is null or has no card id are ignored.
                OnceCardMoreBean.ModularItemListBean modularItemListBean = mAdapter.getItem(position);
                if (modularItemListBean != null && !StringUtils.isEmpty(modularItemListBean.getCardId())) {
                    UIHelper.goCardDetail(mContext, modularItemListBean.getCardId());
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh makes the presenter reset to the first page.
                queryData(true);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A load-more asks the presenter for the page after the last one that succeeded.
                queryData(false);
            }
        }, mRecyclerView);
        ViewHelper.showScrollTopRec(mRecyclerView, mScrollTopIv, gridLayoutManager);
        // Starts the first load. autoRefresh fires the listener above, which calls
        // queryData(true).
        mRefreshLayout.autoRefresh();
    }

    /**
     * 加载头布局
     */
    private void initHeadView() {
        mBannerLayout = LayoutInflater.from(mContext).inflate(R.layout.header_national, null);
        mBannerIv = (ImageView) mBannerLayout.findViewById(R.id.header_top_iv);
        mAdapter.setHeaderView(mBannerLayout);
    }

    private void initEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.list_none, mRecyclerView, false);
        final TextView textNoneData = (TextView) emptyView.findViewById(R.id.textNoneData);
        final ImageView image_nogoods = (ImageView) emptyView.findViewById(R.id.image_nogoods);
        image_nogoods.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.empty_image_product_list));
        textNoneData.setTextSize(EMPTY_VIEW_TEXT_SIZE);
        textNoneData.setText(R.string.no_related_goods_tips);
        mAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until the first response arrives, so "no goods" does not
        // appear before loading has finished. getCardListFinish turns it on.
        mAdapter.isUseEmpty(false);
    }

    @OnClick({R.id.toolbar_right_iv, R.id.scroll_top_iv})
    public void onViewClicked(View view) {
        // Both ids arrive here through the debounced listeners set in the ViewBinder.
        switch (view.getId()) {
            case R.id.toolbar_right_iv:
                startShare();
                break;
            case R.id.scroll_top_iv:
                mRecyclerView.smoothScrollToPosition(0);
                // The button is hidden at once rather than waiting for the scroll to finish.
                mScrollTopIv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void queryData(boolean isRefresh) {
        getPresenter().getOnceCardList(isRefresh, modularId);
    }

    @Override
    public void getCardListFinish(boolean isRefresh, OnceCardMoreBean onceCardMoreBean) {
        // Every response, even one with a null bean, re-enables refresh, closes the refresh
        // indicator and allows the empty view.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
        // A null bean leaves the list, title and load-more state unchanged.
        if (onceCardMoreBean != null) {
            if (moduleStyleId == 0) {
                setBanner(BaseParser.parseInt(onceCardMoreBean.getAdvertisementHeight()), onceCardMoreBean.getModularBannerUrl());
            }
            StringUtils.setText(mToolbarTitle, StringUtils.isEmpty(onceCardMoreBean.getModularTitle()) ? DEFAULT_TITLE : onceCardMoreBean.getModularTitle());
            if (isRefresh) {
                // A refresh replaces the data even when the new list is empty, which lets the
                // empty view appear. A load-more appends only a non-empty page.
                mAdapter.setNewData(onceCardMoreBean.getModularItemList());
            } else {
                if (!ListUtils.isEmpty(onceCardMoreBean.getModularItemList())) {
                    mAdapter.addData(onceCardMoreBean.getModularItemList());
                }
            }
            // An empty page ends load-more. Otherwise the parsed total and the presenter's page
            // size go to checkLoadMore.
            if (!ListUtils.isEmpty(onceCardMoreBean.getModularItemList())) {
                checkLoadMore(isRefresh, mAdapter, BaseParser.parseInt(onceCardMoreBean.getTotal()), getPresenter().getPageSize());
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * 设置轮播图片宽高比例
     */
    private void setBanner(int viewHeight, String imageUrl) {
        // Banner width is the display width less 20dp, and its height scales by viewHeight/750
        // with integer division. For example, 1080px less 60px (20dp at density 3) gives 1020, and
        // a viewHeight of 300 gives 1020*300/750 = 408px.
        int displayWidth = DimensUtil.getDisplayWidth(OnceCardMoreActivity.this) - DimensUtil.dpToPixels(OnceCardMoreActivity.this, 20);
        int currentViewHeight = displayWidth * viewHeight / 750;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.FILL_PARENT, currentViewHeight);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The banner header is hidden when the computed height is zero or less, or when the image
        // URL is empty.
        if (currentViewHeight <= 0 || StringUtils.isEmpty(imageUrl)) {
            mBannerLayout.setVisibility(View.GONE);
        } else {
            mBannerIv.setLayoutParams(lp);
            mBannerLayout.setVisibility(View.VISIBLE);
        }
        WelreVioImageLoader.getInstance().loadImage(imageUrl,
                R.drawable.list_loading_goods2, mBannerIv);
    }

    @Override
    public void getCardListError(BaseAnalysis baseAnalysis) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // Only a load-more that is in progress is marked failed. A failed refresh leaves the
        // load-more footer unchanged.
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreFail();
        }
    }

    /**
     * 客户分享
     */
    private void startShare() {
        // Nothing happens when no one is logged in.
        if (Constants.hasLogined()) {
            ShareBean shareBean = new ShareBean();
            shareBean.setTitle(String.format("%s服务次卡列表", AppUtils.getAppName()));
            shareBean.setContent("我发现了超值的次卡，分享给你~");
            // The shared link carries the module id, the sharing customer's id, and the store and
            // business ids of Constants.cust. H5UrlCommonParams then adds its common parameters.
            String targetUrl = Constants.getLdyH5Url() + "/secondItemList?appHomeModuleId="
                    + modularId + "&shareAgentId=" + Constants.getCustomerId()
                    + "&storeId=" + Constants.cust.getStoreId()
                    + "&tmallShopId=" + Constants.cust.getBusinessId();
            shareBean.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targetUrl));
            String businessLogo = Constants.getDefaultImageUrl();
            // An image is attached to the share only when a default image URL exists.
            if (!StringUtils.isEmpty(businessLogo)) {
                shareBean.setImageDesc(businessLogo);
            }
            Platform[] platForms = SharePlatformCenter.getSharePlatform(shareBean);
            ShareUtil.share(this, shareBean, platForms, null, null);
        }
    }
}
