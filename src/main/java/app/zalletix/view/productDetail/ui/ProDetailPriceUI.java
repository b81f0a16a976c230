/*
 * Renders the price block of a product detail page from a ProDetailBean. The constructor inflates
 * the layout, binds the views and hides the block until setUIData receives a non-null bean.
 * setUIData then picks one of three layouts: a sale count only, when a member price label is
 * present; a group-buy price with its tip line; or a member price with level and label styling.
 * After that it may add a separate row that promotes the member price. memberPriceFormat and
 * checkPriceandMemberPrice draw the two price lines. The second one reads the stored bean, so
 * setUIData has to store it before calling it. Taps on the label or on that promo row open the
 * member area.
 */
package app.zalletix.view.productDetail.ui;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.SysHelper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;

public class ProDetailPriceUI extends FrameLayout {

    @Bind(R.id.tv_level_name)
    TextView tvLevelName;
    @Bind(R.id.tv_svip_label)
    TextView tvSvipLabel;
    @Bind(R.id.ll_svip_label)
    LinearLayout llSvipLabel;
    @Bind(R.id.iv_svip_label)
    ImageView ivSvipLabel;
    @Bind(R.id.iv_svip_ad_label)
    ImageView ivSvipAdLabel;
    @Bind(R.id.tv_svip_ad_label)
    TextView tvSvipAdLabel;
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
    @Bind(R.id.tv_group_tips_info)
    TextView tvGroupTipsInfo;
    @Bind(R.id.tv_super_member_hint)
    TextView tvSuperMemberHint;
    @Bind(R.id.ll_super_member_price)
    LinearLayout llSuperMemberPrice;
    @Bind(R.id.ll_super_member)
    LinearLayout llSuperMember;
    @Bind(R.id.tv_vip_price_low)
    TextView tvVipPriceLow;
    @Bind(R.id.tv_vip_price_high)
    TextView tvVipPriceHigh;
    @Bind(R.id.ll_price)
    LinearLayout llPrice;
    @Bind(R.id.tv_discuss_sale_num)
    TextView tvDiscussSaleNum;
    @Bind(R.id.ll_price_discuss)
    LinearLayout llPriceDiscuss;
    @Bind(R.id.tv_new_group_num)
    TextView tvNewGroupNum;
    @Bind(R.id.ll_origional_price)
    LinearLayout llOrigionalPrice;
    @Bind(R.id.view_detail_price_devide)
    View viewDetailPriceDevide;
    @Bind(R.id.tv_sale_group_num)
    TextView tvSaleGroupNum;

    /**
     * Kept to convert dp to pixels and to start the member area on click.
     */
    private Context context;
    /**
     * Set on every non-null setUIData call. checkPriceandMemberPrice reads the list price and
     * market price from it.
     */
    private ProDetailBean mBean;
    /**
     * Supplies the image address for the member label icons.
     */
    private GoodsTagModelWork goodsTagModelWork;

    public ProDetailPriceUI(Context context) {
        this(context, null);
    }

    public ProDetailPriceUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout has to be inflated into this view before ButterKnife.bind runs, or the required
     * lookups would find no views. The block starts hidden and only shows once data arrives.
     */
    public ProDetailPriceUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflate(context, R.layout.pro_detail_price_view, this);
        ButterKnife.bind(this, this);
        setVisibility(GONE);
        goodsTagModelWork = new GoodsTagModelWork(context);
    }

    /**
     * A null bean hides the whole block and leaves the stored bean unchanged. Views that a branch
     * does not touch keep whatever an earlier call left in them.
     */
    public void setUIData(ProDetailBean bean) {
        if (bean == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            mBean = bean;

            // A non-empty member price label switches to the sale-count-only layout, and every
            // other step below is skipped. For example, a sale count of 12 shows as 已售：12 件.
            if (!StringUtils.isEmpty(bean.getMemberPriceLabel())) {
                llPrice.setVisibility(GONE);
                llSuperMember.setVisibility(GONE);
                llPriceDiscuss.setVisibility(VISIBLE);
                tvDiscussSaleNum.setText(String.format("已售：%s 件", "" + bean.getSaleNum()));
            } else {
                llPriceDiscuss.setVisibility(GONE);
                // setFlags replaces all of the paint's flags, so the list price is drawn
                // antialiased and struck through.
                tvPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                //降价商品（非拼团、非预售）仅在超级会员且有标签时显示原价内容
                if (bean.getIsPromotion() == 1 && StringUtils.isEmpty(bean.getGroupActivityId()) && bean.getIsPreSale() == 0) {
                    // The flag arrives as a string and is parsed, so only a value that parses to 1
                    // counts.
                    llPrice.setVisibility(BaseParser.parseInt(bean.getIsSVIP()) == 1 && !StringUtils.isEmpty(bean.getSvipLabel()) ? VISIBLE : GONE);
                } else {
                    llPrice.setVisibility(VISIBLE);
                }

                // A group activity id selects the group-buy layout. That layout shows the group
                // size and a buyer count in place of the sale count and the market price.
                if (!StringUtils.isEmpty(bean.getGroupActivityId())) {
                    tvSaleNum.setVisibility(GONE);
                    tvSaleGroupNum.setVisibility(VISIBLE);
                    tvMarketPrice.setVisibility(GONE);
                    viewDetailPriceDevide.setVisibility(VISIBLE);
                    tvGroupTipsInfo.setVisibility(VISIBLE);
                    tvNewGroupNum.setVisibility(VISIBLE);
                    // For example, a group size of 3 shows as 3人团.
                    StringUtils.setText(tvNewGroupNum, bean.getGroupNum() + "人团");

                    // With no group price, 0.00 is shown and the list price line is not updated,
                    // so it keeps its visibility from before.
                    if (!StringUtils.isEmpty(bean.getGroupPrice())) {
                        memberPriceFormat(bean.getGroupPrice());
                        checkPriceandMemberPrice(mBean.getGroupPrice());
                    } else {
                        memberPriceFormat("0.00");
                    }

                    String groupTips = bean.getGroupTips();
                    if (!StringUtils.isEmpty(groupTips)) {
                        tvGroupTipsInfo.setVisibility(VISIBLE);
                        // The tip is rebuilt from fixed wording plus two pieces taken out of
                        // groupTips with interceptBetween. Both pieces are colored main_color.
                        String groupEndTime = StringUtils.interceptBetween("支付成功后", "邀请", groupTips);
                        String surplusNum;
                        // When the remaining count is 0, the count text is taken from the tip
                        // itself. Otherwise it is built from the number, so 2 becomes 2人.
                        if (bean.getSurplusNum() == 0) {
                            surplusNum = StringUtils.interceptBetween("邀请", "参团", groupTips);
                        } else {
                            surplusNum = bean.getSurplusNum() + "人";
                        }
                        // Resets the text first, so that the appends that follow do not pile up
                        // across repeated calls.
                        tvGroupTipsInfo.setText("支付成功后", TextView.BufferType.EDITABLE);
                        tvGroupTipsInfo.append(SpannableStringUtil.getColoredText(groupEndTime, getResources().getColor(R.color.main_color), 0, groupEndTime.length()));
                        tvGroupTipsInfo.append("邀请");
                        tvGroupTipsInfo.append(SpannableStringUtil.getColoredText(surplusNum, getResources().getColor(R.color.main_color), 0, surplusNum.length()));
                        tvGroupTipsInfo.append("参团，人数不足将退款");
                    } else {
                        tvGroupTipsInfo.setVisibility(GONE);
                    }

                } else {
                    tvSaleNum.setVisibility(VISIBLE);
                    tvSaleGroupNum.setVisibility(GONE);
                    tvMarketPrice.setVisibility(VISIBLE);
                    viewDetailPriceDevide.setVisibility(GONE);
                    tvNewGroupNum.setVisibility(GONE);

                    // When a member label is shown, the price is drawn in the dark text color.
                    // Otherwise it uses main_color.
                    tvMemberPriceLow.setTextColor(bean.isSVIPMember() && !StringUtils.isEmpty(bean.getSvipLabel()) ? getResources().getColor(R.color.dark_text_color) : getResources().getColor(R.color.main_color));
                    tvMemberPriceHigh.setTextColor(bean.isSVIPMember() && !StringUtils.isEmpty(bean.getSvipLabel()) ? getResources().getColor(R.color.dark_text_color) : getResources().getColor(R.color.main_color));

                    // The level name shows only when no member label is shown and the level name
                    // is not empty.
                    tvLevelName.setVisibility(bean.isSVIPMember() && !StringUtils.isEmpty(bean.getSvipLabel()) ? GONE : (StringUtils.isEmpty(bean.getLevelName()) ? GONE : VISIBLE));
                    StringUtils.setText(tvLevelName, bean.getLevelName());

                    // With no member price, 0.00 is shown and checkPriceandMemberPrice is skipped.
                    if (!StringUtils.isEmpty(bean.getMemberPrice())) {
                        memberPriceFormat(bean.getMemberPrice());
                        checkPriceandMemberPrice(bean.getMemberPrice());
                    } else {
                        memberPriceFormat("0.00");
                    }

                    //超级会员标签
                    if (bean.isSVIPMember() && !StringUtils.isEmpty(bean.getSvipLabel())) {
                        llSvipLabel.setVisibility(VISIBLE);
                        StringUtils.setText(tvSvipLabel, StringUtils.isEmpty(bean.getSvipLabel()) ? SysHelper.getSvipLabel() : bean.getSvipLabel());
                        WelreVioImageLoader.getInstance().loadImage(goodsTagModelWork.getSvipURL(), R.drawable.ic_vip, ivSvipLabel);
                    } else {
                        llSvipLabel.setVisibility(GONE);
                    }

                }

                // Both sale texts are set whichever one is visible. For example, a count of 5
                // gives 已售: 5 件 and 5人, then 已购 on a new line.
                tvSaleNum.setText(String.format("已售: %s 件", "" + bean.getSaleNum()));
                tvSaleGroupNum.setText(bean.getSaleNum() + "人\n已购");

                // An empty market price leaves the earlier text in place.
                if (!StringUtils.isEmpty(bean.getMarketPrice())) {
                    StringUtils.setText(tvMarketPrice, "市场价：¥" + bean.getMarketPrice());
                }

                //判断是否显示超级会员专享
                if (!bean.isSVIPMember() && !StringUtils.isEmpty(bean.getSvipPrice())) {
                    // Hides any member label shown by the branch above, so the promo row replaces
                    // it.
                    llSvipLabel.setVisibility(GONE);
                    llSuperMember.setVisibility(VISIBLE);
                    viewDetailPriceDevide.setVisibility(GONE);
                    StringUtils.setText(tvSvipAdLabel, bean.getSvipLabel());
                    WelreVioImageLoader.getInstance().loadImage(goodsTagModelWork.getSvipURL(), R.drawable.ic_vip, ivSvipAdLabel);
                    // A range splits at the tilde. For example, 9.90~19.90 gives ¥9.90~ and
                    // ¥19.90, and in each one the digits after the dot (90) are set to 10dp. The
                    // low part stops one short of the end, so the tilde keeps its normal size.
                    // When there is no dot, indexOf gives -1 and the span starts at 0.
                    if (bean.getSvipPrice().contains("~")) {
                        tvVipPriceHigh.setVisibility(VISIBLE);
                        String svipPriceLow = "¥" + bean.getSvipPrice().split("~")[0] + "~";
                        String svipPriceHigh = "¥" + bean.getSvipPrice().split("~")[1];
                        tvVipPriceLow.setText(SpannableStringUtil.getDifferentSizeText(new SpannableStringBuilder(svipPriceLow), DimensUtil.dpToPixels(context, 10), svipPriceLow.indexOf(".") + 1, svipPriceLow.length() - 1));
                        tvVipPriceHigh.setText(SpannableStringUtil.getDifferentSizeText(new SpannableStringBuilder(svipPriceHigh), DimensUtil.dpToPixels(context, 10), svipPriceHigh.indexOf(".") + 1, svipPriceHigh.length()));
                    } else {
                        tvVipPriceHigh.setVisibility(GONE);
                        String svipPrice = "¥" + bean.getSvipPrice();
                        tvVipPriceLow.setText(SpannableStringUtil.getDifferentSizeText(new SpannableStringBuilder(svipPrice), DimensUtil.dpToPixels(context, 10), svipPrice.indexOf(".") + 1, svipPrice.length()));
                    }
                    tvSuperMemberHint.setVisibility(StringUtils.isEmpty(bean.getSvipSummary()) ? GONE : VISIBLE);
                    if (StringUtils.isEmpty(bean.getSvipSummary())) {
                        findViewById(R.id.ll_super_member_price).setPadding(DimensUtil.dpToPixels(context, 10), DimensUtil.dpToPixels(context, 10), 0, DimensUtil.dpToPixels(context, 10));
                    } else {
                        findViewById(R.id.ll_super_member_price).setPadding(DimensUtil.dpToPixels(context, 10), DimensUtil.dpToPixels(context, 10), 0, DimensUtil.dpToPixels(context, 10));
                    }
                    StringUtils.setText(tvSuperMemberHint, bean.getSvipSummary());
                } else {
                    llSuperMember.setVisibility(GONE);
                    // The divider shows only when the promo row is hidden. The group and normal
                    // branches above may already have set it, so this call decides its final
                    // state.
                    viewDetailPriceDevide.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Both bound ids open the member area. A click from any other id does nothing.
     */
    @OnClick({R.id.tv_svip_label, R.id.ll_super_member})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_svip_label:
            case R.id.ll_super_member:
                UIHelper.goMemberArea(context);
                break;
        }
    }

    /**
     * An empty price changes nothing, which is why callers pass 0.00 instead. For example,
     * 59.00~99.00 gives ¥59.00 and - ¥99.00. In the low text, 59. is set to 24dp, covering indexes
     * 1 to 4. In the high text the span starts at 4, after the prefix, so 99. is set to 24dp there
     * too.
     */
    private void memberPriceFormat(String memberPrice) {
        if (!StringUtils.isEmpty(memberPrice)) {
            if (memberPrice.contains("~")) {
                tvMemberPriceHigh.setVisibility(VISIBLE);
                String memberPriceLow = "¥" + memberPrice.split("~")[0];
                String memberPriceHigh = " - ¥" + memberPrice.split("~")[1];
                tvMemberPriceLow.setText(SpannableStringUtil.getDifferentSizeText(new SpannableStringBuilder(memberPriceLow), DimensUtil.dpToPixels(context, 24), 1, integerPartEnd(memberPriceLow)));
                tvMemberPriceHigh.setText(SpannableStringUtil.getDifferentSizeText(new SpannableStringBuilder(memberPriceHigh), DimensUtil.dpToPixels(context, 24), 4, integerPartEnd(memberPriceHigh)));

            } else {
                tvMemberPriceHigh.setVisibility(GONE);
                String memberPriceLow = "¥" + memberPrice;
                tvMemberPriceLow.setText(SpannableStringUtil.getDifferentSizeText(new SpannableStringBuilder(memberPriceLow), DimensUtil.dpToPixels(context, 24), 1, integerPartEnd(memberPriceLow)));
            }
        }
    }

    /**
     * End of a size span over the yuan part: just past the dot, or the whole text when there is
     * no dot.
     */
    static int integerPartEnd(String price) {
        // For example, ¥12.50 has its dot at 3, so the span ends at 4. For ¥12 there is no dot, so
        // it ends at 3.
        int dot = price.indexOf(".");
        return dot < 0 ? price.length() : dot + 1;
    }

    /**
     * The list price shows only when it differs from the displayed price. The comparison is on the
     * exact strings, so 10.0 and 10.00 count as different. When they match, the level name is
     * hidden too. When the list price is empty, the original-price row is left as it was.
     */
    private void checkPriceandMemberPrice(String memberPrice) {
        if (StringUtils.isEmpty(mBean.getPrice())) {
            tvPrice.setVisibility(GONE);
        } else {
            if (!StringUtils.isEquals(memberPrice, mBean.getPrice()))//价格与会员价不相等
            {
                tvPrice.setVisibility(VISIBLE);
                if (mBean.getPrice().contains("~")) {
                    String[] price = mBean.getPrice().split("~");
                    // A range such as 59~99 shows as ¥59 - ¥99.
                    StringUtils.setText(tvPrice, "¥" + price[0] + " - " + "¥" + price[1]);
                } else {
                    StringUtils.setText(tvPrice, "¥" + mBean.getPrice());
                }
            } else {
                tvPrice.setVisibility(GONE);
                tvLevelName.setVisibility(GONE);
            }
            // The original-price row hides only when the list price is hidden and the market price
            // is empty.
            llOrigionalPrice.setVisibility(tvPrice.getVisibility() == GONE && StringUtils.isEmpty(mBean.getMarketPrice()) ? GONE : VISIBLE);
        }
    }

}
