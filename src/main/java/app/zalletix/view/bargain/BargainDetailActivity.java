/*
 * Shows one customer's bargain (price-cut) record, loaded through the presenter by the
 * bargainDetailId intent extra. onCreateMvp registers for EventBus, sets up the toolbar, builds a
 * header view holding every detail widget and attaches it to the paged two-column "more goods"
 * grid, fires the first detail request, then wires the click handlers. Each detail result fills
 * the header, shows exactly one of eight status panels (hiding the other seven), rebuilds the
 * helper list and triggers a fresh first page of the goods list, whose paging shares one
 * SmartRefreshLayout with pull-to-refresh. Two java.util.Timer chains run beside this: one pulses
 * the share button, one steps the progress bars, and both are cancelled on destroy. Sharing builds
 * an H5 link plus an optional mini-program target and hands it to ShareUtil.
 */
package app.zalletix.view.bargain;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.event.BarginDetailRefreshEvent;
import app.zalletix.model.javabean.bargain.BargainDetailBean;
import app.zalletix.model.javabean.bargain.BargainListBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.sdk.umeng.share.BargainShareCallBack;
import app.zalletix.utils.share.ShareUtil;
import app.zalletix.view.PosterSaveTipDialog;
import app.zalletix.view.ShareWithPosterDialog;
import app.zalletix.view.customizedView.BargainSuccessView;
import app.zalletix.view.customizedView.RollingCarouselView;
import app.zalletix.view.customizedView.RoundedRectProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.mobileim.appmonitor.tiptool.DensityUtil;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.utils.U1CityOutdateUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.engine.WechatMiniBean;
import welrevio.umengcenter.share.view.DoubleTipsShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 砍价-我的砍价的详情页面
 */

public class BargainDetailActivity extends LdyBaseMvpActivity<BargainDetailContract.View, BargainDetailPresent> implements BargainDetailContract.View {


    /**
     * These view fields are filled by the generated binder and must keep their package visibility
     * and declared types for that binder to compile.
     */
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
    @Bind(R.id.more_recy)
    RecyclerView moreRecy;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.vw_loading)
    View vwLoading;
    @Bind(R.id.empty_view_tv)
    TextView emptyTv;
    @Bind(R.id.empty_view_iv)
    ImageView emptyIv;
    @Bind(R.id.data_none_layout)
    RelativeLayout dataNoneLayout;
    /**
     * True until the first non-null detail result has been shown; it lets the automatic share
     * prompt fire on the first load only, not on later refreshes.
     */
    private boolean mIsFirstIn = true;
    /**
     * Toggled by the "see more" text; reset to false whenever a reload produces more than three
     * helpers.
     */
    private boolean isOpen = false; //是否打开了砍价记录
    /**
     * Inflated once in initRecyclerView and installed as the header of the goods adapter, so every
     * status panel and the helper list scroll with the grid; it is removed only when the detail
     * request fails with error code one.
     */
    private View headView;
    private RelativeLayout bargainGoodsRl;
    private RollingCarouselView rollingCarouselNewsView;
    private TextView bargainRule;
    private ImageView bargainDetailPic;
    private ImageView bargainDetailPicStatus;
    private TextView bargainDetailTitle;
    private TextView bargainDetailSku;
    private TextView bargainDetailNum;
    private TextView bargainDetailOriginalPrice;
    private TextView bargainDetailPrice;
    private LinearLayout underwayLl;
    private TextView bargainLimitTv;
    private TextView alreadyCutTv;
    private SeekBar seekBar;
    private FrameLayout shareBt;
    /**
     * Countdown view inside the header, started in the in-progress state and cancelled in
     * onDestroy.
     */
    private BargainDetailTimeCountView countView;
    private LinearLayout outOfStockLl;
    private TextView oosTitle;
    private FrameLayout oosLookMoreBt;
    private LinearLayout successOvertimeLl;
    private TextView successOvertimeTitle;
    private FrameLayout successOvertimeLookMoreBt;
    private LinearLayout successWaitPayLl;
    private TextView successAlreadyCutTv;
    private FrameLayout successWaitPayBt;
    private FrameLayout successWaitPayLookMoreBt;
    private LinearLayout successSubmitOrderLl;
    private TextView successSubmitOrderTitle;
    private FrameLayout successSubmitOrderBt;
    private FrameLayout successSubmitOrderLookMoreBt;
    private LinearLayout successAlreadyPayLl;
    private TextView successAlreadyPayTitle;
    private FrameLayout successCheckOrderBt;
    private FrameLayout successAlreadyPayLookMoreBt;
    private LinearLayout failLl;
    private TextView failTitle;
    private SeekBar failBar;
    private RoundedRectProgressBar failCutBar;
    private FrameLayout failPayLookMoreBt;
    private LinearLayout goodsChangeLl;
    private TextView goodsChangeTitle;
    private FrameLayout goodsChangeLookMoreBt;
    private TextView moreGoodsTiTle;
    private LinearLayout helpCutLl;
    private RecyclerView cutRecy;
    private TextView cutMoreTv;
    private BargainDetailHelpCutAdapter helpCutAdapter;
    private BargainDetailMoreGoodsAdapter moreGoodsAdapter;
    /**
     * Holds the first three helpers of showAllCustomerList; the adapter is switched between these
     * two lists to collapse or expand the helper records.
     */
    private List<BargainDetailBean.customerListBean> show3CustomerList;
    private List<BargainDetailBean.customerListBean> showAllCustomerList;
    /**
     * Timer of the progress-bar fill animation, replaced on every reset(); separate from mTimer,
     * which drives the share-button pulse.
     */
    private Timer timer;
    /**
     * 0 when the bargain type is 1, otherwise 1; passed to the poster dialog to choose its style.
     */
    private int mPosterShowType;
    /**
     * Set from the bargain type on each detail result ("41" for type 1, "42" otherwise). It stays
     * empty until then, which keeps the "look more" buttons inactive and is sent with every
     * goods-list request.
     */
    private String advertisementType = "";
    private String bargainDetailId = "";
    /**
     * Taken from the detail result; used for the goods list, the rule page and the product detail
     * link.
     */
    private String bargainId = "";
    /**
     * mTimer and mTimerTask are created lazily by startScaleAnimation and both set back to null by
     * stopTimer.
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * Two fixed decimals, so 3.5 is shown as "3.50" and 12 as "12.00".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * Target percentage the progress bars should reach; mProgress is the counter stepped toward it
     * by the reset() timer.
     */
    private double progress;
    private int mProgress;
    private ScaleAnimation scaleAnimation;
    private BargainDetailBean mDetailBean;
    private ShareWithPosterDialog mShareWithPosterDialog;
    /**
     * Last share link built by share(), after the common share parameters have been appended.
     */
    private String mQrTargetUrl;

    /**
     * Returning true opts this screen into the base activity's immersive status bar handling.
     */
    @Override
    public boolean openImmersion() {
        return true;
    }

    /**
     * Dark status-bar text is requested against the toolbar, so status icons stay readable over a
     * light title bar.
     */
    @Override
    public void setImmersion() {
        //状态栏文字
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    /**
     * Order matters here. The immersion setup needs the toolbar already bound. initRecyclerView
     * must come before bindEvent, because bindEvent subscribes to header views such as cutMoreTv
     * that only exist after the header has been inflated. The first detail request is already
     * fired at the end of initRecyclerView.
     */
    @Override
    protected void onCreateMvp() {
        setImmersion();
        // getStringExtra returns null when the extra is absent. bargainDetailId is then null, and
        // the share and checkout handlers skip their work because of their isEmpty checks.
        if (getIntent() != null) {
            bargainDetailId = getIntent().getStringExtra("bargainDetailId");
        }

        // Registration is paired with the unregister in onDestroy; onDetailEvent is the subscriber
        // this enables.
        EventBus.getDefault().register(this);
        initTitle();
        initRecyclerView();
        bindEvent();

    }

    private void initTitle() {
        // Both the navigation icon and finish() close only this screen; no result is set.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarTitle.setText("砍价详情");
        // The share icon starts visible and is hidden only by the error-code-one failure path.
        toolbarRightIv.setVisibility(View.VISIBLE);
        toolbarRightIv.setImageResource(R.drawable.ic_title_share);
    }

    /**
     * 初始更多商品的列表
     */
    private void initRecyclerView() {
        //刷新模块，设置刷新时是否禁用列表的操作
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // While a refresh is running, touches on the list are blocked, so a load-more cannot start
        // in the middle of a detail reload.
        mRefreshLayout.setDisableContentWhenRefresh(true);
        // Pull-to-refresh reloads only the detail. The detail callback then requests page one of
        // the goods list itself, so both refresh through one gesture.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                getCustomerBargainDetail();
            }
        });
        // Inflated without a parent because the adapter attaches it as a header row; the layout
        // parameters come from the adapter's header container.
        headView = LayoutInflater.from(this).inflate(R.layout.head_bargain_detail, null);
        bargainGoodsRl = ButterKnife.findById(headView,R.id.bargain_goods_rl);
        rollingCarouselNewsView = ButterKnife.findById(headView,R.id.rolling_carousel_news_view);
        bargainRule = ButterKnife.findById(headView,R.id.bargain_rule);
        bargainDetailPic = ButterKnife.findById(headView,R.id.bargain_detail_pic);
        bargainDetailPicStatus = ButterKnife.findById(headView,R.id.bargain_detail_pic_status);
        bargainDetailTitle = ButterKnife.findById(headView,R.id.bargain_detail_title);
        bargainDetailSku = ButterKnife.findById(headView,R.id.bargain_detail_sku);
        bargainDetailNum = ButterKnife.findById(headView,R.id.bargain_detail_num);
        bargainDetailOriginalPrice = ButterKnife.findById(headView,R.id.bargain_detail_original_price);
        bargainDetailPrice = ButterKnife.findById(headView,R.id.bargain_detail_price);
        // The X scale goes from 1.0 to 0.9 while Y stays at 1.0, pivoting on the horizontal centre
        // and the bottom edge. The button narrows slightly without shifting its baseline.
        scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f);
        scaleAnimation.setDuration(1000);// 动画持续时间
        scaleAnimation.setFillAfter(true);// 动画执行完后是否停留在执行完的状态
        scaleAnimation.setFillBefore(true);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        // REVERSE with INFINITE repeats makes one full pulse a 1 s shrink followed by a 1 s grow,
        // with no end of its own; it only stops when the view's animation is replaced or cleared.
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        underwayLl = ButterKnife.findById(headView,R.id.bargain_underway_ll);
        bargainLimitTv = ButterKnife.findById(headView,R.id.bargain_limit_tv);
        alreadyCutTv = ButterKnife.findById(headView,R.id.already_cut_tv);
        seekBar = ButterKnife.findById(headView,R.id.seek_bar);
        // Every interaction is disabled so the user cannot drag the bar; its value is set only by
        // the reset() timer.
        seekBar.setClickable(false);
        seekBar.setEnabled(false);
        seekBar.setSelected(false);
        seekBar.setFocusable(false);
        shareBt = ButterKnife.findById(headView,R.id.share_bt);
        countView = ButterKnife.findById(headView,R.id.barginTimeCountView);

        outOfStockLl = ButterKnife.findById(headView,R.id.bargain_out_of_stock_ll);
        oosTitle = ButterKnife.findById(headView,R.id.bargain_out_of_stock_title);
        oosLookMoreBt = ButterKnife.findById(headView,R.id.oos_look_more_bt);

        successOvertimeLl = ButterKnife.findById(headView,R.id.bargain_success_overtime_ll);
        successOvertimeTitle = ButterKnife.findById(headView,R.id.bargain_success_overtime_title);
        successOvertimeLookMoreBt = ButterKnife.findById(headView,R.id.success_overtime_look_more_bt);

        successWaitPayLl = ButterKnife.findById(headView,R.id.bargain_success_wait_pay_ll);
        successAlreadyCutTv = ButterKnife.findById(headView,R.id.success_already_cut_tv);
        successWaitPayBt = ButterKnife.findById(headView,R.id.success_wait_pay_bt);
        successWaitPayLookMoreBt = ButterKnife.findById(headView,R.id.success_wait_pay_look_more_bt);

        successSubmitOrderLl = ButterKnife.findById(headView,R.id.bargain_success_submit_order_ll);
        successSubmitOrderTitle = ButterKnife.findById(headView,R.id.bargain_success_submit_order_title);
        successSubmitOrderBt = ButterKnife.findById(headView,R.id.success_submit_order_bt);
        successSubmitOrderLookMoreBt = ButterKnife.findById(headView,R.id.success_submit_order_look_more_bt);

        successAlreadyPayLl = ButterKnife.findById(headView,R.id.bargain_success_already_pay_ll);
        successAlreadyPayTitle = ButterKnife.findById(headView,R.id.bargain_success_already_pay_title);
        successCheckOrderBt = ButterKnife.findById(headView,R.id.success_already_pay_check_order_bt);
        successAlreadyPayLookMoreBt = ButterKnife.findById(headView,R.id.success_already_pay_look_more_bt);

        failLl = ButterKnife.findById(headView,R.id.bargain_fail_ll);
        failTitle = ButterKnife.findById(headView,R.id.bargain_fail_title);
        failBar = ButterKnife.findById(headView,R.id.fail_seek_bar);
        failCutBar = ButterKnife.findById(headView,R.id.fail_cut_bar);
        failPayLookMoreBt = ButterKnife.findById(headView,R.id.bargain_fail_look_more_bt);

        goodsChangeLl = ButterKnife.findById(headView,R.id.bargain_goods_change_ll);
        goodsChangeTitle = ButterKnife.findById(headView,R.id.bargain_goods_change_title);
        goodsChangeLookMoreBt = ButterKnife.findById(headView,R.id.bargain_goods_change_look_more_bt);

        moreGoodsTiTle = ButterKnife.findById(headView,R.id.more_goods_title);
        helpCutLl = ButterKnife.findById(headView,R.id.help_cut_ll);
        cutRecy = ButterKnife.findById(headView,R.id.cut_recy);
        cutMoreTv = ButterKnife.findById(headView,R.id.cut_more_tv);

        //help cut customer
        show3CustomerList = new ArrayList<>();
        showAllCustomerList = new ArrayList<>();
        helpCutAdapter = new BargainDetailHelpCutAdapter(R.layout.item_help_cut_customer);
        // Vertical scrolling is disabled so the helper list sizes to its content inside the
        // scrolling header instead of scrolling on its own.
        cutRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        });
        cutRecy.setAdapter(helpCutAdapter);
        // Nested scrolling is turned off so flings inside the header go to the outer grid.
        cutRecy.setNestedScrollingEnabled(false);

        //more goods
        moreGoodsAdapter = new BargainDetailMoreGoodsAdapter(R.layout.item_bargain_detail_more_goods);
        moreGoodsAdapter.addHeaderView(headView);
        // With header-and-empty enabled, the header stays visible even when the goods list has no
        // items.
        moreGoodsAdapter.setHeaderAndEmpty(true);
        moreGoodsAdapter.openLoadAnimation();
        moreGoodsAdapter.setLoadMoreView(new BargainDetailLoadMoreView());
        // Load-more and pull-to-refresh would otherwise run at once. Refresh is switched off here
        // and switched back on by both getBargainList result callbacks.
        moreGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //加载更多时禁用下拉刷新
                mRefreshLayout.setEnableRefresh(false);
                // false marks a following page; the presenter tracks which page comes next.
                getBargainList(false);
            }
        }, moreRecy);
        moreGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UIHelper.goBargainProDeatilActivity(BargainDetailActivity.this, moreGoodsAdapter.getData().get(position).getLocalItemId(),moreGoodsAdapter.getData().get(position).getBargainId(),"","");
            }
        });
        // The span count is 2. The header is position 0, and the spacing rules in
        // getItemDecoration assume that.
        moreRecy.setLayoutManager(new GridLayoutManager(this, 2));
        moreRecy.addItemDecoration(getItemDecoration());
        moreRecy.setAdapter(moreGoodsAdapter);
        moreRecy.setNestedScrollingEnabled(false);

        // The listener is set but does nothing, so tapping a carousel entry has no effect.
        rollingCarouselNewsView.setOnItemClickListener(new RollingCarouselView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
            }
        });

        //数据加载
        getCustomerBargainDetail();
    }

    /**
     * UI事件绑定
     */
    private void bindEvent() {
        //查看所有砍价记录
        RxView.clicks(cutMoreTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    // Each tap flips between the full helper list and the first three. Collapsing
                    // also scrolls the outer grid to adapter position 2, so the list does not stay
                    // scrolled far past the shortened header.
                    @Override
                    public void call(Void aVoid) {
                        isOpen = !isOpen;
                        if (isOpen){
                            cutMoreTv.setText("收起");
                            helpCutAdapter.setNewData(showAllCustomerList);
                        }else {
                            cutMoreTv.setText("查看更多");
                            helpCutAdapter.setNewData(show3CustomerList);
                            moreRecy.scrollToPosition(2);
                        }
                    }
                });
        //商品点击事件
        RxView.clicks(bargainGoodsRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    // throttleFirst passes only the first tap of each one-second window; this
                    // guards every button in bindEvent against double navigation.
                    @Override
                    public void call(Void aVoid) {
                        // Does nothing until a detail has loaded with a non-empty local item id.
                        if (mDetailBean != null && !StringUtils.isEmpty(mDetailBean.getLocalItemId())){
                            UIHelper.goBargainProDeatilActivity(BargainDetailActivity.this, mDetailBean.getLocalItemId(),bargainId,"","");
                        }
                    }
                });
        //分享
        RxView.clicks(toolbarRightIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        share();
                    }
                });
        //分享
        RxView.clicks(shareBt)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        share();
                    }
                });
        //失效 查看更多商品
        RxView.clicks(oosLookMoreBt)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // advertisementType is assigned in the same callback as mDetailBean, so
                        // this check waits for the first successful detail. All six "look more"
                        // buttons use the same guard and destination.
                        if (mDetailBean != null && !StringUtils.isEmpty(advertisementType)){
                            UIHelper.goBusinessBargainList(BargainDetailActivity.this,advertisementType,bargainId);
                        }
                    }
                });

        //过期 查看更多商品
        RxView.clicks(successOvertimeLookMoreBt)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mDetailBean != null && !StringUtils.isEmpty(advertisementType)){
                            UIHelper.goBusinessBargainList(BargainDetailActivity.this,advertisementType,bargainId);
                        }
                    }
                });
        //成功待付款 前往支付
        RxView.clicks(successWaitPayBt)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Checkout needs only the id from the intent, not the loaded detail, so
                        // this can run before the detail arrives.
                        if (!StringUtils.isEmpty(bargainDetailId)){
                            UIHelper.startBargainCheckOrder(BargainDetailActivity.this,bargainDetailId);
                        }
                    }
                });
        //成功待付款 查看更多商品
        RxView.clicks(successWaitPayLookMoreBt)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mDetailBean != null && !StringUtils.isEmpty(advertisementType)){
                            UIHelper.goBusinessBargainList(BargainDetailActivity.this,advertisementType,bargainId);
                        }
                    }
                });
        //成功待提交 继续提交
        RxView.clicks(successSubmitOrderBt)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (!StringUtils.isEmpty(bargainDetailId)){
                            UIHelper.startBargainCheckOrder(BargainDetailActivity.this,bargainDetailId);
                        }
                    }
                });
        //成功待提交 查看更多商品
        RxView.clicks(successSubmitOrderLookMoreBt)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mDetailBean != null && !StringUtils.isEmpty(advertisementType)){
                            UIHelper.goBusinessBargainList(BargainDetailActivity.this,advertisementType,bargainId);
                        }
                    }
                });
        //成功已支付 查看订单
        RxView.clicks(successCheckOrderBt)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Opens the order only when the detail carries a non-empty order id.
                        if (mDetailBean != null && !StringUtils.isEmpty(mDetailBean.getOrderId())){
                            UIHelper.startOrderDetail(BargainDetailActivity.this,mDetailBean.getOrderId());
                        }
                    }
                });
        //成功已支付 查看更多商品
        RxView.clicks(successAlreadyPayLookMoreBt)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mDetailBean != null && !StringUtils.isEmpty(advertisementType)){
                            UIHelper.goBusinessBargainList(BargainDetailActivity.this,advertisementType,bargainId);
                        }
                    }
                });
        //失败 查看更多商品
        RxView.clicks(failPayLookMoreBt)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mDetailBean != null && !StringUtils.isEmpty(advertisementType)){
                            UIHelper.goBusinessBargainList(BargainDetailActivity.this,advertisementType,bargainId);
                        }
                    }
                });
        //商品变化 查看更多商品
        RxView.clicks(goodsChangeLookMoreBt)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mDetailBean != null && !StringUtils.isEmpty(advertisementType)){
                            UIHelper.goBusinessBargainList(BargainDetailActivity.this,advertisementType,bargainId);
                        }
                    }
                });
        //查看活动规则
        RxView.clicks(bargainRule)
                .throttleFirst(1,TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The rule page is keyed by bargainId, which is empty until a detail has
                        // loaded; hence the null check on mDetailBean.
                        if (mDetailBean != null){
                            showBargainRule(bargainId);
                        }
                    }
                });
    }

    /**
     * 查看砍价规则
     * @param bargainId 砍价活动id
     */
    private void showBargainRule(String bargainId) {
        UIHelper.goBargainRule(mContext,bargainId);
    }

    /**
     * The timer and task are reused if present. The task runs immediately and then every 2000 ms,
     * each time posting to the UI thread to restart the reversing scale animation on the given
     * view. A java.util.TimerTask can be scheduled only once, and scheduling it again throws
     * IllegalStateException, so callers run stopTimer first to get a fresh pair.
     */
    public void startScaleAnimation(FrameLayout mIvImg) {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer tasks run on the timer's background thread, and view animations must
                    // be started from the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mIvImg.startAnimation(scaleAnimation);
                        }
                    });
                }
            };
        }
        if (mTimer != null && mTimerTask != null) {
            mTimer.schedule(mTimerTask, 0, 2000);
        }
    }

    /**
     * Cancelling the timer stops future runs. Nulling both fields makes the next
     * startScaleAnimation build a new timer and task, since cancelled ones cannot be scheduled
     * again. It is safe to call when nothing is running.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

    }

    /**
     * 获取顾客的砍价详情
     */
    private void getCustomerBargainDetail(){
        // Results come back through getCustomerBargainDetail(BargainDetailBean) or
        // getCustomerBargainDetailFail.
        getPresenter().getCustomerBargainDetail(bargainDetailId);
    }

    /**
     * 获取更多砍价商品列表
     * @param isRefresh 是否为刷新
     */
    private void getBargainList(boolean isRefresh) {
        // Uses the advertisementType and bargainId from the most recent detail result; before the
        // first detail both are empty strings. Results arrive in getBargainList(Boolean,
        // BargainListBean) or getBargainListFail.
        getPresenter().getBargainList(isRefresh,this.advertisementType,this.bargainId);
    }




    @Override
    protected int setLayoutResId() {
        return R.layout.activity_bargain_detail;
    }

    @NonNull
    @Override
    public BargainDetailPresent createPresenter() {
        return new BargainDetailPresent(this);
    }

    /**
     * 向view中添加新闻动画数据
     * @param successCustomerList
     */
    private void addNews(List<BargainDetailBean.successCustomerListBean> successCustomerList) {
        List<View>  views = new ArrayList<>();
        if (successCustomerList.size() > 3){
            for (BargainDetailBean.successCustomerListBean info : successCustomerList) {
                BargainSuccessView bargainSuccessView = new BargainSuccessView(this);
                bargainSuccessView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                bargainSuccessView.setContent(info.getContent());
                bargainSuccessView.setHead(info.getPicUrl());
                views.add(bargainSuccessView);
            }
            rollingCarouselNewsView.setViews(views);
        }
    }

    /**
     * Delivered on the main thread by EventBus. Only events marked as bargain-ended reload the
     * detail; others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailEvent(BarginDetailRefreshEvent refreshEvent){
        if (refreshEvent != null && refreshEvent.isBarginEnd()){
            getCustomerBargainDetail();
        }
    }

    /** 获取RecyclerView的 ItemDecoration*/
    @NonNull
    private RecyclerView.ItemDecoration getItemDecoration() {
        // Position 0 is the header and gets no offsets. Every other item gets a 7 dp bottom gap
        // and 7 dp on one side with 3 dp on the other. For example, position 3 (odd) gets 7 dp on
        // the left and 3 dp on the right, while position 4 (even) gets 3 dp on the left and 7 dp
        // on the right.
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Despite the names, space_10 holds 7 dp and space_5 holds 3 dp, converted to
                // pixels for the current density.
                int space_10 = com.alibaba.mobileim.appmonitor.tiptool.DensityUtil.dip2px(BargainDetailActivity.this, 7);
                int space_5 = DensityUtil.dip2px(BargainDetailActivity.this, 3);
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.bottom = space_10;
                    if (parent.getChildAdapterPosition(view) % 2 == 0) {
                        outRect.right = space_10;
                        outRect.left = space_5;
                    } else if (parent.getChildAdapterPosition(view) % 2 == 1) {
                        outRect.left = space_10;
                        outRect.right = space_5;
                    }
                }
            }

        };
    }

    /**
     * A successful detail load always ends the refresh and re-enables it. A null bean stops there
     * and leaves every view as it was, including the loading view.
     */
    @Override
    public void getCustomerBargainDetail(BargainDetailBean detailBean) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (detailBean != null){
            //海报弹框样式由砍价类型决定
            mPosterShowType = 1 == detailBean.getBargainType()  ? 0 : 1;
            mDetailBean = detailBean;
            this.advertisementType = (1 == detailBean.getBargainType()) ? "41" :"42";
            this.bargainId = detailBean.getBargainId();
            // Called only after bargainId and advertisementType are updated, so page one of the
            // goods list is requested for this bargain.
            getBargainList(true);
            //数据填充
            WelreVioImageLoader.getInstance().loadImage(detailBean.getPicUrl(),R.drawable.list_loading_goods2,bargainDetailPic);
            bargainDetailTitle.setText(detailBean.getTitle());
            bargainDetailSku.setText(detailBean.getSku());
            bargainDetailNum.setText("剩余"+detailBean.getPromotionItemNum()+"件 | "+detailBean.getCustomerNumTips());
            bargainDetailOriginalPrice.setText("¥ "+detailBean.getPrice());
            // setFlags replaces all paint flags, so anti-aliasing is set again together with the
            // strike-through line.
            bargainDetailOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            bargainDetailPrice.setText("砍后价：¥"+detailBean.getStringBottomPrice());
            //设置layout
            switch (detailBean.getBargainStatusTitleType()){
                case 1: //进行中
                    //隐藏其他的layout
                    underwayLl.setVisibility(View.VISIBLE);
                    successWaitPayLl.setVisibility(View.GONE);
                    successSubmitOrderLl.setVisibility(View.GONE);
                    successOvertimeLl.setVisibility(View.GONE);
                    successAlreadyPayLl.setVisibility(View.GONE);
                    failLl.setVisibility(View.GONE);
                    outOfStockLl.setVisibility(View.GONE);
                    goodsChangeLl.setVisibility(View.GONE);
                    // Stopping first discards any task already scheduled, because
                    // startScaleAnimation would otherwise try to schedule the same TimerTask
                    // twice.
                    stopTimer();
                    //分享按钮缩放动画
                    startScaleAnimation(shareBt);
                    //限制信息
                    if (!StringUtils.isEmpty(detailBean.getBargainLimitTips())){
                        bargainLimitTv.setVisibility(View.VISIBLE);
                        bargainLimitTv.setText(detailBean.getBargainLimitTips());
                    }else {
                        bargainLimitTv.setVisibility(View.GONE);
                    }
                    //已砍多少
                    alreadyCutTv.setText(new SpanUtils()
                            .append("已砍 ").setFontSize(14,true)
                            .setForegroundColor(U1CityOutdateUtils.getColor(R.color.white))
                            .append(decimalFormat.format(detailBean.getHasBargainAmount())).setFontSize(18,true)
                            .setForegroundColor(Color.parseColor("#FBFD38"))
                            .append("元,  还差").setFontSize(14,true)
                            .setForegroundColor(U1CityOutdateUtils.getColor(R.color.white))
                            .append(decimalFormat.format(detailBean.getRestBargainAmount())).setFontSize(14,true)
                            .setForegroundColor(Color.parseColor("#FBFD38"))
                            .append("元").setFontSize(14,true)
                            .setForegroundColor(U1CityOutdateUtils.getColor(R.color.white)).create());
                    //更新progress bar进度
                    progress = detailBean.getHasBargainAmount() / detailBean.getBargainAmount() * 100;
                    Debug.d("BargainDetail","progress1="+progress);
                    Debug.d("BargainDetail","progress2="+(int)progress);
                    reset();
                    //设置倒计时时间
                    countView.setTime(detailBean);
                    // The share prompt can open automatically only in the in-progress state, and
                    // only on the first load.
                    showShareDialog(detailBean);

                    break;
                case 2: //成功待付款
                    successWaitPayLl.setVisibility(View.VISIBLE);
                    successSubmitOrderLl.setVisibility(View.GONE);
                    //其他的设置为gone
                    underwayLl.setVisibility(View.GONE);
                    successOvertimeLl.setVisibility(View.GONE);
                    successAlreadyPayLl.setVisibility(View.GONE);
                    failLl.setVisibility(View.GONE);
                    outOfStockLl.setVisibility(View.GONE);
                    goodsChangeLl.setVisibility(View.GONE);
                    stopTimer();
                    //已经砍多少
                    successAlreadyCutTv.setText(new SpanUtils()
                            .append("已砍 ").setFontSize(14,true)
                            .setForegroundColor(U1CityOutdateUtils.getColor(R.color.white))
                            .append(decimalFormat.format(detailBean.getHasBargainAmount())).setFontSize(18,true)
                            .setForegroundColor(Color.parseColor("#FBFD38"))
                            .append("元,  支付").setFontSize(14,true)
                            .setForegroundColor(U1CityOutdateUtils.getColor(R.color.white))
                            .append(decimalFormat.format(BaseParser.parseDouble(detailBean.getPrice()) - detailBean.getHasBargainAmount())).setFontSize(14,true)
                            .setForegroundColor(Color.parseColor("#FBFD38"))
                            .append("元即可拿到商品").setFontSize(14,true)
                            .setForegroundColor(U1CityOutdateUtils.getColor(R.color.white)).create());
                    break;
                case 3: //成功已过期
                    successOvertimeLl.setVisibility(View.VISIBLE);
                    successOvertimeTitle.setText(detailBean.getBargainStatusTitle());
                    //其他置为隐藏
                    successWaitPayLl.setVisibility(View.GONE);
                    successSubmitOrderLl.setVisibility(View.GONE);
                    underwayLl.setVisibility(View.GONE);
                    successAlreadyPayLl.setVisibility(View.GONE);
                    failLl.setVisibility(View.GONE);
                    outOfStockLl.setVisibility(View.GONE);
                    goodsChangeLl.setVisibility(View.GONE);
                    stopTimer();
                    break;
                case 4: //成功已付款
                    successAlreadyPayLl.setVisibility(View.VISIBLE);
                    successAlreadyPayTitle.setText(detailBean.getBargainStatusTitle());
                    //其他的layout隐藏
                    successWaitPayLl.setVisibility(View.GONE);
                    successSubmitOrderLl.setVisibility(View.GONE);
                    underwayLl.setVisibility(View.GONE);
                    successOvertimeLl.setVisibility(View.GONE);
                    failLl.setVisibility(View.GONE);
                    outOfStockLl.setVisibility(View.GONE);
                    goodsChangeLl.setVisibility(View.GONE);
                    stopTimer();
                    break;
                case 5: //砍价失败
                    failLl.setVisibility(View.VISIBLE);
                    failTitle.setText(detailBean.getBargainStatusTitle());
                    //把其他的置为隐藏
                    successWaitPayLl.setVisibility(View.GONE);
                    successSubmitOrderLl.setVisibility(View.GONE);
                    underwayLl.setVisibility(View.GONE);
                    successOvertimeLl.setVisibility(View.GONE);
                    successAlreadyPayLl.setVisibility(View.GONE);
                    outOfStockLl.setVisibility(View.GONE);
                    goodsChangeLl.setVisibility(View.GONE);
                    //fail cut bar
                    progress = detailBean.getHasBargainAmount() / detailBean.getBargainAmount() * 100;
                    Debug.d("BargainDetail","fail progress="+progress);
                    reset();
                    stopTimer();
                    break;
                case 6: //已失效
                    outOfStockLl.setVisibility(View.VISIBLE);
                    oosTitle.setText(detailBean.getBargainStatusTitle());
                    //把其他的置为隐藏
                    successWaitPayLl.setVisibility(View.GONE);
                    successSubmitOrderLl.setVisibility(View.GONE);
                    underwayLl.setVisibility(View.GONE);
                    successOvertimeLl.setVisibility(View.GONE);
                    successAlreadyPayLl.setVisibility(View.GONE);
                    failLl.setVisibility(View.GONE);
                    goodsChangeLl.setVisibility(View.GONE);
                    stopTimer();
                    break;
                case 7: //已提交
                    successSubmitOrderLl.setVisibility(View.VISIBLE);
                    successSubmitOrderTitle.setText(detailBean.getBargainStatusTitle());
                    //隐藏其他layout
                    successWaitPayLl.setVisibility(View.GONE);
                    underwayLl.setVisibility(View.GONE);
                    successOvertimeLl.setVisibility(View.GONE);
                    successAlreadyPayLl.setVisibility(View.GONE);
                    failLl.setVisibility(View.GONE);
                    outOfStockLl.setVisibility(View.GONE);
                    goodsChangeLl.setVisibility(View.GONE);
                    stopTimer();
                    break;
                case 8: //商品变化
                    goodsChangeLl.setVisibility(View.VISIBLE);
                    goodsChangeTitle.setText(detailBean.getBargainStatusTitle());
                    //把其他设置为隐藏
                    successSubmitOrderLl.setVisibility(View.GONE);
                    successWaitPayLl.setVisibility(View.GONE);
                    underwayLl.setVisibility(View.GONE);
                    successOvertimeLl.setVisibility(View.GONE);
                    successAlreadyPayLl.setVisibility(View.GONE);
                    failLl.setVisibility(View.GONE);
                    outOfStockLl.setVisibility(View.GONE);
                    stopTimer();
                    break;
                default:
                    break;
            }

            //砍价记录列表
            showAllCustomerList.clear();
            showAllCustomerList.addAll(detailBean.getCustomerList());
            if (showAllCustomerList.size() > 3) {
                helpCutLl.setVisibility(View.VISIBLE);
                show3CustomerList.clear();
                show3CustomerList.add(showAllCustomerList.get(0));
                show3CustomerList.add(showAllCustomerList.get(1));
                show3CustomerList.add(showAllCustomerList.get(2));
                isOpen = false;
                cutMoreTv.setText("查看更多");
                cutMoreTv.setVisibility(View.VISIBLE);
                helpCutAdapter.setNewData(show3CustomerList);
            } else if (showAllCustomerList.size() == 0) {
                helpCutLl.setVisibility(View.GONE);
            } else {
                helpCutLl.setVisibility(View.VISIBLE);
                cutMoreTv.setVisibility(View.GONE);
                helpCutAdapter.setNewData(showAllCustomerList);
            }

            // The carousel is only touched when the roll list is non-empty.
            if (detailBean.getRollCustomerList() != null && detailBean.getRollCustomerList().size() > 0) {
                addNews(detailBean.getRollCustomerList());
            }

            // The loading cover and the empty layout are hidden only after a non-null detail has
            // been shown.
            vwLoading.setVisibility(View.GONE);
            dataNoneLayout.setVisibility(View.GONE);

            // After the first non-null detail, later refreshes no longer open the share prompt
            // automatically.
            mIsFirstIn = false;
        }
    }

    /**
     * Opens the share sheet only on the first load and only when the detail's isShare flag is 0.
     */
    public void showShareDialog(BargainDetailBean detailBean){
        if (mIsFirstIn && detailBean.getIsShare() == 0){
            share();
        }

    }

    /**
     * Refresh always ends here. Only error code one changes the screen: the header is removed, the
     * empty layout shows the "store not participating" message and the share icon is hidden. Any
     * other error leaves the previous content and the loading view as they were.
     */
    @Override
    public void getCustomerBargainDetailFail(BaseAnalysis baseAnalysis) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (baseAnalysis.isErrorCodeOne()){
            moreGoodsAdapter.removeHeaderView(headView);
            emptyIv.setImageResource(R.drawable.empty_image_promotion_shop);
            emptyTv.setText("您所在的门店暂时不参与该活动！");
            dataNoneLayout.setVisibility(View.VISIBLE);
            toolbarRightIv.setVisibility(View.GONE);
            vwLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void getBargainList(Boolean isRefresh, BargainListBean bargainListBean) {
        // Undoes the refresh lock set when load-more started, and ends a pull-to-refresh if one
        // triggered this page through the detail callback.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // An empty page hides the section title and leaves the adapter data untouched; when
        // loading more, it also ends load-more.
        if (ListUtils.isEmpty(bargainListBean.getBargainList())){
            moreGoodsTiTle.setVisibility(View.GONE);
            if (!isRefresh){
                moreGoodsAdapter.loadMoreEnd();
            }

        }else {
            moreGoodsTiTle.setVisibility(View.VISIBLE);
            // A refresh replaces the grid data with this page and a load-more appends it; the
            // total from the response and the presenter's page size then go to the inherited
            // checkLoadMore.
            if (isRefresh){
                moreGoodsAdapter.setNewData(bargainListBean.getBargainList());
            }else {
                moreGoodsAdapter.addData(bargainListBean.getBargainList());
            }
            checkLoadMore(isRefresh, moreGoodsAdapter, BaseParser.parseInt(bargainListBean.getTotal()), getPresenter().getPageSize());

        }
    }

    /**
     * The section title is hidden on any failure. The load-more footer is marked failed only when
     * a load-more was in flight, so a failed first page leaves the footer alone.
     */
    @Override
    public void getBargainListFail(BaseAnalysis baseAnalysis) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        moreGoodsTiTle.setVisibility(View.GONE);
        if (moreGoodsAdapter.isLoading()) {
            moreGoodsAdapter.loadMoreFail();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the share-button pulse, the progress animation and the countdown so none keeps
        // posting to this activity after it is destroyed.
        stopTimer();
        if (timer != null) {
            timer.cancel();
        }
        // The countdown has its own timing, which is cancelled separately from the two timers.
        countView.cancelTime();
        // Pairs with the register in onCreateMvp so EventBus no longer delivers refresh events to
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Restarts the fill animation from 0. Any previous progress timer is cancelled first so two
     * tasks never step the same counter. Every 30 ms the task writes the counter to both bars and
     * increments it. For a target of 25 the bars show 0 through 25, and the timer cancels itself
     * once the counter reaches 26, after about 0.8 s.
     */
    private void reset() {
        mProgress = 0;
        if (timer != null) {
            timer.cancel();
        }
        // The task cancels this local timer rather than the field, so it still stops its own timer
        // even if a later reset() has already put a new one into the field.
        final Timer progressTimer = new Timer();
        timer = progressTimer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                seekBar.setProgress(mProgress);
                failCutBar.setProgress(mProgress);
                mProgress++;
                // Unless a later reset() or onDestroy cancels it first, the timer runs until the
                // counter passes progress.
                if (mProgress > progress) {
                    progressTimer.cancel();
                }
            }
        }, 0, 30);
    }

    /**
     * 分享
     */
    private void share(){
        // Does nothing until a detail has loaded and an id came with the intent.
        if (mDetailBean != null && !StringUtils.isEmpty(bargainDetailId)){
            ShareBean shareData = new ShareBean();
            shareData.setTitle("我在砍价拿"+mDetailBean.getTitle());
            shareData.setContent("砍价活动火热进行中，赶快来看看吧~");
            shareData.setImageDesc(mDetailBean.getPicUrl());
            // The H5 link carries the shop, agent and store ids from Constants, app=1 and this
            // record's id. The common share parameters are then appended, and the result is kept
            // in mQrTargetUrl.
            String targeturl = Constants.getLdyH5Url()+"/bargainDetail?tmallShopId="+ Constants.cust.getBusinessId()+"&easyAgentId="+Constants.getCustomerId()+"&storeId="+Constants.cust.getStoreId()+"&app=1"+"&myBargainId="+bargainDetailId;
            mQrTargetUrl = H5UrlCommonParams.withCustomerShareCommonParams(targeturl);
            shareData.setTargetUrl(mQrTargetUrl);
            //小程序
            Platform[] platforms;
            // A mini-program share is offered only when both the code URL and the user name are
            // present; it selects platform set 3 and attaches the mini-program data. Otherwise
            // platform set 4 is used.
            if (!StringUtils.isEmpty(mDetailBean.getWxMiniProgramCodeUrl()) && !StringUtils.isEmpty(mDetailBean.getWxMiniProgramUserName())){
                platforms = SharePlatformCenter.getSharePlatform(3);
                WechatMiniBean wechatMiniBean = new WechatMiniBean();
                wechatMiniBean.setWxMiniProgramCodeUrl(mDetailBean.getWxMiniProgramCodeUrl());
                wechatMiniBean.setWxMiniProgramUserName(mDetailBean.getWxMiniProgramUserName());
                shareData.setWechatMiniBean(wechatMiniBean);
            }else {
                platforms = SharePlatformCenter.getSharePlatform(4);
            }
            // The amount already cut is shown in red between grey text; Html.fromHtml turns this
            // markup into styled text when the dialog is configured.
            String tipsHtml = "<font color='#343434'>您已砍</font><font color='#FF0000'>"+mDetailBean.getHasBargainAmount()+"</font><font color='#343434'>元，赶快分享好友帮砍吧~</font>";
            String tipsDec = "";
            if (mDetailBean.getHasBargainAmount() > 0
                    && mDetailBean.getIsShare()==1){
                tipsDec = "";
            }

            DoubleTipsShareDialog doubleTipsShareDialog = new DoubleTipsShareDialog(mContext);
            // The status type goes along with the tips, so the dialog gets the current bargain
            // state.
            doubleTipsShareDialog.setBargainDetailInfo(Html.fromHtml(tipsHtml),tipsDec,mDetailBean.getBargainStatusTitleType());
            BargainShareCallBack bargainShareCallBack = new BargainShareCallBack(this);
            bargainShareCallBack.setBargainDetailId(bargainDetailId);
            // The callback is told whether this record was already shared, so it can act on the
            // share result for this bargainDetailId.
            bargainShareCallBack.setShare(mDetailBean.getIsShare() == 1);
            ShareUtil.share(mContext, shareData, platforms, doubleTipsShareDialog, bargainShareCallBack);
        }

    }

    /**
     * 显示分享的dialog
     */
    public void showPosterDialog() {

        // The dialog and its callback are created once and reused on later calls. mDetailBean must
        // already be loaded, and its price must parse as a double, or Double.parseDouble throws
        // NumberFormatException.
        if (mShareWithPosterDialog == null) {
            mShareWithPosterDialog = new ShareWithPosterDialog(BargainDetailActivity.this);
            mShareWithPosterDialog.setSave2AlbumCallback(new Save2AlbumCallback() {
                @Override
                public void saveSuccess(String path) {
                    // The media-scan broadcast makes the newly saved poster file show up in the
                    // gallery; the poster dialog then closes and a confirmation dialog opens.
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(FileUtils.getFileByPath(path))));
                    mShareWithPosterDialog.dismiss();
                    showSaveSuccessDialog();
                }

                @Override
                public void saveFail() {
                    ToastUtil.showToast(mContext, "图片保存失败");
                }

                @Override
                public void shareCompleted(int shareStatus) {
                    // Status 0 means success and 2 means cancel; both close the dialog. Status 1
                    // means error and keeps the dialog open so the user can retry. Any other value
                    // is ignored.
                    final int successful = 0;
                    final int error = 1;
                    final int cancel = 2;
                    switch (shareStatus) {
                        case successful:
                            mShareWithPosterDialog.dismiss();
                            ToastUtil.showToast(mContext, "分享成功");
                            break;
                        case error:
                            ToastUtil.showToast(mContext, "分享失败");
                            break;
                        case cancel:
                            mShareWithPosterDialog.dismiss();
                            ToastUtil.showToast(mContext, "取消分享");
                            break;
                    }
                }
            });
        }
        mShareWithPosterDialog.showDialog(mPosterShowType,
                mDetailBean.getPicUrl(),
                mDetailBean.getTitle(),
                mDetailBean.getBottomPrice(),
                Double.parseDouble(mDetailBean.getPrice()),
                mDetailBean.getBargainPosterUrl());
    }

    /**
     * A new tip dialog is built for each save; tapping outside closes it.
     */
    private void showSaveSuccessDialog() {
        PosterSaveTipDialog posterSaveTipDialog = new PosterSaveTipDialog(this);
        posterSaveTipDialog.setCanceledOnTouchOutside(true);
        posterSaveTipDialog.show();
    }

    /**
     * 保存图片到相册回调
     */
    public interface Save2AlbumCallback {
        /**
         * Receives the file path of the saved poster, which is used to trigger the media scan.
         */
        void saveSuccess(String path);

        void saveFail();

        /**
         * Status codes are read by showPosterDialog as 0 success, 1 error and 2 cancel.
         */
        void shareCompleted(int shareStatus);
    }
}
