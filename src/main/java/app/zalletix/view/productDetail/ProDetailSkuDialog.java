/*
 * Bottom dialog where the shopper picks a product's attribute values, an optional processing
 * choice, a quantity and, for next-day delivery, a region, then hands the result to a
 * SkuOperationListener to add to cart or buy. Callers run setProDetailBean and then
 * setOperationType: the first loads the bean, restores a saved address from the local LitePal
 * table and pairs SKU path entries with SKU details; the second builds the option rows and sets
 * buttons, limits and the starting quantity. Each option click goes through skuSelectListener to
 * setSkuState and updateSkuClickable, which recount per-option stock and, once every attribute is
 * chosen, copy the matched SKU's price, stock and limits into fields and into the shared
 * selectValue map. Quantity edits pass through a TextWatcher that checks stock, purchase limit and
 * the cross-border cap. A region pick calls the presenter, and its reply re-runs both setup
 * methods.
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
import app.zalletix.view.productDetail.widget.AddressDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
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

import org.litepal.crud.DataSupport;

/**
 * Implements AddressDialog.OnAddressSelectListener so region picks arrive in onAddress, and
 * ProSkuItemNewView.ISkuSelectListener so each attribute row built in createProSkuMneu reports
 * clicks to skuSelectListener; the processing row built in createProTasteMenu uses its own
 * anonymous listener instead.
 */
@Deprecated
public class ProDetailSkuDialog extends BaseDialog implements AddressDialog.OnAddressSelectListener, ProSkuItemNewView.ISkuSelectListener {
    /**
     * SKU变更值Key
     */
    public static final String KEY_SELECT_SKU = "KEY_SELECT_SKU";
    /**
     * 总量
     */
    public static final String KEY_SELECT_TOTAL_PRO = "KEY_SELECT_TOTAL_PRO";
    /**
     * 组合后的图片
     */
    public static final String KEY_SELECT_IMG = "KEY_SELECT_IMG";
    /**
     * 组合后的价格
     */
    public static final String KEY_SELECT_PRICE = "KEY_SELECT_PRICE";
    /**
     * 完善SKU项后，是否是特价商品
     */
    public static final String KEY_SELECT_PROMOTION = "IS_PROMOTION_KEY";
    /**
     * 商品id
     */
    public static final String KET_SELECT_PRO_ID = "KEY_SELECT_PRO_ID";
    /**
     * 购物车动画商品名称
     */
    public static final String KEY_SELECT_SCAN_ANIM_GOODS_NAME = "KEY_SELECT_SCAN_GOODS_NAME";
    /**
     * 购物车动画起始位置
     */
    public static final String KEY_SELECT_SCAN_ANIM_LOCATION = "KEY_SELECT_SCAN_ANIM";
    /**
     * 购物车动画起始位置图片大小
     */
    public static final String KEY_SELECT_SCAN_ANIM_SIZE = "KEY_SELECT_SCAN_SIZE";

    //底部操作状态
    public static final int OPERATION_TYPE_ADD_CART = 0;
    /**
     * The operation type picks which bottom button is shown; setLimitTip and the minus button
     * subtract the cart count for adding to cart and the bought count otherwise;
     * OPERATION_TYPE_OPEN_GROUP switches prices to the group price and zeroes the bought count.
     */
    public static final int OPERATION_TYPE_TO_BUY = 1;
    public static final int OPERATION_TYPE_DIRECT_BUY = 2;
    public static final int OPERATION_TYPE_OPEN_GROUP = 3;

    public static final int STATUS_ZERO = 0;
    public static final int STATUS_ONE = 1;
    public static final int STATUS_TWO = 2;
    public static final int STATUS_THREE = 3;

    /**
     * The views below are injected by ButterKnife.bind in initView, so none of them can be used
     * before that call has run.
     */
    @Bind(R.id.iv_closeproskudialog)
    ImageView ivCloseproskudialog;
    @Bind(R.id.iv_proimage)
    ImageView ivProimage;
    @Bind(R.id.tv_prostocknum)
    TextView tvProstocknum;
    @Bind(R.id.tv_sku_taste)
    TextView tvSkuTaste;

    @Bind(R.id.ll_proskuitemlist)
    LinearLayout llProskuitemlist;

    @Bind(R.id.ll_proskutaste)
    LinearLayout llProSkuTaste;

    @Bind(R.id.ll_sku)
    LinearLayout ll_sku;
    @Bind(R.id.sv_sku)
    ScrollView sv_sku;
    @Bind(R.id.rl_sku_address)
    RelativeLayout rlSkuAddress;
    @Bind(R.id.tv_sku_address)
    TextView tvSkuAddress;

    @Bind(R.id.iv_subtractpronum)
    ImageView ivSubtractpronum;
    @Bind(R.id.etPronum)
    EditText etPronum;
    @Bind(R.id.iv_addpronum)
    ImageView ivAddpronum;
    @Bind(R.id.tv_originalprice)
    TextView tvOriginalprice;
    @Bind(R.id.tv_currentprice)
    TextView tvCurrentprice;
    @Bind(R.id.btn_addcart)
    Button btnAddcart;
    @Bind(R.id.btn_bugnow)
    Button btnBugnow;
    @Bind(R.id.tv_proname)
    TextView tvProname;
    @Bind(R.id.mini_buy_item_tip_tv)
    TextView miniBuyItemTipTv;
    @Bind(R.id.tvActivityLabel)
    TextView tvActivityLabel;
    @Bind(R.id.llyt_proExchangePoint)
    LinearLayout llytProExchangePoint;
    @Bind(R.id.tv_exchagePointNum)
    TextView tvExchagePointNum;
    @Bind(R.id.tv_limit_quatity_tip)
    TextView tvLImitQuatityTip;
    @Bind(R.id.tv_sku_address_tip)
    TextView tvSkuAddressTip;
    @Bind(R.id.tv_stock_type_name)
    TextView tvStockTypeName;
    @Bind(R.id.tv_price_label)
    TextView tvPriceLabel;
    @Bind(R.id.llyt_ProPrice)
    LinearLayout llytProPrice;
    @Bind(R.id.llyt_ProSkuPronum)
    LinearLayout llytProSkuPronum;
    @Bind(R.id.pro_num_operation_ll)
    LinearLayout proNumOperationLl;
    @Bind(R.id.iv_card)
    ImageView ivCard;
    @Bind(R.id.card_view)
    CardView cardView;
    @Bind(R.id.package_num_info_tv)
    TextView packageNumInfoTv;
    @Bind(R.id.tvOverLimitAccount)
    TextView tvOverLimitAccount;

    @Bind(R.id.tvLimitTip)
    TextView tvLimitTip;
    @Bind(R.id.llytRoot)
    LinearLayout llytRoot;

    @Bind(R.id.ll_svip_label)
    LinearLayout llSvipLabel;
    @Bind(R.id.tv_svip_label)
    TextView tvSvipLabel;
    @Bind(R.id.iv_svip_label)
    ImageView ivSvipLabel;




    /**
     * Created in initData and given its callbacks in setListener; it loads the region list once
     * and reloads SKU data each time getSkuInfo sends a region code.
     */
    private ProSkuPresenter proSkuPresenter;

    //商品id
    private String proId;
    /**
     * Image shown now: the matched SKU picture or the product picture; the preview screen and the
     * cart animation read it.
     */
    private String proImageUrl;
    /**
     * These prices are updated when a full SKU is matched; the TextWatcher passes price together
     * with groupPrice or memberPrice to checkPromotionLimit, which shows the second one as the
     * current price.
     */
    private String price;
    private String memberPrice;
    private String groupPrice;
    //商品库存
    private String storeCount;

    /**
     * Rows already stored in the local table for this product. An empty list makes itemSkuInfo
     * insert a new row instead of updating existing ones.
     */
    private List<ProSkuInfoBean> proSkuInfoList;
    //sku属性列表
    private ProSkuPropsBean[] skuPropsList;
    //sku组合与详情列表
    private List<ProSkuIdInfoBean> proSkuIdInfoList;
    /**
     * One view per entry of skuPropsList, in the same order, so a list index here equals the row
     * index used as the SparseArray key and as viewIndex in the stock recount.
     */
    private List<ProSkuItemNewView> proSkuItemViewList = new ArrayList<>();
    /**
     * Region tree parsed in getAreaListSuccess and handed to AddressDialog; it stays null if the
     * request fails or the JSON cannot be parsed.
     */
    private List<ProvinceBean> provinceBeen;
    /**
     * Processing (taste) options from the bean; when not empty, validate refuses to continue until
     * one is chosen.
     */
    private List<ProProcessingBean> processingBeanList;
    /**
     * Shared result map. Keys used: the KEY_SELECT_* constants, "SkuId", "ProcessingId",
     * "RegionCode" and "ItemCount". getSelectValue returns this same object to the listener, and
     * paramsMap reads from it.
     */
    private Map<String, Object> selectValue = new HashMap<>();
    /**
     * Current product bean; most methods read it, so it has to be set by setProDetailBean before
     * setOperationType or any click handler runs.
     */
    private ProSkuInfoBean skuInfoBean;
    /**
     * Receiver of addCart and buyNow; while it is null both buttons do nothing after the
     * fast-click check.
     */
    private SkuOperationListener skuOperationListener;
    /**
     * Selected value names joined with ";" by validate and getSelectValue; setSelectSkuNameGroup
     * swaps in the caller's buffer and reads it to restore checked options.
     */
    private StringBuffer selectSkuNameGroup = new StringBuffer();


    //sku是否全部选择完成
    private boolean isSelectedFullSkuItem = false;
    //默认选择sku列表,查询活动时使用
    private List<String> tempSelectList = new ArrayList<>();

    /**
     * Cart count, bought count, minimum buy and purchase limit for the current choice:
     * product-level values when there are no attributes, values of the matched SKU once all
     * attributes are chosen.
     */
    private int selectSkuCartNum = 0;
    private int selectSkuBuyNum = 0;
    private int selectSkuMiniBuyItemNum = 0;
    private int selectSkuLimitNum = 0;
    /**
     * Stock of the current choice; setSkuState resets it to the product total and only a full SKU
     * match narrows it to that SKU's quantity.
     */
    private int proStockNum;
    private String proStockName;

    /**
     * Kept as text and compared numerically with the typed quantity in checkPromotionLimit; empty
     * means no promotional limit.
     */
    private String promotionLimitQuantity;
    private String promotionLimitQuantityTips;

    /**
     * Stock type sent with SKU requests; values 1 and 2 skip the next-day region handling in
     * setOperationType and updateSkuClickable.
     */
    private String stockType;
    /**
     * Business type from setOperationType: 0 shows points instead of price and quantity, 2 shows
     * the gift card image, 3 hides the quantity row and the activity label.
     */
    private int businessType;

    /**
     * Created on each tap of the address row and set back to null when it is dismissed.
     */
    private AddressDialog addressDialog;
    /**
     * Region code from the last getSkuInfo call; it is written into the local table and preferred
     * by paramsMap over the region passed in.
     */
    private String reginCode;
    /**
     * 判断是否需要后续请求
     */
    private boolean isCheckNextService;

    /**
     * Number of units a package needs; when above zero, validate blocks the order if stock is
     * lower and the quantity text shows it.
     */
    private int packageNum = 0;
    /**
     * Set by setSelectSkuNameGroup; when true the struck-through original price is kept hidden.
     */
    private boolean isPackage;
    /**
     * Copy of the last limit given to setLimitTip, zero meaning no limit; afterTextChanged reads
     * it together with limitAvaliableNum.
     */
    private int limitNum;
    private String packageId;
    /**
     * Shared by both bottom buttons so a second tap soon after the first is ignored.
     */
    private FastClickAvoider fastClickAvoider;
    /**
     * Last quantity parsed from the quantity field by the plus/minus handlers and the cross-border
     * check.
     */
    private int proNum;
    private int operationType;
    //限购剩余可购数量
    private int limitAvaliableNum;
    /**
     * Only used to get the SVIP badge image URL in showLevelLabel.
     */
    private GoodsTagModelWork goodsTagModelWork;


    /**
     * Opens as a bottom-aligned sheet as wide as the display; the height is set later in
     * createSkuItemList from the number of attributes.
     */
    public ProDetailSkuDialog(Activity context) {
        super(context, R.layout.dialog_pro_sku, R.style.dialog_bottom);
        this.context = context;
        fastClickAvoider = new FastClickAvoider();
        goodsTagModelWork=new GoodsTagModelWork(context);
        // getWindow can return null, so width and gravity are only applied when a window exists.
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = DimensUtil.getDisplayWidth(context); // 宽度
            dialogWindow.setAttributes(lp);
        }
        init();
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this, this);
    }

    /**
     * The region list is requested at once so it is usually ready when the address row is tapped;
     * the reply lands in getAreaListSuccess.
     */
    @Override
    public void initData() {
        super.initData();
        proSkuPresenter = new ProSkuPresenter(context);
        proSkuPresenter.getAreaList();
    }

    /**
     * Uses proSkuPresenter, so initData must have run first or the setSkuContract call fails.
     */
    @Override
    public void setListener() {
        super.setListener();
        proSkuPresenter.setSkuContract(new ProSkuContract() {
            // Reply to getSkuInfo for a chosen region. It stores the region and next-day address
            // in the local table, then rebuilds the dialog with setProDetailBean and
            // setOperationType, passing business type 1 whatever type was set before.
            @Override
            public void itemSkuInfo(ProSkuInfoBean skuInfoBean) {
                //本地数据库保存地址状态
                if (proSkuInfoList.size() == 0 || proSkuInfoList == null) {
                    // First pick for this product: the new bean is saved keyed by product id with
                    // the region code.
                    skuInfoBean.setLocalItemId(proId);
                    skuInfoBean.setRegionCode(reginCode);
                    skuInfoBean.save();
                } else {
                    // Later picks only overwrite nextDayAddress and regionCode on every stored row
                    // whose localItemId matches the current bean, which setProDetailBean set to
                    // proId.
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("nextDayAddress", skuInfoBean.getNextDayAddress());
                    contentValues.put("regionCode", reginCode);
                    DataSupport.updateAll(ProSkuInfoBean.class, contentValues, "localItemId = ?", ProDetailSkuDialog.this.skuInfoBean.getLocalItemId());
                }
                // setProDetailBean re-reads the table, so the address saved just above is copied
                // back onto the new bean.
                setProDetailBean(skuInfoBean, proId, packageId, packageNum, stockType);
                setOperationType(operationType, 1);
            }

            @Override
            public void getAreaListSuccess(String context) {
                try {
                    // A parse failure is only printed; provinceBeen keeps its earlier value.
                    provinceBeen = JsonAnalysis.getInstance().listFromJson(context, ProvinceBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getAreaListError() {

            }
        });
        // Every change to the quantity runs both callbacks below; setText calls made inside them
        // start the watcher again.
        etPronum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refreshes the promotion tip and the shown price on each edit: with attributes it
                // uses the fields of the last matched SKU, without them the bean's own prices;
                // group mode shows the group price.
                if (hasSku()) {
                    checkPromotionLimit(price, operationType==OPERATION_TYPE_OPEN_GROUP?groupPrice:memberPrice);
                }else {
                    checkPromotionLimit(skuInfoBean.getPrice(), operationType==OPERATION_TYPE_OPEN_GROUP?skuInfoBean.getGroupPrice():skuInfoBean.getMemberPrice());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Leading zeros are cut one character at a time; each setText re-enters the
                // watcher, so "007" becomes "07" and then "7", and a lone "0" becomes empty, which
                // leaves both buttons disabled.
                String proNum = String.valueOf(etPronum.getText());
                if (!StringUtils.isEmpty(proNum)) {
                    if ((proNum.length() > 1 && proNum.startsWith("0") )|| StringUtils.isEquals(proNum, "0")) {
                        etPronum.setText(proNum.substring(1));

                    }
                    // Order matters: buttons are enabled first, then validateProNum may cut the
                    // text, the cross-border check may disable again, and finally an exhausted
                    // limit disables them.
                    if (!StringUtils.isEquals(proNum, "0")) {
                        setBuyNowEnable();
                        validateProNum(Integer.parseInt(proNum));
                        validateMaxCrossBorderProductAmount();
                        // With a limit of 3 and 3 already bought, limitAvaliableNum is 0, so any
                        // quantity leaves the buttons disabled.
                        if (limitNum > 0 && limitAvaliableNum <= 0) {
                            setBuyNowUnEnable();
                        }
                    } else {
                        setBuyNowUnEnable();
                    }
                } else {
                    setBuyNowUnEnable();
                }
            }
        });
    }

    /**
     * Loads a product into the dialog; it must run before setOperationType, which reads
     * skuInfoBean, stockType, storeCount and the prices set here.
     */
    public void setProDetailBean(ProSkuInfoBean skuInfoBean, String proId, String packageId, int packageNum, String stockType) {
        this.stockType = stockType;
        this.packageNum = packageNum;
        this.proId = proId;
        this.packageId = packageId;
        this.skuInfoBean = skuInfoBean;
        // The local id is set before the query so the lookup finds rows itemSkuInfo saved earlier
        // for this product.
        this.skuInfoBean.setLocalItemId(proId);
        proSkuInfoList = DataSupport.where("localItemId = ?", this.skuInfoBean.getLocalItemId()).find(ProSkuInfoBean.class);

        // Restores the next-day address saved from an earlier region pick onto the fresh bean.
        if (proSkuInfoList != null && proSkuInfoList.size() != 0) {
            this.skuInfoBean.setNextDayAddress(proSkuInfoList.get(0).getNextDayAddress());
        }
        // Joins SKU path entries with SKU details by skuId; every stock recount and SKU match
        // walks this list.
        proSkuIdInfoList = getProSkuIdInfo(skuInfoBean.getPpathIdMap(), skuInfoBean.getItemInfoList());
        skuPropsList = skuInfoBean.getSkuProps();
        processingBeanList = skuInfoBean.getProcessingList();
        // Products without attributes take min buy, cart count, limit and promotional limit
        // straight from the bean; with attributes these stay as they were until a full SKU match.
        if (!hasSku()) {
            this.selectSkuMiniBuyItemNum = skuInfoBean.getMinItemBuyNum();
            this.selectSkuCartNum = skuInfoBean.getShoppingCartNum();
            this.selectSkuLimitNum = skuInfoBean.getLimitQuantity();
            promotionLimitQuantity = skuInfoBean.getPromotionLimitQuantity();
        }
        promotionLimitQuantityTips = skuInfoBean.getPromotionLimitQuantityTips();
        storeCount = String.valueOf(skuInfoBean.getStoreCount());
        // storeCount is the decimal text of an int, so parsing it back gives the same number.
        proStockNum = Integer.parseInt(storeCount);
        price = skuInfoBean.getPrice();
        memberPrice = skuInfoBean.getMemberPrice();
        // Sets the starting quantity and min-buy tip; setOperationType may overwrite the quantity
        // afterwards.
        showMiniItemNum(skuInfoBean.getMinItemBuyNum(), skuInfoBean.getStoreCount());
        proImageUrl = skuInfoBean.getPicUrl();
        WelreVioImageLoader.getInstance().loadImage(proImageUrl, R.drawable.ic_default_pro_bg, ivProimage);
        StringUtils.setText(tvProname, skuInfoBean.getTitle());
        // Uses the bean's stock label with a colon, or a default stock label when it is empty.
        StringUtils.setText(tvStockTypeName, StringUtils.isEmpty(skuInfoBean.getStockTypeName()) ? "库存：" : skuInfoBean.getStockTypeName() + "：");

        // Colours the sku_address text from index 4 to its end with #999999.
        tvSkuAddressTip.setText(SpannableStringUtil.getColoredText(context.getString(R.string.sku_address), "#999999", 4, context.getString(R.string.sku_address).length()));
        //价格
        if (!StringUtils.isEquals(skuInfoBean.getMemberPrice(), skuInfoBean.getPrice()) || !StringUtils.isEquals(skuInfoBean.getGroupPrice(), skuInfoBean.getPrice())) {
            // Original price is shown only when the business type is not 0 and the current price
            // text differs from the list price; on the first call businessType still holds its
            // default 0, so it stays hidden.
            tvOriginalprice.setVisibility(businessType != 0 && !StringUtils.isEquals(tvCurrentprice.getText().toString(), skuInfoBean.getPrice()) ? View.VISIBLE : View.GONE);
            StringUtils.setText(tvOriginalprice, "¥" + skuInfoBean.getPrice());
            tvOriginalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
        // Price and quantity rows are made visible again here, because setSelectSkuNameGroup or
        // business types 0 and 3 may have hidden them.
        llytProPrice.setVisibility(View.VISIBLE);
        llytProSkuPronum.setVisibility(View.VISIBLE);
        // setOperationType calls showLevelLabel again without this check, so the label may still
        // appear for non-promotional items.
        if (skuInfoBean.getIsPromotion() == 1) {
            //特价标签
            showLevelLabel(skuInfoBean.getLevelName(), skuInfoBean.getSvipLabel());
        }
        // Product-level stock, promotion flag and id go into selectValue now so a product without
        // attributes still reports them.
        selectValue.put(KEY_SELECT_TOTAL_PRO, proStockNum);
        selectValue.put(KEY_SELECT_PROMOTION, String.valueOf(skuInfoBean.getIsPromotion()));
        selectValue.put(KET_SELECT_PRO_ID, proId);
    }

    /**
     * 是否有sku
     */
    private boolean hasSku() {
        // True when the bean lists any attribute; callers assume skuPropsList is non-null here.
        return skuPropsList.length != 0;
    }

    /**
     * Sets the mode and builds the interactive part of the dialog; it is also re-run by
     * itemSkuInfo after each region change.
     */
    public void setOperationType(int operationType, int businessType) {
        this.operationType = operationType;
        this.businessType = businessType;
        // Both keys are reset on every call, so a processing choice or region code from before a
        // rebuild is dropped.
        selectValue.put("RegionCode", "");
        selectValue.put("ProcessingId", "");

        // Points exchange hides the quantity controls and price and shows the points cost instead.
        if (businessType == 0) {
            //积分兑换
            findViewById(R.id.llyt_proExchangePoint).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_prosku_unit).setVisibility(View.GONE);
            StringUtils.setText(tvExchagePointNum, String.valueOf(skuInfoBean.getExchangePoint()));
            proNumOperationLl.setVisibility(View.GONE);
            llytProPrice.setVisibility(View.GONE);
        } else if (businessType == 2) {
            //拍卖礼品卡
            cardView.setVisibility(View.VISIBLE);
            // Gift card mode: the card image replaces the product image and the margins are
            // adjusted; the casts need the parents of these views to be LinearLayouts.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llytProPrice.getLayoutParams();
            layoutParams.topMargin = DimensUtil.dpToPixels(context, 0);
            llytProPrice.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tvProname.getLayoutParams();
            layoutParams2.topMargin = DimensUtil.dpToPixels(context, 5);
            tvProname.setLayoutParams(layoutParams2);

            WelreVioImageLoader.getInstance().loadImage(proImageUrl, R.drawable.ic_default_pro_bg, ivCard);
            ivProimage.setVisibility(View.GONE);
            tvOriginalprice.setVisibility(View.GONE);
        } else if (businessType == 3) {
            // Hides the whole quantity row for business type 3.
            llytProSkuPronum.setVisibility(View.GONE);
        }
        // Rebuilds all option rows, so any earlier selection is lost on each call.
        createSkuItemList();

        // Region checks run only for stock types other than 1 and 2 and for business type 1;
        // otherwise isCheckNextService keeps the value from the previous call.
        if (BaseParser.parseInt(stockType) != 1 && BaseParser.parseInt(stockType) != 2) {
            if (businessType == 1) {
                // The address row appears only when one delivery type is next-day.
                if (hasNextDayDelivery()) {
                    rlSkuAddress.setVisibility(View.VISIBLE);
                    // When next-day stock decides buyability and no address is known, everything
                    // is locked and the visible button asks for a region until one is chosen.
                    if (isJugeByNextDayStoreCount()) {
                        if (StringUtils.isEmpty(skuInfoBean.getNextDayAddress())) {
                            StringUtils.setText(tvSkuAddress, "请选择配送区域");
                            StringUtils.setText(tvProstocknum, "请选择配送区域");
                            setBuyNowUnEnable();
                            setSkuOpration(false);
                            //选择商品规格栏
                            btnAddcart.setVisibility(operationType == OPERATION_TYPE_ADD_CART ? View.VISIBLE : View.GONE);
                            if (operationType == OPERATION_TYPE_ADD_CART) {
                                btnAddcart.setClickable(false);
                                btnAddcart.setText("请选择配送区域");
                            } else {
                                btnBugnow.setClickable(false);
                                btnBugnow.setText("请选择配送区域");
                            }
                            btnBugnow.setVisibility(operationType == OPERATION_TYPE_ADD_CART ? View.GONE : View.VISIBLE);
                            // True skips the normal button and quantity setup further down, so the
                            // block above stays in force.
                            isCheckNextService = true;
                        } else {
                            // Address known: a stock of 0 for this region locks the dialog with a
                            // cannot-buy text and shows the stock line.
                            StringUtils.setText(tvSkuAddress, skuInfoBean.getNextDayAddress());

                            if (BaseParser.parseInt(this.storeCount) == 0) {
                                isCheckNextService = true;
                                setBuyNowUnEnable();
                                setSkuOpration(false);
                                btnAddcart.setVisibility(operationType == OPERATION_TYPE_ADD_CART ? View.VISIBLE : View.GONE);
                                btnBugnow.setVisibility(operationType == OPERATION_TYPE_ADD_CART ? View.GONE : View.VISIBLE);
                                if (operationType == OPERATION_TYPE_ADD_CART) {
                                    btnAddcart.setClickable(false);
                                    btnAddcart.setText("当前区域无法购买");
                                } else {
                                    btnBugnow.setClickable(false);
                                    btnBugnow.setText("当前区域无法购买");
                                }
                                StringUtils.setText(tvProstocknum, StringUtils.isEmpty(skuInfoBean.getStockName()) ? stockNumStr(this.storeCount) : skuInfoBean.getStockName());
                            }else {
                                isCheckNextService = false;
                            }
                        }
                    } else {
                        // Other delivery types exist as well, so a missing address does not block
                        // buying; only zero stock locks the dialog.
                        StringUtils.setText(tvSkuAddress, StringUtils.isEmpty(skuInfoBean.getNextDayAddress()) ? "请选择配送区域" : skuInfoBean.getNextDayAddress());
                        if (BaseParser.parseInt(this.storeCount) == 0) {
                            isCheckNextService = true;
                            setBuyNowUnEnable();
                            setSkuOpration(false);
                            btnAddcart.setVisibility(operationType == OPERATION_TYPE_ADD_CART ? View.VISIBLE : View.GONE);
                            btnBugnow.setVisibility(operationType == OPERATION_TYPE_ADD_CART ? View.GONE : View.VISIBLE);
                            if (operationType == OPERATION_TYPE_ADD_CART) {
                                btnAddcart.setClickable(false);
                                btnAddcart.setText("当前区域无法购买");
                            } else {
                                btnBugnow.setClickable(false);
                                btnBugnow.setText("当前区域无法购买");
                            }
                            StringUtils.setText(tvProstocknum, StringUtils.isEmpty(skuInfoBean.getStockName()) ? stockNumStr(this.storeCount) : skuInfoBean.getStockName());
                        }else {
                            isCheckNextService = false;
                        }
                    }
                } else {
                    // No next-day delivery: the address row is hidden and normal setup runs.
                    rlSkuAddress.setVisibility(View.GONE);
                    isCheckNextService = false;
                }
            }
        }

        // Tips are cleared before the limit and min-buy logic below fills them again.
        miniBuyItemTipTv.setText("");
        tvLimitTip.setText("");

        // The activity label is refreshed for the new operation type, which changes how
        // showLevelLabel chooses.
        showLevelLabel(skuInfoBean.getLevelName(), skuInfoBean.getSvipLabel());
        etPronum.clearFocus();
        // Group orders ignore earlier purchases when working out how many are still allowed.
        selectSkuBuyNum = operationType == OPERATION_TYPE_OPEN_GROUP ? 0 : skuInfoBean.getBuyItemNum();

        // Group mode shows the group price and uses the group limit, falling back to the general
        // limit when the group limit is 0; e.g. group limit 0 and limit 5 gives a tip for 5.
        if (operationType==OPERATION_TYPE_OPEN_GROUP) {
            groupPrice = skuInfoBean.getGroupPrice();
            StringUtils.setText(tvCurrentprice, skuInfoBean.getGroupPrice());
            initPrice(skuInfoBean.getPrice(), skuInfoBean.getGroupPrice());

            if (skuInfoBean.getGroupLimitQuantity() == 0) {
                setLimitTip(skuInfoBean.getLimitQuantity());
            } else {
                setLimitTip(skuInfoBean.getGroupLimitQuantity());
            }
        } else {
            StringUtils.setText(tvCurrentprice, skuInfoBean.getMemberPrice());
            initPrice(skuInfoBean.getPrice(), skuInfoBean.getMemberPrice());
            setLimitTip(skuInfoBean.getLimitQuantity());
        }

        // Normal setup, skipped while the region block above is active.
        if (!isCheckNextService) {
            setSkuOpration(true);
            // An empty id makes updateSkuClickable recount option stock for every row whose
            // category id is not the empty string.
            updateSkuClickable("");
            // Passing 0 skips the limit and image reset in setSkuState but still recomputes stock
            // and the default quantity.
            setSkuState(0);

            //可以购买
            btnBugnow.setClickable(true);
            // Clickable state is restored because an earlier pass through the region block may
            // have turned it off.
            btnAddcart.setClickable(true);
            //底部按钮状态
            switch (skuInfoBean.getItemStatus()) {
                //可以购买
                case 0:
                    // Status 0 can be bought and the operation type picks the visible button;
                    // statuses 1, 2 and 3 show only a disabled buy button with the status text.
                    switch (operationType) {
                        case OPERATION_TYPE_ADD_CART:
                            btnAddcart.setText("确定");
                            btnAddcart.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                            btnBugnow.setVisibility(View.GONE);
                            btnAddcart.setVisibility(View.VISIBLE);
                            break;
                        case OPERATION_TYPE_TO_BUY:
                        case OPERATION_TYPE_OPEN_GROUP:
                            btnBugnow.setText("确定");
                            btnBugnow.setVisibility(View.VISIBLE);
                            btnAddcart.setVisibility(View.GONE);
                            btnBugnow.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                            break;
                        case OPERATION_TYPE_DIRECT_BUY:
                        // Direct buy and any unknown type show the buy button; pre-sale items get
                        // a confirm text instead of buy-now.
                        default:
                            btnBugnow.setVisibility(View.VISIBLE);
                            btnAddcart.setVisibility(View.GONE);

                            //是否预售
                            if (skuInfoBean.getIsPreSale() == 0) {
                                btnBugnow.setText("立即购买");
                                btnBugnow.setBackgroundColor(context.getResources().getColor(R.color.main_color));

                            } else {
                                btnBugnow.setText("确定");
                                btnBugnow.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                            }
                            break;
                    }
                    break;
                //下架
                case 1:
                    // The item cannot be bought, so only the disabled buy button remains, showing
                    // why.
                    btnBugnow.setVisibility(View.VISIBLE);
                    setBuyNowUnEnable();
                    btnAddcart.setVisibility(View.GONE);
                    btnBugnow.setText("商品已下架");
                    break;
                //售罄
                case 2:
                    btnBugnow.setVisibility(View.VISIBLE);
                    setBuyNowUnEnable();
                    btnAddcart.setVisibility(View.GONE);
                    btnBugnow.setText("商品已售罄");
                    break;
                //预售结束
                case 3:
                    btnBugnow.setVisibility(View.VISIBLE);
                    setBuyNowUnEnable();
                    btnAddcart.setVisibility(View.GONE);
                    btnBugnow.setText("预售结束");
                    break;
                default:
                    break;
            }

            //起售逻辑处理
            int miniBuyItem = selectSkuMiniBuyItemNum;
            // This local stock count hides the storeCount field for the rest of the block.
            int storeCount = skuInfoBean.getStoreCount();
            if (storeCount > 0) {
                // Example: minimum 5 with stock 3 shows the short-stock tip, sets the quantity to
                // 3 and disables the buttons.
                if (miniBuyItem > storeCount) {
                    miniBuyItemTipTv.setVisibility(View.VISIBLE);
                    miniBuyItemTipTv.setText(String.format("(%s件起售，当前库存不足)", miniBuyItem + ""));
                    sv_sku.scrollTo(0, ll_sku.getHeight());
                    setBuyNowUnEnable();
                    etPronum.setText(String.valueOf(skuInfoBean.getStoreCount()));
                    ivSubtractpronum.setBackgroundResource(R.drawable.ic_pro_sku_je);
                } else if (miniBuyItem > 0) {
                    sv_sku.scrollTo(0, ll_sku.getHeight());
                    miniBuyItemTipTv.setVisibility(View.VISIBLE);
                    miniBuyItemTipTv.setText(String.format("(%s件起售)", miniBuyItem + ""));
                    int avanum;
                    // Example: minimum 5 with 2 in the cart gives 3; with 5 in the cart the
                    // difference is 0 and becomes 1; with 7 it is -2 and the check below sets 1.
                    if (miniBuyItem - skuInfoBean.getShoppingCartNum() == 0) {
                        avanum = 1;
                    } else {
                        avanum = miniBuyItem - skuInfoBean.getShoppingCartNum();
                    }

                    if (avanum <= 0) {
                        etPronum.setText(String.valueOf(1));
                    } else {
                        etPronum.setText(String.valueOf(avanum));
                    }
                    ivSubtractpronum.setBackgroundResource(R.drawable.ic_pro_sku_je);
                } else {
                    // No minimum: quantity starts at 1.
                    etPronum.setText(String.valueOf(1));
                }
            } else {
                // The TextWatcher turns this "0" into an empty field, which also leaves the
                // buttons disabled.
                etPronum.setText("0");
                setBuyNowUnEnable();
            }
        }
    }


    /**
     * 判断是否需要通过次日达库存判断
     */
    private boolean isJugeByNextDayStoreCount() {
        //该区域只有一个仓库（次日达）
        if ( hasNextDayDelivery() && skuInfoBean.getDeliveryTypeList().size() == 1) {
            // Returns true when next-day delivery is the only delivery type, or when other types
            // exist but other-warehouse stock parses to 0; it returns false when no delivery type
            // is next-day.
            return true;
        }
        //该区域不只一个仓库（非次日达）
        else if ( hasNextDayDelivery() && skuInfoBean.getDeliveryTypeList().size() != 1) {
            //非次日达无库存
            if (BaseParser.parseInt(skuInfoBean.getOtherStockCount()) == 0) {
                // Example: types next-day and normal with other stock "0" gives true; with "12"
                // gives false.
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 是否有次日达配送方式
     */
    private boolean hasNextDayDelivery() {
        // Linear scan that stops at the first delivery type marked as next-day.
        boolean hasNextDay = false;
        for (int i = 0; i < skuInfoBean.getDeliveryTypeList().size(); i++) {
            if (skuInfoBean.getDeliveryTypeList().get(i).isNextDayDelivery()) {
                hasNextDay = true;
                break;
            }
        }

        return hasNextDay;
    }

    /**
     * 设置数量及sku选项是否可操作
     */
    public void setSkuOpration(boolean status) {
        // Locks or unlocks plus, minus, the quantity field and every option in the attribute rows;
        // the processing row is not in proSkuItemViewList and is not touched.
        ivAddpronum.setClickable(status);
        ivSubtractpronum.setClickable(status);
        etPronum.setFocusable(status);
        etPronum.setFocusableInTouchMode(status);
        for (int i = 0; i < proSkuItemViewList.size(); i++) {
            proSkuItemViewList.get(i).getSkuRadioGroup().setEnabled(status);
            for (int j = 0; j < proSkuItemViewList.get(i).getSkuRadioGroup().getViewList().size(); j++) {
                // false passes each option view to setCbenable and true passes it to setCbNormal.
                if (!status) {
                    proSkuItemViewList.get(i).getSkuRadioGroup().setCbenable(proSkuItemViewList.get(i).getSkuRadioGroup().getViewList().get(j));
                } else {
                    proSkuItemViewList.get(i).getSkuRadioGroup().setCbNormal(proSkuItemViewList.get(i).getSkuRadioGroup().getViewList().get(j));
                }
            }
        }
    }

    /**
     * 创建动态Sku列表
     */
    private void createSkuItemList() {
        // Rebuilds both option areas, then sets the window height from how many attributes there
        // are.
        createProSkuMneu();

        createProTasteMenu();

        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值

        if (skuPropsList != null) {
            // With more than one attribute the height is two thirds of the display height plus
            // DimensUtil.pixelsToDp(context, 320); e.g. a display 1920 high gives 1280 plus that
            // value.
            if (skuPropsList.length > 1) {
                p.height = d.getHeight() * 2 / 3 + DimensUtil.pixelsToDp(context, 320);
            } else if (skuPropsList.length == 1) {
                // Exactly one attribute: half the display height plus
                // DimensUtil.pixelsToDp(context, 520).
                p.height = d.getHeight() / 2 + DimensUtil.pixelsToDp(context, 520);
            } else {
                p.height = d.getHeight() / 2 + DimensUtil.pixelsToDp(context, 250);
            }
        } else {
            p.height = d.getHeight() / 2 + DimensUtil.pixelsToDp(context, 250);
        }
        // The new height takes effect only once the changed attributes are written back to the
        // window.
        getWindow().setAttributes(p);     //设置生效
    }

    /**
     * 创建口味
     */
    private void createProTasteMenu() {
        // Old views are removed first so repeated setOperationType calls do not stack rows.
        llProSkuTaste.removeAllViews();
        if (!ListUtils.isEmpty(processingBeanList)) {

            // The processing options are wrapped in a ProSkuPropsBean so the same
            // ProSkuItemNewView can draw them as an option row.
            ProSkuPropsBean.Value[] values = new ProSkuPropsBean.Value[processingBeanList.size()];
            ProSkuPropsBean skuPropsModel = new ProSkuPropsBean();
            for (int i = 0; i < processingBeanList.size(); i++) {
                ProSkuPropsBean.Value value = skuPropsModel.new Value();
                String tastePrice;
                // The fee is shown with ¥ unless it is empty or exactly "0.00", in which case the
                // free label is used.
                if (!StringUtils.isEquals("0.00", processingBeanList.get(i).getProcessingFee()) && !StringUtils.isEmpty(processingBeanList.get(i).getProcessingFee())) {
                    tastePrice = "¥" + processingBeanList.get(i).getProcessingFee();
                } else {
                    tastePrice = "免费";
                }

                value.setValueId(processingBeanList.get(i).getProcessingId());
                value.setName(processingBeanList.get(i).getProcessingItemName() + "\n" + tastePrice);
                // Each processing option gets a constant store count of "100"; this row is never
                // in proSkuItemViewList, so updateSkuClickable never recounts it.
                value.setStoreCount("100");
                values[i] = value;

                // Setting name and values inside the loop repeats work, but the array is shared,
                // so after the loop the model holds every option.
                skuPropsModel.setPropName(StringUtils.isEmpty(skuInfoBean.getProcessingTitle()) ? "口味" : skuInfoBean.getProcessingTitle());
                skuPropsModel.setValues(values);
            }

            ProSkuItemNewView proSkuItemView = new ProSkuItemNewView(context);
            proSkuItemView.setSkuSelectListener(new ProSkuItemNewView.ISkuSelectListener() {
                @Override
                public void skuSelectListener(int id, String valueId, int position) {
                    // An id of 1 clears the chosen processing id and hides the remark; any other
                    // id stores the option at position and shows its remark when it has one.
                    if (id == 1) {
                        selectValue.put("ProcessingId", "");
                        tvSkuTaste.setVisibility(View.GONE);
                    } else {
                        selectValue.put("ProcessingId", processingBeanList.get(position).getProcessingId());
                        tvSkuTaste.setVisibility(StringUtils.isEmpty(processingBeanList.get(position).getRemark()) ? View.GONE : View.VISIBLE);
                        StringUtils.setText(tvSkuTaste, processingBeanList.get(position).getRemark());
                    }
                }

                @Override
                public void selectSkuListener(int isTaste) {
                }
            });
            // The row gets the operation type as it stands now, so setOperationType must assign
            // operationType before calling createSkuItemList.
            proSkuItemView.setOperatottpeType(getOperationType());
            proSkuItemView.setData(skuPropsModel);
            // Each option is resized to 40dp high and content width; every child of the radio
            // group has to be a CheckBox for the cast.
            for (int i = 0; i < proSkuItemView.getSkuRadioGroup().getChildCount(); i++) {
                CheckBox radioButton = ((CheckBox) proSkuItemView.getSkuRadioGroup().getChildAt(i));
                ViewGroup.LayoutParams layoutParams = radioButton.getLayoutParams();
                layoutParams.height = DimensUtil.dpToPixels(context, 40);
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                radioButton.setLayoutParams(layoutParams);
            }
            llProSkuTaste.addView(proSkuItemView);
        }
    }

    /**
     * 创建MENU
     */
    private void createProSkuMneu() {
        // Clears the rows and default list so rebuilding does not keep stale views or ids.
        proSkuItemViewList.clear();
        tempSelectList.clear();
        llProskuitemlist.removeAllViews();
        if (skuPropsList != null && skuPropsList.length > 0) {

            for (int i = 0; i < skuPropsList.length; i++) {
                ProSkuPropsBean skuPropsModel = skuPropsList[i];
                ProSkuItemNewView proSkuItemView = new ProSkuItemNewView(context);
                // The dialog itself listens, so clicks go to skuSelectListener and then to
                // setSkuState and updateSkuClickable.
                proSkuItemView.setSkuSelectListener(ProDetailSkuDialog.this);
                proSkuItemView.setOperatottpeType(getOperationType());
                proSkuItemView.setData(skuPropsModel);
                //预查询时获取默认选择项
                if (skuPropsModel.getValues().length == 1) {
                    // Attributes with a single value record that row's id group; getSelectValue
                    // uses these to find a SKU when none was matched.
                    tempSelectList.add(proSkuItemView.getSelectSkuIdGroup());
                }
                // Added in skuPropsList order, which keeps list index equal to attribute index.
                proSkuItemViewList.add(proSkuItemView);
                llProskuitemlist.addView(proSkuItemView);
            }
        } else {
            //sku全部选择完成
            isSelectedFullSkuItem = true;

            // No attributes: the result needs no SKU choice and carries SkuId "0".
            selectValue.put(KEY_SELECT_SKU, "");
            selectValue.put("SkuId", "0");

            // Example: minimum 3 with 1 in the cart starts at 3; with 3 in the cart the difference
            // is 0, so it starts at 1.
            if (selectSkuMiniBuyItemNum - selectSkuCartNum > 0) {
                etPronum.setText(String.valueOf(selectSkuMiniBuyItemNum));
            } else {
                etPronum.setText(String.valueOf(1));
            }
        }
    }


    /**
     * 重置商品限购信息
     */
    private void resetLimitInfo() {

        // Called from setSkuState(1); clears limit tips and the min-buy tip and puts the quantity
        // back to the minimum or 1.
        if (operationType==OPERATION_TYPE_OPEN_GROUP) {
            setLimitTip(skuInfoBean.getGroupLimitQuantity());

        } else if (operationType == OPERATION_TYPE_ADD_CART) {
            tvLimitTip.setText("");
            // In cart mode the cart count is subtracted from the stored minimum, e.g. minimum 5
            // with 2 in the cart leaves 3.
            selectSkuMiniBuyItemNum -= selectSkuCartNum;
        } else {
            tvLimitTip.setText("");
        }
        // Limits stay cleared until a full SKU match calls setLimitTip again.
        limitNum = 0;

        selectSkuLimitNum = 0;
        miniBuyItemTipTv.setText("");
        // The setText here passes through the TextWatcher, which runs the stock and limit checks
        // on the new value.
        if (selectSkuMiniBuyItemNum > 0) {
            etPronum.setText(String.valueOf(selectSkuMiniBuyItemNum));
        } else {
            etPronum.setText(String.valueOf(1));
        }
    }

    /**
     * 刷新SKU可点击状态
     *
     * @param selectSkuCategoryId 当前选择的规格分类id
     */
    private void updateSkuClickable(String selectSkuCategoryId) {

        //查询剩余没有选择的SKUITEM
        SparseArray<ProSkuPropsBean> unSelectedSkuItem = new SparseArray<>();

        // Rows other than the one just clicked go into the SparseArray keyed by their row index,
        // so results can be mapped back to the right view.
        for (int i = 0; i < proSkuItemViewList.size(); i++) {
            ProSkuItemNewView proSkuItemNewView = proSkuItemViewList.get(i);
            // The category id is compared with equals on the argument, so the argument must not be
            // null; setOperationType passes "".
            if (!selectSkuCategoryId.equals(proSkuItemNewView.getSkuCategoryId())) {
                unSelectedSkuItem.put(i, proSkuItemNewView.getModel());
            }
        }

        // Each result names a row, an option position and its summed stock, which updateGroupItem
        // applies to that option.
        ArrayList<SkuViewStoreCountBean> skuItemsCountInfo = getSkuItemsCountInfo(unSelectedSkuItem);
        if(skuItemsCountInfo.size()>0){
            for (SkuViewStoreCountBean skuViewStoreCountBean : skuItemsCountInfo) {
                proSkuItemViewList.get(skuViewStoreCountBean.getViewIndex()).updateGroupItem(skuViewStoreCountBean.getPostion(),skuViewStoreCountBean.getStoreCount());
            }
        }
        // After recounting, the region lock is applied again when next-day stock decides and no
        // address is known, because the recount may have re-enabled options.
        if (businessType != 0) {
            if (BaseParser.parseInt(stockType) != 1 && BaseParser.parseInt(stockType) != 2) {
                if (hasNextDayDelivery() && isJugeByNextDayStoreCount() && StringUtils.isEmpty(skuInfoBean.getNextDayAddress())) {
                    setSkuOpration(false);
                }
            }
        }
    }

    /**
     * 获取所有规格库存信息
     *
     * @param skuItemList 需要统计库存的规格
     */
    private ArrayList<SkuViewStoreCountBean> getSkuItemsCountInfo(SparseArray<ProSkuPropsBean> skuItemList) {
        //0.总规格数组
        ArrayList<SkuViewStoreCountBean> result = new ArrayList<>();

        //1.组合剩下的规格,查询每规格的库存数量
        for (int i = 0; i < skuItemList.size(); i++) {
            // key is the row index in proSkuItemViewList, used below to put the tested value in
            // that row's slot.
            int key = skuItemList.keyAt(i);
            ProSkuPropsBean proSkuPropsBean = skuItemList.valueAt(i);
            // Each option is tested as "propId:valueId", the form used in SKU path groups.
            String propId = proSkuPropsBean.getPropId() + "";
            ProSkuPropsBean.Value[] values = proSkuPropsBean.getValues();
            for (int j = 0; j < values.length; j++) {

                //当前比较Item的规格组合
                String idGroup = propId + ":" + values[j].getValueId();
                //需要查询的规格组合
                String skuIdGroups = "";
                // The query takes the tested option for its own row and each other row's current
                // choice; rows with no choice are left out.
                for (int k = 0; k < proSkuItemViewList.size(); k++) {
                    //当前位置规格已选规格
                    if (k == key) {
                        // key always equals one index of this loop, so the query has at least one
                        // part and removing the last ";" below cannot fail.
                        skuIdGroups += idGroup + ";";
                        continue;
                    }
                    //当前非选择的规格
                    String selectSkuIdGroup = proSkuItemViewList.get(k).getSelectSkuIdGroup();
                    if (StringUtils.isEmpty(selectSkuIdGroup)) {
                        continue;
                    }
                    //其他已经选择的规格
                    skuIdGroups += selectSkuIdGroup + ";";
                }
                //去除最后一个“；”
                skuIdGroups = skuIdGroups.substring(0, skuIdGroups.length() - 1);
                // Example: Size chosen as "2:20"; testing Colour value 10 gives "1:10;2:20". SKUs
                // "1:10;2:20" with 4 and "1:10;2:21" with 6 give a count of 4.
                int skuStoreCount = 0;
                // Every matching SKU adds its quantity, so with nothing else chosen an option's
                // count is the sum over all SKUs that contain it.
                for (ProSkuIdInfoBean proSkuIdInfoBean : proSkuIdInfoList) {
                    String skuPropsGroup = proSkuIdInfoBean.getProPpathIdMap().getSkuPropsGroup();
                    if (isSkuPropGroupContains(skuPropsGroup, skuIdGroups)) {
                        skuStoreCount += proSkuIdInfoBean.getProSkuItemInfo().getQuantity();
                    }
                }
                SkuViewStoreCountBean skuViewStoreCountBean=new SkuViewStoreCountBean();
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
     * 确认规格ID是否包含调用规格ID
     *
     * @param skuPropsGroup 后台返回规格组合
     * @param skuIdGroups   选择框的规格组合
     */
    private boolean isSkuPropGroupContains(String skuPropsGroup, String skuIdGroups) {
        // True when every ';'-separated part is one of the combination's ';'-separated parts; an
        // empty query is true.
        boolean isContains = true;

        // Each part must equal a whole part of the path group: "2:20;1:10" matches "1:10;2:20" as
        // order does not matter, but "1:1" does not match "1:10".
        String[] skuIdGroup = skuIdGroups.split(";");
        List<String> skuPropList = Arrays.asList(skuPropsGroup.split(";"));
        for (int i = 0; i < skuIdGroup.length; i++) {
            if (!skuPropList.contains(skuIdGroup[i])) {
                isContains = false;
                break;
            }
        }
        return isContains;
    }

    /**
     * 当点击选择商品属性时
     */
    private void setSkuState(int skuPropId) {
        //重置商品购买信息
        if (skuPropId == 1) {

            // A first argument of 1 resets limits, tips, the quantity and the image to product
            // level before matching again.
            resetLimitInfo();

            promotionLimitQuantityTips = skuInfoBean.getPromotionLimitQuantityTips();
            WelreVioImageLoader.getInstance().loadImage(skuInfoBean.getPicUrl(), R.drawable.ic_default_pro_bg, ivProimage);
        }
        // Cleared before matching; only a full match in getAllSelectProSkuIdInfoList sets it true
        // again.
        isSelectedFullSkuItem = false;
        // Product-level stock and stock label are shown while the choice is incomplete.
        proStockNum = BaseParser.parseInt(storeCount);
        proStockName = skuInfoBean.getStockName();

        // Chosen rows add their "propId:valueId" group to the list that
        // getAllSelectProSkuIdInfoList matches against.
        List<String> selectSkuItemIdGroupList = new ArrayList<String>();
        Map<Integer, ProSkuPropsBean> unSelectedSkuItem = new HashMap<>();
        for (int i = 0; i < proSkuItemViewList.size(); i++) {
            if (!StringUtils.isEmpty(proSkuItemViewList.get(i).getSelectSkuIdGroup())) {
                selectSkuItemIdGroupList.add(proSkuItemViewList.get(i).getSelectSkuIdGroup());
            } else {
                unSelectedSkuItem.put(i, proSkuItemViewList.get(i).getModel());
            }
        }

        //选择规格后通过选择的选项找到存在skuId
        getAllSelectProSkuIdInfoList(selectSkuItemIdGroupList);

        // The stock line shows the stock label when one exists, otherwise the number with the
        // piece unit, e.g. "12件".
        StringUtils.setText(tvProstocknum, StringUtils.isEmpty(proStockName) ? stockNumStr(proStockNum + "") : proStockName);
        etPronum.setSelection(etPronum.getText().length());
        tvOverLimitAccount.setVisibility(View.GONE);
        // Buttons are enabled first; the quantity set below passes through the TextWatcher, which
        // may disable them again.
        setBuyNowEnable();
        // 1,获取最小起售数量 2,当前sku商品库存
        if (proStockNum == 0) {
            // This last step overrides any quantity set while matching: 0 when out of stock,
            // otherwise the minimum or 1.
            etPronum.setText("0");
        } else if (selectSkuMiniBuyItemNum > 0) {
            etPronum.setText(String.valueOf(selectSkuMiniBuyItemNum));
        } else {
            etPronum.setText(String.valueOf(1));
        }
    }

    /**
     * Read-only view for a package or an earlier choice: price, address and quantity controls are
     * hidden and a fixed quantity text is shown instead.
     */
    public void setSelectSkuNameGroup(StringBuffer selectSkuNameGroup, String num, boolean isPackage) {
        this.selectSkuNameGroup = selectSkuNameGroup;
        this.isPackage = isPackage;
        llytProPrice.setVisibility(View.GONE);
        tvOriginalprice.setVisibility(View.GONE);
        rlSkuAddress.setVisibility(View.GONE);
        llytProSkuPronum.setVisibility(View.GONE);
        proNumOperationLl.setVisibility(View.GONE);
        packageNumInfoTv.setVisibility(View.VISIBLE);
        // Example: num "4" with stock 2 adds the only-2-left note; an unparsable num is given 0 as
        // the default.
        if (BaseParser.parseInt(0, num) > skuInfoBean.getStoreCount()) {
            packageNumInfoTv.setText(String.format("数量：%s (仅剩%s)件", num, skuInfoBean.getStoreCount()));
        } else {
            packageNumInfoTv.setText(String.format("数量：%s ", num));
        }
        if (selectSkuNameGroup != null && selectSkuNameGroup.length() != 0) {
            String[] selectName;
            // Without ";" the whole buffer is treated as one "name:value" part.
            if (selectSkuNameGroup.toString().contains(";")) {
                selectName = selectSkuNameGroup.toString().split(";");
            } else {
                selectName = new String[]{selectSkuNameGroup.toString()};
            }

            // The buffer must hold at least one part per row, each with a ":", or the indexing
            // below throws.
            for (int i = 0; i < proSkuItemViewList.size(); i++) {
                // Example: "Colour:Red;Size:M" checks the option labelled "Red" in row 0 and "M"
                // in row 1.
                String value = selectName[i].split(":")[1].trim();
                MultiLineRadioGroup multiLineRadioGroup = proSkuItemViewList.get(i).getSkuRadioGroup();
                for (int j = 0; j < multiLineRadioGroup.getChildValues().size(); j++) {

                    String str = multiLineRadioGroup.getChildValues().get(j);
                    if (str.equals(value)) {
                        multiLineRadioGroup.setItemChecked(j);
                        proSkuItemViewList.get(i).setSelectSkuIdGroup(j);
                    }
                }
            }
        }
    }

    /**
     * Sets the cross-border tip text and the min-buy tip and default quantity from a minimum and a
     * stock count.
     */
    private void showMiniItemNum(int minItemBuyNum, int storeCount) {

        // A non-zero cap only fills the tip text; validateMaxCrossBorderProductAmount decides
        // whether it is shown.
        double maxCrossBorderProductAmount = BaseParser.parseDouble(0, skuInfoBean.getMaxCrossBorderProductAmount());
        if (maxCrossBorderProductAmount != 0) {
            StringUtils.setText(tvOverLimitAccount, String.format("海关规定多件的总计不能超¥%s，请分多次购买。\n", skuInfoBean.getMaxCrossBorderProductAmount()));
        } else {
            tvOverLimitAccount.setVisibility(View.GONE);
        }
        //初始化起售数量提示及默认数量
        if (minItemBuyNum > 0) {
            // Example: minimum 5 with stock 3 shows the short-stock tip and sets 3; with stock 10
            // it shows the plain tip and sets 5, before the branch below may change it.
            miniBuyItemTipTv.setVisibility(View.VISIBLE);
            //库存小于最小起售数量
            if (storeCount < minItemBuyNum) {
                miniBuyItemTipTv.setText(String.format("(商品%s件起售，当前库存不足)", minItemBuyNum + ""));
                ivSubtractpronum.setBackgroundResource(R.drawable.ic_pro_sku_je);
                etPronum.setText(String.valueOf(storeCount));
            } else {
                miniBuyItemTipTv.setText(String.format("(商品%s件起售)", minItemBuyNum + ""));
                etPronum.setText(String.valueOf(minItemBuyNum));
                ivSubtractpronum.setBackgroundResource(R.drawable.ic_reduce_enable);
            }

          //购物车
            if (getOperationType() == 0 || getOperationType() == 2) {
                // Types 0 and 2 use the cart count: minimum 5 with 1 in the cart gives 4, capped
                // at stock, so stock 3 gives 3; 5 or more in the cart gives 1.
                int avanum = minItemBuyNum - selectSkuCartNum;

                if (avanum <= 0) {
                    etPronum.setText(String.valueOf(1));
                } else if (storeCount < avanum) {
                    etPronum.setText(String.valueOf(storeCount));
                } else {
                    etPronum.setText(String.valueOf(minItemBuyNum - selectSkuCartNum));
                }
            } else {
                // Other types use the bought count without a stock cap: minimum 5 with 2 bought
                // gives 3, with 6 bought gives 1.
                int avanum = minItemBuyNum - selectSkuBuyNum;
                if (avanum <= 0) {
                    etPronum.setText(String.valueOf(1));
                } else {
                    etPronum.setText(String.valueOf(avanum));
                }
            }

        } else {
            // No minimum: the tip is cleared and the minus icon shows as enabled.
            miniBuyItemTipTv.setText("");
            ivSubtractpronum.setBackgroundResource(R.drawable.ic_reduce_enable);
        }
    }

    /**
     * 获取商品规格信息
     *
     * @param regionCode 区域编码
     */
    private void getSkuInfo(String regionCode) {
        // Stored first so paramsMap and itemSkuInfo use this region even before the reply arrives.
        reginCode = regionCode;
        Map<String, Object> map = new HashMap<>();
        map.put("CustomerId", Constants.getCustomerId());
        map.put("ItemId", proId);
        map.put("StockType", stockType);
        map.put("RegionCode", regionCode);
        // A null or "0" package id is sent as an empty string.
        map.put("PackageId", packageId == null ? "" : "0".equals(packageId) ? "" : packageId);
        // The reply arrives in the itemSkuInfo callback set in setListener.
        proSkuPresenter.getItemSkuInfo(map);
    }

    /**
     * Uses the SKU picture when it has one, otherwise the product picture, and records it in
     * selectValue for the cart animation.
     */
    private void showSkuPic(String skuPic) {
        if (!StringUtils.isEmpty(skuPic)) {
            proImageUrl = skuPic;
        } else {
            proImageUrl = skuInfoBean.getPicUrl();
        }
        selectValue.put(KEY_SELECT_IMG, proImageUrl);
        WelreVioImageLoader.getInstance().loadImage(proImageUrl, ivProimage);
    }


    /**
     * 检查特价限购数量并刷新价格
     */
    private void checkPromotionLimit(String Price,String memberPrice) {
        // The tip shows for promotional items whose limit is below the typed quantity, e.g. limit
        // "2" with quantity 3 shows it and quantity 2 hides it.
        boolean isShow = skuInfoBean.getIsPromotion() == 1 && !StringUtils.isEmpty(promotionLimitQuantity) && BaseParser.parseInt(promotionLimitQuantity) < BaseParser.parseInt(etPronum.getText().toString());
        tvLImitQuatityTip.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The tip text is set whenever a promotional limit exists, even if the tip stays hidden.
        if (!StringUtils.isEmpty(promotionLimitQuantity)) {
            StringUtils.setText(tvLImitQuatityTip,promotionLimitQuantityTips);
        }
        //价格
        StringUtils.setText(tvCurrentprice, memberPrice);
        // Scrolls to the bottom so the newly shown tip is visible.
        if (isShow) {
            sv_sku.scrollTo(0, ll_sku.getHeight());
        }
    }

    /**
     * 查询是否选择完成，如果完成了获取相关信息
     *
     * @param selectSkuItemIdGroupList 选择的skuKeyGroup
     */
    private List<ProSkuIdInfoBean> getAllSelectProSkuIdInfoList(List<String> selectSkuItemIdGroupList) {
        // Marks each SKU as selected when its path group holds every chosen group, and at the
        // first SKU matching a full choice copies that SKU's data into the dialog and stops.
        List<ProSkuIdInfoBean> result = new ArrayList<>();

        for (int i = 0; i < proSkuIdInfoList.size(); i++) {

            boolean isContains = true;
            // With nothing chosen no SKU is marked as selected.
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
            ProSkuItemInfoBean skuItemInfoBean = proSkuIdInfoList.get(i).getProSkuItemInfo();

            // A full match needs one chosen group per attribute, so a partial choice only updates
            // the selected flags; SKUs after a full match are not visited.
            if (isContains && selectSkuItemIdGroupList.size() == skuInfoBean.getSkuProps().length) {
                //设置被选择的sku组合状态
                isSelectedFullSkuItem = true;
                // From here stock, image, prices, promotional limit and counts all follow the
                // matched SKU.
                proStockNum = skuItemInfoBean.getQuantity();
                showSkuPic(proSkuIdInfoList.get(i).getProSkuItemInfo().getPicUrl());
                promotionLimitQuantity = skuItemInfoBean.getPromotionLimitQuantity();
                promotionLimitQuantityTips = skuItemInfoBean.getPromotionLimitQuantityTips();
                price = skuItemInfoBean.getPrice();
                memberPrice = skuItemInfoBean.getMemberPrice();

                // Refreshes the promotion tip and shows the group or member price for the new SKU.
                checkPromotionLimit(skuItemInfoBean.getPrice(), operationType==OPERATION_TYPE_OPEN_GROUP?skuItemInfoBean.getGroupPrice():skuItemInfoBean.getMemberPrice());
                // The SKU's stock, member price, id, path group and promotion flag are written for
                // the listener.
                selectValue.put(KEY_SELECT_TOTAL_PRO, proStockNum);
                selectValue.put(KEY_SELECT_PRICE, skuItemInfoBean.getMemberPrice());
                selectValue.put("SkuId", proSkuIdInfoList.get(i).getSkuId());
                selectValue.put(KEY_SELECT_SKU, proSkuIdInfoList.get(i).getProPpathIdMap().getSkuPropsGroup());

                String levelName = skuItemInfoBean.getLevelName();
                selectValue.put(KEY_SELECT_PROMOTION, String.valueOf(proSkuIdInfoList.get(i).getProSkuItemInfo().getIsPromotion()));

                //限购
                int limitQuantity = skuItemInfoBean.getLimitQuantity();
                selectSkuLimitNum = limitQuantity;
                // Group orders ignore the bought count, as in setOperationType.
                selectSkuBuyNum = operationType == OPERATION_TYPE_OPEN_GROUP ? 0 : skuItemInfoBean.getBuyItemNum();
                selectSkuCartNum = skuItemInfoBean.getShoppingCartNum();
                selectSkuMiniBuyItemNum = skuItemInfoBean.getMinItemBuyNum();
                // The quantity jumps to the minimum only when stock covers it.
                if (selectSkuMiniBuyItemNum > 0 && proStockNum >= selectSkuMiniBuyItemNum) {
                    etPronum.setText(String.valueOf(selectSkuMiniBuyItemNum));
                }

                if (operationType==OPERATION_TYPE_OPEN_GROUP) {
                    // The SKU limit wins when it is positive and below the group limit, or when
                    // the group limit is 0: limit 2 and group 5 gives 2; limit 0 and group 5 gives
                    // 5.
                    if (limitQuantity > 0 && limitQuantity < skuInfoBean.getGroupLimitQuantity() || skuInfoBean.getGroupLimitQuantity() == 0) {
                        setLimitTip(limitQuantity);
                    } else {
                        setLimitTip(skuInfoBean.getGroupLimitQuantity());
                    }
                    // The group price is kept in a field so the TextWatcher can show it again
                    // after edits.
                    groupPrice = skuItemInfoBean.getGroupPrice();
                    StringUtils.setText(tvCurrentprice, skuItemInfoBean.getGroupPrice());

                    if (!StringUtils.isEquals(skuItemInfoBean.getGroupPrice(), skuItemInfoBean.getPrice())) {
                        tvOriginalprice.setVisibility(businessType != 0 && !StringUtils.isEquals(tvCurrentprice.getText().toString(), skuItemInfoBean.getPrice()) && !isPackage ? View.VISIBLE : View.GONE);
                        StringUtils.setText(tvOriginalprice, "¥" + skuItemInfoBean.getPrice());
                        showLevelLabel(levelName, skuItemInfoBean.getSvipLabel());
                    } else {
                        tvOriginalprice.setVisibility(View.GONE);
                    }
                } else {
                    // Member mode: the limit tip, price and original price follow this SKU.
                    setLimitTip(limitQuantity);
                    selectValue.put(KEY_SELECT_PRICE, skuItemInfoBean.getMemberPrice());
                    StringUtils.setText(tvCurrentprice, skuItemInfoBean.getMemberPrice());
                    if (!StringUtils.isEquals(skuItemInfoBean.getMemberPrice(), skuItemInfoBean.getPrice())) {
                        tvOriginalprice.setVisibility(businessType != 0 && !StringUtils.isEquals(tvCurrentprice.getText().toString(), skuItemInfoBean.getPrice()) && !isPackage ? View.VISIBLE : View.GONE);
                        StringUtils.setText(tvOriginalprice, "¥" + skuItemInfoBean.getPrice());
                        showLevelLabel(levelName, skuItemInfoBean.getSvipLabel());
                    } else {
                        tvOriginalprice.setVisibility(View.GONE);
                    }

                    // Example: package needing 4 with stock 2 shows the only-2-left text; with a
                    // package size of 0 the text is left unchanged.
                    if (packageNum > proStockNum) {
                        packageNumInfoTv.setText(String.format("数量：%s (仅剩%s件)", packageNum, proStockNum));
                    } else if (packageNum > 0) {
                        packageNumInfoTv.setText(String.format("数量：%s", packageNum));
                    }
                }

                // Re-applies the min-buy tip and quantity using this SKU's minimum and stock.
                validateMiniBuyItem(BaseParser.parseInt(1, etPronum.getText().toString()));
                break;
            } else {
                // Only SKUs checked before a full match end up in the returned list.
                result.add(proSkuIdInfoList.get(i));
            }
        }
        return result;
    }


    /**
     * 根据返回的数据以及已选择的sku属性获得skuId
     *
     * @param proPpathIdMapList 后台返回属性组合以及skuId
     * @param proSkuItemInfoList 后台返回的sku属性详情
     */
    private List<ProSkuIdInfoBean> getProSkuIdInfo(ProPpathIdMapBean[] proPpathIdMapList, ProSkuItemInfoBean[] proSkuItemInfoList) {

        // Pairs each path entry with the first SKU detail of the same skuId; entries without a
        // detail are skipped and the order follows the path array.
        List<ProSkuIdInfoBean> proSkuIdInfoList = new ArrayList<>();

        // A null or empty path array gives an empty list; the detail array must be non-null
        // whenever paths exist.
        if (proPpathIdMapList != null && proPpathIdMapList.length > 0) {
            for (int i = 0; i < proPpathIdMapList.length; i++) {
                //默认一个skuId只有一个属性组合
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

    /**
     * Shows the limit tip for a limit and works out how many can still be taken; a limit of 0
     * hides the tip.
     */
    private void setLimitTip(int limitNum) {
        selectSkuLimitNum = limitNum;
        if (limitNum > 0) {
            sv_sku.scrollTo(0, ll_sku.getHeight());
            tvLimitTip.setVisibility(View.VISIBLE);
            // Cart mode subtracts the cart count and the buy types subtract the bought count; an
            // operation type outside these leaves limitAvaliableNum unchanged.
            switch (operationType) {
                case OPERATION_TYPE_ADD_CART:
                    limitAvaliableNum = limitNum - selectSkuCartNum;
                    break;
                case OPERATION_TYPE_TO_BUY:
                case OPERATION_TYPE_DIRECT_BUY:
                case OPERATION_TYPE_OPEN_GROUP:
                    limitAvaliableNum = limitNum - selectSkuBuyNum;
                    break;
            }
            // Example: limit 5 with 2 bought shows 3 still available; 7 bought gives -2, shown as
            // 0; nothing bought gives only the plain limit text.
            if (limitAvaliableNum < limitNum) {
                StringUtils.setText(tvLimitTip, String.format(operationType == OPERATION_TYPE_ADD_CART ? "(商品限购%s件,还可添加%s件)" : "(商品限购%s件,还可购买%s件)", limitNum, limitAvaliableNum > 0 ? limitAvaliableNum : 0));
            } else {
                StringUtils.setText(tvLimitTip, String.format("(商品限购%s件)", limitNum));
            }
        } else {
            tvLimitTip.setVisibility(View.GONE);
        }
        // Mirrored into limitNum for the check in afterTextChanged.
        this.limitNum = limitNum;
    }

    /**
     * 是拼团（第三行）
     * 是超组活动 （第三行）
     * 是SVIP会员
     * 普通会员
     */
    private void showLevelLabel(String levelName, String svipLabel) {
        // Business type 3 always hides the activity label.
        if(businessType == 3){
            tvActivityLabel.setVisibility(View.GONE);
        }else if (operationType==OPERATION_TYPE_OPEN_GROUP){
            // Group mode shows the group label, hides the SVIP badge and uses the main colour for
            // the price.
            tvActivityLabel.setVisibility(View.VISIBLE);
            tvActivityLabel.setText("拼团特惠");
            llSvipLabel.setVisibility(View.GONE);
            tvCurrentprice.setTextColor(context.getResources().getColor(R.color.main_color));
            tvPriceLabel.setTextColor(context.getResources().getColor(R.color.main_color));
        }else {
            // With a level name, SVIP users whose item has an SVIP label see the badge and a dark
            // price; everyone else sees the level label and a main-colour price.
            if (!StringUtils.isEmpty(levelName) && operationType != OPERATION_TYPE_OPEN_GROUP) {
                tvCurrentprice.setTextColor(SysHelper.getIsSvip() && !StringUtils.isEmpty(svipLabel) ? context.getResources().getColor(R.color.dark_text_color) : context.getResources().getColor(R.color.main_color));
                StringUtils.setText(tvActivityLabel, levelName);
                tvActivityLabel.setVisibility(SysHelper.getIsSvip() && !StringUtils.isEmpty(svipLabel) ? View.GONE : View.VISIBLE);
                llSvipLabel.setVisibility(SysHelper.getIsSvip() && !StringUtils.isEmpty(svipLabel) ? View.VISIBLE : View.GONE);
                StringUtils.setText(tvSvipLabel, svipLabel);
                // The badge image loads even when the badge row is hidden.
                WelreVioImageLoader.getInstance().loadImage(goodsTagModelWork.getSvipURL(), R.drawable.ic_vip, ivSvipLabel);
                tvPriceLabel.setTextColor(SysHelper.getIsSvip() && !StringUtils.isEmpty(svipLabel) ? context.getResources().getColor(R.color.dark_text_color) : context.getResources().getColor(R.color.main_color));

            } else {
                tvActivityLabel.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 设置按钮可点击
     */
    private void setBuyNowEnable() {
        // Enables both buttons; add-cart gets the main colour in cart mode and #ffa72d otherwise.
        btnBugnow.setBackgroundColor(context.getResources().getColor(R.color.main_color));
        btnBugnow.setEnabled(true);

        if (operationType == OPERATION_TYPE_ADD_CART) {
            btnAddcart.setBackgroundColor(context.getResources().getColor(R.color.main_color));
        } else {
            btnAddcart.setBackgroundColor(Color.parseColor("#ffa72d"));
        }

        btnAddcart.setEnabled(true);
    }

    /**
     * 初始化原价显示
     */
    private void initPrice(String price, String memberPrice) {
        // Hides the struck-through price when member and list prices match, or for business type
        // 2.
        if (StringUtils.isEquals(memberPrice, price) ||businessType == 2) {
            tvOriginalprice.setVisibility(View.GONE);
        } else {
            // Shown only for business types other than 0, when the shown price differs from the
            // list price and no package is shown.
            tvOriginalprice.setVisibility(businessType != 0 && !StringUtils.isEquals(tvCurrentprice.getText().toString(), skuInfoBean.getPrice()) && !isPackage ? View.VISIBLE : View.GONE);
            StringUtils.setText(tvOriginalprice, "¥" + skuInfoBean.getPrice());
            tvOriginalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    /**
     * 设置按钮不可点击
     */
    private void setBuyNowUnEnable() {
        // Disables both buttons and greys them out; clickable state is not changed.
        btnBugnow.setBackgroundColor(context.getResources().getColor(R.color.light_text_color));
        btnBugnow.setEnabled(false);
        btnAddcart.setBackgroundColor(context.getResources().getColor(R.color.light_text_color));
        btnAddcart.setEnabled(false);
    }

    /**
     * Called by each attribute row: first rematch the SKU, then recount stock for the other rows.
     */
    @Override
    public void skuSelectListener(int posiioTtype, String skuCategoryId, int position) {
        // A first argument of 1 makes setSkuState reset limits first.
        setSkuState(posiioTtype);
        updateSkuClickable(skuCategoryId);
    }

    /**
     * No action is needed for this callback.
     */
    @Override
    public void selectSkuListener(int skuCategoryId) {
    }

    /**
     * 验证商品数量
     *
     * @param inputNum 输入或者添加或者减少的编辑框中 的数量
     */
    private boolean validateProNum(int inputNum) {

        // Clamps the typed quantity and returns false when it had to be cut. With a limit, input
        // above stock is cut to stock when it is not above the limit or the limit exceeds stock;
        // other input above the limit is cut to the limit. Without a limit,
        // input is cut to stock only when stock is positive, and true is still returned.
        int stockNum = proStockNum;
        // The minus icon looks enabled only when the input is above the minimum.
        if (inputNum > selectSkuMiniBuyItemNum) {
            ivSubtractpronum.setBackgroundResource(R.drawable.ic_reduce_enable);
        } else {
            ivSubtractpronum.setBackgroundResource(R.drawable.ic_pro_sku_je);
        }
        //有限购数量时，验证限购、库存与输入的数量
        if (selectSkuLimitNum != 0) {
            // Input at or below the limit, or any input when the limit exceeds stock, is checked
            // against stock.
            if (selectSkuLimitNum >= inputNum || selectSkuLimitNum > stockNum) {
                // Example: limit 3, stock 2, input 3 is cut to 2 with a short-stock toast; limit
                // 20, stock 5, input 8 is cut to 5.
                if (inputNum > stockNum) {
                    etPronum.setText(String.valueOf(stockNum));
                    etPronum.setSelection(etPronum.getText().length());
                    ToastUtil.showToast(context, "库存不足");
                    return false;
                }
            } else if (selectSkuLimitNum < inputNum) {
                // Example: limit 3, stock 10, input 5 is cut to 3 with a limit toast; the setText
                // passes through the watcher, which checks again.
                etPronum.setText(String.valueOf(selectSkuLimitNum));
                etPronum.setSelection(etPronum.getText().length());
                ToastUtil.showToast(context, "亲,该商品限购" + selectSkuLimitNum + "件哦");
                return false;
            }
        } else {
            //有库存返回库存为0不弹框提示
            if (inputNum > stockNum && stockNum > 0) {
                // Without a limit, input above a positive stock is cut to stock but true is still
                // returned, so callers go on with the original number.
                etPronum.setText(String.valueOf(stockNum));
                etPronum.setSelection(etPronum.getText().length());
                ToastUtil.showToast(context, "数量超出范围~");
            }
        }
        return true;
    }

    /**
     * 验证已选择的规格是否正确
     */
    public boolean validate() {
        // Returns false and toasts when the order cannot go ahead: package shortfall, a missing
        // attribute or a missing processing choice; in group mode it can also close the dialog.
        boolean result = true;
        // Example: a package needing 4 with stock 3 fails before any attribute is checked.
        if (packageNum > 0 && packageNum > proStockNum) {
            ToastUtil.showToast(context, String.format("该套餐所需%s件，当前库存不足", packageNum + ""));
            result = false;
        } else {
            // In group mode any row reporting isHasNewSku closes the dialog and stops the order.
            boolean isAllSkuGroupActivity = false;
            //再次查询确认组合活动是否存在
            if (operationType == OPERATION_TYPE_OPEN_GROUP) {
                if(proSkuItemViewList!=null&& proSkuItemViewList.size()>0){
                    for (int i = 0; i < proSkuItemViewList.size(); i++) {
                        isAllSkuGroupActivity |= proSkuItemViewList.get(i).isHasNewSku();
                    }
                }

                if (isAllSkuGroupActivity) {
                    dismiss();
                    return false;
                }
            }

            //初始化选中的SKU ID SB
            selectSkuNameGroup.setLength(0);
            // Rows are checked in order; the first empty one is named in the toast and joining
            // stops.
            if(proSkuItemViewList!=null&& proSkuItemViewList.size()>0){
                for (int i = 0; i < proSkuItemViewList.size(); i++) {
                    //查询未选中规格，进行弹框提示
                    if (StringUtils.isEmpty(proSkuItemViewList.get(i).getSelectSkuNameGroup())) {
                        ToastUtil.showToast(context, "请选择" + proSkuItemViewList.get(i).getSkuCategoryName());
                        result = false;
                        break;
                    } else {
                        //选中规格拼接
                        selectSkuNameGroup.append(proSkuItemViewList.get(i).getSelectSkuNameGroup() + ";");
                    }
                }

                if (result && selectSkuNameGroup.length() > 0) {
                    selectSkuNameGroup.deleteCharAt(selectSkuNameGroup.length() - 1);
                    // The literal key here is the same string as KEY_SELECT_SKU, so this
                    // overwrites the path group stored during matching with "name;name".
                    selectValue.put("KEY_SELECT_SKU", selectSkuNameGroup.toString());
                }
            }
            // selectValue must hold a non-null "ProcessingId"; setOperationType puts an empty one,
            // so it has to have run before this.
            if (!ListUtils.isEmpty(processingBeanList) && (StringUtils.isEmpty(selectValue.get("ProcessingId").toString()))) {
                ToastUtil.showToast(context, "请选择口味");
                result = false;
            }
        }
        return result;
    }
    /**
     * 确认所选规格
     * */
    private String checkSelect() {
        // Joins the value part of each chosen "name:value" with ",", e.g. "Colour:Red" and
        // "Size:M" give "Red,M", for the image preview.
        StringBuilder skuBuilder = new StringBuilder();
        if(proSkuItemViewList!=null&& proSkuItemViewList.size()>0){
            for (int i = 0; i < proSkuItemViewList.size(); i++) {
                if (!StringUtils.isEmpty(proSkuItemViewList.get(i).getSelectSkuNameGroup())) {
                    //选中规格拼接
                    skuBuilder.append(proSkuItemViewList.get(i).getSelectSkuNameGroup().split(":")[1] + ",");
                }
            }
            if (skuBuilder.length() > 0) {
                skuBuilder.deleteCharAt(skuBuilder.length() - 1);
            }
        }
        return skuBuilder.toString();
    }
    /**
     * 添加海关限制提示
     * */
    private void validateMaxCrossBorderProductAmount() {
        // Applies only to cross-border items with a positive cap once a full SKU is chosen; an
        // unparsable cap gives no check.
        double maxCrossBorderProductAmounts = BaseParser.parseDouble(skuInfoBean.getMaxCrossBorderProductAmount());
        if (skuInfoBean.getIsCrossBorderProduct() == 1 && maxCrossBorderProductAmounts > 0 && isSelectedFullSkuItem) {
            // The quantity field must hold digits here; the watcher only calls this after it is
            // non-empty and not "0".
            proNum = Integer.parseInt(String.valueOf(etPronum.getText()));
            // Uses the price as shown, so the price text must be a plain number.
            double price = BaseParser.parseDouble(tvCurrentprice.getText().toString());
            // Example: cap 5000 and price 2100: 3 units total 6300 and disable the buttons, 2
            // units total 4200 and enable them; one unit is always allowed.
            if (proNum > 1) {
                if ((proNum * price) > maxCrossBorderProductAmounts) {
                    setBuyNowUnEnable();
                    tvOverLimitAccount.setVisibility(View.VISIBLE);
                } else {
                    setBuyNowEnable();
                    tvOverLimitAccount.setVisibility(View.GONE);
                }
            } else {
                setBuyNowEnable();
                tvOverLimitAccount.setVisibility(View.GONE);
            }
        }
    }

    private void validateMiniBuyItem(int inputNum) {


        // A minimum of 0 clears the tip; otherwise showMiniItemNum recomputes tip and quantity
        // from the minimum and proStockNum.
        if (selectSkuMiniBuyItemNum == 0) {
            miniBuyItemTipTv.setText("");
            ivSubtractpronum.setBackgroundResource(R.drawable.ic_reduce_enable);
        } else {
            showMiniItemNum(selectSkuMiniBuyItemNum, proStockNum);
        }
    }

    /**
     * Adds the piece unit to a count, e.g. "12" gives "12件".
     */
    private String stockNumStr(String num) {
        return String.format("%s件", num);
    }

    public Map<String, Object> getSelectValue() {
        // Adds each chosen row's "name:value" to selectSkuNameGroup with a trailing ";" and
        // removes the last one below.
        for (int i = 0; i < proSkuItemViewList.size(); i++) {
            ProSkuItemNewView proSkuItemView = proSkuItemViewList.get(i);
            if (!StringUtils.isEmpty(proSkuItemView.getSelectSkuIdGroup())) {
                selectSkuNameGroup.append(proSkuItemViewList.get(i).getSelectSkuNameGroup() + ";");
            }
        }

        if (selectSkuNameGroup.length() > 0) {
            selectSkuNameGroup.deleteCharAt(selectSkuNameGroup.length() - 1);
        }
        // The stored SkuId must be a String for this cast; when it is empty, the single-value
        // defaults from createProSkuMneu are tried as the choice.
        if (StringUtils.isEmpty((String) selectValue.get("SkuId"))) {
            getAllSelectProSkuIdInfoList(tempSelectList);
        }
        // The typed quantity is stored as text; callers read it back as a String.
        selectValue.put("ItemCount", etPronum.getText().toString());
        return selectValue;
    }

    /**
     * All handled clicks run from here; the quantity field is kept consistent through the
     * TextWatcher rather than by these handlers.
     */
    @Override
    @OnClick({R.id.iv_closeproskudialog, R.id.iv_subtractpronum, R.id.iv_addpronum, R.id.btn_addcart, R.id.btn_bugnow, R.id.rl_sku_address, R.id.iv_proimage})
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the image preview with the bean, the current image and the chosen values.
            case R.id.iv_proimage:
                Intent intent = new Intent(context, ProSkuImagePreviewActivity.class);
                intent.putExtra("proDetailModel", skuInfoBean);
                intent.putExtra("imageUrl", proImageUrl);
                intent.putExtra("skuGroup", checkSelect());
                context.startActivity(intent);
                break;
            case R.id.iv_closeproskudialog:
                dismiss();
                break;
            case R.id.rl_sku_address:
                // A new address dialog is made on each tap; provinceBeen may still be null if the
                // region list has not loaded.
                addressDialog = new AddressDialog(context);
                addressDialog.setOnAddressSelectListener(this);
                addressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        addressDialog = null;
                    }
                });
                addressDialog.setAddressData(provinceBeen);
                addressDialog.show();
                break;
            case R.id.iv_subtractpronum:
                // Both quantity buttons do nothing while the product-level stock text is "0".
                if (!TextUtils.equals("0", storeCount)) {
                    if (!StringUtils.isEmpty(String.valueOf(etPronum.getText()))) {
                        proNum = Integer.parseInt(String.valueOf(etPronum.getText()));

                        //判读是否达到起售数量
                        if (selectSkuMiniBuyItemNum > 0) {
                            // The floor is the minimum less the cart count for types 0 and 2, or
                            // less the bought count otherwise.
                            int avaNum;
                            //购物车操作
                            if (getOperationType() == 0 || getOperationType() == 2) {
                                avaNum = selectSkuMiniBuyItemNum - selectSkuCartNum;
                            } else {
                                avaNum = selectSkuMiniBuyItemNum - selectSkuBuyNum;
                            }
                            // Example: minimum 5 with 2 in the cart gives a floor of 3; quantity 3
                            // shows the minimum toast and 2 shows the short-stock toast, and
                            // neither is decreased.
                            if (proNum < avaNum) {
                                ToastUtil.showToast(context, "该商品" + selectSkuMiniBuyItemNum + "件起售,库存不足");
                                return;
                            } else {
                                if (proNum == avaNum) {
                                    ToastUtil.showToast(context, "该商品" + selectSkuMiniBuyItemNum + "件起售");
                                    return;
                                }
                            }
                        }
                        //数量为1或0时不能再减少
                        if (proNum == 1 || proNum == 0) {
                            // 1 and 0 are the lowest values the minus button allows.
                            ToastUtil.showToast(context, "不能再减少了哦");
                        } else {
                                // The new text passes through the TextWatcher, which checks it
                                // again.
                                proNum--;
                                StringUtils.setText(etPronum, String.valueOf(proNum));
                                etPronum.setSelection(etPronum.getText().length());
                        }

                    } else {
                        // An empty field is reset to 1.
                        StringUtils.setText(etPronum, "1");
                        etPronum.setSelection(etPronum.getText().length());
                    }
                }
                break;
            case R.id.iv_addpronum:
                //判断库存是否为0
                if (!TextUtils.equals("0", storeCount)) {
                    // An empty field is set to 1 instead of being increased.
                    if (!StringUtils.isEmpty(String.valueOf(etPronum.getText()))) {
                        proNum = Integer.parseInt(String.valueOf(etPronum.getText()));
                        //判断限购
                        if (selectSkuLimitNum != 0) {
                            //购物车操作
                            if (operationType == OPERATION_TYPE_ADD_CART) {
                                // Cart mode: what can still be added is the limit less the cart
                                // count.
                                int avaliableNum = selectSkuLimitNum - selectSkuCartNum;
                                // Example: limit 5 with 2 in the cart leaves 3, so quantity 3 is
                                // blocked; with 5 or more in the cart every tap is blocked.
                                if (avaliableNum <= 0 || avaliableNum < selectSkuLimitNum && (avaliableNum == proNum)) {
                                    ToastUtil.showToast(context, "亲,该商品限购" + selectSkuLimitNum + "件,当前购物车已加入" + selectSkuCartNum + " 件");
                                    return;
                                } else if (avaliableNum == proNum) {
                                    ToastUtil.showToast(context, "亲,该商品限购" + selectSkuLimitNum + "件哦");
                                    return;
                                }
                            } else {
                                // Buy modes use limitAvaliableNum from setLimitTip; e.g. limit 5
                                // with 2 bought blocks at 3, and with nothing bought it blocks at
                                // 5.
                                if (limitAvaliableNum < selectSkuLimitNum && (limitAvaliableNum == proNum)) {
                                    ToastUtil.showToast(context, "亲,该商品限购" + selectSkuLimitNum + "件,还可购买" + (limitAvaliableNum) + " 件");
                                    return;
                                } else if (selectSkuLimitNum == proNum) {
                                    ToastUtil.showToast(context, "亲,该商品限购" + selectSkuLimitNum + "件哦");
                                    return;
                                }
                            }

                        }

                        // Stops at proStockNum, the stock of the matched SKU or of the whole
                        // product.
                        if (proStockNum == proNum) {
                            ToastUtil.showToast(context, "库存不足");
                        } else {
                            proNum++;
                            // On false, validateProNum has already written the capped value, so it
                            // is not written again.
                            if (validateProNum(proNum)) {
                                StringUtils.setText(etPronum, String.valueOf(proNum));
                                etPronum.setSelection(etPronum.getText().length());
                            }
                        }
                    } else {
                        // An empty field is reset to 1.
                        StringUtils.setText(etPronum, "1");
                        etPronum.setSelection(etPronum.getText().length());
                    }
                }
                break;
            // The quantity is stored before the fast-click check, so even an ignored tap updates
            // ItemCount.
            case R.id.btn_addcart:
                //赋值
                selectValue.put("ItemCount", etPronum.getText().toString().trim());
                // A tap close after the last one is dropped.
                if (fastClickAvoider.isFastClick()) {
                    return;
                }

                // Nothing happens without a listener or when validate fails; validate may show a
                // toast or close the dialog.
                if (skuOperationListener != null && validate()) {
                    Map<String, Object> selectValue = getSelectValue();
                    //设置购物车动画开始位置
                    setScanAnimInfo(selectValue);
                    // The listener gets the same map object, now also holding the animation data,
                    // along with the pressed button.
                    skuOperationListener.addCart(selectValue, btnAddcart);
                    dismiss();
                    // Resetting to 1 runs the TextWatcher once more after the dialog closes.
                    etPronum.setText("1");
                }
                break;
            // Same sequence as add-to-cart, but without the animation data.
            case R.id.btn_bugnow:
                selectValue.put("ItemCount", etPronum.getText().toString().trim());
                if (fastClickAvoider.isFastClick()) {
                    return;
                }
                if (skuOperationListener != null && validate()) {
                    skuOperationListener.buyNow(getSelectValue(), btnBugnow);
                    dismiss();
                    // The quantity is reset to 1 for the next opening.
                    etPronum.setText("1");
                }
                break;
        }
    }


    @Override
    public void onAddress(Map<String, String> map) {
        // A null map from the address dialog is ignored.
        if (map != null) {
            // Shows province, city and district separated by spaces.
            tvSkuAddress.setText(map.get("province") + " " + map.get("city") + " " + map.get("region"));
            // Starts the SKU reload for this region; the reply comes back through itemSkuInfo.
            getSkuInfo(map.get("regionCode"));
            // When the reply arrives setOperationType clears this key again; paramsMap uses the
            // reginCode field set by getSkuInfo.
            selectValue.put("RegionCode", map.get("regionCode"));
        }
    }

    /**
     * 获取操作类型
     * 0 加入购物车
     * 1 立即购买
     *
     * @return 操作类型
     */
    public int getOperationType() {
        // Also returns 2 for direct buy and 3 for group, as defined by the OPERATION_TYPE
        // constants.
        return operationType;
    }


    /**
     * 设置SKU上下文回调监听
     *
     * @param skuOperationListener 回调监听
     */
    public void setSkuOperationListener(SkuOperationListener skuOperationListener) {
        // Without this listener the two bottom buttons only store the quantity.
        this.skuOperationListener = skuOperationListener;
    }

    /**
     * sku动态参数
     */
    public Map<String, String> paramsMap(String proType, String storeId, String reginCode, String liveId, String liveType) {
        // Builds request parameters from this dialog's state; ItemCount, SkuId and ProcessingId
        // are null when they were never stored.
        Map<String, String> map = new HashMap<>();
        map.put("ItemId", proId);
        map.put("ItemType", proType);
        map.put("StockType", stockType);
        map.put("StoreId", storeId);
        map.put("CustomerId", Constants.getCustomerId() + "");
        map.put("LiveId", liveId);
        map.put("LiveType", liveType);
        map.put("ItemCount", (String) selectValue.get("ItemCount"));
        map.put("SkuId", (String) selectValue.get("SkuId"));
        map.put("ProcessingId", (String) selectValue.get("ProcessingId"));
        // The region from the last getSkuInfo call wins over the argument.
        map.put("RegionCode", !StringUtils.isEmpty(this.reginCode) ? this.reginCode : reginCode);
        // BargainId is copied from the bean as it is.
        map.put("BargainId", skuInfoBean.getBargainId());

        // Group orders add a verify flag of "1" and the group activity id; all other types send
        // "0".
        switch (operationType) {
            case OPERATION_TYPE_OPEN_GROUP:
                map.put("IsVerifyExistGroupOrder", "1");
                map.put("GroupActivityId", skuInfoBean.getGroupActivityId());

                break;
            case OPERATION_TYPE_ADD_CART:
            case OPERATION_TYPE_TO_BUY:
            case OPERATION_TYPE_DIRECT_BUY:
            default:
                map.put("IsVerifyExistGroupOrder", "0");
                break;
        }
        return map;
    }

    /**
     * 上下文回调
     */
    public interface SkuOperationListener {
        /**
         * Receives the map returned by getSelectValue, including the animation keys, and the
         * add-to-cart button.
         */
        void addCart(Map<String, Object> params,Button btn);

        /**
         * Receives the map returned by getSelectValue and the buy button; no animation data is
         * added for this path.
         */
        void buyNow(Map<String, Object> params,Button btn);


    }

    /**
     * 设置当前购物车动画详情
     *
     * @param selectValue 选择结果
     */
    private void setScanAnimInfo(Map<String, Object> selectValue) {
        // Keeps an image already stored by showSkuPic and otherwise uses the current image URL.
        if (!selectValue.containsKey(KEY_SELECT_IMG)) {
            selectValue.put(KEY_SELECT_IMG, proImageUrl);
        }
        // Screen position of the product image as the start point of the cart animation.
        int[] location = new int[2];
        ivProimage.getLocationOnScreen(location);
        selectValue.put(KEY_SELECT_SCAN_ANIM_LOCATION, location);
        // Sizes come from layout params, so they are the Android -1 or -2 constants when the
        // layout uses match or wrap instead of pixels.
        int[] ivSize = {ivProimage.getLayoutParams().width, ivProimage.getLayoutParams().height};
        selectValue.put(KEY_SELECT_SCAN_ANIM_SIZE, ivSize);
        // The product name is trimmed before being stored for the animation.
        selectValue.put(KEY_SELECT_SCAN_ANIM_GOODS_NAME, tvProname.getText().toString().trim());
    }


}
