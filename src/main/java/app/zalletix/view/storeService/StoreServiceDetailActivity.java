/*
 * Shows the detail screen for one in-store service item, named by the serverId intent extra, and
 * lets the user contact staff, favourite it, book it, call the store or open a map of it. On
 * creation it registers for EventBus events, asks LocationUtil for the current position and then
 * has the presenter fetch the details with those coordinates, or with "0","0" if locating fails.
 * The presenter answers through the contract callbacks: on success the banner, text, labels,
 * explanation rows and web page are filled from one ServiceDetailBean, which is kept in detailBean
 * for later clicks. Favourite state lives in isCollection and is flipped before the request and
 * flipped back if it fails. Scrolling the slide layout switches the toolbar between transparent
 * and opaque, and isCollapsedState records which one is showing for the status bar handler.
 */
package app.zalletix.view.storeService;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.UIHelper;
import app.zalletix.contract.storeService.ServiceDetailContract;
import app.zalletix.core.Constants;
import app.zalletix.model.event.CloseServiceEvent;
import app.zalletix.model.event.RefreshProductInfoEvent;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.productDetail.ItemServiceTipsBean;
import app.zalletix.model.javabean.storeService.ServiceDetailBean;
import app.zalletix.presenter.storeService.ServiceDetailPresenter;
import app.zalletix.sdk.IM.IMContactInfoHelper;
import app.zalletix.sdk.IM.IMEvent;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.IMUnReadView;
import app.zalletix.sdk.IM.UnifiedCustomerService;
import app.zalletix.sdk.udesk.LdyUdeskHelper;
import app.zalletix.utils.LocationUtil;
import app.zalletix.utils.RxSchedulers;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.BannerAdapter;
import app.zalletix.view.customView.CallConfirmDialog;
import app.zalletix.view.customView.ServiceConfirmDialog;
import app.zalletix.view.found.SubbranchMapActivity;
import app.zalletix.view.productDetail.CommodityDescriptionDialog;
import app.zalletix.view.productDetail.MultiLineTextView;
import app.zalletix.view.productDetail.TouchWebView;
import app.zalletix.view.productDetail.widget.ProLabelView;
import app.zalletix.view.productDetail.widget.SlideDetailsLayout;
import app.zalletix.view.shopcart.event.MainFragmentEvent;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.network.NetUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.permission.U1CityPermission;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 功能:
 * 服务商品详情页面
 * 内容: 顶部banner、商品基本信息,底部详情,联系导购(客服)、购买/预约
 *
 */
public class StoreServiceDetailActivity extends LdyBaseMvpActivity<ServiceDetailContract.View, ServiceDetailPresenter> implements
        ServiceDetailContract.View {

    /**
     * Text of the error panel; showErrorInfo writes the network or server message into it.
     */
    @Bind(R.id.detail_error_info_tv)
    TextView detailErrorInfoTv;

    @Bind(R.id.pro_empty_ll)
    LinearLayout proEmptyLl;

    @Bind(R.id.pro_detail_img_vp)
    ViewPager proDetailImgVp;

    @Bind(R.id.pro_img_page_tv)
    TextView proImgPageTv;

    @Bind(R.id.pro_detail_banner_rl)
    RelativeLayout proDetailBannerRl;

    @Bind(R.id.service_detail_title_tv)
    TextView serviceDetailTitleTv;

    @Bind(R.id.service_detail_summary_tv)
    TextView serviceDetailSummaryTv;

    @Bind(R.id.service_detail_price_tv)
    TextView serviceDetailPriceTv;

    @Bind(R.id.service_detail_sell_num_tv)
    TextView serviceDetailSellNumTv;

    @Bind(R.id.pro_label_multi_line_view)
    MultiLineTextView proLabelMultiLineView;

    @Bind(R.id.service_detail_shop_name_tv)
    TextView serviceDetailShopNameTv;

    @Bind(R.id.service_detail_shop_address_tv)
    TextView serviceDetailShopAddressTv;

    @Bind(R.id.service_detail_location_tv)
    TextView serviceDetailLocationTv;


    @Bind(R.id.service_detail_explain_ry)
    RecyclerView recyclerView;
    /**
     * Built afresh each time showServiceDetailList finds explanation text, then filled with one
     * string per line.
     */
    private ServiceAdapter mAdapter;

    @Bind(R.id.pro_detail_scroll_view)
    NestedScrollView proDetailScrollView;

    @Bind(R.id.pro_detail_web_view)
    TouchWebView proDetailWebView;

    @Bind(R.id.guider_alias_tv) //导购(客服)文字
            TextView guiderAliasTv;

    @Bind(R.id.contact_guider_rl)
    RelativeLayout contactGuiderRl;

    @Bind(R.id.collect_tv)
    TextView collectTv;

    @Bind(R.id.collect_rl)
    RelativeLayout collectRl;

    @Bind(R.id.buy_btn)
    Button buyBtn;

    @Bind(R.id.add_cart_buy_ll)
    LinearLayout addCartBuyLl;

    @Bind(R.id.pro_detail_footer_ll)
    LinearLayout proDetailFooterLl;

    @Bind(R.id.activity_pro_detail_new)
    LinearLayout activityProDetailNew;

    @Bind(R.id.product_detail_im_notice_tv)
    IMUnReadView productDetailImNoticeTv;

    @Bind(R.id.service_detail_telephone_line)
    TextView serviceDetailTelephoneLine;
    @Bind(R.id.service_detail_telephone)
    ImageView serviceDetailTelephone;

    @Bind(R.id.service_detail_label_ll)
    LinearLayout serviceDetailLabelLl;

    @Bind(R.id.service_detail_shuoming)
    TextView serviceDetailShuoming;

    @Bind(R.id.service_detail_shuoming_line)
    View serviceDetailShuomingLine;

    @Bind(R.id.line)
    View line;

    @Bind(R.id.service_shuoming_view)
    TextView serviceShuomingView;

    @Bind(R.id.tv_rmb)
    TextView tvRmb;

    @Bind(R.id.service_location_ll)
    LinearLayout serviceLocationLl;

    /**
     * Cached from getPresenter during onCreateMvp; the location callbacks and the favourite click
     * call through it, so it must be set before either can fire.
     */
    private ServiceDetailPresenter presenter;

    /**
     * 服务商品Item的Id
     */
    private String serverId;
    //当前位置的经纬度
    private String latitude = "";
    private String longitude = "";
    /**
     * Two fixed decimal places for kilometre distances, e.g. 1500 metres divided by 1000 prints as
     * 1.50.
     */
    DecimalFormat df = new DecimalFormat("#0.00");

    private ServiceDetailBean detailBean;
    private ServiceConfirmDialog serviceConfirmDialog;

    private BannerAdapter bannerAdapter; //头部图片
    //标签介绍的说明dialog
    private CommodityDescriptionDialog commodityDescDialog;
    private CallConfirmDialog confirmDialog;
    /**
     * Replaced with an empty list each time labels are shown and not filled afterwards.
     */
    List<SparseArray> list;
    private List<ItemServiceTipsBean> listTips; //服务商品的标签, 可能有多个
    /**
     * Holds "1" when the item is favourited; any other value, including null before the first
     * response, is treated as not favourited.
     */
    private String isCollection;  //是否收藏

    @Bind(R.id.sdl_service)
    SlideDetailsLayout sdlService;
    @Bind(R.id.tv_productdetail)
    TextView tvProductdetail;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.toolbar_right_layout)
    LinearLayout toolbarRightLayout;
    /**
     * True while the toolbar is opaque after scrolling; read by the status bar event handler to
     * pick a matching colour.
     */
    private boolean isCollapsedState;

    @Bind(R.id.rlTitle)
    Toolbar rlTitle;

    /**
     * Applies the immersive status bar style using the toolbar, with dark status bar text.
     */
    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(rlTitle, true);
    }

    /**
     * The network check only decides the first panel shown; the detail request starts regardless,
     * and its own failure callback updates the panel again.
     */
    @Override
    protected void onCreateMvp() {
        EventBus.getDefault().register(this);
        setImmersion();

        final boolean networkConnected = NetUtil.isNetworkConnected(this);
        if (networkConnected) {
            showErrorInfo(false, null);
        } else {
            showErrorInfo(true, "当前网络连接不可用");
        }

        // The item id comes only from the starting intent; a missing extra leaves it null and that
        // null is passed on to the presenter.
        serverId = getIntent().getStringExtra("serverId");
        presenter = getPresenter();
        // Both branches show the loading indicator and fetch the details, so the page loads even
        // without a location fix; binding until DESTROY stops a late fix from reaching a finished
        // activity.
        LocationUtil.get().rxStart(StoreServiceDetailActivity.this)
                .compose(this.<AMapLocation>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<AMapLocation>io_main())
                .subscribe(new Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation aMapLocation) {
                        latitude = aMapLocation.getLatitude() + "";
                        longitude = aMapLocation.getLongitude() + "";
                        showRequestLoading();
                        presenter.getServiceDetailInfo(Constants.getCustomerId() + "", serverId, longitude, latitude);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // With no position the request sends "0" for both coordinates, so the
                        // distance the server returns is not relative to the user.
                        showRequestLoading();
                        presenter.getServiceDetailInfo(Constants.getCustomerId() + "", serverId, "0", "0");
                    }
                });
        // Created once here because both the label row click and the label view's check listener
        // show this same dialog.
        if (commodityDescDialog == null) {
            commodityDescDialog = new CommodityDescriptionDialog(this);
        }
        tvTitle.setText("服务详情");

        //展示引导文字
        if (UnifiedCustomerService.isUseUnionServiceOnly() || (UnifiedCustomerService.isUseCustomerServiceByDefault())) {
            // The contact button reads "客服" when the unified or default customer service is in
            // use; otherwise it shows the configured guider alias, falling back to "导购" when that
            // alias is empty.
            guiderAliasTv.setText("客服");
        } else {
            guiderAliasTv.setText(
                    StringUtils.isEmpty(SysHelper.getGuiderAlias(this)) ? "导购" : SysHelper.getGuiderAlias(this));
        }
        // Starts with a transparent toolbar, matching a scroll position of zero, before any scroll
        // callback arrives.
        setExpandedState();
        initBannerPager();
        proTopListener();
    }

    /**
     * Unregistering here pairs with the register call at the top of onCreateMvp, so no event
     * handler runs on a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_service_detail;
    }

    /**
     * One handler for six click targets, dispatched by view id; the binder forwards each of them
     * here.
     */
    @OnClick({R.id.contact_guider_rl, R.id.buy_btn, R.id.collect_rl, R.id.service_detail_label_ll, R.id.service_location_ll, R.id.service_detail_telephone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.contact_guider_rl:  //联系导购(客服)
                // With default customer service on, the chat opens only if the Udesk status flag
                // is set, and the guider IM path below is skipped either way.
                if (UnifiedCustomerService.isUseCustomerServiceByDefault()) {
                    if (SysHelper.getUdeskStatus()) {
                        LdyUdeskHelper.getInstance().entryChat();
                    }
                    break;
                }
                IMHelper.getInstance().contactNormal(this, IMContactInfoHelper.getInstance().getGuiderInfo());
                break;
            // Only a loaded item whose status is exactly "1" opens the booking screen; "0", an
            // empty status or any other value such as "2" does nothing.
            case R.id.buy_btn: //购买/预约
                if (detailBean != null) {
                    if ((StringUtils.isEmpty(detailBean.getStatus()) || !detailBean.getStatus().equals("0"))) {
                        if (!StringUtils.isEmpty(detailBean.getStatus()) && detailBean.getStatus().equals("1")) {
                            //跳转预约下单的界面
                            UIHelper.startStoreServiceSubscribeActivity(this, serverId);
                        }
                    }
                }
                break;
            case R.id.collect_rl:
                // The state is flipped before the request is sent, so collectStateSuccess reads
                // the new value for its toast and icon. Any value other than "1", including null,
                // becomes "1".
                if ("1".equals(isCollection)) {
                    isCollection = "0";
                } else {
                    isCollection = "1";
                }
                presenter.submitCollectState(Constants.getCustomerId() + "", serverId, isCollection);
                break;
            // Shows the whole tips list at once, and only when it is non-empty and the dialog is
            // not already open, so repeated taps do not stack it.
            case R.id.service_detail_label_ll: //点击标签tips
                if (listTips != null && listTips.size() > 0 && !commodityDescDialog.isShowing()) {   //标签tips弹窗
                    commodityDescDialog.setTipsData(listTips);
                    commodityDescDialog.show();
                }
                break;
            // Copies the store's address, coordinates and name into a SubbranchInfoBean and passes
            // it under the "detail_subbranch_info" key; does nothing before the details have
            // loaded.
            case R.id.service_location_ll: //地图定位
                if (detailBean != null) {
                    SubbranchInfoBean subbranchInfoBean = new SubbranchInfoBean();
                    subbranchInfoBean.setAddress(detailBean.getAddress());
                    subbranchInfoBean.setLat(detailBean.getLat() + "");
                    subbranchInfoBean.setLng(detailBean.getLng() + "");
                    subbranchInfoBean.setStoreName(detailBean.getStoreName());
                    Intent intent = new Intent();
                    intent.setClass(this, SubbranchMapActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("detail_subbranch_info", subbranchInfoBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            // The landline number wins over the mobile number when both are present; if both are
            // empty nothing happens, though the icon is hidden in that case anyway.
            case R.id.service_detail_telephone: //联系商家
                if (detailBean != null) {
                    if (!StringUtils.isEmpty(detailBean.getTelephone())) {
                        call(detailBean.getTelephone());
                    } else if (!StringUtils.isEmpty(detailBean.getMobilePhone())) {
                        call(detailBean.getMobilePhone());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Switches between the error panel and the content. An error hides the banner, slide layout
     * and footer and shows the message; otherwise those three are shown and the panel hidden. The
     * footer is hidden first whenever the device is offline.
     */
    private void showErrorInfo(boolean isError, String errorTips) {
        if (!NetUtil.isNetworkConnected(this)) {
            proDetailFooterLl.setVisibility(View.GONE);
        }
        // The other branch leaves detailErrorInfoTv unchanged, since the panel holding it is
        // hidden.
        if (isError) {
            proEmptyLl.setVisibility(View.VISIBLE);
            proDetailBannerRl.setVisibility(View.GONE);
            sdlService.setVisibility(View.GONE);
            proDetailFooterLl.setVisibility(View.GONE);
            detailErrorInfoTv.setText(errorTips);
        } else {
            proDetailFooterLl.setVisibility(View.VISIBLE);
            proEmptyLl.setVisibility(View.GONE);
            proDetailBannerRl.setVisibility(View.VISIBLE);
            sdlService.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates the unread count badge on the contact button; the null check guards against an event
     * arriving while the badge field is unbound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IMEvent imEvent) {
        Debug.d("IMPush", "ProDetail count:" + imEvent.getUnReadCount());
        if (productDetailImNoticeTv != null) {
            IMHelper.getInstance().setNormalUnRead(imEvent, productDetailImNoticeTv, false);
        }
    }

    /**
     * Posted by this screen's own switch-shop dialog and possibly elsewhere, so every open
     * instance of this activity closes together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MainFragmentEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseServiceEvent event) {
        finish();
    }

    /**
     * A request to change the status bar turns it black; otherwise it is restored to the toolbar
     * colour if collapsed or transparent if expanded, matching what the toolbar currently shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshProductInfoEvent event) {
        if (event != null) {
            if (event.isChangeStatusBar()) {
                getImmersion().statusBarColor2(R.color.black, false);
            } else {
                getImmersion().statusBarColor2(isCollapsedState ? R.color.u1city_frame_toolbar_bg_color : R.color.transparents, true);
            }
        }
    }

    //  点击拨打电话号码
    private void call(final String phoneNum) {
        // The dialog and both its listeners are built on the first call only and reused by later
        // calls.
        if (!StringUtils.isEmpty(phoneNum)) {
            if (confirmDialog == null) {
                confirmDialog = new CallConfirmDialog(this);
                confirmDialog.setCustomTitle("是否拨打" + phoneNum);
                confirmDialog.setKeepListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_CALL dials directly, which is why the CALL_PHONE permission is
                        // requested before starting it; the dialog is dismissed on both the grant
                        // and the denial path.
                        final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                        new U1CityPermission.Builder(mContext)
                                .setListener(new OnPermissionListener() {
                                    @Override
                                    public void onPermissionSuccessful() {
                                        startActivity(intent);
                                        confirmDialog.dismiss();
                                    }

                                    @Override
                                    public void onPermissionFailure() {
                                        confirmDialog.dismiss();
                                        showToast("权限请求失败");
                                    }
                                }).build().request(new String[][]{{Manifest.permission.CALL_PHONE}});


                    }
                });
                // The confirm listener only dismisses the dialog; dialling happens from the keep
                // listener set above.
                confirmDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
            }
            confirmDialog.show();
        }

    }

    /**
     * Fills the text fields, contact icon, distance, favourite state and buy button from the
     * response bean.
     */
    private void showMsg(ServiceDetailBean serviceDetailBean) {
        //显示服务商品的描述
        serviceDetailTitleTv.setText(serviceDetailBean.getTitle());
        serviceDetailSummaryTv.setText(serviceDetailBean.getSummary());
        serviceDetailPriceTv.setText(serviceDetailBean.getMemberPrice());
        // The sold count is shown only when it parses to more than zero; otherwise the view keeps
        // whatever text it already had.
        if (!StringUtils.isEmpty(serviceDetailBean.getSaleNum()) && Integer.parseInt(serviceDetailBean.getSaleNum()) > 0) {
            serviceDetailSellNumTv.setText(String.format("已售: %s 件", serviceDetailBean.getSaleNum() + ""));
        }
        serviceDetailShopNameTv.setText(serviceDetailBean.getStoreName());
        serviceDetailShopAddressTv.setText(serviceDetailBean.getAddress());

        //显示和隐藏联系商家 当电话为空时候就隐藏
        if (StringUtils.isEmpty(serviceDetailBean.getMobilePhone()) && StringUtils.isEmpty(serviceDetailBean.getTelephone())) {
            // The call icon and its divider are hidden together only when both the mobile and
            // landline numbers are empty.
            serviceDetailTelephoneLine.setVisibility(View.GONE);
            serviceDetailTelephone.setVisibility(View.GONE);
        } else {
            serviceDetailTelephoneLine.setVisibility(View.VISIBLE);
            serviceDetailTelephone.setVisibility(View.VISIBLE);
        }
        //距离
        if (Double.parseDouble(serviceDetailBean.getDistance()) < 1000) {
            // Distance is in metres: below 1000 it is shown as is, e.g. "800m"; from 1000 to 20000
            // it becomes kilometres with two decimals, e.g. 1500 gives "1.50km" and exactly 20000
            // gives "20.00km"; above 20000 it is ">20km".
            serviceDetailLocationTv.setText(serviceDetailBean.getDistance() + "m");
        } else if (Double.parseDouble(serviceDetailBean.getDistance()) >= 1000 &&
                Double.parseDouble(serviceDetailBean.getDistance()) <= 20000) {
            serviceDetailLocationTv.setText(df.format(Double.parseDouble(serviceDetailBean.getDistance()) / 1000) + "km");
        } else if (Double.parseDouble(serviceDetailBean.getDistance()) >= 20000) {
            serviceDetailLocationTv.setText(">20km");
        }
        //是否有收藏
        isCollection = serviceDetailBean.getHasLike();
        // Seeds the favourite state from the server so the first toggle flips the correct value.
        changeCollectState(isCollection);
        //预约/购买  其按钮的显示样式，及其背景色
        buyBtn.setText(serviceDetailBean.getButtonTitle());
        // Label and colour of the buy button both come from the server; the colour string must be
        // in a form Color.parseColor accepts.
        buyBtn.setBackgroundColor(Color.parseColor(serviceDetailBean.getButtonBackgroundColor()));
    }

    /**
     * 展示收藏的状态
     */
    private void changeCollectState(String isCollection) {
        // Stores the value it is given as the current state, then picks the filled or empty icon
        // and label from it.
        this.isCollection = isCollection;
        Drawable drawable = null;
        if ("1".equals(isCollection)) { //已收藏
            drawable = getResources().getDrawable(R.drawable.ic_collect_sel);
            collectTv.setText("已收藏");
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_collect_nor); //未收藏
            collectTv.setText("收藏");
        }
        collectTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    /**
     * 标签tips
     */
    private void showLabelInfo(ServiceDetailBean serviceDetailBean) {
        // Each label becomes two things: an icon and name pair for the label view, and a title and
        // summary pair for the tips dialog, kept in the same order.
        List<ServiceDetailBean.ServiceLabelListBean> serviceLabelList = serviceDetailBean.getServiceLabelList();
        if (serviceLabelList.size() > 0) {
            serviceDetailLabelLl.setVisibility(View.VISIBLE);
            list = new ArrayList<>();
            listTips = new ArrayList<>();
            List<SparseArray> lists = new ArrayList<>();

            int i = 0;
            for (i = 0; i < serviceLabelList.size(); i++) {
                // Key 0 holds the icon URL and key 1 the label name; this is the shape the label
                // view's addAll receives.
                SparseArray<String> array = new SparseArray<>();
                array.put(0, serviceLabelList.get(i).getLabelIconUrl());
                array.put(1, serviceLabelList.get(i).getLabelName());
                lists.add(array);
            }
            // Cleared first so a second successful response replaces the labels instead of
            // appending to them.
            proLabelMultiLineView.cleanAll();
            proLabelMultiLineView.addAll(lists);

            // listTips is rebuilt on each call here, so the dialog always shows the tips of the
            // latest response.
            for (i = 0; i < serviceLabelList.size(); i++) {
                ItemServiceTipsBean tipsBean = new ItemServiceTipsBean(serviceLabelList.get(i).getTitle(), serviceLabelList.get(i).getSummary());
                listTips.add(tipsBean);
            }
            // Tapping any single label opens the same dialog with all tips, not just the one for
            // the tapped label.
            proLabelMultiLineView.setOnCheckChangedListener(new MultiLineTextView.OnCheckedChangedListener() {
                @Override
                public void onItemChecked(ProLabelView view, int position) {
                    if (listTips != null && listTips.size() > 0 && !commodityDescDialog.isShowing()) {
                        commodityDescDialog.setTipsData(listTips);
                        commodityDescDialog.show();
                    }
                }
            });

        } else {
            serviceDetailLabelLl.setVisibility(View.GONE);
        }
    }

    private void initBannerPager() {
        // Uses the screen width as the banner height, making the banner square; a 1080 pixel wide
        // display gives a 1080 pixel tall banner.
        int height = DimensUtil.getDisplayWidth(this);
        ViewGroup.LayoutParams lp = proDetailBannerRl.getLayoutParams();
        lp.height = height;
        proDetailBannerRl.setLayoutParams(lp);

        proDetailImgVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero based, so the first of three pictures reads "1/3";
                // bannerAdapter must already be set, which showBannerPager does before pages can
                // be selected.
                proImgPageTv.setText((position + 1) + "/" + bannerAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 展示服务说明
     */
    private void showServiceDetailList(ServiceDetailBean serviceDetailBean) {

        // Empty tips hide the section header, both dividers and the list together; non-empty tips
        // show all of them.
        String serviceDetailTips = serviceDetailBean.getServiceDetailTips();
        if (!StringUtils.isEmpty(serviceDetailTips)) {
            serviceShuomingView.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            serviceDetailShuoming.setVisibility(View.VISIBLE);
            serviceDetailShuomingLine.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);

            mAdapter = new ServiceAdapter(R.layout.activity_service_detail_item);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(mAdapter);
            // Each line becomes one row, e.g. "a\nb" gives two rows; String.split drops trailing
            // empty strings, so "a\n" gives one row.
            if (serviceDetailTips.contains("\n")) {
                String[] split = serviceDetailTips.split("\n");
                for (int i = 0; i < split.length; i++) {
                    mAdapter.addData(split[i]);
                }
            } else {
                mAdapter.addData(serviceDetailTips);
            }

        } else {
            serviceShuomingView.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            serviceDetailShuoming.setVisibility(View.GONE);
            serviceDetailShuomingLine.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }

    }


    /**
     * 展示banner图
     */
    private void showBannerPager(ServiceDetailBean serviceDetailBean) {
        //显示图片列表数据
        List<String> picUrlList = serviceDetailBean.getPicUrlList();
        // An adapter is set in both branches, even with no pictures, so the page listener's call
        // to bannerAdapter.getCount never meets a null adapter.
        ArrayList<BaseModel> banners = new ArrayList<BaseModel>();
        if (picUrlList != null && picUrlList.size() > 0) {
            for (int i = 0; i < picUrlList.size(); i++) {
                BaseModel baseModel = new BaseModel();
                baseModel.setPicUrl(picUrlList.get(i));
                banners.add(baseModel);
            }
            int height = DimensUtil.getDisplayWidth(this);
            bannerAdapter = new BannerAdapter(this, banners, height, ImageView.ScaleType.FIT_CENTER, 1,
                    R.drawable.img_default);
            proDetailImgVp.setAdapter(bannerAdapter);
            proImgPageTv.setText("1/" + bannerAdapter.getCount());
        } else {
            int height = DimensUtil.getDisplayWidth(this);
            bannerAdapter = new BannerAdapter(this, banners, height, ImageView.ScaleType.FIT_CENTER, 1,
                    R.drawable.img_default);
            proDetailImgVp.setAdapter(bannerAdapter);
            // With no pictures the counter reads "0/0" instead of "1/0".
            proImgPageTv.setText("0/0"); //无图时显示 0/0
        }

    }

    /**
     * Success path of the detail request: keeps the bean for later clicks, fills every section,
     * loads the detail page into the web view, then hides the loading indicator.
     */
    @Override
    public void showServiceDetailInfoSucess(ServiceDetailBean serviceDetailBean) {
        detailBean = serviceDetailBean;
        showBannerPager(serviceDetailBean);
        showMsg(serviceDetailBean);
        showLabelInfo(serviceDetailBean);
        showServiceDetailList(serviceDetailBean);

        proDetailWebView.loadUrl(serviceDetailBean.getServiceDetailUrl());
        dismissRequestLoading();
    }

    /**
     * Chooses the error text by checking connectivity again at the time of the failure.
     */
    @Override
    public void showServiceDetailInfoFail() {
        dismissRequestLoading();
        if (NetUtil.isNetworkConnected(this)) {
            showErrorInfo(true, "获取服务商品信息错误");
        } else {
            showErrorInfo(true, "当前网络连接不可用");
        }
    }

    /**
     * isCollection already holds the new value flipped in onViewClicked, so "0" here means the
     * favourite was just removed.
     */
    @Override
    public void collectStateSuccess() {
        if ("0".equals(isCollection)) { //取消收藏
            showToast("取消收藏成功");
        } else {
            showToast("收藏成功");
        }
        changeCollectState(isCollection);
    }

    /**
     * Flips isCollection back to its value before the click, e.g. "1" clicked becomes "0" and the
     * failure restores "1", so the icon matches the server again.
     */
    @Override
    public void collectStateFail() {
        isCollection = "1".equals(isCollection) ? "0" : "1";
        changeCollectState(isCollection);
    }

    /**
     * Called when the current store cannot offer this service: the error panel is shown and a
     * dialog offers to leave.
     */
    @Override
    public void showSwitchShop(BaseAnalysis analysis) {
        dismissRequestLoading();
        if (NetUtil.isNetworkConnected(this)) {
            showErrorInfo(true, "当前门店不支持该服务");
        } else {
            showErrorInfo(true, "当前网络连接不可用");
        }
        if (serviceConfirmDialog == null) {
            // The dialog is five sixths of the display width, e.g. 900 pixels on a 1080 pixel wide
            // screen; integer division truncates any remainder.
            int width = DimensUtil.getDisplayWidth(this) * 5 / 6;
            serviceConfirmDialog = new ServiceConfirmDialog(this, width);
            serviceConfirmDialog.setCanceledOnTouchOutside(false);
            serviceConfirmDialog.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    serviceConfirmDialog.dismiss();
                }
            });
            // Posting MainFragmentEvent also reaches this activity's own handler, which finishes
            // it, and closes any other instance of this screen.
            serviceConfirmDialog.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    serviceConfirmDialog.dismiss();
                    EventBus.getDefault().post(new MainFragmentEvent());
                    StoreServiceDetailActivity.this.finish();

                }
            });
        }
        // The title is refreshed on each call, so a dialog created earlier still shows the newest
        // server message.
        serviceConfirmDialog.getTitleView().setText(analysis.getValue("Message"));
        serviceConfirmDialog.show();
    }

    @Override
    @NonNull
    public ServiceDetailPresenter createPresenter() {
        return new ServiceDetailPresenter(this);
    }

    /**
     * Each row shows one line of the service explanation text in service_detail_item_tv.
     */
    class ServiceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ServiceAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.service_detail_item_tv, item);
        }
    }


    //================下面是显示隐藏顶部======================
    private void setExpandedState() {
        // blendARGB with ratio 0 returns its first colour, 0, which is fully transparent, so the
        // toolbar disappears over the banner along with its title.
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(
                0, ContextCompat.getColor(this, R.color.u1city_frame_toolbar_bg_color), (float) 0));
        tvTitle.setAlpha((float) 0);
    }

    void setCollapsedState() {
        rlTitle.setBackgroundColor(getResources().getColor(R.color.background_color));

        // Ratio 1 returns the second colour, giving a fully opaque toolbar; this overwrites the
        // background set on the line above.
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(
                0, ContextCompat.getColor(this, R.color.u1city_frame_toolbar_bg_color), (float) 1));
        tvTitle.setAlpha((float) 1);
    }

    /**
     * Wires the toolbar back arrow to the normal back behaviour and the slide layout's scroll to
     * the toolbar state.
     */
    private void proTopListener() {

        rlTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        sdlService.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {

            @Override
            public void onStatucChanged(SlideDetailsLayout.Status status) {
            }

            @Override
            public void onScrollChanged(int scrollY) {
                //滚动超过 30 时显示标题栏, 否则透明
                if (scrollY >= 30) {
                    // At 30 pixels or more, e.g. scrollY 45, the toolbar turns opaque and
                    // isCollapsedState becomes true; at 29 or less it returns to transparent.
                    isCollapsedState = true;
                    setCollapsedState();
                } else {
                    isCollapsedState = false;
                    setExpandedState();
                }
            }
        });
    }
}
