/*
 * Shows one full-reduction promotion as a pull-to-refresh, two-column grid of its goods, with a
 * header for the banner, rules and status or countdown, plus a share button and a shopping-cart
 * view. onCreateMvp reads storeId and fullReduceId from the intent, builds the list and header,
 * and starts an automatic refresh. Refresh and load-more both call the presenter, which answers
 * through getFullReduceItemListSuccess or getFullReduceItemListFail. The latest successful
 * response is kept in mListBean, which showStatusInfo and startShare read. A scroll listener sums
 * the scroll offset to show a pinned rule line and a back-to-top button.
 */
package app.zalletix.view.homepage;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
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
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.homepage.FullReduceListGoodsBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.utils.SysHelper;
import app.zalletix.utils.TimerUtil;
import app.zalletix.utils.share.ShareUtil;
import app.zalletix.view.MainActivity;
import app.zalletix.view.shopcart.event.MainFragmentEvent;
import app.zalletix.view.shopcart.event.ShopCartOtherEvent;
import app.zalletix.view.widgets.ShoppingCarView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.sylarix.androidframe.common.toast.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.engine.QRCodeExtra;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 满减详情
 */
public class ProFullCutActivity extends LdyBaseMvpActivity<ProFullCutContract.View, ProFullCutPresenter> implements ProFullCutContract.View {

    /**
     * Both ids come from the intent extras in initData; fullReduceId goes to the adapter and into
     * every list request, while storeId is used only in the share link.
     */
    private String storeId;
    private String fullReduceId;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.tv_rule_top)
    TextView mTvRuleTop;
    @Bind(R.id.scroll_top_iv)
    ImageView mScrollTopIv;
    @Bind(R.id.shop_cart_view)
    ShoppingCarView shopCartView;
    private FullCutGoodsAdapter mAdapter;

    private TextView ruleTv;
    private ImageView bannerIv;
    private TextView timeTv;
    /**
     * Header and empty views are inflated once in initRecycleView and their child views are looked
     * up from them there.
     */
    private View headView;
    RelativeLayout tagRlyt;
    private TextView tagTv;
    /**
     * Running sum of vertical scroll deltas in pixels, changed only in onScrolled;
     * smoothScrollToPosition(0) brings it back down through those same callbacks.
     */
    private int scrollY;
    private View emptyView;
    TextView gotoTv;
    /**
     * Starts as an empty bean so showStatusInfo and startShare have an object to read before any
     * response; each non-null successful response replaces it.
     */
    private FullReduceListGoodsBean mListBean = new FullReduceListGoodsBean();
    /**
     * True until the first non-null successful response, which adds the header to the adapter and
     * clears this flag.
     */
    private boolean isFirstIn = true;
    TextView goSvipTv;
    /**
     * Countdown for the time line; showStatusInfo stops and replaces it on each successful
     * response, and onDestroy stops it.
     */
    private TimerUtil timerUtil;

    /**
     * Order matters: initData must run first because initRecycleView passes fullReduceId to the
     * adapter and starts the first refresh, and setListener must follow initView because goSvipTv,
     * gotoTv and mAdapter are only created there.
     */
    @Override
    protected void onCreateMvp() {
        setImmersion();
        initData();
        initView();
        setListener();
        // Registered here and unregistered in onDestroy, so ShopCartOtherEvent posts reach onEvent
        // only while this screen exists.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        if (getIntent() != null) {
            storeId = getIntent().getStringExtra("storeId");
            fullReduceId = getIntent().getStringExtra("fullReduceId");
        }
    }

    private void initView() {
        initRecycleView();
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_full_cut;
    }

    @NonNull
    @Override
    public ProFullCutPresenter createPresenter() {
        return new ProFullCutPresenter(this);
    }

    /**
     * With isRefresh true the presenter restarts paging from the first page; with false it asks
     * for the next page.
     */
    protected void onDataPrepare(boolean isRefresh) {
        getPresenter().getFullReduceItemList(fullReduceId, isRefresh);
    }

    private void initRecycleView() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                onDataPrepare(true);
            }
        });
        // The refresh header doesn't push the list down, and the list ignores touches while a
        // refresh runs.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        //设置布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new FullCutGoodsAdapter(this,fullReduceId);
        headView = LayoutInflater.from(this).inflate(R.layout.item_pro_full_cut_head, null);
        bannerIv = ButterKnife.findById(headView, R.id.banner_iv);
        timeTv = ButterKnife.findById(headView, R.id.tv_time);
        ruleTv = ButterKnife.findById(headView, R.id.tv_rule_head);
        tagTv = ButterKnife.findById(headView, R.id.tv_tag);
        tagRlyt = ButterKnife.findById(headView, R.id.rlyt_tag);
        goSvipTv = ButterKnife.findById(headView, R.id.tv_go_svip);
        // The member-area link gets the SVIP name only for users who aren't SVIP and only when a
        // name is set; otherwise it keeps the text from its layout.
        if (!SysHelper.getIsSvip() && StringUtils.notBank(SysHelper.getSvipName())) {
            goSvipTv.setText(SysHelper.getSvipName() + " >");
        }

        mAdapter.openLoadAnimation();
        emptyView = LayoutInflater.from(this).inflate(R.layout.full_cut_empty_view, null);
        gotoTv = ButterKnife.findById(emptyView, R.id.tv_goto);
        mAdapter.setEmptyView(emptyView);
        // The empty view is attached but held back, so it doesn't flash while the first page
        // loads; a successful response or a failed refresh turns it on.
        mAdapter.isUseEmpty(false);
        //加载更多
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is switched off while a page is appended, so a refresh can't
                // start alongside it; both response callbacks switch it back on.
                mRefreshLayout.setEnableRefresh(false);
                onDataPrepare(false);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // autoRefresh fires the OnRefreshListener above, so this sends the first request with
        // isRefresh true.
        mRefreshLayout.autoRefresh();
    }

    private void setListener() {
        goSvipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.goMemberArea(ProFullCutActivity.this);
            }
        });
        gotoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the main screen, posts MainFragmentEvent(true) for it, then closes
                // this screen.
                Intent intent = new Intent(ProFullCutActivity.this, MainActivity.class);
                startActivity(intent);
                EventBus.getDefault().post(new MainFragmentEvent(true));
                finish();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean bean = mAdapter.getData().get(position);
                if (bean != null) {
                    UIHelper.startGoodsDetail(ProFullCutActivity.this, bean.getLocalItemId());
                } else {
                    showToast("暂无商品详情");
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean goodsModel = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.btn_buynow:  //加入购物车
                        // Add-to-cart is only handled when the item has no member price label;
                        // with a label, the tap does nothing.
                        if (StringUtils.isEmpty(mAdapter.getData().get(position).getMemberPriceLabel())) {

                            // Cases: isPreSale 0 and itemStatus 0 opens the SKU picker through the
                            // adapter's add-to-cart view; any nonzero itemStatus shows the
                            // low-stock toast whatever isPreSale is; only itemStatus 0 with a
                            // nonzero isPreSale reaches the pre-sale toast.
                            if (goodsModel.getIsPreSale() == 0 && goodsModel.getItemStatus()==0) {
                                mAdapter.getProductListAddCarView().requestItemSkuInfo(mContext, view,
                                        "" + goodsModel.getLocalItemId());
                            } else if (goodsModel.getItemStatus()!=0){
                                ToastUtil.showToast(ProFullCutActivity.this,"商品库存不足");
                            }else{
                                ToastUtil.showToast(ProFullCutActivity.this, "预售商品暂无法加入购物车");
                            }
                        }
                        break;
                    // Any other child view opens the goods detail, but only when the item has a
                    // local id.
                    default: {
                        if (goodsModel != null && !StringUtils.isEmpty(goodsModel.getLocalItemId())) {
                            UIHelper.startGoodsDetail(ProFullCutActivity.this, goodsModel.getLocalItemId());
                        }
                    }
                    break;
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is the change since the last callback, so the sum is the offset from the top;
                // for example, deltas of 200, 250 and 80 give 530.
                scrollY += dy;
                //滚过头部后显示顶部规则，滚过一屏后显示回到顶部按钮
                int topHeight = tagRlyt.getMeasuredHeight() + bannerIv.getMeasuredHeight();
                if (Math.abs(scrollY) >= topHeight && topHeight != 0) {
                    if (mTvRuleTop.getVisibility() == View.GONE) {
                        mTvRuleTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mTvRuleTop.getVisibility() == View.VISIBLE) {
                        mTvRuleTop.setVisibility(View.GONE);
                    }
                }
                // The back-to-top button appears only after scrolling past one full display
                // height, for example beyond 1920 px on a screen 1920 px tall.
                if (scrollY > DimensUtil.getDisplayHeight(ProFullCutActivity.this)) {
                    if (mScrollTopIv.getVisibility() == View.GONE) {
                        mScrollTopIv.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mScrollTopIv.getVisibility() == View.VISIBLE) {
                        mScrollTopIv.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartOtherEvent event) {
        if (event != null) {
            int eventType = event.getType();
            switch (eventType) {
                default:
                    break;
            }
        }
    }

    @Override
    public void getFullReduceItemListSuccess(boolean isRefresh, FullReduceListGoodsBean bean) {
        // Refresh is re-enabled and the spinner stopped before the null check, so a null bean
        // doesn't leave the layout stuck refreshing.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
        if (bean == null) {
            return;
        }
        mListBean = bean;
        if (StringUtils.notBank(bean.getFullReduceName())) {
            setU1cityBaseToolBar(mToolbar, bean.getFullReduceName());
        } else {
            setU1cityBaseToolBar(mToolbar, "满减活动");
        }
        shopCartView.setVisibility(View.VISIBLE);
        // Status 4 hides the share icon's container; any other status shows it with the share
        // icon.
        if (bean.getFullReduceStatus() != 4) {
            ((View) toolbarRightIv.getParent()).setVisibility(View.VISIBLE);
            toolbarRightIv.setImageResource(R.drawable.ic_title_share);
        } else {
            ((View) toolbarRightIv.getParent()).setVisibility(View.INVISIBLE);
        }
        if (StringUtils.notBank(bean.getPicUrl())) {
            bannerIv.setVisibility(View.VISIBLE);
            WelreVioImageLoader.getInstance().loadImage(bean.getPicUrl(), R.drawable.list_loading_goods2, bannerIv);
            if (bean.getPicUrlHeight() != 0) {
                // The banner height scales picUrlHeight by display width over 750: a screen 1080
                // px wide and a picUrlHeight of 300 give 1080 / 750 × 300 = 432 px. With
                // picUrlHeight 0 the banner keeps the height from its layout.
                int adHeight = (int) (DimensUtil.getDisplayWidth(this) / 750f * bean.getPicUrlHeight());
                bannerIv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, adHeight));
            }
        } else {
            bannerIv.setVisibility(View.GONE);
        }
        // Must come after the mListBean assignment above, because showStatusInfo reads the status
        // and times from mListBean.
        showStatusInfo();
        // A non-empty SVIP summary replaces the ordinary rule tips in both the header and the
        // pinned rule line, and also shows the member-area link.
        if (StringUtils.isEmpty(bean.getSvipSummary())) {
            goSvipTv.setVisibility(View.GONE);
            ruleTv.setText(bean.getFullReduceTips());
            mTvRuleTop.setText(bean.getFullReduceTips());
        } else {
            goSvipTv.setVisibility(View.VISIBLE);
            ruleTv.setText(bean.getSvipSummary());
            mTvRuleTop.setText(bean.getSvipSummary());
        }
        // The header is added only once; later refreshes and pages reuse the same header view.
        if (isFirstIn) {
            mAdapter.addHeaderView(headView);
        }
        if (bean != null && mAdapter != null) {
            if (ListUtils.notEmpty(bean.getItemList())) {
                ((View) toolbarRightIv.getParent()).setVisibility(View.VISIBLE);
                // Refresh replaces the list and load-more appends to it; checkLoadMore then gets
                // the total count and page size to settle the load-more state.
                if (isRefresh) {
                    mAdapter.setNewData(bean.getItemList());
                } else {
                    mAdapter.addData(bean.getItemList());
                }
                checkLoadMore(isRefresh, mAdapter, BaseParser.parseInt(bean.getTotal()), getPresenter().getPageSize());
            } else if (isRefresh) {
                ((View) toolbarRightIv.getParent()).setVisibility(View.GONE);
                // An empty first page hides the share container and the cart and shows the empty
                // view with its own message, while an empty later page just ends load-more.
                shopCartView.setVisibility(View.GONE);
                mAdapter.setNewData(new ArrayList<GoodsBean>());
                mAdapter.isUseEmpty(true);
                ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无活动商品~");
            } else {
                mAdapter.loadMoreEnd();
            }
            // Cleared only after a non-null successful response, so the header stays pending if
            // the first request fails.
            isFirstIn = false;
        } else if (isRefresh && mAdapter != null) {
            ((View) toolbarRightIv.getParent()).setVisibility(View.GONE);
            mAdapter.setNewData(new ArrayList<GoodsBean>());
            mAdapter.isUseEmpty(true);
        }
    }

    /**
     * Fills the header's time line from mListBean. For status 2 it shows a countdown to endTime,
     * measured from the server's time rather than the device clock. For any other status it shows
     * the status text in the main color.
     */
    private void showStatusInfo() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String serverTime = mListBean.getServerTime();
        String endTime = mListBean.getEndTime();
        long endPromitionMillisecond = 0;
        // Any earlier countdown is stopped first, so repeated refreshes don't leave several timers
        // writing to timeTv.
        if (timerUtil != null) {
            timerUtil.onfinish();
            timerUtil = null;
        }
        if (mListBean.getFullReduceStatus() == 2) {
            timeTv.setTextColor(getResources().getColor(R.color.dark_text_color));
            try {
                Date endPayDate = sdf.parse(endTime);
                Date serverDate = sdf.parse(serverTime);
                // Example: an end time 30 minutes after the server time gives 1,800,000 ms. If
                // either string fails to parse, the value stays 0 and no countdown starts.
                endPromitionMillisecond = endPayDate.getTime() - serverDate.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (endPromitionMillisecond > 0) {
                if (timerUtil == null) {
                    timerUtil = new TimerUtil();
                }
                timerUtil.setCountdownListener(new TimerUtil.CountdownListener() {
                    @Override
                    public void onTick(SpannableStringBuilder countDownText) {
                        // The status is checked on every tick because a later response can replace
                        // mListBean while the timer runs.
                        if (mListBean.getFullReduceStatus() == 2) {
                            timeTv.setText(countDownText);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
                timerUtil.setAlwaysShowSecond(true);
                timerUtil.setShowType(1);
                // Counts down endPromitionMillisecond in 1000 ms steps, with seconds always shown.
                timerUtil.startCountdown(endPromitionMillisecond, 1000L);
            }
        } else {
            if (timerUtil != null) {
                timerUtil.onfinish();
            }
            StringUtils.setText(timeTv, mListBean.getFullReduceStatusInfo());
            timeTv.setTextColor(getResources().getColor(R.color.main_color));
        }
    }

    @Override
    public void getFullReduceItemListFail(boolean isRefresh, String msg, FullReduceListGoodsBean bean) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // A failed refresh clears the list and shows the empty view; a failed page append marks
        // load-more as failed, which lets the user retry it.
        if (isRefresh && mAdapter != null) {
            mAdapter.setNewData(new ArrayList<GoodsBean>());
            mAdapter.isUseEmpty(true);
        } else if (mAdapter != null) {
            mAdapter.loadMoreFail();
        }
        // The server message, when present, replaces the empty view's text.
        if (StringUtils.notBank(msg)) {
            ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(msg);
        }
        // The presenter parses a bean even from error responses, so the title can still be set
        // from it.
        if (bean != null) {
            if (StringUtils.notBank(bean.getFullReduceName())) {
                setU1cityBaseToolBar(mToolbar, bean.getFullReduceName());
            } else {
                setU1cityBaseToolBar(mToolbar, "满减活动");
            }
        }
    }

    /**
     * Reached through the listeners attached when the views are bound. The back-to-top button
     * hides at once, though further scrolling can show it again.
     */
    @OnClick({R.id.toolbar_right_iv, R.id.scroll_top_iv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.scroll_top_iv:
                mRecyclerView.smoothScrollToPosition(0);
                mScrollTopIv.setVisibility(View.GONE);
                break;
            case R.id.toolbar_right_iv:
                startShare();
                break;
            default:
                break;
        }
    }

    private void startShare() {
        // Sharing happens only for a logged-in user; otherwise the tap does nothing.
        if (Constants.hasLogined()) {
            String title = mListBean.getFullReduceName();
            // The share link carries the business id, this promotion's id, the guide id and the
            // store id, and is then extended with the common customer share parameters.
            String targeturl = String.format("%s/easyPromotionFullCut?tmallShopId=%s&fullCutId=%s&guideId=%s&app=1&storeId=%s", Constants.getLdyH5Url(), Constants.cust.getBusinessId(), fullReduceId, Constants.cust.getGuiderId(), storeId);
            String imageurl = "";
            if (!StringUtils.isEmpty(mListBean.getBusinessLogo())) {
                imageurl = mListBean.getBusinessLogo();
            }
            ShareBean shareData = new ShareBean();
            shareData.setTitle(title);
            shareData.setImageDesc(imageurl);
            shareData.setContent(mListBean.getShareSummary());
            shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));
            QRCodeExtra qrCodeExtra = new QRCodeExtra();
            qrCodeExtra.setQrName("扫码查看更多商品信息");
            // The QR code extra is named so the share sheet can label the code.
            shareData.setExtra(qrCodeExtra);

            Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);
            ShareUtil.share(this, shareData, platforms, null, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it doesn't keep ticking after the screen is gone, and unregisters
        // from EventBus to match onCreateMvp.
        if (timerUtil != null) {
            timerUtil.onfinish();
            timerUtil = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
