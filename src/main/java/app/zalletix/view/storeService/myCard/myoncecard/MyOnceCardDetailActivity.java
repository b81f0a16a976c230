/*
 * Shows one card's detail screen: the card picture, its title and validity, the list of services
 * the card can be used for, and a bottom sheet holding the payment QR and bar codes. onCreateMvp
 * sets up the views, reads the card number from the CARD_NO extra, registers for EventBus and then
 * asks the presenter for the card detail and its payment code. The presenter answers through
 * getCustomerCardDetailSuccess or Fail and through showPayCode, and paySuccess opens the verify
 * result screen. The sheet state, kept in lastState, decides screen brightness, which control
 * fades in and the presenter's continue flag; onRestart and onDestroy restore these.
 */
package app.zalletix.view.storeService.myCard.myoncecard;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.ShapeUtil;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.pay.ScanPayCodeBean;
import app.zalletix.model.javabean.storeService.MyOnceCardDetailBean;
import app.zalletix.model.javabean.storeService.MyOnceCardPay;
import app.zalletix.view.customView.CustomScaleImageView;
import app.zalletix.view.pay.scanPay.BarCodeActivity;
import app.zalletix.view.pay.scanPay.QrCodeActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.mobileim.appmonitor.tiptool.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.Component.ZXingScanner.CreateZxingImage;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.common.system.SystemBrightUtil;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOnceCardDetailActivity extends LdyBaseMvpActivity<MyOnceCardDetailContract.View, MyOnceCardDetailPresenter> implements MyOnceCardDetailContract.View {


    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.llyt_up)
    LinearLayout upLlyt;
    @Bind(R.id.llyt_show_code)
    LinearLayout showCodeLlyt;
    @Bind(R.id.rlyt_realSheet)
    RelativeLayout realSheetRlyt;
    @Bind(R.id.iv_qr_code)
    ImageView qrCodeIv;
    @Bind(R.id.iv_bar_code)
    ImageView barCodeIv;
    @Bind(R.id.bottomSheetLayout)
    RelativeLayout bottomSheetLayout;
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.tv_date)
    TextView validDateTv;
    @Bind(R.id.iv_card)
    CustomScaleImageView cardIv;
    @Bind(R.id.iv_card_transparent)
    CustomScaleImageView cardIvTransparent;
    @Bind(R.id.flyt_card)
    FrameLayout cardFlyt;

    /**
     * Built in initView, which runs before initData sends any request, so the presenter callbacks
     * normally find it set.
     */
    MyOnceCardDetailAdapter mAdapter;
    /**
     * One instance is shared by the QR, bar-code and show-code clicks, so all of them go through
     * the same isFastClick check.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider(1000);
    /**
     * Set from the detail result and passed on with the service when a list item is tapped; it
     * stays null until the detail has loaded.
     */
    private String cardId;
    /**
     * Usage-info page address from the detail result; while it is blank, the info click shows a
     * toast instead.
     */
    private String htmlUrl;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Starts as EXPANDED to match the state set in initBottomSheet, so a first EXPANDED callback
     * does not replay the fade. onRestart uses it to know whether the sheet was left collapsed.
     */
    private int lastState = BottomSheetBehavior.STATE_EXPANDED;
    /**
     * System brightness read at creation; it is put back whenever the sheet expands and on
     * destroy, while a collapsed sheet forces 200.
     */
    private int brightness;
    /**
     * Filled by showPayCode or by an EventBus ScanPayCodeBean. The QR and bar-code screens only
     * open while it is not blank.
     */
    private String paymentCode;
    private String paymentCodeTips;
    private View emptyView;
    private String cardNo;
    /**
     * Platform long animation time, used for every fade in the sheet callback.
     */
    private int mShortAnimationDuration;

    /**
     * 默认图片宽高比
     */
    private static final float DEFAULT_RATIO = 1.64f;

    /**
     * Runs on the main thread for each posted ScanPayCodeBean while the activity is registered. It
     * only replaces the stored code and tips: the drawn QR and bar images stay as showPayCode last
     * made them, but the next QrCodeActivity or BarCodeActivity opens with the new code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanPayCodeBean bean) {
        if(bean != null){
            paymentCode = bean.getPaymentCode();
            paymentCodeTips = bean.getPaymentCodeTips();
        }
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @NonNull
    @Override
    public MyOnceCardDetailPresenter createPresenter() {
        return new MyOnceCardDetailPresenter(this);
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "我的卡");
        // Brightness is saved first, so every later change has the original value to go back to.
        brightness = SystemBrightUtil.getSystemBrightness(this);
        initView();
        if (getIntent() != null) {
            cardNo = getIntent().getStringExtra("CARD_NO");
        }
        EventBus.getDefault().register(this);
        // Must come after the extra is read, since both requests use cardNo; a missing extra
        // leaves cardNo null and it is passed as is.
        initData();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_once_card_detail;
    }

    private void initView() {
        ShapeUtil.getInstance().setFull(cardFlyt, DimensUtil.dpToPixels(this, 10), R.color.white);
        initBottomSheet();
        initRecycleView();
        // upLlyt starts transparent but VISIBLE, so the collapse fade can animate it from 0 to 1
        // while it already takes its layout space.
        upLlyt.setAlpha(0);
        upLlyt.setVisibility(View.VISIBLE);
        mShortAnimationDuration = getResources().getInteger(
                android.R.integer.config_longAnimTime);
    }

    private void initRecycleView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new MyOnceCardDetailAdapter();
        //item进入动画
        mAdapter.openLoadAnimation();
        // The empty view is attached now but switched off with isUseEmpty(false), so no empty
        // message shows while the first request is pending. The detail callbacks turn it on only
        // when the list comes back empty or the request fails.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_base_empty_view, null);
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.ic_wodfuwu);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无次卡适用服务");
        mAdapter.setEmptyView(emptyView);
        mAdapter.isUseEmpty(false);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.bg_divider_1_dark));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return null for a position outside the data, hence the check; cardId
                // comes from the last detail result.
                MyOnceCardDetailBean.CardCanUseServiceBean bean = (MyOnceCardDetailBean.CardCanUseServiceBean) adapter.getItem(position);
                if (bean != null) {
                    UIHelper.goCardApplyStore(MyOnceCardDetailActivity.this, cardId, bean.getServiceId(), bean.getServiceName());
                }
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setFocusableInTouchMode(false);

    }

    private void initData() {
        // Both requests go out at once with the same card number, and their results arrive
        // independently through the detail and pay-code callbacks.
        getPresenter().getCustomerCardDetail(cardNo);
        getPresenter().getCustomerCardPaymentCode(cardNo);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only a sheet that was collapsed when the user left is restored. Offset 0 shrinks the
        // transparent card and the margin to their collapsed size, the state is reapplied and
        // brightness returns to the collapsed value of 200.
        if (lastState == BottomSheetBehavior.STATE_COLLAPSED&&bottomSheetBehavior!=null) {
            updateLayoutParams(0.0f);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            SystemBrightUtil.setBrightness(this, 200);
        }
    }

    private void initBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        // The fade runs only on a real change of state; a repeated report of the
                        // same state just reapplies brightness and the flag.
                        if (newState != lastState) {
                            showCodeLlyt.setAlpha(0);
                            showCodeLlyt.setVisibility(View.VISIBLE);
                            showCodeLlyt.animate().alpha(1f).setDuration(mShortAnimationDuration);
                            upLlyt.animate().alpha(0f).setDuration(mShortAnimationDuration);
                        }
                        lastState = BottomSheetBehavior.STATE_EXPANDED;
                        // Expanded restores the saved system brightness and turns the presenter's
                        // continue flag off; collapsed does the opposite, with brightness 200 and
                        // the flag on.
                        SystemBrightUtil.setBrightness(MyOnceCardDetailActivity.this, brightness);
                        if (getPresenter() != null) {
                            getPresenter().setContinue(false);
                        }
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        if (newState != lastState) {
                            upLlyt.setAlpha(0);
                            upLlyt.setVisibility(View.VISIBLE);
                            upLlyt.animate().alpha(1f).setDuration(mShortAnimationDuration);
                            showCodeLlyt.animate().alpha(0f).setDuration(mShortAnimationDuration);
                        }
                        lastState = BottomSheetBehavior.STATE_COLLAPSED;
                        SystemBrightUtil.setBrightness(MyOnceCardDetailActivity.this, 200);
                        if (getPresenter() != null) {
                            getPresenter().setContinue(true);
                        }
                        break;
                    // Intermediate states change nothing; only the settled EXPANDED and COLLAPSED
                    // states update lastState.
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

                // Called on every frame of a drag or settle, so the card overlay and the margin
                // follow the sheet continuously.
                updateLayoutParams(slideOffset);

            }
        });

    }

    /**
     * Scales two layout values by slideOffset, which BottomSheetBehavior reports as 0 when
     * collapsed and 1 when expanded.
     */
    private void updateLayoutParams(float slideOffset) {
        if (cardIvTransparent != null) {
            // The full height is the display width minus 12dp, divided by DEFAULT_RATIO and
            // rounded by adding 0.5 before truncating. For example, a width of 1080px with 12dp =
            // 36px gives 1044 / 1.64 = 636.6, plus 0.5 truncates to 637; at slideOffset 0.5 the
            // transparent card is then (int) 318.5 = 318px high.
            int defaultHeight = (int) ((DimensUtil.getDisplayWidth(this) - DimensUtil.dpToPixels(this, 12)) / DEFAULT_RATIO + 0.5f);

            cardIvTransparent.getLayoutParams().height = (int) (defaultHeight * slideOffset);
            cardIvTransparent.requestLayout();
        }
        // The cast needs realSheetRlyt's parent to be a LinearLayout. The top margin goes from 0
        // when collapsed to -4dp in pixels when expanded, pulling the sheet upward by that much.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) realSheetRlyt.getLayoutParams();
        lp.topMargin = (int) (DensityUtil.dip2px(this, -4) * slideOffset);
        realSheetRlyt.setLayoutParams(lp);
    }

    @OnClick({R.id.tv_info, R.id.tv_record, R.id.iv_qr_code, R.id.tv_to_bar_code, R.id.iv_bar_code, R.id.llyt_show_code, R.id.llyt_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_info:
                // A null or blank url shows a toast instead. Both the info and record clicks turn
                // the presenter's continue flag off as the user leaves the code view.
                if (StringUtils.notBank(htmlUrl)) {
                    UIHelper.goUsageInfo(this, htmlUrl);
                } else {
                    showToast("暂无使用说明");
                }
                if (getPresenter() != null) {
                    getPresenter().setContinue(false);
                }
                break;
            case R.id.tv_record:
                Intent intent = new Intent(this, UsageRecordActivity.class);
                intent.putExtra("CARD_NO", cardNo);
                startActivity(intent,false);
                if (getPresenter() != null) {
                    getPresenter().setContinue(false);
                }
                break;
            case R.id.iv_qr_code:
                // Both the code check and the shared fast-click guard must pass; with no code
                // loaded yet, the tap does nothing.
                if (StringUtils.notBank(paymentCode) && !fastClickAvoider.isFastClick()) {
                    Intent it = new Intent(this, QrCodeActivity.class);
                    it.putExtra("code", paymentCode);
                    startActivity(it);
                }
                break;

            case R.id.tv_to_bar_code:
                toBarCodeActivity();
                break;
            case R.id.iv_bar_code:
                toBarCodeActivity();
                break;
            case R.id.llyt_up:
                // upLlyt only fades in when the sheet collapses, so tapping it brings the sheet
                // back to expanded.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            case R.id.llyt_show_code:
                if (!fastClickAvoider.isFastClick()) {
                    // Alpha is exactly 0 only after the fade-out has finished, that is, while
                    // collapsed. When the sheet is expanded, or while a fade is still running, the
                    // click collapses the sheet.
                    if (showCodeLlyt.getAlpha() == 0){
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }else{
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }
                break;
        }
    }

    private void toBarCodeActivity() {
        // Sends the tips and isOnceCard true along with the code, behind the same two guards as
        // the QR click.
        if (StringUtils.notBank(paymentCode) && !fastClickAvoider.isFastClick()) {
            Intent intent = new Intent(this, BarCodeActivity.class);
            intent.putExtra("code", paymentCode);
            intent.putExtra("isOnceCard", true);
            intent.putExtra("paymentCodeTips", paymentCodeTips);
            startActivity(intent,false);
        }
    }


    @Override
    public void getCustomerCardDetailSuccess(MyOnceCardDetailBean bean) {

        // A null bean clears the list and shows the empty view, while the title, image and date
        // keep what they already showed.
        if (bean != null) {
            htmlUrl = bean.getHtmlUrl();
            cardId = bean.getCardId();
            WelreVioImageLoader.getInstance().loadImage(bean.getPicUrl(), R.drawable.ic_default_pro_bg, cardIv);
            titleTv.setText(bean.getTitle());
            if (StringUtils.notBank(bean.getValidDate())) {
                validDateTv.setVisibility(View.VISIBLE);
                // A value that already contains "有效" is shown as sent; any other value gets the
                // "有效期至：" prefix.
                if (bean.getValidDate().contains("有效")) {
                    validDateTv.setText(bean.getValidDate());
                } else {
                    validDateTv.setText("有效期至：" + bean.getValidDate());
                }
            } else {
                validDateTv.setVisibility(View.GONE);
            }
            // A non-empty list replaces the rows and keeps the empty view off. An empty or null
            // list only turns the empty view on and leaves the adapter's current data in place.
            if (!ListUtils.isEmpty(bean.getCardCanUseServiceList()) && mAdapter != null) {
                mAdapter.setNewData(bean.getCardCanUseServiceList());
                mAdapter.isUseEmpty(false);
            } else {
                if (mAdapter != null) {
                    mAdapter.isUseEmpty(true);
                }
            }
        } else {
            if (mAdapter != null) {
                mAdapter.isUseEmpty(true);
                mAdapter.setNewData(new ArrayList());
            }
        }
    }

    @Override
    public void getCustomerCardDetailFail(String msg) {
        // msg is not used: a failure clears the list and shows the empty view.
        if (mAdapter != null) {
            mAdapter.setNewData(new ArrayList());
            mAdapter.isUseEmpty(true);
        }
    }

    @Override
    public void getCustomerCardPaymentCodeFail(String msg) {
        //暂时无业务
    }

    @Override
    public void showPayCode(ScanPayCodeBean bean, boolean isRefresh) {
        // Sets the generator's QR size to 124dp by 124dp and draws the QR and bar codes from the
        // same string. Only a first load (isRefresh false) asks the presenter for payment info; a
        // refresh just redraws.
        if (bean != null) {
            paymentCode = bean.getPaymentCode();
            CreateZxingImage codeUtil = new CreateZxingImage();
            codeUtil.setQR_LENGTH(DensityUtil.dip2px(this, 124), DensityUtil.dip2px(this, 124));
            codeUtil.createQRImageWithHint(paymentCode, qrCodeIv);
            codeUtil.createBarCode(paymentCode, barCodeIv);
            paymentCodeTips = bean.getPaymentCodeTips();
            if (!isRefresh){
                getPresenter().getCustomerCardPaymentInfo(bean.getPaymentCode());
            }
        }
    }

    @Override
    public void paySuccess(MyOnceCardPay bean) {
        //跳转到核销结果页
        Intent intent = new Intent(this, VerifyResultActivity.class);
        // bean is not read; a success only opens VerifyResultActivity.
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turning the flag off and unregistering means neither the presenter loop flag nor onEvent
        // stays active after destroy, and brightness returns to the value saved in onCreateMvp.
        if (getPresenter() != null) {
            getPresenter().setContinue(false);
        }
        EventBus.getDefault().unregister(this);
        SystemBrightUtil.setBrightness(this, brightness);
    }
}
