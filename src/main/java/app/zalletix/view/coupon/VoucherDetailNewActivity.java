/*
 * Shows one coupon's details in colours and texts picked by the coupon type from the starting
 * intent, and lets the user show its code, open the goods or stores it applies to, view share
 * claims and share it. onCreateMvp reads the intent extras, colours the views, wires throttled
 * click handlers and builds the share-limit dialog, then asks the presenter for the detail with
 * the customer coordinates held by App.getContext(). The presenter answers through
 * getCouponDetailSuccess or getCouponDetailFail. Success copies detail values into fields that the
 * click handlers and shareToFriends read later, so clicks before that answer see default values.
 * Showing the code dialog raises screen brightness and restores the saved level on dismiss or
 * destroy.
 */
package app.zalletix.view.coupon;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.StoreBean;
import app.zalletix.model.javabean.coupon.CouponDetailBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.utils.share.ShareUtil;
import app.zalletix.view.product.productList.TicketToGoodsListActivity;
import app.zalletix.view.productDetail.ProDetailActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.SpanUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.ZXingScanner.CreateZxingImage;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.system.SystemBrightUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.widget.BaseDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.engine.QRCodeExtra;
import welrevio.umengcenter.share.view.SingleTipsShareDialog;

import rx.functions.Action1;

/**
 * 券详情
 */

public class VoucherDetailNewActivity extends LdyBaseMvpActivity<VoucherDetailNewContract.View, VoucherDetailNewPresenter> implements VoucherDetailNewContract.View {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.limit_range_label)
    TextView limitRangeLabel;
    @Bind(R.id.limit_range_rl)
    RelativeLayout limitRangeRl;
    @Bind(R.id.share_to_friends_rl)
    RelativeLayout shareToFriendsRl;
    @Bind(R.id.voucher_detail_root_ll)
    LinearLayout voucherDetailRootLl;
    @Bind(R.id.voucher_explain)
    TextView mVoucherExplain;
    @Bind(R.id.coupon_value)
    TextView mCouponValueTv;
    @Bind(R.id.head_image_iv)
    ImageView mHeadImageIv;
    @Bind(R.id.qr_code_iv)
    ImageView mQrCodeIv;
    @Bind(R.id.useCouponTerminalTips)
    TextView mUseCouponTerminalTipsTv;
    @Bind(R.id.coupon_code)
    TextView mCouponCodeTv;
    @Bind(R.id.limit_time)
    TextView mLimitTimeTv;
    @Bind(R.id.coupon_from)
    TextView mCouponFromTv;
    @Bind(R.id.limit_range)
    TextView mLimitRangeTv;
    @Bind(R.id.distance_tv)
    TextView mDistanceTv;
    @Bind(R.id.ramark_tv)
    TextView mRemarkTv;
    @Bind(R.id.ramark_label)
    TextView mRemarkLabelTv;
    @Bind(R.id.receive_info_rl)
    RelativeLayout mReceiveInfoRl;
    @Bind(R.id.receive_info)
    TextView mReceiveInfoTv;
    @Bind(R.id.limit_range_right_arrow_iv)
    ImageView mLimitRangeRightArrow;
    @Bind(R.id.receive_info_right_arrow)
    ImageView mReceiveInfoRightArrow;
    @Bind(R.id.voucher_detail_btn_ll)
    LinearLayout mCouponDetailBtnLl;
    @Bind(R.id.can_use_deposit_tips_tv)
    TextView mCanUserDepositTipsTv;
    @Bind(R.id.coupon_limit_tips_tv)
    TextView mCouponLimitTipsTv;
    @Bind(R.id.limit_store_rl)
    RelativeLayout limitStoreRl;


    /**
     * Created on the first code-dialog request and reused afterwards; onDestroy dismisses it if it
     * is still showing.
     */
    private AlertDialog dialogCode;
    /**
     * These two point into the share-limit dialog and are assigned inside its initView override,
     * so dialogShow relies on that dialog having been built.
     */
    private TextView dialogOkButton;
    private TextView dialogContentView;
    private BaseDialog dialog;

    /**
     * couponId and shareAddValue come from the loaded detail. couponCode keeps the value from the
     * intent, because setCouponDetailData reads the server code into a local variable of the same
     * name.
     */
    private String couponId, shareAddValue, couponCode;
    private String recordId;
    /**
     * Read from the intent with a default of 1 and never replaced by the detail, so it picks the
     * colours, texts and click targets throughout.
     */
    private int couponType;
    private CouponDetailBean mCouponDetailBean;
    /**
     * Zero on both axes means no location; initData overwrites these before the request, and
     * setCouponDetailData shows the store count instead of a distance when both are still 0.
     */
    private double longitude = 0.000000;
    private double latitude = 0.000000;
    /**
     * Starts from the intent with a default of 2 and is replaced by the detail's value once it
     * loads. Any value other than 1 makes the code image and store row visible and lets the code
     * dialog open.
     */
    private int useCouponTerminal;
    /**
     * Holds the system brightness read just before the code dialog raises it, so the dialog can
     * restore it later.
     */
    private int brightness = 0;

    /**
     * Kept as text: shareToFriends compares the two as strings, while the claim-list click and the
     * claim arrow parse the first one as an int.
     */
    private String alreadyIncrementCoupon;
    private String totalIncrementCoupon;
    private String subTitle;
    private String couponValue;
    private String mCouponTitle;
    private int isApplicableItem;
    /**
     * Set from the intent; when true it blocks the range and store clicks and keeps the range
     * arrow hidden.
     */
    private boolean isHistoryCoupon;
    private List<CouponDetailBean.ApplicableCategory> applicableCategoryList;
    private String localItemId;


    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, false);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_voucher_detail_new;
    }

    /**
     * Order matters here. initView reads couponType before initVoucherView colours by it, and it
     * builds the share-limit dialog that dialogShow needs. initData runs last, so the request
     * starts once the views and handlers are ready.
     */
    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "券详情");
        initView();
        initData();
    }

    /**
     * Missing extras fall back to couponType 1, useCouponTerminal 2 and isHistoryCoupon false;
     * recordId and couponCode stay null.
     */
    private void initView() {
        Intent intent = getIntent();
        couponType = intent.getIntExtra("CouponType", 1);//券类型
        recordId = intent.getStringExtra("recordId");//券详情id
        useCouponTerminal = intent.getIntExtra("useCouponTerminal", 2);
        couponCode = intent.getStringExtra("couponCode");//券码
        isHistoryCoupon = intent.getBooleanExtra("isHistoryCoupon", false);
        initVoucherView();
        bindEvent();
        initShareFullDialog();
    }

    /**
     * Builds the dialog shown when the share limit is reached. Touching outside it does not close
     * it; only its know button does.
     */
    private void initShareFullDialog() {
        // The anonymous subclass is also the dialog's click listener. Only the dialog_know_btn id
        // is handled, and it dismisses this same dialog.
        dialog = new BaseDialog(this, R.layout.dialog_voucher_value, R.style.dialog_common) {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_know_btn:
                        VoucherDetailNewActivity.this.dialog.dismiss();
                        break;
                }
            }

            @Override
            public void initView() {
                super.initView();
                dialogContentView = (TextView) findViewById(R.id.dialog_content_tv);
                dialogOkButton = (TextView) findViewById(R.id.dialog_know_btn);
                dialogOkButton.setOnClickListener(this);
            }
        };
        dialog.setCanceledOnTouchOutside(false);
        dialog.init();
    }

    /**
     * Every handler uses throttleFirst of one second: the first click passes and further clicks
     * within that second are dropped, so a quick double tap opens only one screen or dialog.
     */
    private void bindEvent() {
        RxView.clicks(mCouponDetailBtnLl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // When useCouponTerminal is 1 the button does nothing. Otherwise the
                        // dialog encodes couponCode from the intent.
                        if (useCouponTerminal != 1) {
                            ShowQrAndBarCodeDialog(couponCode);
                        }
                    }
                });
        RxView.clicks(shareToFriendsRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        shareToFriends();
                    }
                });

        //适用范围
        RxView.clicks(limitRangeRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The target is chosen in order. Type 4 opens the product detail with
                        // localItemId. Otherwise an isApplicableItem of 1 opens the goods list for
                        // this record. Otherwise a non-empty category list opens the same list
                        // with those categories. In any other case nothing happens. Before the
                        // detail loads, isApplicableItem is 0 and the list is null, so only type 4
                        // navigates.
                        if (!isHistoryCoupon) {
                            Intent intent = new Intent();
                            if(couponType == 4){
                                intent.putExtra("itemId", localItemId);
                                intent.setClass(VoucherDetailNewActivity.this, ProDetailActivity.class);
                                startActivity(intent);
                            }else if (isApplicableItem == 1) {
                                switch (couponType) {
                                    case 1:
                                        // The second title joins value, 元 and coupon name; for
                                        // example, value "10" and name "N" give "10元N".
                                        intent.putExtra("secondTitle", couponValue + "元" + mCouponDetailBean.getCouponName());
                                        break;
                                    case 3:
                                        // Type 3 strips 可用 from the subtitle: subtitle "满100可用",
                                        // value "10" and name "N" give "满100减10元N".
                                        intent.putExtra("secondTitle", subTitle.replace("可用", "") + "减" + couponValue + "元" + mCouponDetailBean.getCouponName());
                                        break;
                                    case 4:
                                        intent.putExtra("secondTitle", couponValue + "元" + mCouponDetailBean.getCouponName());
                                        break;
                                    case 5:
                                        // Type 5 keeps the subtitle text before the first
                                        // full-width opening parenthesis: subtitle "A（B）", value
                                        // "5" and name "N" give "A5元N".
                                        intent.putExtra("secondTitle", subTitle.split("（")[0] + couponValue + "元" + mCouponDetailBean.getCouponName());
                                        break;
                                    default:
                                        break;
                                }
                                intent.putExtra("recordId", recordId);
                                // This branch sends isApplicableItem and the next one sends
                                // applicableCategoryList instead; both add the ticketDetail marker
                                // extra.
                                intent.putExtra("isApplicableItem", isApplicableItem);
                                intent.putExtra("useCouponTerminal", useCouponTerminal);
                                intent.putExtra("ticketDetail", "ticketDetail");
                                intent.setClass(VoucherDetailNewActivity.this, TicketToGoodsListActivity.class);
                                startActivity(intent);
                            } else if (applicableCategoryList != null && applicableCategoryList.size() > 0) {
                                switch (couponType) {
                                    case 1:
                                        intent.putExtra("secondTitle", couponValue + "元" + mCouponDetailBean.getCouponName());
                                        break;
                                    case 3:
                                        intent.putExtra("secondTitle", subTitle.replace("可用", "") + "减" + couponValue + "元" + mCouponDetailBean.getCouponName());
                                        break;
                                    case 4:
                                        intent.putExtra("secondTitle", couponValue + "元" + mCouponDetailBean.getCouponName());
                                        break;
                                    case 5:
                                        intent.putExtra("secondTitle", subTitle.split("（")[0] + couponValue + "元" + mCouponDetailBean.getCouponName());
                                        break;
                                    default:
                                        break;
                                }
                                intent.putExtra("recordId", recordId);
                                // The list goes into the intent as Serializable, so the list and
                                // its elements must be serializable at run time for the intent to
                                // carry it.
                                intent.putExtra("applicableCategoryList", (Serializable) applicableCategoryList);
                                intent.putExtra("useCouponTerminal", useCouponTerminal);
                                intent.putExtra("ticketDetail", "ticketDetail");
                                intent.setClass(VoucherDetailNewActivity.this, TicketToGoodsListActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                });
        //领取详情
        RxView.clicks(mReceiveInfoRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Opens the claim list only when at least one friend has claimed. recordId
                        // is passed as an int under the key couponId.
                        if (BaseParser.parseInt(alreadyIncrementCoupon) > 0) {
                            Intent intent = new Intent();
                            intent.putExtra("couponId", BaseParser.parseInt(recordId));
                            intent.setClass(VoucherDetailNewActivity.this, FuVoucherReceiveDetailActivity.class);
                            startActivity(intent, false);
                        }
                    }
                });
        //可使用门店
        RxView.clicks(limitStoreRl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // This click passes couponId from the detail, which stays null until the
                        // detail has loaded.
                        if (!isHistoryCoupon) {
                            Intent intent = new Intent();
                            intent.putExtra("couponId", couponId);
                            intent.setClass(VoucherDetailNewActivity.this, VoucherApplyStoreActivity.class);
                            startActivity(intent, false);
                        }
                    }
                });

    }

    /**
     * Copies the customer coordinates before the request, so the distance check in
     * setCouponDetailData uses the same values that were sent. recordId is parsed to an int, and
     * longitude is passed before latitude.
     */
    private void initData() {
        latitude = App.getContext().customerLat;
        longitude = App.getContext().customerLng;
        showRequestLoading();
        getPresenter().getCouponDetail(BaseParser.parseInt(recordId), longitude, latitude);
    }

    @Override
    public void getCouponDetailSuccess(CouponDetailBean result) {
        dismissRequestLoading();
        if (result != null) {
            setCouponDetailData(result);
        }
    }

    @Override
    public void getCouponDetailFail() {
        dismissRequestLoading();
    }

    /**
     * Stores the detail values that later clicks and sharing read, then fills each view. Views
     * whose values are empty keep what the layout or initVoucherView gave them.
     */
    private void setCouponDetailData(final CouponDetailBean result) {
        mCouponDetailBean = result;
        String useCouponTerminalTips = result.getUseCouponTerminalTips();//使用限制
        useCouponTerminal = result.getUseCouponTerminal();//使用终端
        couponId = result.getCouponId();//券id
        // This local shadows the couponCode field, so the code shown in mCouponCodeTv can differ
        // from the one the code dialog encodes.
        String couponCode = result.getCouponCode();//券码
        couponValue = result.getCouponValue();//券金额
        String startTime = result.getStartTime();//开始时间
        String endTime = result.getEndTime();//失效日期
        String couponFrom = result.getCouponFrom();//券来源
        int totalStoreNum = result.getTotalStoreNum();//支持门店数
        StoreBean[] storeList = result.getStoreList();//门店列表
        String couponMemo = result.getCouponMemo();//券备注，有为显示无为不显示
        alreadyIncrementCoupon = result.getAlreadyIncrementCoupon();//被分享已领取次数
        totalIncrementCoupon = result.getTotalIncrementCoupon();//优惠券被分享可领取总次数
        shareAddValue = result.getShareAddValue();//每次增值金额
        String backPic = result.getBackPic();
        subTitle = result.getSubTitle();
        mCouponTitle = result.getTitle();
        applicableCategoryList = result.getApplicableCategoryList();
        isApplicableItem = BaseParser.parseInt(result.getIsApplicableItem());
        localItemId = result.getLocalItemId();

        //isCanUseDeposit为0时显示押金提示
        String isCanUseDeposit = result.getIsCanUseDeposit();
        //优惠券限制条件
        String couponLimitTips = result.getCouponLimitTips();
        String canUseDepositTips = result.getCanUseDepositTips();
        //使用方式限制
        if (!StringUtils.isEmpty(useCouponTerminalTips)) {
            mUseCouponTerminalTipsTv.setText(useCouponTerminalTips);
        }
        //券码
        if (!StringUtils.isEmpty(couponCode)) {
            mCouponCodeTv.setText(couponCode);
        }

        // Only values other than 1 turn these views on; for 1 they keep their layout visibility.
        if (useCouponTerminal != 1) {
            mQrCodeIv.setVisibility(View.VISIBLE);
            limitStoreRl.setVisibility(View.VISIBLE);
        }
        // Both times must be present: start "S" and end "E" show "S-E", and if either is missing
        // the text is 永久.
        if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
            mLimitTimeTv.setText(startTime + "-" + endTime);
        } else {
            mLimitTimeTv.setText("永久");
        }
        if (!StringUtils.isEmpty(couponFrom)){
            mCouponFromTv.setText(couponFrom);
        }

        mLimitRangeTv.setText(mCouponTitle);
        // Exact 0.0 on both axes is the default for an unset location. In that case, or with no
        // store listed, the store count is shown instead of the first store's distance.
        if ((latitude == 0.0 && longitude == 0.0) || storeList == null || storeList.length == 0) {
            mDistanceTv.setText(totalStoreNum + "家");
        } else {
            // Only the first store's distance is read; its text is parsed to a double, formatted
            // by getDistanceText and wrapped in 最近门店距离您…以内.
            mDistanceTv.setText("最近门店距离您" + StringUtils.getDistanceText("", BaseParser.parseDouble(storeList[0].getDistance())) + "以内");
        }
        if (!StringUtils.isEmpty(couponMemo)) {
            mRemarkTv.setText(couponMemo);
            mRemarkLabelTv.setVisibility(View.VISIBLE);
            mRemarkTv.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(backPic)) {
            WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter.getHandledUrl(this, backPic, 55), R.drawable.list_loading_goods2, mHeadImageIv);
        }
        // Only an isCanUseDeposit of exactly "0" shows the deposit tip; any other value, including
        // empty or null, hides it. The tip text is replaced only when the detail supplies one.
        if (!StringUtils.isEmpty(isCanUseDeposit) && "0".equals(isCanUseDeposit)) {
            mCanUserDepositTipsTv.setVisibility(View.VISIBLE);
        } else {
            mCanUserDepositTipsTv.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(canUseDepositTips)) {
            mCanUserDepositTipsTv.setText(canUseDepositTips);
        }
        if (!StringUtils.isEmpty(couponLimitTips)) {
            mCouponLimitTipsTv.setText(couponLimitTips);
            mCouponLimitTipsTv.setVisibility(View.VISIBLE);
        } else {
            mCouponLimitTipsTv.setVisibility(View.GONE);
        }

        // Types 1, 3 and 4 share the two-line explanation. Type 5 adds the share rules and shows
        // the claim row. Any other type leaves the value and explanation texts untouched.
        switch (couponType) {
            case 1://代金券
                mHeadImageIv.setImageResource(R.drawable.ic_voucher_detail_dai_and_fu_icon);
                // For example, value "10" shows "10元".
                mCouponValueTv.setText(couponValue + "元");
                mVoucherExplain.setText(new SpanUtils()
                        .appendLine("1." + useCouponTerminalTips + "，购买商品时，本券可抵购券面显示的现金价值。")
                        .append("2.本券不得兑换现金不设找零。")
                        .create());
                break;
            case 3:
                mHeadImageIv.setImageResource(R.drawable.ic_voucher_detail_you_icon);
                // Subtitle "满100可用" with value "10" shows "满100减10元".
                mCouponValueTv.setText(subTitle.replace("可用", "") + "减" + couponValue + "元");
                mVoucherExplain.setText(new SpanUtils()
                        .appendLine("1." + useCouponTerminalTips + "，购买商品时，本券可抵购券面显示的现金价值。")
                        .append("2.本券不得兑换现金不设找零。")
                        .create());

                break;
            case 5://福利券
                mHeadImageIv.setImageResource(R.drawable.ic_voucher_detail_dai_and_fu_icon);
                mReceiveInfoRl.setVisibility(View.VISIBLE);
                // Type 5 shows the subtitle itself followed by 元, not couponValue.
                mCouponValueTv.setText(subTitle + "元");
                mVoucherExplain.setText(new SpanUtils()
                        .appendLine("1." + useCouponTerminalTips + "，购买商品时，本券可抵购券面显示的现金价值。")
                        .appendLine("2.福利券分享在用户获得福利券时即可参与，福利券分享给好友成功领取后，可获得一定金额的增值。")
                        .appendLine("3.每张福利券均有最多领取次数的限制，及最多增值金额的限制。")
                        .append("4.本券不得兑换现金不设找零。")
                        .create());
                // Example: already "2", total "5" and shareAddValue "3.5" give 已有2/5人领取福利，每次增值3元,
                // because the int cast drops the fraction.
                String tipsHtml = "已有" + alreadyIncrementCoupon + "/" + totalIncrementCoupon + "人领取福利，每次增值" + ((int) BaseParser.parseDouble(shareAddValue)) + "元";
                mReceiveInfoTv.setText(Html.fromHtml(tipsHtml));
                if (!StringUtils.isEmpty(alreadyIncrementCoupon) && BaseParser.parseInt(alreadyIncrementCoupon) > 0) {
                    mReceiveInfoRightArrow.setVisibility(View.VISIBLE);
                } else {
                    mReceiveInfoRightArrow.setVisibility(View.GONE);
                }
                break;
            case 4://兑换券
                limitRangeLabel.setText("兑换商品：");
                mVoucherExplain.setText(new SpanUtils()
                        .appendLine("1." + useCouponTerminalTips + "，购买商品时，本券可抵购券面显示的现金价值。")
                        .append("2.本券不得兑换现金不设找零。")
                        .create());
                break;
            default:
                break;
        }
        // Shows the arrow when the detail has an applicable-item flag of 1, a non-blank item id or
        // a non-empty category list, unless this is a history coupon. Nothing here hides the
        // arrow, so otherwise it keeps its layout visibility.
        if (isApplicableItem == 1 || !StringUtils.isBlank(localItemId) || !ListUtils.isEmpty(applicableCategoryList)) {
            if (!isHistoryCoupon) {
                mLimitRangeRightArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 先设置好券的颜色
     */
    public void initVoucherView() {
        // Runs before the detail loads and uses only couponType from the intent. Types 1 and 5
        // colour the toolbar alike, and 5 also shows the share row. Types 3 and 4 also recolour
        // the root and button backgrounds, and type 4 hides the value text. Unknown types keep the
        // layout colours.
        switch (couponType) {
            case 1://代金券
                mToolbar.setBackgroundColor(Color.parseColor("#FF5252"));
                mCanUserDepositTipsTv.setTextColor(getResources().getColor(R.color.main_color));
                mCouponLimitTipsTv.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 3:
                mToolbar.setBackgroundColor(Color.parseColor("#ffac39"));
                voucherDetailRootLl.setBackgroundColor(Color.parseColor("#ffac39"));
                mCouponDetailBtnLl.setBackgroundResource(R.drawable.ic_voucher_detail_dai_02);
                mCanUserDepositTipsTv.setTextColor(Color.parseColor("#ffac39"));
                mCouponLimitTipsTv.setTextColor(Color.parseColor("#ffac39"));
                break;
            case 4://兑换券
                mToolbar.setBackgroundColor(Color.parseColor("#ff8a57"));
                mCouponValueTv.setVisibility(View.GONE);
                voucherDetailRootLl.setBackgroundColor(Color.parseColor("#ff8a57"));
                mCouponDetailBtnLl.setBackgroundResource(R.drawable.ic_voucher_detail_dai_03);
                mCanUserDepositTipsTv.setTextColor(Color.parseColor("#ff8a57"));
                mCouponLimitTipsTv.setTextColor(Color.parseColor("#ff8a57"));

                break;
            case 5://福利券
                mToolbar.setBackgroundColor(Color.parseColor("#FF5252"));
                shareToFriendsRl.setVisibility(View.VISIBLE);
                mCanUserDepositTipsTv.setTextColor(getResources().getColor(R.color.main_color));
                mCouponLimitTipsTv.setTextColor(getResources().getColor(R.color.main_color));
                break;
            default:
                break;
        }
    }


    /**
     * Reuses one AlertDialog and sets its content view again on each call, then draws the same
     * code both as a QR image and as a bar code.
     */
    protected void ShowQrAndBarCodeDialog(String couponCode) {
        if (dialogCode == null)
            dialogCode = new AlertDialog.Builder(this).create();
        // The window content is set after show(), because showing an AlertDialog installs its own
        // content; a view set earlier would be replaced.
        dialogCode.show();
        dialogCode.getWindow().setContentView(R.layout.dialog_voucher_code);

        ImageView qrImage = (ImageView) dialogCode.getWindow().findViewById(R.id.iv_dialog_code_image);
        ImageView barImage = (ImageView) dialogCode.getWindow().findViewById(R.id.iv_dialog_code2_image);

        barImage.setVisibility(View.VISIBLE);
        CreateZxingImage codeUtil = new CreateZxingImage();
        codeUtil.createQRImageWithHint(couponCode, qrImage);
        codeUtil.createBarCode(couponCode, barImage);

        TextView exchangeCode = (TextView) dialogCode.getWindow().findViewById(R.id.tv_dialog_exchange_code);
        exchangeCode.setPadding(0, 20, 0, 0);
        exchangeCode.setText("券号：" + couponCode);
        TextView dialogTag = (TextView) dialogCode.getWindow().findViewById(R.id.tv_dialog_tag);
        dialogTag.setText("线下消费时，请向店员出示该二维码");

        ImageView closeImage = (ImageView) dialogCode.getWindow().findViewById(R.id.iv_dialog_close);
        //保存系统原始亮度
        brightness = SystemBrightUtil.getSystemBrightness(this);
        //调高亮度
        SystemBrightUtil.setBrightness(this, 200);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCode.dismiss();
            }
        });
        // Setting the listener again on each call replaces the earlier one, so each showing
        // restores the brightness saved during that call.
        dialogCode.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //恢复系统原始亮度
                SystemBrightUtil.setBrightness(VoucherDetailNewActivity.this, brightness);
            }
        });
    }

    //分享好友
    private void shareToFriends() {
        // TextUtils.equals compares the texts and treats two nulls as equal. For example, "5" and
        // "5" reach the limit dialog, and so do two nulls before the detail loads.
        if (TextUtils.equals(alreadyIncrementCoupon, totalIncrementCoupon)) {
            dialogShow(0, "该券分享领取次数已达上限，不能分享了哦~");
        } else {
            String imageurl = Constants.getDefaultImageUrl();
            MobclickAgent.onEvent(this, "memberSendWearfareEvent");
            // When cust is null, Constants.getCustomer() is called before the business name is
            // read from cust.
            if (Constants.cust == null)
                Constants.getCustomer();
            String title = "快来领取" + Constants.cust.getBusinessName() + "的优惠券吧!";
            // The share link carries recordId as couponDetailId and is then passed through
            // withCustomerShareCommonParams.
            String targeturl = Constants.getLdyH5Url() + "/coupon/vacToGet?couponDetailId=" + recordId;
            String summary = "领取" + Constants.cust.getBusinessName() + "的优惠券，" + getUseTextByType(useCouponTerminal) + "时直接抵用，赶紧来领取~";

            ShareBean shareData = new ShareBean();
            shareData.setTitle(title);
            shareData.setContent(summary);
            shareData.setImageDesc(imageurl);
            shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));

            QRCodeExtra qrCodeExtra = new QRCodeExtra();
            qrCodeExtra.setQrName("扫码免费领取优惠券");
            shareData.setExtra(qrCodeExtra);
            // The tip shows the per-claim increase in red, truncated to an int: a shareAddValue of
            // "3.5" shows 3元.
            String tipsHtml = "<font color='#343434'>" + "每个好友成功领取后,该券都将获得" + "</font>" + "<font color='#FF0000'>" + ((int) BaseParser.parseDouble(shareAddValue)) + "元" + "</font>" + "<font color='#343434'>" + "增值" + "</font>";
            Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);
            SingleTipsShareDialog singleTipsShareDialog = new SingleTipsShareDialog(this);
            singleTipsShareDialog.setTip(Html.fromHtml(tipsHtml));
            ShareUtil.share(this, shareData, platforms, singleTipsShareDialog, null);
        }
    }

    @Override
    @NonNull
    public VoucherDetailNewPresenter createPresenter() {
        return new VoucherDetailNewPresenter(this);
    }

    /**
     * Maps the terminal value to a phrase for the share summary: 0 means offline store, 1 online
     * shopping and 2 both. Any other value gives an empty string, so the summary reads
     * …优惠券，时直接抵用….
     */
    private String getUseTextByType(int type) {
        return type == 0 ? "线下门店消费"
                : type == 1 ? "在线购物"
                : type == 2 ? "在线购物或线下消费"
                : "";
    }

    @Override
    protected void onDestroy() {
        // Restores brightness directly, because the activity is going away. The dismiss call also
        // fires the listener, which sets the same saved level again.
        if (dialogCode != null && dialogCode.isShowing()) {
            //恢复系统原始亮度
            SystemBrightUtil.setBrightness(this, brightness);
            dialogCode.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Sets the message in the share-limit dialog and shows it; dialogContentView comes from that
     * dialog's initView.
     */
    private void dialogShow(int showWay, String content) {
        dialogContentView.setText(content);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "券详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "券详情");
    }
}
