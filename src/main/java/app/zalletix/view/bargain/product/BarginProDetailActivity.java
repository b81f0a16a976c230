/*
 * Shows one bargain product's detail page and starts a bargain or free-bargain order for it.
 * initData reads the item, bargain, stock type and region from the intent and creates the product,
 * SKU and address presenters. getProDetailData registers callbacks on those presenters, and when
 * online the page requests the detail, evaluations and SKU info; the detail callback fills the
 * head, delivery, group, promotion and web views and sets the footer. The right footer button runs
 * submitBuyBargain, which may go through the SKU dialog (buyNow) and the address and pickup-store
 * lookups before submitting through productPresenter, in some paths only after a
 * BarginProDetailEvent arrives on the EventBus. Scrolling, or opening the slide-out details, moves
 * the playing head video into a floating window and back. Sharing goes through ShareUtil, with an
 * optional integral dialog or poster flow.
 */
package app.zalletix.view.bargain.product;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.event.BarginPictureEvent;
import app.zalletix.model.event.BarginProDetailEvent;
import app.zalletix.model.event.RefreshProductInfoEvent;
import app.zalletix.model.event.VideoImageEvent;
import app.zalletix.model.event.VideoImageOutEvent;
import app.zalletix.model.javabean.StoreBean;
import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.model.javabean.productDetail.PromotionTagListBean;
import app.zalletix.model.javabean.share.ShareBusinessConfigBean;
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
import app.zalletix.view.ShareWithPosterDialog;
import app.zalletix.view.bargain.BargainDetailActivity;
import app.zalletix.view.customView.ShareGetIntegralPopupWindow;
import app.zalletix.view.productDetail.NewProdetailSkuDialog;
import app.zalletix.view.productDetail.TouchWebView;
import app.zalletix.view.productDetail.ui.ProDetailEvaluateInfoUI;
import app.zalletix.view.productDetail.ui.ProDetailGroupInfoUI;
import app.zalletix.view.productDetail.ui.ProDetailPromotionInfoUI;
import app.zalletix.view.productDetail.widget.SlideDetailsLayout;
import app.zalletix.view.video.MediaController;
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
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.widget.BaseDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welrevio.amapcenter.BaseMapLocation;
import welrevio.amapcenter.LocationCenter;
import welrevio.amapcenter.OnceLocationBusiness;
import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCallback;
import welrevio.umengcenter.share.view.DoubleTipsShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 砍价商品详情页面
 */

public class BarginProDetailActivity extends LdyBaseActivity implements NewProdetailSkuDialog.SkuOperationListener, AddressContract.View {

    @Bind(R.id.detail_error_info_tv)
    TextView detailErrorInfoTv;
    @Bind(R.id.bargin_empty_ll)
    LinearLayout barginEmptyLl;
    @Bind(R.id.bargin_pro_detail_head_view)
    BarginProHeadUI barginProDetailHeadView;
    @Bind(R.id.bargin_pro_detail_info_view)
    ProDetailGroupInfoUI barginProDetailInfoView;
    @Bind(R.id.bargin_detail_evaluate_info_view)
    ProDetailEvaluateInfoUI barginDetailEvaluateInfoView;
    @Bind(R.id.bargin_detail_scroll_view)
    NestedScrollView barginDetailScrollView;
    @Bind(R.id.bargin_pro_detail_web_view)
    TouchWebView barginProDetailWebView;
    @Bind(R.id.sdl_bargin)
    SlideDetailsLayout sdlBargin;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.rlTitle)
    Toolbar rlTitle;
    @Bind(R.id.guider_alias_tv)
    TextView guiderAliasTv;
    @Bind(R.id.bargin_guider_message)
    IMUnReadView cardGuiderMessage;
    @Bind(R.id.contact_guider_rl)
    RelativeLayout contactGuiderRl;
    @Bind(R.id.btn_left)
    Button btnLeft;
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.bargin_detail_footer_ll)
    LinearLayout barginDetailFooterLl;
    @Bind(R.id.bargin_pro_detail_delivery_view)
    BarginProDeliveryModeUI barginProDetailDeliveryView;
    @Bind(R.id.bargin_detail_promotion_info_view)
    ProDetailPromotionInfoUI barginDetailPromotionInfoView;
    @Bind(R.id.tv_productdetail)
    TextView tvProductdetail;
    @Bind(R.id.toolbar_right_layout)
    LinearLayout toolbarRightLayout;
    @Bind(R.id.controller_progress_bar)
    SeekBar controllerProgressBar;
    @Bind(R.id.iv_video_close)
    ImageView ivVideoClose;
    @Bind(R.id.rlyt_float_video)
    RelativeLayout mFloatVideoRlyt;
    @Bind(R.id.video_texture_group)
    FrameLayout mFloatVideoTextureGroup;
    @Bind(R.id.video_texture_view)
    PLVideoTextureView mFloatPLVideoTextureView;
    @Bind(R.id.media_controller)
    MediaController mFloatPortraitMC;
    @Bind(R.id.ll_bargin_pro_detail)
    LinearLayout llBarginProDetail;

    //固定数据
    public static final int BARGIN_FREE_TYPE = 1;
    /**
     * 1 and 2 are compared with both the intent's stockType and the detail bean's bargainType; 3
     * and 4 are only passed to showDialog to choose what its button does.
     */
    public static final int BARGIN_NORMOR_TYPE = 2;
    public static final int BARGIN_PROGRESSING_ERROR = 3;
    public static final int BARGIN_END_ERROR = 4;
    //商品id
    private String proId;
    //请求参数
    private String stockType = "0";
    private String regionCode = "";
    /**
     * Stays null when there is no intent or the page was opened through app indexing, and becomes
     * empty when the extra is missing. It is sent with the detail and SKU requests and used by the
     * activity-ended dialog.
     */
    private String bargainId;
    //商品详情
    private ProDetailBean mProdetailBean;
    /**
     * Set by the SKU callback; submitBuyBargain and onDetailEvent do nothing while it is still
     * null.
     */
    private ProSkuInfoBean mProSkuInfoBean;
    //商品详情SKU
    private NewProdetailSkuDialog skuDialog;
    //商品地址处理
    private List<AddressBean> addressBeanList;
    private String pickSelfTip;
    //视频播放
    private ArrayList<BaseModel> banners;
    private VideoLayout mVideoLayout;
    /**
     * False until the first showFloatVideo has configured the floating player; after that the
     * texture view is only moved between containers.
     */
    private boolean mIsInitedPLVideo;
    //砍价活动是否已结束
    private boolean isBarginEnd;
    //自定义popup
    private ShareGetIntegralPopupWindow shareGetIntegralPopupWindow;

    /**
     * The address presenter calls back into this activity through getDeliveryDetailList,
     * getEnableStorePickList and onError.
     */
    private AddressPresenter addressPresenter;
    private ProductPresenter productPresenter;
    private ProSkuPresenter proSkuPresenter;

    // 位置信息
    private double latitude;
    private double longitude;
    private String currentCity;
    /**
     * Raw map built by buyNow for the free type; onDetailEvent adds the address and pickup fields
     * before submitting it.
     */
    private Map freeBarginParms;
    //选中规格ID
    private String selectSkuId;
    private BarginSelectAddressDialog addressDialog;
    //是否滑动打开视频浮窗
    private boolean isSlideShow;
    //状态栏的颜色
    private boolean isCollapsedState;
    /**
     * Set in initData from DimensUtil.getDisplayWidth and used only as the base of the
     * floating-video scroll threshold.
     */
    private int displayHeight;
    //支持的配送方式
    private List<String> deliveryIdList = new ArrayList<>();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_bargin_pro_detail;
    }


    @Override
    protected void onCreate() {
        // Order matters: initView binds the views before setListener attaches listeners to them
        // and before any detail callback fills them.
        initView();
        initData();
        setListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only if something is playing; mVideoLayout stays null until the first detail
        // response.
        if (mVideoLayout != null && PlayerState.PLAYING == mVideoLayout.getPlayerState()) {
            mVideoLayout.pauseCurVideoView();
        }
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(rlTitle, true);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing item id becomes an empty string, so the requests below still run with an
            // empty proId.
            proId = StringUtils.isEmpty(intent.getStringExtra("itemId"))?"":intent.getStringExtra("itemId");
            //通过应用索引打开时不读取这些参数
            if (!App.getContext().getAppIndexingManager().isAppIndexing(intent)) {
                // This block is skipped for app-indexing launches, leaving regionCode empty,
                // bargainId null and stockType at "0".
                regionCode = StringUtils.isEmpty(intent.getStringExtra("RegionCode")) ? "" : intent.getStringExtra("RegionCode");
                bargainId = StringUtils.isEmpty(intent.getStringExtra("barginId")) ? "" : intent.getStringExtra("barginId");
                // The default "0" matches neither BARGIN_FREE_TYPE nor BARGIN_NORMOR_TYPE, so the
                // stored-SKU lookup below runs.
                stockType = StringUtils.isEmpty(intent.getStringExtra("StockType")) ? "0" : intent.getStringExtra("StockType");
            }
        }

        //获取regionCode
        if (BaseParser.parseInt(stockType) != BARGIN_FREE_TYPE && BaseParser.parseInt(stockType) != BARGIN_NORMOR_TYPE) {
            // Reads saved ProSkuInfoBean rows for this item through LitePal and takes only the
            // first row's region code. When no row is found, the intent value is kept.
            List<ProSkuInfoBean> proSkuInfoList = DataSupport.where("localItemId = ?", proId).find(ProSkuInfoBean.class);
            if (!ListUtils.isEmpty(proSkuInfoList)) {
                regionCode = proSkuInfoList.get(0).getRegionCode();
            }
        }

        // The presenters must exist before getProDetailData, which registers the detail, SKU and
        // order callbacks on them.
        productPresenter = new ProductPresenter(BarginProDetailActivity.this);
        proSkuPresenter = new ProSkuPresenter(BarginProDetailActivity.this);
        addressPresenter = new AddressPresenter(BarginProDetailActivity.this, this);

        // Callbacks are attached before any request is sent, so every response has a handler.
        getProDetailData();
        getLocationData();
        // Offline, nothing is requested, and initView has already shown the no-network message.
        if (NetUtil.isNetworkConnected(BarginProDetailActivity.this)) {
            loadDetailData();
            getSkuInfo();
        }
        displayHeight = DimensUtil.getDisplayWidth(this);
    }


    private void initView() {
        // The share icon varies with whether sharing a product earns integral.
        initShareView();
        setImmersion();
        setExpandedState();
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; the video, detail, refresh and IM
        // handlers below depend on it.
        EventBus.getDefault().register(this);
        // One SKU dialog is reused for the whole page, and this activity receives its buyNow and
        // addCart callbacks.
        skuDialog = new NewProdetailSkuDialog(this);
        skuDialog.setSkuOperationListener(this);
        IMHelper.getInstance().getUnreadMsgCount();
        // The top padding equals the status bar height plus the action bar height, which pushes
        // the content below the title bar area.
        llBarginProDetail.setPadding(0, BarUtils.getStatusBarHeight() + BarUtils.getActionBarHeight(this), 0, 0);

        //联系导购
        if (UnifiedCustomerService.isUseUnionServiceOnly() || UnifiedCustomerService.isUseCustomerServiceByDefault()) {
            // Either customer-service mode uses the fixed service label. Otherwise the configured
            // guider alias is used, falling back to the default guider label when it is empty.
            guiderAliasTv.setText("客服");
        } else {
            guiderAliasTv.setText(StringUtils.isEmpty(SysHelper.getGuiderAlias(this)) ? "导购" : SysHelper.getGuiderAlias(this));
        }

        // This check only chooses the layout shown at start; the detail error callback can switch
        // to the error layout later.
        if (NetUtil.isNetworkConnected(this)) {
            showErrorInfo(false, null);
        } else {
            showErrorInfo(true, "当前网络连接不可用");
        }
    }

    private void setListener() {
        // 设置导航单击事件
        rlTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BarginProDetailActivity.this.onBackPressed();
            }
        });

        //监听详情滑动
        sdlBargin.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
            @Override
            public void onStatucChanged(SlideDetailsLayout.Status status) {
                // mVideoLayout is null until detail data arrives, so no video handling happens
                // before then.
                if (mVideoLayout != null) {
                    // Opening the slide-out details while the head video plays moves the video
                    // into the floating window. isSlideShow records that the slide opened it, so
                    // closing the slide docks it again.
                    if (status == SlideDetailsLayout.Status.OPEN && PlayerState.PLAYING == mVideoLayout.getPlayerState() && mFloatVideoRlyt.getVisibility() == View.GONE) {
                        //打开详情且视频播放中时,显示悬浮视频
                        isSlideShow = true;
                        showFloatVideo();
                    } else if (isSlideShow && mFloatVideoRlyt.getVisibility() == View.VISIBLE) {
                        hideFloatVideo();
                    }
                }
            }

            @Override
            public void onScrollChanged(int scrollY) {
                // Past 30 px of scroll the title bar becomes opaque with a title; below that it
                // turns transparent. isCollapsedState also picks the status bar colour in the
                // RefreshProductInfoEvent handler.
                if (scrollY >= 30) {
                    isCollapsedState = true;
                    setCollapsedState();
                } else {
                    isCollapsedState = false;
                    setExpandedState();
                }
                if (mVideoLayout != null) {
                    // The threshold is displayHeight minus 56 dp minus the status bar. For
                    // example, at 3x density with a 72 px status bar, 1080 - 168 - 72 = 840 px.
                    // Reaching 840 while the video plays floats it, and scrolling back to 840 or
                    // less docks it.
                    if (scrollY >= (displayHeight - DensityUtil.dp2px(56) - DimensUtil.getStatusHeight(BarginProDetailActivity.this)) && PlayerState.PLAYING == mVideoLayout.getPlayerState() && mFloatVideoRlyt.getVisibility() == View.GONE) {
                        showFloatVideo();
                    } else if (scrollY <= (displayHeight - DensityUtil.dp2px(56) - DimensUtil.getStatusHeight(BarginProDetailActivity.this)) && mFloatVideoRlyt.getVisibility() == View.VISIBLE) {
                        hideFloatVideo();
                    }
                }

            }
        });
    }

    //悬浮视频播放
    private void initStartFloatVideo(PLVideoTextureView curVideoView) {
        // A non-null view is detached from the head layout and becomes the floating player,
        // replacing the view bound from the layout. Passing null keeps the bound view.
        if (curVideoView != null) {
            //transfer VideoView
            this.mVideoLayout.removeVideoView();
            mFloatVideoTextureGroup.removeAllViews();
            this.mFloatPLVideoTextureView = curVideoView;
        }

        // Needs mProdetailBean; it exists whenever mVideoLayout does, because showProDetailData
        // sets both.
        mFloatPLVideoTextureView.setVideoPath(mProdetailBean.getVideoUrl());
        AVOptionsUtils.Builder option = new AVOptionsUtils.Builder();
        option.setPreferFormat(2);
        AVOptionsUtils.setAVOptions(mFloatPLVideoTextureView, option);
        mFloatPLVideoTextureView.setMediaController(mFloatPortraitMC);
        mFloatPLVideoTextureView.setDisplayAspectRatio(2);
        // Sizes the floating container from the inline player's current size, so that player must
        // already be laid out with a non-zero width.
        this.reSizeFloatVideo(mVideoLayout.getPLVideoTextureView().getWidth(), mVideoLayout.getPLVideoTextureView().getHeight());
        // An index of -1 appends the view at the end of the container.
        mFloatVideoTextureGroup.addView(mFloatPLVideoTextureView, -1);
        mFloatPortraitMC.setAnchorView(mFloatPLVideoTextureView);
        mFloatPLVideoTextureView.setLooping(true);
        mFloatVideoRlyt.setVisibility(View.VISIBLE);
        // Marks setup as done, so later showFloatVideo calls only move the view.
        mIsInitedPLVideo = true;

        // Tapping the floating video opens the full-screen viewer.
        mFloatVideoTextureGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goVideoImageActivity();
            }
        });
    }

    /**
     * Unlike hideFloatVideo, this also pauses playback. Both hand the texture view back to the
     * head layout through onPortraitChanged.
     */
    public void closeFloatVideo() {
        mFloatVideoRlyt.setVisibility(View.GONE);
        this.mFloatVideoTextureGroup.removeAllViews();
        this.mVideoLayout.removeVideoView();
        mVideoLayout.onPortraitChanged(mFloatPLVideoTextureView);
        mVideoLayout.pauseCurVideoView();
        mFloatVideoRlyt.setVisibility(View.GONE);
        // Uses the floating container's dimensions as the aspect ratio when fitting the view back
        // into the head player (see resize).
        this.resize(mFloatVideoTextureGroup.getWidth(), mFloatVideoTextureGroup.getHeight());
    }

    /**
     * Both callers check mVideoLayout for null before calling this.
     */
    public void showFloatVideo() {
        if (!mIsInitedPLVideo) {
            initStartFloatVideo(mVideoLayout.getPLVideoTextureView());
        } else {
            // Already configured: detach the head's texture view, resize the floating group from
            // it and re-add it there.
            this.mVideoLayout.removeVideoView();
            this.mFloatVideoTextureGroup.removeAllViews();
            this.reSizeFloatVideo(mVideoLayout.getPLVideoTextureView().getWidth(), mVideoLayout.getPLVideoTextureView().getHeight());
            this.mFloatVideoTextureGroup.addView(mVideoLayout.getPLVideoTextureView(), -1);
            this.mFloatVideoRlyt.setVisibility(View.VISIBLE);
        }
    }

    public void hideFloatVideo() {
        mFloatVideoRlyt.setVisibility(View.GONE);
        this.mFloatVideoTextureGroup.removeAllViews();
        this.mVideoLayout.removeVideoView();
        mVideoLayout.onPortraitChanged(mFloatPLVideoTextureView);
        mFloatVideoRlyt.setVisibility(View.GONE);
        this.resize(mFloatVideoTextureGroup.getWidth(), mFloatVideoTextureGroup.getHeight());
    }

    /**
     * On a VideoImageOutEvent, hides the floating window and moves the banner pager and its
     * adapter to the event's position. If the event carries a texture view, that view is handed
     * back to the head layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoImageOutEvent event) {
        if (event != null) {
            if (mFloatVideoRlyt.getVisibility() == View.VISIBLE) {
                mFloatVideoRlyt.setVisibility(View.GONE);
            }
            barginProDetailHeadView.getBarginDetailImgVp().setCurrentItem(event.getPosition());
            barginProDetailHeadView.getBannerVideoAdapter().setCurrentposition(event.getPosition());

            // Type 0 or position 0 shows the video view again and resets the page counter to 1 of
            // banners.size(). banners must already be set, which showProDetailData does.
            if (event.getType() == 0 || event.getPosition() == 0) {
                barginProDetailHeadView.proDetailVideoView.setVisibility(View.VISIBLE);
                barginProDetailHeadView.barginImgPageTv.setText("1/" + banners.size());
                barginProDetailHeadView.barginImgPageTv.setVisibility(View.VISIBLE);
            }
            // A returned view goes back to the head layout and is stopped, not resumed.
            PLVideoTextureView plVideoTextureView = event.getPLVideoTextureView();
            if (plVideoTextureView != null) {
                mVideoLayout.removeVideoView();
                mVideoLayout.onPortraitChanged(plVideoTextureView);
                mVideoLayout.stopCurVideoView();
            }
        }
    }

    /**
     * The texture view is removed from the floating group first so it can be attached elsewhere.
     * The event is posted sticky so VideoImageActivity can still receive it after it starts and
     * subscribes. banners.get(0) needs at least one banner.
     */
    public void goVideoImageActivity() {
        mFloatVideoTextureGroup.removeAllViews();
        VideoImageEvent videoImageEvent = new VideoImageEvent(0, mFloatPLVideoTextureView, false, banners, 0, mProdetailBean.getVideoUrl(), banners.get(0).getPicUrl(), mFloatVideoTextureGroup.getWidth(), mFloatVideoTextureGroup.getHeight());
        EventBus.getDefault().postSticky(videoImageEvent);
        Intent intent = new Intent(this, VideoImageActivity.class);
        startActivity(intent);
    }

    /**
     * The floating container is fixed at 160 dp wide, with the height kept to the source ratio. At
     * 3x density it is 480 px wide, and a 1080 by 608 source gives 480 * 608 / 1080 = 270 px high.
     * The multiplication runs before the integer division, which keeps precision.
     */
    private void reSizeFloatVideo(int width, int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFloatVideoTextureGroup.getLayoutParams();
        params.width = DimensUtil.dpToPixels(this,160);
        params.height = DimensUtil.dpToPixels(this,160)  * height / width;
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mFloatVideoTextureGroup.setLayoutParams(params);
    }

    /**
     * Fits the inline texture group inside mVideoLayout while keeping the source width:height
     * ratio, comparing the ratios by cross-multiplying. Example: a 1080 by 600 player and a 160 by
     * 90 source give 97200 < 96000, which is false, so the height is 600 and the width is 600 *
     * 160 / 90 = 1066.
     */
    private void resize(int width, int height) {
        int playWidth = mVideoLayout.getWidth();
        int playHeight = mVideoLayout.getHeight();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mVideoLayout.getVideoTextureGroup().getLayoutParams();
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
     * 使标题栏透明
     */
    private void setExpandedState() {
        // blendARGB at ratio 0 returns the first colour, 0, so the bar becomes fully transparent
        // and the title is cleared.
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(this, R.color.u1city_frame_toolbar_bg_color), 0f));
        tvTitle.setText("");
    }

    /**
     * 设置标题栏状态
     */
    private void setCollapsedState() {
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(this, R.color.u1city_frame_toolbar_bg_color), 1f));
        tvTitle.setText("商品详情");
        // This background is applied last, so it is the one shown in the collapsed state.
        rlTitle.setBackgroundColor(getResources().getColor(R.color.background_color));
    }

    private void initShareView() {
        ivShare.setVisibility(View.VISIBLE);
        if (SysHelper.getShareBusinessConfig().isOpenShareItemSendIntegral()) {
            ivShare.setBackgroundResource(R.drawable.ic_share_detail_new);
        } else {
            ivShare.setBackgroundResource(R.drawable.ic_share02_detail_new);
        }
    }

    //获取商品信息
    private void loadDetailData() {
        if (productPresenter != null) {
            // Sends the customer id, the item, the app's cached coordinates, the stock type, the
            // region and the bargain id. The answer arrives in getProductDetailBean or error
            // below; evaluations arrive separately in itemEvaluationInfo.
            productPresenter.getUpdateItemDetail(Constants.getCustomerId() + "", proId, App.getContext().customerLng, App.getContext().customerLat, stockType, StringUtils.isEmpty(regionCode) ? "" : regionCode, bargainId);
            productPresenter.getItemEvaluationInfo(Constants.getCustomerId(), proId);
        }

    }

    //获取规格信息
    private void getSkuInfo() {
        // The result reaches itemSkuInfo. PackageId is sent as null, and RegionCode as an empty
        // string when unset.
        Map<String, Object> map = new HashMap<>();
        map.put("CustomerId", Constants.getCustomerId());
        map.put("BargainId", bargainId);
        map.put("ItemId", proId);
        map.put("StockType", stockType);
        map.put("RegionCode", StringUtils.isEmpty(regionCode) ? "" : regionCode);
        map.put("PackageId", null);
        if (proSkuPresenter != null) {
            proSkuPresenter.getItemSkuInfo(map);
        }
    }


    private void getLocationData() {
        // Starts from the app-wide cached position so pickup-store lookups have coordinates at
        // once; the location callback overwrites them when it fires.
        latitude = App.getContext().customerLat;
        longitude = App.getContext().customerLng;
        currentCity = App.getContext().customerCity;
        // 获取位置信息
        LocationCenter.getCenter().getLocation(BarginProDetailActivity.this, new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(BaseMapLocation baseMapLocation) {
                latitude = baseMapLocation.getLatitude();
                longitude = baseMapLocation.getLongitude();
                currentCity = baseMapLocation.getCity();
            }
        });
    }


    /**
     * Only registers callbacks, and must run before loadDetailData and getSkuInfo send requests.
     */
    private void getProDetailData() {
        //商品详情和评论
        productPresenter.setDetailContract(new ProductDetailContract() {
            @Override
            public void getProductDetailBean(ProDetailBean proDetailBean) {
                // Each detail response also requests promotion tags, schedules the share-integral
                // tip and redraws the page.
                mProdetailBean = proDetailBean;
                productPresenter.getItemPromotionTagInfo(proId);
                initShareGetIntegralTipsPopupWindow();
                showProDetailData(0);
            }

            @Override
            public void itemLiveInfo(List<LiveInfoBean> liveInfoBean) {
            }

            @Override
            public void itemEvaluationInfo(ProEvaluationInfoBean proEvaluationInfoBean) {
                if (proEvaluationInfoBean != null) {
                    barginDetailEvaluateInfoView.setEvaluateData(proEvaluationInfoBean, proId);
                }
            }

            @Override
            public void itemCouponList(List<CashCouponBean> availableCouponList, List<CashCouponBean> inAvailableCouponList) {

            }

            @Override
            public void itemPromotionTagInfo(PromotionTagListBean promotionTagListBean) {
                barginDetailPromotionInfoView.setPromotionInfoData(mProdetailBean, promotionTagListBean);
            }

            @Override
            public void joinGroupImmediately(int code, ContentValues cv) {

            }

            @Override
            public void error(BaseAnalysis baseAnalysis) {
                // "003" and "006" show the server message in the error layout. "002" still carries
                // a detail in its result, which is parsed and shown, with the footer again decided
                // by stock. Any other status shows a generic error.
                switch (baseAnalysis.getStatus()) {
                    case "003":
                        showErrorInfo(true, baseAnalysis.msg());
                        break;
                    case "006":
                        showErrorInfo(true, baseAnalysis.msg());
                        break;
                    case "002":
                        mProdetailBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), ProDetailBean.class);
                        showProDetailData(0);
                        break;
                    default:
                        showErrorInfo(true, "获取商品信息错误");
                        break;
                }
            }
        });

        //sku
        proSkuPresenter.setSkuContract(new ProSkuContract() {
            @Override
            public void itemSkuInfo(ProSkuInfoBean proSkuInfoBean) {
                // Tags the bean with the item id and business type 4, and replaces the member
                // price of the bean and of each item-info entry with the bargain price. The bean
                // is then handed to the SKU dialog with operation type 1.
                mProSkuInfoBean = proSkuInfoBean;
                proSkuInfoBean.setLocalItemId(proId);
                proSkuInfoBean.setBusinessType(4);
                proSkuInfoBean.setMemberPrice(proSkuInfoBean.getBargainPrice());
                for (int i = 0; i < proSkuInfoBean.getItemInfoList().length; i++) {
                    proSkuInfoBean.getItemInfoList()[i].setMemberPrice(proSkuInfoBean.getBargainPrice());
                }
                skuDialog.setDataAndOperationType(proSkuInfoBean, 1);
            }

            @Override
            public void getAreaListSuccess(String s) {

            }

            @Override
            public void getAreaListError() {

            }
        });


        //购买和加入购物车
        productPresenter.setProDialogContract(new ProSkuDialogContract() {
            @Override
            public void takeAwayCartResult(String customerId, int cardNum, int result) {

            }

            @Override
            public void addCartSuccess(int addCartType) {

            }


            @Override
            public void contractError(int functionCode, BaseAnalysis baseAnalysis, String couponId) {
                // "009" opens the ongoing-bargain dialog. "002" shows a toast and disables the
                // footer through changeFooterBtn(0). Other statuses show the server message as a
                // toast.
                if (TextUtils.equals("009", baseAnalysis.getStatus())) {
                    showDialog("当前商品有正在进行中的砍价~", "继续砍价", BARGIN_PROGRESSING_ERROR);
                } else if (TextUtils.equals("002", baseAnalysis.getStatus())) {
                    showToast("商品补货中~");
                    changeFooterBtn(0);
                } else {
                    showToast(baseAnalysis.msg());
                }
            }

            @Override
            public void buyResult(String olId) {
                // olId is parsed as a JSON string. When it holds a bargainDetailId, the user is
                // taken to that bargain and the detail is reloaded so mProdetailBean is refreshed.
                // Parse failures are only logged.
                try {
                    JSONObject jsonObject = new JSONObject(olId);
                    String bargainDetailId = jsonObject.optString("bargainDetailId");
                    if (!StringUtils.isEmpty(bargainDetailId)) {
                        UIHelper.goCustomerBargainDetail(BarginProDetailActivity.this, bargainDetailId);
                        loadDetailData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    //1 商品详情
    private void showProDetailData(int type) {
        // The detail URL is the H5 base with "http:" replaced by "https:", followed by
        // /pageDetail?itemId=<id>&itemType=<type>.
        String detailURL = String.format("%s/pageDetail?itemId=%s&itemType=%s", Constants.getLdyH5Url().replace("http:", "https:"), mProdetailBean.getLocalItemId(), mProdetailBean.getItemType());

        // setUIData must run before getVideoLayout and getBanners are read, because the video
        // handlers and goVideoImageActivity rely on what they return.
        barginProDetailHeadView.setUIData(mProdetailBean);
        mVideoLayout = barginProDetailHeadView.getVideoLayout();
        banners = barginProDetailHeadView.getBanners();
        barginProDetailDeliveryView.setDeliveryModeData(mProdetailBean);
        barginProDetailInfoView.setGroupInfoData(mProdetailBean, mProdetailBean.getGroupList(), BaseParser.parseInt(mProdetailBean.getBargainType()));
        barginProDetailWebView.loadUrl(detailURL);
        // The footer is recomputed on every detail response.
        changeFooterBtn(1);
    }

    //底部操作栏是否可用
    private void changeFooterBtn(int type) {
        // Type 0 always disables the footer. Type 1 enables it only when both storeCount and the
        // remaining activity count are above zero; for example, storeCount 5 with surplus "0"
        // still disables it.
        switch (type) {
            case 0:
                setFootBtnUnable();
                break;
            case 1:
                if (mProdetailBean.getStoreCount() > 0 && BaseParser.parseInt(mProdetailBean.getSurplusBagainActivityNum()) > 0) {
                    btnLeft.setVisibility(View.VISIBLE);
                    // isBarginEnd, set from a BarginProDetailEvent, greys out and disables only
                    // the right button.
                    btnRight.setEnabled(!isBarginEnd);
                    btnRight.setBackgroundColor(isBarginEnd ? Color.parseColor("#cccccc") : Color.parseColor("#ff5252"));
                    // Label order: the server's bottom price label if present, otherwise the
                    // default label for the free type or the normal type.
                    btnRight.setText(!StringUtils.isEmpty(mProdetailBean.getBottomPriceLabel()) ? mProdetailBean.getBottomPriceLabel() : BaseParser.parseInt(mProdetailBean.getBargainType()) == BARGIN_FREE_TYPE ? "砍价0元得" : "去砍价");
                    // A price range keeps only its lower bound, so "59.00~99.00" shows ¥59.00
                    // above the buy label.
                    btnLeft.setText(mProdetailBean.getMemberPrice().contains("~") ? "¥" + mProdetailBean.getMemberPrice().split("~")[0] + "\n" + "直接购买" :
                            "¥" + mProdetailBean.getMemberPrice() + "\n" + "直接购买");
                } else {
                    setFootBtnUnable();
                }
                break;
        }

    }

    private void setFootBtnUnable() {
        btnLeft.setVisibility(View.GONE);
        btnRight.setText("商品补货中");
        btnRight.setEnabled(false);
        btnRight.setBackgroundColor(Color.parseColor("#cccccc"));
    }

    private void showErrorInfo(boolean isError, String errorTips) {
        // Offline, the footer is always hidden. Online, the error flag alone decides between the
        // error layout (message shown, slide layout and footer hidden) and the content.
        if (!NetUtil.isNetworkConnected(BarginProDetailActivity.this)) {
            barginDetailFooterLl.setVisibility(View.GONE);
        }
        if (isError) {
            barginEmptyLl.setVisibility(View.VISIBLE);
            sdlBargin.setVisibility(View.GONE);
            barginDetailFooterLl.setVisibility(View.GONE);
            detailErrorInfoTv.setText(errorTips);
        } else {
            barginDetailFooterLl.setVisibility(View.VISIBLE);
            barginEmptyLl.setVisibility(View.GONE);
            sdlBargin.setVisibility(View.VISIBLE);
        }
    }


    /////////sku接口////////////

    @Override
    public void buyNow(Map<String, Object> selectValue, Button btn) {
        // Called by the SKU dialog. For the free type, it stores the chosen SKU and a partial
        // order map and fetches addresses; the order is sent in onDetailEvent once a
        // BarginProDetailEvent supplies the delivery fields. The normal type submits at once with
        // an empty AddressId.
        if (BaseParser.parseInt(mProdetailBean.getBargainType()) == BARGIN_FREE_TYPE) {
            addressPresenter.getDeliveryDetailList();
            selectSkuId = selectValue.get("SkuId").toString();
            freeBarginParms = new HashMap();
            freeBarginParms.put("CustomerId", Constants.getCustomerId() + "");
            freeBarginParms.put("ItemId", mProdetailBean.getLocalItemId());
            freeBarginParms.put("ItemCount", "1");
            freeBarginParms.put("SkuId", selectValue.get("SkuId").toString());
            freeBarginParms.put("BargainId", mProdetailBean.getBargainId());
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("CustomerId", Constants.getCustomerId() + "");
            params.put("ItemId", mProdetailBean.getLocalItemId());
            params.put("ItemCount", "1");
            params.put("SkuId", selectValue.get("SkuId").toString());
            params.put("BargainId", mProdetailBean.getBargainId());
            params.put("AddressId", "");
            // Passes btnRight, not the dialog's button, to the presenter.
            productPresenter.submitBuyBargain(btnRight, params);
        }
    }

    @Override
    public void addCart(Map<String, Object> selectValue, Button btn) {

    }

    ///////////////////////


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessageNum(IMEvent imEvent) {
        // Updates the Udesk unread count only when default customer service is on and Udesk is
        // enabled. The other IMEvent subscriber below handles the normal IM badge for the same
        // event.
        if (imEvent != null && UnifiedCustomerService.isUseCustomerServiceByDefault() && cardGuiderMessage != null && SysHelper.getUdeskStatus()) {
            cardGuiderMessage.setServiceCount(LdyUdeskHelper.getInstance().getUnReadMsgCount(), false);
        }
    }

    /**
     * Handles clicks from the five listed ids, which the view binder routes here.
     */
    @OnClick({R.id.iv_share, R.id.iv_video_close, R.id.contact_guider_rl, R.id.btn_left, R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                //分享
                share();
                break;
            case R.id.iv_video_close:
                this.closeFloatVideo();
                break;
            case R.id.contact_guider_rl:
                //联系导购
                if (mProdetailBean != null) {
                    /** 打开当前商品的咨询页 */
                    IMMessageModel productMsgModel = CustomMessageCreater.createGoodsCustomMessage(mProdetailBean);
                    // Saves this product as the latest visited goods and marks the product page as
                    // the origin before a chat opens.
                    PoiHelper.saveLatestVisitGoods(productMsgModel);
                    PoiHelper.setIsFromProductPage(true);
                    //UM event
                    MobclickAgent.onEvent(this, "goodsDetailContactEvent");
                    // With default customer service, Udesk chat opens only when Udesk is enabled
                    // and nothing happens otherwise. Without default service, the guider is
                    // contacted through IMHelper.
                    if (UnifiedCustomerService.isUseCustomerServiceByDefault()) {
                        if (SysHelper.getUdeskStatus()) {
                            LdyUdeskHelper.getInstance().entryChat(mProdetailBean, Constants.cust.getStoreId(), LdyUdeskProDetatl.PRO_DETAIL_NORMAL);
                        }
                    } else {
                        IMHelper.getInstance().contactNormal(this, IMContactInfoHelper.getInstance().getGuiderInfo());
                    }
                }
                break;
            case R.id.btn_left:
                //直接购买,进入商品详情
                if (mProdetailBean != null)
                    UIHelper.startGoodsDetail(BarginProDetailActivity.this, mProdetailBean.getLocalItemId());
                break;
            case R.id.btn_right:
                submitBuyBargain();
                break;
        }
    }


    /**
     * Checks run in this order. An existing bargainDetailId shows the ongoing dialog. Next, the
     * delivery types must include 1 or 3, and this check also fills deliveryIdList and pickSelfTip
     * for the address dialog. Finally, the SKU info must have loaded. Items with SKU properties go
     * through the SKU dialog. Without them, the free type fetches addresses, the normal type
     * submits with SkuId "0" and other bargain types do nothing.
     */
    private void submitBuyBargain() {
        if (mProdetailBean != null) {
            if (!StringUtils.isEmpty(mProdetailBean.getBargainDetailId())) {
                showDialog("当前商品有正在进行中的砍价~", "继续砍价", BARGIN_PROGRESSING_ERROR);
            } else if (!checkDeliveryType()) {
                showToast("商品信息发生变更，暂不支持购买~");
            } else if (mProSkuInfoBean != null && skuDialog != null) {
                if (mProSkuInfoBean.getSkuProps().length > 0) {
                    //弹出规格框
                    skuDialog.show();
                } else {
                    switch (BaseParser.parseInt(mProdetailBean.getBargainType())) {
                        case BARGIN_FREE_TYPE:
                            //免费拿
                            addressPresenter.getDeliveryDetailList();
                            break;
                        case BARGIN_NORMOR_TYPE:
                            //普通砍价
                            Map<String, String> params = new HashMap<>();
                            params.put("CustomerId", Constants.getCustomerId() + "");
                            params.put("ItemId", mProdetailBean.getLocalItemId());
                            params.put("ItemCount", "1");
                            params.put("SkuId", "0");
                            params.put("BargainId", mProdetailBean.getBargainId());
                            params.put("AddressId", "");
                            productPresenter.submitBuyBargain(btnRight, params);
                            break;
                    }
                }
            }
        }
    }

    //校验配送方式
    private boolean checkDeliveryType() {
        // Rebuilds deliveryIdList on each call and returns true only if some type id is 1 or 3; id
        // 3 also sets pickSelfTip. For example, ids 1, 2, 3 give ["1","3"] and true; only 2 gives
        // an empty list and false; a null or empty list gives false. getDeliveryDetailList and
        // showAddressDialog read deliveryIdList, so this must run before them.
        boolean isSupport;
        deliveryIdList.clear();
        List<DeliveryTypeBean> list = mProdetailBean.getDeliveryTypeList();
        if (!ListUtils.isEmpty(list)) {
            isSupport = false;
            for (DeliveryTypeBean bean : list) {
                if (bean.getDeliveryTypeId() == 1 || bean.getDeliveryTypeId() == 3) {
                    isSupport = true;
                    deliveryIdList.add(bean.getDeliveryTypeId() + "");
                }
                if (bean.getDeliveryTypeId() == 3) {
                    pickSelfTip = bean.getDeliveryTips();
                }
            }
        } else {
            isSupport = false;
        }
        return isSupport;
    }


    //选择物流地址
    private void showAddressDialog(List<AddressBean> addressBeanList, List<StoreBean> storeBeanList) {
        // Created once and reused; setData and initData refresh it on each show. The home-delivery
        // flag comes from "1", and the pickup flag needs "3" plus a non-empty store list.
        if (addressDialog == null) {
            addressDialog = new BarginSelectAddressDialog(this);
        }
        addressDialog.setData(getJsonItemId(), mProdetailBean.getIsCrossBorderProduct(), addressBeanList, storeBeanList, deliveryIdList.contains("1"), deliveryIdList.contains("3") && !ListUtils.isEmpty(storeBeanList), pickSelfTip);
        addressDialog.initData();
        addressDialog.show();
    }

    //砍价提示弹窗
    private void showDialog(String content, String btnString, int type) {
        // The button's action depends on type. BARGIN_PROGRESSING_ERROR opens the ongoing bargain
        // when the detail has its id. BARGIN_END_ERROR opens the bargain list, passing "41" for
        // the free type and "42" otherwise, when bargainId is set. Every path dismisses the
        // dialog.
        BaseDialog d = new BaseDialog(this, R.layout.layout_bargin_pro_detail_dialog, 0) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_bargin_dialog:
                        switch (type) {
                            case BARGIN_PROGRESSING_ERROR:
                                if (!StringUtils.isEmpty(mProdetailBean.getBargainDetailId())) {
                                    UIHelper.goCustomerBargainDetail(BarginProDetailActivity.this, mProdetailBean.getBargainDetailId());
                                }
                                dismiss();
                                break;
                            case BARGIN_END_ERROR:
                                if (!StringUtils.isEmpty(bargainId)) {
                                    UIHelper.goBusinessBargainList(BarginProDetailActivity.this, BaseParser.parseInt(mProdetailBean.getBargainType()) == BARGIN_FREE_TYPE ? "41" : "42", bargainId);
                                }
                                dismiss();
                                break;
                            default:
                                dismiss();
                                break;
                        }
                        break;
                    default:
                        dismiss();
                        break;
                }
            }
        };
        // Only the button gets the listener, so onClick runs only for button taps.
        d.findViewById(R.id.btn_bargin_dialog).setOnClickListener(d);
        ((TextView) d.findViewById(R.id.tv_bargin_dialog_content)).setText(content);
        ((Button) d.findViewById(R.id.btn_bargin_dialog)).setText(btnString);
        d.show();
    }

    /**
     * 显示分享弹出层
     */
    private void share() {
        // Sharing does nothing until the detail has a title.
        if (mProdetailBean != null && !StringUtils.isEmpty(mProdetailBean.getTitle())) {
            //UM event
            MobclickAgent.onEvent(this, "goodsDetailShareEvent");
            String title = mProdetailBean.getTitle();
            String summary = mProdetailBean.getBusinessName();
            // The shared link carries the bargain id and the customer's store id, not the item id.
            String targeturl = String.format("%s/bargainItemDetail?bargainId=%s&storeId=%s", Constants.getLdyH5Url(),mProdetailBean.getBargainId(),Constants.cust.getStoreId());
            String imageurl = "";
            if (!StringUtils.isEmpty(mProdetailBean.getPicUrl())) {
                imageurl = mProdetailBean.getPicUrl();
            }
            ShareBean shareData = new ShareBean();
            shareData.setTitle(title);
            shareData.setContent(summary);
            shareData.setImageDesc(imageurl);
            shareData.setTargetUrl(targeturl);
            Platform[] platforms = SharePlatformCenter.getSharePlatform(4);

            ShareBusinessConfigBean shareBusinessConfigBean = SysHelper.getShareBusinessConfig();
            // With share-for-integral enabled, a DoubleTipsShareDialog shows the per-share and
            // maximum integral, and the callback receives share type 1 and the item id. Otherwise
            // mShareCallback maps the result codes.
            if (shareBusinessConfigBean.isOpenShareItemSendIntegral()) {
                IntegralShareCallBack integralShareCallBack = new IntegralShareCallBack(this);
                integralShareCallBack.setShareType(1);
                integralShareCallBack.setShareTypeId(mProdetailBean.getLocalItemId());
                DoubleTipsShareDialog doubleTipsShareDialog = new DoubleTipsShareDialog(this);
                doubleTipsShareDialog.setIntegralTipInfo(shareBusinessConfigBean.getShareItemIntegralNum(), shareBusinessConfigBean.getMaxItemIntegralNum(), 1);
                ShareUtil.share(this, shareData, platforms, doubleTipsShareDialog, integralShareCallBack);
            } else {
                ShareUtil.share(this, shareData, platforms, null, mShareCallback);
            }
        }
    }

    private void initShareGetIntegralTipsPopupWindow() {
        if (ivShare != null) {
            // Waits for the next global layout so ivShare has a position before the tip popup is
            // anchored to it. The listener removes itself, so each call shows at most one popup,
            // and only when share-for-integral is enabled.
            final ViewTreeObserver viewTreeObserver = ivShare.getViewTreeObserver();
            if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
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
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailEvent(BarginProDetailEvent event) {
        if (event != null) {
            // isBarginEnd is kept for the footer, and an ended activity shows the end dialog.
            // Otherwise, with SKU properties, freeBarginParms is submitted with the address and
            // pickup fields, but only if buyNow built it; without them, a fresh map with SkuId "0"
            // is built and submitted.
            isBarginEnd = event.isBarginEnd();
            if (event.isBarginEnd()) {
                showDialog("来晚了，砍价活动已结束", "查看更多砍价活动", BARGIN_END_ERROR);
            } else {
                if (mProSkuInfoBean != null) {
                    if (mProSkuInfoBean.getSkuProps().length > 0) {
                        if (freeBarginParms != null) {
                            freeBarginParms.put("AddressId", event.getAddressId());
                            freeBarginParms.put("DeliveryType", event.getDeliveryType());
                            freeBarginParms.put("PickCustomerName", event.getPickCustomerName());
                            freeBarginParms.put("PickCustomerPhone", event.getPickCustomerPhone());
                            freeBarginParms.put("PickStoreId", event.getPickStoreId());
                            productPresenter.submitBuyBargain(btnRight, freeBarginParms);
                        }
                    } else {
                        Map<String, String> params = new HashMap<>();
                        params.put("CustomerId", Constants.getCustomerId() + "");
                        params.put("ItemId", mProdetailBean.getLocalItemId());
                        params.put("ItemCount", "1");
                        params.put("SkuId", "0");
                        params.put("BargainId", mProdetailBean.getBargainId());
                        params.put("AddressId", event.getAddressId());
                        params.put("DeliveryType", event.getDeliveryType());
                        params.put("PickCustomerName", event.getPickCustomerName());
                        params.put("PickCustomerPhone", event.getPickCustomerPhone());
                        params.put("PickStoreId", event.getPickStoreId());
                        productPresenter.submitBuyBargain(btnRight, params);
                    }
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshProductInfoEvent event) {
        if (event != null) {
            // Black status bar when the event asks for it. Otherwise it matches the title bar:
            // toolbar colour when collapsed, transparent when expanded.
            if (event.isChangeStatusBar()) {
                getImmersion().statusBarColor2(R.color.black, false);
            } else {
                getImmersion().statusBarColor2(isCollapsedState ? R.color.u1city_frame_toolbar_bg_color : R.color.transparents, true);
            }
        }
    }

    //SDK消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(app.zalletix.sdk.IM.IMEvent imEvent) {
        // The same IMEvent also reaches refreshMessageNum; this handler updates the normal IM
        // badge.
        IMHelper.getInstance().setNormalUnRead(imEvent, cardGuiderMessage, false);
    }

    //将返回结果转发给砍价图片处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its requestCode, is posted as a BarginPictureEvent with
        // showDialog set to true.
        BarginPictureEvent event = new BarginPictureEvent().setShowDialog(true).setData(data).setRequestCode(requestCode);
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching the destroyed page; the head countdown is
        // cancelled and both players are released.
        EventBus.getDefault().unregister(this);
        barginProDetailHeadView.cancelCountDown();
        if (mVideoLayout != null) {
            mVideoLayout.onActivityDestroy();
        }
        if (mFloatPLVideoTextureView != null) {
            mFloatPLVideoTextureView.stopPlayback();
        }
    }


//////////////////////////

    private String getJsonItemId() {
        // Builds the item JSON for the store-pick and address-dialog requests. For example, proId
        // "123" with no SKU chosen gives { "ItemIds": [{"itemId":"123","skuId":"0"}]}.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{ \"ItemIds\": [");
        stringBuffer.append(String.format("{\"itemId\":\"%s\"", proId));
        stringBuffer.append(String.format(",\"skuId\":\"%s\"}", StringUtils.isEmpty(selectSkuId) ? "0" : selectSkuId));
        stringBuffer.append("]}");
        return stringBuffer.toString();
    }


    @Override
    public void getDeliveryDetailList(BaseAnalysis baseAnalysis) {
        try {
            // Parses deliveryDetailList into addresses. When pickup ("3") is allowed, it first
            // asks for stores near latitude, longitude and currentCity, and getEnableStorePickList
            // opens the dialog; otherwise the dialog opens with no stores. Parse errors are only
            // logged.
            JSONObject jsonAnalysis = new JSONObject(baseAnalysis.getResult());
            String myinfo = jsonAnalysis.optString("deliveryDetailList");
            addressBeanList = JsonAnalysis.getInstance().listFromJson(myinfo, AddressBean.class);
            if (deliveryIdList.contains("3")) {
                addressPresenter.getEnableStorePickList(true, longitude + "", latitude + "", currentCity, "", getJsonItemId());
            } else {
                showAddressDialog(addressBeanList, null);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void getEnableStorePickList(boolean isRefresh, List<StoreBean> resultList, int count) {
        // addressBeanList was set by getDeliveryDetailList just before it sent this request.
        showAddressDialog(addressBeanList, resultList);
    }

    @Override
    public void onError() {
    }

////////////////////////////海报////////////////////////////

    private ShareWithPosterDialog mShareWithPosterDialog;

    /**
     * Reached through share status 8. The dialog and its save and share callbacks are created
     * once; the prices and promotion type are recomputed on each call.
     */
    public void showPosterDialog() {
        if (null == mShareWithPosterDialog) {
            mShareWithPosterDialog = new ShareWithPosterDialog(this);
            mShareWithPosterDialog.setSave2AlbumCallback(new BargainDetailActivity.Save2AlbumCallback() {
                @Override
                public void saveSuccess(String path) {
                    // Broadcasts a media-scan request for the saved file so it appears in the
                    // gallery.
                    mContext.sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                            .fromFile(FileUtils.getFileByPath(path))));

                    mShareWithPosterDialog.dismiss();
                    showToast("保存成功");
                }

                @Override
                public void saveFail() {
                    showToast("图片保存失败");
                }

                @Override
                public void shareCompleted(int i) {
                    // 0 dismisses and reports success, 1 keeps the dialog open and reports
                    // failure, and 2 dismisses and reports cancellation.
                    switch (i) {
                        case 0:
                            mShareWithPosterDialog.dismiss();
                            showToast("分享成功");
                            break;
                        case 1:
                            showToast("分享失败");
                            break;
                        case 2:
                            mShareWithPosterDialog.dismiss();
                            showToast("取消分享");
                            break;
                    }
                }
            });
        }
        int promotionType = getPromotionType();
        double oriPrice = getTopOri();
        double bestPrice = getBottomPrice();
        mShareWithPosterDialog.showDialog(
                3,
                mProdetailBean.getPicUrl(),
                mProdetailBean.getTitle(),
                bestPrice,
                oriPrice,
                mProdetailBean.getItemDetailPosterUrl(),
                promotionType,
                mProdetailBean.getPromotionDiscountTips());
    }

    @CheckResult
    private int getPromotionType() {
        // Returns 3 for the free bargain type and 4 for any other, for the poster dialog.
        return BARGIN_FREE_TYPE == BaseParser.parseInt(mProdetailBean.getBargainType()) ?
                3 :
                4;
    }

    private double getBottomPrice() {
        // The poster's best price is the bargain price: null gives 0.0, and "9.90" gives 9.9.
        String memberPrice = mProdetailBean.getBargainPrice();
        return memberPrice == null ?
                0.0 :
                Double.parseDouble(memberPrice);
    }

    private double getTopOri() {
        // A price range uses its lower bound: "99~199" gives 99.0, and null gives 0.0.
        String price = mProdetailBean.getPrice();
        return price == null ?
                0.0 :
                price.contains("~") ?
                        Double.parseDouble(price.split("~")[0]) :
                        Double.parseDouble(price);
    }

    /**
     * Used when share-for-integral is off; forwards the status code to
     * handleShareResultByStatusCode.
     */
    private ShareCallback mShareCallback = new ShareCallback() {
        @Override
        public void onShareComplete(int statusCode, Platform platform) {
            handleShareResultByStatusCode(statusCode);
        }
    };

    private void handleShareResultByStatusCode(int statusCode) {
        // 0 and 2 close any poster dialog and show a toast, 1 shows a failure toast, and 8 opens
        // the poster dialog; other codes are ignored.
        switch (statusCode) {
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

    private void closeSharePosterDialogSafely() {
        // Dismisses only if the poster dialog was ever created.
        if (null != mShareWithPosterDialog) {
            mShareWithPosterDialog.dismiss();
        }
    }
}
