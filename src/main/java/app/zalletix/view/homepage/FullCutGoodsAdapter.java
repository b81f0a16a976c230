/*
 * Fills product cards for a full-reduction promotion list, one GoodsBean per card, in
 * BaseQuickAdapter's convert. convert first sets the card's margins from its position, which
 * assumes two cards per row. It then fills the picture, discount badge, title, pre-sale state,
 * prices (through setMemberPrice), trade-type icon, status overlay and video icon.
 * GoodsTagModelWork supplies the icon URLs, sizes and the SVIP image. One ProductListAddCarView is
 * created per adapter with the activity id and exposed through a getter. The buy button is
 * registered as a child click for the host's listener.
 */
package app.zalletix.view.homepage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShapeUtil;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customizedView.DiscountView;
import app.zalletix.view.productDetail.widget.ProductListAddCarView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;

/**
 * 满减专区商品Adapter
 */
public class FullCutGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    /**
     * Always formats two decimals, for example 12.5 becomes "12.50". setMemberPrice relies on this
     * when it shrinks the last two characters.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    private Context mContext;
    private GoodsTagModelWork goodsTagModelWork;
    private ProductListAddCarView productListAddCarView;

    public FullCutGoodsAdapter(Context mContext, String activityId) {
        super(R.layout.item_fullcut_goods_view);
        this.mContext = mContext;
        // Created once and shared by every row this adapter binds.
        goodsTagModelWork = new GoodsTagModelWork(mContext);
        productListAddCarView = new ProductListAddCarView(mContext, activityId, "1");
    }

    public ProductListAddCarView getProductListAddCarView() {
        return productListAddCarView;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        LinearLayout fullCutLlyt = helper.getView(R.id.llyt_full_cut);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fullCutLlyt.getLayoutParams();
        // Subtracting the header count makes the first goods card position 0 whatever headers are
        // added.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        // Positions 0 and 1 form the first row and get a 12dp top margin. Later rows get 0 and
        // rely on the 12dp bottom margin for spacing.
        if (position == 0 || position == 1) {
            lp.topMargin = DimensUtil.dpToPixels(mContext, 12f);
        } else {
            lp.topMargin = DimensUtil.dpToPixels(mContext, 0f);
        }
        // Even positions get 8dp left and 4dp right; odd positions get the reverse. Outer edges
        // are therefore 8dp and two neighbouring cards sit 8dp apart.
        if (position % 2 == 0) {
            lp.leftMargin = DimensUtil.dpToPixels(mContext, 8f);
            lp.rightMargin = DimensUtil.dpToPixels(mContext, 4f);
        } else {
            lp.leftMargin = DimensUtil.dpToPixels(mContext, 4f);
            lp.rightMargin = DimensUtil.dpToPixels(mContext, 8f);
        }
        lp.bottomMargin = DimensUtil.dpToPixels(mContext, 12f);
        fullCutLlyt.setLayoutParams(lp);

        final ImageView goodsPicIv = helper.getView(R.id.goods_pic);
        final TextView titleTv = helper.getView(R.id.title);
        TextView priceTv = helper.getView(R.id.member_price);
        TextView oldPriceTv = helper.getView(R.id.price_tv);
        final ImageView goodsAttributeIv = helper.getView(R.id.goods_attribute);
        final ImageView goodsStateIv = helper.getView(R.id.goods_state);
        final TextView preSaletv = helper.getView(R.id.is_pre_sale);
        final Button buyNowBtn = helper.getView(R.id.btn_buynow);
        ImageView svipLableTv = helper.getView(R.id.tv_vip_level);
        TextView rmbTv = helper.getView(R.id.tv_rmb);

        if (!StringUtils.isEmpty(item.getPicUrl())) {
            // Square side = (screen width − 30dp) / 2. On a 1080px screen at 3x density, 30dp is
            // 90px, so each side is (1080 − 90) / 2 = 495px. The new RelativeLayout params replace
            // the view's existing ones.
            int width = (DimensUtil.getDisplayWidth(mContext) - DimensUtil.dpToPixels(mContext, 30f)) / 2;
            goodsPicIv.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
            String handledUrl = PictureSpaceCenter.getHandledUrl(mContext, item.getPicUrl(), 400);
            WelreVioImageLoader.getInstance().loadImage(handledUrl, R.drawable.list_loading_goods2, goodsPicIv);
        }
        DiscountView discountView = helper.getView(R.id.discount_view);
        discountView.setData(item.getDiscount(), item.getReducePriceLabel());

        if (!StringUtils.isEmpty(item.getTitle())) {
            if (1 == item.getIsPreSale()) {
                // Pre-sale titles start with two full-width spaces; preSaletv is shown for the
                // same items just below.
                titleTv.setText("　　" + item.getTitle());
            } else {
                titleTv.setText(item.getTitle());
            }
        }

        // An int joined with "" is never empty, so this block runs for every item. isPreSale 1
        // gives the buy-now label and shows the tag; any other value gives the add-to-cart label.
        if (!StringUtils.isEmpty(item.getIsPreSale() + "")) {
            if (1 == item.getIsPreSale()) {
                buyNowBtn.setText("立即购买");
                preSaletv.setVisibility(View.VISIBLE);
            } else {
                buyNowBtn.setText("加入购物车");
                preSaletv.setVisibility(View.GONE);
            }
        }

        // setFlags replaces all paint flags, leaving only strike-through and anti-aliasing on the
        // old price.
        oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        setMemberPrice(rmbTv, priceTv, oldPriceTv, svipLableTv, item.getMemberPrice(), item.getPrice(), item.getMemberPriceLabel(), item.getSvipLabel(), buyNowBtn);
        // Runs for every item for the same reason as the pre-sale check. Trade type 1 shows the
        // bonded icon, 2 the direct-mail icon, and anything else hides the icon view.
        if (!StringUtils.isEmpty(item.getItemTradeType() + "")) {
            String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
            String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();
            if (item.getItemTradeType() == 1) {
                goodsAttributeIv.setVisibility(View.VISIBLE);
                goodsTagModelWork.getBondedIconLayoutParams(goodsAttributeIv.getLayoutParams());
                WelreVioImageLoader.getInstance().loadImage(bondedIconUrl, -1, goodsAttributeIv);
            } else if (item.getItemTradeType() == 2) {
                goodsAttributeIv.setVisibility(View.VISIBLE);
                goodsTagModelWork.getDirectMailIconLayoutParams(goodsAttributeIv.getLayoutParams());
                WelreVioImageLoader.getInstance().loadImage(directMailIconUrl, -1, goodsAttributeIv);
            } else {
                goodsAttributeIv.setVisibility(View.GONE);
            }
        }
        int itemStatus = item.getItemStatus();
        if (!StringUtils.isEmpty(itemStatus + "")) {
            // Status 1 or 2 shows the state overlay and makes the button light and unclickable.
            // Other values hide the overlay with INVISIBLE, which keeps its space, and restore the
            // main-colour clickable button.
            if (itemStatus == 2 || itemStatus == 1) {
                goodsStateIv.setVisibility(View.VISIBLE);
                ShapeUtil.getInstance().setLightTextColorFull(buyNowBtn);
                buyNowBtn.setClickable(false);
            } else {
                goodsStateIv.setVisibility(View.INVISIBLE);
                buyNowBtn.setClickable(true);
                ShapeUtil.getInstance().setMainColorFull(buyNowBtn);
            }
        }

        // The video icon shows only when SysHelper.isLiveAccountSufficient is true and the item's
        // video icon URL is not blank.
        if (!SysHelper.isLiveAccountSufficient() || !StringUtils.notBank(item.getVideoIconUrl())) {
            helper.setVisible(R.id.iv_goods_video, false);
        } else {
            helper.setVisible(R.id.iv_goods_video, true);
            WelreVioImageLoader.getInstance().loadImage(item.getVideoIconUrl(), R.drawable.ic_goods_video_default, (ImageView) helper.getView(R.id.iv_goods_video));
        }

        helper.addOnClickListener(R.id.btn_buynow);
    }

    /**
     * Chooses between a numeric price display and a text label. A non-empty memberPriceLabel
     * replaces the numbers and hides the button.
     */
    private void setMemberPrice(TextView rmbTv, TextView memberPriceTv, TextView oldPriceTv, ImageView vipLevelTv, double memberPrice, double price, String memberPriceLabel, String svipLabel, Button buynowBtn) {
        if (StringUtils.isEmpty(memberPriceLabel)) {
            // The button and currency sign are shown again because a recycled row may have hidden
            // them in the label branch.
            buynowBtn.setVisibility(View.VISIBLE);
            rmbTv.setVisibility(View.VISIBLE);
            // The SVIP label decides whether the VIP image shows. It also sets the currency and
            // price colour: "#ff5252" without the label and "#333333" with it.
            if (StringUtils.isEmpty(svipLabel)) {
                vipLevelTv.setVisibility(View.GONE);
                rmbTv.setTextColor(Color.parseColor("#ff5252"));
                memberPriceTv.setTextColor(Color.parseColor("#ff5252"));
            } else {
                vipLevelTv.setVisibility(View.VISIBLE);
                WelreVioImageLoader.getInstance().loadImage(goodsTagModelWork.getSvipURL(), vipLevelTv);
                rmbTv.setTextColor(Color.parseColor("#333333"));
                memberPriceTv.setTextColor(Color.parseColor("#333333"));
            }
            // Example: memberPrice 9.9 and price 12 give "9.90" with "90" drawn at 10dp, plus a
            // visible struck "¥12.00" because 9.9 < 12. When memberPrice ≥ price, the old price is
            // hidden.
            if (memberPrice > 0) {
                String memberPriceStr = "" + df.format(memberPrice);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(memberPriceStr);
                spannableStringBuilder = SpannableStringUtil.getDifferentSizeText(spannableStringBuilder, DimensUtil.dpToPixels(mContext, 10f), memberPriceStr.length() - 2, memberPriceStr.length());
                memberPriceTv.setText(spannableStringBuilder);
                // When the two prices are equal the old-price text is not rewritten, but the next
                // check hides it anyway.
                if (memberPrice != price) {
                    oldPriceTv.setText("¥" + df.format(price));
                }
                if (memberPrice < price) {
                    oldPriceTv.setVisibility(View.VISIBLE);
                } else {
                    oldPriceTv.setVisibility(View.GONE);
                }
            } else {
                // A member price of 0 or less shows the regular price and clears the old-price
                // text. The old price's visibility is left as the recycled view had it.
                memberPriceTv.setText(df.format(price));
                oldPriceTv.setText("");
            }
        } else {
            // In label mode the currency sign, VIP image and old price are hidden. The button is
            // set INVISIBLE so the card keeps its height.
            rmbTv.setVisibility(View.GONE);
            vipLevelTv.setVisibility(View.GONE);
            memberPriceTv.setText(memberPriceLabel);
            memberPriceTv.setTextColor(Color.parseColor("#ff5252"));
            oldPriceTv.setVisibility(View.GONE);
            buynowBtn.setVisibility(View.INVISIBLE);
        }
    }
}
