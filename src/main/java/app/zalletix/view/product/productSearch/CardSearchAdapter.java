/*
 * Binds search-result cards to the item_card_search layout. For each card it sets the image, the
 * title, a status badge and the member price, whose last two characters are drawn smaller. The
 * padding depends on whether the adapter position is even or odd.
 */
package app.zalletix.view.product.productSearch;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.storeService.SearchCardBean;
import app.zalletix.view.customView.CustomScaleImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;

public class CardSearchAdapter extends BaseQuickAdapter<SearchCardBean.cardListBean, BaseViewHolder> {
    private Context mContext;

    public CardSearchAdapter(Context context) {
        super(R.layout.item_card_search);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, SearchCardBean.cardListBean item) {
        CustomScaleImageView ivCard=helper.getView(R.id.iv_card);
        ImageView ivCardState=helper.getView(R.id.iv_sale_out);
        TextView tvCardPrice=helper.getView(R.id.tv_card_price);
        LinearLayout llCard=helper.getView(R.id.ll_card);

        // Even positions get 14 dp left and 7 dp right padding, and odd positions get 7 dp left
        // and 14 dp right. Top padding is always 11 dp and bottom padding 17 dp.
        llCard.setPadding(helper.getAdapterPosition()%2==0?DimensUtil.dpToPixels(mContext,14):DimensUtil.dpToPixels(mContext,7),
                DimensUtil.dpToPixels(mContext,11),helper.getAdapterPosition()%2==0?DimensUtil.dpToPixels(mContext,7):DimensUtil.dpToPixels(mContext,14),
                DimensUtil.dpToPixels(mContext,17));

        // ic_img_default is passed to the loader along with the card's picture URL.
        WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(),R.drawable.ic_img_default,ivCard);
        helper.setText(R.id.tv_card_title,item.getTitle());
        if(!StringUtils.isEmpty(String.valueOf(item.getItemStatus()))){
            // Status 1 shows the ic_yixiajia badge and status 2 shows the ic_sale_out badge. Any
            // other value, or an empty status, hides the badge.
            if(BaseParser.parseInt(item.getItemStatus())==1){
                ivCardState.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_yixiajia));
                ivCardState.setVisibility(View.VISIBLE);
            }else if(2==BaseParser.parseInt(item.getItemStatus())){
                ivCardState.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_sale_out));
                ivCardState.setVisibility(View.VISIBLE);
            }else{
                ivCardState.setVisibility(View.GONE);
            }
        }else{
            ivCardState.setVisibility(View.GONE);
        }
        // The last two characters of the member price are drawn at 10dp. For example, "12.50"
        // shrinks "50". A price shorter than two characters is drawn at 10dp entirely.
        if(!StringUtils.isEmpty(item.getMemberPrice())){
            tvCardPrice.setText(SpannableStringUtil.getDifferentSizeText(new SpannableStringBuilder(item.getMemberPrice()),DimensUtil.dpToPixels(mContext,10),
                    Math.max(0,item.getMemberPrice().length()-2),item.getMemberPrice().length()));
        }else{
            // Setting the text to empty clears a price left on a recycled row.
            tvCardPrice.setText("");
        }
    }
}
