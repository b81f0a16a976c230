/*
 * Binds each once-card into the item_mycard_big layout with a rounded picture, a status badge, the
 * title and the member price. The price is shown as a small yen sign, a larger integer part and a
 * small decimal part.
 */
package app.zalletix.view.product.productList;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.customizedView.OnceCardMoreBean;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ArrayList;

public class OnceCardMoreAdapter extends BaseQuickAdapter<OnceCardMoreBean.ModularItemListBean, BaseViewHolder> {

    /**
     * US symbols make the decimal separator always ".", which the split in convert depends on. The
     * "0.00" pattern always gives exactly two decimals.
     */
    DecimalFormat mPriceFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
    private static final int BIG_TEXT_SIZE = 13;
    private static final int SMALL_TEXT_SIZE = 10;

    public OnceCardMoreAdapter() {
        // Starts with an empty list. The activity fills it with setNewData and addData.
        super(R.layout.item_mycard_big, new ArrayList<OnceCardMoreBean.ModularItemListBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, OnceCardMoreBean.ModularItemListBean item) {
        ImageView ivCard = helper.getView(R.id.item_mycard_card_iv);
        ImageView ivCardState = helper.getView(R.id.item_mycard_card_state);
        TextView tvTitle = helper.getView(R.id.item_mycard_card_title_tv);
        TextView tvPrice = helper.getView(R.id.item_mycard_card_price_tv);
        String picUrl = item.getPicUrl();
        // The URL is passed through PictureSpaceCenter with 400 before loading. The image gets
        // rounded corners of radius 5 and uses ic_goods_default as a placeholder.
        picUrl = PictureSpaceCenter.getHandledUrl(App.getContext(), picUrl, 400);
        WelreVioImageLoader.getInstance().loadCustomRoundImage(picUrl, 5, R.drawable.ic_goods_default,
                RoundedCornersTransformation.CornerType.ALL, ivCard);
        // Status 1 shows ic_yixiajia and status 2 shows ic_sale_out. Any other value hides the
        // badge, which clears a badge left on a recycled row.
        if (item.getStatus() == 1) {
            ivCardState.setVisibility(View.VISIBLE);
            ivCardState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_yixiajia));
        } else if (item.getStatus() == 2) {
            ivCardState.setVisibility(View.VISIBLE);
            ivCardState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_sale_out));
        } else {
            ivCardState.setVisibility(View.GONE);
        }
        tvTitle.setText(item.getTitle());
        // For example, a member price of 12.5 formats to "12.50" and splits into "12" and "50".
        // Only "12" gets the 13sp size, and the yen sign, the point and "50" get 10sp.
        String[] priceSplit = mPriceFormat.format(Double.valueOf(item.getMemberPrice())).split("\\.");
        tvPrice.setText(new SpanUtils().append("¥").setFontSize(SMALL_TEXT_SIZE, true)
                .append(priceSplit[0]).setFontSize(BIG_TEXT_SIZE, true)
                .append(".").setFontSize(SMALL_TEXT_SIZE, true)
                .append(priceSplit[1]).setFontSize(SMALL_TEXT_SIZE, true)
                .create());
    }
}
