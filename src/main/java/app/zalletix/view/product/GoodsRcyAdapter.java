/*
 * Shows a list of GoodsBean items in a RecyclerView, one card per item, and opens the goods detail
 * or an add-to-cart flow when a card is tapped. Setters and addData/clearData fill the adapter's
 * state. onBindViewHolder then reads that state and the item to choose between two price layouts,
 * fill prices and labels, and show status, video and trade-type badges. Each bind stores the
 * adapter position as a tag on the two clickable views, and the holder's click reads that tag back
 * to find the item. Mode flags such as isShowShoppingCart, isBrandPrefecture and isSupplierZone
 * apply to all rows, so they should be set before rows are bound or followed by a refresh.
 */
package app.zalletix.view.product;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customizedView.DiscountView;
import app.zalletix.view.productDetail.widget.ProductListAddCarView;
import app.zalletix.view.productList.WrapAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.Debug;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsRcyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Log tag; the debug calls below use their own literal tag instead.
     */
    private static final String TAG = GoodsRcyAdapter.class.getSimpleName();
    private Context context;
    private List<GoodsBean> goodsBeanList;
    /**
     * Store id used for detail navigation when brand or supplier mode is on, in place of each
     * item's own store id.
     */
    private int storeId;
    /**
     * Only the value 5 has an effect here, where it makes pictures use FIT_XY scaling.
     */
    private int goodsType;
    private boolean isBrandPrefecture;
    private boolean isFavorList;
    private boolean isSupplierZone;
    /**
     * When true, rows use the layout with the cart button and the views whose names end in 1. When
     * false, they use the other price layout.
     */
    private boolean isShowShoppingCart;
    private ProductListAddCarView productListAddCarView;
    /**
     * Formats every price with exactly two decimals, so 12.5 becomes "12.50". setMemberPrice
     * depends on this to size the last two characters.
     */
    private DecimalFormat df;
    private WrapAdapter wrapAdapter;
    /**
     * Supplies the bonded, direct-mail and SVIP icon URLs and their layout params used during
     * binding.
     */
    private GoodsTagModelWork goodsTagModelWork;

    /**
     * The list starts empty and all mode flags start false, so a new adapter shows nothing until
     * addData runs.
     */
    public GoodsRcyAdapter(Context context, int storeId) {
        this.goodsBeanList = new ArrayList<>();
        this.goodsType = 0;
        this.isBrandPrefecture = false;
        this.isFavorList = false;
        this.isSupplierZone = false;
        this.isShowShoppingCart = false;
        this.df = new DecimalFormat("0.00");
        this.context = context;
        this.storeId = storeId;
        this.goodsTagModelWork = new GoodsTagModelWork(context);
        // One add-to-cart helper is shared by every row; click passes it the tapped view and item
        // id.
        productListAddCarView = new ProductListAddCarView(context, "0", "0");
    }

    /**
     * Only changes navigation for later clicks; nothing is rebound.
     */
    public void addStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setSupplierZone(boolean supplierZone) {
        isSupplierZone = supplierZone;
    }

    /**
     * Read on each bind, so rows already on screen keep their layout until they are bound again.
     */
    public void setShowShoppingCart(boolean showShoppingCart) {
        isShowShoppingCart = showShoppingCart;
    }

    /**
     * Entries equal to incoming ones (by GoodsBean.equals) are removed first, so a repeated item
     * moves to the end instead of showing twice. A null list adds nothing but still refreshes.
     */
    public void addData(List<GoodsBean> goodsBeanList) {
        if (goodsBeanList != null) {
            this.goodsBeanList.removeAll(goodsBeanList);
            this.goodsBeanList.addAll(goodsBeanList);
        }
        this.notifyDataSetChanged();
    }

    public void setIsBrandPrefecture(boolean isBrandPrefecture) {
        this.isBrandPrefecture = isBrandPrefecture;
    }

    /**
     * Empties the list and refreshes; the position tags on recycled views are stale until those
     * views are bound again.
     */
    public void clearData() {
        if (goodsBeanList != null) {
            this.goodsBeanList.clear();
        }
        this.notifyDataSetChanged();
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void addWrapAdapter(WrapAdapter wrapAdapter) {
        this.wrapAdapter = wrapAdapter;
    }

    @Override
    public int getItemCount() {
        return goodsBeanList.size();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_rcy, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every view is set on every branch it touches, because holders are recycled and would
        // otherwise keep values from a previous item.
        GoodsBean goodsModel = goodsBeanList.get(position);

        GoodsViewHolder goodsHolder = ((GoodsViewHolder) holder);
        String url = goodsModel.getPicUrl();
        Debug.d("zzj", "picUrl=" + url);
        // Passes the URL through PictureSpaceCenter with 400 as the size argument before loading,
        // with ic_goods_default as the placeholder.
        url = PictureSpaceCenter.getHandledUrl(App.getContext(), url, 400);
        Debug.d("zzj", "picUrl2=" + url);
        WelreVioImageLoader.getInstance().loadImage(url, R.drawable.ic_goods_default, goodsHolder.goodsIv);

        double memberPrice = goodsModel.getMemberPrice();
        double price = goodsModel.getPrice();
        // Exactly one of the two price layouts is made visible, and setMemberPrice is given that
        // layout's own four views.
        if (isShowShoppingCart) {
            goodsHolder.notAddCarStyleLayout.setVisibility(View.GONE);
            goodsHolder.addCarStyleLayout.setVisibility(View.VISIBLE);
            // setFlags replaces the paint flags, so anti-aliasing is set again together with the
            // strike-through on the old price.
            goodsHolder.oldPriceTv1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            setMemberPrice(goodsHolder.rmbTv1, goodsHolder.priceTv1, goodsHolder.oldPriceTv1,goodsHolder.svipLableTv1, memberPrice, price, goodsModel.getMemberPriceLabel(),goodsModel.getSvipLabel());
            // The cart icon appears only when there is no member price label. It uses the red
            // drawable only for status 0 and not pre-sale, which is the same test click uses
            // before it starts add-to-cart.
            if (StringUtils.isEmpty(goodsModel.getMemberPriceLabel())) {
                ((View) goodsHolder.addCarIv.getParent()).setVisibility(View.VISIBLE);
                if(goodsModel.getItemStatus()==0&&goodsModel.getIsPreSale()==0) {
                    goodsHolder.addCarIv.setImageResource(R.drawable.ic_shopping_car_red);
                } else {
                    goodsHolder.addCarIv.setImageResource(R.drawable.ic_shopping_car_gray);
                }
            } else {
                ((View) goodsHolder.addCarIv.getParent()).setVisibility(View.INVISIBLE);
            }
        } else {
            goodsHolder.addCarStyleLayout.setVisibility(View.GONE);
            goodsHolder.notAddCarStyleLayout.setVisibility(View.VISIBLE);
            goodsHolder.oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            setMemberPrice(goodsHolder.rmbTv, goodsHolder.priceTv, goodsHolder.oldPriceTv,goodsHolder.svipLableTv, memberPrice, price, goodsModel.getMemberPriceLabel(),goodsModel.getSvipLabel());
        }

        // Brand, supplier and goodsType 5 lists stretch the picture to fit. Every list binds the
        // title.
        if (isBrandPrefecture || isSupplierZone || (goodsType == 5)) {
            // Rows outside these modes keep the scale type from the layout.
            setShowSide(goodsModel, goodsHolder);
        }
        if (1 == goodsModel.getIsPreSale()) {
            // The span from 0 to 4 covers exactly the four characters of the bracketed prefix, so
            // only the prefix is colored and the title keeps the view's color.
            setTextFrame(goodsHolder.titleTv, "[预售]" + goodsModel.getTitle(), 0, 4);
        } else {
            StringUtils.setText(goodsHolder.titleTv, goodsModel.getTitle());
        }

        // item state: 1 = off shelf, 2 = sold out
        if (goodsModel.getItemStatus() == 1) {
            goodsHolder.goodsStateIv.setVisibility(View.VISIBLE);
            goodsHolder.goodsStateIv.setImageResource(R.drawable.ic_yixiajia);
        } else if (goodsModel.getItemStatus() == 2) {
            goodsHolder.goodsStateIv.setVisibility(View.VISIBLE);
            goodsHolder.goodsStateIv.setImageResource(R.drawable.ic_sale_out);
        } else {
            goodsHolder.goodsStateIv.setVisibility(View.INVISIBLE);
        }

        // The video badge needs all three: the SysHelper check, a non-empty icon URL and status 0.
        // An off-shelf or sold-out item never shows it.
        if (SysHelper.isLiveAccountSufficient() && !StringUtils.isEmpty(goodsModel.getVideoIconUrl()) && goodsModel.getItemStatus() == 0) {
            goodsHolder.mIvVideoIcon.setVisibility(View.VISIBLE);
            WelreVioImageLoader.getInstance().loadImage(goodsModel.getVideoIconUrl(), R.drawable.ic_goods_video_default, goodsHolder.mIvVideoIcon);
        } else {
            goodsHolder.mIvVideoIcon.setVisibility(View.GONE);
        }

        //折扣标签
        goodsHolder.dv.setData(goodsModel.getDiscount(), goodsModel.getReducePriceLabel());

        //保税仓 、 直邮
        String logoURL = goodsTagModelWork.getBondedIconUrl();
        // Both URLs come from goodsTagModelWork. A trade type of 1 or 2 shows its badge only when
        // its URL is non-empty; any other case hides tagIv.
        String logoDirectMail = goodsTagModelWork.getDirectMailIconUrl();
        if (1 == goodsModel.getItemTradeType() && !StringUtils.isEmpty(logoURL)) {
            goodsHolder.tagIv.setVisibility(View.VISIBLE);
            // The returned value is not used; the call is given the tag view's own LayoutParams
            // object to size the badge.
            goodsTagModelWork.getBondedIconLayoutParams(goodsHolder.tagIv.getLayoutParams());
            WelreVioImageLoader.getInstance().loadImage(logoURL, -1, goodsHolder.tagIv);
        } else if (2 == goodsModel.getItemTradeType() && !StringUtils.isEmpty(logoDirectMail)) {
            goodsHolder.tagIv.setVisibility(View.VISIBLE);
            goodsTagModelWork.getDirectMailIconLayoutParams(goodsHolder.tagIv.getLayoutParams());
            WelreVioImageLoader.getInstance().loadImage(logoDirectMail, -1, goodsHolder.tagIv);
        } else {
            goodsHolder.tagIv.setVisibility(View.GONE);
        }
        // click reads these tags back to find the item, so they must be set on every bind; a
        // recycled view would otherwise point at its old position.
        goodsHolder.goodsRl.setTag(R.id.tag_position, position);
        goodsHolder.addCarLayout.setTag(R.id.tag_position, position);
    }

    /**
     * Ignores goodsModel and only switches the picture to FIT_XY.
     */
    private void setShowSide(GoodsBean goodsModel, GoodsViewHolder goodsHolder) {
        goodsHolder.goodsIv.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * 设置会员价
     */
    private void setMemberPrice(TextView rmbTv, TextView menberPriceTv, TextView oldPriceTv, ImageView vipLevelTv, double memberPrice, double price, String label, String svipLabel) {
        // An empty label means a normal price display. A non-empty label replaces the price with
        // the label text and hides the currency, VIP and old price views.
        if (StringUtils.isEmpty(label)) {
            rmbTv.setVisibility(View.VISIBLE);
            //设置会员等级
            if (StringUtils.isEmpty(svipLabel)){
                vipLevelTv.setVisibility(View.GONE);
                rmbTv.setTextColor(Color.parseColor("#ff5252"));
                menberPriceTv.setTextColor(Color.parseColor("#ff5252"));
            }else {
                vipLevelTv.setVisibility(View.VISIBLE);
                WelreVioImageLoader.getInstance().loadImage(goodsTagModelWork.getSvipURL(), vipLevelTv);
                rmbTv.setTextColor(Color.parseColor("#333333"));
                menberPriceTv.setTextColor(Color.parseColor("#333333"));
            }
            // Example: memberPrice 12.5 and price 15 format to "12.50" and "15.00". The range 3 to
            // 5, the two decimal digits, gets the 10dp size, and the old price shows "¥15.00"
            // struck through because 12.5 < 15.
            if (memberPrice > 0) {
                String newString = "" + df.format(memberPrice);
                SpannableStringBuilder builder = new SpannableStringBuilder(newString);
                builder = SpannableStringUtil.getDifferentSizeText(builder, DimensUtil.dpToPixels(context, 10), newString.length() - 2, newString.length());
                menberPriceTv.setText(builder);
                // When memberPrice equals price the old text is not rewritten, and the next check
                // hides the view anyway.
                if (memberPrice != price) {
                    oldPriceTv.setText("\u00A5" + df.format(price));
                }
                if (memberPrice < price) {
                    oldPriceTv.setVisibility(View.VISIBLE);
                } else {
                    oldPriceTv.setVisibility(View.GONE);
                }
            } else {
                // With no positive member price the plain price is shown and the old price text is
                // cleared, but its visibility is left unchanged.
                menberPriceTv.setText(df.format(price));
                oldPriceTv.setText("");
            }
        } else {
            rmbTv.setVisibility(View.GONE);
            vipLevelTv.setVisibility(View.GONE);
            menberPriceTv.setText(label);
            menberPriceTv.setTextColor(Color.parseColor("#ff5252"));
            oldPriceTv.setVisibility(View.GONE);
        }

    }

    /**
     * 设置部分文字的色彩
     */
    private void setTextFrame(TextView textView, String text, int start, int stop) {
        // start and stop are character offsets into text; the span is inclusive at start and
        // exclusive at stop.
        SpannableString msp = new SpannableString(text);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5252")), start, stop, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(msp);
        // LinkMovementMethod makes the TextView pass touch events to clickable spans in its text.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * It is an inner class, so click can read the adapter's list, flags, context and add-to-cart
     * helper.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_goods_iv)
        ImageView goodsIv;
        @Bind(R.id.item_goods_title_tv)
        TextView titleTv;
        @Bind(R.id.goods_state)
        ImageView goodsStateIv;
        @Bind(R.id.discount_view)
        DiscountView dv;
        @Bind(R.id.item_national_tag)
        ImageView tagIv;
        @Bind(R.id.item_goods_rl)
        RelativeLayout goodsRl;
        @Bind(R.id.llyt_not_add_car_style)
        RelativeLayout notAddCarStyleLayout;
        @Bind(R.id.item_goods_price_tv)
        TextView priceTv;
        @Bind(R.id.item_goods_old_price_tv)
        TextView oldPriceTv;
        @Bind(R.id.tv_rmb)
        TextView rmbTv;
        @Bind(R.id.tv_vip_level)
        ImageView svipLableTv;
        @Bind(R.id.rlyt_style_has_add_car)
        RelativeLayout addCarStyleLayout;
        @Bind(R.id.item_goods_price_tv_1)
        TextView priceTv1;
        @Bind(R.id.item_goods_old_price_tv_1)
        TextView oldPriceTv1;
        @Bind(R.id.tv_rmb_1)
        TextView rmbTv1;
        @Bind(R.id.tv_vip_level_1)
        ImageView svipLableTv1;
        @Bind(R.id.llyt_add_car)
        LinearLayout addCarLayout;
        @Bind(R.id.iv_add_car)
        ImageView addCarIv;
        @Bind(R.id.brandrefecture_goods_video_iv)
        ImageView mIvVideoIcon;

        public GoodsViewHolder(View convertView) {
            super(convertView);
            // Fills the @Bind fields and click listeners through
            // GoodsRcyAdapter$GoodsViewHolder$$ViewBinder.
            ButterKnife.bind(this, convertView);
        }

        @OnClick({R.id.item_goods_rl, R.id.llyt_add_car})
        public void click(View v) {
            // The tag is the position saved at the last bind, not a fresh adapter position.
            int position = (int) v.getTag(R.id.tag_position);
            GoodsBean goodsModel = goodsBeanList.get(position);
            switch (v.getId()) {
                // This path does something only when the item has no member price label, which
                // matches the bind step hiding the cart icon's parent in that case. If a label is
                // present, the tap is ignored.
                case R.id.llyt_add_car:
                    if (StringUtils.isEmpty(goodsModel.getMemberPriceLabel())) {
                        if (goodsModel.getIsPreSale() == 0 && goodsModel.getItemStatus() == 0) {
                            // The context is cast to Activity, so the adapter must be built with
                            // an Activity when the cart button can be tapped.
                            productListAddCarView.requestItemSkuInfo((Activity) context, v
                                    , goodsModel.getLocalItemId() + "");
                        } else {
                            // A nonzero status is checked first, so an item that is both
                            // unavailable and pre-sale gets the stock message.
                            if (goodsModel.getItemStatus() != 0) {
                                ToastUtil.showToast(context,"商品库存不足");
                            } else {
                                ToastUtil.showToast(context,"预售商品暂无法加入购物车");
                            }
                        }
                    }
                    break;
                default:
                    // Brand and supplier modes always use the adapter's storeId. Otherwise an item
                    // store id of 0 opens the detail without a store id, and any other value
                    // passes the item's own store id.
                    if (goodsModel != null && !StringUtils.isEmpty(goodsModel.getLocalItemId())) {
                        if (isBrandPrefecture || isSupplierZone) {
                            UIHelper.startGoodsDetail(GoodsRcyAdapter.this.context, goodsModel.getLocalItemId(), String.valueOf(storeId));
                        } else {
                            if (goodsModel.getStoreId() == 0) {
                                UIHelper.startGoodsDetail(GoodsRcyAdapter.this.context, goodsModel.getLocalItemId());
                            } else {
                                UIHelper.startGoodsDetail(GoodsRcyAdapter.this.context, goodsModel.getLocalItemId(), String.valueOf(goodsModel.getStoreId()));
                            }
                        }
                    }
                    break;
            }
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.tag_position);
            GoodsBean goodsModel = goodsBeanList.get(position);
        }
    };
}
