/*
 * Binds one GoodsBean to a product-list row: the picture, an optional anchor-video icon, a status
 * badge, a trade-type tag, the title with a red pre-sale prefix, the discount view and a price
 * block. The price block comes in two layouts, and isShowAddShopCart, set through
 * setShowAddShopCart, picks the one shown while setMemberPrice fills that layout's views. Tag and
 * SVIP icon URLs come from the one GoodsTagModelWork built in the constructor and shared by every
 * row.
 */
package app.zalletix.view.product.productList.goodsCategoryLevel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customizedView.DiscountView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.SpannableStringUtil;

import java.text.DecimalFormat;

public class GoodsCategoryLevelAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    private DecimalFormat mPriceFormat = new DecimalFormat("0.00");
    /**
     * 是否显示购物车一键加购。
     */
    private boolean isShowAddShopCart;

    private GoodsTagModelWork goodsTagModelWork;

    public GoodsCategoryLevelAdapter(Context pContext, @LayoutRes int layoutResId) {
        super(layoutResId);
        // BaseQuickAdapter's mContext is assigned before init runs, because init builds
        // GoodsTagModelWork from it and convert later uses it for drawables.
        mContext = pContext;
        init();
    }

    private void init() {
        goodsTagModelWork = new GoodsTagModelWork(mContext);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GoodsBean item) {
        ImageView ivGoodsIcon = helper.getView(R.id.item_goods_iv);
        String picUrl = item.getPicUrl();
        // The raw picture URL is rewritten by PictureSpaceCenter with the value 400 before
        // loading, and ic_goods_default is passed as the default image.
        picUrl = PictureSpaceCenter.getHandledUrl(App.getContext(), picUrl, 400);
        WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.ic_goods_default, ivGoodsIcon);

        //主播视频
        ImageView ivVideoIcon = helper.getView(R.id.goods_video_iv);
        //直播余额不足，就不显示主播icon
        if (SysHelper.isLiveAccountSufficient() && !StringUtils.isEmpty(item.getVideoIconUrl())) {
            ivVideoIcon.setVisibility(View.VISIBLE);
            WelreVioImageLoader.getInstance().loadImage(item.getVideoIconUrl(), R.drawable.ic_goods_video_default, ivVideoIcon);
        } else {
            // Rows are recycled, so the icon must be hidden explicitly when the live-balance check
            // fails or the URL is empty, or a previous item's icon would stay visible.
            ivVideoIcon.setVisibility(View.GONE);
        }

        // Status 1 shows ic_yixiajia, status 2 shows ic_sale_out, and any other value hides the
        // badge; the same status later decides the cart icon colour.
        if (item.getItemStatus() == 1) {
            helper.setVisible(R.id.goods_state, true).setImageDrawable(R.id.goods_state, ContextCompat.getDrawable(mContext, R.drawable.ic_yixiajia));
        } else if (item.getItemStatus() == 2) {
            helper.setVisible(R.id.goods_state, true).setImageDrawable(R.id.goods_state, ContextCompat.getDrawable(mContext, R.drawable.ic_sale_out));
        } else {
            helper.setVisible(R.id.goods_state, false);
        }
        ImageView ivGoodsTypeIcon = helper.getView(R.id.item_national_tag);
        String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
        String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();
        // Trade type 1 uses the bonded tag and 2 the direct-mail tag, each only when
        // GoodsTagModelWork has a non-empty URL for it; the view's layout params are handed to
        // GoodsTagModelWork before loading, with -1 in place of a default image.
        if (1 == item.getItemTradeType() && !StringUtils.isEmpty(bondedIconUrl)) {
            ivGoodsTypeIcon.setVisibility(View.VISIBLE);
            goodsTagModelWork.getBondedIconLayoutParams(ivGoodsTypeIcon.getLayoutParams());
            WelreVioImageLoader.getInstance().loadImage(bondedIconUrl, -1, ivGoodsTypeIcon);
        } else if (2 == item.getItemTradeType() && !StringUtils.isEmpty(directMailIconUrl)) {
            ivGoodsTypeIcon.setVisibility(View.VISIBLE);
            goodsTagModelWork.getDirectMailIconLayoutParams(ivGoodsTypeIcon.getLayoutParams());
            WelreVioImageLoader.getInstance().loadImage(directMailIconUrl, -1, ivGoodsTypeIcon);
        } else {
            ivGoodsTypeIcon.setVisibility(View.GONE);
        }
        TextView tvGoodsTitle = helper.getView(R.id.item_goods_title_tv);
        if (1 == item.getIsPreSale()) {
            // The "[预售]" prefix is four characters long, so the span 0 to 4 colours exactly the
            // prefix, e.g. "[预售]Milk" leaves "Milk" in the default colour.
            setTextFrame(tvGoodsTitle, String.format("[预售]%s", item.getTitle()), 0, 4);
        } else {
            tvGoodsTitle.setText(item.getTitle());
        }

        DiscountView discountView = helper.getView(R.id.discount_view);
        discountView.setData(item.getDiscount(),item.getReducePriceLabel());

        TextView itemGoodsOldPriceTv1 = helper.getView(R.id.item_goods_old_price_tv_1);
        // setFlags replaces all paint flags, so ANTI_ALIAS_FLAG is set again alongside the
        // strike-through; only the view with id item_goods_old_price_tv_1 gets it.
        itemGoodsOldPriceTv1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        TextView tvRmb = helper.getView(R.id.tv_rmb);
        ImageView tvVipLevel = helper.getView(R.id.tv_vip_level);
        TextView itemGoodsPriceTv = helper.getView(R.id.item_goods_price_tv);
        TextView oldPrice = helper.getView(R.id.item_goods_old_price_tv);
        TextView tvRmb1 = helper.getView(R.id.tv_rmb_1);
        ImageView tvVipLevel1 = helper.getView(R.id.tv_vip_level_1);
        TextView itemGoodsPriceTv1 = helper.getView(R.id.item_goods_price_tv_1);
        TextView itemGoodsOldPriceTv = helper.getView(R.id.item_goods_old_price_tv_1);
        double price = item.getPrice();
        double memPrice = item.getMemberPrice();
        // When true, the cart layout is shown and filled through the _1 views; otherwise the plain
        // layout and its views are used, and the hidden layout is not updated for this item.
        if (isShowAddShopCart) {
            helper.setVisible(R.id.rlyt_style_has_add_car, true).setVisible(R.id.llyt_not_add_car_style, false);
            setMemberPrice(tvRmb1, itemGoodsPriceTv1, itemGoodsOldPriceTv, tvVipLevel1, memPrice, price, item.getMemberPriceLabel(), item.getSvipLabel());
            // The cart button shows only for items without a member price label; it is red when
            // status is 0 and the item is not pre-sale, grey otherwise, so an in-stock pre-sale
            // item gets the grey icon.
            if (StringUtils.isEmpty(item.getMemberPriceLabel())) {
                helper.setVisible(R.id.fl_add_car, true);
                if (item.getItemStatus() == 0 && item.getIsPreSale() == 0) {
                    helper.setImageDrawable(R.id.iv_add_car, ContextCompat.getDrawable(mContext, R.drawable.ic_shopping_car_red));
                } else {
                    helper.setImageDrawable(R.id.iv_add_car, ContextCompat.getDrawable(mContext, R.drawable.ic_shopping_car_gray));
                }
            } else {
                helper.setVisible(R.id.fl_add_car, false);
            }
        } else {
            helper.setVisible(R.id.rlyt_style_has_add_car, false).setVisible(R.id.llyt_not_add_car_style, true);
            setMemberPrice(tvRmb, itemGoodsPriceTv, oldPrice, tvVipLevel, memPrice, price, item.getMemberPriceLabel(), item.getSvipLabel());
        }
        // Taps on llyt_add_car are delivered through BaseQuickAdapter's item-child-click listener
        // with the row position, so the handling lives with whoever sets that listener.
        helper.addOnClickListener(R.id.llyt_add_car);
    }

    /**
     * Colours the characters from start inclusive to stop exclusive in #FF5252 and replaces the
     * view's text; start and stop must lie within content.
     */
    private void setTextFrame(TextView textView, String content, int start, int stop) {
        SpannableString msp = new SpannableString(content);
        //设置字体前景色
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5252")), start, stop, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(msp);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A non-empty memberPriceLabel replaces the number with that text in red and hides the
     * currency, SVIP and old-price views. Otherwise the currency shows, colours are red, or
     * #333333 with the SVIP icon from GoodsTagModelWork when svipLabel is non-empty, and the
     * number is memberPrice if positive, else price.
     */
    private void setMemberPrice(TextView rmbTv, TextView memberPriceTv, TextView oldPriceTv, ImageView vipLevelTv, double memberPrice, double price, String memberPriceLabel, String svipLabel) {
        if (StringUtils.isEmpty(memberPriceLabel)) {
            rmbTv.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(svipLabel)) {
                vipLevelTv.setVisibility(View.GONE);
                rmbTv.setTextColor(Color.parseColor("#ff5252"));
                memberPriceTv.setTextColor(Color.parseColor("#ff5252"));
            } else {
                vipLevelTv.setVisibility(View.VISIBLE);
                WelreVioImageLoader.getInstance().loadImage(goodsTagModelWork.getSvipURL(),vipLevelTv);
                rmbTv.setTextColor(Color.parseColor("#333333"));
                memberPriceTv.setTextColor(Color.parseColor("#333333"));
            }
            // Example: memberPrice 89.9 and price 99 give "89.90", with the range of "90" passed
            // for 10dp sizing, and "¥99.00" visible as the old price; a zero memberPrice shows
            // price plainly instead.
            if (memberPrice > 0) {
                String str = "" + mPriceFormat.format(memberPrice);
                SpannableStringBuilder builder = SpannableStringUtil.getDifferentSizeText(new SpannableStringBuilder(str),
                        DimensUtil.dpToPixels(mContext, 10.0f), str.length() - 2, str.length());
                memberPriceTv.setText(builder);
                // The old-price text is set only when the values differ and the view shown only
                // when memberPrice is lower, e.g. memberPrice 120 against price 99 sets "¥99.00"
                // but keeps it hidden.
                if (memberPrice != price) {
                    oldPriceTv.setText(String.format("%s%s","\u00a5",mPriceFormat.format(price)));
                }
                if (memberPrice < price) {
                    oldPriceTv.setVisibility(View.VISIBLE);
                } else {
                    oldPriceTv.setVisibility(View.GONE);
                }
            } else {
                memberPriceTv.setText(mPriceFormat.format(price));
                oldPriceTv.setVisibility(View.GONE);
            }
        } else {
            rmbTv.setVisibility(View.GONE);
            vipLevelTv.setVisibility(View.GONE);
            memberPriceTv.setText(memberPriceLabel);
            memberPriceTv.setTextColor(Color.parseColor("#ff5252"));
            oldPriceTv.setVisibility(View.GONE);
        }
    }

    /**
     * Read only in convert, so rows already bound keep their layout until bound again; the caller
     * needs to refresh the list after changing it.
     */
    public void setShowAddShopCart(boolean showAddShopCart) {
        isShowAddShopCart = showAddShopCart;
    }
}
