/*
 * Shows the detail screen for a single card. It reads the card id from the launching intent and
 * asks the presenter for the card detail, passing the customer's longitude and latitude; the
 * result comes back through getCardDetailData or error. A successful result fills the banner
 * pager, the info and content views, the web view and the buy button. It is also kept in
 * mCardDetailBean, which later feeds the SKU purchase dialog and sharing. The slide layout's
 * scroll position switches the toolbar between an untitled transparent look and a titled coloured
 * look. EventBus registration runs from initView to onDestroy, covering reloads, the unread badge
 * and the status-bar colour.
 */
package app.zalletix.view.storeService.cardarea;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.event.RefreshProductInfoEvent;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuPropsBean;
import app.zalletix.model.javabean.storeService.CardContentListBean;
import app.zalletix.model.javabean.storeService.CardDetailBean;
import app.zalletix.sdk.IM.IMContactInfoHelper;
import app.zalletix.sdk.IM.IMEvent;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.IMUnReadView;
import app.zalletix.sdk.IM.UnifiedCustomerService;
import app.zalletix.sdk.udesk.LdyUdeskHelper;
import app.zalletix.utils.SysHelper;
import app.zalletix.utils.share.ShareUtil;
import app.zalletix.view.productDetail.NewProdetailSkuDialog;
import app.zalletix.view.productDetail.TouchWebView;
import app.zalletix.view.productDetail.widget.SlideDetailsLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.network.NetUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.sylarix.module.widget.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CardDetailActivity extends LdyBaseMvpActivity<CardDetailContract.View, CardDetailPresenter> implements CardDetailContract.View {

    @Bind(R.id.sdl_card)
    SlideDetailsLayout sdlCard;
    @Bind(R.id.card_detail_img_vp)
    BannerViewPager cardDetailImgVp;
    @Bind(R.id.card_detail_info_view)
    CardDetailInfoView cardDetailInfoView;
    @Bind(R.id.card_detail_content_view)
    CardDetailContentView cardDetailContentView;
    @Bind(R.id.card_detail_scroll_view)
    NestedScrollView cardDetailScrollView;
    @Bind(R.id.card_detail_web_view)
    TouchWebView cardDetailWebView;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rlTitle)
    Toolbar rlTitle;
    @Bind(R.id.detail_error_info_tv)
    TextView detailErrorInfoTv;
    @Bind(R.id.card_empty_ll)
    LinearLayout cardEmptyLl;
    @Bind(R.id.guider_alias_tv)
    TextView guiderAliasTv;
    @Bind(R.id.card_guider_message)
    IMUnReadView cardGuiderMessage;
    @Bind(R.id.buy_btn)
    Button buyBtn;
    @Bind(R.id.card_detail_footer_ll)
    LinearLayout cardDetailFooterLl;
    @Bind(R.id.pro_img_page_tv)
    TextView proImgPageTv;
    @Bind(R.id.card_detail_banner_rl)
    RelativeLayout cardDetailBannerRl;
    @Bind(R.id.ll_card_detail)
    LinearLayout llCardDetail;

    /**
     * This starts empty and is overwritten by the intent extra. getStringExtra returns null when
     * the extra is absent, and in that case null is what gets sent with the request.
     */
    private String cardId = "";
    /**
     * Created in showBannerPager. The page-change listener reads its count to build the page
     * indicator.
     */
    private CardBannerAdapter bannerAdapter;
    private NewProdetailSkuDialog dialog;
    /**
     * Holds the last card loaded. It stays null until the first getCardDetailData call, which is
     * why the click handlers check it before use.
     */
    private CardDetailBean mCardDetailBean;
    /**
     * Created once by setSkuData and then reused. Every buy tap overwrites its fields.
     */
    private ProSkuInfoBean proSkuInfoBean;
    /**
     * Records the toolbar state last chosen in onScrollChanged, so that a RefreshProductInfoEvent
     * can restore the matching status-bar colour.
     */
    private boolean isCollapsedState;

    /**
     * initView runs first so that the dialog, the listeners and the initial visibility are all in
     * place before initData sends the request whose callback fills them.
     */
    @Override
    protected void onCreateMvp() {
        initView();
        initData();
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(rlTitle, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_card_detail;
    }

    @Override
    @NonNull
    public CardDetailPresenter createPresenter() {
        return new CardDetailPresenter(this);
    }

    private void initView() {
        // Paired with the unregister in onDestroy. The @Subscribe handlers therefore only receive
        // events between these two points.
        EventBus.getDefault().register(this);
        setImmersion();
        dialog = new NewProdetailSkuDialog(this);
        // Sets the banner's page-switch scroll duration to 1500, which slows down page
        // transitions.
        cardDetailImgVp.setScrollDuration(this, 1500);
        // The top padding equals the status bar height plus the action bar height, so content
        // starts below the overlaid toolbar. For example, 72 + 168 gives 240 pixels.
        llCardDetail.setPadding(0, BarUtils.getStatusBarHeight() + BarUtils.getActionBarHeight(this), 0, 0);
        setExpandedState();
        setListener();
        // When customer service is the only mode or the default one, the label is fixed text.
        // Otherwise it shows the stored guider alias, and falls back to a fixed default when that
        // alias is empty.
        if (UnifiedCustomerService.isUseUnionServiceOnly() || UnifiedCustomerService.isUseCustomerServiceByDefault()) {
            guiderAliasTv.setText("客服");
        } else {
            guiderAliasTv.setText(StringUtils.isEmpty(SysHelper.getGuiderAlias(this)) ? "导购" : SysHelper.getGuiderAlias(this));
        }
        // Only the initial visibility is decided here. initData still sends the detail request
        // even when there is no network.
        if (NetUtil.isNetworkConnected(this)) showErrorInfo(false, null);
        else showErrorInfo(true, "当前网络连接不可用");
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) cardId = intent.getStringExtra("cardId");
        IMHelper.getInstance().getUnreadMsgCount();
        // Coordinates are turned into strings by concatenating with an empty string; for example,
        // 120.5 becomes "120.5".
        getPresenter().getCardDetailData(cardId, App.getContext().customerLng + "", App.getContext().customerLat + "");
    }

    private void setListener() {
        rlTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        sdlCard.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {

            @Override
            public void onStatucChanged(SlideDetailsLayout.Status status) {

            }

            @Override
            public void onScrollChanged(int scrollY) {
                // The threshold is 30. A scrollY of 29 keeps the expanded look, while 30 or more
                // collapses it. Each callback repaints the toolbar, whichever state applies.
                if (scrollY >= 30) {
                    isCollapsedState = true;
                    setCollapsedState();
                } else {
                    isCollapsedState = false;
                    setExpandedState();
                }
            }
        });
        cardDetailImgVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so the first page reads 1/N. With 3 pictures, selecting
                // position 2 shows 3/3.
                proImgPageTv.setText((position + 1) + "/" + bannerAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        dialog.setSkuOperationListener(new NewProdetailSkuDialog.SkuOperationListener() {
            @Override
            public void buyNow(Map<String, Object> selectValue, Button btn) {
                // selectValue must contain a non-null "ItemCount", because toString is called on
                // it. mCardDetailBean is already set here, since the dialog only opens once a card
                // has loaded.
                if (!StringUtils.isEmpty(mCardDetailBean.getCardId()) && !StringUtils.isEmpty(selectValue.get("ItemCount").toString())) {
                    Map<String, String> map = new HashMap<>();
                    // Every value in the order map is a string: the customer id, the card id and
                    // the chosen count. The button is passed along with them to the presenter.
                    map.put("CustomerId", Constants.getCustomerId() + "");
                    map.put("CardId", mCardDetailBean.getCardId());
                    map.put("ItemCount", selectValue.get("ItemCount").toString());
                    getPresenter().submitBuyItem(CardDetailActivity.this, btn, map);
                }
            }

            @Override
            public void addCart(Map<String, Object> selectValue, Button btn) {

            }
        });
    }

    private void setExpandedState() {
        // blendARGB with ratio 0 returns the first colour, 0, which is fully transparent. The
        // title is cleared at the same time.
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(this, R.color.u1city_frame_toolbar_bg_color), 0f));
        tvTitle.setText("");
    }

    private void setCollapsedState() {
        tvTitle.setText("卡详情");
        rlTitle.setBackgroundColor(getResources().getColor(R.color.background_color));
        // The colour set last is the one the toolbar keeps. With ratio 1, blendARGB returns the
        // toolbar colour resource unchanged.
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(this, R.color.u1city_frame_toolbar_bg_color), 1f));
    }

    @Override
    public void getCardDetailData(CardDetailBean cardDetailBean) {
        // The bean has to be stored first, because showBannerPager and changeFootBtnState read it
        // from the field rather than from the parameter.
        this.mCardDetailBean = cardDetailBean;
        showBannerPager();
        cardDetailInfoView.setUiData(cardDetailBean);
        cardDetailContentView.setUiData(cardDetailBean);
        cardDetailWebView.loadUrl(cardDetailBean.getCardDetailUrl());
        changeFootBtnState();
    }

    @Override
    public void error(String msg) {
        // msg is parsed as JSON. A Code of "001" opens a dialog that leads back to the card area.
        // Any other code, or a message that is not valid JSON, shows the inline error page
        // instead.
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String code = jsonObject.optString("Code");
            if (TextUtils.equals("001", code)) {
                showDialog("次卡内暂无有效服务\n去看看其他次卡", "返回卡专区");
            } else {
                showErrorInfo(true, "获取卡详情失败~");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showErrorInfo(true, "获取卡详情失败~");
        }
    }

    @Override
    public void getCardCanUseServiceList(boolean isRefresh, CardContentListBean cardContentListBean) {

    }

    private void showBannerPager() {
        // A null or empty picture list is replaced on the bean itself by a single empty URL. The
        // pager then always has one page over the default background, and every later caller of
        // getPicUrlList sees that one-element array.
        if (mCardDetailBean.getPicUrlList() == null || mCardDetailBean.getPicUrlList().length == 0) {
            cardDetailImgVp.setBackgroundResource(R.drawable.ic_default_pro_bg);
            mCardDetailBean.setPicUrlList(new String[]{""});
        }
        String[] picsPathList = mCardDetailBean.getPicUrlList();
        ArrayList<BaseModel> banners = new ArrayList<>();
        if (picsPathList != null && picsPathList.length > 0) {
            for (int i = 0; i < picsPathList.length; i++) {
                BaseModel baseModel = new BaseModel();
                baseModel.setPicUrl(picsPathList[i]);
                banners.add(baseModel);
            }
        }
        // The display width is passed as the banner height, so each page is as tall as the screen
        // is wide.
        int height = DimensUtil.getDisplayWidth(this);
        bannerAdapter = new CardBannerAdapter(this, banners, height, ImageView.ScaleType.FIT_CENTER, 1, R.drawable.ic_default_pro_bg);
        cardDetailImgVp.setAdapter(bannerAdapter);
        proImgPageTv.setText("1/" + bannerAdapter.getCount());
    }

    private void changeFootBtnState() {
        // A non-empty colour string from the server takes priority and must be in a format
        // Color.parseColor accepts, such as #RRGGBB, or it throws. Without one, status 1 gives
        // #ff5252 and any other status gives #cccccc.
        buyBtn.setBackgroundColor(!StringUtils.isEmpty(mCardDetailBean.getButtonBackgroundColor()) ? Color.parseColor(mCardDetailBean.getButtonBackgroundColor()) : (BaseParser.parseInt(mCardDetailBean.getStatus()) == 1 ? Color.parseColor("#ff5252") : Color.parseColor("#cccccc")));
        // Only status 1 enables the button; a status of "0" or "2", for example, leaves it
        // disabled.
        buyBtn.setEnabled(BaseParser.parseInt(mCardDetailBean.getStatus()) == 1 ? true : false);
        buyBtn.setText(mCardDetailBean.getButtonTitle());
    }

    private void showErrorInfo(boolean isError, String errorTips) {
        // The error page and the normal content are mutually exclusive. true shows the message and
        // hides the banner, the slide layout and the footer. false reverses this but keeps the
        // previous message text.
        if (isError) {
            cardEmptyLl.setVisibility(View.VISIBLE);
            cardDetailBannerRl.setVisibility(View.GONE);
            sdlCard.setVisibility(View.GONE);
            cardDetailFooterLl.setVisibility(View.GONE);
            detailErrorInfoTv.setText(errorTips);
        } else {
            cardDetailFooterLl.setVisibility(View.VISIBLE);
            cardEmptyLl.setVisibility(View.GONE);
            cardDetailBannerRl.setVisibility(View.VISIBLE);
            sdlCard.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_share, R.id.contact_guider_rl, R.id.buy_btn})
    public void onViewClick(View view) {
        // The three ids match those wired in the binder. Any other id falls through without doing
        // anything.
        switch (view.getId()) {
            case R.id.iv_share:
                share();
                break;
            case R.id.contact_guider_rl:
                // In default customer-service mode the chat opens only when getUdeskStatus is
                // true; otherwise the tap does nothing. In the other modes the guider is contacted
                // through IMHelper.
                if (UnifiedCustomerService.isUseCustomerServiceByDefault()) {
                    if (SysHelper.getUdeskStatus()) LdyUdeskHelper.getInstance().entryChat();
                } else {
                    IMHelper.getInstance().contactNormal(this, IMContactInfoHelper.getInstance().getGuiderInfo());
                }
                break;
            case R.id.buy_btn:
                // Before the card has loaded there is nothing to buy, so no dialog opens. After it,
                // setSkuData always creates the SKU bean and the null check on proSkuInfoBean passes.
                if (mCardDetailBean != null) setSkuData();
                if (dialog != null && proSkuInfoBean != null) dialog.show();
                break;
        }
    }

    private void setSkuData() {
        // Fields are copied from mCardDetailBean on every call, so the dialog always shows the
        // latest loaded card. The SKU properties and delivery types are set to empty containers
        // rather than null.
        if (proSkuInfoBean == null) proSkuInfoBean = new ProSkuInfoBean();
        proSkuInfoBean.setTitle(mCardDetailBean.getTitle());
        proSkuInfoBean.setStoreCount(BaseParser.parseInt(mCardDetailBean.getStockCount()));
        proSkuInfoBean.setMemberPrice(mCardDetailBean.getMemberPrice());
        proSkuInfoBean.setLocalItemId(mCardDetailBean.getCardId());
        proSkuInfoBean.setBusinessType(3);
        proSkuInfoBean.setItemStatus(0);
        // The first picture becomes the dialog image. After showBannerPager, this is the empty
        // string when the card had no pictures.
        proSkuInfoBean.setPicUrl((mCardDetailBean.getPicUrlList() != null && mCardDetailBean.getPicUrlList().length != 0) ? mCardDetailBean.getPicUrlList()[0] : "");
        proSkuInfoBean.setSkuProps(new ProSkuPropsBean[0]);
        proSkuInfoBean.setDeliveryTypeList(new ArrayList<>());
        dialog.setDataAndOperationType(proSkuInfoBean, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CardDetailBean bean) {
        // Any CardDetailBean posted on the bus triggers a reload. The reload uses this activity's
        // own cardId and ignores the posted bean's contents.
        if (bean != null)
            getPresenter().getCardDetailData(cardId, App.getContext().customerLng + "", App.getContext().customerLat + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IMEvent imEvent) {
        // Passes the IM event and the badge view to IMHelper so that the unread indicator on the
        // contact row is refreshed.
        IMHelper.getInstance().setNormalUnRead(imEvent, cardGuiderMessage, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshProductInfoEvent event) {
        // If the event asks for a status-bar change, the bar turns black. Otherwise it goes back
        // to the toolbar colour when collapsed, or to transparent when expanded, based on
        // isCollapsedState.
        if (event != null) {
            if (event.isChangeStatusBar()) {
                getImmersion().statusBarColor2(R.color.black, false);
            } else {
                getImmersion().statusBarColor2(isCollapsedState ? R.color.u1city_frame_toolbar_bg_color : R.color.transparents, true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void share() {
        if (mCardDetailBean != null) {
            // Sharing needs a picture: an empty list shows a toast and stops. Otherwise the first
            // picture and the share URL are put into the share data.
            if (mCardDetailBean.getPicUrlList().length <= 0) {
                showToast("获取不到次卡图片,无法分享");
                return;
            }
            String imageurl = mCardDetailBean.getPicUrlList()[0];
            String targeturl = mCardDetailBean.getShareUrl();
            ShareBean shareData = new ShareBean();
            shareData.setTitle("我发现了一个超值的服务卡，分享给你~~");
            shareData.setContent(mCardDetailBean.getTitle());
            shareData.setImageDesc(imageurl);
            shareData.setTargetUrl(targeturl);
            // The available platforms are worked out from the share data before ShareUtil opens
            // the share sheet.
            Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);
            ShareUtil.share(mContext, shareData, platforms, null, null);
        }
    }

    private void showDialog(String content, String btnString) {
        // The dialog is its own click listener, so the overridden onClick handles the button. That
        // click opens the card area and finishes this activity.
        BaseDialog baseDialog = new BaseDialog(this, R.layout.layout_bargin_pro_detail_dialog, 0) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_bargin_dialog:
                        //卡专区
                        UIHelper.goCardArea(CardDetailActivity.this);
                        finish();
                        break;
                }
            }
        };
        // Back presses and outside taps cannot dismiss the dialog, so the button is its only way
        // out.
        baseDialog.setCancelable(false);
        baseDialog.findViewById(R.id.btn_bargin_dialog).setOnClickListener(baseDialog);
        ((TextView) baseDialog.findViewById(R.id.tv_bargin_dialog_content)).setText(content);
        ((Button) baseDialog.findViewById(R.id.btn_bargin_dialog)).setText(btnString);
        baseDialog.show();
    }
}
