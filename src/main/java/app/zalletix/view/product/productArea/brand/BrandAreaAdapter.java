/*
 * Binds each GoodsBean into a product grid cell. It loads the picture with Glide, picks one of two
 * price layouts depending on whether the cart button is shown, and fills the status badge, video
 * icon, discount view and trade-type tag. Price text comes from setMemberPrice, which shows either
 * the member price label alone or a two-decimal price with an optional struck-through old price.
 * The setters only store flags that convert reads on every bind, so a change shows once rows are
 * rebound. Clicks on the cell and on the add-cart area are registered as child clicks for the
 * adapter's listener.
 */
package app.zalletix.view.product.productArea.brand;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customizedView.DiscountView;
import app.zalletix.view.productDetail.widget.ProductListAddCarView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;

public class BrandAreaAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    private Context mContext;
    private GoodsTagModelWork goodsTagModelWork;
    private int goodsType = 0;
    private boolean isBrandPrefecture = false;
    private boolean isFavorList = false;
    private boolean isSupplierZone = false; //是否是供应商专区
    private boolean isShowShoppingCart = false;
    private ProductListAddCarView productListAddCarView;
    private int storeId;
    private DecimalFormat df = new DecimalFormat("0.00");//价格格式化

    public BrandAreaAdapter(Context context) {
        super(R.layout.item_goods_rcy);
        this.mContext = context;
        goodsTagModelWork = new GoodsTagModelWork(context);
        // Built once per adapter and handed out through getProductListAddCarView, so every row
        // shares this one instance.
        productListAddCarView = new ProductListAddCarView(context, "0", "0");
    }


    public ProductListAddCarView getProductListAddCarView() {
        return productListAddCarView;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setIsBrandPrefecture(boolean isBrandPrefecture) {
        this.isBrandPrefecture = isBrandPrefecture;
    }

    public void setShowShoppingCart(boolean showShoppingCart) {
        isShowShoppingCart = showShoppingCart;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        ImageView goodsIv = (ImageView) helper.getView(R.id.item_goods_iv);
        TextView titleTv = (TextView) helper.getView(R.id.item_goods_title_tv);
        ImageView goodsStateIv = (ImageView) helper.getView(R.id.goods_state);
        DiscountView dv = (DiscountView) helper.getView(R.id.discount_view);
        ImageView tagIv = (ImageView) helper.getView(R.id.item_national_tag);
        RelativeLayout view = (RelativeLayout) helper.getView(R.id.item_goods_rl);
        RelativeLayout llytNotAddCar = (RelativeLayout)helper.getView(R.id.llyt_not_add_car_style);
        TextView tvGoodsPrice = (TextView) helper.getView(R.id.item_goods_price_tv);
        TextView tvGoodsOldPrice = (TextView) helper.getView(R.id.item_goods_old_price_tv);
        TextView tvRmb = (TextView) helper.getView(R.id.tv_rmb);
        ImageView tvVipLevel = (ImageView) helper.getView(R.id.tv_vip_level);

        RelativeLayout rytAddCar =  (RelativeLayout)helper.getView(R.id.rlyt_style_has_add_car);
        TextView tvGoodsPrice1 = (TextView) helper.getView(R.id.item_goods_price_tv_1);
        TextView tvGoodsOldPrice1 = (TextView) helper.getView(R.id.item_goods_old_price_tv_1);
        TextView tvRmb1 = (TextView) helper.getView(R.id.tv_rmb_1);
        ImageView tvVipLevel1 = (ImageView) helper.getView(R.id.tv_vip_level_1);
        LinearLayout llytAddCar = (LinearLayout) helper.getView(R.id.llyt_add_car);
        ImageView ivAddCar =  (ImageView) helper.getView(R.id.iv_add_car);
        ImageView mIvVideoIcon = (ImageView)helper.getView(R.id.brandrefecture_goods_video_iv);
        View topView = helper.getView(R.id.view_top);


        // Adapter positions count the header, so with a header the first two goods sit at
        // positions 1 and 2 and the limit rises from 2 to 3; for example, position 2 shows the
        // spacer only when a header exists.
        if (getHeaderLayoutCount() > 0) {
            topView.setVisibility(helper.getAdapterPosition() < 3 ? View.VISIBLE : View.GONE);
        }else{
            topView.setVisibility(helper.getAdapterPosition() < 2 ? View.VISIBLE : View.GONE);
        }
        String picUrl = item.getPicUrl();
        // The URL is processed with a size of 400 before loading; placeholder, error and fallback
        // all use the default goods drawable, so an empty or failing URL still shows an image.
        picUrl = PictureSpaceCenter.getHandledUrl(App.getContext(), picUrl, 400);
        Glide.with(mContext).load(picUrl)
                .placeholder(R.drawable.ic_goods_default)
                .error(R.drawable.ic_goods_default)
                .fallback(R.drawable.ic_goods_default)
                .centerCrop()
                .dontAnimate()
                .into(goodsIv);
        double memberPrice = item.getMemberPrice();
        double price = item.getPrice();
        // Rows are recycled, so the unused price layout must be hidden explicitly on each bind,
        // not just the chosen one shown.
        if(isShowShoppingCart){
            llytNotAddCar.setVisibility(View.GONE);
            rytAddCar.setVisibility(View.VISIBLE);
            // setFlags replaces every paint flag, so anti-aliasing is added back alongside the
            // strike-through.
            tvGoodsOldPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            setMemberPrice(tvRmb1, tvGoodsPrice1, tvGoodsOldPrice1, tvVipLevel1, memberPrice, price, item.getMemberPriceLabel(), item.getSvipLabel());
            // The cart icon appears only when there is no member price label; INVISIBLE keeps its
            // space so the row layout does not shift.
            if(StringUtils.isEmpty(item.getMemberPriceLabel())){
                ((View) ivAddCar.getParent()).setVisibility(View.VISIBLE);
                // Red only for a normal item (status 0) that is not on presale; off-shelf,
                // sold-out or presale items get the gray icon.
                if (item.getItemStatus() == 0 && item.getIsPreSale() == 0){
                    ivAddCar.setImageResource(R.drawable.ic_shopping_car_red);
                } else {
                    ivAddCar.setImageResource(R.drawable.ic_shopping_car_gray);
                }
            }else{
                ((View) ivAddCar.getParent()).setVisibility(View.INVISIBLE);
            }
        }else{
            rytAddCar.setVisibility(View.GONE);
            llytNotAddCar.setVisibility(View.VISIBLE);
            tvGoodsOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            setMemberPrice(tvRmb, tvGoodsPrice, tvGoodsOldPrice, tvVipLevel, memberPrice, price,  item.getMemberPriceLabel(), item.getSvipLabel());
        }
        // Title text and FIT_XY scaling are applied only in these three modes; otherwise convert
        // does not write the title.
        if (isBrandPrefecture || isSupplierZone || goodsType == 5) {
            goodsIv.setScaleType(ImageView.ScaleType.FIT_XY);
            if (1 == item.getIsPreSale()) {
                // The prefix "[预售]" is four characters, so the range 0 to 4 colours exactly the
                // prefix and leaves the title plain.
                setTextFrame(titleTv, "[预售]" + item.getTitle(), 0, 4);
            } else {
                StringUtils.setText(titleTv, item.getTitle());
            }
        }
        //商品状态 1:已下架 2:售罄
        if (item.getItemStatus() == 1) {
            goodsStateIv.setVisibility(View.VISIBLE);
            goodsStateIv.setImageResource(R.drawable.ic_yixiajia);
        } else if (item.getItemStatus() == 2) {
            goodsStateIv.setVisibility(View.VISIBLE);
            goodsStateIv.setImageResource(R.drawable.ic_sale_out);
        } else {
            goodsStateIv.setVisibility(View.INVISIBLE);
        }

        // All three conditions must hold: a sufficient live account, a non-empty video icon URL
        // and item status 0.
        if(SysHelper.isLiveAccountSufficient() && !StringUtils.isEmpty(item.getVideoIconUrl()) && item.getItemStatus() == 0){
            mIvVideoIcon.setVisibility(View.VISIBLE);
            WelreVioImageLoader.getInstance().loadImage(item.getVideoIconUrl(), R.drawable.ic_goods_video_default, mIvVideoIcon);
        }else{
            mIvVideoIcon.setVisibility(View.GONE);
        }


        //折扣
        dv.setData(item.getDiscount(), item.getReducePriceLabel());
        //全球购或者商品标签
        String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
        String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();
        // Trade type 1 uses the bonded icon and type 2 the direct-mail icon, each only when its
        // URL is non-empty; any other case hides the tag.
        if (1 == item.getItemTradeType() && !StringUtils.isEmpty(bondedIconUrl)) {
            tagIv.setVisibility(View.VISIBLE);
            // The view's current layout params are passed to goodsTagModelWork before the image
            // loads.
            goodsTagModelWork.getBondedIconLayoutParams(tagIv.getLayoutParams());
            WelreVioImageLoader.getInstance().loadImage(bondedIconUrl, -1, tagIv);
        } else if (2 == item.getItemTradeType() && !StringUtils.isEmpty(directMailIconUrl)) {
            tagIv.setVisibility(View.VISIBLE);
            goodsTagModelWork.getDirectMailIconLayoutParams(tagIv.getLayoutParams());
            WelreVioImageLoader.getInstance().loadImage(directMailIconUrl, -1, tagIv);
        } else {
            tagIv.setVisibility(View.GONE);
        }

        // These ids are reported through the adapter's child-click callback, letting the host tell
        // a cell tap from an add-cart tap.
        helper.addOnClickListener(R.id.item_goods_rl);
        helper.addOnClickListener(R.id.llyt_add_car);
    }


    /**
     * A non-empty memberPriceLabel replaces the numeric price entirely; otherwise the text colour
     * depends on whether svipLabel is set, and the numbers come from memberPrice and price.
     */
    private void setMemberPrice(TextView tvRmb, TextView tvGoodsPrice, TextView tvGoodsOldPrice, ImageView tvVipLevel, double memberPrice,
                                double price, String memberPriceLabel, String svipLabel) {
        if (StringUtils.isEmpty(memberPriceLabel)) {
            tvRmb.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(svipLabel)) {
                tvVipLevel.setVisibility(View.GONE);
                tvRmb.setTextColor(Color.parseColor("#ff5252"));
                tvGoodsPrice.setTextColor(Color.parseColor("#ff5252"));
            } else {
                tvVipLevel.setVisibility(View.VISIBLE);
                WelreVioImageLoader.getInstance().loadImage(goodsTagModelWork.getSvipURL(), tvVipLevel);
                tvRmb.setTextColor(Color.parseColor("#333333"));
                tvGoodsPrice.setTextColor(Color.parseColor("#333333"));
            }
            // Example: memberPrice 12.5 formats to "12.50", and the range length-2 to length
            // resizes the last two characters "50" to 10dp.
            if (memberPrice > 0) {
                String goodsPriceShow = "" + df.format(memberPrice);
                SpannableStringBuilder ssb = new SpannableStringBuilder(goodsPriceShow);
                ssb = SpannableStringUtil.getDifferentSizeText(ssb, DimensUtil.dpToPixels(mContext, 10), goodsPriceShow
                        .length() - 2, goodsPriceShow.length());
                tvGoodsPrice.setText(ssb);
                // The old price text is written only when the two prices differ, and it is visible
                // only when the member price is lower; a higher member price hides it.
                if (memberPrice != price) {
                    tvGoodsOldPrice.setText("¥" + df.format(price));
                }
                if (memberPrice < price) {
                    tvGoodsOldPrice.setVisibility(View.VISIBLE);
                } else {
                    tvGoodsOldPrice.setVisibility(View.GONE);
                }
            } else {
                // A member price of zero or less falls back to the plain price, without the
                // smaller-decimals span, and the old price text is cleared.
                tvGoodsPrice.setText(df.format(price));
                tvGoodsOldPrice.setText("");
            }
        } else {
            tvRmb.setVisibility(View.GONE);
            tvVipLevel.setVisibility(View.GONE);
            tvGoodsPrice.setText(memberPriceLabel);
            tvGoodsPrice.setTextColor(Color.parseColor("#ff5252"));
            tvGoodsOldPrice.setVisibility(View.GONE);
        }
    }


    /**
     * Colours the characters from start up to but not including stop, then removes any movement
     * method from the view.
     */
    private void setTextFrame(TextView textView, String content, int start, int stop) {
        SpannableString msp = new SpannableString(content);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5252")), start, stop, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(msp);
        textView.setMovementMethod(null);
    }
}
