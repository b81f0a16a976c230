/*
 * Fills the product detail header: the title, a selling-point line, and the cross-border flag,
 * country and tax tip. For presale items the selling-point line starts with the expected delivery
 * time; the cross-border part appears only for items whose trade type is nonzero. setProDataInfo
 * stores the bean and registers this view as the click listener on the flag and country name.
 * onClick later reads that stored bean to open NewNationalPavilionActivity with the current store
 * id and the country id. Clicks are therefore only handled after setProDataInfo has received a
 * non-null bean, because the listeners are attached only there.
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.product.productList.NewNationalPavilionActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;

/**
 * 详情页标题部分
 */

public class ProDetailTitleInfoUI extends FrameLayout implements View.OnClickListener{

    public ProDetailTitleInfoUI(Context context) {
        this(context, null);
    }

    public ProDetailTitleInfoUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Bind(R.id.ll_detail_title)
    LinearLayout llDetailTitle;
    @Bind(R.id.pro_detail_title_tv)
    TextView proDetailTitleTv;
    @Bind(R.id.pro_sale_point_tv)
    TextView proSalePointTv;
    @Bind(R.id.flag_icon_iv)
    ImageView flagIconIv;
    @Bind(R.id.country_name_tv)
    TextView countryNameTv;
    @Bind(R.id.cross_border_info_tips_tv)
    TextView crossBorderInfoTipsTv;
    @Bind(R.id.cross_border_info_tips_two_tv)
    TextView crossBorderInfoTipsTwoTv;
    @Bind(R.id.cross_border_tips_ll)
    LinearLayout crossBorderTipsLl;

    /**
     * Kept from the last non-null setProDataInfo call so that onClick can read the country id.
     */
    private ProDetailBean proDetailBean;
    /**
     * Used for dp-to-pixel conversion and for starting the country activity.
     */
    private Context context;

    /**
     * Inflate precedes bind because binding searches the freshly inflated layout. The view stays
     * hidden until setProDataInfo gets a bean.
     */
    public ProDetailTitleInfoUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pro_detail_title_info_view, this);
        ButterKnife.bind(this, this);
        setVisibility(GONE);
        this.context = context;
    }

    /**
     * A null bean only hides the view; the previously stored bean and listeners stay as they were.
     */
    public void setProDataInfo(ProDetailBean proDetailBean) {
        if (proDetailBean == null) {
            setVisibility(GONE);
        } else {
            this.proDetailBean = proDetailBean;
            setVisibility(View.VISIBLE);
            // Calling this again replaces the same listener on both views, so repeated updates do
            // not stack handlers.
            flagIconIv.setOnClickListener(this);
            countryNameTv.setOnClickListener(this);

            //顶部padding
            if (proDetailBean.getIsPromotion() == 1 && StringUtils.isEmpty(proDetailBean.getGroupActivityId()) && proDetailBean.getIsPreSale() == 0) {
                // The 12 dp top padding applies only to a promotion that has no group activity id
                // and is not presale; every other item gets 16 dp.
                proDetailTitleTv.setPadding(DimensUtil.dpToPixels(context, 15.0F), DimensUtil.dpToPixels(context, 12.0F), DimensUtil.dpToPixels(context, 15.0F), 0);
            } else {
                proDetailTitleTv.setPadding(DimensUtil.dpToPixels(context, 15.0F), DimensUtil.dpToPixels(context, 16.0F), DimensUtil.dpToPixels(context, 15.0F), 0);
            }

            // 会员价标签不为空 顶部padding
            if (!StringUtils.isEmpty(proDetailBean.getMemberPriceLabel())){
                // A non-empty member price label overrides the padding above, using 16 dp top and
                // 16 dp right instead of 15 dp right.
                proDetailTitleTv.setPadding(DimensUtil.dpToPixels(context, 15.0F), DimensUtil.dpToPixels(context, 16.0F), DimensUtil.dpToPixels(context, 16.0F), 0);
            }

            //商品标题
            if (!StringUtils.isEmpty(proDetailBean.getTitle())) {
                // An empty title leaves whatever text the view already had.
                proDetailTitleTv.setText(proDetailBean.getTitle());
            }

            // The delivery time is concatenated as returned by the bean. The string is built on
            // every call, though only the presale branch uses it.
            String preTime = "预计发货时间:" + proDetailBean.getExpectDeliverGoodsTime();
            if (proDetailBean.getIsPreSale() == 1) {
                StringBuilder timeAndPointStr = new StringBuilder(preTime);
                if (!StringUtils.isEmpty(proDetailBean.getSellPointTips())) {
                    timeAndPointStr.append("|").append(proDetailBean.getSellPointTips());
                    // The colored range runs from 0 to preTime.length() + 1, so it also covers the
                    // "|" at index preTime.length(). For example, "预计发货时间:3天" has length 9, giving
                    // range 0 to 10.
                    proSalePointTv.setText(SpannableStringUtil.getColoredText(timeAndPointStr.toString(), getResources().getColor(R.color.main_color), 0, preTime.length() + 1));
                } else {
                    // Without sell-point tips, the whole text is exactly preTime, so the range 0
                    // to preTime.length() colors all of it.
                    proSalePointTv.setText(SpannableStringUtil.getColoredText(timeAndPointStr.toString(), getResources().getColor(R.color.main_color), 0, preTime.length()));
                }
                proSalePointTv.setVisibility(View.VISIBLE);
            } else {
                if (!StringUtils.isEmpty(proDetailBean.getSellPointTips())) {
                    proSalePointTv.setText(proDetailBean.getSellPointTips());
                    proSalePointTv.setVisibility(View.VISIBLE);
                } else {
                    // A non-presale item without tips hides the line entirely.
                    proSalePointTv.setVisibility(GONE);
                }
            }

            // 非普通商品（itemTradeType != 0）展示国家和税费信息
            if (proDetailBean.getItemTradeType() != 0) {
                // A nonzero trade type with empty tax tips changes nothing in this block, so
                // crossBorderTipsLl keeps whatever visibility it had before.
                if (!StringUtils.isEmpty(proDetailBean.getItemTaxTips())) {
                    if (!StringUtils.isEmpty(proDetailBean.getFlagIconUrl())) {
                        // The flag is loaded only for a non-empty URL, with ic_no_picture as the
                        // placeholder; otherwise flagIconIv keeps its previous image.
                        WelreVioImageLoader.getInstance().loadImage(proDetailBean.getFlagIconUrl(), R.drawable.ic_no_picture, flagIconIv);
                    }
                    if (!StringUtils.isEmpty(proDetailBean.getCountry())) {
                        StringUtils.setText(countryNameTv, proDetailBean.getCountry());
                        // A country name longer than 6 characters switches to the second tips
                        // view. A 7-character name shows crossBorderInfoTipsTwoTv, while a
                        // 6-character name shows crossBorderInfoTipsTv.
                        if (proDetailBean.getCountry().length() > 6) {
                            crossBorderInfoTipsTwoTv.setVisibility(VISIBLE);
                            crossBorderInfoTipsTv.setVisibility(GONE);
                        } else {
                            crossBorderInfoTipsTwoTv.setVisibility(GONE);
                            crossBorderInfoTipsTv.setVisibility(VISIBLE);
                        }
                    } else {
                        // Without a country name, the first tips view is used, and countryNameTv
                        // keeps its previous text.
                        crossBorderInfoTipsTwoTv.setVisibility(GONE);
                        crossBorderInfoTipsTv.setVisibility(VISIBLE);
                    }

                    // Both tips views receive the same text below, so whichever one is visible
                    // shows the tip.
                    crossBorderTipsLl.setVisibility(VISIBLE);
                    // Only a fee that parses above zero gets the highlighted form; a fee of zero
                    // or below, or one that falls back to 0.0, shows the plain tips.
                    if (BaseParser.parseDouble(0.0, proDetailBean.getTaxFee()) > 0)
                        taxFreeInfo(proDetailBean.getItemTaxTips(), proDetailBean.getTaxFee());
                    else {
                        StringUtils.setText(crossBorderInfoTipsTv, proDetailBean.getItemTaxTips());
                        StringUtils.setText(crossBorderInfoTipsTwoTv, proDetailBean.getItemTaxTips());
                    }
                }
            } else {
                // Ordinary items, with trade type 0, hide the whole cross-border row.
                crossBorderTipsLl.setVisibility(GONE);
            }
        }
    }

    /**
     * Colors the first occurrence of the fee inside the tips. For tips "税费12.5元" and fee "12.5",
     * startIndex is 2 and endIndex is 2 + 4 + 1 = 7, so the span reaches one character beyond the
     * fee, capped at the end of the tips. If the fee is not found, plain text is shown.
     */
    private void taxFreeInfo(String itemTaxTips, String taxFee) {
        // indexOf finds the first match, so a fee that also appears earlier in the text is
        // highlighted there. For tips "1件税费1元" and fee "1", startIndex is 0.
        int startIndex = itemTaxTips.indexOf(taxFee);
        if (startIndex != -1) {
            int endIndex = Math.min(startIndex + taxFee.length() + 1, itemTaxTips.length());
            SpannableStringBuilder spannableStringBuilder = SpannableStringUtil.getColoredText(itemTaxTips, getResources().getColor(R.color.main_color), startIndex, endIndex);
            crossBorderInfoTipsTv.setText(spannableStringBuilder);
            crossBorderInfoTipsTwoTv.setText(spannableStringBuilder);
        } else {
            StringUtils.setText(crossBorderInfoTipsTv, itemTaxTips);
            StringUtils.setText(crossBorderInfoTipsTwoTv, itemTaxTips);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the flag and the country name register this listener, and both lead to the same
        // action.
        switch (v.getId()) {
            case R.id.flag_icon_iv:
            case R.id.country_name_tv:
                // An empty country id or "0" ignores the click. Otherwise the store id is sent as
                // a string under "storeId", and the country id under "CountryId".
                if (!StringUtils.isEmpty(proDetailBean.getCountryId()) && !TextUtils.equals("0",proDetailBean.getCountryId()))
                    context.startActivity(
                            new Intent(context, NewNationalPavilionActivity.class)
                                    .putExtra("storeId", String.valueOf(SysHelper.getCurrentStoreId(context)))
                                    .putExtra("CountryId", proDetailBean.getCountryId())
                    );
                break;
        }
    }
}
