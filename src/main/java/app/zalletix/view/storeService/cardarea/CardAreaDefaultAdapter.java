/*
 * Binds each RecommCardBean into an item_card_area_fragment row for a two-column grid: cover image
 * with a default placeholder, title, a status badge and the member price with its last two
 * characters drawn smaller.
 */
package app.zalletix.view.storeService.cardarea;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.storeService.RecommCardBean;
import app.zalletix.view.customView.CustomScaleImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;

public class CardAreaDefaultAdapter extends BaseQuickAdapter<RecommCardBean, BaseViewHolder> {


    private Context mContext;

    public CardAreaDefaultAdapter(Context context) {
        super(R.layout.item_card_area_fragment);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommCardBean item) {
        CustomScaleImageView ivCard = helper.getView(R.id.iv_card);
        TextView tvCardPrice = helper.getView(R.id.tv_card_price);
        LinearLayout llCard = helper.getView(R.id.ll_card);

        ///-----------------左右间距适配-----------
        llCard.setPadding(
                (helper.getAdapterPosition() % 2 == 0) ? DimensUtil.dpToPixels(mContext, 14) : DimensUtil.dpToPixels(mContext, 7),
                DimensUtil.dpToPixels(mContext, 11),
                (helper.getAdapterPosition() % 2 == 0) ? DimensUtil.dpToPixels(mContext, 7) : DimensUtil.dpToPixels(mContext, 14),
                DimensUtil.dpToPixels(mContext, 17));
        //---------------------------------------

        WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.ic_img_default,ivCard);
        helper.setText(R.id.tv_card_title, item.getTitle());

        // The badge shows for status 1 or 2. Status 2 uses ic_sale_out, and every other value, 1
        // included, uses ic_yixiajia.
        helper.setVisible(R.id.iv_sale_out,BaseParser.parseInt(item.getStatus()) == 1 || BaseParser.parseInt(item.getStatus()) == 2);
        helper.setImageResource(R.id.iv_sale_out,BaseParser.parseInt(item.getStatus()) == 2 ? R.drawable.ic_sale_out : R.drawable.ic_yixiajia);
        if(!StringUtils.isEmpty(item.getMemberPrice())){
            // Sizes the last two characters at 10dp. For "99.00" that is "00". The price must
            // therefore be at least two characters long.
            tvCardPrice.setText(SpannableStringUtil.getDifferentSizeText(new SpannableStringBuilder(item.getMemberPrice()), DimensUtil.dpToPixels(mContext, 10), item.getMemberPrice().length() - 2, item.getMemberPrice().length()));
        } else {
            // Clearing the text keeps a recycled row from showing the previous item's price.
            tvCardPrice.setText("");
        }
    }
}
