/*
 * Binds each goods item of a promotion list into one row layout that comes in two styles: with an
 * add-to-cart button or without one. convert sets the top spacer and the picture, then calls
 * setMemberPrice on the views of whichever style isShowShoppingCart selects. It then sets the
 * discount tag, the trade-type icon, the sold-out mark and the video icon. The one
 * ProductListAddCarView built in the constructor is handed out through its getter. Taps on the
 * cart area go out through the adapter's child-click mechanism.
 */
package app.zalletix.view.homepage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.homepage.NYuanOptionalListBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customizedView.DiscountView;
import app.zalletix.view.productDetail.widget.ProductListAddCarView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;

/**
 * N元购精选商品
 */
public class NYuanOptionalAdapter extends BaseQuickAdapter<NYuanOptionalListBean.NYuanOptionalItemBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Always two decimals, e.g. 12.5 becomes "12.50". setMemberPrice relies on the last two
     * characters being the fraction digits.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    private GoodsTagModelWork goodsTagModelWork;
    private ProductListAddCarView productListAddCarView;
    /**
     * Read only inside convert, so changing it affects rows bound afterward; rows already on
     * screen keep their style until rebound.
     */
    private boolean isShowShoppingCart=false;

    public NYuanOptionalAdapter(Context context, String promotionId) {
        super(R.layout.item_n_yuan_optional_goods_view);
        mContext = context;
        goodsTagModelWork = new GoodsTagModelWork(mContext);
        // Built once per adapter from the promotion id and exposed through
        // getProductListAddCarView.
        productListAddCarView = new ProductListAddCarView(context, promotionId, "2");
    }

    public ProductListAddCarView getProductListAddCarView() {
        return productListAddCarView;
    }

    public void setShowShoppingCart(boolean showShoppingCart) {
        isShowShoppingCart = showShoppingCart;
    }
    @Override
    protected void convert(BaseViewHolder helper, NYuanOptionalListBean.NYuanOptionalItemBean item) {
        View topView = helper.getView(R.id.view_top);

        // A header takes adapter position 0, so the spacer goes on positions 0 to 2 with a header
        // and on 0 and 1 without one.
        if (getHeaderLayoutCount() > 0) {//有头部的时候 ，第一排多出一个
            topView.setVisibility(helper.getAdapterPosition() < 3 ? View.VISIBLE : View.GONE);
        } else {
            topView.setVisibility(helper.getAdapterPosition() < 2 ? View.VISIBLE : View.GONE);
        }
        ImageView goodsIv = helper.getView(R.id.goods_pic);
        String picUrl = item.getPicUrl();
        picUrl = PictureSpaceCenter.getHandledUrl(App.getContext(), picUrl, 400);
        WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.ic_goods_default, goodsIv);
        int width = DimensUtil.getDisplayWidth(mContext);
        // Width is half the display and height is 10dp less. For example, on a 1080px display
        // where 10dp is 30px, the picture is 540 by 510.
        helper.getView(R.id.goods_pic).setLayoutParams(new RelativeLayout.LayoutParams(width / 2, width / 2 - DimensUtil.dpToPixels(mContext, 10)));
        helper.setText(R.id.tv_title, item.getTitle());
        double memberPrice = item.getMemberPrice(); // 会员价
        double price = item.getPrice();
        TextView oldPriceTv = helper.getView(R.id.item_goods_old_price_tv);
        TextView oldPriceTv1 = helper.getView(R.id.item_goods_old_price_tv_1);
        TextView priceTv = helper.getView(R.id.item_goods_price_tv);
        TextView priceTv1 = helper.getView(R.id.item_goods_price_tv_1);
        TextView rmbTv = helper.getView(R.id.tv_rmb);
        TextView rmbTv1 = helper.getView(R.id.tv_rmb_1);

        ImageView svipLableTv = helper.getView(R.id.tv_vip_level);
        ImageView svipLableTv1 = helper.getView(R.id.tv_vip_level_1);
        ImageView addCarIv = helper.getView(R.id.iv_add_car);

        //加购样式和普通样式切换
        if (isShowShoppingCart) {
            // The add-to-cart style hides the plain block and draws prices into the views whose
            // ids end in "_1".
            helper.getView(R.id.llyt_not_add_car_style).setVisibility(View.GONE);
            helper.getView(R.id.rlyt_style_has_add_car).setVisibility(View.VISIBLE);
            // setFlags replaces the paint's flags, so strike-through and anti-aliasing are set on
            // every bind of a recycled view.
            oldPriceTv1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            setMemberPrice(rmbTv1, priceTv1, oldPriceTv1, svipLableTv1, memberPrice, price, item.getMemberPriceLabel(), item.getSvipLabel());
            //加入购物车渲染的判断
            if (StringUtils.isEmpty(item.getMemberPriceLabel())) {
                ((View) addCarIv.getParent()).setVisibility(View.VISIBLE);
                // The first icon is used only when item status is 0 and the item is not presale;
                // any other combination gets the alternate icon.
                if (item.getItemStatus() == 0 && item.getIsPreSale() == 0) {
                    addCarIv.setImageResource(R.drawable.ic_cart_new);
                } else {
                    addCarIv.setImageResource(R.drawable.ic_cart_new_);
                }
            }else{
                ((View) addCarIv.getParent()).setVisibility(View.INVISIBLE);
            }
        } else {
            helper.getView(R.id.rlyt_style_has_add_car).setVisibility(View.GONE);
            helper.getView(R.id.llyt_not_add_car_style).setVisibility(View.VISIBLE);
            oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            setMemberPrice(rmbTv, priceTv, oldPriceTv, svipLableTv, memberPrice, price, item.getMemberPriceLabel(), item.getSvipLabel());
        }


        //渲染折扣标签
        DiscountView discountView = helper.getView(R.id.discount_view);
        // The discount value and the reduce-price label are both passed on for the view to render.
        discountView.setData(item.getDiscount(), item.getReducePriceLabel());
        ImageView goodsAttributeIv = helper.getView(R.id.iv_goods_attribute);
        if (!StringUtils.isEmpty(item.getItemTradeType() + "")) {//商品属性  1 保税  2 直邮
            String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
            String diectMialIconUrl = goodsTagModelWork.getDirectMailIconUrl();
            // Trade type 1 uses the bonded icon and 2 the direct-mail icon, each only when its URL
            // is non-empty. Any other case hides the icon.
            if ((item.getItemTradeType() == 1) && !StringUtils.isEmpty(bondedIconUrl)) {
                goodsAttributeIv.setVisibility(View.VISIBLE);
                goodsTagModelWork.getBondedIconLayoutParams(goodsAttributeIv.getLayoutParams());
                WelreVioImageLoader.getInstance().loadImage(bondedIconUrl, -1, goodsAttributeIv);
            } else if ((item.getItemTradeType() == 2) && !StringUtils.isEmpty(diectMialIconUrl)) {
                goodsAttributeIv.setVisibility(View.VISIBLE);
                goodsTagModelWork.getDirectMailIconLayoutParams(goodsAttributeIv.getLayoutParams());
                WelreVioImageLoader.getInstance().loadImage(diectMialIconUrl, -1, goodsAttributeIv);
            } else {
                goodsAttributeIv.setVisibility(View.GONE);
            }
        }
        //商品状态为 2 时显示售罄标识
        ImageView saleStauteIv = helper.getView(R.id.iv_goods_state);
        int status = item.getItemStatus();
        if (!StringUtils.isEmpty(status + "")) {//售罄状态
            // Status 2 shows the sold-out mark. INVISIBLE keeps the mark's space so the layout
            // does not shift.
            if (status == 2) {
                saleStauteIv.setVisibility(View.VISIBLE);
            } else {
                saleStauteIv.setVisibility(View.INVISIBLE);
            }
        }
        //视频图标是否可见
        if (SysHelper.isLiveAccountSufficient() && StringUtils.notBank(item.getVideoIconUrl())) {
            helper.setVisible(R.id.iv_goods_video, true);
            WelreVioImageLoader.getInstance().loadImage(item.getVideoIconUrl(), R.drawable.ic_goods_video_default, (ImageView) helper.getView(R.id.iv_goods_video));
        } else {
            helper.setVisible(R.id.iv_goods_video, false);
        }
        //加购按钮点击
        helper.addOnClickListener(R.id.llyt_add_car);
    }

    /**
     * Has three outcomes. A non-empty memberPriceLabel replaces the price text entirely.
     * Otherwise, a positive memberPrice is shown with its fraction smaller and the list price
     * struck through when higher. Otherwise the plain price is shown.
     */
    private void setMemberPrice(TextView rmbTv, TextView menberPriceTv, TextView oldPriceTv, ImageView vipLevelTv, double memberPrice, double price, String memberPriceLabel,
                                String svipLabel) {
        if (StringUtils.isEmpty(memberPriceLabel)) {
            rmbTv.setVisibility(View.VISIBLE);
            // Red is used without an svip label. With one, the icon from goodsTagModelWork is
            // loaded and the text turns dark grey.
            if (StringUtils.isEmpty(svipLabel)) {
                vipLevelTv.setVisibility(View.GONE);
                rmbTv.setTextColor(Color.parseColor("#ff5252"));
                menberPriceTv.setTextColor(Color.parseColor("#ff5252"));
            } else {
                vipLevelTv.setVisibility(View.VISIBLE);
                WelreVioImageLoader.getInstance().loadImage(goodsTagModelWork.getSvipURL(), vipLevelTv);
                rmbTv.setTextColor(Color.parseColor("#333333"));
                menberPriceTv.setTextColor(Color.parseColor("#333333"));
            }

            if (memberPrice > 0) {
                String str = "" + df.format(memberPrice);
                SpannableStringBuilder builder = new SpannableStringBuilder(str);
                // The last two characters are resized to 10dp. For "19.90", the range 3 to 5
                // covers "90".
                menberPriceTv.setText(SpannableStringUtil.getDifferentSizeText(builder, DimensUtil.dpToPixels(mContext, 10), str.length() - 2, str.length()));
                // When the prices are equal, the text is not rewritten, but the next branch hides
                // the view anyway.
                if (memberPrice != price) {
                    oldPriceTv.setText("¥" + df.format(price));
                }
                if (memberPrice < price) {
                    oldPriceTv.setVisibility(View.VISIBLE);
                } else {
                    oldPriceTv.setVisibility(View.GONE);
                }
            } else {
                // A memberPrice of zero or less falls back to the list price. The old-price text
                // is cleared while its visibility is left as previously set.
                menberPriceTv.setText(df.format(price));
                oldPriceTv.setText("");
            }
        } else {
            // A label replaces the currency sign, the level icon and the old price. INVISIBLE
            // keeps the old-price space.
            rmbTv.setVisibility(View.GONE);
            vipLevelTv.setVisibility(View.GONE);
            menberPriceTv.setText(memberPriceLabel);
            menberPriceTv.setTextColor(Color.parseColor("#ff5252"));
            oldPriceTv.setVisibility(View.INVISIBLE);
        }
    }
}
