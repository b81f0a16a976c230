/*
 * Binds each takeaway goods row: the image and status badge, the price with member-price handling,
 * and either buying controls or a status text. convert sets visibility explicitly on the badge,
 * price and control views, because rows are recycled and would otherwise keep the previous item's
 * state. Taps on the cart, minus and plus icons are registered as child clicks for the adapter's
 * owner to handle.
 */
package app.zalletix.view.product.productMenu.takeAwayProduce;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

public class NewTakeAwayGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * Always gives exactly two decimals, and the price span below relies on that when it splits
     * off the last two characters.
     */
    private DecimalFormat mDf = new DecimalFormat("0.00");
    private Context mContext;
    private GoodsTagModelWork mGoodsTagModelWork;


    public NewTakeAwayGoodsAdapter(Context context, @Nullable List<GoodsBean> data) {
        super(R.layout.item_take_away_goods_new, data);
        mContext = context;
        mGoodsTagModelWork = new GoodsTagModelWork(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {

        ImageView goodsIv = helper.getView(R.id.goods_iv);
        WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.ic_goods_default, goodsIv);
        ImageView statusIv = helper.getView(R.id.status_iv);
        // Status 1 and status 2 each get their own badge; any other status hides the badge.
        if(item.getItemStatus() == 1){
            statusIv.setImageResource(R.drawable.ic_yixiajia);
            statusIv.setVisibility(View.VISIBLE);
        } else if(item.getItemStatus() == 2){
            statusIv.setImageResource(R.drawable.ic_sale_out);
            statusIv.setVisibility(View.VISIBLE);
        } else{
            statusIv.setVisibility(View.GONE);
        }

        helper.setText(R.id.name_tv, item.getTitle());

        TextView priceTv = helper.getView(R.id.price_tv);
        TextView rawPriceTv = helper.getView(R.id.raw_price_tv);
        ImageView vipLabelIv = helper.getView(R.id.vip_label_iv);
        String price;
        // A positive member price becomes the main price, and the regular price moves to the
        // struck-through text; otherwise the regular price is the main price.
        if (item.getMemberPrice() > 0) {
            price = mDf.format(item.getMemberPrice());
            String rawPrice = "¥" + item.getPrice();
            rawPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            rawPriceTv.setText(rawPrice);
        } else {
            price = mDf.format(item.getPrice());
        }
        // Splits the price so its last two characters render smaller. For example, 12.5 formats to
        // "12.50", which shows "¥" at size 11, "12." at size 14 and "50" at size 11.
        priceTv.setText(new SpanUtils()
                .append("¥").setFontSize(11, true)
                .append(price.substring(0, price.length() - 2)).setFontSize(14, true)
                .append(price.substring(price.length()-2)).setFontSize(11, true)
                .create());

        // Without an svip label the badge is hidden and the price is red; with one, the badge is
        // loaded from the svip URL and the price turns dark gray.
        if (StringUtils.isEmpty(item.getSvipLabel())) {
            vipLabelIv.setVisibility(View.GONE);
            priceTv.setTextColor(Color.parseColor("#ff5252"));
        } else {
            vipLabelIv.setVisibility(View.VISIBLE);
            WelreVioImageLoader.getInstance().loadImage(mGoodsTagModelWork.getSvipURL(), vipLabelIv);
            priceTv.setTextColor(Color.parseColor("#333333"));
        }

        helper.setText(R.id.num_tv, "" + item.getItemNum());

        //描述TV
        TextView descriptionTv = helper.getView(R.id.description_tv);
        //数量编辑View
        LinearLayout numEditLl = helper.getView(R.id.num_edit_ll);
        //购物车按钮
        ImageView shopCartIv = helper.getView(R.id.shopcart_iv);
        //减数量
        ImageView removeNumIv = helper.getView(R.id.num_remove_iv);
        //加数量
        ImageView addNumIv = helper.getView(R.id.num_add_iv);

        // Without a member-price label the row shows prices plus exactly one of four states:
        // status 2, status 1, presale, or buyable with cart controls.
        if (StringUtils.isEmpty(item.getMemberPriceLabel())) {
            rawPriceTv.setVisibility(View.VISIBLE);
            priceTv.setVisibility(View.VISIBLE);
            // The vip badge shows again only for an svip label, as chosen above.
            vipLabelIv.setVisibility(StringUtils.isEmpty(item.getSvipLabel()) ? View.GONE : View.VISIBLE);
            // Status is checked before presale, so a presale item with status 1 or 2 shows its
            // status text, not the presale text.
            if(item.getItemStatus() == 2){
                //卖完啦
                numEditLl.setVisibility(View.GONE);
                shopCartIv.setVisibility(View.GONE);
                descriptionTv.setVisibility(View.VISIBLE);
                descriptionTv.setTextColor(ContextCompat.getColor(mContext,R.color.light_text_color));
                descriptionTv.setText("卖光啦");
            } else if(item.getItemStatus() == 1){
                //已下架
                numEditLl.setVisibility(View.GONE);
                shopCartIv.setVisibility(View.GONE);
                descriptionTv.setVisibility(View.VISIBLE);
                descriptionTv.setTextColor(ContextCompat.getColor(mContext,R.color.light_text_color));
                descriptionTv.setText("已下架");
            }else if(item.isPreSale()) {
                //预售
                numEditLl.setVisibility(View.GONE);
                shopCartIv.setVisibility(View.GONE);
                descriptionTv.setVisibility(View.VISIBLE);
                descriptionTv.setTextColor(ContextCompat.getColor(mContext,R.color.main_color));
                descriptionTv.setText("预售中");
            } else {
                descriptionTv.setVisibility(View.GONE);
                // A cart count of zero shows only the cart button; any other count shows the minus
                // and plus editor instead.
                if (item.getItemNum() == 0) {
                    numEditLl.setVisibility(View.GONE);
                    shopCartIv.setVisibility(View.VISIBLE);
                } else {
                    numEditLl.setVisibility(View.VISIBLE);
                    shopCartIv.setVisibility(View.GONE);

                    // The minus icon is red only for goods without SKUs, matching
                    // TakeAwayBuyingHelper.removeNum, which refuses to reduce SKU goods from this
                    // row.
                    if (!item.isHasSku() && item.getItemNum() > 0) {
                        removeNumIv.setImageResource(R.drawable.ic_num_remove_red);
                    } else {
                        removeNumIv.setImageResource(R.drawable.ic_num_remove_gray);
                    }

                    // Plus turns gray once the count reaches stock. For example, 5 in the cart
                    // with storeCount 5 gives gray, the same case addNum rejects as out of range.
                    if (item.getItemNum() >= item.getStoreCount()) {
                        addNumIv.setImageResource(R.drawable.ic_num_add_gray);
                    } else {
                        addNumIv.setImageResource(R.drawable.ic_num_add_red);
                    }
                }
            }
            // The struck-through price is hidden when there is no member price or it equals price.
            // This check runs after the branches above, so it decides rawPriceTv.
            if(item.getMemberPrice() <= 0 || item.getMemberPrice() == item.getPrice()){
                rawPriceTv.setVisibility(View.GONE);
            }else {
                rawPriceTv.setVisibility(View.VISIBLE);
            }
        } else {
            // With a member-price label, the label text is shown in red in place of the price, and
            // the raw price and all buying controls are hidden.
            priceTv.setText(item.getMemberPriceLabel());
            priceTv.setTextColor(Color.parseColor("#ff5252"));
            rawPriceTv.setVisibility(View.GONE);
            numEditLl.setVisibility(View.GONE);
            shopCartIv.setVisibility(View.GONE);
            descriptionTv.setVisibility(View.GONE);
            priceTv.setVisibility(View.VISIBLE);
            vipLabelIv.setVisibility(View.GONE);
        }

        //折扣标签
        if (!StringUtils.isEmpty(item.getDiscountLabel())) {
            vipLabelIv.setVisibility(View.GONE);
        }

        // Registering these ids lets the adapter's item-child click listener receive taps on the
        // icons.
        helper.addOnClickListener(R.id.shopcart_iv);

        //增减数量
        helper.addOnClickListener(R.id.num_remove_iv);
        helper.addOnClickListener(R.id.num_add_iv);

    }
}
