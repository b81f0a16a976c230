/*
 * Drives a bottom-sheet dialog where a shopper picks SKU property values, an optional processing
 * (taste) option, a quantity and, for next-day delivery, a region, before adding to cart or
 * buying. A caller passes product data and an operation type to setDataAndOperationType, which
 * stores limits and stock in fields, rebuilds one selector row per property and applies
 * business-type-specific layouts. Row selections recount per-value stock, and a fully chosen
 * combination swaps product-level price, stock and limits for SKU-level ones. Quantity edits are
 * clamped against these fields, and the choices build up in the shared selectValue map handed to
 * SkuOperationListener. Picking a region refetches SKU data through ProSkuPresenter, stores the
 * address with LitePal and reruns the whole setup.
 */
package app.zalletix.view.productDetail;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.ProvinceBean;
import app.zalletix.model.javabean.productDetail.NextDayAddressBean;
import app.zalletix.model.javabean.productDetail.ProPpathIdMapBean;
import app.zalletix.model.javabean.productDetail.ProProcessingBean;
import app.zalletix.model.javabean.productDetail.ProSkuIdInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuPropsBean;
import app.zalletix.model.javabean.productDetail.SkuViewStoreCountBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.presenter.productDetail.ProSkuContract;
import app.zalletix.presenter.productDetail.ProSkuPresenter;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customView.CustomScaleImageView;
import app.zalletix.view.productDetail.widget.AddressDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.widget.BaseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;

import rx.functions.Action1;

/**
 * The operation type stored by setDataAndOperationType decides which footer button shows, whether
 * group or member price is used, and whether cart count, bought count or the group limit bound the
 * quantity.
 */
public class NewProdetailSkuDialog extends BaseDialog {

    /**
     * Operation type codes compared against mOperationType; TO_BUY and OPEN_GROUP share the
     * buy-now button in changeFootBtnState.
     */
    public static final int OPERATION_TYPE_ADD_CART = 0;//加入购物车
    public static final int OPERATION_TYPE_TO_BUY = 1;//立即购买
    public static final int OPERATION_TYPE_OPEN_GROUP = 3;//开团


    /**
     * Keys into selectValue that the listener reads after a confirm; the values under the image,
     * price and SKU keys are rewritten as the shopper changes the selection.
     */
    public static final String KET_SELECT_PRO_ID = "KEY_SELECT_PRO_ID"; // 商品ID
    public static final String KEY_SELECT_IMG = "KEY_SELECT_IMG"; // 图片URL
    public static final String KEY_SELECT_PRICE = "KEY_SELECT_PRICE"; // 价格
    public static final String KEY_SELECT_SKU = "KEY_SELECT_SKU"; // 规格信息
    /**
     * Animation keys filled by setScanAnimInfo, which runs on the add-to-cart path and not on
     * buy-now; location and size are stored as int arrays, not strings.
     */
    public static final String KEY_SELECT_SCAN_ANIM_LOCATION = "KEY_SELECT_SCAN_ANIM";
    public static final String KEY_SELECT_SCAN_ANIM_SIZE = "KEY_SELECT_SCAN_SIZE";
    public static final String KEY_SELECT_SCAN_ANIM_GOODS_NAME = "KEY_SELECT_SCAN_GOODS_NAME";


    /**
     * Views below are injected by ButterKnife.bind in initView, so they are null until initView
     * has run.
     */
    @Bind(R.id.sv_dialog)
    ScrollView svDialog;
    @Bind(R.id.iv_dialog_img)
    ImageView ivDialogImg;
    @Bind(R.id.iv_dialog_close)
    ImageView ivDialogClose;
    @Bind(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @Bind(R.id.tv_dialog_stock)
    TextView tvDialogStock;

    @Bind(R.id.ll_dialog_member_price)
    LinearLayout llDialogMemberPrice;
    @Bind(R.id.tv_dialog_member_price)
    TextView tvDialogMemberPrice;
    @Bind(R.id.tv_dialog_price)
    TextView tvDialogPrice;
    @Bind(R.id.tv_dialog_level)
    TextView tvDialogLevel;

    @Bind(R.id.ll_dialog_pro_sku)
    LinearLayout llDialogProSku;
    @Bind(R.id.ll_dialog_taste_sku)
    LinearLayout llDialogTasteSku;
    @Bind(R.id.tv_dialog_taste_hint)
    TextView tvDialogTasteHint;

    @Bind(R.id.iv_dialog_reduce)
    ImageView ivDialogReduce;
    @Bind(R.id.et_dialog_num)
    EditText etDialogNum;
    @Bind(R.id.iv_dialog_add)
    ImageView ivDialogAdd;
    @Bind(R.id.tv_dialog_pro_limit)
    TextView tvDialogProLimit;
    @Bind(R.id.tv_dialog_mini_buy_num)
    TextView tvDialogMiniBuyNum;
    @Bind(R.id.tv_dialog_promotion_limit)
    TextView tvDialogPromotionLimit;

    @Bind(R.id.btn_dialog_addcart)
    Button btnDialogAddcart;
    @Bind(R.id.btn_dialog_bugnow)
    Button btnDialogBugnow;
    @Bind(R.id.tv_dialog_cross_border_limit)
    TextView tvDialogCrossBorderLimit;
    @Bind(R.id.tv_Integral_num)
    TextView tvIntegralNum;
    @Bind(R.id.tv_dialog_card_title)
    TextView tvDialogCardTitle;
    @Bind(R.id.card_view)
    CardView cardView;
    @Bind(R.id.iv_dialog_card)
    CustomScaleImageView ivCard;
    @Bind(R.id.tv_card_price)
    TextView tvCardPrice;
    @Bind(R.id.ll_dialog_operate)
    LinearLayout llDialogOperate;
    @Bind(R.id.rl_dialog_address)
    RelativeLayout rlDialogAddress;
    @Bind(R.id.tv_dialog_address)
    TextView tvDialogAddress;
    @Bind(R.id.tv_dialog_address_tip)
    TextView tvDialogAddressTip;
    @Bind(R.id.ll_dialog)
    LinearLayout llDialog;
    @Bind(R.id.tv_dialog_card_price)
    TextView tvDialogCardPrice;
    @Bind(R.id.ll_dialog_svip_label)
    LinearLayout llDialogSvipLabel;
    @Bind(R.id.tv_dialog_svip_label)
    TextView tvDialogSvipLabel;
    @Bind(R.id.iv_dialog_svip_label)
    ImageView ivDialogSvipLabel;
    @Bind(R.id.tv_package_num)
    TextView tvPackageNum;

    /**
     * One selector view per SKU property, in skuProps array order; the list index is the viewIndex
     * used when pushing recounted stock back into a row. The taste row is kept out of this list.
     */
    private List<ProSkuItemNewView> proSkuItemViewList = new ArrayList<>();
    /**
     * Shared output map passed by reference to the listener; holds SkuId, ProcessingId, ItemCount
     * and RegionCode as strings plus the KEY_ entries, some of which hold int arrays.
     */
    private Map<String, Object> selectValue = new HashMap<>();//选中的sku

    private GoodsTagModelWork goodsTagModelWork;
    /**
     * Derived in showProLimitNum as limit minus cart count (add cart) or minus bought count (buy),
     * and forced to 0 when below minBuyNum outside group mode.
     */
    private int availableBuyNum;//可购买的数量

    private int buyItemNum;//已购买以及(订单)数量
    private int shoppingCartNum;//购物车数量
    private int proLimitNum;//商品限购数量
    /**
     * Built by getProSkuIdInfo; each entry ties a skuId's property path to its price and stock
     * info and is what combination matching walks.
     */
    private List<ProSkuIdInfoBean> proSkuIdInfoList;//组合关系信息列表
    private List<ProProcessingBean> processingBeanList;//口味列表

    private ProSkuInfoBean mProSkuInfoBean;
    private int mOperationType;

    /**
     * Stock of the current product or chosen SKU; 0 disables both buttons inside setBtnEnable
     * whatever the caller asks.
     */
    private int stockNum;//当前库存
    private int minBuyNum;//最小购买量
    /**
     * Tracks the quantity field but is assigned separately by the +/- handlers, so it can briefly
     * differ from the text until setInputNum runs.
     */
    private int currentNum;//当前购买量
    private String currentImgUrl;//当前图片
    /**
     * Kept as a string and parsed when compared; an empty value leaves the promotion label
     * untouched.
     */
    private String promotionLimitNum;
    private String promotionLimitTip;

    private SkuOperationListener skuOperationListener;
    /**
     * Stored region rows for this product read in calculateSkuData; an empty list makes
     * itemSkuInfo insert a new row, otherwise it updates the existing one.
     */
    private List<NextDayAddressBean> nextDayAddressBean;

    private ProSkuPresenter proSkuPresenter;
    private AddressDialog addressDialog;
    private List<ProvinceBean> addressData;
    /**
     * Set by the address dialog with province, city, region and regionCode keys; once non-null,
     * each refreshed SKU payload also persists the region.
     */
    private Map<String, String> addressMap;

    /**
     * The layout and bottom style go to BaseDialog before init(); setListener dereferences
     * proSkuPresenter, so initData must run before setListener.
     */
    public NewProdetailSkuDialog(Activity context) {
        super(context, R.layout.layout_pro_detail_sku_dialog, R.style.dialog_bottom);
        init();
    }

    @Override
    public void initView() {
        super.initView();
        // Binds with the dialog as both target and view source, so the injected views come from
        // the dialog's own content.
        ButterKnife.bind(this, this);
    }

    @Override
    public void setListener() {
        super.setListener();
        // throttleFirst drops taps within one second of the first, so the listener cannot fire
        // twice before dismiss closes the dialog. Validation runs first because it also writes the
        // selected names under KEY_SELECT_SKU.
        RxView.clicks(btnDialogAddcart).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (skuOperationListener != null && sumbmitValidate()) {
                    setScanAnimInfo(selectValue);
                    skuOperationListener.addCart(selectValue, btnDialogAddcart);
                    dismiss();
                }
            }
        });
        RxView.clicks(btnDialogBugnow).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (skuOperationListener != null && sumbmitValidate()) {
                    // When the promotion label is visible the quantity has passed the promotion
                    // limit; for business type 0 the toast warns that the whole quantity is billed
                    // at the original price.
                    if (tvDialogPromotionLimit.getVisibility() == View.VISIBLE && mProSkuInfoBean.getBusinessType() == 0) {
                        ToastUtil.showToastLong(context, "已超出活动限购，全部以原价购买");
                    }
                    skuOperationListener.buyNow(selectValue, btnDialogBugnow);
                    dismiss();
                }
            }
        });
        // Fires on every change, including setText calls made inside setInputNum itself, so a
        // corrected value is re-validated by a nested call; typing "05" sets "5", and the nested
        // pass leaves "5" alone.
        etDialogNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setInputNum(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Results of the region-based refetch from getSkuInfo; the new bean replaces the old one
        // through setDataAndOperationType.
        proSkuPresenter.setSkuContract(new ProSkuContract() {
            @Override
            public void itemSkuInfo(final ProSkuInfoBean proSkuInfoBean) {
                if (addressMap != null) {
                    // The refetched bean gets the previous local item id copied in, so the LitePal
                    // lookups and request params keep using the same product id.
                    proSkuInfoBean.setLocalItemId(mProSkuInfoBean.getLocalItemId());
                    StringUtils.setText(tvDialogAddress, addressMap.get("province") + " " + addressMap.get("city") + " " + addressMap.get("region"));
                    // nextDayAddressBean is the list read during the previous setup, so the first
                    // region pick inserts a row and later picks update it by that row's proId.
                    if (ListUtils.isEmpty(nextDayAddressBean)) {
                        NextDayAddressBean nextDayAddress = new NextDayAddressBean();
                        nextDayAddress.setProId(mProSkuInfoBean.getLocalItemId());
                        nextDayAddress.setRegionCode(addressMap.get("regionCode"));
                        nextDayAddress.setAddress(proSkuInfoBean.getNextDayAddress());
                        nextDayAddress.save();
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("address", proSkuInfoBean.getNextDayAddress());
                        values.put("regionCode", addressMap.get("regionCode"));
                        DataSupport.updateAll(NextDayAddressBean.class, values, "proId=?", nextDayAddressBean.get(0).getProId());
                    }
                }
                // Rerunning the full setup with the unchanged operation type resets the selection
                // map, rebuilds rows and recomputes the delivery-area state for the new region.
                setDataAndOperationType(proSkuInfoBean, mOperationType);
            }

            @Override
            public void getAreaListSuccess(String addressInfo) {
                // A parse failure leaves addressData unchanged (null at first), and
                // showAddressDialog then shows the no-data toast instead of opening.
                try {
                    addressData = JsonAnalysis.getInstance().listFromJson(addressInfo, ProvinceBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getAreaListError() {

            }

        });
    }

    /**
     * 监听购买数量
     *
     * @param s
     */
    private void setInputNum(String s) {
        // An emptied field is rewritten to "0", which re-enters this method; "0" passes every
        // branch unchanged and setBtnEnable then disables the buttons for a zero quantity.
        if (StringUtils.isEmpty(s)) {
            etDialogNum.setText("0");
            currentNum = 0;
        } else {

            currentNum = BaseParser.parseInt(s);
            // Strips one leading zero: "07" becomes "7", and the nested call from setText
            // validates "7" against min, stock and limits.
            if (s.length() > 1 && s.startsWith("0")) {
                etDialogNum.setText(s.substring(1));
                currentNum = BaseParser.parseInt(s);
            } else if (minBuyNum > 0 && BaseParser.parseInt(s) < minBuyNum && BaseParser.parseInt(s) != 0 && minBuyNum < proLimitNum && minBuyNum <= stockNum) {
                etDialogNum.setText(minBuyNum + "");
                currentNum = minBuyNum;
            } else if (BaseParser.parseInt(s) > stockNum) {
                if (stockNum > 0) {
                    ToastUtil.showToast(context, "超出数量范围~");
                }

                StringUtils.setText(etDialogNum, stockNum + "");
                currentNum = stockNum;
            } else {
                // Limits apply only when positive. Outside group mode, with limit 5 and 3 already
                // in the cart, availableBuyNum is 2 and typing 4 drops to 2; an availableBuyNum of
                // 0 or below the minimum drops to 0. Group mode checks only the limit itself.
                if (proLimitNum > 0) {
                    if (mOperationType != OPERATION_TYPE_OPEN_GROUP) {
                        if (availableBuyNum < proLimitNum && BaseParser.parseInt(s) > availableBuyNum) {
                            currentNum = availableBuyNum == 0 || availableBuyNum < minBuyNum ? 0 : availableBuyNum;
                            ToastUtil.showToast(context, mOperationType == OPERATION_TYPE_ADD_CART ? "亲,该商品限购" + proLimitNum + "件,当前购物车已加入" + shoppingCartNum + "件" : "亲,该商品限购" + proLimitNum + "件," + "还可购买" + currentNum + "件");
                            etDialogNum.setText(currentNum + "");
                        } else if (BaseParser.parseInt(s) > proLimitNum) {
                            currentNum = proLimitNum;
                            ToastUtil.showToast(context, "商品限购" + proLimitNum + "件");
                            etDialogNum.setText(currentNum + "");
                        }
                    } else {
                        if (BaseParser.parseInt(s) > proLimitNum) {
                            currentNum = proLimitNum;
                            ToastUtil.showToast(context, "商品限购" + proLimitNum + "件");
                            etDialogNum.setText(currentNum + "");
                        }
                    }
                }
            }
        }
        // Enabling first and checking the cross-border cap afterwards lets the cap's disable win;
        // setBtnEnable still refuses when stock or the typed quantity is 0.
        setBtnEnable(true);
        showPromotionLimitNum();
        showCrossBorderLimitNun(currentNum);
        etDialogNum.setSelection(etDialogNum.getText().length());
        // ItemCount takes the field text rather than currentNum, so it matches what the nested
        // setText pass left on screen.
        selectValue.put("ItemCount", etDialogNum.getText().toString());//选中数量
    }

    /**
     * Reads mProSkuInfoBean, so it can only run after setDataAndOperationType has assigned it.
     */
    private void setWindowSize() {
        Window window = getWindow();
        Display d = window.getWindowManager().getDefaultDisplay();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DimensUtil.getDisplayWidth(context);
            if (mProSkuInfoBean.getSkuProps() != null) {
                // With SKU properties the sheet is two thirds of the screen plus 50dp, otherwise
                // one third plus 150dp; on a 1920px-tall screen at density 3 that is
                // 1280+150=1430px versus 640+450=1090px.
                lp.height = mProSkuInfoBean.getSkuProps().length > 0 ? (d.getHeight() * 2 / 3 + DimensUtil.dpToPixels(context, 50)) : (d.getHeight() * 1 / 3 + DimensUtil.dpToPixels(context, 150));
            } else {
                lp.height = d.getHeight() * 1 / 3 + DimensUtil.dpToPixels(context, 150);

            }
            window.setAttributes(lp);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The area list is requested as soon as the dialog is built so the address picker has data
        // before the shopper taps the address row.
        proSkuPresenter = new ProSkuPresenter(context);
        proSkuPresenter.getAreaList();
        // Supplies the SVIP badge image URL used in showLevelLabel.
        goodsTagModelWork = new GoodsTagModelWork(context);
    }

    /**
     * Public entry point, also rerun after a region refresh. The bean and type are stored first
     * because every later step reads them; setGoodsBaseData calls showProLimitNum before
     * showMinBuyNum, whose setText re-validates the quantity against the fresh limit. The
     * business-type steps run last so their visibility and price changes override the general
     * ones.
     */
    public void setDataAndOperationType(ProSkuInfoBean proSkuInfoBean, int operationType) {
        this.mProSkuInfoBean = proSkuInfoBean;
        this.mOperationType = operationType;
        setWindowSize();
        setGlobalData();
        setGoodsBaseData();
        createSkuMenu();
        changeFootBtnState();
        showNextDayDeliveryArea();
        showIntegralExchangeInfo();
        showCardInfo();
        showBargainGoodsInfo();
    }

    //存储初试化的值
    private void setGlobalData() {
        // Resets the selection to product level: SkuId "0", no processing option, count "1" and an
        // empty SKU string, so a rerun after a region change discards earlier picks.
        this.currentImgUrl = mProSkuInfoBean.getPicUrl();
        this.stockNum = mProSkuInfoBean.getStoreCount();
        this.minBuyNum = mProSkuInfoBean.getMinItemBuyNum();
        this.promotionLimitNum = mProSkuInfoBean.getPromotionLimitQuantity();
        this.promotionLimitTip = mProSkuInfoBean.getPromotionLimitQuantityTips();
        this.buyItemNum = mProSkuInfoBean.getBuyItemNum();
        this.shoppingCartNum = mProSkuInfoBean.getShoppingCartNum();

        selectValue.put(KET_SELECT_PRO_ID, mProSkuInfoBean.getLocalItemId()); // 商品ID
        selectValue.put("SkuId", "0");
        selectValue.put("ProcessingId", "");
        selectValue.put("ItemCount", "1");//选中数量
        // Uses an empty string when the bean has no region code, so paramsMap and the listener
        // never see null here.
        selectValue.put("RegionCode", StringUtils.isEmpty(mProSkuInfoBean.getRegionCode()) ? "" : mProSkuInfoBean.getRegionCode());//区域code
        selectValue.put(KEY_SELECT_SKU, "");
    }

    private void setGoodsBaseData() {
        showProImage(mProSkuInfoBean.getPicUrl());
        StringUtils.setText(tvDialogTitle, mProSkuInfoBean.getTitle());
        // Group mode shows the group price as the main price and also compares it against the
        // original price in checkPrice.
        showMemberPrice(mOperationType == OPERATION_TYPE_OPEN_GROUP ? mProSkuInfoBean.getGroupPrice() : mProSkuInfoBean.getMemberPrice(), mProSkuInfoBean.getSvipLabel());
        showLevelLabel(mProSkuInfoBean.getLevelName(), mProSkuInfoBean.getSvipLabel());
        checkPrice(mOperationType == OPERATION_TYPE_OPEN_GROUP ? mProSkuInfoBean.getGroupPrice() : mProSkuInfoBean.getMemberPrice(), mProSkuInfoBean.getPrice());
        showStockNum(mProSkuInfoBean.getStockName(), mProSkuInfoBean.getStockTypeName(), mProSkuInfoBean.getStoreCount() + "");
        // false selects the product-level limit; skuItemInfoBean is not read in that case, so null
        // is allowed.
        showProLimitNum(false, null);
        showMinBuyNum(mProSkuInfoBean.getMinItemBuyNum());
        showPromotionLimitNum();
    }

    private void showProImage(String url) {
        WelreVioImageLoader.getInstance().loadImage(url, R.drawable.ic_img_default, ivDialogImg);
        // The URL is also stored as the selected image for the listener, with null mapped to "".
        selectValue.put(KEY_SELECT_IMG, TextUtils.isEmpty(url) ? "" : url);


    }

    /**
     * An empty price leaves both the displayed price and KEY_SELECT_PRICE as they were.
     */
    private void showMemberPrice(String memberPrice, String svipLabel) {
        if (!StringUtils.isEmpty(memberPrice)) {
            // The price is drawn in the dark text color only for an SVIP shopper viewing an item
            // with an SVIP label, outside group mode and for business type 0; otherwise it uses
            // the main color.
            tvDialogMemberPrice.setTextColor(SysHelper.getIsSvip() && !StringUtils.isEmpty(svipLabel) && mOperationType != OPERATION_TYPE_OPEN_GROUP && mProSkuInfoBean.getBusinessType() == 0 ? context.getResources().getColor(R.color.dark_text_color) : context.getResources().getColor(R.color.main_color));
            String tempMemberPrice = "\u00a5" + memberPrice;
            // The span 0..1 shrinks just the yen sign to 12dp, so "¥12.50" keeps the digits at
            // full size; KEY_SELECT_PRICE gets the raw price without the sign.
            tvDialogMemberPrice.setText(SpannableStringUtil.getDifferentSizeText(new SpannableStringBuilder(tempMemberPrice), DimensUtil.dpToPixels(context, 12), 0, 1));
            selectValue.put(KEY_SELECT_PRICE, memberPrice);
        }
    }

    private void showLevelLabel(String levelName, String svipLabel) {
        if (mOperationType == OPERATION_TYPE_OPEN_GROUP) {
            tvDialogLevel.setVisibility(View.VISIBLE);
            tvDialogLevel.setText("拼团特惠");
        } else if (!StringUtils.isEmpty(mProSkuInfoBean.getLevelName()) && mOperationType != OPERATION_TYPE_OPEN_GROUP && mProSkuInfoBean.getBusinessType() == 0) {
            // An SVIP shopper with a labelled item sees the SVIP badge in place of the level
            // label; the two visibilities are set as opposites.
            tvDialogLevel.setVisibility(SysHelper.getIsSvip() && !StringUtils.isEmpty(svipLabel) ? View.GONE : View.VISIBLE);
            llDialogSvipLabel.setVisibility(SysHelper.getIsSvip() && !StringUtils.isEmpty(svipLabel) ? View.VISIBLE : View.GONE);
            StringUtils.setText(tvDialogLevel, levelName);
            StringUtils.setText(tvDialogSvipLabel, svipLabel);
            WelreVioImageLoader.getInstance().loadImage(goodsTagModelWork.getSvipURL(), R.drawable.ic_vip, ivDialogSvipLabel);
        } else {
            tvDialogLevel.setVisibility(View.GONE);
        }
    }

    private void checkPrice(String memberPrice, String price) {
        // setFlags replaces all paint flags, so anti-aliasing is passed along with strike-through
        // to keep the text smooth.
        tvDialogPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llDialogMemberPrice.getLayoutParams();
        if (StringUtils.isEmpty(price)) {
            tvDialogPrice.setVisibility(View.GONE);
        } else {
            // When the prices differ the struck-out original price shows and the member price sits
            // 12dp from the top; when equal the original is hidden and the 22dp margin re-centres
            // the member price.
            if (!StringUtils.isEquals(memberPrice, price)) {
                tvDialogPrice.setVisibility(View.VISIBLE);
                layoutParams.topMargin = DimensUtil.dpToPixels(context, 12);
                StringUtils.setText(tvDialogPrice, "\u00a5" + price);
            } else {
                layoutParams.topMargin = DimensUtil.dpToPixels(context, 22);
                tvDialogPrice.setVisibility(View.GONE);
            }
            llDialogMemberPrice.setLayoutParams(layoutParams);
        }
    }

    //选择配送区域
    private void showNextDayDeliveryArea() {
        // Business type 5 skips the whole region logic, leaving the address row as the layout
        // defines it.
        boolean isSupportNextDay = false;
        if (mProSkuInfoBean.getBusinessType() != 5) {
            for (int i = 0; i < mProSkuInfoBean.getDeliveryTypeList().size(); i++) {
                if (mProSkuInfoBean.getDeliveryTypeList().get(i).isNextDayDelivery()) {
                    isSupportNextDay = true;
                    break;
                }
            }
            // Colors the hint string grey from its fifth character to the end.
            tvDialogAddressTip.setText(SpannableStringUtil.getColoredText(context.getString(R.string.sku_address), "#999999", 4, context.getString(R.string.sku_address).length()));
            // The address row shows only for next-day-capable items of stock type 0 that are
            // neither cards (3) nor bargain items (4).
            rlDialogAddress.setVisibility(isSupportNextDay && (mProSkuInfoBean.getBusinessType() != 3) && (mProSkuInfoBean.getBusinessType() != 4) && mProSkuInfoBean.getStockType() == 0 ? View.VISIBLE : View.GONE);
            if (isSupportNextDay && mProSkuInfoBean.getStockType() == 0) {
                // With a single delivery type or no other stock, next-day delivery is the only way
                // to buy, so a region is required before the buttons can work.
                if (mProSkuInfoBean.getDeliveryTypeList().size() == 1 || BaseParser.parseInt(mProSkuInfoBean.getOtherStockCount()) == 0) {
                    if (StringUtils.isEmpty(mProSkuInfoBean.getNextDayAddress())) {
                        // With no region yet, buttons and quantity controls are locked and the
                        // visible button is relabelled to ask for a region.
                        StringUtils.setText(tvDialogAddress, "请选择配送区域");
                        StringUtils.setText(tvDialogStock, "请选择配送区域");
                        setBtnEnable(false);
                        setDialogOpration(false);
                        if (mOperationType == OPERATION_TYPE_ADD_CART) {
                            // The label is written after setBtnEnable because setBtnEnable
                            // rewrites both button labels.
                            btnDialogAddcart.setText("请选择配送区域");
                        } else {
                            btnDialogBugnow.setText("请选择配送区域");
                        }
                    } else {
                        // An address restored from LitePal counts as chosen; with stock 0 in that
                        // region the controls lock and the button reports the region cannot buy.
                        StringUtils.setText(tvDialogAddress, mProSkuInfoBean.getNextDayAddress());
                        showStockNum(mProSkuInfoBean.getStockName(), mProSkuInfoBean.getStockTypeName(), mProSkuInfoBean.getStoreCount() + "");
                        setBtnEnable(!(stockNum == 0));
                        setDialogOpration(!(stockNum == 0));
                        if (mOperationType == OPERATION_TYPE_ADD_CART) {
                            btnDialogAddcart.setText(stockNum == 0 ? "当前区域无法购买" : "确定");

                        } else {
                            btnDialogBugnow.setText(stockNum == 0 ? "当前区域无法购买" : "确定");

                        }
                        if (stockNum == 0) {
                            return;
                        }
                    }
                } else {
                    // Other delivery options exist, so the region is optional: controls stay
                    // unlocked and the region-specific label shows only when an address is set and
                    // stock is 0.
                    StringUtils.setText(tvDialogAddress, StringUtils.isEmpty(mProSkuInfoBean.getNextDayAddress()) ? "请选择配送区域" : mProSkuInfoBean.getNextDayAddress());
                    setBtnEnable(!(stockNum == 0));
                    if (mOperationType == OPERATION_TYPE_ADD_CART) {
                        btnDialogAddcart.setText((stockNum == 0 && !StringUtils.isEmpty(mProSkuInfoBean.getNextDayAddress())) ? "当前区域无法购买" : "确定");
                    } else {
                        btnDialogBugnow.setText(stockNum == 0 && !StringUtils.isEmpty(mProSkuInfoBean.getNextDayAddress()) ? "当前区域无法购买" : "确定");
                    }
                    if (stockNum == 0) {
                        return;
                    }
                }
            }
        }

    }

    private void showIntegralExchangeInfo() {
        // Business type 1 is a points exchange: the money prices and the quantity row are hidden
        // and the point cost is shown instead.
        if (mProSkuInfoBean.getBusinessType() == 1) {
            llDialogMemberPrice.setVisibility(View.GONE);
            tvIntegralNum.setVisibility(View.VISIBLE);
            tvDialogPrice.setVisibility(View.GONE);
            llDialogOperate.setVisibility(View.GONE);
            String integralNum = mProSkuInfoBean.getExchangePoint() + " 积分";
            // Resizes the last two characters, the points unit, to 14dp; exchangePoint 200 gives
            // "200 积分" with the span covering characters 4 to 6.
            tvIntegralNum.setText(SpannableStringUtil.getDifferentSizeText(new SpannableStringBuilder(integralNum), DimensUtil.dpToPixels(context, 14), integralNum.length() - 2, integralNum.length()));
        }
    }

    private void showCardInfo() {
        // Business type 3 swaps the product header for a card layout; createSkuMenu builds no rows
        // for this type.
        if (mProSkuInfoBean.getBusinessType() == 3) {
            tvDialogPrice.setVisibility(View.GONE);
            llDialogMemberPrice.setVisibility(View.GONE);
            ivDialogImg.setVisibility(View.GONE);
            tvDialogTitle.setVisibility(View.GONE);
            tvDialogCardTitle.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.VISIBLE);
            tvDialogCardPrice.setVisibility(View.VISIBLE);
            WelreVioImageLoader.getInstance().loadImage(mProSkuInfoBean.getPicUrl(), R.drawable.ic_default_pro_bg, ivCard);
            StringUtils.setText(tvDialogCardTitle, mProSkuInfoBean.getTitle());
            if (!StringUtils.isEmpty(mProSkuInfoBean.getMemberPrice())) {
                String tempMemberPrice = "\u00a5" + mProSkuInfoBean.getMemberPrice();
                tvDialogCardPrice.setText(SpannableStringUtil.getDifferentSizeText(new SpannableStringBuilder(tempMemberPrice), DimensUtil.dpToPixels(context, 12), 0, 1));
            }
        }
    }

    private void showBargainGoodsInfo() {
        // Business type 4 hides the quantity row and shows the bargain price, which also replaces
        // KEY_SELECT_PRICE; the empty label keeps the main price color.
        if (mProSkuInfoBean.getBusinessType() == 4) {
            llDialogOperate.setVisibility(View.GONE);
            showMemberPrice(mProSkuInfoBean.getBargainPrice(), "");
        }
    }

    private void showStockNum(String stockName, String stockTypeName, String num) {
        // A non-empty stockName replaces the count text; otherwise the stock type name (or the
        // default stock label) precedes the count, e.g. num "8" with no type name reads "库存：8件".
        if (StringUtils.isEmpty(stockName)) {
            StringUtils.setText(tvDialogStock, StringUtils.isEmpty(stockTypeName) ? "库存：" + num + "件" : stockTypeName + "：" + num + "件");
        } else {
            StringUtils.setText(tvDialogStock, stockName);
        }
    }

    private void showMinBuyNum(int minBuyNum) {
        if (minBuyNum > 0) {
            tvDialogMiniBuyNum.setVisibility(View.VISIBLE);
            StringUtils.setText(tvDialogMiniBuyNum, "(商品" + minBuyNum + "件起售)");
            // setText here triggers setInputNum, so the minimum (or 1) is re-checked against
            // stock, limit and the cross-border cap as soon as it is written.
            etDialogNum.setText(minBuyNum + "");
        } else {
            tvDialogMiniBuyNum.setVisibility(View.GONE);
            etDialogNum.setText("1");
        }
        etDialogNum.setSelection(etDialogNum.getText().length());
    }

    private void showProLimitNum(boolean isAll, ProSkuItemInfoBean skuItemInfoBean) {
        // isAll true reads the chosen SKU's limit and then needs a non-null skuItemInfoBean.
        int proLimit = isAll ? skuItemInfoBean.getLimitQuantity() : mProSkuInfoBean.getLimitQuantity();
        int groupLimit = mProSkuInfoBean.getGroupLimitQuantity();
        if (mOperationType == OPERATION_TYPE_OPEN_GROUP) {
            // In group mode the group limit wins when set and the item limit is absent or not
            // smaller: limit 5 with group limit 3 gives 3, limit 2 gives 2, limit 0 gives 3.
            if (groupLimit > 0 && (proLimit <= 0 || proLimit >= groupLimit)) {
                proLimitNum = groupLimit;
            } else {
                proLimitNum = proLimit;
            }
        } else {
            proLimitNum = proLimit;
        }

        // Group mode allows the whole limit; add-cart subtracts what is already in the cart and
        // buy-now what was already bought. With limit 5, 2 in the cart and minimum 4, 3 remains,
        // which is under 4 and so becomes 0.
        availableBuyNum = mOperationType == OPERATION_TYPE_OPEN_GROUP ? proLimitNum : mOperationType == OPERATION_TYPE_ADD_CART ? (proLimitNum - shoppingCartNum) : (proLimitNum - buyItemNum);
        if (availableBuyNum < minBuyNum && mOperationType != OPERATION_TYPE_OPEN_GROUP) {
            availableBuyNum = 0;
        }

        tvDialogProLimit.setVisibility(proLimitNum > 0 ? View.VISIBLE : View.GONE);
        if (proLimitNum > 0) {
            if (availableBuyNum < proLimitNum) {
                StringUtils.setText(tvDialogProLimit, mOperationType == OPERATION_TYPE_ADD_CART ? "商品限购" + proLimitNum + "件，还可添加" + availableBuyNum + "件" : "商品限购" + proLimitNum + "件，还可购买" + availableBuyNum + "件");
                // Scrolls the sheet to the bottom so the limit text just written is visible.
                svDialog.fullScroll(ScrollView.FOCUS_DOWN);
            } else {
                StringUtils.setText(tvDialogProLimit, "商品限购" + proLimitNum + "件");
                svDialog.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }
    }

    private void showCrossBorderLimitNun(int currentNum) {
        // Applies only to cross-border items with a positive cap; a missing or non-numeric cap
        // parses to a value that skips the check.
        double maxCrossBorderProductAmounts = BaseParser.parseDouble(mProSkuInfoBean.getMaxCrossBorderProductAmount());
        if (mProSkuInfoBean.getIsCrossBorderProduct() == 1 && maxCrossBorderProductAmounts > 0) {
            // The unit price is read back from the displayed member price with the yen sign
            // removed, so this depends on showMemberPrice having run for the current SKU.
            double price = BaseParser.parseDouble(tvDialogMemberPrice.getText().toString().replace("¥", ""));
            // A single item is allowed even above the cap; with cap 2000 and price 800, quantity 2
            // (1600) passes and 3 (2400) disables the buttons.
            if (currentNum * price > maxCrossBorderProductAmounts && currentNum > 1) {
                setBtnEnable(false);
                tvDialogCrossBorderLimit.setVisibility(View.VISIBLE);
                StringUtils.setText(tvDialogCrossBorderLimit, "海关规定多件的总计不能超¥" + maxCrossBorderProductAmounts + ",请分多次购买");
            } else {
                setBtnEnable(true);
                // INVISIBLE rather than GONE keeps the warning's space reserved so the layout does
                // not jump.
                tvDialogCrossBorderLimit.setVisibility(View.INVISIBLE);
            }
        }
    }


    private void showPromotionLimitNum() {
        if (!StringUtils.isEmpty(promotionLimitNum)) {
            // Shown when the quantity passes the promotion limit, e.g. limit "2" with quantity 3;
            // the buy-now handler reads this visibility to warn about original-price billing.
            tvDialogPromotionLimit.setVisibility(currentNum > BaseParser.parseInt(promotionLimitNum) ? View.VISIBLE : View.INVISIBLE);
            StringUtils.setText(tvDialogPromotionLimit, promotionLimitTip);
        }
    }

    private void createSkuMenu() {
        // calculateSkuData runs first because the rows and the stock recount need proSkuIdInfoList
        // and processingBeanList.
        if (mProSkuInfoBean.getBusinessType() != 3) {
            calculateSkuData();
            createProSkuMneu();
            createProTasteMenu();
            // An empty id matches only rows whose category id is also empty, so the other rows get
            // their per-value stock computed with nothing yet selected.
            updateSkuState("");
        }

    }

    private void createProSkuMneu() {
        // Clearing both the list and the container keeps list indexes aligned with the views on
        // screen when the setup reruns.
        proSkuItemViewList.clear();
        llDialogProSku.removeAllViews();
        ProSkuPropsBean[] skuPropsList = mProSkuInfoBean.getSkuProps();
        if (skuPropsList != null && skuPropsList.length > 0) {
            for (int i = 0; i < skuPropsList.length; i++) {
                ProSkuPropsBean skuPropsModel = skuPropsList[i];
                ProSkuItemNewView proSkuItemView = new ProSkuItemNewView(context);
                proSkuItemView.setSkuSelectListener(new ProSkuItemNewView.ISkuSelectListener() {
                    @Override
                    public void skuSelectListener(int operationType, String skuCategoryId, int position) {
                        updateSkuState(skuCategoryId);
                        updateDataWithSkuChange(operationType);
                    }

                    @Override
                    public void selectSkuListener(int GoneUiType) {

                    }
                });
                proSkuItemView.setOperatottpeType(mOperationType);
                proSkuItemViewList.add(proSkuItemView);
                proSkuItemView.setData(skuPropsModel);
                llDialogProSku.addView(proSkuItemView);

            }
        }

    }

    private void createProTasteMenu() {
        llDialogTasteSku.removeAllViews();
        tvDialogTasteHint.setVisibility(View.GONE);
        if (!ListUtils.isEmpty(processingBeanList)) {
            // Builds a synthetic property from the processing list so the taste options reuse the
            // SKU row view.
            ProSkuPropsBean.Value[] values = new ProSkuPropsBean.Value[processingBeanList.size()];
            ProSkuPropsBean skuPropsModel = new ProSkuPropsBean();
            for (int i = 0; i < processingBeanList.size(); i++) {
                ProSkuPropsBean.Value value = skuPropsModel.new Value();
                String tastePrice;
                // A fee of "0.00", empty or already the free label shows as free; any other fee
                // gets a yen prefix.
                if (StringUtils.isEquals("0.00", processingBeanList.get(i).getProcessingFee()) || StringUtils.isEmpty(processingBeanList.get(i).getProcessingFee()) || TextUtils.equals("免费", processingBeanList.get(i).getProcessingFee())) {
                    tastePrice = "免费";
                } else {
                    tastePrice = "¥" + processingBeanList.get(i).getProcessingFee();
                }
                String processingItemName;
                // Names over 10 characters are cut to 10 so each option fits as a two-line label:
                // "ABCDEFGHIJKL" with fee 3.00 becomes "ABCDEFGHIJ\n¥3.00".
                if (processingBeanList.get(i).getProcessingItemName().length() > 10) {
                    processingItemName = processingBeanList.get(i).getProcessingItemName().substring(0, 10);
                } else {
                    processingItemName = processingBeanList.get(i).getProcessingItemName();
                }
                value.setValueId(processingBeanList.get(i).getProcessingId());
                value.setName(processingItemName + "\n" + tastePrice);
                // Each taste option carries the same fixed store count of 100, independent of any
                // real stock figure.
                value.setStoreCount("100");
                values[i] = value;
                skuPropsModel.setPropName(StringUtils.isEmpty(mProSkuInfoBean.getProcessingTitle()) ? "口味" : mProSkuInfoBean.getProcessingTitle());
                skuPropsModel.setValues(values);

            }
            ProSkuItemNewView proSkuItemView = new ProSkuItemNewView(context);
            proSkuItemView.setSkuSelectListener(new ProSkuItemNewView.ISkuSelectListener() {
                @Override
                public void skuSelectListener(int operationType, String skuCategoryId, int position) {
                    // operationType 1 clears the processing choice and its hint; otherwise the
                    // picked option's remark shows (hidden when empty) and its id becomes
                    // ProcessingId.
                    if (operationType == 1) {
                        tvDialogTasteHint.setVisibility(View.GONE);
                        selectValue.put("ProcessingId", "");
                    } else {
                        tvDialogTasteHint.setVisibility(StringUtils.isEmpty(processingBeanList.get(position).getRemark()) ? View.GONE : View.VISIBLE);
                        StringUtils.setText(tvDialogTasteHint, processingBeanList.get(position).getRemark());
                        selectValue.put("ProcessingId", processingBeanList.get(position).getProcessingId());
                    }
                }

                @Override
                public void selectSkuListener(int GoneUiType) {

                }
            });
            proSkuItemView.setOperatottpeType(mOperationType);
            proSkuItemView.setData(skuPropsModel);
            // Each option box is set to 40dp high with wrapped width to fit the two-line name and
            // fee label.
            for (int i = 0; i < proSkuItemView.getSkuRadioGroup().getChildCount(); i++) {
                CheckBox checkBox = (CheckBox) proSkuItemView.getSkuRadioGroup().getChildAt(i);
                ViewGroup.LayoutParams layoutParams = checkBox.getLayoutParams();
                layoutParams.height = DimensUtil.dpToPixels(context, 40);
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                checkBox.setLayoutParams(layoutParams);
            }
            // This row is not added to proSkuItemViewList, so stock recounting, combination
            // matching and the row-by-row submit check skip it; taste choice is validated through
            // ProcessingId instead.
            llDialogTasteSku.addView(proSkuItemView);

        }
    }

    private void calculateSkuData() {
        proSkuIdInfoList = getProSkuIdInfo(mProSkuInfoBean.getPpathIdMap(), mProSkuInfoBean.getItemInfoList());
        processingBeanList = mProSkuInfoBean.getProcessingList();
        // LitePal lookup of a previously chosen region for this product; a hit is copied into the
        // bean so showNextDayDeliveryArea treats the region as already chosen.
        nextDayAddressBean = DataSupport.where("proId = ?", mProSkuInfoBean.getLocalItemId()).find(NextDayAddressBean.class);
        if (!ListUtils.isEmpty(nextDayAddressBean)) {
            mProSkuInfoBean.setNextDayAddress(nextDayAddressBean.get(0).getAddress());
        }
    }

    /**
     * Pairs each path-map entry with the first item info sharing its skuId; entries without a
     * match are dropped and order follows the path map, so map [A,B,C] with items [B,A] yields
     * [A,B].
     */
    private List<ProSkuIdInfoBean> getProSkuIdInfo(ProPpathIdMapBean[] proPpathIdMapList, ProSkuItemInfoBean[] proSkuItemInfoList) {
        List<ProSkuIdInfoBean> proSkuIdInfoList = new ArrayList<>();
        if (proPpathIdMapList != null && proPpathIdMapList.length > 0) {
            for (int i = 0; i < proPpathIdMapList.length; i++) {
                for (int j = 0; j < proSkuItemInfoList.length; j++) {
                    if (StringUtils.isEquals(proPpathIdMapList[i].getSkuId(), proSkuItemInfoList[j].getSkuId())) {
                        ProSkuIdInfoBean proSkuIdInfo = new ProSkuIdInfoBean();
                        proSkuIdInfo.setSkuId(proPpathIdMapList[i].getSkuId());
                        proSkuIdInfo.setProSkuItemInfo(proSkuItemInfoList[j]);
                        proSkuIdInfo.setProPpathIdMap(proPpathIdMapList[i]);
                        proSkuIdInfoList.add(proSkuIdInfo);
                        break;
                    }
                }
            }
        }
        return proSkuIdInfoList;
    }

    private void updateSkuState(String skuId) {
        // Collects every row other than the one just changed, keyed by its list index; the changed
        // row keeps its own counts.
        SparseArray<ProSkuPropsBean> unSelectedSkuItem = new SparseArray<>();
        for (int i = 0; i < proSkuItemViewList.size(); i++) {
            ProSkuItemNewView proSkuItemNewView = proSkuItemViewList.get(i);
            if (!TextUtils.equals(skuId, proSkuItemNewView.getSkuCategoryId())) {
                unSelectedSkuItem.put(i, proSkuItemNewView.getModel());
            }
        }

        ArrayList<SkuViewStoreCountBean> skuViewStoreCount = getSkuItemsCountInfo(unSelectedSkuItem);
        if (skuViewStoreCount.size() > 0) {
            for (SkuViewStoreCountBean skuViewStoreCountBean : skuViewStoreCount) {
                // Pushes each recounted total to the matching value position in its row.
                proSkuItemViewList.get(skuViewStoreCountBean.getViewIndex()).updateGroupItem(skuViewStoreCountBean.getPostion(), skuViewStoreCountBean.getStoreCount());
            }
        }
    }

    private ArrayList<SkuViewStoreCountBean> getSkuItemsCountInfo(SparseArray<ProSkuPropsBean> skuItemList) {
        ArrayList<SkuViewStoreCountBean> result = new ArrayList<>();
        for (int i = 0; i < skuItemList.size(); i++) {
            int key = skuItemList.keyAt(i);
            ProSkuPropsBean proSkuPropsBean = skuItemList.valueAt(i);
            String propId = proSkuPropsBean.getPropId() + "";
            ProSkuPropsBean.Value[] values = proSkuPropsBean.getValues();
            for (int j = 0; j < values.length; j++) {
                // The candidate token is "propId:valueId", the same form as the tokens inside a
                // SKU's property group.
                String idGroup = propId + ":" + values[j].getValueId();
                String skuIdGroups = "";
                // The combination is this row's candidate plus each other row's current selection;
                // rows with nothing selected add no constraint. With size "2:20" chosen, color
                // value 10 gives "1:10;2:20".
                for (int k = 0; k < proSkuItemViewList.size(); k++) {
                    if (k == key) {
                        skuIdGroups += idGroup + ";";
                    } else {
                        String selectSkuIdGroup = proSkuItemViewList.get(k).getSelectSkuIdGroup();
                        if (!StringUtils.isEmpty(selectSkuIdGroup)) {
                            skuIdGroups += selectSkuIdGroup + ";";
                        }

                    }
                }
                // Drops the trailing ";" left by the loop.
                skuIdGroups = skuIdGroups.substring(0, skuIdGroups.length() - 1);
                int skuStoreCount = 0;
                for (ProSkuIdInfoBean proSkuIdInfoBean : proSkuIdInfoList) {
                    String skuPropsGroup = proSkuIdInfoBean.getProPpathIdMap().getSkuPropsGroup();
                    // Sums stock over every SKU containing all tokens, so with nothing else
                    // selected "1:10" totals the stock of every SKU in color 10.
                    if (isSkuPropGroupContains(skuPropsGroup, skuIdGroups)) {
                        skuStoreCount += proSkuIdInfoBean.getProSkuItemInfo().getQuantity();
                    }
                }
                SkuViewStoreCountBean skuViewStoreCountBean = new SkuViewStoreCountBean();
                skuViewStoreCountBean.setPostion(j);
                skuViewStoreCountBean.setStoreCount(skuStoreCount);
                skuViewStoreCountBean.setViewIndex(key);
                skuViewStoreCountBean.setValue(values[j]);
                result.add(skuViewStoreCountBean);
            }
        }
        return result;
    }

    /**
     * Order-insensitive subset test on whole tokens: "1:10;2:20" contains "2:20", but "1:1" does
     * not match "1:10".
     */
    private boolean isSkuPropGroupContains(String skuPropsGroup, String choseGroup) {
        boolean isContains = true;
        String[] skuIdGroup = choseGroup.split(";");
        List<String> skuPropList = Arrays.asList(skuPropsGroup.split(";"));
        for (int i = 0; i < skuIdGroup.length; i++) {
            if (!skuPropList.contains(skuIdGroup[i])) {
                isContains = false;
                break;
            }
        }
        return isContains;
    }

    private void updateDataWithSkuChange(int state) {
        if (state == 0) {
            // -1 means not every property row has a selection yet, and nothing is refreshed.
            int index = getAllSelectSkuGroupIndex();
            if (index != -1) {
                ProSkuItemInfoBean skuItemInfoBean = proSkuIdInfoList.get(index).getProSkuItemInfo();
                // Business types 1, 2 and 4 get the reduced refresh that leaves their own price
                // and layout untouched.
                if (mProSkuInfoBean.getBusinessType() == 1 ||
                        mProSkuInfoBean.getBusinessType() == 2 || mProSkuInfoBean.getBusinessType() == 4) {
                    updateOtherBusinessData(true, skuItemInfoBean, index);
                } else {
                    // updateData goes first because the show steps read the fields it sets;
                    // showProLimitNum precedes showMinBuyNum because the latter's setText
                    // re-validates against the new limit.
                    updateData(true, skuItemInfoBean, index);
                    showProImage(StringUtils.isEmpty(skuItemInfoBean.getPicUrl()) ? mProSkuInfoBean.getPicUrl() : skuItemInfoBean.getPicUrl());
                    showMemberPrice(mOperationType == OPERATION_TYPE_OPEN_GROUP ? skuItemInfoBean.getGroupPrice() : skuItemInfoBean.getMemberPrice(), skuItemInfoBean.getSvipLabel());
                    checkPrice(mOperationType == OPERATION_TYPE_OPEN_GROUP ? skuItemInfoBean.getGroupPrice() : skuItemInfoBean.getMemberPrice(), skuItemInfoBean.getPrice());
                    showLevelLabel(skuItemInfoBean.getLevelName(), skuItemInfoBean.getSvipLabel());
                    showStockNum(skuItemInfoBean.getStockName(), mProSkuInfoBean.getStockTypeName(), skuItemInfoBean.getQuantity() + "");
                    showProLimitNum(true, skuItemInfoBean);
                    showPromotionLimitNum();
                    showMinBuyNum(skuItemInfoBean.getMinItemBuyNum());
                }
            }
        } else {
            if (mProSkuInfoBean.getBusinessType() == 1 || mProSkuInfoBean.getBusinessType() == 2 || mProSkuInfoBean.getBusinessType() == 4) {

                // A removed selection reverts to product-level image, price, stock and limits;
                // index 0 is not read when isAll is false.
                updateOtherBusinessData(false, null, 0);
            } else {
                updateData(false, null, 0);
                showProImage(mProSkuInfoBean.getPicUrl());
                showMemberPrice(mOperationType == OPERATION_TYPE_OPEN_GROUP ? mProSkuInfoBean.getGroupPrice() : mProSkuInfoBean.getMemberPrice(), mProSkuInfoBean.getSvipLabel());
                showLevelLabel(mProSkuInfoBean.getLevelName(), mProSkuInfoBean.getSvipLabel());
                checkPrice(mOperationType == OPERATION_TYPE_OPEN_GROUP ? mProSkuInfoBean.getGroupPrice() : mProSkuInfoBean.getMemberPrice(), mProSkuInfoBean.getPrice());
                showStockNum(mProSkuInfoBean.getStockName(), mProSkuInfoBean.getStockTypeName(), mProSkuInfoBean.getStoreCount() + "");
                showProLimitNum(false, null);
                showPromotionLimitNum();
                showMinBuyNum(mProSkuInfoBean.getMinItemBuyNum());
            }
        }

    }

    private void updateOtherBusinessData(boolean isAll, ProSkuItemInfoBean skuItemInfoBean, int index) {
        if (isAll) {
            updateData(true, skuItemInfoBean, index);
            showProImage(StringUtils.isEmpty(skuItemInfoBean.getPicUrl()) ? mProSkuInfoBean.getPicUrl() : skuItemInfoBean.getPicUrl());
            // The buttons follow the chosen SKU's stock; for bargain items the struck-through
            // price is compared against the bargain price rather than the member price.
            setBtnEnable(!(stockNum == 0));
            if (mProSkuInfoBean.getBusinessType() == 4) {
                checkPrice(mProSkuInfoBean.getBargainPrice(), skuItemInfoBean.getPrice());
            }
        } else {
            updateData(false, null, index);
            showProImage(mProSkuInfoBean.getPicUrl());
            if (mProSkuInfoBean.getBusinessType() == 4) {
                checkPrice(mProSkuInfoBean.getBargainPrice(), mProSkuInfoBean.getPrice());
            }
        }
    }

    private void updateData(boolean isAll, ProSkuItemInfoBean skuItemInfoBean, int index) {
        // isAll true needs a non-null skuItemInfoBean and a valid index into proSkuIdInfoList; the
        // SKU image falls back to the product image when empty.
        currentImgUrl = (isAll && !StringUtils.isEmpty(skuItemInfoBean.getPicUrl())) ? skuItemInfoBean.getPicUrl() : mProSkuInfoBean.getPicUrl();
        stockNum = isAll ? skuItemInfoBean.getQuantity() : mProSkuInfoBean.getStoreCount();
        minBuyNum = isAll ? skuItemInfoBean.getMinItemBuyNum() : mProSkuInfoBean.getMinItemBuyNum();
        // Only the field is reset; callers rewrite the quantity text through showMinBuyNum.
        currentNum = minBuyNum > 0 ? minBuyNum : 1;
        promotionLimitNum = isAll ? skuItemInfoBean.getPromotionLimitQuantity() : mProSkuInfoBean.getPromotionLimitQuantity();
        promotionLimitTip = isAll ? skuItemInfoBean.getPromotionLimitQuantityTips() : mProSkuInfoBean.getPromotionLimitQuantityTips();
        buyItemNum = isAll ? skuItemInfoBean.getBuyItemNum() : mProSkuInfoBean.getBuyItemNum();
        shoppingCartNum = isAll ? skuItemInfoBean.getShoppingCartNum() : mProSkuInfoBean.getShoppingCartNum();
        // SkuId "0" and an empty KEY_SELECT_SKU mean no complete SKU; sumbmitValidate later
        // replaces KEY_SELECT_SKU with the selected names.
        selectValue.put("SkuId", isAll ? proSkuIdInfoList.get(index).getSkuId() : "0");
        selectValue.put(KEY_SELECT_SKU, isAll ? proSkuIdInfoList.get(index).getProPpathIdMap().getSkuPropsGroup() : "");

    }

    private int getAllSelectSkuGroupIndex() {
        int index = -1;
        List<String> selectSkuItemIdGroupList = new ArrayList<>();
        for (int i = 0; i < proSkuItemViewList.size(); i++) {
            if (!StringUtils.isEmpty(proSkuItemViewList.get(i).getSelectSkuIdGroup())) {
                selectSkuItemIdGroupList.add(proSkuItemViewList.get(i).getSelectSkuIdGroup());
            }
        }
        // Flags each SKU whose property group contains every selected token, and none when nothing
        // is selected.
        for (int i = 0; i < proSkuIdInfoList.size(); i++) {
            boolean isContains = true;
            if (selectSkuItemIdGroupList.size() != 0) {
                for (int j = 0; j < selectSkuItemIdGroupList.size(); j++) {
                    ProPpathIdMapBean proPpathIdMap = proSkuIdInfoList.get(i).getProPpathIdMap();
                    if (!isSkuPropGroupContains(proPpathIdMap.getSkuPropsGroup(), selectSkuItemIdGroupList.get(j))) {
                        isContains = false;
                        break;
                    }
                }
            } else {
                isContains = false;
            }
            proSkuIdInfoList.get(i).setSelected(isContains);
            // A match counts only when every property row has a selection, so partial picks that
            // fit several SKUs return -1.
            if (isContains && selectSkuItemIdGroupList.size() == mProSkuInfoBean.getSkuProps().length) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Package display mode must run after setDataAndOperationType, since it reads stockNum and the
     * rows it builds; the price and quantity row are replaced by a count line.
     */
    public void setPackageInfo(StringBuffer selectSkuNameGroup,String num) {
        llDialogMemberPrice.setVisibility(View.GONE);
         tvPackageNum.setVisibility(View.VISIBLE);
         tvDialogPrice.setVisibility(View.GONE);
         llDialogOperate.setVisibility(View.GONE);
        // parseInt with default 0 treats a non-numeric num as 0; num "5" with stock 3 appends the
        // only-3-left note.
        StringUtils.setText(tvPackageNum,BaseParser.parseInt(0,num)>stockNum?String.format("数量：%s (仅剩%s件)", num,stockNum):String.format("数量：%s ", num));
        if(selectSkuNameGroup!=null&&selectSkuNameGroup.length()!=0){
            String[] selectName;
            // Entries are "name:value" pairs separated by ";" and matched to rows by position,
            // e.g. "颜色:红;尺码:L" preselects "红" in row 0 and "L" in row 1.
            if(selectSkuNameGroup.toString().contains(";")){
                selectName = selectSkuNameGroup.toString().split(";");
            }else{
                selectName = new String[]{selectSkuNameGroup.toString()};
            }
            for (int i = 0; i < proSkuItemViewList.size(); i++) {
                String  value= selectName[i].split(":")[1].trim();
                MultiLineRadioGroup skuGroup=proSkuItemViewList.get(i).getSkuRadioGroup();
                for (int i1 = 0; i1 <skuGroup.getChildValues().size() ; i1++) {
                    String str=skuGroup.getChildValues().get(i1);
                    if(str.equals(value)){
                        skuGroup.setItemChecked(i1);
                        // Also records the selection on the row, so its id group takes part in
                        // later matching.
                        proSkuItemViewList.get(i).setSelectSkuIdGroup(i1);
                    }
                }
            }
        }
    }



    private void changeFootBtnState() {
        // Values other than the three constants leave both button visibilities as they were.
        switch (mOperationType) {
            case OPERATION_TYPE_ADD_CART:
                btnDialogAddcart.setVisibility(View.VISIBLE);
                btnDialogBugnow.setVisibility(View.GONE);
                break;
            case OPERATION_TYPE_TO_BUY:
            case OPERATION_TYPE_OPEN_GROUP:
                btnDialogBugnow.setVisibility(View.VISIBLE);
                btnDialogAddcart.setVisibility(View.GONE);
                break;
        }
    }

    private void setBtnEnable(boolean b) {
        // The caller's flag is overridden to false when stock is 0 or the quantity text parses to
        // 0.
        b = stockNum == 0 || BaseParser.parseInt(etDialogNum.getText().toString()) == 0 ? false : b;
        // Both labels are reset here, so any custom label has to be written after calling this
        // method.
        btnDialogAddcart.setText(stockNum == 0 ? "商品补货中" : "确定");
        btnDialogBugnow.setText(stockNum == 0 ? "商品补货中" : "确定");
        btnDialogBugnow.setEnabled(b);
        btnDialogBugnow.setBackgroundColor(b ? context.getResources().getColor(R.color.main_color) : Color.parseColor("#cccccc"));
        btnDialogAddcart.setEnabled(b);
        btnDialogAddcart.setBackgroundColor(b ? context.getResources().getColor(R.color.main_color) : Color.parseColor("#cccccc"));
    }

    public void setDialogOpration(boolean b) {
        // Locks the +/- buttons, the quantity field and every property row; the taste row is not
        // touched.
        ivDialogAdd.setClickable(b);
        ivDialogReduce.setClickable(b);
        etDialogNum.setFocusable(b);
        etDialogNum.setFocusableInTouchMode(b);
        for (int i = 0; i < proSkuItemViewList.size(); i++) {
            proSkuItemViewList.get(i).getSkuRadioGroup().setEnabled(b);
            for (int j = 0; j < proSkuItemViewList.get(i).getSkuRadioGroup().getViewList().size(); j++) {
                if (!b) {
                    proSkuItemViewList.get(i).getSkuRadioGroup().setCbenable(proSkuItemViewList.get(i).getSkuRadioGroup().getViewList().get(j));
                } else {
                    proSkuItemViewList.get(i).getSkuRadioGroup().setCbNormal(proSkuItemViewList.get(i).getSkuRadioGroup().getViewList().get(j));
                }
            }

        }
    }

    @OnClick({R.id.iv_dialog_close, R.id.iv_dialog_img, R.id.rl_dialog_address, R.id.iv_dialog_reduce, R.id.iv_dialog_add})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_img://商品图片
                // The preview gets the bean, the current SKU image and the comma-joined selected
                // value names.
                Intent intent = new Intent(context, ProSkuImagePreviewActivity.class);
                intent.putExtra("proDetailModel", mProSkuInfoBean);
                intent.putExtra("imageUrl", currentImgUrl);
                intent.putExtra("skuGroup", getSkuValueName());
                context.startActivity(intent);
                break;
            case R.id.iv_dialog_close://关闭
                dismiss();
                break;
            case R.id.rl_dialog_address://地址
                showAddressDialog();
                break;
            case R.id.iv_dialog_reduce://减
                // 0 decrements and 1 increments in checkNumValid.
                checkNumValid(0);
                break;
            case R.id.iv_dialog_add://加
                checkNumValid(1);
                break;
            default:
                break;
        }
    }

    private void showAddressDialog() {
        // A fresh picker is built on each tap; the dismiss listener drops the reference when it
        // closes.
        addressDialog = new AddressDialog(context);
        addressDialog.setOnAddressSelectListener(new AddressDialog.OnAddressSelectListener() {
            @Override
            public void onAddress(Map<String, String> map) {
                if (map != null) {
                    // The map is kept so itemSkuInfo can display and persist the region when the
                    // refetched data arrives.
                    addressMap = map;
                    getSkuInfo(map.get("regionCode"));
                }
            }
        });
        addressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                addressDialog = null;
            }
        });
        if (ListUtils.isEmpty(addressData)) {
            ToastUtil.showToast(context, "暂无地址数据~");
        } else {
            addressDialog.setAddressData(addressData);
            addressDialog.show();
        }

    }

    /**
     * The reply arrives in the contract's itemSkuInfo callback; PackageId is sent empty.
     */
    private void getSkuInfo(String regionCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("CustomerId", Constants.getCustomerId());
        map.put("ItemId", mProSkuInfoBean.getLocalItemId());
        map.put("StockType", mProSkuInfoBean.getStockType());
        map.put("RegionCode", regionCode);
        map.put("PackageId", "");
        proSkuPresenter.getItemSkuInfo(map);
    }

    private String getSkuValueName() {
        StringBuilder skuBuilder = new StringBuilder();
        if (proSkuItemViewList != null && proSkuItemViewList.size() > 0) {
            for (int i = 0; i < proSkuItemViewList.size(); i++) {
                if (!StringUtils.isEmpty(proSkuItemViewList.get(i).getSelectSkuNameGroup())) {
                    // Keeps the part after the first ":" of each row's "name:value" pick, so
                    // "颜色:红" and "尺码:L" give "红,L"; rows without a pick are skipped.
                    skuBuilder.append(proSkuItemViewList.get(i).getSelectSkuNameGroup().split(":")[1] + ",");
                }
            }
            if (skuBuilder.length() > 0) {
                skuBuilder.deleteCharAt(skuBuilder.length() - 1);
            }
        }
        return skuBuilder.toString();
    }


    private void checkNumValid(int operateTionType) {
        switch (operateTionType) {
            case 0:
                currentNum--;
                // Stepping below the minimum snaps back to it when the minimum exceeds 1 and the
                // limit; with minimum 3, limit 0 and quantity 3, one tap gives 2 and is reset to
                // 3.
                if (minBuyNum > 1 && currentNum < minBuyNum && minBuyNum > proLimitNum) {
                    currentNum = minBuyNum;
                    etDialogNum.setText(currentNum + "");
                    etDialogNum.setSelection(etDialogNum.getText().length());
                    ToastUtil.showToast(context, "商品" + minBuyNum + "件起售~");
                    break;
                }
                // The field is not rewritten here; currentNum returns to 1 and the text stays as
                // it was.
                if (currentNum < 1) {
                    currentNum = 1;
                    ToastUtil.showToast(context, "不能再减少了哦~");
                    break;
                }
                // Writing the text re-enters setInputNum, which re-runs all the quantity checks
                // and the cross-border check.
                etDialogNum.setText(currentNum + "");
                etDialogNum.setSelection(etDialogNum.getText().length());
                break;
            case 1:
                // Returns without touching ItemCount when there is no stock.
                if (stockNum <= 0) {
                    ToastUtil.showToast(context, "库存不足");
                    return;
                }
                currentNum++;
                // Clamps without rewriting the text, since the field already holds the stock value
                // when the next tap overshoots.
                if (currentNum > stockNum) {
                    currentNum = stockNum;
                    ToastUtil.showToast(context, "数量超出范围~");
                    break;
                }
                if (proLimitNum > 0) {
                    if (mOperationType != OPERATION_TYPE_OPEN_GROUP) {
                        // Unlike typed input, no remaining allowance clamps to 1 rather than 0 and
                        // shows no toast; with limit 5 and 3 in the cart, quantity 3 drops back to
                        // 2.
                        if (availableBuyNum < proLimitNum && currentNum > availableBuyNum) {
                            currentNum = availableBuyNum == 0 ? 1 : availableBuyNum;
                            if (availableBuyNum > 0) {
                                ToastUtil.showToast(context, mOperationType == OPERATION_TYPE_ADD_CART ? "亲,该商品限购" + proLimitNum + "件,当前购物车已加入" + shoppingCartNum + "件" : "亲,该商品限购" + proLimitNum + "件," + "还可购买" + availableBuyNum + "件");
                            }
                        } else if (currentNum > proLimitNum) {
                            currentNum = proLimitNum;
                            ToastUtil.showToast(context, "商品限购" + proLimitNum + "件");
                        }
                    } else {
                        if (currentNum > proLimitNum) {
                            currentNum = proLimitNum;
                            ToastUtil.showToast(context, "商品限购" + proLimitNum + "件");
                        }
                    }
                }
                showCrossBorderLimitNun(currentNum);
                etDialogNum.setText(currentNum + "");
                etDialogNum.setSelection(etDialogNum.getText().length());
                break;
        }
        // Runs after every branch of the switch, since the cases end with break and only the
        // no-stock case returns.
        selectValue.put("ItemCount", etDialogNum.getText().toString());//选中数量
    }

    private boolean sumbmitValidate() {
        StringBuffer selectSkuNameGroup = new StringBuffer();
        boolean isAllSkuGroupActivity = false;
        boolean isValid = true;
        // In group mode a true isHasNewSku flag blocks the purchase, shows a no-group toast and
        // closes the dialog.
        if (mOperationType == OPERATION_TYPE_OPEN_GROUP) {
            if (proSkuItemViewList != null && proSkuItemViewList.size() > 0) {
                for (int i = 0; i < proSkuItemViewList.size(); i++) {
                    isAllSkuGroupActivity = proSkuItemViewList.get(i).isHasNewSku();
                }
            }
            if (isAllSkuGroupActivity) {
                ToastUtil.showToast(context, "商品暂不支持拼团~");
                dismiss();
                return false;
            }
        }
        if (proSkuItemViewList != null && proSkuItemViewList.size() > 0) {
            for (int i = 0; i < proSkuItemViewList.size(); i++) {
                // The first row without a pick stops validation with a toast naming that row's
                // category.
                if (StringUtils.isEmpty(proSkuItemViewList.get(i).getSelectSkuNameGroup())) {
                    ToastUtil.showToast(context, "请选择" + proSkuItemViewList.get(i).getSkuCategoryName());
                    isValid = false;
                    break;
                }
                selectSkuNameGroup.append(proSkuItemViewList.get(i).getSelectSkuNameGroup() + ";");

            }
            if (!isValid) {
                return false;
            }
            if (selectSkuNameGroup.length() > 0) {
                // Stores "name:value" pairs joined by ";", such as "颜色:红;尺码:L", replacing the
                // property-id group that updateData wrote.
                selectSkuNameGroup.deleteCharAt(selectSkuNameGroup.length() - 1);
                selectValue.put(KEY_SELECT_SKU, selectSkuNameGroup.toString());
            }
        }
        // A taste choice is required whenever the item has processing options; setGlobalData puts
        // an empty ProcessingId, so the lookup is non-null after setup.
        if (!ListUtils.isEmpty(processingBeanList) && StringUtils.isEmpty(selectValue.get("ProcessingId").toString())) {
            ToastUtil.showToast(context, "请选择口味");
            isValid = false;
        }
        return isValid;
    }

    /**
     * Request parameters for the caller; quantity comes from the field text, and RegionCode from
     * the bean rather than the region chosen in this dialog.
     */
    public Map<String, String> paramsMap(String proType, String storeId, String liveId, String liveType, String promotionId, String promotionType) {
        Map<String, String> map = new HashMap<>();
        map.put("ItemType", proType);//商品类型
        map.put("LiveId", liveId);//直播ID
        map.put("LiveType", liveType);//直播类型
        map.put("StoreId", storeId);//门店ID
        map.put("ItemId", mProSkuInfoBean.getLocalItemId());//商品ID
        map.put("StockType", mProSkuInfoBean.getStockType() + "");//库存类型
        map.put("CustomerId", Constants.getCustomerId() + "");//用户ID
        map.put("ItemCount", etDialogNum.getText().toString());//选中数量
        // Both values were put as strings, so the casts hold for maps filled by setGlobalData,
        // updateData and the taste listener.
        map.put("SkuId", (String) selectValue.get("SkuId"));
        map.put("ProcessingId", (String) selectValue.get("ProcessingId"));
        map.put("RegionCode", StringUtils.isEmpty(mProSkuInfoBean.getRegionCode()) ? "" : mProSkuInfoBean.getRegionCode());//区域code
        map.put("BargainId", mProSkuInfoBean.getBargainId());
        map.put("IsVerifyExistGroupOrder", mOperationType == OPERATION_TYPE_OPEN_GROUP ? "1" : "0");
        // Promotion ids are sent only for add-to-cart and the group activity id only in group
        // mode.
        if (mOperationType == OPERATION_TYPE_ADD_CART) {
            map.put("PromotionId", promotionId);
            map.put("PromotionType", promotionType);
        }
        if (mOperationType == OPERATION_TYPE_OPEN_GROUP) {
            map.put("GroupActivityId", mOperationType == OPERATION_TYPE_OPEN_GROUP ? mProSkuInfoBean.getGroupActivityId() : "");//拼团
        }
        return map;
    }

    private void setScanAnimInfo(Map<String, Object> selectValue) {
        selectValue.put(KEY_SELECT_IMG, selectValue.get(KEY_SELECT_IMG));
        //开启动画需要的值
        int[] location = new int[2];
        // Screen coordinates [x, y] of the product image, used as the animation start point.
        ivDialogImg.getLocationOnScreen(location);
        selectValue.put(KEY_SELECT_SCAN_ANIM_LOCATION, location);//位置
        // Sizes come from layout params, so they can be layout constants rather than measured
        // pixels.
        int[] ivSize = {ivDialogImg.getLayoutParams().width, ivDialogImg.getLayoutParams().height};
        selectValue.put(KEY_SELECT_SCAN_ANIM_SIZE, ivSize);//尺寸
        selectValue.put(KEY_SELECT_SCAN_ANIM_GOODS_NAME, tvDialogTitle.getText().toString().trim());//商品名称
    }

    public int getmOperationType() {
        return mOperationType;
    }

    /**
     * Until a listener is set, both confirm buttons do nothing, since each checks for null first.
     */
    public void setSkuOperationListener(SkuOperationListener skuOperationListener) {
        this.skuOperationListener = skuOperationListener;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Receives the dialog's own selectValue map and the pressed button; the dialog dismisses right
     * after each call.
     */
    public interface SkuOperationListener {
        void addCart(Map<String, Object> selectValue, Button button);//加入购物车

        void buyNow(Map<String, Object> selectValue, Button button);//立即购买
    }
}
