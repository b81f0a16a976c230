/*
 * Binds one home-page module to its views: a horizontally scrolling row of product cards,
 * optionally topped by an ad image or a title. The constructor binds the views and wires the row
 * to the inner adapter. setData then chooses the layout from the module's style and type, sizes
 * and loads the ad image, hands the module to the adapter and refreshes a reused BannerAdBean for
 * ad taps. Card holders keep their module bean and position as view tags and send clicks back here
 * through HorizontalViewHolderClick, which handles add-to-cart, opening product details and the
 * "more" page. setData must run before the ad image can be tapped, because the tap handler reads
 * data and mBean, which only setData fills.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.model.javabean.homepage.BannerAdBean;
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customizedView.DiscountView;
import app.zalletix.view.customizedView.SkipToAd;
import app.zalletix.view.customizedView.SpaceItemDecoration;
import app.zalletix.view.homepage.customadapter.adapter.listener.HorizontalViewHolderClick;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.product.productList.NewNationalPavilionActivity;
import app.zalletix.view.productDetail.widget.ProductListAddCarView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.Debug;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.Locale;

public class HorizontalViewHolder implements HorizontalViewHolderClick {
    /**
     * Height passed to the image URL builder when the module gives no positive ad height; unlike
     * the sized branch in setData, it is not scaled by display width.
     */
    private static final int DEFAULT_AD_HEIGHT = 524;

    /**
     * Taken from the bound view. onGoodClick casts it to Activity for add-to-cart, so the view
     * must come from an Activity context or that cast throws.
     */
    private Context mContext;
    @Bind(R.id.modular_title)
    TextView modularTitle;
    @Bind(R.id.modular_title_ll)
    LinearLayout titleLl;
    @Bind(R.id.ad_image_view)
    ImageView adIv;
    @Bind(R.id.ad_image_rl)
    RelativeLayout adRl;
    @Bind(R.id.recy)
    RecyclerView recyclerView;

    private HorizontalAdapter adapter;
    /**
     * The module from the latest setData call. The ad click handler and the layout listener read
     * this field when they fire, not a copy made at bind time, so they always act on the current
     * module.
     */
    private BaseDataBean<HomeGoodsModulesBean> data;
    /**
     * Screen width captured once in the constructor and used as the requested width for every ad
     * image URL.
     */
    private int mWidthOfAd;
    /**
     * Kept so the next setData can detach the previous listener; otherwise each rebind would add
     * another listener and every layout would reload the image once per stale listener.
     */
    private View.OnLayoutChangeListener mAdLayoutListener;

    /**
     * Created once and reused. setData overwrites its link, title, type, banner URL and link value
     * on every bind.
     */
    private BannerAdBean mBean;
    /**
     * Always formats with two decimals, e.g. 12.5 becomes "12.50". setMemberPrice depends on this
     * when it shrinks the last two characters.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private boolean isWithAdLeftslideView = false;

    //商品数据标签
    private GoodsTagModelWork goodsTagModelWork;
    /**
     * Performs the add-to-cart request for product cards in this row.
     */
    private ProductListAddCarView productListAddCarView;

    /**
     * Forwarded as the "modularType" extra when the module page is opened from onMoreClick.
     */
    private int pageType;

    public HorizontalViewHolder(View view, int pagetype) {
        pageType = pagetype;
        // Binding must happen before any @Bind field below is used, or those fields are still
        // null.
        ButterKnife.bind(this, view);
        mContext = view.getContext();
        goodsTagModelWork = new GoodsTagModelWork(mContext);
        // Vertical scrolling is disabled so vertical gestures pass to the enclosing home-page list
        // and only sideways swipes move this row.
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        productListAddCarView = new ProductListAddCarView(mContext, "0", "0");
        recyclerView.setHasFixedSize(true);
        adapter = new HorizontalAdapter();
        adapter.setClick(this);
        recyclerView.addItemDecoration(new SpaceItemDecoration(4));
        recyclerView.setAdapter(adapter);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        // A private pool that keeps up to 20 recycled product cards (view type 0); the "more" card
        // (type 1) keeps the default limit.
        recycledViewPool.setMaxRecycledViews(0, 20);
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.setFocusable(false);
        // Ad type 0 opens the module's own list page through onMoreClick with index -1. Any other
        // type is handed to SkipToAd with the bean filled in by setData.
        adIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean.getAdvertisementType() == 0) {
                    onMoreClick(data.getData(), -1);
                } else {
                    SkipToAd.doBannerAdClickIntent(mContext, mBean);
                }
            }
        });
        mWidthOfAd = ScreenUtils.getScreenWidth();
    }

    /**
     * Reports only whether setData has been called. It does not return the module.
     */
    public boolean getData() {
        return data != null;
    }

    /**
     * Style 0 with type 1 shows the ad and hides the title, with 10dp of top padding on the row.
     * Style 3 with type 1 hides the ad and shows the title, with 10dp top and bottom padding. Any
     * other combination keeps whatever visibility and padding the previous bind left on this
     * reused holder.
     */
    public void setData(BaseDataBean<HomeGoodsModulesBean> list) {
        data = list;
        if (list.getData().getModularStyle() == 0 && list.getData().getModularType() == 1) {
            isWithAdLeftslideView = true;
            adRl.setVisibility(View.VISIBLE);
            titleLl.setVisibility(View.GONE);
            recyclerView.setPadding(0, DimensUtil.dpToPixels(mContext, 10), 0, 0);
        } else if (list.getData().getModularStyle() == 3 && list.getData().getModularType() == 1) {
            isWithAdLeftslideView = false;
            adRl.setVisibility(View.GONE);
            titleLl.setVisibility(View.VISIBLE);
            recyclerView.setPadding(0, DimensUtil.dpToPixels(mContext, 10), 0, DimensUtil.dpToPixels(mContext, 10));
        }
        // An empty title hides the title bar even in the style 3 branch. A non-empty title does
        // not show the bar again, so the bar's visibility comes from the branch above.
        if (!StringUtils.isEmpty((list.getData().getModularTitle()))) {//如果标题为空,则不显示标题栏
            modularTitle.setText(list.getData().getModularTitle());
        } else {
            titleLl.setVisibility(View.GONE);
        }

        // Ad heights are given against a 750-wide design and scaled to the display width. For
        // example, on a 1080px display a height of 300 gives a scale of 1.44 and a height of
        // 432px.
        if (list.getData().getAdvertisementHeight() > 0) {

            // Read before the new layout params replace the old ones, so the check further down
            // can tell whether the size changed.
            int oldHeight = adIv.getLayoutParams().height;
            float imageScale = DimensUtil.getDisplayWidth(mContext) / 750f;
            final int adHeight = (int) (list.getData().getAdvertisementHeight() * imageScale);

            // A fresh RelativeLayout.LayoutParams has no alignment rules or margins, so any the ad
            // view had before are dropped here.
            adIv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeight));
            if (mAdLayoutListener != null) {
                adIv.removeOnLayoutChangeListener(mAdLayoutListener);
            }
            // The image is loaded after layout, so it is requested once the view has its new
            // height. An empty URL hides the whole ad container instead.
            mAdLayoutListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (!StringUtils.isEmpty(data.getData().getAdvertisementPicUrl())) {
                        String mCurrentUrl = PictureSpaceCenter.getHandledUrl(mContext, data.getData().getAdvertisementPicUrl(), mWidthOfAd, adHeight, true);
                        WelreVioImageLoader.getInstance().loadImage(mCurrentUrl, R.drawable.list_loading_goods2, adIv);
                    } else {
                        adRl.setVisibility(View.GONE);
                    }
                }
            };
            adIv.addOnLayoutChangeListener(mAdLayoutListener);
            if (oldHeight == adHeight) {//前后尺寸一致则主动加载广告图，否则会因为尺寸没变，没有监听到，而广告图没有如期加载
                if (!StringUtils.isEmpty(data.getData().getAdvertisementPicUrl())) {
                    String mCurrentUrl = PictureSpaceCenter.getHandledUrl(mContext, data.getData().getAdvertisementPicUrl(), mWidthOfAd, adHeight, true);
                    WelreVioImageLoader.getInstance().loadImage(mCurrentUrl, R.drawable.list_loading_goods2, adIv);
                } else {
                    adRl.setVisibility(View.GONE);
                }
            }
        } else if(!StringUtils.isEmpty(list.getData().getAdvertisementPicUrl())){
            String mCurrentUrl = PictureSpaceCenter.getHandledUrl(mContext, data.getData().getAdvertisementPicUrl(), mWidthOfAd, DEFAULT_AD_HEIGHT, true);
            WelreVioImageLoader.getInstance().loadImage(mCurrentUrl, R.drawable.list_loading_goods2, adIv);
        }else{
            adRl.setVisibility(View.GONE);
        }

        // This must be set before adapter.setData, because setData calls notifyDataSetChanged and
        // cards read the flag when they are rebound.
        adapter.setIsShowShoppingCart(data.getData().getIsShowShoppingCart());

        adapter.setData(data);
        if (mBean == null) {
            mBean = new BannerAdBean();
        }
        mBean.setLinkId(list.getData().getLinkId());
        mBean.setTitle(list.getData().getModularTitle());
        mBean.setAdvertisementType(list.getData().getAdvertisementType());
        mBean.setBannerUrl(list.getData().getAdvertisementPicUrl());
        mBean.setLinkValue(list.getData().getLinkValue());
    }

    /**
     * Add-to-cart taps act only when the item has no member-price label, the same case in which
     * the card shows the cart icon. An item that is in stock and not presale requests its SKU
     * info; a non-zero status shows the out-of-stock toast; otherwise the presale toast appears.
     * Any other tapped view logs an analytics event chosen by style and type, then opens product
     * details by local item id.
     */
    @Override
    public void onGoodClick(View view, final HomeGoodsModulesBean data, final int index) {
        if (view.getId() == R.id.llyt_add_car) {
            if (StringUtils.isEmpty(data.getModularDataList().get(index).getMemberPriceLabel())) {
                if (data.getModularDataList().get(index).getIsPreSale() == 0 && data.getModularDataList().get(index).getItemStatus() == 0)
                    productListAddCarView.requestItemSkuInfo((Activity) mContext, view, data.getModularDataList().get(index).getLocalItemId() + "");//商品加入购物车信息
                else if (data.getModularDataList().get(index).getItemStatus() != 0)
                    ToastUtil.showToast(mContext, "商品库存不足");
                else
                    ToastUtil.showToast(mContext, "预售商品暂无法加入购物车");
            }
        } else {//跳转商品详情
            //商品模块或者广告模块加友盟统计
            if (data.getModularStyle() == 0 && data.getModularType() == 1) {
                MobclickAgent.onEvent(mContext, "CustomHomePageAdAndGoodsForGoodsClickEvent");
            } else if (data.getModularStyle() == 3 && data.getModularType() == 1) {
                MobclickAgent.onEvent(mContext, "CustomHomePageSlideForGoodsClickEvent");
            }
            UIHelper.startGoodsDetail(mContext, String.valueOf(data.getModularDataList().get(index).getLocalItemId()));
        }
    }


    /**
     * Used both by the trailing "more" card and by type-0 ad taps. index is not read, and the same
     * ad event is logged whichever source called it. The target page receives the module id and
     * this holder's pageType.
     */
    @Override
    public void onMoreClick(HomeGoodsModulesBean data, int index) {
        MobclickAgent.onEvent(mContext, "CustomHomePageAdAndGoodsForAdClickEvent");
        Intent intent = new Intent();
        intent.putExtra("ModularId", data.getModularId());
        intent.putExtra("modularType", pageType);
        Debug.e(data.getModularId() + "");
        intent.setClass(mContext, NewNationalPavilionActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * A product card. It has two price layouts; the fields ending in _1 belong to the layout with
     * a cart button, which is used when the adapter's cart flag is 1.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.left_slide_goods_ll)
        LinearLayout leftSlideGoodsLl;
        @Bind(R.id.goods_pic)
        ImageView goodsPic;
        @Bind(R.id.goods_attribute)
        ImageView goodsAttribute;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.item_goods_old_price_tv)
        TextView oldPriceTv;
        @Bind(R.id.item_goods_price_tv)
        TextView priceTv;
        @Bind(R.id.tv_rmb)
        TextView rmbTv;
        @Bind(R.id.tv_vip_level)
        ImageView svipLableTv;
        @Bind(R.id.item_goods_old_price_tv_1)
        TextView oldPriceTv1;
        @Bind(R.id.item_goods_price_tv_1)
        TextView priceTv1;
        @Bind(R.id.tv_rmb_1)
        TextView rmbTv1;
        @Bind(R.id.tv_vip_level_1)
        ImageView svipLableTv1;
        @Bind(R.id.goods_state)
        ImageView goodsState;
        @Bind(R.id.iv_add_car)
        ImageView addCarIv;
        @Bind(R.id.rlyt_style_has_add_car)
        RelativeLayout addCarStyleLayout;
        @Bind(R.id.rlyt_style_no_add_car)
        LinearLayout notAddCarStyleLayout;
        @Bind(R.id.llyt_add_car)
        LinearLayout addCarLayout;
        @Bind(R.id.discount_view)
        DiscountView dv;
        @Bind(R.id.horizontal_goods_video_iv)
        ImageView mIvVideoIcon;               //视频icon
        /**
         * The outer HorizontalViewHolder, passed in by the adapter.
         */
        HorizontalViewHolderClick mListener;

        ViewHolder(View view, HorizontalViewHolderClick lis) {
            super(view);
            ButterKnife.bind(this, view);
            mListener = lis;
        }

        /**
         * Stores the module bean and position on the card root so a click can find its item again
         * after the holder is recycled and rebound.
         */
        public void setPosition(HomeGoodsModulesBean data, int position) {
            leftSlideGoodsLl.setTag(R.id.indexTag, position);
            leftSlideGoodsLl.setTag(R.id.senTag, data);
        }

        /**
         * The card and its cart button share this handler. The tapped view tells them apart in
         * onGoodClick, while the bean and index always come from the card root's tags.
         */
        @OnClick({R.id.left_slide_goods_ll, R.id.llyt_add_car})
        public void onViewClicked(View view) {
            if (mListener != null)
                mListener.onGoodClick(view, (HomeGoodsModulesBean) leftSlideGoodsLl.getTag(R.id.senTag), (int) leftSlideGoodsLl.getTag(R.id.indexTag));
        }
    }

    /**
     * The trailing "more" card. It only forwards a tap to onMoreClick with the tagged bean and
     * position.
     */
    static class MoreViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.layout_main)
        LinearLayout layout_main;
        HorizontalViewHolderClick mListener;

        MoreViewHolder(View view, HorizontalViewHolderClick lis) {
            super(view);
            ButterKnife.bind(this, view);
            mListener = lis;
        }

        public void setPosition(HomeGoodsModulesBean data, int position) {
            layout_main.setTag(R.id.indexTag, position);
            layout_main.setTag(R.id.senTag, data);
        }

        @OnClick(R.id.layout_main)
        public void onViewClicked() {
            if (mListener != null)
                mListener.onMoreClick((HomeGoodsModulesBean) layout_main.getTag(R.id.senTag), (int) layout_main.getTag(R.id.indexTag));
        }
    }

    /**
     * A non-static inner class, so binding can use the outer holder's df and goodsTagModelWork.
     */
    class HorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private BaseDataBean<HomeGoodsModulesBean> list;
        private HorizontalViewHolderClick viewHolderClick;
        /**
         * Captured in onCreateViewHolder and used for dp conversion while binding. This works
         * because RecyclerView creates a holder before it binds one.
         */
        private Context context;
        //是否显示加车
        private int isShowShoppingCart;

        public HorizontalAdapter() {
        }

        public void setIsShowShoppingCart(int showShoppingCart) {
            isShowShoppingCart = showShoppingCart;
        }

        public void setClick(HorizontalViewHolderClick click) {
            viewHolderClick = click;
        }

        /**
         * Keeps a reference to the module and rebinds every visible card.
         */
        public void setData(BaseDataBean<HomeGoodsModulesBean> data) {
            list = new BaseDataBean<>();
            list = data;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            context = parent.getContext();
            RecyclerView.ViewHolder holder = null;
            // Type 0 inflates a product card and type 1 inflates the "more" card. Any other type
            // throws, because getItemViewType returns only these two values.
            if (viewType == 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_left_slide_goods_view, parent, false);
                holder = new ViewHolder(view, viewHolderClick);
            } else if (viewType == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_more, parent, false);
                holder = new MoreViewHolder(view, viewHolderClick);
            } else {
                throw new IllegalArgumentException(String.format(Locale.getDefault(), "非法viewType:viewType=%d", viewType));
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                ((ViewHolder) holder).setPosition(list.getData(), position);
                setItemDatas((ViewHolder) holder, list.getData().getModularDataList().get(position));
            } else if (holder instanceof MoreViewHolder) {
                // The "more" card is forced to a 140dp square with 5dp side margins on every bind,
                // whatever the inflated layout specified.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DimensUtil.dpToPixels(context, 140),
                        DimensUtil.dpToPixels(context, 140));
                lp.setMargins(DimensUtil.dpToPixels(context, 5), 0, DimensUtil.dpToPixels(context, 5), 0);
                ((MoreViewHolder) holder).layout_main.setLayoutParams(lp);
                ((MoreViewHolder) holder).setPosition(list.getData(), position);
            }
        }

        /**
         * For example, with itemTotal 10 and isShowMore 1 the count is 11, and position 10 is the
         * "more" card.
         */
        @Override
        public int getItemViewType(int position) {
            // The last position becomes the "more" card (type 1) when it is appended. Every
            // earlier position is a product card (type 0) whose position is used directly as its
            // index in getModularDataList().
            return list.getData().getItemTotal() >= 8 && list.getData().getIsShowMore() == 1 && position == getItemCount() - 1 ? 1 : 0;
        }

        /**
         * When the list is null the count is 0, and the module is not read. Otherwise one extra
         * slot is added only when itemTotal is at least 8 and isShowMore is 1; with 7 items the
         * count stays 7 whatever the flag. Product positions index getModularDataList directly, so
         * itemTotal must not exceed that list's size.
         */
        @Override
        public int getItemCount() {
            return list != null ? ((list.getData().getItemTotal() >= 8) && list.getData().getIsShowMore() == 1 ? list.getData().getItemTotal() + 1 :
                    list.getData().getItemTotal()) : 0;
        }

        /**
         * Fills one recycled product card: image, title, discount, prices, cart icon, trade-type
         * tag, status tag and video icon.
         */
        private void setItemDatas(ViewHolder holder, HomeGoodsModulesBean.ModularData modularData) {

            //商品图片
            if (!StringUtils.isEmpty(modularData.getPicUrl())) {
                // The image URL is requested at width 300. An empty URL shows the loading
                // placeholder instead, so a recycled card never keeps the previous item's picture.
                String url = PictureSpaceCenter.getHandledUrl(App.getContext(), modularData.getPicUrl(), 300);
                WelreVioImageLoader.getInstance().loadImage(url, R.drawable.list_loading_goods2, holder.goodsPic);
            } else {
                holder.goodsPic.setImageResource(R.drawable.list_loading_goods2);
            }

            if (!StringUtils.isEmpty(modularData.getTitle())) {//商品名称设置
                // Presale items get a four-character prefix, and characters 0 to 4 are colored,
                // which covers exactly "[预售]". Presale values other than 0 or 1 leave the title as
                // it was.
                if (modularData.getIsPreSale() == 1) {
                    String titleStr = "[预售]" + modularData.getTitle();
                    SpannableString string = SpannableStringUtil.getColorText(titleStr, "#FF5252", 0, 4);
                    holder.title.setText(string);
                } else if (modularData.getIsPreSale() == 0) {
                    holder.title.setText(modularData.getTitle());
                }
            }

            holder.dv.setData(modularData.getDiscount(),modularData.getReducePriceLabel());

            //价格设置
            double memberPrice = modularData.getMemberPrice();
            double price = modularData.getPrice();

            // Each layout has its own set of price views, so only the visible layout's views are
            // filled.
            if (1 == isShowShoppingCart) {
                holder.notAddCarStyleLayout.setVisibility(View.GONE);
                holder.addCarStyleLayout.setVisibility(View.VISIBLE);

                holder.oldPriceTv1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置删除线

                setMemberPrice(holder.rmbTv1, holder.priceTv1, holder.oldPriceTv1, holder.svipLableTv1, memberPrice, price, modularData.getMemberPriceLabel(), modularData.getSviplabel());

                // The parent of the cart icon is made INVISIBLE rather than GONE, so it keeps its
                // space. The red icon matches the condition under which onGoodClick actually
                // requests the SKU info.
                if (StringUtils.isEmpty(modularData.getMemberPriceLabel())) {//如果会员价显示为空，则可以设置加车小图标
                    ((View) holder.addCarIv.getParent()).setVisibility(View.VISIBLE);
                    if (modularData.getItemStatus() == 0 && modularData.getIsPreSale() == 0)
                        holder.addCarIv.setImageResource(R.drawable.ic_shopping_car_red);
                    else
                        holder.addCarIv.setImageResource(R.drawable.ic_shopping_car_gray);
                } else {
                    ((View) holder.addCarIv.getParent()).setVisibility(View.INVISIBLE);
                }
                holder.title.setGravity(Gravity.LEFT);//名称内容居左

            } else {
                holder.addCarStyleLayout.setVisibility(View.GONE);
                holder.notAddCarStyleLayout.setVisibility(View.VISIBLE);

                holder.oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置删除线

                setMemberPrice(holder.rmbTv, holder.priceTv, holder.oldPriceTv, holder.svipLableTv, memberPrice, price, modularData.getMemberPriceLabel(), modularData.getSviplabel());

                holder.title.setGravity(Gravity.CENTER_HORIZONTAL);//名称内容居中
            }


            //商品属性标签
            if (!StringUtils.isEmpty(modularData.getItemTradeType() + "")) {
                String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
                String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();
                // Trade type 1 and trade type 2 each get their own icon URL and layout-param
                // adjustment from goodsTagModelWork; any other type hides the tag.
                if (modularData.getItemTradeType() == 1) {//保税商品
                    holder.goodsAttribute.setVisibility(View.VISIBLE);
                    goodsTagModelWork.getBondedIconLayoutParams(holder.goodsAttribute.getLayoutParams());
                    WelreVioImageLoader.getInstance().loadImage(bondedIconUrl, -1, holder.goodsAttribute);

                } else if (modularData.getItemTradeType() == 2) {//海淘商品
                    holder.goodsAttribute.setVisibility(View.VISIBLE);

                    goodsTagModelWork.getDirectMailIconLayoutParams(holder.goodsAttribute.getLayoutParams());
                    WelreVioImageLoader.getInstance().loadImage(directMailIconUrl, -1, holder.goodsAttribute);

                } else {
                    holder.goodsAttribute.setVisibility(View.GONE);
                }

            }


            //商品状态标签
            if (!StringUtils.isEmpty(modularData.getItemStatus() + "")) {
                // Status 1 and status 2 each show their own badge. Every other status hides the
                // badge with INVISIBLE, so its space is kept.
                if (modularData.getItemStatus() == 1) {
                    holder.goodsState.setImageResource(R.drawable.ic_yixiajia);//已下架
                    holder.goodsState.setVisibility(View.VISIBLE);
                } else if (modularData.getItemStatus() == 2) {
                    holder.goodsState.setImageResource(R.drawable.ic_sale_out);//售罄
                    holder.goodsState.setVisibility(View.VISIBLE);
                } else {
                    holder.goodsState.setVisibility(View.INVISIBLE);
                }
            }

            //视频icon展示
            if (SysHelper.isLiveAccountSufficient() && !StringUtils.isEmpty(modularData.getVideoIconUrl()) && modularData.getItemStatus() == 0) {
                holder.mIvVideoIcon.setVisibility(View.VISIBLE);
                WelreVioImageLoader.getInstance().loadImage(modularData.getVideoIconUrl(), R.drawable.ic_goods_video_default, holder.mIvVideoIcon);
            } else {
                holder.mIvVideoIcon.setVisibility(View.GONE);
            }
        }


        /**
         * 判断价格显示，以及如何显示
         *
         * @param rmbTv          会员价前面的￥符号
         * @param menberPriceTv  会员价
         * @param oldPriceTv     原价
         * @param memberPrice    会员价
         * @param price          原价
         * @param memberPriceLab 会员价优先显示标签
         */
        private void setMemberPrice(TextView rmbTv, TextView menberPriceTv, TextView oldPriceTv, ImageView vipLevelTv, double memberPrice, double price, String memberPriceLab, String sviplabel) {
            if (StringUtils.isEmpty(memberPriceLab)) {//会员价标签为空时显示价格
                rmbTv.setVisibility(View.VISIBLE);
                // An svip label switches both price texts from red to dark gray and shows the svip
                // icon.
                if (StringUtils.isEmpty(sviplabel)) {//如果sivp标签为空
                    vipLevelTv.setVisibility(View.GONE);
                    rmbTv.setTextColor(Color.parseColor("#ff5252"));
                    menberPriceTv.setTextColor(Color.parseColor("#ff5252"));
                } else {
                    vipLevelTv.setVisibility(View.VISIBLE);
                    WelreVioImageLoader.getInstance().loadImage(goodsTagModelWork.getSvipURL(), vipLevelTv);
                    rmbTv.setTextColor(Color.parseColor("#333333"));
                    menberPriceTv.setTextColor(Color.parseColor("#333333"));
                }
                if (memberPrice > 0) {//会员价不为空时
                    String str = "" + df.format(memberPrice);
                    SpannableStringBuilder builder = SpannableStringUtil.getDifferentSizeText(new SpannableStringBuilder(str), DimensUtil.dpToPixels(context, 10), str.length() - 2, str.length());
                    menberPriceTv.setText(builder);
                    // An exact double comparison: when the two values are equal, the old-price
                    // text keeps what it had before, but the next check hides it.
                    if (memberPrice != price) {
                        oldPriceTv.setText("\u00a5" + df.format(price));
                    }
                    if (memberPrice < price) {
                        oldPriceTv.setVisibility(View.VISIBLE);
                    } else {
                        oldPriceTv.setVisibility(View.GONE);
                    }
                } else {//会员价为空，显示原价
                    menberPriceTv.setText(df.format(price));
                    oldPriceTv.setText("");
                }

            } else {//显示商品会员标签
                rmbTv.setVisibility(View.GONE);
                vipLevelTv.setVisibility(View.GONE);
                menberPriceTv.setText(memberPriceLab);
                menberPriceTv.setTextColor(Color.parseColor("#ff5252"));
                oldPriceTv.setVisibility(View.GONE);
            }
        }
    }
}
