/*
 * Shows one points-exchange item and drives its redemption. On creation it reads the
 * IntegralExchangeBean from the intent, asks the presenter for the coupon's detail, and wires
 * throttled click handlers. The presenter replies through showIntegralExcnangeDetailData. That
 * method fills the views, keeps the CouponDetailBean in mBean and, when a local item id exists,
 * fetches SKU info into mProskuInfoBean. The exchange button branches on coupon type and exchange
 * method: a confirm dialog that submits the exchange, a SKU dialog or the exchange page for
 * delivered goods, or a bottom sheet offering both. A successful submit returns through
 * showExchangeResultData, which posts refresh events and shows the result dialog.
 */
package app.zalletix.view.integral;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.event.IntegralParadiseEvent;
import app.zalletix.model.event.MeFragmentEvent;
import app.zalletix.model.javabean.coupon.CouponDetailBean;
import app.zalletix.model.javabean.integral.IntegralExchangeBean;
import app.zalletix.model.javabean.integral.IntegralExchangeResultBean;
import app.zalletix.model.javabean.productDetail.NextDayAddressBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.presenter.integral.IntegralExchangeProDetailContract;
import app.zalletix.presenter.integral.IntegralExchangeProDetailPresenter;
import app.zalletix.presenter.productDetail.ProSkuContract;
import app.zalletix.presenter.productDetail.ProSkuPresenter;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.found.ApplyStoreActivity;
import app.zalletix.view.product.productList.TicketToGoodsListActivity;
import app.zalletix.view.productDetail.NewProdetailSkuDialog;
import app.zalletix.view.productDetail.ProDetailActivity;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.dialog.DefaultDialog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import rx.functions.Action1;

/**
 * Implements the contract's view callbacks, through which the presenter delivers the coupon detail
 * and the exchange result.
 */
public class IntegralExchangeProDetailActivity extends LdyBaseMvpActivity<IntegralExchangeProDetailContract.View, IntegralExchangeProDetailPresenter> implements IntegralExchangeProDetailContract.View {
    /**
     * Intent key for the IntegralExchangeBean. Callers must supply it, because onCreateMvp reads
     * its coupon id immediately without a null check.
     */
    public static final String EXTRA_INTEGRAL_EXCHANGE = "EXTRA_INTEGRAL_EXCHANGE";
    @Bind(R.id.pic_iv)
    ImageView mPicIv;
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.remain_num_tv)
    TextView mRemainNumTv;
    @Bind(R.id.exchange_integral_num_tv)
    TextView mExchangeIntegralNumTv;
    @Bind(R.id.use_limit_time_tv)
    TextView mUseLimitTimeTv;
    @Bind(R.id.use_rang_tv)
    TextView mUseRangTv;
    @Bind(R.id.use_limit_rang_tv)
    TextView mUseLimitRangTv;
    @Bind(R.id.exchange_tv)
    TextView mExchangeTv;
    @Bind(R.id.use_condition_tv)
    TextView mUseConditionTv;
    @Bind(R.id.delivery_condition_ll)
    LinearLayout mDeliveryConditionLl;
    @Bind(R.id.use_limit_rang_ll)
    LinearLayout mUseLimitRangLl;
    @Bind(R.id.delivery_condition_tv)
    TextView mDeliveryConditionTv;
    @Bind(R.id.use_condition_ll)
    LinearLayout mUseConditionLl;
    @Bind(R.id.apply_shop_tv)
    TextView mApplyShopTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Holds the coupon detail from the presenter and is null until it arrives. The click handlers
     * return early while it is null.
     */
    private CouponDetailBean mBean;
    /**
     * Comes from the intent. It supplies the coupon id, record id, exchange method, points cost,
     * title and picture.
     */
    private IntegralExchangeBean mIntegralExchangeBean;
    private String mCouponId;
    /**
     * Created on the first SKU exchange and reused on later ones.
     */
    private NewProdetailSkuDialog skuDialog;
    /**
     * Filled asynchronously by getSkuInfo. exchangeProduct treats null the same as no stock.
     */
    private ProSkuInfoBean mProskuInfoBean;
    private ProSkuPresenter proSkuPresenter;
    /**
     * Read from the local database for the item. It stays null when no row matches, and is then
     * passed to the SKU dialog as an empty string.
     */
    private String regionCode;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_integral_exchange_pro_detail;
    }

    /**
     * Order matters here. The bean must be read before queryData because the coupon id comes from
     * it. proSkuPresenter must exist before the detail reply arrives, since that reply calls
     * getSkuInfo.
     */
    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "积分兑换详情");
        proSkuPresenter = new ProSkuPresenter(this);
        mIntegralExchangeBean = (IntegralExchangeBean) getIntent().getSerializableExtra(EXTRA_INTEGRAL_EXCHANGE);
        mCouponId = mIntegralExchangeBean.getCouponId();
        queryData();
        bindEvent();
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @NonNull
    @Override
    public IntegralExchangeProDetailPresenter createPresenter() {
        return new IntegralExchangeProDetailPresenter(this);
    }

    protected void queryData() {
        // The customer id is concatenated with an empty string to turn it into the text parameter
        // the presenter expects.
        getPresenter().getCouponInfo(Constants.getCustomerId() + "", mCouponId);
    }

    private void bindEvent() {
        // Every handler uses throttleFirst of one second. After the first tap, further taps within
        // that second are dropped, so screens and dialogs do not open twice.
        RxView.clicks(mApplyShopTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent();
                        intent.setClass(IntegralExchangeProDetailActivity.this, ApplyStoreActivity.class);
                        // The coupon id is sent under the key recordId.
                        intent.putExtra("recordId", mCouponId);
                        startActivity(intent, false);
                    }
                });
        RxView.clicks(mUseLimitRangTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        toGoodsList();
                    }
                });
        RxView.clicks(mExchangeTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mBean == null) return;
                        // For type 4, the choice uses the intent bean's exchange method, not the
                        // detail's. 1 goes to the stock/SKU flow, 0 straight to the confirm
                        // dialog, and 2 to the choice sheet. Any other value does nothing. Every
                        // other coupon type gets the confirm dialog.
                        if (mBean.getCouponType() == 4) {
                            if (mIntegralExchangeBean != null) {
                                if (mIntegralExchangeBean.getExchageMethod() == 1) {
                                    exchangeProduct();
                                } else if (mIntegralExchangeBean.getExchageMethod() == 0) {
                                    showRightNowExchangeDialog();
                                } else if (mIntegralExchangeBean.getExchageMethod() == 2) {
                                    showExchangeModelDialog();
                                }
                            }
                        }else {
                            showRightNowExchangeDialog();
                        }
                    }
                });
    }

    /**
     * Only the positive button submits, using the intent bean's record id. The outcome returns
     * through showExchangeResultData.
     */
    private void showRightNowExchangeDialog() {
        DefaultDialog.getInstance().getDialog(this)
                .content("是否确定兑换")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        getPresenter().submitPointExchange(Constants.getCustomerId() + "", mIntegralExchangeBean.getRecordId());
                    }
                })
                .show();
    }

    /**
     * Created once and reused for every later showing of the sheet.
     */
    private BottomSheetDialog dialog = null;

    private void showExchangeModelDialog() {
        if (dialog == null) {
            dialog = new BottomSheetDialog(this);
        }
        // The content layout is set again on each call, so the three listeners below attach to the
        // newly inflated views.
        dialog.setContentView(R.layout.dialog_integral_exchange_mode);
        dialog.show();
        // The window is fetched after show. If it is null, the sheet appears with no option
        // listeners attached.
        Window window = dialog.getWindow();
        if (window != null) {
            window.findViewById(R.id.ll_ExpressDelivery).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each option dismisses the sheet before starting the next flow, so the sheet
                    // does not stay open underneath it.
                    dialog.dismiss();
                    exchangeProduct();
                }
            });
            window.findViewById(R.id.ll_ToShop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    showRightNowExchangeDialog();
                }
            });
            window.findViewById(R.id.ll_CloseExchangeModelDialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Type 4 opens the product detail of the local item. Otherwise the goods list opens when the
     * coupon applies to listed items or has a non-empty category list. If neither holds, nothing
     * happens.
     */
    private void toGoodsList() {
        if (mBean == null) return;
        Intent intent = new Intent();
        if (mBean.getCouponType() == 4) {
            intent.putExtra("itemId", mBean.getLocalItemId());
            intent.setClass(this, ProDetailActivity.class);
            startActivity(intent);
        } else if (mBean.getIsApplicableItem().equals("1")) {
            // secondTitle is built per coupon type, and unlisted types send none. For example,
            // type 1 with value 10 and name N gives "10元N".
            switch (mBean.getCouponType()) {
                case 1:
                    intent.putExtra("secondTitle", mBean.getCouponValue() + "元" + mBean.getCouponName());
                    break;
                case 3:
                    // Removes "可用" from the subtitle and inserts "减" before the value.
                    intent.putExtra("secondTitle", mBean.getSubTitle().replace("可用", "") + "减" + mBean.getCouponValue() + "元" + mBean.getCouponName());
                    break;
                case 4:
                    intent.putExtra("secondTitle", mBean.getCouponValue() + "元" + mBean.getCouponName());
                    break;
                case 5:
                    // Keeps only the subtitle text before its first full-width "（". A subtitle
                    // "满100（线上）" with value 20 and name N gives "满10020元N".
                    intent.putExtra("secondTitle", mBean.getSubTitle().split("（")[0] + mBean.getCouponValue() + "元" + mBean.getCouponName());
            }
            intent.putExtra("recordId", mBean.getRecordId());
            intent.putExtra("isApplicableItem", mBean.getIsApplicableItem());
            intent.putExtra("useCouponTerminal", mBean.getUseCouponTerminal());
            intent.putExtra("ticketDetail", "ticketDetail");
            intent.putExtra("type", 1);
            intent.setClass(this, TicketToGoodsListActivity.class);
            startActivity(intent);
        } else if (!ListUtils.isEmpty(mBean.getApplicableCategoryList())) {
            switch (mBean.getCouponType()) {
                case 1:
                    intent.putExtra("secondTitle", mBean.getCouponValue() + "元" + mBean.getCouponName());
                    break;
                case 3:
                    intent.putExtra("secondTitle", mBean.getSubTitle().replace("可用", "") + "减" + mBean.getCouponValue() + "元" + mBean.getCouponName());
                    break;
                case 4:
                    intent.putExtra("secondTitle", mBean.getCouponValue() + "元" + mBean.getCouponName());
                    break;
                case 5:
                    intent.putExtra("secondTitle", mBean.getSubTitle().split("（")[0] + mBean.getCouponValue() + "元" + mBean.getCouponName());
            }
            intent.putExtra("recordId", mBean.getRecordId());
            intent.putExtra("applicableCategoryList", (Serializable) mBean.getApplicableCategoryList());
            intent.putExtra("useCouponTerminal", mBean.getUseCouponTerminal());
            intent.putExtra("ticketDetail", "ticketDetail");
            intent.putExtra("type", 1);
            intent.setClass(this, TicketToGoodsListActivity.class);
            startActivity(intent);
        }

    }

    private void exchangeProduct() {
        // There are three outcomes. With SKU props and stock above zero, the SKU dialog opens.
        // With stock but no props, the exchange page opens with sku id "0". Otherwise the
        // insufficient-stock toast appears, which also happens while SKU info has not arrived yet.
        if (mBean != null && mBean.getSkuProps() != null && mBean.getSkuProps().size() > 0 && mProskuInfoBean != null && mProskuInfoBean.getStoreCount() > 0) {
            if (skuDialog == null) {
                skuDialog = new NewProdetailSkuDialog(IntegralExchangeProDetailActivity.this);
            }
            if (mProskuInfoBean != null) {
                // Copies the points cost, item id, business type 1 and region onto the shared SKU
                // bean before handing it to the dialog with operation type 1.
                mProskuInfoBean.setExchangePoint(mIntegralExchangeBean.getExchagePointNum());
                mProskuInfoBean.setLocalItemId(mBean.getLocalItemId());
                mProskuInfoBean.setBusinessType(1);
                mProskuInfoBean.setRegionCode(StringUtils.isEmpty(regionCode) ? "" : regionCode);
                skuDialog.setDataAndOperationType(mProskuInfoBean, 1);
            }
            // The listener is replaced on each call. buyNow reads "SkuId" from the selection map
            // and calls toString on it, so it expects that key to be present. addCart is left
            // empty, so that action does nothing here.
            skuDialog.setSkuOperationListener(new NewProdetailSkuDialog.SkuOperationListener() {
                @Override
                public void buyNow(Map<String, Object> selectValue, Button btn) {
                    UIHelper.startIntegralExchangePage(IntegralExchangeProDetailActivity.this, mIntegralExchangeBean.getCouponId(), selectValue.get("SkuId").toString());
                }

                @Override
                public void addCart(Map<String, Object> selectValue, Button btn) {

                }
            });
            if (skuDialog != null && mProskuInfoBean != null) {
                skuDialog.show();
            }
        } else if (mProskuInfoBean != null && mProskuInfoBean.getStoreCount() > 0) {
            UIHelper.startIntegralExchangePage(IntegralExchangeProDetailActivity.this, mIntegralExchangeBean.getCouponId(), "0");
        } else {
            showToast("商品库存不足!");
        }
    }

    @Override
    public void showIntegralExcnangeDetailData(CouponDetailBean bean) {
        // The picture and title come from the intent bean. Every other field comes from the detail
        // bean passed in.
        mBean = bean;
        if (mBean.getLocalItemId() != null) {
            // LitePal query for NextDayAddressBean rows whose proId equals the item id. Only the
            // first row's region code is used.
            List<NextDayAddressBean> proSkuInfoList = DataSupport.where("proId = ?", mBean.getLocalItemId()).find(NextDayAddressBean.class);
            if (proSkuInfoList != null && proSkuInfoList.size() != 0) {
                regionCode = proSkuInfoList.get(0).getRegionCode();
            }
        }
        WelreVioImageLoader.getInstance().loadImage(mIntegralExchangeBean.getPicUrl(), R.drawable.list_loading_goods2, mPicIv);
        if (StringUtils.notBank(mIntegralExchangeBean.getTitle())) {
            mTitleTv.setText(mIntegralExchangeBean.getTitle());
        }
        if (StringUtils.notBank(bean.getRemainNum() + "")) {
            // A remaining count of -1 shows the unlimited label. A count of 5 shows "仅剩5件".
            mRemainNumTv.setText(bean.getRemainNum() == -1 ? "无限" : "仅剩" + bean.getRemainNum() + "件");
        }
        if (StringUtils.notBank(bean.getExchangePointNum() + "")) {
            mExchangeIntegralNumTv.setText(bean.getExchangePointNum() + "积分");
        }
        if (StringUtils.notBank(bean.getStartTime()) && StringUtils.notBank(bean.getEndTime())) {
            // Keeps each timestamp's part before the first space and swaps its hyphens for dots.
            // The two results are then joined with a hyphen.
            mUseLimitTimeTv.setText(bean.getStartTime().split(" ")[0].replace("-", ".") + "-" + bean.getEndTime().split(" ")[0].replace("-", "."));
        }
        if (StringUtils.notBank(bean.getSubTitle())) {
            // This text is overwritten below by couponApplyRange whenever that value is non-blank.
            mUseLimitRangTv.setText(bean.getSubTitle());
        }
        if (StringUtils.notBank(bean.getAvailablePoint() + "") && StringUtils.notBank(bean.getExchangePointNum() + "")) {
            // For example, 80 available points against a cost of 100 disables the button and greys
            // it. The else branch only re-enables the button.
            if (bean.getAvailablePoint() < bean.getExchangePointNum()) {
                mExchangeTv.setText("积分不足");
                mExchangeTv.setEnabled(false);
                mExchangeTv.setBackgroundResource(R.drawable.bg_solid_999999_corners_20);
            } else {
                mExchangeTv.setEnabled(true);
            }
        }
        // This visibility is set again below from the exchange method, and that later call decides
        // what is shown.
        mDeliveryConditionLl.setVisibility(bean.getCouponType() == 4 ? View.VISIBLE : View.GONE);
        mUseLimitRangLl.setVisibility(bean.getCouponType() == 4 ? View.GONE : View.VISIBLE);
        if (bean.getCouponType() == 4) {
            mDeliveryConditionTv.setText("1.兑换后若长时间内未收到商品，请与商家及时取得联系，查询商品寄送状态。\n" +
                    "2.请先验货确认后再签收积分商品，若发现商品出现问题，可联系商家申请处理。\n" +
                    "3.积分商品一经兑换不支持退换，且不退还积分。");
        }
        if (bean.getCouponType() == 4) {
            if (bean.getExchageMethod() == 0) {//0线下门店 1．快递配送 2.两者
                mUseRangTv.setText("该券限线下门店使用");
            } else if (bean.getExchageMethod() == 1) {
                mUseRangTv.setText("该礼品券兑换后的商品仅支持快递配送");
            } else if (bean.getExchageMethod() == 2) {
                mUseRangTv.setText("该礼品券兑换后的商品可通过快递配送，也可直接凭此券在线下门店使用");
            }
        } else {
            if (bean.getUseCouponTerminal() == 0) {
                mUseRangTv.setText("该券限线下门店使用");
            } else if (bean.getUseCouponTerminal() == 1) {
                mUseRangTv.setText("该券限线上购物使用");
            } else if (bean.getUseCouponTerminal() == 2) {
                mUseRangTv.setText("该券线上线下通用");
            }
        }
        // The shop link is shown only when neither the exchange method nor the terminal is 1. For
        // example, method 2 with terminal 0 shows it, while method 1 hides it.
        if (bean.getExchageMethod() != 1 && bean.getUseCouponTerminal() != 1) {
            mApplyShopTv.setVisibility(View.VISIBLE);
        } else {
            mApplyShopTv.setVisibility(View.GONE);
        }
        mDeliveryConditionLl.setVisibility(bean.getExchageMethod() == 0 ? View.GONE : View.VISIBLE);
        // The limit tips and deposit tips are joined by a newline only when both exist. The
        // section is hidden when both are blank.
        StringBuilder mUseConditionSb = new StringBuilder();
        if (StringUtils.notBank(bean.getCouponLimitTips())) {
            mUseConditionSb.append(bean.getCouponLimitTips());
        }
        if (StringUtils.notBank(bean.getCouponLimitTips()) && StringUtils.notBank(bean.getCanUseDepositTips())) {
            mUseConditionSb.append("\n");
        }
        if (StringUtils.notBank(bean.getCanUseDepositTips())) {
            mUseConditionSb.append(bean.getCanUseDepositTips());
        }
        if (StringUtils.notBank(mUseConditionSb.toString())) {
            mUseConditionTv.setText(mUseConditionSb.toString());
        }
        if (!StringUtils.notBank(bean.getCouponLimitTips()) && !StringUtils.notBank(bean.getCanUseDepositTips())) {
            mUseConditionLl.setVisibility(View.GONE);
        } else {
            mUseConditionLl.setVisibility(View.VISIBLE);
        }
        if (StringUtils.notBank(bean.getCouponApplyRange())) {
            mUseLimitRangTv.setText(bean.getCouponApplyRange());
        }
        // Without a local item id no SKU request is made. mProskuInfoBean then stays null and the
        // exchange flow reports insufficient stock.
        if (!StringUtils.isEmpty(bean.getLocalItemId())) {
            getSkuInfo(bean);
        }
    }

    private void getSkuInfo(CouponDetailBean bean) {
        // Request parameters: customer id, item id and StockType "0".
        Map<String, Object> map = new HashMap<>();
        map.put("CustomerId", Constants.getCustomerId());
        map.put("ItemId", bean.getLocalItemId());
        map.put("StockType", "0");
        proSkuPresenter.getItemSkuInfo(map);
        // The callback is installed right after the request is issued. Only itemSkuInfo stores
        // anything, and the area callbacks are left empty.
        proSkuPresenter.setSkuContract(new ProSkuContract() {
            @Override
            public void itemSkuInfo(ProSkuInfoBean proSkuInfoBean) {
                mProskuInfoBean = proSkuInfoBean;
            }

            @Override
            public void getAreaListSuccess(String addressInfo) {

            }

            @Override
            public void getAreaListError() {

            }
        });
    }

    @Override
    public void showExchangeResultData(IntegralExchangeResultBean integralExchangeResultBean) {
        // Both events are posted before the dialog appears, so subscribers are told whichever
        // button the user presses.
        EventBus.getDefault().post(new IntegralParadiseEvent(true));
        EventBus.getDefault().post(new MeFragmentEvent(true));

        MaterialDialog dialog = DefaultDialog.getInstance().getDialog(this)
                .title("兑换成功")
                .customView(R.layout.integral_exchange_coupon_result, false)
                .positiveText("查看此券")
                .negativeText("关闭")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        startActivity(new Intent(IntegralExchangeProDetailActivity.this, NewCouponActivity.class), false);
                    }
                })
                .show();
        // getCustomView is available because customView was set on the builder above.
        TextView resultTipsTv = (TextView) dialog.getCustomView().findViewById(R.id.result_tips_tv);
        TextView couponNoTv = (TextView) dialog.getCustomView().findViewById(R.id.coupon_no_tv);
        String tipsInfoText = "您获得的商品兑换券已放入[我的券]中，到门店出示此券可兑换该商品。";
        // The two numbers are character positions within the fixed text above, so editing that
        // text means updating them.
        resultTipsTv.setText(SpannableStringUtil.getColoredText(tipsInfoText, getResources().getColor(R.color.main_color), 12, 17));
        if (StringUtils.notBank(integralExchangeResultBean.getExchageCode())) {
            // Colouring starts at index 3, just after the three-character "券号：" prefix, so only
            // the exchange code itself is coloured.
            couponNoTv.setText(SpannableStringUtil.getColoredText("券号：" + integralExchangeResultBean.getExchageCode(), getResources().getColor(R.color.main_color), 3));
        }
    }
}
