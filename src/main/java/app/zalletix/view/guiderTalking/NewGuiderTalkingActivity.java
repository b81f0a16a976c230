/*
 * Shows one guide's page: a header with background, avatar, nickname, coupons and store name,
 * above two tabs, a dynamic feed and an album, each in its own refreshable list. It is the View
 * side of an MVP pair: onResume, pull-to-refresh and load-more call GuiderTalkingPresenter, and
 * the contract callbacks getNewGuiderInfo, getStoreSaleInfoList, submitDynamicPraise and onError
 * apply the replies. Fields such as guideId, tabPosition, the coordinates, url and praisedPosition
 * carry state between those callbacks and the click handlers. onCreateMvp binds views and
 * registers with EventBus before any init step touches them, and onDestroy cancels requests,
 * unregisters and unbinds.
 */
package app.zalletix.view.guiderTalking;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.guiderTalking.AlbumAdapter;
import app.zalletix.model.javabean.guiderTalking.GuiderTalkingDynamicItemBean;
import app.zalletix.model.javabean.guiderTalking.GuiderTalkingListBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.sdk.IM.IMContactInfoHelper;
import app.zalletix.sdk.IM.IMEvent;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.IMUnReadView;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LdyLBSHelper;
import app.zalletix.utils.SysHelper;
import app.zalletix.utils.share.ShareUtil;
import app.zalletix.view.coupon.RobWelfareActivity;
import app.zalletix.view.found.NewSubbranchInfoActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.FastBlurLoaderListener;
import com.sylarix.androidframe.Component.pictureSaver.MagnifyImageSaveTool;
import com.sylarix.androidframe.Component.pictureSaver.ShopGuideDialog;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import welrevio.amapcenter.BaseMapLocation;
import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.engine.QRCodeExtra;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 导购说
 */
public class NewGuiderTalkingActivity extends LdyBaseMvpActivity<GuiderTalkingContract.View,GuiderTalkingPresenter> implements GuiderTalkingContract.View,ShopGuideDialog.DialogShopGuide {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rcv_guider_dynamic)
    RecyclerView rcvGuiderDynamic;
    @Bind(R.id.rcv_guider_album)
    RecyclerView rcvGuiderAlbum;
    @Bind(R.id.srl_guider_talking_dynamic)
    SmartRefreshLayout srlGuiderTalkingDynamic;
    @Bind(R.id.srl_guider_talking_album)
    SmartRefreshLayout srlGuiderTalkingAlbum;
    @Bind(R.id.head_shop_guide_top_iv)
    ImageView headShopGuideTopIv;
    @Bind(R.id.head_shop_guide_background_iv)
    ImageView headShopGuideBackgroundIv;
    @Bind(R.id.head_shop_guide_background_overlay_iv)
    ImageView headShopGuideBackgroundOverlayIv;
    @Bind(R.id.head_shop_guide_photo_riv)
    ImageView headShopGuidePhotoRiv;
    @Bind(R.id.head_shop_guide_title_tv)
    TextView headShopGuideTitleTv;
    @Bind(R.id.head_shop_name_tv)
    TextView headShopNameTv;
    @Bind(R.id.head_shop_guide_path_tv)
    TextView headShopGuidePathTv;
    @Bind(R.id.center_rl)
    LinearLayout centerRl;
    @Bind(R.id.head_shop_guide_content_tv)
    TextView headShopGuideContentTv;
    /**
     * Unread badge for this guide's chat; onEvent updates it whenever an IMEvent is posted on
     * EventBus.
     */
    @Bind(R.id.head_shop_guide_im_note_tv)
    IMUnReadView headShopGuideImNoteTv;
    @Bind(R.id.temp_v)
    View tempV;
    @Bind(R.id.head_shop_guide_background_fl)
    FrameLayout headShopGuideBackgroundFl;
    @Bind(R.id.temp_view)
    View tempView;
    @Bind(R.id.head_shop_guide_welfare_tv)
    TextView headShopGuideWelfareTv;
    @Bind(R.id.head_shop_guide_number_tv)
    TextView headShopGuideNumberTv;
    @Bind(R.id.head_shop_guide_rl)
    RelativeLayout headShopGuideRl;
    @Bind(R.id.head_shop_guide_dynamic_tv)
    TextView headShopGuideDynamicTv;
    @Bind(R.id.head_shop_guide_dynamic_indicator_view)
    View headShopGuideDynamicIndicatorView;
    @Bind(R.id.head_shop_guide_dynamic_rl)
    RelativeLayout headShopGuideDynamicRl;
    @Bind(R.id.head_shop_guide_photos_tv)
    TextView headShopGuidePhotosTv;
    @Bind(R.id.head_shop_guide_photos_indicator_view)
    View headShopGuidePhotosIndicatorView;
    @Bind(R.id.head_shop_guide_photos_rl)
    RelativeLayout headShopGuidePhotosRl;
    @Bind(R.id.llyt_operate)
    LinearLayout llytOperate;
    @Bind(R.id.view00)
    View view00;
    @Bind(R.id.head_shop_guide_stick_bottom_border_view)
    View headShopGuideStickBottomBorderView;
    @Bind(R.id.head_shop_guide_stick_ll)
    RelativeLayout headShopGuideStickLl;
    @Bind(R.id.ctl_guider_talking)
    CollapsingToolbarLayout ctlGuiderTalking;
    @Bind(R.id.tab_guider_talking)
    TabLayout tabGuiderTalking;
    @Bind(R.id.appBar_guider_talking)
    AppBarLayout appBarGuiderTalking;

    /**
     * Holds the dynamic feed; praisedPosition and the item click handlers index into its data
     * list.
     */
    private GuiderTalkingDynamicAdapter dynamicAdapter;
    private AlbumAdapter albumAdapter;
    /**
     * Read from the intent and sent with every request. It is compared with
     * Constants.cust.getGuiderId() plus "" to tell whether the page shows the customer's own
     * guide, which decides where the title, share text and contact target come from.
     */
    private String guideId;

    /**
     * Created empty in onCreateMvp, filled with store id and city by getStoreSaleInfoList, and
     * passed to the store detail screen.
     */
    private SubbranchInfoBean subbranchInfoBean;
    /**
     * When true, every refreshed header sends the customer home refresh broadcast.
     */
    private boolean hasToCallRefresh;

    /**
     * 0 for the dynamic tab and 1 for the album tab; it stays 0 until a tab selection is reported,
     * and it decides which list a load-more page is appended to.
     */
    private int tabPosition;
    /**
     * Initialised from the values cached on App and replaced when the location callback fires;
     * each request uses whatever values are current at that moment.
     */
    private double latitude, longitude;
    private String city;
    /**
     * Inflated on first use by the show-empty methods and reused after that.
     */
    private View dynamicEmptyView, albumEmptyView;

    /**
     * Set when a like is tapped and read by submitDynamicPraise; only the latest tap's position is
     * kept.
     */
    private int praisedPosition;
    private boolean isTop;
    /**
     * Logo URL from the last refresh, used for the avatar, the QR dialog, the share image and the
     * image-save dialog.
     */
    private String url;
    private MagnifyImageSaveTool imageSaveTool;

    /**
     * The order matters. Binding comes first because every init step touches views, and initData
     * must run before initTittle because the title compares guideId. Location is seeded here, so
     * the first onResume request already has coordinates.
     */
    @Override
    protected void onCreateMvp() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        subbranchInfoBean = new SubbranchInfoBean();
        imageSaveTool = new MagnifyImageSaveTool();
        setImmersion();

        initData();
        initTittle();
        initLocation();
        initTab();
        initDynamicRecycleView();
        initAlbumRecycleView();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_new_guider_talking;
    }

    /**
     * Requests dark status bar icons, with the toolbar given as the view to adjust.
     */
    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar,true);
    }

    @NonNull
    @Override
    public GuiderTalkingPresenter createPresenter() {
        return new GuiderTalkingPresenter(this);
    }

    /**
     * With no intent, guideId stays null and hasToCallRefresh stays false.
     */
    private void initData() {
        Intent intent = getIntent();
        if(intent != null){
            guideId = intent.getStringExtra("GUIDE_ID");
            hasToCallRefresh = intent.getBooleanExtra("EXTRA_HAS_TO_CALL_REFREASH", false);
        }
    }

    /**
     * Builds the title from SysHelper's guide alias for the customer's own guide. Otherwise it
     * uses the alias of the first entry in the current guide info list, or an empty title when
     * that list is empty.
     */
    private void initTittle() {
        toolbarRightIv.setVisibility(View.VISIBLE);
        toolbarRightIv.setImageResource(R.drawable.ic_title_share);
        toolbarTitle.setText(TextUtils.equals(guideId, Constants.cust.getGuiderId() + "") ?
                SysHelper.getGuiderAlias(this) + "说" :
                (ListUtils.isEmpty(IMContactInfoHelper.getInstance().getCurrentGuiderInfo()) ? "" : IMContactInfoHelper.getInstance().getCurrentGuiderInfo().get(0).getGuiderAlias() + "说"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * Seeds the coordinates from App so requests have values before a fix arrives. The callback
     * only overwrites the fields and starts no request, so new coordinates take effect on the next
     * resume or refresh.
     */
    private void initLocation(){
        latitude = App.getContext().customerLat;
        longitude = App.getContext().customerLng;
        city = App.getContext().customerCity;

        LdyLBSHelper.getLocation(this, new LdyLBSCallback() {
            @Override
            public void locationData(BaseMapLocation location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                city = location.getCity();
            }
        });
    }

    /**
     * Adds the tabs in this order so that position 0 maps to the dynamic refresh layout and
     * position 1 to the album layout; selecting one shows its layout and sets the other to GONE.
     */
    private void initTab() {
        tabGuiderTalking.addTab(tabGuiderTalking.newTab().setText("动态"));
        tabGuiderTalking.addTab(tabGuiderTalking.newTab().setText("相册"));
        tabGuiderTalking.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                srlGuiderTalkingDynamic.setVisibility(tabPosition == 0 ? View.VISIBLE : View.GONE);
                srlGuiderTalkingAlbum.setVisibility(tabPosition == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Every resume, including the first, reloads the first page and the store info behind a
     * loading indicator; only getNewGuiderInfo or onError dismiss that indicator.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showRequestLoading();
        getPresenter().getNewGuiderInfo(true, guideId);
        getPresenter().getStoreSaleInfoList(guideId,longitude,latitude,city);
    }


    /**
     * Header translation is off, so the list stays still while the refresh header is pulled, and
     * content is disabled during a refresh so taps can't hit items being replaced. A refresh
     * reloads both the guide info and the store info; load-more asks for the next page with
     * isRefresh false.
     */
    private void initDynamicRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvGuiderDynamic.setLayoutManager(layoutManager);
        dynamicAdapter = new GuiderTalkingDynamicAdapter(this);
        rcvGuiderDynamic.setAdapter(dynamicAdapter);

        srlGuiderTalkingDynamic.setEnableHeaderTranslationContent(false);
        srlGuiderTalkingDynamic.setDisableContentWhenRefresh(true);
        srlGuiderTalkingDynamic.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPresenter().getNewGuiderInfo(true, guideId);
                getPresenter().getStoreSaleInfoList(guideId,longitude,latitude,city);
            }
        });
        dynamicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPresenter().getNewGuiderInfo(false, guideId);
            }
        });

        // A like tap sends 0 when the item is already praised and 1 otherwise. The comment button
        // opens the detail with 1, while the first comment text, and a tap on the whole item, use
        // -1.
        dynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GuiderTalkingDynamicItemBean darenDynamicBean = dynamicAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_shop_guide_like_tv:
                        praisedPosition = position;
                        getPresenter().submitDynamicPraise(darenDynamicBean.getThemeId(), darenDynamicBean.isPraised() ? 0 : 1);
                        break;
                    case R.id.item_shop_guide_comment_tv:
                        setDynamicDetail(darenDynamicBean, 1);
                        break;
                    case R.id.item_shop_guide_first_comment_tv:
                        setDynamicDetail(darenDynamicBean, -1);
                        break;
                    default:
                        break;
                }
            }
        });
        dynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setDynamicDetail(dynamicAdapter.getData().get(position), -1);
            }
        });
    }

    private void setDynamicDetail(GuiderTalkingDynamicItemBean darenDynamicBean, int isComment) {
        String dynamicId = darenDynamicBean.getThemeId();
        UIHelper.startDynamicDetail(this,dynamicId, isComment);
    }

    /**
     * Set up like the dynamic list. Its load-more sends the same request as the dynamic tab, and
     * getNewGuiderInfo decides by tabPosition which adapter receives the page.
     */
    private void initAlbumRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvGuiderAlbum.setLayoutManager(layoutManager);

        srlGuiderTalkingAlbum.setEnableHeaderTranslationContent(false);
        srlGuiderTalkingAlbum.setDisableContentWhenRefresh(true);
        srlGuiderTalkingAlbum.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getPresenter().getNewGuiderInfo(true, guideId);
                getPresenter().getStoreSaleInfoList(guideId,longitude,latitude,city);
            }
        });
        albumAdapter = new AlbumAdapter(this);
        rcvGuiderAlbum.setAdapter(albumAdapter);
        albumAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getPresenter().getNewGuiderInfo(false, guideId);
            }
        });
    }

    /**
     * Both refresh layouts are finished because either one may have started the request. On
     * refresh, the header and both adapters are replaced; on load-more, only the current tab's
     * list grows. Example: with tabPosition 1, the album page is appended, and checkLoadMore gets
     * albumAdapter, the parsed album total and 20. Empty views are attached whenever a list ends
     * up empty.
     */
    @Override
    public void getNewGuiderInfo(boolean isRefresh, GuiderTalkingListBean guiderTalkingListBean) {
        srlGuiderTalkingDynamic.finishRefresh();
        srlGuiderTalkingAlbum.finishRefresh();
        dismissRequestLoading();

        if (isRefresh) {
            setHeadViewData(guiderTalkingListBean);
            dynamicAdapter.setNewData(guiderTalkingListBean.getGuiderDynamicList());
            albumAdapter.setNewData(guiderTalkingListBean.getGuiderAlbumList());
        } else if (tabPosition == 0) {
            dynamicAdapter.addData(guiderTalkingListBean.getGuiderDynamicList());
        } else {
            albumAdapter.addData(guiderTalkingListBean.getGuiderAlbumList());
        }
        checkLoadMore(isRefresh, tabPosition == 0 ? dynamicAdapter : albumAdapter, tabPosition == 0 ? BaseParser.parseInt(guiderTalkingListBean.getTotal()) : BaseParser.parseInt(guiderTalkingListBean.getGuiderAlbumListTotal()), 20);

        if (ListUtils.isEmpty(dynamicAdapter.getData())) {
            showDynamicEmptyView();
        }
        if (ListUtils.isEmpty(albumAdapter.getData())) {
            showAlbumEmtyView();
        }
    }

    /**
     * Enables the adapter's empty view and inflates the layout once, with no parent, reusing it on
     * later empty results.
     */
    private void showDynamicEmptyView(){
        dynamicAdapter.isUseEmpty(true);
        if(dynamicEmptyView == null){
            dynamicEmptyView = getLayoutInflater().inflate(R.layout.empty_view_dynamic, null);
        }
        dynamicAdapter.setEmptyView(dynamicEmptyView);
    }

    private void showAlbumEmtyView(){
        albumAdapter.isUseEmpty(true);
        if(albumEmptyView == null){
            albumEmptyView = getLayoutInflater().inflate(R.layout.empty_view_photos, null);
        }
        albumAdapter.setEmptyView(albumEmptyView);
    }

    /**
     * Requests the unread message count, then fills the header. With a background URL, the image
     * loads through FastBlurLoaderListener and a dark overlay is used; without one, only a red
     * overlay shows.
     */
    private void setHeadViewData(GuiderTalkingListBean guiderTalkingListBean) {
        IMHelper.getInstance().getUnreadMsgCount();

        String guiderBack = guiderTalkingListBean.getGuiderBack();
        if (!StringUtils.isEmpty(guiderBack)) {
            //设置背景图
            FastBlurLoaderListener fastBlurLoaderListener = new FastBlurLoaderListener(this, headShopGuideBackgroundIv, 20);
            WelreVioImageLoader.getInstance().getBitmap(this, guiderBack, fastBlurLoaderListener);
            headShopGuideBackgroundOverlayIv.setImageResource(R.drawable.shape_shop_guider_head_back);
        } else {
            headShopGuideBackgroundOverlayIv.setImageResource(R.drawable.shape_red_guider_head_back);
        }

        url = guiderTalkingListBean.getGuiderLogo();
        WelreVioImageLoader.getInstance().loadCircleImage(url, R.drawable.img_default_guider, headShopGuidePhotoRiv);
        StringUtils.setText(headShopGuideTitleTv, guiderTalkingListBean.getGuiderNick());
        // With coupons, the coupon icon is shown and the count leads the colored text (3 coupons
        // give text starting with "3"); with none, the icon is hidden and the text cleared.
        List<CashCouponBean> cashCouponBeanList = guiderTalkingListBean.getCouponList();
        if(!ListUtils.isEmpty(cashCouponBeanList)){
            headShopGuideTopIv.setVisibility(View.VISIBLE);
            headShopGuideNumberTv.setText(SpannableStringUtil.getColoredText(cashCouponBeanList.size()+"张券可抢","#ff0000",0,1));
        } else {
            headShopGuideTopIv.setVisibility(View.GONE);
            headShopGuideNumberTv.setText("");
        }

        //刷新买家中心
        if (hasToCallRefresh){
            sendBroadcast(new Intent("ACTION_REFRESH_CUSTOMER_HOME"));
        }

        //如果第一条数据 置顶标志为"1"就把 "置顶区域"展现
        if (!ListUtils.isEmpty(guiderTalkingListBean.getGuiderDynamicList())) {
            isTop = (BaseParser.parseInt(guiderTalkingListBean.getGuiderDynamicList().get(0).getIsTop()) == 1);
            headShopGuideStickLl.setVisibility(isTop ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Parses the reply's result string into JSON and reads the store object from it; when that
     * object is absent, the store name and subbranchInfoBean stay unchanged. A missing storeId
     * makes getString throw after the name is already set, and the catch then leaves the city
     * unset.
     */
    @Override
    public void getStoreSaleInfoList(BaseAnalysis baseAnalysis){
        if(baseAnalysis.success()){
            try {
                final JSONObject obj = new JSONObject(baseAnalysis.getResult()
                        .toString());
                JSONObject object = (JSONObject) obj
                        .opt("tmallShopStoreModel");
                if (object == null) {
                    return;
                }
                headShopNameTv.setText(object.optString("storeName"));
                subbranchInfoBean.setStoreId(object.getString("storeId"));
                subbranchInfoBean.setCity(object.optString("city"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Flips the praise state of the item at praisedPosition. The count is updated before the flag,
     * because both read isPraised: a praised item with 5 becomes "4" and "0", and an unpraised one
     * with 5 becomes "6" and "1".
     */
    @Override
    public void submitDynamicPraise() {
        GuiderTalkingDynamicItemBean guiderTalkingDynamicItemBean = dynamicAdapter.getData().get(praisedPosition);
        guiderTalkingDynamicItemBean.setPraiseNum(guiderTalkingDynamicItemBean.isPraised() ? (guiderTalkingDynamicItemBean.getPraiseNum() - 1) + "" : (guiderTalkingDynamicItemBean.getPraiseNum() + 1) + "");
        guiderTalkingDynamicItemBean.setIsPraised(guiderTalkingDynamicItemBean.isPraised() ? "0" : "1");
        dynamicAdapter.notifyDataSetChanged();
    }

    /**
     * Stops the loading indicator and both refresh headers, so a failed request doesn't leave a
     * spinner showing.
     */
    @Override
    public void onError() {
        dismissRequestLoading();
        srlGuiderTalkingAlbum.finishRefresh();
        srlGuiderTalkingDynamic.finishRefresh();
    }

    /**
     * Runs on the main thread because it updates the unread badge view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IMEvent event){
        IMHelper.getInstance().setNormalUnRead(event,headShopGuideImNoteTv,true);
    }

    /**
     * center_v, the nickname and the path text all open the store detail. The avatar opens the QR
     * dialog only when url is non-empty.
     */
    @OnClick({R.id.toolbar_right_iv, R.id.head_shop_guide_photo_riv, R.id.head_shop_guide_title_tv, R.id.center_v, R.id.head_shop_guide_path_tv,R.id.head_shop_guide_content_tv,R.id.head_shop_guide_top_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.center_v:
                startSubbranchInfoActivity();
                break;
            case R.id.toolbar_right_iv:
                startShare();
                break;
            case R.id.head_shop_guide_photo_riv:
                MobclickAgent.onEvent(this, "guiderHeaderEvent");
                if (!StringUtils.isEmpty(url)) {
                    new ShopGuideDialog(this).setShopGuideDialog(this).setQRString(url).show();
                }
                break;
            case R.id.head_shop_guide_title_tv:
                startSubbranchInfoActivity();
                break;
            case R.id.head_shop_guide_content_tv:
                MobclickAgent.onEvent(this, "guiderContactEvent");
                contactGuider();
                break;
            case R.id.head_shop_guide_path_tv:
                startSubbranchInfoActivity();
                break;
            case R.id.head_shop_guide_top_iv:
                MobclickAgent.onEvent(this, "guiderWelfareEvent");
                startActivity(new Intent(this, RobWelfareActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * For the customer's own guide, the stored guide info is the contact; otherwise it is the
     * first current guide entry, or null when that list is empty.
     */
    private void contactGuider() {
        IMHelper.getInstance().contactGuider(false, mContext, false, TextUtils.equals((Constants.cust.getGuiderId()+""), guideId) ? IMContactInfoHelper.getInstance().getGuiderInfo() :
                (ListUtils.isEmpty(IMContactInfoHelper.getInstance().getCurrentGuiderInfo()) ? null :
                        IMContactInfoHelper.getInstance().getCurrentGuiderInfo().get(0)));
    }

    /**
     * Passes subbranchInfoBean as it is now, so before the store info reply it still has no store
     * id or city.
     */
    private void startSubbranchInfoActivity() {
        MobclickAgent.onEvent(this, "guiderBranchDetailEvent");
        Intent intent = new Intent(this, NewSubbranchInfoActivity.class);
        intent.putExtra("subbranchInfo", subbranchInfoBean);
        startActivity(intent, false);
    }

    /**
     * The share image is the guide logo, or the default image when url is empty. The content is
     * the nickname, or a newline plus the business name when the nickname is empty. The nickname,
     * business name and alias come from the customer record for the customer's own guide, and
     * otherwise from the first current guide entry.
     */
    private void startShare() {
        MobclickAgent.onEvent(this, "guiderShareEvent");
        ShareBean shareData = new ShareBean();
        shareData.setTitle("快来认领一个24小时为你服务的专属" + SysHelper.getGuiderAlias(this) + "吧~");
        if (!StringUtils.isEmpty(url)) {
            shareData.setImageDesc(url);
        } else {
            shareData.setImageDesc(Constants.getDefaultImageUrl());
        }
        // Example: guideId "42" gives the H5 base plus
        // "/shoppingExclusiveGuide?guideId=42&shareAgentId=" followed by the customer id, and the
        // common share parameters are then added to it.
        String targetURL = Constants.getLdyH5Url() + "/shoppingExclusiveGuide?guideId=" + guideId + "&shareAgentId=" + Constants.getCustomerId();
        shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targetURL));

        String businessName = TextUtils.equals(guideId, Constants.cust.getGuiderId() + "") ? Constants.cust.getBusinessName() : (ListUtils.isEmpty(IMContactInfoHelper.getInstance().getCurrentGuiderInfo()) ? "" : IMContactInfoHelper.getInstance().getCurrentGuiderInfo().get(0).getBusinessName());
        String guiderNick = TextUtils.equals(guideId, Constants.cust.getGuiderId() + "") ? Constants.cust.getGuiderNick() : (ListUtils.isEmpty(IMContactInfoHelper.getInstance().getCurrentGuiderInfo()) ? "" : IMContactInfoHelper.getInstance().getCurrentGuiderInfo().get(0).getShowName());
        String guiderAlias = TextUtils.equals(guideId, Constants.cust.getGuiderId() + "") ? SysHelper.getGuiderAlias(this) : (ListUtils.isEmpty(IMContactInfoHelper.getInstance().getCurrentGuiderInfo()) ? "" : IMContactInfoHelper.getInstance().getCurrentGuiderInfo().get(0).getGuiderAlias());

        if (!StringUtils.isEmpty(guiderNick)) {
            shareData.setContent(guiderNick);
        } else {
            shareData.setContent("\n" + businessName);
        }
        QRCodeExtra qrCodeExtra = new QRCodeExtra();
        qrCodeExtra.setQrName("扫码认领专属" + guiderAlias);
        shareData.setExtra(qrCodeExtra);

        Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);
        ShareUtil.share(this, shareData, platforms, null, null);
    }


    /**
     * Cancels requests tagged with this activity and unregisters from EventBus before the views
     * are unbound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestApi.getInstance().cancleAll(this);
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * The settings action and a long press in the guide dialog both open the save dialog for the
     * same logo URL.
     */
    @Override
    public void settings(ShopGuideDialog shopGuideDialog) {
        imageSaveTool.setSaveDialog(this,url);
    }

    @Override
    public void longClick(ShopGuideDialog shopGuideDialog) {
        imageSaveTool.setSaveDialog(this,url);
    }
}
