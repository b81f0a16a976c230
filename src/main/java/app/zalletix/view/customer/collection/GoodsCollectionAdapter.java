/*
 * Binds each collected GoodsBean to the item_goods layout of a BaseQuickAdapter list. convert
 * fills in the picture, the title, the status badge, the video badge, the trade-type tag and the
 * discount view, and then hands the price views to setMemberPrice. Because rows are recycled, each
 * badge and price view has its visibility set in every branch, so nothing carries over from the
 * item a row showed before. Tag icon URLs, their sizing and the SVIP image all come from one
 * GoodsTagModelWork shared by every row.
 */
package app.zalletix.view.customer.collection;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customizedView.DiscountView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

public class GoodsCollectionAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    /**
     * Formats prices to exactly two decimals, for example 12.5 becomes "12.50". setMemberPrice
     * relies on this fixed width to split off the last two characters.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Created once with the application Context and reused for every row's tag icon URLs, tag
     * layout params and SVIP image URL.
     */
    private GoodsTagModelWork goodsTagModelWork = new GoodsTagModelWork(App.getContext());

    public GoodsCollectionAdapter(@Nullable List<GoodsBean> data) {
        super(R.layout.item_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        ImageView goodsIv = helper.getView(R.id.item_goods_iv);
        String picUrl = item.getPicUrl();
        // The raw picture URL is rewritten by PictureSpaceCenter.getHandledUrl with 400 before it
        // is loaded into the row image.
        picUrl = PictureSpaceCenter.getHandledUrl(App.getContext(), picUrl, 400);
        WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.ic_goods_default, goodsIv);
        TextView titleTv = helper.getView(R.id.item_goods_title_tv);
        // The red "[预售]" prefix is used only when isPreSale is 1 and the title is non-empty.
        // Pre-sale titles get three lines to make room for the prefix, and all other titles get
        // two.
        if (1 == item.getIsPreSale() && !StringUtils.isEmpty(item.getTitle())) {
            titleTv.setLines(3);
            titleTv.setEllipsize(TextUtils.TruncateAt.END);
            titleTv.setText(new SpanUtils().append("[预售]").setForegroundColor(Color.parseColor("#ff5252")).append(item.getTitle()).create());
        } else {
            titleTv.setLines(2);
            titleTv.setEllipsize(TextUtils.TruncateAt.END);
            StringUtils.setText(titleTv, item.getTitle());
        }

        ImageView goodsStateIv = helper.getView(R.id.goods_state);
        // Status 1 shows ic_yixiajia and status 2 shows ic_sale_out. Any other value hides the
        // badge with INVISIBLE, which still keeps its layout space.
        if (item.getItemStatus() == 1) {
            goodsStateIv.setVisibility(View.VISIBLE);
            goodsStateIv.setImageResource(R.drawable.ic_yixiajia);
        } else if (item.getItemStatus() == 2) {
            goodsStateIv.setVisibility(View.VISIBLE);
            goodsStateIv.setImageResource(R.drawable.ic_sale_out);
        } else {
            goodsStateIv.setVisibility(View.INVISIBLE);
        }
        //视频带货商品角标
        ImageView goodsVideoIconIv = helper.getView(R.id.goods_video_iv);
        // The video badge shows only when SysHelper.isLiveAccountSufficient() is true and the item
        // has a video icon URL. Otherwise it is GONE.
        if (SysHelper.isLiveAccountSufficient() && !StringUtils.isEmpty(item.getVideoIconUrl())) {
            goodsVideoIconIv.setVisibility(View.VISIBLE);
            WelreVioImageLoader.getInstance().loadImage(item.getVideoIconUrl(), R.drawable.ic_goods_video_default, goodsVideoIconIv);
        } else {
            goodsVideoIconIv.setVisibility(View.GONE);
        }
        //国直 1 and 直邮 2
        ImageView tagIv = helper.getView(R.id.item_national_tag);
        String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
        String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();
        // Each trade type shows its icon only if that icon's URL is configured. An unknown type or
        // a missing URL hides the tag, and -1 is passed as the image loader's resource argument.
        if (1 == item.getItemTradeType() && !StringUtils.isEmpty(bondedIconUrl)) {
            tagIv.setVisibility(View.VISIBLE);
            goodsTagModelWork.getBondedIconLayoutParams(tagIv.getLayoutParams());
            WelreVioImageLoader.getInstance().loadImage(bondedIconUrl, -1, tagIv);
        } else if (2 == item.getItemTradeType() && !StringUtils.isEmpty(directMailIconUrl)) {
            tagIv.setVisibility(View.VISIBLE);
            goodsTagModelWork.getDirectMailIconLayoutParams(tagIv.getLayoutParams());
            WelreVioImageLoader.getInstance().loadImage(directMailIconUrl, -1, tagIv);
        } else {
            tagIv.setVisibility(View.GONE);
        }
        DiscountView dv = helper.getView(R.id.discount_view);
        dv.setData(item.getDiscount(), item.getReducePriceLabel());
        // This list always shows the not-added-to-cart block and hides the added-to-cart block,
        // whatever the item holds.
        helper.setGone(R.id.llyt_not_add_car_style, true)
                .setGone(R.id.rlyt_style_has_add_car, false);

        double price = item.getPrice();
        double memberPrice = item.getMemberPrice();
        TextView rmbTv = helper.getView(R.id.tv_rmb);
        ImageView vipLevelTv = helper.getView(R.id.tv_vip_level);
        TextView priceTv = helper.getView(R.id.item_goods_price_tv);
        TextView oldPriceTv = helper.getView(R.id.item_goods_old_price_tv);
        // setFlags replaces the paint's flags with strike-through plus anti-alias, so the old
        // price is always drawn crossed out.
        oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

        setMemberPrice(rmbTv, priceTv, oldPriceTv, vipLevelTv,
                memberPrice, price, item.getMemberPriceLabel(),item.getSvipLabel());
    }

    /**
     * A non-empty memberPriceLabel replaces the numeric price entirely. Otherwise svipLabel
     * decides the colours, and memberPrice decides which number is shown and whether the old price
     * appears.
     */
    private void setMemberPrice(TextView rmbTv, TextView menberPriceTv, TextView oldPriceTv, ImageView vipLevelTv,
                                double memberPrice, double price, String memberPriceLabel, String svipLabel) {
        if (StringUtils.isEmpty(memberPriceLabel)) {
            rmbTv.setVisibility(View.VISIBLE);
            // With no SVIP label the price is red (#ff5252) and the VIP icon is hidden. With a
            // label the price turns dark grey (#333333) and the SVIP image from goodsTagModelWork
            // is shown.
            if(StringUtils.isEmpty(svipLabel)){
                vipLevelTv.setVisibility(View.GONE);
                rmbTv.setTextColor(Color.parseColor("#ff5252"));
                menberPriceTv.setTextColor(Color.parseColor("#ff5252"));
            }else{
                vipLevelTv.setVisibility(View.VISIBLE);
                WelreVioImageLoader.getInstance().loadImage(goodsTagModelWork.getSvipURL(), vipLevelTv);
                rmbTv.setTextColor(Color.parseColor("#333333"));
                menberPriceTv.setTextColor(Color.parseColor("#333333"));
            }

            if (memberPrice > 0d) {
                String str = df.format(memberPrice);
                // Splits the formatted text before its last two characters so the cents can be
                // drawn at 10dp. For example, 128.5 becomes "128.50", which splits into "128." and
                // "50".
                String integerStr = str.substring(0, str.length() - 2);
                String decimalStr = str.substring(str.length() - 2);
                menberPriceTv.setText(new SpanUtils().append(integerStr).append(decimalStr).setFontSize(10, true).create());

                // The old-price text is rewritten only when the two prices differ. When they are
                // equal, the check below hides the old price anyway.
                if (memberPrice != price) {
                    oldPriceTv.setText("¥" + df.format(price));
                }
                // The struck-through price shows only when the member price is lower, for example
                // 80 against 100. A member price equal to or above the regular price hides it.
                if (memberPrice < price) {
                    oldPriceTv.setVisibility(View.VISIBLE);
                } else {
                    oldPriceTv.setVisibility(View.GONE);
                }
            } else {
                // With a member price of zero or less, the regular price is shown in one size,
                // without the smaller cents, and there is no old price.
                menberPriceTv.setText(df.format(price));
                oldPriceTv.setVisibility(View.GONE);
            }
        } else {
            // In label mode the currency and VIP views are hidden, and the label text is shown in
            // red in place of a number.
            rmbTv.setVisibility(View.GONE);
            vipLevelTv.setVisibility(View.GONE);
            menberPriceTv.setText(memberPriceLabel);
            menberPriceTv.setTextColor(Color.parseColor("#ff5252"));
            oldPriceTv.setVisibility(View.GONE);
        }
    }

}
