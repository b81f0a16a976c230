/*
 * Binds one bargain entry into a recycled list row: a resized product picture, a status badge, the
 * title, up to three customer avatars with a count tip, a price block picked by the adapter's
 * bargainType, and an optional video icon. Rows are reused, so the badge, the customer row and the
 * video icon are shown or hidden on every call rather than only when needed. Prices are turned
 * into a fixed two-decimal string, split at the dot and rebuilt as spans with different font
 * sizes. Each price block's button is registered as a child click view, so the adapter's owner
 * handles taps on it.
 */
package app.zalletix.view.bargain;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.bargain.BargainListBean;
import app.zalletix.utils.SysHelper;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BusinessBargainListAdapter extends BaseQuickAdapter<BargainListBean.bargainListBean, BaseViewHolder> {

    private Context context;
    /**
     * Picks the price layout in convert: 41 shows free_ll and 42 shows normal_ll. Any other value,
     * including the default 0, leaves both blocks as the reused row last had them.
     */
    private int bargainType;

    /**
     * Always two decimals with US symbols, so the separator is always "." and the split("\\.")
     * calls below find two parts; for example 12.5 becomes "12.50". With a comma decimal
     * separator, index [1] of the split would be out of range.
     */
    private DecimalFormat mPriceFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

    public BusinessBargainListAdapter(@LayoutRes int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    /**
     * Takes effect the next time each row is bound; rows already on screen keep their price block
     * until they are bound again.
     */
    public void setBargainType(int bargainType) {
        this.bargainType = bargainType;
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainListBean.bargainListBean item) {
        // The picture URL goes through PictureSpaceCenter with the argument 400 before loading,
        // and ic_default_pro_bg is passed to the loader alongside it.
        String picUrl = PictureSpaceCenter.getHandledUrl(App.getContext(), item.getPicUrl(), 400);
        WelreVioImageLoader.getInstance().
                loadImage(picUrl,
                        R.drawable.ic_default_pro_bg,
                        ((ImageView) helper.getView(R.id.pic_img_iv)));
        // Status 1 and status 2 each show the iv_sale_out badge with a different drawable. Any
        // other status hides it with setVisible(false), which makes it INVISIBLE, so it keeps its
        // layout space.
        if (item.getStatus() == 1) {
            helper.setVisible(R.id.iv_sale_out, true);
            helper.setImageDrawable(R.id.iv_sale_out, ContextCompat.getDrawable(mContext, R.drawable.ic_yixiajia));
        } else if (item.getStatus() == 2) {
            helper.setVisible(R.id.iv_sale_out, true);
            helper.setImageDrawable(R.id.iv_sale_out, ContextCompat.getDrawable(mContext, R.drawable.ic_sale_out));
        } else {
            helper.setVisible(R.id.iv_sale_out, false);
        }
        helper.setText(R.id.title_tv, item.getTitle());

        // A count of zero hides the whole customer row. Otherwise the avatar slots are shown or
        // collapsed by count, and getCustomerList() must hold at least min(count, 3) entries,
        // since indices 0 to 2 are read directly.
        if (item.getCustomerNum() == 0) {
            helper.setVisible(R.id.customer_ll, false);
        } else {
            helper.setVisible(R.id.customer_ll, true);
            if (item.getCustomerNum() == 1) {
                // setGone(id, false) makes a slot GONE and true makes it VISIBLE, so with one
                // customer only slot 1 takes space and gets an avatar.
                helper.setGone(R.id.custom_4_iv, false);
                helper.setGone(R.id.custom_3_iv, false);
                helper.setGone(R.id.custom_2_iv, false);
                helper.setGone(R.id.custom_1_iv, true);

                WelreVioImageLoader.getInstance().loadCircleImage(item.getCustomerList().get(0).getPicUrl(),
                        R.drawable.img_default_customer, ((ImageView) helper.getView(R.id.custom_1_iv)));
            }
            // These are separate ifs, but the counts they test never overlap, so exactly one runs
            // for any nonzero count. For example, a count of 2 fills slots 1 and 2 from entries 0
            // and 1.
            if (item.getCustomerNum() == 2) {
                helper.setGone(R.id.custom_4_iv, false);
                helper.setGone(R.id.custom_3_iv, false);

                helper.setGone(R.id.custom_1_iv, true);

                WelreVioImageLoader.getInstance().loadCircleImage(item.getCustomerList().get(0).getPicUrl(),
                        R.drawable.img_default_customer, ((ImageView) helper.getView(R.id.custom_1_iv)));

                helper.setGone(R.id.custom_2_iv, true);

                WelreVioImageLoader.getInstance().loadCircleImage(item.getCustomerList().get(1).getPicUrl(),
                        R.drawable.img_default_customer, ((ImageView) helper.getView(R.id.custom_2_iv)));
            }
            if (item.getCustomerNum() == 3) {

                helper.setGone(R.id.custom_4_iv, false);

                helper.setGone(R.id.custom_1_iv, true);
                WelreVioImageLoader.getInstance().loadCircleImage(item.getCustomerList().get(0).getPicUrl(),
                        R.drawable.img_default_customer, ((ImageView) helper.getView(R.id.custom_1_iv)));

                helper.setGone(R.id.custom_2_iv, true);
                WelreVioImageLoader.getInstance().loadCircleImage(item.getCustomerList().get(1).getPicUrl(),
                        R.drawable.img_default_customer, ((ImageView) helper.getView(R.id.custom_2_iv)));

                helper.setGone(R.id.custom_3_iv, true);
                WelreVioImageLoader.getInstance().loadCircleImage(item.getCustomerList().get(2).getPicUrl(),
                        R.drawable.img_default_customer, ((ImageView) helper.getView(R.id.custom_3_iv)));
            }

            // With more than three customers all four slots are visible, but avatars are loaded
            // only into slots 1 to 3 from entries 0 to 2. Slot 4 gets no image here, so for a
            // count of 7 it shows whatever the layout gives it.
            if(item.getCustomerNum() >3){
                helper.setGone(R.id.custom_4_iv, true);

                helper.setGone(R.id.custom_1_iv, true);
                WelreVioImageLoader.getInstance().loadCircleImage(item.getCustomerList().get(0).getPicUrl(),
                        R.drawable.img_default_customer, ((ImageView) helper.getView(R.id.custom_1_iv)));

                helper.setGone(R.id.custom_2_iv, true);
                WelreVioImageLoader.getInstance().loadCircleImage(item.getCustomerList().get(1).getPicUrl(),
                        R.drawable.img_default_customer, ((ImageView) helper.getView(R.id.custom_2_iv)));

                helper.setGone(R.id.custom_3_iv, true);
                WelreVioImageLoader.getInstance().loadCircleImage(item.getCustomerList().get(2).getPicUrl(),
                        R.drawable.img_default_customer, ((ImageView) helper.getView(R.id.custom_3_iv)));
            }
            // The count tip is text supplied by the item, not built from getCustomerNum().
            helper.setText(R.id.customer_num_tv, item.getCustomerNumTips());
        }

        // Views for both price blocks are fetched up front; only the block that matches
        // bargainType is filled below.
        TextView freeOriginalTv = (TextView) helper.getView(R.id.title_free_original_price_tv);

        TextView normalOriginalPriceTv = (TextView) helper.getView(R.id.title_normal_original_price_tv);
        TextView normalPriceTv = (TextView) helper.getView(R.id.title_normal_price_tv);
        // Type 41 shows the item price as label, colon, yen sign, integer part, dot and decimals
        // at dp sizes 14, 12, 11, 16, 10 and 11. For example, 12.5 formats to "12.50", so "12" is
        // drawn at 16 and "50" at 11.
        if (bargainType == 41) {
            helper.setGone(R.id.free_ll, true);
            helper.setGone(R.id.normal_ll, false);

            String showPrice = mPriceFormat.format(item.getPrice());
            freeOriginalTv.setText(new SpanUtils()
                    .append("原价")
                    .setFontSize(14, true)
                    .append(":")
                    .setFontSize(12, true)
                    .append("\u00a5")
                    .setFontSize(11, true)
                    .append(showPrice.split("\\.")[0])
                    .setFontSize(16, true)
                    .append(".")
                    .setFontSize(10, true)
                    .append(showPrice.split("\\.")[1])
                    .setFontSize(11, true)
                    .create()
            );
            helper.setText(R.id.title_free_button_tv, item.getButtonText());
            // Registering the button as a child click view sends its taps to the item child click
            // listener that the adapter's owner sets.
            helper.addOnClickListener(R.id.title_free_button_tv);

        } else if (bargainType == 42) {
            helper.setGone(R.id.free_ll, false);
            helper.setGone(R.id.normal_ll, true);

            // Type 42 shows the bottom price and drops the decimals when they are zero. 9.0
            // formats to "9.00" and "00" parses to 0, so only "¥9" shows; 9.05 gives "05", which
            // parses to 5, so the full "9.05" is kept.
            String showPrice = mPriceFormat.format(item.getBottomPrice());
            String s = showPrice.split("\\.")[1];
            if (BaseParser.parseInt(s) == 0) {
                normalPriceTv.setText(new SpanUtils()
                        .append("最低价")
                        .setFontSize(14, true)
                        .append(":")
                        .setFontSize(12, true)
                        .append("\u00a5")
                        .setFontSize(11, true)
                        .append(showPrice.split("\\.")[0])
                        .create()
                );
            } else {
                normalPriceTv.setText(new SpanUtils()
                        .append("最低价")
                        .setFontSize(14, true)
                        .append(":")
                        .setFontSize(12, true)
                        .append("\u00a5")
                        .setFontSize(11, true)
                        .append(showPrice.split("\\.")[0])
                        .setFontSize(16, true)
                        .append(".")
                        .setFontSize(10, true)
                        .append(showPrice.split("\\.")[1])
                        .setFontSize(11, true)
                        .create()
                );
            }

            // setFlags replaces every paint flag with strike-through plus anti-alias. The original
            // price is then shown as plain text with both decimals.
            normalOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            normalOriginalPriceTv.setText("原价:\u00a5" + mPriceFormat.format(item.getPrice()));

            helper.setText(R.id.title_normal_button_tv, item.getButtonText());
            helper.addOnClickListener(R.id.title_normal_button_tv);

        }

        //是否是视频直播
        if (SysHelper.isLiveAccountSufficient() && !StringUtils.isEmpty(item.getVideoIconUrl()) && item.getStatus() == 0) {
            // The icon appears only when the live account check passes, the item has a non-empty
            // icon URL and its status is 0, so rows showing a status badge never show it.
            helper.setVisible(R.id.bargin_list_goods_video_iv, true);
            WelreVioImageLoader.getInstance().loadImage(item.getVideoIconUrl(),
                    R.drawable.ic_goods_video_default,
                    ((ImageView) helper.getView(R.id.bargin_list_goods_video_iv)));
        } else {
            // Otherwise the icon is made INVISIBLE, so its space in the row is kept.
            helper.setVisible(R.id.bargin_list_goods_video_iv, false);
        }
    }
}
