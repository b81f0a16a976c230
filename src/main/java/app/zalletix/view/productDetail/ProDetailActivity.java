/*
 * Shows one product's detail screen: a square image banner with an optional inline video that can
 * float in a corner, price, promotion, coupon, review and shop sections, a web description, and a
 * footer whose buttons depend on stock, group-buy, presale and delivery data. Intent extras pick
 * the product, store, stock type and region, then initData wires the presenter callbacks before
 * requesting detail and SKU data. A detail result fills the sections and starts the secondary
 * requests. Footer buttons open the shared SKU dialog, whose listener callbacks submit orders or
 * cart additions. EventBus events from other screens refresh counts, reload the product, return
 * the video or close the screen.
 */
package app.zalletix.view.productDetail;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.RequiresPermission;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.EventPostCenter;
import app.zalletix.center.ShapeUtil;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.event.RefreshProductInfoEvent;
import app.zalletix.model.event.VideoImageEvent;
import app.zalletix.model.event.VideoImageOutEvent;
import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.customer.EventRefreshBean;
import app.zalletix.model.javabean.liveShow.LiveEventBean;
import app.zalletix.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.productDetail.CloseProductDetailEvent;
import app.zalletix.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.model.javabean.productDetail.NextDayAddressBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.model.javabean.productDetail.PromotionTagListBean;
import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.model.javabean.share.ShareBusinessConfigBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.presenter.productDetail.ProSkuContract;
import app.zalletix.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.presenter.productDetail.ProSkuPresenter;
import app.zalletix.presenter.productDetail.ProductDetailContract;
import app.zalletix.presenter.productDetail.ProductPresenter;
import app.zalletix.sdk.IM.CustomMessageCreater;
import app.zalletix.sdk.IM.IMContactInfoHelper;
import app.zalletix.sdk.IM.IMEvent;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.IMMessageModel;
import app.zalletix.sdk.IM.IMUnReadView;
import app.zalletix.sdk.IM.PoiHelper;
import app.zalletix.sdk.IM.UnifiedCustomerService;
import app.zalletix.sdk.udesk.LdyUdeskHelper;
import app.zalletix.sdk.udesk.LdyUdeskProDetatl;
import app.zalletix.sdk.umeng.share.IntegralShareCallBack;
import app.zalletix.utils.SysHelper;
import app.zalletix.utils.share.ShareUtil;
import app.zalletix.view.BannerAdapter;
import app.zalletix.view.BannerVideoImageAdapter;
import app.zalletix.view.ShareWithPosterDialog;
import app.zalletix.view.bargain.BargainDetailActivity;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.customView.ShareGetIntegralPopupWindow;
import app.zalletix.view.groupOn.GroupTipsDialog;
import app.zalletix.view.productDetail.ui.ProDetailBrandInfoUI;
import app.zalletix.view.productDetail.ui.ProDetailCountDownUI;
import app.zalletix.view.productDetail.ui.ProDetailCouponUI;
import app.zalletix.view.productDetail.ui.ProDetailDeliveryModeUI;
import app.zalletix.view.productDetail.ui.ProDetailEvaluateInfoUI;
import app.zalletix.view.productDetail.ui.ProDetailGroupInfoUI;
import app.zalletix.view.productDetail.ui.ProDetailLabelInfoUI;
import app.zalletix.view.productDetail.ui.ProDetailLiveInfoUI;
import app.zalletix.view.productDetail.ui.ProDetailMealUI;
import app.zalletix.view.productDetail.ui.ProDetailPriceUI;
import app.zalletix.view.productDetail.ui.ProDetailPromotionInfoUI;
import app.zalletix.view.productDetail.ui.ProDetailServiceTipInfoUI;
import app.zalletix.view.productDetail.ui.ProDetailShopInfoUI;
import app.zalletix.view.productDetail.ui.ProDetailTitleInfoUI;
import app.zalletix.view.productDetail.widget.SlideDetailsLayout;
import app.zalletix.view.productDetail.widget.TimeCountDownView;
import app.zalletix.view.shopcart.ShopCartActivity;
import app.zalletix.view.shopcart.event.ShopCartOtherEvent;
import app.zalletix.view.video.MediaController;
import app.zalletix.view.video.OnCoverImageClickListener;
import app.zalletix.view.video.VideoImageActivity;
import app.zalletix.view.video.VideoLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.dalrovex.pldroidplayer.AVOptionsUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.network.NetUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.widget.BaseDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.engine.QRCodeExtra;
import welrevio.umengcenter.share.view.DoubleTipsShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * Acts as the SKU dialog's listener through buyNow and addCart, and as the package listener
 * through packageItemInfoCallback, so both dialog actions and package results come back into this
 * activity.
 */
public class ProDetailActivity extends LdyBaseActivity implements NewProdetailSkuDialog.SkuOperationListener, ProductPresenter.PackageListListener {

    @Bind(R.id.pro_detail_scroll_view)
    NestedScrollView proDetailScrollView;
    @Bind(R.id.rlTitle)
    Toolbar rlTitle;
    @Bind(R.id.ll_pro_detail)
    LinearLayout llProDetail;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.sdl_pro)
    SlideDetailsLayout sdlPro;
    @Bind(R.id.collect_rl)
    RelativeLayout collectRl;
    @Bind(R.id.collect_tv)
    TextView collectTv;
    @Bind(R.id.contact_guider_rl)
    RelativeLayout contactGuiderRl;
    @Bind(R.id.guider_alias_tv)
    TextView guiderAliasTv;
    @Bind(R.id.product_detail_im_notice_tv)
    IMUnReadView productDetailImNoticeTv;
    @Bind(R.id.cart_rl)
    RelativeLayout cartRl;
    @Bind(R.id.cart_tv)
    TextView cartTv;
    @Bind(R.id.pro_detail_footer_ll)
    LinearLayout proDetailFooterLl;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.pro_detail_banner_rl)
    RelativeLayout proDetailBannerRl;
    @Bind(R.id.detail_error_info_tv)
    TextView detailErrorInfoTv;
    @Bind(R.id.pro_empty_ll)
    LinearLayout proEmptyLl;
    @Bind(R.id.activity_pro_detail_new)
    LinearLayout activityProDetailNew;

    @Bind(R.id.pro_detail_img_vp)
    ViewPager proDetailImgVp;
    @Bind(R.id.pro_img_page_tv)
    TextView proImgPageTv;
    @Bind(R.id.id_video_pro_detail)
    ImageView proDetailVideoView;
    @Bind(R.id.pro_detail_price_view)
    ProDetailPriceUI proDetailPriceView;
    @Bind(R.id.pro_detail_count_down_view)
    ProDetailCountDownUI proDetailCountDownView;
    @Bind(R.id.tv_group_time)
    TimeCountDownView tvGroupTime;
    @Bind(R.id.pro_detail_delivery_mode_view)
    ProDetailDeliveryModeUI proDetailDeliveryModeView;
    @Bind(R.id.pro_detail_title_info_view)
    ProDetailTitleInfoUI proDetailTitleInfoView;
    @Bind(R.id.pro_detail_label_info_view)
    ProDetailLabelInfoUI proDetailLabelInfoView;
    @Bind(R.id.pro_detail_coupon_view)
    ProDetailCouponUI proDetailCouponView;
    @Bind(R.id.meal_view)
    ProDetailMealUI mealView;
    @Bind(R.id.pro_detail_group_info_view)
    ProDetailGroupInfoUI proDetailGroupInfoView;
    @Bind(R.id.pro_detail_promotion_info_view)
    ProDetailPromotionInfoUI proDetailPromotionInfoView;
    @Bind(R.id.pro_detail_service_tip_view)
    ProDetailServiceTipInfoUI proDetailServiceTipView;
    @Bind(R.id.pro_detail_shop_info_view)
    ProDetailShopInfoUI proDetailShopInfoView;
    @Bind(R.id.pro_detail_brand_info_view)
    ProDetailBrandInfoUI proDetailBrandInfoView;
    @Bind(R.id.pro_detail_evaluate_info_view)
    ProDetailEvaluateInfoUI proDetailEvaluateInfoView;
    @Bind(R.id.buy_now_btn)
    Button buyNowBtn;
    @Bind(R.id.pro_detail_web_view)
    TouchWebView proDetailWebView;
    @Bind(R.id.group_buy_now_btn)
    Button groupBuyNowBtn;
    @Bind(R.id.open_group_btn)
    Button openGroupBtn;
    @Bind(R.id.tv_detail_stock_hint)
    TextView tvDetailStockHint;
    @Bind(R.id.group_buy_ll)
    LinearLayout groupBuyLl;
    @Bind(R.id.add_cart_btn)
    Button addCartBtn;
    @Bind(R.id.buy_btn)
    Button buyBtn;
    @Bind(R.id.add_cart_buy_ll)
    LinearLayout addCartBuyLl;
    @Bind(R.id.sell_out_btn)
    Button sellOutBtn;
    @Bind(R.id.pro_detail_live_info_view)
    ProDetailLiveInfoUI proDetailLiveInfoView;
    @Bind(R.id.price_discuss_iv)
    ImageView PriceDiscussIv;
    @Bind(R.id.price_discuss_tv1)
    TextView priceDisCussTv;
    @Bind(R.id.price_discuss_ll)
    LinearLayout priceDiscussLl;
    @Bind(R.id.btn_catering)
    Button btnCatering;
    @Bind(R.id.tv_cart_proCount)
    TextView tvCartProCount;
    @Bind(R.id.video_texture_view)
    PLVideoTextureView mFloatPLVideoTextureView;
    @Bind(R.id.media_controller)
    MediaController mFloatPortraitMC;
    @Bind(R.id.rlyt_float_video)
    RelativeLayout mFloatVideoRlyt;
    @Bind(R.id.video_texture_group)
    FrameLayout mFloatVideoTextureGroup;


    /**
     * Marks which share flow was started last: share() sets TOP_SHARE and the open-group button
     * sets INVITE_SHARE, and getShareUrl reads it to pick the item poster or the group poster URL.
     */
    private static final int TOP_SHARE = 0;
    private static final int INVITE_SHARE = 1;
    @shareWay
    private int mCurShareWay;

    private String storeId;
    private String proId;
    private String proType;
    private String liveId;
    private String liveType;
    private ProSkuInfoBean proSkuInfoBean;
    /**
     * 0 means not collected and 1 means collected; the collect click sends the opposite value and
     * the presenter's success callback flips it back through changeCollectState.
     */
    private int hasCollect = 0;
    private ArrayList<BaseModel> banners;
    /**
     * Holds the screen width, because initView makes the banner square; the scroll listener uses
     * it as the banner height when deciding to float the video.
     */
    private int displayHeight;
    private ProSkuPresenter proSkuPresenter;
    private String detailURL;
    private ProductPresenter productPresenter;
    private String packageId;
    private boolean isSupportPackage;
    private NewProdetailSkuDialog skuDialog;
    /**
     * Comes from the intent, may be replaced by a stored NextDayAddressBean in initData, and is
     * sent as an empty string when empty.
     */
    private String regionCode = "";
    /**
     * Remembers whether the toolbar is opaque, so a RefreshProductInfoEvent can restore the
     * matching status bar color.
     */
    private boolean isCollapsedState;
    private BannerAdapter bannerAdapter;
    private BannerVideoImageAdapter bannerVideoAdapter;
    /**
     * Set only when opening the lower slide section floated the video, so closing that section
     * hides the float only in that case.
     */
    private boolean isSlideShow;
    /**
     * False until initStartFloatVideo has run once; later showFloatVideo calls only move the
     * existing texture view back into the float container.
     */
    private boolean mIsInitedPLVideo;
    private ConfirmDialog confirmDialog;
    private SpeedinessBean.CityDelivery cityDelivery;
    /**
     * Defaults to "0"; the values "1" and "2" skip the stored region lookup and hide the buy
     * button in changeFooterBtn.
     */
    private String stockType = "0";
    private ProDetailBean proDetailBean;
    private VideoLayout mVideoLayout;
    private ShareGetIntegralPopupWindow shareGetIntegralPopupWindow;
    private ShareWithPosterDialog mShareWithPosterDialog;
    /**
     * Routes status codes from ordinary and group-invite shares into
     * handleShareResultByStatusCode, so a code of 8 opens the poster dialog.
     */
    private ShareCallback mShareCallback = new ShareCallback() {
        @Override
        public void onShareComplete(int status, Platform platform) {
            handleShareResultByStatusCode(status);
        }
    };

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_pro_detail_new;
    }

    /**
     * initView must run first because it reads the intent into proId, stockType and regionCode,
     * which initData then uses for its requests.
     */
    @Override
    protected void onCreate() {
        initView();
        initData();
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(rlTitle, true);
    }

    /**
     * Registers for EventBus, binds views, reads the intent and installs listeners, then shows the
     * error panel when offline and builds the SKU dialog once for reuse by every buy and cart
     * button.
     */
    public void initView() {
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initTitle();
        dealWithIntentParams();
        setListener();
        initShareView();
        // The contact label reads "客服" whenever the unified service is used; otherwise it shows
        // the configured guider alias, or "导购" when none is set.
        if (UnifiedCustomerService.isUseUnionServiceOnly() || UnifiedCustomerService.isUseCustomerServiceByDefault()) {
            guiderAliasTv.setText("客服");
        } else {
            guiderAliasTv.setText(StringUtils.isEmpty(SysHelper.getGuiderAlias(this)) ? "导购" : SysHelper.getGuiderAlias(this));
        }
        if (NetUtil.isNetworkConnected(this)) {
            showErrorInfo(false, null);
        } else {
            showErrorInfo(true, "当前网络连接不可用");
        }
        skuDialog = new NewProdetailSkuDialog(this);
        skuDialog.setSkuOperationListener(this);
        // Sets the banner height to the display width so the banner is square; displayHeight keeps
        // the same value for the float-video scroll threshold.
        ViewGroup.LayoutParams lp = proDetailBannerRl.getLayoutParams();
        lp.height = DimensUtil.getDisplayWidth(this);
        proDetailBannerRl.setLayoutParams(lp);
        displayHeight = DimensUtil.getDisplayWidth(this);
    }

    private void initTitle() {
        tvTitle.setText("商品详情");
        setImmersion();
        setExpandedState();
        // Pushes the content below the status bar and action bar, because the toolbar is drawn
        // over the content and starts fully transparent.
        llProDetail.setPadding(0, BarUtils.getStatusBarHeight() + BarUtils.getActionBarHeight(this), 0, 0);
    }

    /**
     * Copies the intent extras into fields, filling in defaults so later request maps never hold
     * null for proType, stockType or packageId.
     */
    private void dealWithIntentParams() {
        final Intent intent = getIntent();
        if (intent != null) {
            // An app-indexing intent carries only item, live and delivery extras, so the store
            // comes from the current customer and type, stock type and package take fixed
            // defaults, with no region code.
            if (App.getContext().getAppIndexingManager().isAppIndexing(intent)) {
                Constants.getCustomer();
                storeId = Constants.cust.getStoreId();
                proId = intent.getStringExtra("itemId");
                proType = "1";
                liveId = intent.getStringExtra("liveId");
                liveType = intent.getStringExtra("liveType");
                stockType = "0";
                packageId = "0";
                cityDelivery = (SpeedinessBean.CityDelivery) intent.getSerializableExtra("CityDelivery");
            } else {
                storeId = intent.getStringExtra("storeId");
                // A missing store ID or "0" falls back to the customer's own store.
                if (StringUtils.isEmpty(storeId) || TextUtils.equals("0", storeId)) {
                    storeId = Constants.cust.getStoreId();
                }
                proId = intent.getStringExtra("itemId");
                proType = intent.getStringExtra("ItemType");
                if (StringUtils.isEmpty(proType)) {
                    proType = "1";
                }
                liveId = intent.getStringExtra("liveId");
                liveType = intent.getStringExtra("liveType");
                stockType = intent.getStringExtra("StockType");
                if (StringUtils.isEmpty(stockType)) {
                    stockType = "0";
                }
                packageId = intent.getStringExtra("packageId");
                if (StringUtils.isEmpty(packageId)) {
                    packageId = "0";
                }
                regionCode = intent.getStringExtra("RegionCode");
                cityDelivery = (SpeedinessBean.CityDelivery) intent.getSerializableExtra("CityDelivery");
            }
            // The promotion and delivery sections get their inputs here, before any detail data
            // arrives.
            proDetailPromotionInfoView.setStockType(stockType);
            proDetailDeliveryModeView.setCityDelivery(cityDelivery);
        }
    }

    private void initShareView() {
        ivShare.setVisibility(View.VISIBLE);
        // Uses a separate share icon when sharing items earns points; the same config decides
        // later whether the points tip popup appears.
        if (SysHelper.getShareBusinessConfig().isOpenShareItemSendIntegral()) {
            ivShare.setBackgroundResource(R.drawable.ic_share_detail_new);
        } else {
            ivShare.setBackgroundResource(R.drawable.ic_share02_detail_new);
        }
    }

    private void setListener() {
        rlTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Moves the playing video into the corner window when the banner leaves view, either by
        // opening the lower detail section or by scrolling.
        sdlPro.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
            @Override
            public void onStatucChanged(SlideDetailsLayout.Status status) {
                if (mVideoLayout != null) {
                    // Floats only a video that is playing and not already floating; isSlideShow
                    // lets a later status change undo only a float that this listener created.
                    if (status == SlideDetailsLayout.Status.OPEN
                            && mVideoLayout.getPlayerState() == PlayerState.PLAYING
                            && mFloatVideoRlyt.getVisibility() == View.GONE) {

                        isSlideShow = true;
                        showFloatVideo();
                    } else if (isSlideShow && mFloatVideoRlyt.getVisibility() == View.VISIBLE) {
                        hideFloatVideo();
                    }
                }
            }

            @Override
            public void onScrollChanged(int scrollY) {
                // After 30 pixels of scroll the toolbar switches to its opaque style; above that
                // it stays transparent.
                if (scrollY >= 30) {
                    isCollapsedState = true;
                    setCollapsedState();
                } else {
                    isCollapsedState = false;
                    setExpandedState();
                }
                if (mVideoLayout != null) {
                    Log.e("video", "displayHeight" + displayHeight);
                    Log.e("scrollY", "scrollY" + scrollY);
                    // The threshold is the banner height minus a 56dp toolbar and the status bar;
                    // with a 1080px width, density 3 and a 72px status bar it is 1080 - 168 - 72 =
                    // 840px, so the video floats from scrollY 840 while playing.
                    if (scrollY >= displayHeight - DensityUtil.dp2px(56) - DimensUtil.getStatusHeight(ProDetailActivity.this)
                            && mVideoLayout.getPlayerState() == PlayerState.PLAYING && mFloatVideoRlyt.getVisibility() == View.GONE) {
                        showFloatVideo();
                    } else if (scrollY <= displayHeight - DensityUtil.dp2px(56) - DimensUtil.getStatusHeight(ProDetailActivity.this)
                            && mFloatVideoRlyt.getVisibility() == View.VISIBLE) {
                        hideFloatVideo();
                    }
                }
            }
        });

        proDetailImgVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With a video the first page holds the player, so the page counter, play overlay
                // and group timer are toggled; without one only the counter text changes, for
                // example position 2 of 4 reads "3/4".
                if (StringUtils.notBank(proDetailBean.getVideoUrl())) {
                    bannerVideoAdapter.setCurrentposition(position);
                    // Returning to the video page resumes a paused video, and while the player is
                    // past idle the overlay views stay hidden so they do not cover it.
                    if (position == 0) {
                        if (mVideoLayout != null && mVideoLayout.getPlayerState() == PlayerState.PAUSED) {
                            mVideoLayout.restartCurVideoView();
                        }
                        if (mVideoLayout != null && mVideoLayout.getPlayerState() != PlayerState.IDLE) {
                            proImgPageTv.setVisibility(View.GONE);
                            proDetailVideoView.setVisibility(View.GONE);
                            tvGroupTime.setVisibility(View.GONE);
                        } else {
                            proImgPageTv.setText((position + 1) + "/" + bannerVideoAdapter.getCount());
                            proImgPageTv.setVisibility(View.VISIBLE);
                            proDetailVideoView.setVisibility(View.VISIBLE);
                            // The group countdown shows only for a group activity without a member
                            // price label, the same rule showProDetailData applies.
                            if (!StringUtils.isEmpty(proDetailBean.getGroupActivityId()) && StringUtils.isEmpty(proDetailBean.getMemberPriceLabel())) {
                                tvGroupTime.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Leaving the video page pauses playback so it does not keep playing off
                        // screen.
                        proDetailVideoView.setVisibility(View.GONE);
                        if (mVideoLayout != null && mVideoLayout.getPlayerState() == PlayerState.PLAYING) {
                            mVideoLayout.pauseCurVideoView();
                        }
                        proImgPageTv.setText((position + 1) + "/" + bannerVideoAdapter.getCount());
                        proImgPageTv.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(proDetailBean.getGroupActivityId()) && StringUtils.isEmpty(proDetailBean.getMemberPriceLabel())) {
                            tvGroupTime.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    proImgPageTv.setText((position + 1) + "/" + bannerAdapter.getCount());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * blendARGB with ratio 0 returns the first color, 0, so the toolbar is fully transparent and
     * the title hidden; setCollapsedState uses ratio 1 to get the full toolbar color.
     */
    private void setExpandedState() {
        rlTitle.setBackgroundColor(
                ColorUtils.blendARGB(0,
                        ContextCompat.getColor(this, R.color.u1city_frame_toolbar_bg_color), 0));
        tvTitle.setAlpha(0);
    }

    private void setCollapsedState() {
        rlTitle.setBackgroundColor(
                ColorUtils.blendARGB(0,
                        ContextCompat.getColor(this, R.color.u1city_frame_toolbar_bg_color), 1.0f));
        tvTitle.setAlpha(1.0f);
    }

    /**
     * Creates both presenters, then sets up callbacks in getProDetailData before loadDetailData
     * sends the request, so the results always find their handlers.
     */
    public void initData() {
        productPresenter = new ProductPresenter(this);
        proSkuPresenter = new ProSkuPresenter(this);
        productPresenter.setPackageListListener(this);
        // For stock types other than 1 and 2, a region code saved locally with LitePal for this
        // product ID replaces the intent's value.
        if (BaseParser.parseInt(stockType) != 1 && BaseParser.parseInt(stockType) != 2) {
            List<NextDayAddressBean> proSkuInfoList = DataSupport.where("proId = ?", proId).find(NextDayAddressBean.class);
            if (!ListUtils.isEmpty(proSkuInfoList)) {
                regionCode = proSkuInfoList.get(0).getRegionCode();
            }
        }
        getProDetailData();
        if (NetUtil.isNetworkConnected(this)) {
            loadDetailData();
            getSkuInfo();
        }
    }

    /**
     * Requests the product detail with the customer's location, stock type and region; results
     * come back through the ProductDetailContract set in getProDetailData.
     */
    private void loadDetailData() {
        if (productPresenter != null) {
            productPresenter.
                    getUpdateItemDetail(Constants.getCustomerId() + "", proId, App.getContext().customerLng, App.getContext().customerLat, stockType
                            , StringUtils.isEmpty(regionCode) ? "" : regionCode, "");
        }
    }

    /**
     * Registers all result handlers on the presenters: detail, live, reviews, coupons, promotion
     * tags, group join, errors, collect, buy and cart results, and SKU info.
     */
    private void getProDetailData() {
        productPresenter.setDetailContract(new ProductDetailContract() {
            @Override
            public void getProductDetailBean(ProDetailBean proDetailBean) {
                // Sections are filled first because getModularData reads the proDetailBean field
                // that showProDetailData sets.
                showProDetailData(proDetailBean, 0);
                setShopCarNum();
                getModularData();
                initShareGetIntegralTipsPopupWindow();
                IMHelper.getInstance().getUnreadMsgCount();
            }

            @Override
            public void itemLiveInfo(List<LiveInfoBean> liveInfoBean) {
                if (proDetailLiveInfoView != null) {
                    proDetailLiveInfoView.setLiveInfo(liveId, liveInfoBean);
                }
            }

            @Override
            public void itemEvaluationInfo(ProEvaluationInfoBean proEvaluationInfoBean) {
                if (proEvaluationInfoBean != null) {
                    proDetailEvaluateInfoView.setEvaluateData(proEvaluationInfoBean, proId);
                }
            }

            @Override
            public void itemCouponList(List<CashCouponBean> availableCouponList, List<CashCouponBean> inAvailableCouponList) {
                proDetailCouponView.setStoreId(storeId);
                proDetailCouponView.setCouponInfoData(proDetailBean, availableCouponList, inAvailableCouponList);
                // Adds 10dp top padding to the promotion section only when there are no usable
                // coupons, keeping a gap where the coupon row would have been.
                proDetailPromotionInfoView.setPadding(0, ListUtils.isEmpty(availableCouponList) ? DimensUtil.dpToPixels(ProDetailActivity.this, 10) : 0, 0, 0);
            }

            @Override
            public void itemPromotionTagInfo(PromotionTagListBean promotionTagListBean) {
                proDetailPromotionInfoView.setPromotionInfoData(proDetailBean, promotionTagListBean);
                proDetailServiceTipView.setPadding(0, ListUtils.isEmpty(promotionTagListBean.getPromotionTagList()) ? DimensUtil.dpToPixels(ProDetailActivity.this, 10) : 0, 0, 0);
            }

            @Override
            public void joinGroupImmediately(int code, ContentValues values) {
                dealGroupBuyData(code, values);
            }

            @Override
            public void error(BaseAnalysis analysis) {
                // Status "002" still renders the product, through itemType 1, which gives the
                // footer its delisted state; the other codes replace the page with the error panel
                // and message.
                switch (analysis.getStatus()) {
                    //商品已下架，仍展示商品信息
                    case "002":
                        // The result is parsed here from the error body, since it did not come
                        // through getProductDetailBean.
                        proDetailBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), ProDetailBean.class);
                        showProDetailData(proDetailBean, 1);
                        setShopCarNum();
                        getModularData();
                        initShareGetIntegralTipsPopupWindow();
                        IMHelper.getInstance().getUnreadMsgCount();
                        break;
                    case "003":
                        showErrorInfo(true, analysis.msg());
                        break;
                    case "006":
                        showErrorInfo(true, analysis.msg());
                        break;
                    //获取商品拼团信息失败
                    case "009":
                        ((ImageView) proEmptyLl.getChildAt(0)).setImageResource(R.drawable.emty_image_message);
                        showErrorInfo(true, "~获取商品拼团信息失败~");
                        break;

                    default:
                        showErrorInfo(true, "获取商品信息错误");
                }
            }
        });

        productPresenter.setCollectCallbackListener(new ProductPresenter.CollectCallbackListener() {
            @Override
            public void requestSuccess() {
                // The request sent the opposite of hasCollect, so success flips the local state: 0
                // becomes 1 with a collected toast, anything else becomes 0.
                if (hasCollect == 0) {
                    changeCollectState(1);
                    ToastUtil.showToast(ProDetailActivity.this, "成功收藏该商品~");
                } else {
                    changeCollectState(0);
                    ToastUtil.showToast(ProDetailActivity.this, "取消收藏该商品~");
                }
            }
        });

        productPresenter.setProDialogContract(new ProSkuDialogContract() {
            @Override
            public void addCartSuccess(int addNum) {
                // A successful add refreshes the cart list elsewhere, tells the live screen, and
                // reloads SKU info so stock shown in the dialog stays current.
                ToastUtil.showToast(ProDetailActivity.this, "添加购物车成功");
                EventPostCenter.getInstance().refreshShopCartList();
                EventBus.getDefault().post(new LiveEventBean(0, "LIVE_ADD_CART"));
                getSkuInfo();
            }

            @Override
            public void takeAwayCartResult(String localItemId, int itemNum, int sku) {

            }

            @Override
            public void buyResult(String html5Params) {
                MobclickAgent.onEvent(ProDetailActivity.this, "goodsDetailBuyEvent");
                UIHelper.startCheckOrder(ProDetailActivity.this, html5Params);
                getSkuInfo();
            }

            @Override
            public void contractError(int contractType, BaseAnalysis baseAnalysis, String h5Params) {
                // Only type 1 is handled; "001" and "004" reload the detail and show the server
                // message, and "005" to "008" open a GroupTipsDialog with modes 0, 2, 1 and 3.
                switch (contractType) {
                    case 1:
                        String code = baseAnalysis.getStatus();
                        if (code.equals("001") || code.equals("004")) {
                            loadDetailData();
                            ToastUtil.showToastLong(ProDetailActivity.this, baseAnalysis.getValue("Message"));
                        } else if (baseAnalysis.getStatus().equals("005")) {
                            GroupTipsDialog dialog = new GroupTipsDialog(ProDetailActivity.this);
                            dialog.setProData(proDetailBean, 0, h5Params, baseAnalysis.getResult());
                        } else if (baseAnalysis.getStatus().equals("006")) {
                            GroupTipsDialog dialog = new GroupTipsDialog(ProDetailActivity.this);
                            dialog.setProData(proDetailBean, 2, h5Params, baseAnalysis.getResult());
                        } else if (baseAnalysis.getStatus().equals("007")) {
                            GroupTipsDialog dialog = new GroupTipsDialog(ProDetailActivity.this);
                            dialog.setProData(proDetailBean, 1, h5Params, baseAnalysis.getResult());
                        } else if (baseAnalysis.getStatus().equals("008")) {
                            GroupTipsDialog dialog = new GroupTipsDialog(ProDetailActivity.this);
                            dialog.setProData(proDetailBean, 3, h5Params, baseAnalysis.getResult());
                        } else {
                            showToast(baseAnalysis.msg());
                        }
                        break;
                    default:
                        break;
                }

            }
        });

        proSkuPresenter.setSkuContract(new ProSkuContract() {
            @Override
            public void itemSkuInfo(ProSkuInfoBean proSkuInfoBean) {
                // Keeps the SKU data and stamps it with the product, region and numeric stock
                // type; every buy and cart button waits for this value and does nothing while it
                // is null.
                ProDetailActivity.this.proSkuInfoBean = proSkuInfoBean;
                proSkuInfoBean.setLocalItemId(proId);
                proSkuInfoBean.setRegionCode(regionCode);
                proSkuInfoBean.setStockType(BaseParser.parseInt(stockType));
            }

            @Override
            public void getAreaListSuccess(String addressInfo) {

            }

            @Override
            public void getAreaListError() {
            }
        });
    }

    /**
     * Runs after the detail arrives: packages only when the detail says to show them, live info
     * only when a live ID came in the intent, and promotions, reviews and coupons every time.
     */
    private void getModularData() {
        if (proDetailBean.getIsShowPackageItem() == 1) {
            productPresenter.getPackageItemInfo(proId);
        }
        if (!StringUtils.isEmpty(liveId)) {
            productPresenter.getItemLiveInfo(Constants.getCustomerId(), proId);
        }

        productPresenter.getItemPromotionTagInfo(proId);

        productPresenter.getItemEvaluationInfo(Constants.getCustomerId(), proId);

        productPresenter.getItemCouponList(Constants.getCustomerId() + "", proId);
    }

    /**
     * Fetches the cart count only once detail data exists and writes it to the badge; errors are
     * ignored, so the badge keeps its old value.
     */
    private void setShopCarNum() {
        if (proDetailBean != null) {
            RequestApi.getInstance().getShopCartCount("", "", "", new StandardCallback(this, true, false) {
                @Override
                public void onResult(BaseAnalysis analysis) throws Exception {
                    int num = analysis.getIntFromResult("num");
                    UIHelper.formatCartNum(tvCartProCount, "" + num);
                }

                @Override
                public void onError(int type) {

                }
            });
        }
    }

    /**
     * Builds the SKU request; an empty region becomes "" and a null or "0" package ID becomes "",
     * so "0" is never sent as a package.
     */
    private void getSkuInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("CustomerId", Constants.getCustomerId());
        map.put("ItemId", proId);
        map.put("StockType", stockType);
        map.put("RegionCode", StringUtils.isEmpty(regionCode) ? "" : regionCode);
        map.put("PackageId", (packageId == null || "0".equals(packageId)) ? "" : packageId);
        if (proSkuPresenter != null) {
            proSkuPresenter.getItemSkuInfo(map);
        }
    }

    /**
     * Waits for the first global layout so the share icon has a position before the popup is
     * anchored to it, and removes the listener so the popup is built once per call.
     */
    private void initShareGetIntegralTipsPopupWindow() {
        if (ivShare != null) {
            final ViewTreeObserver viewTreeObserver = ivShare.getViewTreeObserver();
            if (viewTreeObserver == null || !viewTreeObserver.isAlive()) {
                return;
            }
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ivShare.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (SysHelper.getShareBusinessConfig().isOpenShareItemSendIntegral()) {
                        shareGetIntegralPopupWindow = new ShareGetIntegralPopupWindow();
                        shareGetIntegralPopupWindow.show(ivShare);
                    }
                }
            });
        }
    }

    /**
     * Maps the group join result: 0 goes to checkout with the order params, 4 shows the unpaid
     * order dialog, 5 the waiting dialog, and 1, 2 and 3 show a toast that the group ended, the
     * activity ended or the user already joined.
     */
    private void dealGroupBuyData(int code, ContentValues values) {
        if (code == 1) {
            showToast("该团已结束，您可直接开团~");
        } else if (code == 2) {
            showToast("活动已结束~");
        } else if (code == 5) {
            notifyWaittingComplete();
        } else if (code == 4) {
            String orderParams = values.getAsString("orderParams");
            String proType = values.getAsString("proType");
            String noPayOrderId = values.getAsString("orderId");
            String noPayOrderNo = values.getAsString("orderNo");
            notifyHasNotPayOrder(orderParams, proType, noPayOrderId, noPayOrderNo, true);
        } else if (code == 3) {
            showToast("您已参与该团！");
        } else if (code == 0) {
            String h5Params = values.getAsString("orderParams");
            values.getAsString("proType");
            UIHelper.startCheckOrder(this, h5Params);
        }
    }

    /**
     * Shows a dialog with a single button that dismisses it.
     */
    private void notifyWaittingComplete() {
        BaseDialog d = new BaseDialog(this, R.layout.dialog_waitting_group_complete) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_i_known:
                        this.dismiss();
                        break;
                }
            }
        };
        d.findViewById(R.id.tv_i_known).setOnClickListener(d);
        d.show();
    }

    /**
     * The click handler covers paying and joining, but the join button and its divider are hidden
     * below, so only the pay button is shown; paying builds an OrderBean from the unpaid order's
     * ID and number.
     */
    private void notifyHasNotPayOrder(final String orderParams, String proType, final String noPayOrderId, final String nPayOrderNo, boolean isJoin) {
        BaseDialog d = new BaseDialog(this, R.layout.dialog_has_not_pay_order) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_go_pay:
                        OrderBean orderBean = new OrderBean();
                        orderBean.setTid(noPayOrderId);
                        orderBean.setTaobaoTradeId(nPayOrderNo);
                        UIHelper.startPayOrder(ProDetailActivity.this, orderBean);
                        this.dismiss();
                        break;

                    case R.id.tv_go_join_group:
                        UIHelper.startCheckOrder(ProDetailActivity.this, orderParams);
                        this.dismiss();
                        break;
                }
            }
        };
        TextView toPay = (TextView) d.findViewById(R.id.tv_go_pay);
        TextView toJoinOrOpenGroup = (TextView) d.findViewById(R.id.tv_go_join_group);
        View vmVDiv = d.findViewById(R.id.vw_v_div);
        toJoinOrOpenGroup.setVisibility(View.GONE);
        vmVDiv.setVisibility(View.GONE);
        toJoinOrOpenGroup.setOnClickListener(d);
        toPay.setOnClickListener(d);
        d.show();
    }



    /**
     * Stores the bean, or an empty one when null, then fills the sections. hasCollect and
     * detailURL change only for a non-null bean, and the footer is built last from the same data.
     */
    private void showProDetailData(ProDetailBean proDetailBean, int itemType) {
        this.proDetailBean = proDetailBean == null ? new ProDetailBean() : proDetailBean;
        if (proDetailBean != null) {
            hasCollect = proDetailBean.getHasLike();
            // Forces https on the H5 base URL before adding the item ID and type, and the web view
            // below loads this page.
            detailURL = String.format("%s/pageDetail?itemId=%s&itemType=%s", Constants.getLdyH5Url()
                    .replace("http:", "https:"), proDetailBean.getLocalItemId()
                    , proDetailBean.getItemType());
        }
        showBannerPager();
        proDetailCountDownView.setCountDownData(proDetailBean);
        proDetailPriceView.setUIData(proDetailBean);
        proDetailTitleInfoView.setProDataInfo(proDetailBean);
        proDetailLabelInfoView.setProLabelInfo(proDetailBean.getItemLabelList());
        proDetailDeliveryModeView.setDeliveryModeData(proDetailBean);
        // A group activity without a member price label shows the grey group countdown on the
        // banner; otherwise it is hidden.
        if (!StringUtils.isEmpty(proDetailBean.getGroupActivityId()) && StringUtils.isEmpty(proDetailBean.getMemberPriceLabel())) {
            tvGroupTime.setVisibility(View.VISIBLE);
            tvGroupTime.setTvStyle(R.drawable.bg_solid_corner_5d5d5d, Color.parseColor("#5d5d5d"), true);
            tvGroupTime.setTimeData(proDetailBean);
        } else {
            tvGroupTime.setVisibility(View.GONE);
        }
        proDetailServiceTipView.setServiceTipInfoData(proDetailBean, proDetailBean.getItemServiceTipsList());
        proDetailGroupInfoView.setGroupInfoData(proDetailBean, proDetailBean.getGroupList(), 0);
        proDetailBrandInfoView.setBrandInfo(proDetailBean, storeId);
        proDetailShopInfoView.setShopInfoData(proDetailBean);
        proDetailWebView.loadUrl(detailURL);
        changeCollectState(hasCollect);
        changeFooterBtn(proDetailBean, itemType);
    }

    /**
     * The main picture is always first, then each gallery path that differs from it; with main A
     * and gallery [A, B, C] the banner gets A, B, C, three pages.
     */
    private void showBannerPager() {
        ShapeUtil.getInstance().setFull(proImgPageTv, 180, R.color.pro_detail_indicator_color);
        String[] picsPathList = proDetailBean.getPicsPathList();
        banners = new ArrayList<>();
        BaseModel baseModel = new BaseModel();
        baseModel.setPicUrl(proDetailBean.getPicUrl());
        banners.add(baseModel);
        if (picsPathList != null && picsPathList.length > 0) {
            for (int i = 0; i < picsPathList.length; i++) {
                if (!StringUtils.isEquals(picsPathList[i], proDetailBean.getPicUrl())) {
                    BaseModel baseModel1 = new BaseModel();
                    baseModel1.setPicUrl(picsPathList[i]);
                    banners.add(baseModel1);
                }
            }
        }
        int height = DimensUtil.getDisplayWidth(this);
        // With a video URL a VideoLayout is created and handed to the video banner adapter, and
        // both the play overlay and the cover tap start playback through coverImageClick.
        if (StringUtils.notBank(proDetailBean.getVideoUrl())) {
            mVideoLayout = new VideoLayout(this);
            proDetailVideoView.setVisibility(View.VISIBLE);
            proImgPageTv.setText("1/" + banners.size());
            setVideoViewClick();
            mVideoLayout.setOnCoverImageClickListener(new OnCoverImageClickListener() {
                @Override
                public void onCoverImageClickListener() {
                    coverImageClick();
                }
            });
            bannerVideoAdapter = new BannerVideoImageAdapter(this, banners,
                    height, ImageView.ScaleType.FIT_CENTER
                    , 1, R.drawable.ic_default_pro_bg, proDetailBean.getVideoUrl(), mVideoLayout);
            proDetailImgVp.setAdapter(bannerVideoAdapter);
        } else {
            proDetailVideoView.setVisibility(View.GONE);
            bannerAdapter = new BannerAdapter(this, banners,
                    height, ImageView.ScaleType.FIT_CENTER
                    , 1, R.drawable.ic_default_pro_bg);
            proDetailImgVp.setAdapter(bannerAdapter);
            proImgPageTv.setText("1/" + bannerAdapter.getCount());
        }
    }

    private void setVideoViewClick() {
        if (proDetailVideoView != null) {
            proDetailVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    coverImageClick();
                }
            });
        }
    }

    /**
     * Starts the video and hides the play overlay, group timer and page counter that sit on top of
     * it.
     */
    private void coverImageClick() {
        if (mVideoLayout != null) {
            mVideoLayout.startCurVideoView();
            proDetailVideoView.setVisibility(View.GONE);
            tvGroupTime.setVisibility(View.GONE);
            proImgPageTv.setVisibility(View.GONE);
        }
    }


    /**
     * Volume keys also update the player's sound state, while super still runs so the normal
     * volume handling happens.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                changeVoice();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                changeVoice();
                break;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void changeVoice() {
        if (mVideoLayout != null) {
            mVideoLayout.changeVoice();
        }
    }

    /**
     * 开启浮窗视频播放
     */
    private void initStartFloatVideo(PLVideoTextureView curVideoView) {
        // With a view passed in, it is detached from the VideoLayout and becomes the float view;
        // then the path, options, controller and 160dp size are set, the view is added and
        // mIsInitedPLVideo is set so later floats only reattach.
        if (curVideoView != null) {
            mVideoLayout.removeVideoView();
            mFloatVideoTextureGroup.removeAllViews();
            mFloatPLVideoTextureView = curVideoView;
        }
        mFloatPLVideoTextureView.setVideoPath(proDetailBean.getVideoUrl());
        AVOptionsUtils.setAVOptions(mFloatPLVideoTextureView,
                new AVOptionsUtils.Builder().setPreferFormat(2));
        mFloatPLVideoTextureView.setMediaController(mFloatPortraitMC);
        mFloatPLVideoTextureView.setDisplayAspectRatio(2);
        reSizeFloatVideo(mVideoLayout.getPLVideoTextureView().getWidth(),
                mVideoLayout.getPLVideoTextureView().getHeight());
        mFloatVideoTextureGroup.addView(mFloatPLVideoTextureView, -1);
        mFloatPortraitMC.setAnchorView(mFloatPLVideoTextureView);
        mFloatPLVideoTextureView.setLooping(true);
        mFloatVideoRlyt.setVisibility(View.VISIBLE);
        mIsInitedPLVideo = true;
        mFloatVideoTextureGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goVideoImageActivity();
            }
        });
    }

    /**
     * Like hideFloatVideo but also pauses playback, for the float window's close button.
     */
    public void closeFloatVideo() {
        mFloatVideoRlyt.setVisibility(View.GONE);
        mFloatVideoTextureGroup.removeAllViews();
        mVideoLayout.removeVideoView();
        mVideoLayout.onPortraitChanged(mFloatPLVideoTextureView);
        mVideoLayout.pauseCurVideoView();
        mFloatVideoRlyt.setVisibility(View.GONE);
        resize(mFloatVideoTextureGroup.getWidth(), mFloatVideoTextureGroup.getHeight());
    }

    /**
     * The first call does full setup; later calls move the layout's current texture view into the
     * float container and resize it to the same aspect ratio.
     */
    public void showFloatVideo() {
        if (!mIsInitedPLVideo) {
            initStartFloatVideo(mVideoLayout.getPLVideoTextureView());
        } else {
            mVideoLayout.removeVideoView();
            mFloatVideoTextureGroup.removeAllViews();
            reSizeFloatVideo(mVideoLayout.getPLVideoTextureView().getWidth(),
                    mVideoLayout.getPLVideoTextureView().getHeight());
            mFloatVideoTextureGroup.addView(mVideoLayout.getPLVideoTextureView(), -1);
            mFloatVideoRlyt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the float view to the VideoLayout, hides the float window, then recalculates the
     * inline group size from the float container's size.
     */
    public void hideFloatVideo() {
        mFloatVideoRlyt.setVisibility(View.GONE);
        mFloatVideoTextureGroup.removeAllViews();
        mVideoLayout.removeVideoView();
        mVideoLayout.onPortraitChanged(mFloatPLVideoTextureView);
        mFloatVideoRlyt.setVisibility(View.GONE);
        resize(mFloatVideoTextureGroup.getWidth(), mFloatVideoTextureGroup.getHeight());
    }

    /**
     * Sent back from the full-screen viewer: it selects the page it returns to, shows the overlay
     * on the video page, and reattaches the returned texture view inline in a stopped state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoImageOutEvent event) {
        if (event != null) {
            if (mFloatVideoRlyt.getVisibility() == View.VISIBLE) {
                mFloatVideoRlyt.setVisibility(View.GONE);
            }
            proDetailImgVp.setCurrentItem(event.getPosition());
            bannerVideoAdapter.setCurrentposition(event.getPosition());
            if (!StringUtils.isEmpty(proDetailBean.getGroupActivityId()) && StringUtils.isEmpty(proDetailBean.getMemberPriceLabel())) {
                tvGroupTime.setVisibility(View.VISIBLE);
            }
            if (event.getType() == 0 || event.getPosition() == 0) {
                proDetailVideoView.setVisibility(View.VISIBLE);
                proImgPageTv.setText("1/" + bannerVideoAdapter.getCount());
                proImgPageTv.setVisibility(View.VISIBLE);
            }
            PLVideoTextureView plVideoTextureView = event.getPLVideoTextureView();
            if (plVideoTextureView != null) {
                mVideoLayout.removeVideoView();
                mVideoLayout.onPortraitChanged(plVideoTextureView);
                mVideoLayout.stopCurVideoView();
            }
        }
    }


    /**
     * Hands the float view, banners, video URL, cover and float size to VideoImageActivity as a
     * sticky event, so the new screen can read it when it registers.
     */
    public void goVideoImageActivity() {
        mFloatVideoTextureGroup.removeAllViews();
        VideoImageEvent videoImageEvent = new VideoImageEvent(0, mFloatPLVideoTextureView,
                false, banners, 0, proDetailBean.getVideoUrl(), banners.get(0).getPicUrl(), mFloatVideoTextureGroup.getWidth(), mFloatVideoTextureGroup.getHeight());
        EventBus.getDefault().postSticky(videoImageEvent);
        Intent intent = new Intent(this, VideoImageActivity.class);
        startActivity(intent);
    }

    /**
     * Width is fixed at 160dp and height keeps the source ratio; at density 3 with a 1080x608
     * source that is 480px by 480*608/1080 = 270px.
     */
    private void reSizeFloatVideo(int width, int height) {
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) mFloatPLVideoTextureView.getLayoutParams();
        params.width = DimensUtil.dpToPixels(this, 160);
        params.height = DimensUtil.dpToPixels(this, 160) * height / width;
        mFloatPLVideoTextureView.setLayoutParams(params);
    }

    /**
     * Fits the given size inside the player while keeping its ratio; a 1080x1080 player with
     * 480x270 gives 1080*270 < 1080*480, so width 1080 and height 1080*270/480 = 607.
     */
    private void resize(int width, int height) {
        int playWidth = mVideoLayout.getWidth();
        int playHeight = mVideoLayout.getHeight();
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) mVideoLayout.getVideoTextureGroup().getLayoutParams();
        if (playWidth * height < playHeight * width) {
            params.width = playWidth;
            params.height = playWidth * height / width;
        } else {
            params.height = playHeight;
            params.width = playHeight * width / height;
        }
        params.gravity = Gravity.CENTER;
        mVideoLayout.getVideoTextureGroup().setLayoutParams(params);
    }

    /**
     * Updates the icon and label, then posts a collection refresh on every call, including the
     * first display of the product.
     */
    private void changeCollectState(int hasCollect) {
        this.hasCollect = hasCollect;
        Drawable drawable;
        if (hasCollect == 1) {
            drawable = getResources().getDrawable(R.drawable.ic_collect_sel);
            collectTv.setText("已收藏");
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_collect_nor);
            collectTv.setText("收藏");
        }
        collectTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

        EventRefreshBean eventRefreshBean = new EventRefreshBean();
        eventRefreshBean.setRefreshGoodsCollection(true);
        EventBus.getDefault().post(eventRefreshBean);
    }

    /**
     * Type 0 is a normal product and type 1 a delisted one. Type 0 picks between the sold-out,
     * cart-and-buy and group footers; the price label and catering button are set after the
     * switch.
     */
    private void changeFooterBtn(ProDetailBean proDetailBean, int type) {
        switch (type) {
            case 0: // 正常获取到商品详情
                if (StringUtils.isEmpty(proDetailBean.getGroupActivityId())) {
                    groupBuyLl.setVisibility(View.GONE);
                    // Zero or negative stock shows the sold-out button, but for stock type "0" a
                    // delivery type 4 with a known region restores the buy buttons, so region
                    // delivery can still sell.
                    if (proDetailBean.getStoreCount() <= 0) {
                        sellOutBtn.setVisibility(View.VISIBLE);
                        addCartBuyLl.setVisibility(View.GONE);
                        buyNowBtn.setVisibility(View.GONE);
                        if (stockType.equals("0")) {
                            for (DeliveryTypeBean deliveryTypeBean : proDetailBean.getDeliveryTypeList()) {
                                if (deliveryTypeBean.getDeliveryTypeId() == 4 && !StringUtils.isEmpty(regionCode)) {
                                    sellOutBtn.setVisibility(View.GONE);
                                    addCartBuyLl.setVisibility(View.VISIBLE);
                                    buyNowBtn.setVisibility(View.VISIBLE);
                                    break;
                                }
                            }
                            sellOutBtn.setText("商品补货中");
                        } else {
                            sellOutBtn.setText(ListUtils.isEmpty(proDetailBean.getDeliveryTypeList()) ? "暂不支持线上销售" : "暂不支持购买");
                        }
                        // This return also skips the price label and catering section below.
                        return;
                    } else {
                        sellOutBtn.setVisibility(View.GONE);
                        buyNowBtn.setVisibility(View.GONE);
                        addCartBuyLl.setVisibility(View.VISIBLE);
                        // Stock types "1" and "2" hide the buy button and leave cart only; others
                        // show it only when a delivery business type is "1" or "3".
                        switch (stockType) {
                            case "1":
                            case "2":buyBtn.setVisibility(View.GONE); //立即购买按钮不显示
                                break;
                            default:
                                boolean supportBuy = false;
                                if (!ListUtils.isEmpty(proDetailBean.getDeliveryTypeList())) {
                                    for (DeliveryTypeBean deliveryTypeBean : proDetailBean.getDeliveryTypeList()) {
                                        String deliveryBusinessType = deliveryTypeBean.getDeliveryBusinessType();
                                        if (deliveryBusinessType.equalsIgnoreCase("1") || deliveryBusinessType.equalsIgnoreCase("3")) {
                                            supportBuy = true;
                                            break;
                                        }
                                    }
                                }
                                if (supportBuy) {
                                    buyBtn.setVisibility(View.VISIBLE);
                                } else {
                                    buyBtn.setVisibility(View.GONE);
                                }

                                // Presale hides add-to-cart; status 1 disables buy with a waiting
                                // label, 2 keeps the main color, and 3 ends the sale on buyBtn
                                // when buying is supported, else on buyNowBtn.
                                if (proDetailBean.getIsPreSale() == 1) {
                                    addCartBtn.setVisibility(View.GONE);
                                    switch (proDetailBean.getPreSaleStatus()) {
                                        case 1:
                                            buyBtn.setText("敬请期待");
                                            buyBtn.setEnabled(false);
                                            buyBtn.setBackgroundColor(Color.parseColor("#38a4ee"));
                                            break;
                                        case 2:
                                            buyBtn.setBackgroundColor(getResources().getColor(R.color.main_color));
                                            break;
                                        case 3:
                                            if (supportBuy) {
                                                buyBtn.setText("预售结束");
                                                buyBtn.setEnabled(false);
                                                buyBtn.setBackgroundColor(getResources().getColor(R.color.light_text_color));
                                            } else {
                                                buyNowBtn.setText("预售结束");
                                                buyNowBtn.setEnabled(false);
                                                buyNowBtn.setBackgroundColor(getResources().getColor(R.color.light_text_color));

                                            }
                                            break;
                                    }
                                } else {
                                    addCartBtn.setVisibility(View.VISIBLE);
                                    buyBtn.setBackgroundColor(getResources().getColor(R.color.main_color));
                                }
                                break;
                        }
                    }
                } else {
                    // In group mode the cart row is hidden; zero stock shows the sold-out button,
                    // and group status 1 relabels the buttons to view my group and invite friends.
                    addCartBuyLl.setVisibility(View.GONE);
                    if (proDetailBean.getStoreCount() == 0) {
                        groupBuyLl.setVisibility(View.GONE);
                        buyNowBtn.setVisibility(View.GONE);
                        sellOutBtn.setVisibility(View.VISIBLE);
                        sellOutBtn.setText("商品补货中");
                    }
                    if (proDetailBean.getGroupStauts() == 1) {
                        groupBuyNowBtn.setText("查看我的团");
                        openGroupBtn.setText("邀请好友");
                    } else {
                        // Warns when stock is positive but below the group size; stock 2 with a
                        // group of "3" shows the hint, while stock 0 or 3 hides it.
                        if (proDetailBean.getStoreCount() < BaseParser.parseInt(proDetailBean.getGroupNum()) && proDetailBean.getStoreCount() > 0) {
                            tvDetailStockHint.setVisibility(View.VISIBLE);
                            StringUtils.setText(tvDetailStockHint, "库存不足" + proDetailBean.getGroupNum() + "件");
                        } else {
                            tvDetailStockHint.setVisibility(View.GONE);
                        }
                        // For a price range only the lower bound is shown: a member price
                        // "9.9~19.9" gives "¥9.9" then "直接购买" on the next line.
                        groupBuyNowBtn.setText(
                                (proDetailBean.getMemberPrice().contains("~") ? "¥" + proDetailBean.getMemberPrice().split("~")[0] : "¥" + proDetailBean.getMemberPrice()) + "\n" + "直接购买");
                        openGroupBtn.setText(
                                (proDetailBean.getGroupPrice().contains("~") ? "¥" + proDetailBean.getGroupPrice().split("~")[0] : "¥" + proDetailBean.getGroupPrice()) + "\n" + proDetailBean.getGroupNum() + "人团");
                    }
                }
                break;
            // Delisted products show only a disabled grey buy button labelled "已下架".
            case 1: // 商品已下架
                sellOutBtn.setVisibility(View.GONE);
                addCartBuyLl.setVisibility(View.GONE);
                groupBuyLl.setVisibility(View.GONE);
                buyNowBtn.setVisibility(View.VISIBLE);
                buyNowBtn.setText("已下架");
                buyNowBtn.setEnabled(false);
                buyNowBtn.setBackgroundColor(Color.parseColor("#c9c9c9"));
                break;
        }

        // A member price label replaces the catering button logic; its icon shows only when there
        // is a business phone, which the price_discuss click also requires.
        priceDiscussLl.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(proDetailBean.getMemberPriceLabel())) {
            priceDiscussLl.setVisibility(View.VISIBLE);
            priceDisCussTv.setText(proDetailBean.getMemberPriceLabel());
            PriceDiscussIv.setBackgroundResource(StringUtils.isEmpty(proDetailBean.getBusinessMobile()) ? 0 : R.drawable.ic_mianyi);
        } else {
            // Industry "1" shows the catering button, which adds to cart when some delivery type
            // ID is 2 and otherwise leads to the ordering area; isSupportPackage records this for
            // the click.
            if (!ListUtils.isEmpty(proDetailBean.getBelongIndustryList())) {
                if (proDetailBean.getBelongIndustryList().contains("1")) {
                    btnCatering.setVisibility(View.VISIBLE);
                    isSupportPackage = false;
                    for (DeliveryTypeBean deliveryTypeBean : proDetailBean.getDeliveryTypeList()) {
                        if (deliveryTypeBean.getDeliveryTypeId() == 2) {
                            isSupportPackage = true;
                            break;
                        }
                    }
                    btnCatering.setText(isSupportPackage ? "加入购物车" : "前往点餐专区点餐>");
                } else {
                    btnCatering.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The error state hides the banner, slide layout and footer and shows the message; the normal
     * state restores all three.
     */
    private void showErrorInfo(boolean isError, String errorTips) {
        if (!NetUtil.isNetworkConnected(this)) {
            proDetailFooterLl.setVisibility(View.GONE);
        }
        if (isError) {
            proEmptyLl.setVisibility(View.VISIBLE);
            proDetailBannerRl.setVisibility(View.GONE);
            sdlPro.setVisibility(View.GONE);
            proDetailFooterLl.setVisibility(View.GONE);
            detailErrorInfoTv.setText(errorTips);
        } else {
            proDetailFooterLl.setVisibility(View.VISIBLE);
            proEmptyLl.setVisibility(View.GONE);
            proDetailBannerRl.setVisibility(View.VISIBLE);
            sdlPro.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each buy, cart and group button opens the shared SKU dialog with an operation type: 0 for
     * cart, 1 for buy and 3 for open group; buyNow later reads the type back.
     */
    @OnClick({R.id.iv_video_close, R.id.contact_guider_rl, R.id.buy_btn,
            R.id.collect_rl, R.id.cart_rl, R.id.buy_now_btn, R.id.group_buy_now_btn,
            R.id.open_group_btn, R.id.add_cart_btn, R.id.price_discuss_ll, R.id.btn_catering})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_video_close:
                closeFloatVideo();
                break;
            case R.id.contact_guider_rl://联系导购
                if (proDetailBean != null) {
                    IMMessageModel productMsgModel = CustomMessageCreater.createGoodsCustomMessage(proDetailBean);
                    PoiHelper.saveLatestVisitGoods(productMsgModel);
                    PoiHelper.setIsFromProductPage(true);
                    MobclickAgent.onEvent(this, "goodsDetailContactEvent");
                    // The default customer service path opens chat only when the status check
                    // passes; otherwise the guider chat opens with the product saved as the last
                    // visited item.
                    if (UnifiedCustomerService.isUseCustomerServiceByDefault()) {
                        if (SysHelper.getUdeskStatus()) {
                            LdyUdeskHelper.getInstance().entryChat(proDetailBean, storeId, LdyUdeskProDetatl.PRO_DETAIL_NORMAL);
                        }
                    } else {
                        IMHelper.getInstance().contactNormal(ProDetailActivity.this, IMContactInfoHelper.getInstance().getGuiderInfo());
                    }
                }
                break;
            case R.id.buy_btn://立即购买
                if (skuDialog != null && proSkuInfoBean != null) {
                    skuDialog.setDataAndOperationType(proSkuInfoBean, 1);
                    skuDialog.show();
                }
                break;
            case R.id.collect_rl://收藏
                // Sends the opposite of the current state: 0 sends 1 and anything else sends 0.
                int i;
                if (hasCollect == 0) {
                    i = 1;
                } else {
                    i = 0;
                }
                productPresenter.submitNewCustomerFavor(Constants.getCustomerId(), BaseParser.parseInt(proType), proId, i);
                break;
            case R.id.cart_rl:
                if (proDetailBean != null) {
                    MobclickAgent.onEvent(this, "goodsDetailCartEvent");
                    Intent intent = new Intent();
                    intent.setClass(this, ShopCartActivity.class);
                    intent.putExtra("businessId", String.valueOf(proDetailBean.getBusinessId()));
                    intent.putExtra("storeId", storeId);
                    intent.putExtra("sortType", 0);
                    startActivity(intent, false);
                }
                break;
            case R.id.buy_now_btn://立即购买
                if (skuDialog != null && proSkuInfoBean != null) {
                    skuDialog.setDataAndOperationType(proSkuInfoBean, 1);
                    skuDialog.show();
                }
                break;
            case R.id.group_buy_now_btn:
                // A user already in the group opens the group detail, by detail ID or else
                // activity ID; others choose a SKU to buy at the member price.
                if (proDetailBean.getGroupStauts() == 1) {
                    UIHelper.startGroupOnDetail(this, StringUtils.isEmpty(proDetailBean.getGroupDetailId()) ? proDetailBean.getGroupActivityId() : proDetailBean.getGroupDetailId(), proDetailBean.getGroupStauts());
                } else {
                    if (skuDialog != null && proSkuInfoBean != null) {
                        skuDialog.setDataAndOperationType(proSkuInfoBean, 1);
                        skuDialog.show();
                    }
                }
                break;
            case R.id.open_group_btn:
                // The type is set to 3 first; a user already in the group gets an invite share
                // instead of the dialog, and INVITE_SHARE makes a poster use the group poster URL.
                if (skuDialog != null && proSkuInfoBean != null) {
                    skuDialog.setDataAndOperationType(proSkuInfoBean, 3);
                }
                if (proDetailBean.getGroupStauts() == 1) {
                    mCurShareWay = INVITE_SHARE;
                    UIHelper.shareGroupDetailDialog(this, proDetailBean.getGroupDetailId(), proDetailBean.getSurplusNum() + "", "", Constants.cust.getStoreId(),
                            proDetailBean.getTitle(), proDetailBean.getPicUrl(), "", "", mShareCallback);
                } else if (skuDialog != null && proSkuInfoBean != null) {
                    skuDialog.show();
                }
                break;
            case R.id.add_cart_btn:
                if (skuDialog != null && proSkuInfoBean != null) {
                    skuDialog.setDataAndOperationType(proSkuInfoBean, 0);
                    skuDialog.show();
                }
                break;
            case R.id.price_discuss_ll:
                if (!StringUtils.isEmpty(proDetailBean.getMemberPriceLabel()) && !StringUtils.isEmpty(proDetailBean.getBusinessMobile()))
                    showPriceDiscussDialog();
                break;
            case R.id.btn_catering:
                // Uses the value changeFooterBtn stored: delivery type 2 allows adding to cart
                // here, otherwise the user is sent to the ordering screen.
                if (isSupportPackage) {
                    if (skuDialog != null && proSkuInfoBean != null) {
                        skuDialog.setDataAndOperationType(proSkuInfoBean, 0);
                        skuDialog.show();
                    }
                } else {
                    UIHelper.goScanEatActivity(this);
                }
                break;
        }
    }

    /**
     * One ConfirmDialog is reused, and its texts and listeners are set again on each show so they
     * use the current bean.
     */
    private void showPriceDiscussDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);
        }

        confirmDialog.getTopTittle().setVisibility(View.VISIBLE);
        confirmDialog.getTopTittle().setText("拨打商家客服电话");
        confirmDialog.getTitleView().setText(proDetailBean.getBusinessMobile());
        confirmDialog.getRightButton().setText("呼叫");
        confirmDialog.getRightButton().setTextColor(Color.parseColor("#ff5252"));
        confirmDialog.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] permissionG = {Manifest.permission.CALL_PHONE};
                // The call starts only after CALL_PHONE is granted, and the dialog is dismissed
                // right away either way.
                requestPermission(new OnPermissionListener() {
                    @Override
                    public void onPermissionSuccessful() {
                        toCallPhone();
                    }

                    @Override
                    public void onPermissionFailure() {

                    }
                }, permissionG);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * ACTION_CALL dials at once without the dialer screen, so it needs the CALL_PHONE permission
     * asked for in showPriceDiscussDialog.
     */
    @RequiresPermission(Manifest.permission.CALL_PHONE)
    private void toCallPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + proDetailBean.getBusinessMobile()));
        startActivity(intent);
    }

    /**
     * Type 3 joins an existing group when the product has a group activity and a group list, with
     * the result going to dealGroupBuyData; any other type, or a group with none listed, submits a
     * normal purchase.
     */
    @Override
    public void buyNow(Map<String, Object> selectValue, Button btn) {
        switch (skuDialog.getmOperationType()) {
            case 3:
                if (!StringUtils.isEmpty(proDetailBean.getGroupActivityId()) && !ListUtils.isEmpty(proDetailBean.getGroupList())) {
                    productPresenter.joinGroupImmediately(proDetailBean, selectValue);
                } else {
                    productPresenter.submitBuyItem(btn, proDetailBean, skuDialog.getmOperationType(),
                            skuDialog.paramsMap(proType, "", liveId, liveType, "0", "0"));
                }
                break;
            default:
                productPresenter.submitBuyItem(btn, proDetailBean,
                        skuDialog.getmOperationType(), skuDialog.paramsMap(proType, "", liveId, liveType, "0", "0"));
                break;
        }
    }

    /**
     * The parameters come from the dialog's current selection; success arrives through
     * addCartSuccess.
     */
    @Override
    public void addCart(Map<String, Object> selectValue, Button btn) {
        productPresenter.submitShopCart(btn, skuDialog.paramsMap(proType, "", liveId, liveType, "0", "0"));
    }

    /**
     * Called only when getModularData asked for packages because the detail flagged it.
     */
    @Override
    public void packageItemInfoCallback(ProDetailPackageInfoBean discountPackageBean) {
        mealView.setTotalPackNum(discountPackageBean.getPackageNum());
        this.mealView.setData(discountPackageBean, BaseParser.parseInt(proId));
    }

    @OnClick(R.id.iv_share)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                if (proDetailBean != null) {
                    share();
                }
                break;
        }
    }

    /**
     * Needs a title to share. The link carries item, sharer and store, and gets "&fromFound=1"
     * when the product's business differs from the customer's; points-enabled shares use the
     * points callback and tip dialog.
     */
    private void share() {
        mCurShareWay = TOP_SHARE;
        if (proDetailBean == null || StringUtils.isEmpty(proDetailBean.getTitle())) {
            return;
        }
        MobclickAgent.onEvent(this, "goodsDetailShareEvent");

        final String title = proDetailBean.getTitle();
        final String summary = proDetailBean.getBusinessName();
        final String targeturl = String.format("%s/businessItemDetail?businessItemId=%s&itemType=%s&shareAgentId=%s&app=1&storeId=%s"
                , Constants.getLdyH5Url(), proDetailBean.getLocalItemId()
                , proDetailBean.getItemType(), Constants.getCustomerId(), storeId);
        String imageurl = "";
        if (!StringUtils.isEmpty(proDetailBean.getPicUrl())) {
            imageurl = proDetailBean.getPicUrl();
        }

        ShareBean shareData = new ShareBean();
        shareData.setTitle(title);
        shareData.setContent(summary);
        shareData.setImageDesc(imageurl);
        QRCodeExtra qrCodeExtra = new QRCodeExtra();
        qrCodeExtra.setQrName("扫码查看更多商品信息");//默认名称
        shareData.setExtra(qrCodeExtra);
        if (proDetailBean.getBusinessId() == BaseParser.parseInt(Constants.cust.getBusinessId())) {
            shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));
        } else {
            shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl + "&fromFound=1"));
        }
        Platform[] platforms = SharePlatformCenter.getSharePlatform(4);
        ShareBusinessConfigBean shareBusinessConfigBean = SysHelper.getShareBusinessConfig();
        // When sharing earns points, the points callback and tip dialog replace mShareCallback, so
        // those results do not pass through handleShareResultByStatusCode here.
        if (shareBusinessConfigBean.isOpenShareItemSendIntegral()) {
            IntegralShareCallBack integralShareCallBack = new IntegralShareCallBack(this);
            integralShareCallBack.setShareType(1);
            integralShareCallBack.setShareTypeId(proDetailBean.getLocalItemId());
            DoubleTipsShareDialog doubleTipsShareDialog = new DoubleTipsShareDialog(this);
            doubleTipsShareDialog.setIntegralTipInfo(shareBusinessConfigBean.getShareItemIntegralNum(), shareBusinessConfigBean.getMaxItemIntegralNum(), 1);
            ShareUtil.share(this, shareData, platforms, doubleTipsShareDialog, integralShareCallBack);
        } else {
            ShareUtil.share(this, shareData, platforms, null, mShareCallback);
        }
    }

    /**
     * Updates the unread chat badge on the contact button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IMEvent imEvent) {
        if (productDetailImNoticeTv != null) {
            IMHelper.getInstance().setNormalUnRead(imEvent, productDetailImNoticeTv, false);
        }
    }

    /**
     * A cart view refresh from elsewhere reloads the badge count and SKU stock.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartOtherEvent event) {
        if (event.getType() == ShopCartOtherEvent.REFRESH_SHOP_CART_VIEW_NUM) {
            setShopCarNum();
            getSkuInfo();
        }
    }

    /**
     * Being sticky, the event is delivered at registration too, so one posted before this screen
     * opened still finishes it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CloseProductDetailEvent event) {
        finish();
    }

    /**
     * Reloads the detail and sets the status bar: black when asked, otherwise the toolbar color or
     * transparent to match isCollapsedState.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshProductInfoEvent event) {
        if (event != null) {
            loadDetailData();

            if (event.isChangeStatusBar() == true) {
                getImmersion().statusBarColor2(R.color.black, false);
            } else {
                getImmersion().statusBarColor2(isCollapsedState ? R.color.u1city_frame_toolbar_bg_color : R.color.transparents, true);
            }
        }
    }

    /**
     * The app-indexing manager can take over back handling for indexed launches; then the screen
     * just finishes.
     */
    @Override
    public void onBackPressed() {
        if (App.getContext().getAppIndexingManager().onBackPress(this, getIntent())) {
            finish();
        } else super.onBackPressed();
    }

    /**
     * Pauses a playing video when the screen leaves the foreground; it is not resumed
     * automatically.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoLayout != null && mVideoLayout.getPlayerState() == PlayerState.PLAYING) {
            mVideoLayout.pauseCurVideoView();
        }
    }

    /**
     * Cancels this screen's pending requests and countdown, unregisters and unbinds views, and
     * releases the popup and both players.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestApi.getInstance().cancleAll(this);
        proDetailCountDownView.cancelCountDown();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        if (shareGetIntegralPopupWindow != null) {
            shareGetIntegralPopupWindow.cancel();
        }
        if (mVideoLayout != null) {
            mVideoLayout.onActivityDestroy();
        }
        if (mFloatPLVideoTextureView != null) {
            mFloatPLVideoTextureView.stopPlayback();
        }
    }


    // share poster
    public void showPosterDialog() {
        // Built once, and its save and share callbacks close it on success or cancel through
        // closeSharePosterDialogSafely.
        if (mShareWithPosterDialog == null) {
            mShareWithPosterDialog = new ShareWithPosterDialog(this);
            mShareWithPosterDialog.setSave2AlbumCallback(new BargainDetailActivity.Save2AlbumCallback() {
                @Override
                public void saveSuccess(String path) {
                    // A media scan broadcast makes the saved image appear in the gallery.
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(FileUtils.getFileByPath(path))));
                    closeSharePosterDialogSafely();
                    showToast("保存成功");
                }

                @Override
                public void saveFail() {
                    showToast("图片保存失败");
                }

                @Override
                public void shareCompleted(int shareStatus) {
                    handleShareResultByStatusCode(shareStatus);
                }
            });
        }

        // Poster prices use the lower bound of a range: a group price for group activities,
        // otherwise the member price, with the list price as the original.
        int promotionType = getPromotionType();
        double oriPrice = getTopOri();
        double bestPrice = getBestPrice(promotionType);
        String shareUrl = getShareUrl();

        mShareWithPosterDialog.showDialog(3, proDetailBean.getPicUrl(), proDetailBean.getTitle(),
                bestPrice, oriPrice, shareUrl, promotionType, proDetailBean.getPromotionTag());
    }

    /**
     * Picks the item poster after a top share and the group poster after an invite share.
     */
    private String getShareUrl() {
        return mCurShareWay == TOP_SHARE ? proDetailBean.getItemDetailPosterUrl() : proDetailBean.getGroupDetailPosterUrl();
    }

    // 2：拼团，1：促销，0：无活动
    @CheckResult
    private int getPromotionType() {
        // A group activity takes precedence, so a product that is both grouped and promoted
        // returns 2.
        int i = 0;
        if (!TextUtils.isEmpty(proDetailBean.getGroupActivityId())) {
            i = 2;
        } else if (1 == proDetailBean.getIsPromotion()) {
            i = 1;
        }
        return i;
    }

    /**
     * Uses the group price for type 2 and the member price otherwise; a range "12.50~30.00" gives
     * 12.5, null gives 0, and non-numeric text makes parseDouble throw.
     */
    private double getBestPrice(int promotionType) {
        String bestPrice;
        if (promotionType == 2) {
            bestPrice = proDetailBean.getGroupPrice();
        } else {
            bestPrice = proDetailBean.getMemberPrice();
        }

        return bestPrice == null ? 0
                : bestPrice.contains("~") ? Double.parseDouble(bestPrice.split("~")[0]) : Double.parseDouble(bestPrice);
    }

    /**
     * Same range rule for the list price: "99~199" gives 99.0.
     */
    private double getTopOri() {
        String price = proDetailBean.getPrice();
        return price == null ? 0 : price.contains("~") ? Double.parseDouble(price.split("~")[0]) : Double.parseDouble(price);
    }

    /**
     * 0 (success) and 2 (cancel) close the poster dialog with a toast, 1 (failure) keeps it open,
     * and 8 opens it; other codes do nothing.
     */
    private void handleShareResultByStatusCode(int shareStatus) {
        switch (shareStatus) {
            case 0:
                closeSharePosterDialogSafely();
                showToast("分享成功");
                break;
            case 1:
                showToast("分享失败");
                break;
            case 2:
                closeSharePosterDialogSafely();
                showToast("取消分享");
                break;
            case 8:
                showPosterDialog();
                break;
        }
    }

    /**
     * Does nothing when the poster dialog was never created.
     */
    private void closeSharePosterDialogSafely() {
        if (mShareWithPosterDialog != null) mShareWithPosterDialog.dismiss();
    }

    /**
     * Marker annotation on mCurShareWay with no members; it adds no checks of its own.
     */
    @interface shareWay {
    }
}
