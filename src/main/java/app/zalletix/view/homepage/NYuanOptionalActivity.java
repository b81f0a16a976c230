/*
 * Shows one promotion's product grid with a header banner, rule text, countdown or status text,
 * share button and cart view. onCreateMvp reads the promotion ID from the intent, builds the list
 * and header, attaches listeners and registers for events. autoRefresh then asks the presenter for
 * the first page, and pull-to-refresh or load-more ask for later pages. The presenter answers
 * through getNYuanOptionalListSuccess or getNYuanOptionalListFail, which restore pull-to-refresh,
 * fill the header and replace or append list data. The last response is kept in mListBean for the
 * countdown and for sharing, and the timer and EventBus registration are released in onDestroy.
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
import app.zalletix.model.javabean.homepage.NYuanOptionalListBean;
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
 * N元任选
 */
public class NYuanOptionalActivity extends LdyBaseMvpActivity<NYuanOptionalContract.View, NYuanOptionalPresenter> implements NYuanOptionalContract.View {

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
    ShoppingCarView shopCartView;//购物车

    private NYuanOptionalAdapter mAdapter;
    /**
     * Both views are inflated in code rather than bound. The header is added to the adapter once,
     * and the empty view's text is rewritten by each response.
     */
    private View headView, emptyView;
    private ImageView bannerIv;
    private TextView timeTv, ruleTv, tagTv;
    RelativeLayout tagRlyt;
    TextView goSvipTv;
    TextView gotoTv;
    /**
     * Holds the latest non-null response. showStatusInfo reads it without a null check, so it is
     * assigned before that call; startShare falls back to mPromotionId and default texts while it
     * is still null.
     */
    private NYuanOptionalListBean mListBean;
    /**
     * Read from the "promotionId" intent extra and stays null when the extra is absent. It is
     * passed unchanged to the adapter and to every presenter request.
     */
    private String mPromotionId;
    /**
     * Only one countdown runs at a time, because showStatusInfo and onDestroy stop the previous
     * timer before it is dropped.
     */
    private TimerUtil timerUtil;

    /**
     * Guards addHeaderView so that repeated refreshes add the header once. It is cleared after the
     * first non-null response.
     */
    private boolean isFirstIn = true;
    /**
     * Running sum of vertical scroll deltas, used by the scroll listener as the list's scroll
     * offset.
     */
    private int scrollY;

    /**
     * 设置状态栏文字是否为暗色
     **/
    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    @NonNull
    public NYuanOptionalPresenter createPresenter() {
        return new NYuanOptionalPresenter(this);
    }

    /**
     * The order matters here. initData sets mPromotionId before initRecycleView builds the adapter
     * with it and autoRefresh starts the first load. setListener runs last because goSvipTv,
     * gotoTv and mAdapter are only created in initRecycleView.
     */
    @Override
    protected void onCreateMvp() {
        setImmersion();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        initData();
        initView();
        setListener();
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        if (getIntent() != null) {
            mPromotionId = getIntent().getStringExtra("promotionId");
        }
    }

    private void initView() {
        initRecycleView();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_n_yuan_optional;
    }

    /**
     * The flag is handed back to getNYuanOptionalListSuccess or getNYuanOptionalListFail. There,
     * true replaces the list, and false appends to it or ends load-more.
     */
    protected void onDataPrepare(boolean isRefresh) {
        getPresenter().getNYuanOptionalList(mPromotionId, isRefresh);
    }

    private void initRecycleView() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onDataPrepare(true);
            }
        });
        // A header pull does not shift the list, and the list ignores touches while a refresh
        // runs.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new NYuanOptionalAdapter(this, mPromotionId);
        headView = LayoutInflater.from(this).inflate(R.layout.item_n_yuan_optional_head, null);
        bannerIv = ButterKnife.findById(headView, R.id.banner_iv);
        timeTv = ButterKnife.findById(headView, R.id.tv_time);
        ruleTv = ButterKnife.findById(headView, R.id.tv_rule_head);
        tagTv = ButterKnife.findById(headView, R.id.tv_tag);
        tagRlyt = ButterKnife.findById(headView, R.id.rlyt_tag);
        goSvipTv = ButterKnife.findById(headView, R.id.tv_go_svip);
        // Users who are not SVIP see the SVIP name followed by " >" on the go-SVIP link; otherwise
        // the text from the layout stays.
        if (!SysHelper.getIsSvip() && StringUtils.notBank(SysHelper.getSvipName())) {
            goSvipTv.setText(SysHelper.getSvipName() + " >");
        }
        mAdapter.openLoadAnimation();
        emptyView = LayoutInflater.from(this).inflate(R.layout.full_cut_empty_view, null);
        gotoTv = ButterKnife.findById(emptyView, R.id.tv_goto);
        mAdapter.setEmptyView(emptyView);
        // The empty view is suppressed until the first response, so it does not flash before data
        // arrives. Both result callbacks turn it back on.
        mAdapter.isUseEmpty(false);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is turned off while a page loads, so a refresh cannot overlap
                // it. Each result callback turns it on again.
                mRefreshLayout.setEnableRefresh(false);
                onDataPrepare(false);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        // This fires onRefresh, which makes the first onDataPrepare(true) request.
        mRefreshLayout.autoRefresh();
    }

    private void setListener() {
        goSvipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.goMemberArea(mContext);
            }
        });
        gotoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back to the main screen, posts MainFragmentEvent(true) for it, then closes
                // this page.
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                EventBus.getDefault().post(new MainFragmentEvent(true));
                finish();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens goods detail by local item ID, or shows a toast when the row's bean is
                // null.
                NYuanOptionalListBean.NYuanOptionalItemBean bean = mAdapter.getData().get(position);
                if (bean != null) {
                    UIHelper.startGoodsDetail(mContext, bean.getLocalItemId());
                } else {
                    showToast("暂无商品详情");
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NYuanOptionalListBean.NYuanOptionalItemBean goodsModel = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.llyt_add_car:
                        // Add-to-cart only acts on items without a member price label. An item
                        // with isPreSale 0 and itemStatus 0 goes to the SKU request. Otherwise a
                        // nonzero itemStatus gives the stock toast, and itemStatus 0 with the
                        // presale flag set gives the presale toast.
                        if (StringUtils.isEmpty(mAdapter.getData().get(position).getMemberPriceLabel())) {
                            if (goodsModel.getIsPreSale() == 0 && goodsModel.getItemStatus() == 0) {
                                mAdapter.getProductListAddCarView().requestItemSkuInfo(mContext, view, "" + goodsModel.getLocalItemId());
                            } else {
                                if (goodsModel.getItemStatus() != 0) {
                                    ToastUtil.showToast(mContext, "商品库存不足");
                                } else {
                                    ToastUtil.showToast(mContext, "预售商品暂无法加入购物车");
                                }
                            }
                        }
                        break;
                    default:
                        // Any other child view opens goods detail, but only when the item has a
                        // non-empty local ID.
                        if (goodsModel != null && !StringUtils.isEmpty(goodsModel.getLocalItemId())) {
                            UIHelper.startGoodsDetail(mContext, goodsModel.getLocalItemId());
                        }
                        break;
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // For example, a 600 px banner plus a 100 px tag row gives topHeight 700, so once
                // the accumulated scroll reaches 700 the rule text is pinned at the top. topHeight
                // 0 means the header is not measured yet; it is excluded so the pinned text does
                // not show at the start.
                scrollY = scrollY + dy;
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

                // The scroll-to-top button appears only after more than one screen height of
                // scroll, e.g. above 1920 px on a display 1920 px tall.
                if (scrollY > DimensUtil.getDisplayHeight(mContext)) {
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
    public void getNYuanOptionalListSuccess(boolean isRefresh, NYuanOptionalListBean bean) {
        // Both kinds of load end here. Pull-to-refresh is re-enabled after a load-more, the
        // refresh spinner stops, and the empty view is allowed from now on.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);

        if (bean != null) {
            mListBean = bean;

            // The toolbar title falls back to a fixed text when the promotion name is blank.
            if (StringUtils.notBank(bean.getPromotionName())) {
                setU1cityBaseToolBar(mToolbar, bean.getPromotionName());
            } else {
                setU1cityBaseToolBar(mToolbar, "N元任选");
            }
            //是否显示购物车
            if (mAdapter != null)
                mAdapter.setShowShoppingCart("1".equals(bean.getIsShowShoppingCart()));

            // The same isShowShoppingCart value drives both the per-item cart button in the
            // adapter and this floating cart view.
            shopCartView.setVisibility(BaseParser.parseInt(bean.getIsShowShoppingCart()) == 1 ? View.VISIBLE : View.GONE);

            // Any status other than "4" shows the share icon's container. Status "4" hides it but
            // keeps its space, since INVISIBLE still takes part in layout.
            if (!"4".equals(bean.getPromotionStatus())) {
                ((View) toolbarRightIv.getParent()).setVisibility(View.VISIBLE);
                toolbarRightIv.setImageResource(R.drawable.ic_title_share);
            } else {
                ((View) toolbarRightIv.getParent()).setVisibility(View.INVISIBLE);
            }

            if (StringUtils.notBank(bean.getPromotionTag())) {
                tagTv.setText(bean.getPromotionTag());
            }

            //展示活动状态信息
            showStatusInfo();

            // When there is an SVIP summary, the go-SVIP link is shown and the summary replaces
            // the promotion tips in both the header rule text and the pinned copy.
            if (StringUtils.isEmpty(bean.getSvipSummary())) {
                goSvipTv.setVisibility(View.GONE);
                ruleTv.setText(bean.getPromotionTips());
                mTvRuleTop.setText(bean.getPromotionTips());
            } else {
                goSvipTv.setVisibility(View.VISIBLE);
                ruleTv.setText(bean.getSvipSummary());
                mTvRuleTop.setText(bean.getSvipSummary());
            }

            if (StringUtils.notBank(bean.getPicUrl())) {
                bannerIv.setVisibility(View.VISIBLE);
                WelreVioImageLoader.getInstance().loadImage(bean.getPicUrl(), R.drawable.list_loading_goods2, bannerIv);
                if (bean.getAdvertisementHeight() != 0) {
                    // The banner height is scaled from a 750-wide design. On a 1080 px wide
                    // screen, advertisementHeight 400 gives 1080 / 750 * 400 = 576 px. A height of
                    // 0 keeps the layout's own height.
                    int adHeight = (int) (DimensUtil.getDisplayWidth(this) / 750f * bean.getAdvertisementHeight());
                    bannerIv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, adHeight));
                }
            } else {
                bannerIv.setVisibility(View.GONE);
            }

            // The header is added once; later responses only update the views inside it.
            if (isFirstIn) mAdapter.addHeaderView(headView);

            if (bean != null && mAdapter != null) {
                // A non-empty page shows the share container again, even when status "4" hid it
                // above.
                if (ListUtils.notEmpty(bean.getItemList())) {
                    ((View) toolbarRightIv.getParent()).setVisibility(View.VISIBLE);

                    // A refresh replaces the list and a further page appends to it. checkLoadMore
                    // then gets the parsed total and the presenter's page size.
                    if (isRefresh) {
                        mAdapter.setNewData(bean.getItemList());
                    } else {
                        mAdapter.addData(bean.getItemList());
                    }

                    //判断是否需要隐藏加载更多按钮
                    checkLoadMore(isRefresh, mAdapter, BaseParser.parseInt(bean.getTotal()), getPresenter().getPageSize());
                } else {
                    // An empty refresh hides share and cart and shows the empty view with its
                    // no-items text. An empty further page ends load-more.
                    if (isRefresh) {
                        ((View) toolbarRightIv.getParent()).setVisibility(View.GONE);
                        shopCartView.setVisibility(View.GONE);

                        mAdapter.setNewData(new ArrayList<NYuanOptionalListBean.NYuanOptionalItemBean>());
                        mAdapter.isUseEmpty(true);
                        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无活动商品~");
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }
                isFirstIn = false;
            } else {
                if (isRefresh && mAdapter != null) {
                    ((View) toolbarRightIv.getParent()).setVisibility(View.GONE);
                    mAdapter.setNewData(new ArrayList<NYuanOptionalListBean.NYuanOptionalItemBean>());
                    mAdapter.isUseEmpty(true);
                }
            }
        }
    }

    /**
     * Needs mListBean to be set. Any earlier timer is stopped first, so a refresh restarts the
     * countdown instead of adding a second one. For status "2" the header counts down to the end
     * time measured from the server time, not the device clock. Any other status shows
     * promotionStatusInfo in the main color.
     */
    private void showStatusInfo() {
        //展示活动进行中/开始时的信息
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String serverTime = mListBean.getServerTime();
        String endTime = mListBean.getEndTime();
        Date endPayDate;
        Date serverDate;
        long endPromitionMillisecond = 0;

        if (timerUtil != null) timerUtil.onfinish();
        timerUtil = null;
        if ("2".equals(mListBean.getPromotionStatus())) {
            timeTv.setTextColor(getResources().getColor(R.color.dark_text_color));

            //计算时间差
            try {
                endPayDate = sdf.parse(endTime);
                serverDate = sdf.parse(serverTime);
                // Both strings are parsed as yyyy-MM-dd HH:mm:ss, so an end time five minutes
                // after the server time gives 300000 ms. If either string fails to parse, the
                // value stays 0 and no countdown starts, which leaves the previous text in place.
                endPromitionMillisecond = endPayDate.getTime() - serverDate.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            //开始倒计时
            if (endPromitionMillisecond > 0) {
                if (timerUtil == null) timerUtil = new TimerUtil();
                timerUtil.setCountdownListener(new TimerUtil.CountdownListener() {
                    @Override
                    public void onTick(SpannableStringBuilder countDownText) {
                        // The status is checked again on each tick against mListBean, which a
                        // later response may have replaced.
                        if ("2".equals(mListBean.getPromotionStatus())) {
                            timeTv.setText(countDownText);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
                timerUtil.setAlwaysShowSecond(true);
                timerUtil.setShowType(1);
                // Starts from the remaining milliseconds and ticks every 1000 ms.
                timerUtil.startCountdown(endPromitionMillisecond, 1000L);
            }
        } else {
            if (timerUtil != null) timerUtil.onfinish();
            timeTv.setTextColor(getResources().getColor(R.color.main_color));
            StringUtils.setText(timeTv, mListBean.getPromotionStatusInfo());
        }
    }

    @Override
    public void getNYuanOptionalListFail(boolean isRefresh, String msg, NYuanOptionalListBean bean) {
        // A failure re-enables pull-to-refresh and hides the share container and the pinned rule.
        // A failed refresh clears the list so the empty view shows, while a failed page puts the
        // adapter into its load-more failure state. A non-blank message replaces the empty text,
        // and a returned bean can still set the title.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        ((View) toolbarRightIv.getParent()).setVisibility(View.GONE);
        mTvRuleTop.setVisibility(View.GONE);

        if (isRefresh && mAdapter != null) {
            mAdapter.setNewData(new ArrayList<NYuanOptionalListBean.NYuanOptionalItemBean>());
            mAdapter.isUseEmpty(true);
        } else if (mAdapter != null) {
            mAdapter.loadMoreFail();
        }

        if (StringUtils.notBank(msg)) {
            ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(msg);
        }

        if (bean != null) {
            if (StringUtils.notBank(bean.getPromotionName())) {
                setU1cityBaseToolBar(mToolbar, bean.getPromotionName());
            } else {
                setU1cityBaseToolBar(mToolbar, "N元任选");
            }

        }
    }

    @OnClick({R.id.scroll_top_iv, R.id.toolbar_right_iv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.scroll_top_iv:
                // The button is hidden at once. scrollY is brought back down by the negative
                // deltas that onScrolled receives during the smooth scroll.
                mRecyclerView.smoothScrollToPosition(0);
                mScrollTopIv.setVisibility(View.GONE);
                break;
            case R.id.toolbar_right_iv:
                startShare();
                break;
        }
    }

    /**
     * The link combines the H5 base URL, the store and business IDs and the promotion ID,
     * preferring the response's ID over the intent extra. Title, image and summary fall back to
     * defaults when no response has arrived yet.
     */
    private void startShare() {
        String title;
        if (mListBean != null) {
            title = mListBean.getPromotionName();
        } else {
            title = Constants.cust.getBusinessName() + "N元任选活动火热开启！";
        }

        String targeturl = String.format("%s/easyPromotionNOptionalDetail?app=1&storeId=%s&tmallShopId=%s&promotionNOptionalId=%s",
                                Constants.getLdyH5Url(), Constants.cust.getStoreId(), Constants.cust.getBusinessId(), mListBean != null ? mListBean.getPromotionId() : mPromotionId);
        String s = mListBean != null ? mListBean.getBusinessLogo() : "";
        ShareBean shareData = new ShareBean();
        shareData.setTitle(title);
        shareData.setImageDesc(s);
        shareData.setContent(mListBean != null ? mListBean.getShareSummary() : "");
        shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));
        QRCodeExtra qrCodeExtra = new QRCodeExtra();
        qrCodeExtra.setQrName("扫码查看更多商品信息");
        shareData.setExtra(qrCodeExtra);
        Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);
        ShareUtil.share(mContext, shareData, platforms, null, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the header after the activity is destroyed.
        if (timerUtil != null) timerUtil.onfinish();
        EventBus.getDefault().unregister(this);
    }
}
