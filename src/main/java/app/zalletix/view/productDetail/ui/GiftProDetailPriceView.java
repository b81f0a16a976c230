/*
 * Shows the price block of a gift product's detail page. It stays hidden until setUIData receives
 * a non-null model. Then it shows the member price with a larger integer part, a struck-through
 * original price when that differs from the member price, the sold count, and a hint built from
 * the guider alias. Both price fields may be ranges written as "low~high".
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productDetail.ProDetailBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;

/**
 * Description: 商品详情价格
 */

public class GiftProDetailPriceView extends FrameLayout {
    /**
     * Used only for the dp-to-pixel conversion of the 24dp price span.
     */
    private Context context;
    @Bind(R.id.tv_member_price_low)
    TextView tvMemberPriceLow;
    @Bind(R.id.tv_member_price_high)
    TextView tvMemberPriceHigh;
    @Bind(R.id.tv_sale_num)
    TextView tvSaleNum;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_market_price)
    TextView tvMarketPrice;
    @Bind(R.id.ll_origional_price)
    LinearLayout llOrigionalPrice;
    @Bind(R.id.tv_conscribe_hint)
    TextView tvConscribeHint;

    public GiftProDetailPriceView(Context context) {
        this(context, null);
    }

    public GiftProDetailPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftProDetailPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.layout_gift_pro_detail_price, this);
        // Must follow inflate, since binding looks up the ids inside the layout that was just
        // added.
        ButterKnife.bind(this, this);

        // Starts hidden, so nothing shows before setUIData gets a model.
        setVisibility(View.GONE);
    }

    public void setUIData(ProDetailBean model) {
        if (model == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // setFlags replaces the paint's whole flag set with strike-through plus anti-alias.
            tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvSaleNum.setVisibility(VISIBLE);
            // Reads the alias from Constants.cust on each call, so that object must be set before
            // this runs.
            tvConscribeHint.setText(String.format("购买成功即可升级成为%s",Constants.cust.getGuiderAlias()));

            // An empty member price shows "¥0.00", and the comparison with the original price is
            // skipped.
            if(!StringUtils.isEmpty(model.getMemberPrice())){
                memberPriceFormat(model.getMemberPrice());
                checkPriceandMemberPrice(model, model.getMemberPrice());
            }else{
                memberPriceFormat("0.00");
            }
            // Example: saleNum 37 becomes "已售: 37 件".
            String saleNum = model.getSaleNum() + "";
            tvSaleNum.setText(String.format("已售: %s 件", saleNum));
        }
    }

    /**
     * Example: "12.50~30.00" gives "¥12.50" and " - ¥30.00"; only the first two parts of the split
     * are used. The 24dp span runs from index 1 to indexOf(".")+1, which covers "12." in the low
     * price. In the high price it starts at index 4 and covers "30.". With no "." the span runs
     * to the end of the string.
     */
    private void memberPriceFormat(String data) {
        if (!StringUtils.isEmpty(data)) {
            if (data.contains("~")) {
                tvMemberPriceHigh.setVisibility(View.VISIBLE);
                //规格价格
                String moneyLow = "¥" + data.split("~")[0];
                String moneyHigh = " - ¥" + data.split("~")[1];
                SpannableStringBuilder style1 = new SpannableStringBuilder(moneyLow);

                tvMemberPriceLow.setText(SpannableStringUtil.getDifferentSizeText(style1, DimensUtil.dpToPixels(context, 24), 1, ProDetailPriceUI.integerPartEnd(moneyLow)));
                SpannableStringBuilder style2 = new SpannableStringBuilder(moneyHigh);
                tvMemberPriceHigh.setText(SpannableStringUtil.getDifferentSizeText(style2, DimensUtil.dpToPixels(context, 24), 4, ProDetailPriceUI.integerPartEnd(moneyHigh)));

            } else {
                tvMemberPriceHigh.setVisibility(View.GONE);
                String moneyLow = "¥" + data;
                SpannableStringBuilder style1 = new SpannableStringBuilder(moneyLow);
                tvMemberPriceLow.setText(SpannableStringUtil.getDifferentSizeText(style1, DimensUtil.dpToPixels(context, 24), 1, ProDetailPriceUI.integerPartEnd(moneyLow)));
            }
        }
    }

    private void checkPriceandMemberPrice(ProDetailBean model, String memberPrice) {
        String price = model.getPrice();
        if (StringUtils.isEmpty(price)) {
            tvPrice.setVisibility(View.GONE);
        } else {
            // The original price is shown only when its string differs from the member price
            // string.
            if (!StringUtils.isEquals(memberPrice, price)) {
                tvPrice.setVisibility(View.VISIBLE);
                if (price.contains("~")) {
                    // Example: "10~20" becomes "10 - ¥20", shown as "¥10 - ¥20".
                    price = price.split("~")[0] + " - ¥" + price.split("~")[1];
                }
                StringUtils.setText(tvPrice, "¥" + price);
            } else {
                tvPrice.setVisibility(View.GONE);
            }
            //原价隐藏且市场价为空时，隐藏原价区域
            llOrigionalPrice.setVisibility((tvPrice.getVisibility() == View.GONE)&&StringUtils.isEmpty(model.getMarketPrice()) ? View.GONE : View.VISIBLE);
        }
    }
}
