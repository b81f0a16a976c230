/*
 * Shows one goods module from the home page as a carousel: a header with icon, title and an
 * optional "more" row, above a ViewPager with one page per product and a line indicator. The
 * constructor binds the views, sets the pager height and installs the inner pager adapter. setData
 * fills the header and passes the module bean to that adapter, which inflates each product page in
 * instantiateItem and caches it in a SparseArray until the next setData. A page listener records
 * the selected position, which getItemPosition uses to decide which pages are rebuilt.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.DrawableRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.LinePageIndicator;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 单商品轮播
 */

public class SingleGoodCarouseHolder {

    /**
     * Passed to the image loader as the default image for the module icon.
     */
    @DrawableRes
    private static final int DEFAULT_TITLE_ICON_RES = R.drawable.img_news_arrival_title;
    private static final int SHOW_MORE = 1;

    @Bind(R.id.modular_icon)
    ImageView modularIcon;
    @Bind(R.id.modular_title)
    TextView modularTitle;
    @Bind(R.id.more_btn)
    TextView moreBtn;
    @Bind(R.id.goods_more)
    RelativeLayout goodsMore;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.indicator)
    LinePageIndicator indicator;

    private Context mContext;
    private SingleGoodsCarouselPagerAdapter mPageAdapter;
    // 商品图，角标数据
    private GoodsTagModelWork goodsTagModelWork;

    private HomeGoodsModulesBean mHomeGoodsModulesBean;
    private int mPageType;
    private DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
    /**
     * Last page reported by onPageSelected; starts at 0, matching setCurrentItem(0) in the
     * constructor.
     */
    private int currentposition;
    /**
     * True when the pager already had the 130dp height before the constructor set it; setData then
     * loads the icon directly instead of relying only on the layout listener.
     */
    private boolean hasNotChange;
    /**
     * Kept so setData can remove the listener it added last time, leaving at most one such
     * listener on modularIcon.
     */
    private View.OnLayoutChangeListener mIconLayoutListener;

    public SingleGoodCarouseHolder(View itemView, int pageType) {
        this.mPageType = pageType;
        ButterKnife.bind(this, itemView);

        mContext = itemView.getContext();
        goodsTagModelWork = new GoodsTagModelWork(mContext);

        // The old height is read before it is overwritten so hasNotChange can compare the two;
        // e.g. on a density-3 screen dp2px(130) is 390, so an old height of 390px gives true.
        int oldHeight = viewPager.getLayoutParams().height;
        viewPager.getLayoutParams().height = ConvertUtils.dp2px(130);
        hasNotChange = oldHeight == viewPager.getLayoutParams().height;

        // Only onPageSelected does work; it keeps currentposition in step with the visible page
        // for getItemPosition.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentposition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // One adapter for the holder's whole life; setData only swaps its bean and page cache.
        mPageAdapter = new SingleGoodsCarouselPagerAdapter();
        viewPager.setAdapter(mPageAdapter);
        viewPager.setCurrentItem(0);
        // The indicator is attached after the adapter is set, since LinePageIndicator reads the
        // pager's adapter when it is attached.
        indicator.setViewPager(viewPager);
    }

    @OnClick(R.id.goods_more)
    public void onViewClicked() {
        MobclickAgent.onEvent(mContext, "CustomHomePageCarouselForMoreClickEvent");
        Intent intent = new Intent();
        intent.putExtra("ModularId", mHomeGoodsModulesBean.getModularId());
        intent.putExtra("modularType", mPageType);
        intent.setClass(mContext, NewNationalPavilionActivity.class);
        mContext.startActivity(intent);
    }

    public void setData(BaseDataBean<HomeGoodsModulesBean> data) {

        // The module bean is stored on goodsMore under the senTag key, so code holding that view
        // can read the module back.
        goodsMore.setTag(R.id.senTag, data.getData());//将数据放入到视图中
        mHomeGoodsModulesBean = data.getData();

        //显示更多
        moreBtn.setVisibility(1 == mHomeGoodsModulesBean.getIsShowMore() ? View.VISIBLE : View.GONE);
        // Only the value 1 shows the "more" button and keeps the row clickable; otherwise the
        // button is GONE and setClickable(false) makes the row ignore taps.
        goodsMore.setClickable(1 == mHomeGoodsModulesBean.getIsShowMore());
        // The indicator uses INVISIBLE, not GONE, so it keeps its space; e.g. an itemTotal of 1
        // hides it and 2 shows it.
        indicator.setVisibility(mHomeGoodsModulesBean.getItemTotal() <= 1 ? View.INVISIBLE : View.VISIBLE);
        //模块图标
        modularIcon.removeOnLayoutChangeListener(mIconLayoutListener);
        // The new listener reloads the icon on every layout change of modularIcon and reads
        // mHomeGoodsModulesBean at that moment, so it always uses the latest bean. Removing the
        // previous listener just above keeps repeated setData calls from stacking loads.
        mIconLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                WelreVioImageLoader.getInstance().loadImage(mHomeGoodsModulesBean.getModularIcon(), DEFAULT_TITLE_ICON_RES, modularIcon);
            }
        };
        modularIcon.addOnLayoutChangeListener(mIconLayoutListener);
        // The direct load runs only when hasNotChange is true; otherwise the icon is loaded by the
        // layout listener alone.
        if (hasNotChange) {
            WelreVioImageLoader.getInstance().loadImage(mHomeGoodsModulesBean.getModularIcon(), DEFAULT_TITLE_ICON_RES, modularIcon);
        }
        //模块标题
        modularTitle.setText(mHomeGoodsModulesBean.getModularTitle());

        // The cart flag is set before setData because setData calls notifyDataSetChanged; pages
        // built afterwards read the new flag.
        mPageAdapter.setIsShowShoppingCart(mHomeGoodsModulesBean.getIsShowShoppingCart());
        mPageAdapter.setData(mHomeGoodsModulesBean);
    }

    /**
     * Page views are cached by position in layouts. destroyItem only detaches the view, so each
     * page is inflated once per setData.
     */
    private class SingleGoodsCarouselPagerAdapter extends PagerAdapter {
        /**
         * Passed to the image loader as the default image for each product picture.
         */
        @DrawableRes
        private static final int DEFAULT_GOODS_ICON_RES = R.drawable.list_loading_goods2;
        //多款商品
        private SparseArray<View> layouts;
        /**
         * Null until the first setData, so getCount returns 0 and no page is built before then.
         */
        private HomeGoodsModulesBean data;
        /**
         * A single add-to-cart helper shared by every page's buy button. As a field initializer it
         * runs when the adapter is constructed, which is why the holder sets mContext before
         * creating the adapter.
         */
        public ProductListAddCarView productListAddCarView = new ProductListAddCarView(mContext, "0", "0");
        /**
         * Only the value 1 turns the buy button into add-to-cart; it is read when a page is built
         * and again on each tap.
         */
        private int isShowShoppingCart;

        public SingleGoodsCarouselPagerAdapter() {
        }

        public void setIsShowShoppingCart(int isShowShoppingCart) {
            this.isShowShoppingCart = isShowShoppingCart;
        }

        private void setData(HomeGoodsModulesBean datas) {
            // A fresh SparseArray drops every cached page, so after notifyDataSetChanged each
            // position is inflated again from the new bean.
            layouts = new SparseArray<>();
            data = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The page count comes from itemTotal, while instantiateItem indexes
            // getModularDataList() by position, so the two must agree.
            return null == data ? 0 : data.getItemTotal();
        }

        @Override
        public int getItemPosition(Object object) {
            // The tag is the position set in instantiateItem. Returning POSITION_NONE for the
            // current page, and for any page whose view is no longer cached, makes the pager ask
            // for it again after notifyDataSetChanged; other pages are kept.
            View view = (View) object;
            int pos = (int) view.getTag();
            // After setData the cache is empty, so layouts.get(pos) is null for every old page and
            // each one gets POSITION_NONE and is rebuilt.
            return currentposition == pos || layouts.get(pos) != view ? POSITION_NONE : POSITION_UNCHANGED;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view is its own key object, since instantiateItem returns the view itself.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Builds and fills a page only on a cache miss; a cached page skips straight to the
            // attach step below.
            if (layouts.get(position) == null) {
                // Inflated with a null parent, so the root's layout_ attributes are not applied;
                // the container supplies params when the view is added.
                View layout = LayoutInflater.from(container.getContext()).inflate(R.layout.item_single_goods_carousel, null);
                final RelativeLayout newProductLl = (RelativeLayout) layout.findViewById(R.id.new_product_ll);
                ImageView goodsPicIv = (ImageView) layout.findViewById(R.id.goods_pic);
                final TextView titleTv = (TextView) layout.findViewById(R.id.title);
                DiscountView dv = (DiscountView) layout.findViewById(R.id.discount_view);
                ImageView goodsAttributeIv = (ImageView) layout.findViewById(R.id.goods_attribute);//商品角标（直邮商品和保税商品）
                ImageView goodsStateIv = (ImageView) layout.findViewById(R.id.goods_state);//商品角标

                ImageView vipLabel = (ImageView) layout.findViewById(R.id.tv_vip_level);

                TextView memberPriceTv = (TextView) layout.findViewById(R.id.member_price);
                TextView priceTv = (TextView) layout.findViewById(R.id.price);
                TextView buyTv = (TextView) layout.findViewById(R.id.buy_btn);
                ImageView ivVideoIcon=(ImageView)layout.findViewById(R.id.carouse_banner_goods_video_iv);

                // position indexes the module's list directly; modularData is final so both click
                // listeners capture this page's item.
                final HomeGoodsModulesBean.ModularData modularData = data.getModularDataList().get(position);

                //商品条目的点击事件
                newProductLl.setOnClickListener(new View.OnClickListener() {
                    // Tapping anywhere on the page logs the carousel goods event and opens goods
                    // detail with the local item id as a string.
                    @Override
                    public void onClick(View view) {
                        //友盟埋点
                        MobclickAgent.onEvent(mContext, "CustomHomePageCarouselForGoodsClickEvent");
                        //查看商品详情的跳转
                        UIHelper.startGoodsDetail(mContext, String.valueOf(modularData.getLocalItemId()));

                    }
                });
                //加入购物车的
                buyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {

                        // In cart mode an item is added only when it is not presale (0) and its
                        // status is 0. Any nonzero status shows the stock toast, so status 2 with
                        // presale 1 still gives the stock toast. Presale 1 with status 0 gives the
                        // presale toast. Outside cart mode the button acts like a page tap.
                        if (SingleGoodsCarouselPagerAdapter.this.isShowShoppingCart == 1) {
                            if (modularData.getIsPreSale() == 0 && modularData.getItemStatus() == 0) {
                                // The context is cast to Activity, so the item view must belong to
                                // an Activity context.
                                productListAddCarView.requestItemSkuInfo((Activity) mContext, v,
                                        new StringBuilder().append("").append(modularData.getLocalItemId()).toString());
                            } else if (modularData.getItemStatus() != 0) {
                                ToastUtil.showToast(mContext, "商品库存不足");
                            } else {
                                ToastUtil.showToast(mContext, "预售商品暂无法加入购物车");
                            }

                        } else {
                            MobclickAgent.onEvent(mContext, "CustomHomePageCarouselForGoodsClickEvent");

                            //查看商品详情的跳转
                            UIHelper.startGoodsDetail(mContext, String.valueOf(modularData.getLocalItemId()));
                        }
                    }
                });
                // The button label is fixed when the page is built and depends only on the cart
                // flag.
                buyTv.setText(isShowShoppingCart == 1 ? "加入购物车" : "立即购买");


                // An empty memberPriceLabel shows the normal price block. A non-empty label
                // replaces the price with the label text and hides the buy button, the struck
                // price and the VIP icon.
                if (StringUtils.isEmpty(modularData.getMemberPriceLabel())) {
                    buyTv.setVisibility(View.VISIBLE);
                    //会员价
                    if (!StringUtils.isEmpty(modularData.getSviplabel())) {
                        vipLabel.setVisibility(View.VISIBLE);
                        // With an svip label the member price is dark grey and the icon URL from
                        // goodsTagModelWork is loaded; without one the price is red.
                        memberPriceTv.setTextColor(Color.parseColor("#333333"));
                        WelreVioImageLoader.getInstance().loadImage(goodsTagModelWork.getSvipURL(), vipLabel);
                    } else {
                        vipLabel.setVisibility(View.GONE);
                        memberPriceTv.setTextColor(Color.parseColor("#ff5252"));
                    }

                    if (!StringUtils.isEmpty(String.valueOf(modularData.getMemberPrice()))) {
                        String memberPrice = df.format(modularData.getMemberPrice());
                        // df uses Locale.US and "0.00", so the separator is always '.' and the
                        // split gives two parts. E.g. 128.5 becomes "128.50" and then ["128",
                        // "50"], shown as "¥" at 11dp, "128" at 14dp, "." at default size and "50"
                        // at 10dp.
                        String[] tempPrice = memberPrice.split("\\.");
                         SpannableStringBuilder spannableStringBuilder = new SpanUtils()
                                 .append("¥").setFontSize(11, true)
                                .append(tempPrice[0]).setFontSize(14, true)
                                .append(".")
                                .append(tempPrice[1]).setFontSize(10, true)
                                .create();
                        memberPriceTv.setText(spannableStringBuilder);
                    }
                    //零售价
                    if (modularData.getPrice() > modularData.getMemberPrice()) {
                        priceTv.setText(String.format("¥%s", df.format(modularData.getPrice())));
                        // setFlags replaces all paint flags with just strike-through and
                        // anti-alias.
                        priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线效果
                        priceTv.setVisibility(View.VISIBLE);
                    } else {
                        priceTv.setVisibility(View.GONE);
                    }
                } else {
                    buyTv.setVisibility(View.GONE);
                    priceTv.setVisibility(View.GONE);
                    vipLabel.setVisibility(View.GONE);
                    memberPriceTv.setTextColor(Color.parseColor("#ff5252"));
                    memberPriceTv.setText(modularData.getMemberPriceLabel());
                }

                // The discount view is filled in both price branches.
                dv.setData(modularData.getDiscount(), modularData.getReducePriceLabel());
                // Without a picture URL nothing is loaded; otherwise the URL is sized with 400 by
                // getHandledUrl first.
                if (!StringUtils.isEmpty(modularData.getPicUrl())) {
                    //使用此方法获取适当分辨率的图片
                    String handledUrl = PictureSpaceCenter.getHandledUrl(mContext, modularData.getPicUrl(), 400);
                    WelreVioImageLoader.getInstance().loadImage(handledUrl, DEFAULT_GOODS_ICON_RES, goodsPicIv);
                }
                //标题
                if (!StringUtils.isEmpty(modularData.getTitle())) {
                    // A presale title gets a four-character prefix whose span 0 to 4 is colored
                    // #FF5252. For other isPreSale values, or an empty title, the title text is
                    // left as inflated.
                    if (modularData.getIsPreSale() == 1) {//1 预售， 0 非预售
                        String goodsTitle = "[预售]" +modularData.getTitle();
                        SpannableString str = SpannableStringUtil.getColorText(goodsTitle, "#FF5252", 0, 4);
                        titleTv.setText(str);
                    } else if (modularData.getIsPreSale() == 0) {
                        titleTv.setText(modularData.getTitle());

                    }
                }

                //商品角标（直邮商品和保税商品）
                if (!StringUtils.isEmpty(String.valueOf(modularData.getItemTradeType()))) {
                    String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
                    String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();
                    // Trade type 1 picks the bonded badge and 2 the direct-mail badge, each with
                    // its layout params set by goodsTagModelWork before loading; any other value
                    // hides the badge.
                    if (modularData.getItemTradeType() == 1) {
                        goodsAttributeIv.setVisibility(View.VISIBLE);
                        goodsTagModelWork.getBondedIconLayoutParams(goodsAttributeIv.getLayoutParams());//保税图标
                        WelreVioImageLoader.getInstance().loadImage(bondedIconUrl, -1, goodsAttributeIv);
                    } else if (modularData.getItemTradeType() == 2) {
                        goodsAttributeIv.setVisibility(View.VISIBLE);
                        goodsTagModelWork.getDirectMailIconLayoutParams(goodsAttributeIv.getLayoutParams());//直邮图标
                        WelreVioImageLoader.getInstance().loadImage(directMailIconUrl, -1, goodsAttributeIv);
                    } else {
                        goodsAttributeIv.setVisibility(View.GONE);
                    }
                }

                // Status 1 and 2 each show their own badge drawable; any other status hides it
                // with INVISIBLE, so its space is kept.
                if (modularData.getItemStatus() == 1) {
                    goodsStateIv.setImageResource(R.drawable.ic_yixiajia);
                    goodsStateIv.setVisibility(View.VISIBLE);
                } else if (modularData.getItemStatus() == 2) {
                    goodsStateIv.setImageResource(R.drawable.ic_sale_out);
                    goodsStateIv.setVisibility(View.VISIBLE);
                } else {
                    goodsStateIv.setVisibility(View.INVISIBLE);
                }

                // The video icon shows only when SysHelper's check passes, the icon URL is
                // non-empty and the status is 0; otherwise it is GONE.
                if (SysHelper.isLiveAccountSufficient() && !StringUtils.isEmpty(modularData.getVideoIconUrl()) && modularData.getItemStatus() == 0) {//在售状态展示
                    ivVideoIcon.setVisibility(View.VISIBLE);
                    WelreVioImageLoader.getInstance().loadImage(modularData.getVideoIconUrl(), R.drawable.ic_goods_video_default, ivVideoIcon);
                } else {
                    ivVideoIcon.setVisibility(View.GONE);
                }

                layouts.put(position, layout);
                // This position tag is what getItemPosition reads back to match the view against
                // the cache.
                layouts.get(position).setTag(position);
            }
            // A cached page can still be in the container. Adding a view that already has a parent
            // would throw.
            if (container.indexOfChild(layouts.get(position)) == -1) {
                container.addView(layouts.get(position));
            }
            // Returns the view itself as the page key, matching isViewFromObject.
            return layouts.get(position);
        }

    }
}
