/*
 * Renders a home page goods module as an optional title row, a "more" link and a two-column grid
 * of goods cards. setData takes the module bean from a BaseDataBean and feeds its item list to the
 * inner MutAdapter. It also re-attaches the click handlers for the more link, card taps and the
 * add-to-cart button, and sets the shopping cart flag. The adapter's convert sizes each square
 * goods image from the screen width and fills the title, the prices and the tag icons. It chooses
 * between two price layouts by the cart flag and delegates price formatting to setMemberPrice.
 * Both levels share the holder's context, DecimalFormat, GoodsTagModelWork and the current module
 * bean.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customizedView.DiscountView;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.product.productList.NewNationalPavilionActivity;
import app.zalletix.view.productDetail.widget.ProductListAddCarView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

/**
 * The context comes from the item view and is also used as an Activity when an add-to-cart request
 * starts, so the item view must be inflated with an Activity context.
 */
public class GridViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.goods_more)
    TextView goodsMoreTv;
    @Bind(R.id.multitude_goods_grid_view)
    RecyclerView multitudeGoodsGv;
    @Bind(R.id.modular_title_ll)
    LinearLayout modularTitleLL;
    @Bind(R.id.modular_title)
    TextView modularTitle;

    private Context mContext;
    /**
     * The "0.00" pattern always prints two decimals with no grouping, which setMemberPrice relies
     * on when it sizes the last two characters.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private HomeGoodsModulesBean mHomeGoodsModulesBean;
    private String mPageType;
    /**
     * The grid's column count. convert assumes two columns in its width halving and in its divider
     * rules by position.
     */
    private static final int COLUMN = 2;

    private GoodsTagModelWork goodsTagModelWork;
    MutAdapter mutAdapter;
    private ProductListAddCarView productListAddCarView;

    public GridViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        goodsTagModelWork = new GoodsTagModelWork(mContext);
        mutAdapter = new MutAdapter(R.layout.item_multitude_goods_view);
        // One add-to-cart helper is created per holder and reused for every card it shows.
        productListAddCarView = new ProductListAddCarView(mContext,"0","0");

        multitudeGoodsGv.setAdapter(mutAdapter);
        multitudeGoodsGv.setLayoutManager(new GridLayoutManager(mContext, COLUMN));
        multitudeGoodsGv.setFocusable(false);
    }

    /**
     * Handlers are replaced on each call so that they read the module bean just stored here.
     * pageType is kept as a string and parsed to an int only when the more link is clicked.
     */
    public void setData(BaseDataBean<HomeGoodsModulesBean> data, String pageType) {
        mHomeGoodsModulesBean = data.getData();
        mutAdapter.setNewData(mHomeGoodsModulesBean.getModularDataList());
        mPageType = pageType;
        // An empty module title hides the whole title row with GONE, so it takes no space.
        if (!StringUtils.isEmpty(mHomeGoodsModulesBean.getModularTitle())) {
            modularTitleLL.setVisibility(View.VISIBLE);
            modularTitle.setText(mHomeGoodsModulesBean.getModularTitle());
        } else {
            modularTitleLL.setVisibility(View.GONE);
        }

        goodsMoreTv.setVisibility(mHomeGoodsModulesBean.getIsShowMore() == 1 ? View.VISIBLE : View.GONE);
        // Opens NewNationalPavilionActivity with the module id and the parsed page type under the
        // extras ModularId and modularType, after logging an analytics event.
        goodsMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "CustomHomePageTwoPicForMoreClickEvent");
                Intent intent = new Intent();
                intent.putExtra("ModularId", mHomeGoodsModulesBean.getModularId());
                intent.putExtra("modularType", BaseParser.parseInt(mPageType));
                intent.setClass(mContext, NewNationalPavilionActivity.class);
                mContext.startActivity(intent);

            }
        });

        // A card tap looks up the item by adapter position in the current module list and opens
        // its goods detail by local item id.
        mutAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(mContext, "CustomHomePageTwoPicForGoodsClickEvent");
                HomeGoodsModulesBean.ModularData modularData = mHomeGoodsModulesBean.getModularDataList().get(position);
                UIHelper.startGoodsDetail(mContext, String.valueOf(modularData.getLocalItemId()));
            }
        });

        // Only clicks on iv_add_car reach this branch. convert registers that id as a child click
        // target for every card.
        mutAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId() == R.id.iv_add_car){
                    // Adding to cart needs both isPreSale 0 and itemStatus 0. A nonzero status
                    // shows the stock toast first. The pre-sale toast is reached only when the
                    // status is 0 but the item is on pre-sale.
                    if (mHomeGoodsModulesBean.getModularDataList().get(position).getIsPreSale() == 0 && mHomeGoodsModulesBean.getModularDataList().get(position).getItemStatus() == 0) {
                        productListAddCarView.requestItemSkuInfo((Activity) mContext,view,mHomeGoodsModulesBean.getModularDataList().get(position).getLocalItemId()+"");
                    } else if (mHomeGoodsModulesBean.getModularDataList().get(position).getItemStatus() != 0) {
                        ToastUtil.showToast(mContext,"商品库存不足");
                    } else {
                        ToastUtil.showToast(mContext,"预售商品暂无法加入购物车");
                    }
                }
            }
        });
        // The flag is read by convert when cards bind, so it decides which of the two price
        // layouts each card uses.
        mutAdapter.setIsShowShoppingCart(mHomeGoodsModulesBean.getIsShowShoppingCart());
    }

    class MutAdapter extends BaseQuickAdapter<HomeGoodsModulesBean.ModularData, BaseViewHolder> {

        @DrawableRes
        private static final int DEFAULT_GOODS_ICON_RES = R.drawable.list_loading_goods2;
        /**
         * A value of 1 selects the layout with the add-to-cart button. Any other value selects the
         * plain price layout.
         */
        private int isShowShoppingCart;

        public void setIsShowShoppingCart(int isShowShoppingCart) {
            this.isShowShoppingCart = isShowShoppingCart;
        }

        MutAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);

        }

        @Override
        protected void convert(final BaseViewHolder helper, final HomeGoodsModulesBean.ModularData item) {

            // Marks the cart icon as a child click target, which routes its taps to the
            // OnItemChildClickListener set in setData.
            helper.addOnClickListener(R.id.iv_add_car);
            final ImageView ivGoods = helper.getView(R.id.goods_pic);
            // The previous width is saved to decide whether the new params trigger a relayout that
            // will fire the listener below.
            final int oldMeasuredWith = ivGoods.getLayoutParams().width;
            // Each card is half of the screen width minus 10 raw pixels and 30dp of spacing. For
            // example, on a 1080px screen where 30dp is 90px, the side is (1080 - 10 - 90) / 2 =
            // 490px, and the image is square.
            int spaceWith = (ScreenUtils.getScreenWidth() - 10 - ConvertUtils.dp2px(30)) / 2;
            ivGoods.setLayoutParams(new RelativeLayout.LayoutParams(spaceWith, spaceWith));
            // The tag holds the listener from the last bind. It is removed before a new one is
            // added so that a recycled view does not stack listeners or load an earlier item's
            // picture.
            Object oldListener = ivGoods.getTag(R.id.goods_pic);
            if (oldListener instanceof View.OnLayoutChangeListener) {
                ivGoods.removeOnLayoutChangeListener((View.OnLayoutChangeListener) oldListener);
            }
            // This listener stays attached and reloads the resized picture (400 passed to
            // getHandledUrl) on every layout change of the view.
            View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter.getHandledUrl(mContext, item.getPicUrl(), 400), DEFAULT_GOODS_ICON_RES, ivGoods);
                }
            };
            ivGoods.addOnLayoutChangeListener(layoutListener);
            ivGoods.setTag(R.id.goods_pic, layoutListener);
            // An unchanged width may not cause a layout change, so the image is loaded directly in
            // that case.
            if (oldMeasuredWith == helper.getView(R.id.goods_pic).getLayoutParams().width) {
                WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter.getHandledUrl(mContext, item.getPicUrl(), 400), DEFAULT_GOODS_ICON_RES, ivGoods);
            }
            DiscountView discountView = helper.getView(R.id.discount_view);

            // The "[预售]" prefix is four characters, so the color span from 0 to 4 covers exactly
            // that prefix.
            if (item.getIsPreSale() == 1) {//预售
                String title = "[预售]" + item.getTitle();
                SpannableString string = SpannableStringUtil.getColorText(title, "#FF5252", 0, 4);
                helper.setText(R.id.title, string);
            } else if (item.getIsPreSale() == 0) {
                helper.setText(R.id.title, item.getTitle());
            }

            double memberPrice = item.getMemberPrice();
            double priceTv = item.getPrice();

            TextView price = helper.getView(R.id.price_tv);
            // Both price views use strike-through because they show the original price next to the
            // member price.
            price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            TextView price1 = helper.getView(R.id.price_tv_1);
            price1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // The two layouts use separate view ids (suffix _1 for the cart layout), and setGone
            // with true makes that view visible, so only one layout is shown.
            if (1 == isShowShoppingCart) {
                helper.setGone(R.id.rlyt_add_car,true);
                helper.setGone(R.id.rlyt_not_add_car,false);
                setMemberPrice((TextView) helper.getView(R.id.member_price_1), (TextView) helper.getView(R.id.price_tv_1), (ImageView) helper.getView(R.id.tv_vip_level_1), memberPrice, priceTv, item.getMemberPriceLabel(), item.getSviplabel());
            //添加购物车
                ImageView addCar = helper.getView(R.id.iv_add_car);
                // When a price label exists, the cart button's parent is made INVISIBLE, not GONE,
                // so the card keeps its space. Otherwise a red icon marks items that can be added
                // and a gray one those that cannot, using the same status test as the click
                // handler.
                if(StringUtils.isEmpty(item.getMemberPriceLabel())){
                    ((View) addCar.getParent()).setVisibility(View.VISIBLE);
                    if (item.getIsPreSale() == 0 && item.getItemStatus() == 0) {
                        addCar.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_shopping_car_red));
                    }else {
                        addCar.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_shopping_car_gray));
                    }
                }else {
                    ((View) addCar.getParent()).setVisibility(View.INVISIBLE);
                }
            }else {
                helper.setGone(R.id.rlyt_add_car,false);
                helper.setGone(R.id.rlyt_not_add_car,true);
                setMemberPrice((TextView) helper.getView(R.id.member_price), (TextView) helper.getView(R.id.price_tv), (ImageView) helper.getView(R.id.tv_vip_level), memberPrice, priceTv, item.getMemberPriceLabel(), item.getSviplabel());
            }

            //折扣
            discountView.setData(item.getDiscount(), item.getReducePriceLabel());
            int tradeType = item.getItemTradeType();
            String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
            String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();
            // Trade type 1 shows the bonded icon and 2 shows the direct mail icon, each after its
            // layout params are passed to goodsTagModelWork. Any other type hides the icon with
            // GONE.
            if (tradeType == 1) {
                helper.setGone(R.id.goods_attribute, true);
                goodsTagModelWork.getBondedIconLayoutParams(helper.getView(R.id.goods_attribute).getLayoutParams());
                WelreVioImageLoader.getInstance().loadImage(bondedIconUrl, -1, (ImageView) helper.getView(R.id.goods_attribute));
            } else if (tradeType == 2) {
                helper.setGone(R.id.goods_attribute, true);
                goodsTagModelWork.getDirectMailIconLayoutParams(helper.getView(R.id.goods_attribute).getLayoutParams());
                WelreVioImageLoader.getInstance().loadImage(directMailIconUrl, -1, (ImageView) helper.getView(R.id.goods_attribute));
            } else {
                helper.setGone(R.id.goods_attribute, false);
            }

            // Status 1 and 2 each show their own overlay drawable. Other values make the overlay
            // INVISIBLE.
            if (item.getItemStatus() == 1) {
                helper.setVisible(R.id.goods_state, true).setImageDrawable(R.id.goods_state, ContextCompat.getDrawable(mContext, R.drawable.ic_yixiajia));
            } else if (item.getItemStatus() == 2) {
                helper.setVisible(R.id.goods_state, true).setImageDrawable(R.id.goods_state, ContextCompat.getDrawable(mContext, R.drawable.ic_sale_out));
            } else {
                helper.setVisible(R.id.goods_state, false);
            }

            // The video badge needs all three conditions: the live account check, a non-empty icon
            // URL and an item status of 0.
            if (SysHelper.isLiveAccountSufficient() && !StringUtils.isEmpty(item.getVideoIconUrl()) && item.getItemStatus() == 0) {
                helper.setVisible(R.id.small_2_pics_goods_video_iv, true);
                WelreVioImageLoader.getInstance().loadImage(item.getVideoIconUrl(), R.drawable.ic_goods_video_default, (ImageView) helper.getView(R.id.small_2_pics_goods_video_iv));
            } else {
                helper.setVisible(R.id.small_2_pics_goods_video_iv, false);
            }

            // right_line shows only on even positions (the left column) and top_line only on
            // positions 0 and 1 (the first row). For position 3, both lines are hidden.
            helper.setGone(R.id.right_line, helper.getAdapterPosition() % 2 == 0);
            helper.setGone(R.id.top_line, helper.getAdapterPosition() < 2);
        }

        /**
         * memberPriceLabel holds the member price and price holds the regular price. A non-empty
         * operations label replaces all price text with that label in red.
         */
        private void setMemberPrice(TextView memberPriceTv, TextView priceTv, ImageView tvVipLevel, double memberPriceLabel, double price, String label, String vipLevels) {
            //运营标签
            if (StringUtils.isEmpty(label)) {
                //vip标签
                if (StringUtils.isEmpty(vipLevels)) {
                    tvVipLevel.setVisibility(View.GONE);
                    // Without a VIP tag the member price is red. With one, the SVIP icon is loaded
                    // and the price turns dark gray.
                    memberPriceTv.setTextColor(Color.parseColor("#ff5252"));
                } else {
                    tvVipLevel.setVisibility(View.VISIBLE);
                    WelreVioImageLoader.getInstance().loadImage(goodsTagModelWork.getSvipURL(), tvVipLevel);
                    memberPriceTv.setTextColor(Color.parseColor("#333333"));
                }
                // The formatted price is split into three text sizes. For 12.5 the text is
                // "¥12.50" (length 6): "50" at indexes 4 to 6 uses 10dp, "¥" uses 11dp, and "12"
                // from index 1 up to the separator at index 3 uses 14dp.
                if (memberPriceLabel > 0) {
                    String fmt = "¥" + df.format(memberPriceLabel);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(fmt);
                    ssb = SpannableStringUtil.getDifferentSizeText(ssb, SizeUtils.dp2px(10), fmt.length() - 2, fmt.length());
                    ssb = SpannableStringUtil.getDifferentSizeText(ssb, SizeUtils.dp2px(11), 0, 1);
                    // The separator comes from the format's own symbols, so the index matches
                    // whatever separator the locale's df printed.
                    ssb = SpannableStringUtil.getDifferentSizeText(ssb, SizeUtils.dp2px(14), 1, fmt.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator()));
                    memberPriceTv.setText(ssb);
                    // The struck price is visible only when the member price is lower. Equal
                    // prices skip setting the text and hide the view.
                    if (memberPriceLabel!=price)priceTv.setText(String.format("%s%s", "¥", df.format(price)));
                    priceTv.setVisibility(memberPriceLabel < price ? View.VISIBLE : View.GONE);
                } else {
                    // When the member price is zero or below, the regular price is shown without
                    // the ¥ sign and the struck price text is cleared.
                    memberPriceTv.setText(df.format(price));
                    priceTv.setText("");
                }
            } else {
                tvVipLevel.setVisibility(View.GONE);
                memberPriceTv.setText(label);
                memberPriceTv.setTextColor(Color.parseColor("#ff5252"));
                priceTv.setVisibility(View.GONE);
            }
        }
    }
}
