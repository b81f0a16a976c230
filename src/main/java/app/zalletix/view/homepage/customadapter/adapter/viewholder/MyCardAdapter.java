/*
 * Fills the card cells of one module. Each cell shows a rounded picture, a status badge, a title
 * and a price with a big integer part and small yuan sign and decimals. The count comes from the
 * attached OnceCardBean's itemTotal, plus one cell when the more flag is set. setOnceCardBean and
 * setShowMore should therefore be called before the list is laid out.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.customizedView.OnceCardBean;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 说明：卡片子项Adapter
 */

public class MyCardAdapter extends BaseQuickAdapter<OnceCardBean.ModularDataListBean, BaseViewHolder> {
    private boolean isShowMore = false;
    private static final int SMALL_TEXT_SIZE = 10;
    private static final int BIG_TEXT_SIZE = 13;
    /**
     * US symbols keep the decimal separator as '.', which the split in convert depends on.
     */
    private DecimalFormat mPriceFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));

    private OnceCardBean mOnceCardBean;

    public MyCardAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public void setOnceCardBean(OnceCardBean onceCardBean) {
        mOnceCardBean = onceCardBean;
    }

    @Override
    public int getItemCount() {
        if (mOnceCardBean != null) {
            // For example, itemTotal 4 with isShowMore true gives 5 cells.
            return mOnceCardBean.getItemTotal() + (isShowMore ? 1 : 0);
        }
        // With no bean attached, the count falls back to the base adapter's data.
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, OnceCardBean.ModularDataListBean item) {
        if (!StringUtils.isEmpty(item.getPicUrl())) {
            // The URL is first passed through PictureSpaceCenter with 300, then loaded with all
            // corners rounded by 5.
            String picUrl = PictureSpaceCenter.getHandledUrl(App.getContext(), item.getPicUrl(), 300);
            WelreVioImageLoader.getInstance().loadCustomRoundImage(picUrl,
                    5,
                    R.drawable.ic_default_pro_bg,
                    RoundedCornersTransformation.CornerType.ALL,
                    ((ImageView) helper.getView(R.id.item_mycard_card_iv))
            );
        }

        ImageView ivCardState = helper.getView(R.id.item_mycard_card_state);
        // Status 1 and 2 each show their own badge. Any other value hides it, so a recycled view
        // drops a badge left from an earlier item.
        if (item.getStatus() == 1) {
            ivCardState.setVisibility(View.VISIBLE);
            ivCardState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_yixiajia));
        } else if (item.getStatus() == 2) {
            ivCardState.setVisibility(View.VISIBLE);
            ivCardState.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_sale_out));
        } else {
            ivCardState.setVisibility(View.GONE);
        }

        // For 12.5 the pattern gives "12.50", split into "12" and "50", so the integer part is big
        // and the decimals small.
        String[] prices = mPriceFormat.format(item.getMemberPrice()).split("\\.");
        helper.setText(R.id.item_mycard_card_title_tv, item.getTitle())
                .setText(R.id.item_mycard_card_price_tv, new SpanUtils()
                        .append("¥").setFontSize(SMALL_TEXT_SIZE, true)
                        .append(prices[0]).setFontSize(BIG_TEXT_SIZE, true)
                        .append(".").setFontSize(SMALL_TEXT_SIZE, true)
                        .append(prices[1]).setFontSize(SMALL_TEXT_SIZE, true)
                        .create());
    }

    /**
     * Only sets the flag that getItemCount reads; no change notification is sent here.
     */
    public void setShowMore(boolean show) {
        isShowMore = show;
    }
}
