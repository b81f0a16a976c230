/*
 * Fills the card's summary block with its member price, value, sold count, title and description
 * from a CardDetailBean, hiding the whole block when no bean is given. The constructor inflates
 * the layout and binds the five text views, which setUiData then writes.
 */
package app.zalletix.view.storeService.cardarea;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.storeService.CardDetailBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;

public class CardDetailInfoView extends FrameLayout {
    @Bind(R.id.tv_card_price)
    TextView tvCardPrice;
    @Bind(R.id.tv_card_value)
    TextView tvCardValue;
    @Bind(R.id.tv_card_sale_num)
    TextView tvCardSaleNum;
    @Bind(R.id.tv_card_title)
    TextView tvCardTitle;
    @Bind(R.id.tv_card_describe)
    TextView tvCardDescribe;
    private Context context;

    public CardDetailInfoView(Context context) {
        this(context, null);
    }

    public CardDetailInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardDetailInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.card_detail_info_view, this);
        ButterKnife.bind(this, this);
    }

    public void setUiData(CardDetailBean bean) {
        if (bean == null) {
            // A null bean hides the block; any other bean shows it again, even after an earlier
            // hide.
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        // With no member price the price view is left as it was.
        if (!StringUtils.isEmpty(bean.getMemberPrice())) {
            String price = "¥" + bean.getMemberPrice();
            // The size range starts at index 1, just after the currency sign: for memberPrice
            // 10.00 the text is ¥10.00 and only 10.00 is drawn at 22dp.
            tvCardPrice.setText(SpannableStringUtil.getDifferentSizeText(new SpannableStringBuilder(price), DimensUtil.dpToPixels(context, 22), 1, price.length()));
        }
        StringUtils.setText(tvCardValue, "价值 ¥" + bean.getPrice());
        StringUtils.setText(tvCardSaleNum, "已售 " + bean.getSaleNum());
        StringUtils.setText(tvCardTitle, bean.getTitle());
        // Brief text and valid date are joined by a blank line when both are set; when one is
        // empty the other is shown alone.
        StringUtils.setText(tvCardDescribe, StringUtils.isEmpty(bean.getBriefDesc()) ? bean.getValidDate() : StringUtils.isEmpty(bean.getValidDate()) ? bean.getBriefDesc() : bean.getBriefDesc() + "\n\n" + bean.getValidDate());
    }
}
