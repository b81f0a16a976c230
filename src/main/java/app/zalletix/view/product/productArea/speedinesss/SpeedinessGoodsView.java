/*
 * Shows a paged list of goods for one stock type in a RecyclerView, with an optional header and a
 * fixed footer, and lets the user add or remove goods from the cart on each row. Taps on a row's
 * cart, plus or minus button go through one shared listener. That listener records the row
 * position and the goods, then asks the SKU presenter either to change the cart count directly or
 * to fetch SKU info. Fetched SKU info opens the SKU dialog, and the dialog's add-to-cart callback
 * calls the presenter again. Presenter callbacks write the new count into the recorded goods,
 * redraw the list, refresh the cart and, when a cart icon was given, fly a small picture of the
 * goods toward it. Tapping the row body opens a goods detail screen chosen by the stock type.
 */
package app.zalletix.view.product.productArea.speedinesss;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.EventPostCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.presenter.productDetail.ProSkuContract;
import app.zalletix.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.presenter.productDetail.ProSkuDialogPresenter;
import app.zalletix.view.productDetail.NewProdetailSkuDialog;
import app.zalletix.view.productList.WrapAdapter;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 急速送货分页列表
 */
public class SpeedinessGoodsView implements ProSkuDialogContract, ProSkuContract, NewProdetailSkuDialog.SkuOperationListener{
    /**
     * Backing data for the adapter. setData replaces or appends it, and rows and listeners find
     * their goods in it by index.
     */
    private List<TakeAwayGoodsBean> beanList = new ArrayList<>();
    private final LayoutInflater inflaters;
    private Activity context;
    private String storeId;
    private WrapAdapter wrapAdapter;
    private SpeedinessAdapter adapter;
    private View footerView;
    /**
     * Goods that the latest cart request was made for. cartNum writes the new count into it, so it
     * must be set before any presenter reply arrives.
     */
    private TakeAwayGoodsBean takeAwayGoodsBean;
    /**
     * Row index of the last tapped button, or -1 before any tap. itemSkuInfo and addCart read it
     * to find the goods in beanList.
     */
    private int position = -1;
    private String regionCode = "";
    /**
     * Picture flown to the cart after a successful change. It is null when there is no cart icon
     * or the tap was a removal, and then no animation runs.
     */
    private ImageView ball;
    private ViewGroup anim_mask_layout;
    /**
     * Window coordinates of the last tapped button, refilled on each tap and used later as the
     * animation's start point.
     */
    private int[] loc = new int[2];
    /**
     * Kept as text and parsed to an int for each presenter call and for choosing the detail
     * screen.
     */
    private String stockType;
    private ProDetailBean proDetailBean;
    /**
     * Only the five-argument constructor sets this. While it is null, no ball is created and
     * setAnim does nothing.
     */
    private ImageView carIv;
    private RelativeLayout footLayout;
    private NewProdetailSkuDialog skuDialog;
    private ProSkuDialogPresenter skuDialogPresenter;
    private SpeedinessBean.CityDelivery cityDelivery;


    /**
     * The store id is read from the current customer once, here, and kept for every detail screen
     * this view opens.
     */
    public SpeedinessGoodsView(Activity context, View headerView, RecyclerView mRecyclerView, String stockType) {
        this.context = context;
        inflaters = LayoutInflater.from(context);
        this.storeId = Constants.cust.getStoreId();
        this.stockType = stockType;
        initView(mRecyclerView, headerView);
    }

    /**
     * Same as the other constructor, but also takes the cart icon that is the animation's target.
     */
    public SpeedinessGoodsView(Activity context, View headerView, RecyclerView mRecyclerView, String stockType, ImageView carIv) {
        this.context = context;
        inflaters = LayoutInflater.from(context);
        this.storeId = Constants.cust.getStoreId();
        this.stockType = stockType;
        this.carIv = carIv;
        initView(mRecyclerView, headerView);
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setCityDelivery(SpeedinessBean.CityDelivery cityDelivery) {
        this.cityDelivery = cityDelivery;
    }


    /**
     * Registers this object as both presenter contracts and as the dialog's listener, so every
     * reply and dialog action comes back to the methods below. It then wraps the goods adapter so
     * the header and footer sit around the goods rows.
     */
    private void initView(RecyclerView mRecyclerView, View headerView) {
        skuDialogPresenter = new ProSkuDialogPresenter(context);
        skuDialogPresenter.setSkuContract(this);
        skuDialogPresenter.setDialogContract(this);
        skuDialog = new NewProdetailSkuDialog(context);
        skuDialog.setSkuOperationListener(this);

        footerView = LayoutInflater.from(context).inflate(R.layout.footer_goods_layout, null);
        footLayout = (RelativeLayout) footerView.findViewById(R.id.goods_footer_comment);

        // The footer's height is set to 105 dp by editing its existing layout params in place.
        ViewGroup.LayoutParams params = footLayout.getLayoutParams();
        params.height = DimensUtil.dpToPixels(context, 105);

        if (adapter == null) {
            adapter = new SpeedinessAdapter();
        }
        if (wrapAdapter == null) {
            wrapAdapter = new WrapAdapter(adapter);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The header is optional and is added before the adapter is attached. The footer is always
        // added last.
        if (headerView != null)
            wrapAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(wrapAdapter);
        wrapAdapter.addFooterView(footerView);
    }


    /**
     * isDonw true replaces the whole list, as on a refresh, and false appends a page. The footer
     * is hidden first and shown again only once the loaded count reaches itemCount. For example,
     * 20 rows with itemCount 20 shows it, 19 rows keep it hidden, and an empty list with itemCount
     * 0 shows it too.
     */
    public void setData(List<TakeAwayGoodsBean> list, boolean isDonw, int itemCount) {
        footLayout.setVisibility(View.GONE);
        if (isDonw) {
            beanList.clear();
            beanList.addAll(list);
        } else {
            beanList.addAll(list);
        }
        if (beanList.size() >= itemCount) {
            footLayout.setVisibility(View.VISIBLE);
        }
        Debug.d("GetQuickDeliveryItemList", "GetQuickDeliveryItemList beanList=" + beanList.size());
        // Both adapters are notified because the wrapper holds the goods adapter inside it.
        adapter.notifyDataSetChanged();
        wrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void addCartSuccess(int itemCount) {
        // The new count is the amount just added plus the goods' current count. For example,
        // adding 2 to goods already at 3 stores 5 as text.
        cartNum(context, itemCount + takeAwayGoodsBean.getItemNum() + "");
    }

    /**
     * Asks the cart list to refresh, stores the count as text on the last tapped goods and redraws
     * every row.
     */
    private void cartNum(Activity context, String num) {

        EventPostCenter.getInstance().refreshShopCartList();

        takeAwayGoodsBean.setItemNum(num);
        adapter.notifyDataSetChanged();
        wrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void takeAwayCartResult(String itemId, int shopCartCount, int ItemCount) {

        cartNum(context, shopCartCount + "");

        if (ball != null) {
            setAnim(ball, loc);
        }
        EventPostCenter.getInstance().refreshShopCartNum();

    }

    @Override
    public void buyResult(String url) {

    }

    @Override
    public void contractError(int code, BaseAnalysis resultBean, String msg) {
        // Only code 0 shows the server message, as a long toast. Every other code is dropped
        // without feedback.
        switch (code) {
            case 0:
                // Appending "" turns a null message into the text "null" instead of throwing.
                ToastUtil.showToastLong(context, resultBean.msg() + "");
                break;
            default:
                break;
        }
    }

    @Override
    public void itemSkuInfo(ProSkuInfoBean proSkuInfoBean) {
        if (proSkuInfoBean.getStoreCount() == 0) {
            ToastUtil.showToast(context,context.getString(R.string.under_stock));
            return;
        }
        List<DeliveryTypeBean> deliveryTypeList = proSkuInfoBean.getDeliveryTypeList();
        if (!ListUtils.isEmpty(deliveryTypeList) && deliveryTypeList.size()==1){
            if ("6".equals(deliveryTypeList.get(0).getDeliveryBusinessType())){
                ToastUtil.showToast(context,context.getString(R.string.please_go_to_special_meal_place_orders));
                return;
            }
        }
        proSkuInfoBean.setLocalItemId(beanList.get(position).getLocalItemId());
        proSkuInfoBean.setStockType(BaseParser.parseInt(stockType));
        skuDialog.setDataAndOperationType(proSkuInfoBean, 0);
        // A reply that arrives while the dialog is already open only updates its data.
        if (!skuDialog.isShowing()){
            skuDialog.show();
        }

    }

    @Override
    public void getAreaListSuccess(String AreaCode) {

    }

    @Override
    public void getAreaListError() {
    }

    @Override
    public void buyNow(Map<String, Object> map, Button button) {

    }

    @Override
    public void addCart(Map<String, Object> map, Button button) {
        // No request goes out before any row has been tapped.
        if (position != -1) {
            skuDialogPresenter.changeCartNum(Integer.toString(Constants.getCustomerId()), beanList.get(position).getLocalItemId(), map.get("ItemCount").toString(), map.get("SkuId").toString(), 1, map.get("ProcessingId").toString(), BaseParser.parseInt(stockType), regionCode, button);

        }
    }

    /**
     * Goods with SKUs are not changed in the cart here. SKU info is fetched first, and its reply
     * opens the dialog in itemSkuInfo.
     */
    private void skuGoodsAdding(View view, TakeAwayGoodsBean goodsBean) {
        takeAwayGoodsBean = goodsBean;
        skuDialogPresenter.getItemSkuInfo(goodsBean.getLocalItemId(), stockType, regionCode, "", view);

    }

    /**
     * Adds one unit of goods that have no SKUs, with count "1", SKU id "0", operation 1 and no
     * processing id.
     */
    private void goodsAdding(View view, TakeAwayGoodsBean goodsBean) {
        takeAwayGoodsBean = goodsBean;
        skuDialogPresenter.changeCartNum(Integer.toString(Constants.getCustomerId()), goodsBean.getLocalItemId(), "1", "0", 1, "", BaseParser.parseInt(stockType), regionCode, view);
    }

    /**
     * Identical to goodsAdding except for operation 0, which makes this request a removal of one
     * unit.
     */
    private void goodsRemoving(View view, TakeAwayGoodsBean goodsBean) {
        takeAwayGoodsBean = goodsBean;
        skuDialogPresenter.changeCartNum(Constants.getCustomerId() + "", goodsBean.getLocalItemId(), "1", "0", 0, "", BaseParser.parseInt(stockType), regionCode, view);
    }

    /**
     * Shared by the three buttons of every row. The row index comes from the tag that
     * onBindViewHolder sets.
     */
    private View.OnClickListener takeAwayGoodsActionListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            position = (int) view.getTag(R.id.tag_position);
            TakeAwayGoodsBean goodsBean = beanList.get(position);

            // The location is captured now because the animation runs later, when the presenter
            // answers.
            view.getLocationInWindow(loc);
            if (carIv != null) {// 有购物车图标时才创建飞入动画用的小球
                // A fresh ball is made on each tap and loaded with the goods' picture.
                ball = new ImageView(context);
                WelreVioImageLoader.getInstance().loadImage(goodsBean.getPicUrl(), ball);

            } else {
                ball = null;
            }

            switch (view.getId()) {
                case R.id.item_take_away_goods_to_shopcart_iv:
                    if (goodsBean.isHasSku()) {
                        skuGoodsAdding(view, goodsBean);
                    } else {
                        goodsAdding(view, goodsBean);
                    }
                    break;
                case R.id.item_take_away_goods_num_add_iv:
                    // The plus button stops at the stock count. For example, with count 5 and
                    // stock 5 only a toast appears.
                    if (goodsBean.getItemNum() >= goodsBean.getStoreCount()) {
                        ToastUtil.showToast(context, context.getString(R.string.out_of_range));
                        return;
                    }

                    if (goodsBean.isHasSku()) {
                        skuGoodsAdding(view, goodsBean);
                    } else {
                        goodsAdding(view, goodsBean);
                    }
                    break;
                case R.id.item_take_away_goods_num_remove_iv:
                    // Removals never animate, so the ball made above is dropped.
                    ball = null;
                    if (goodsBean.getItemNum() <= 0) {
                        ToastUtil.showToast(context, context.getString(R.string.cannot_reduce_more));
                        return;
                    }

                    // The count of goods with SKUs cannot be lowered from the list; only a toast
                    // is shown.
                    if (goodsBean.isHasSku()) {
                        ToastUtil.showToast(context,context.getString(R.string.mul_commodity_can_only_be_removed_from_cart_tip));
                    } else {
                        goodsRemoving(view, goodsBean);
                    }
                    break;
            }

        }
    };


    /**
     * Single view type. Each row is bound from beanList at the same index, and the header and
     * footer are left to the wrapper.
     */
    private class SpeedinessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SpeedinessViewHolder(inflaters.inflate(R.layout.item_take_away_speediness, parent, false));
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SpeedinessViewHolder viewHolder = (SpeedinessViewHolder) holder;
            TakeAwayGoodsBean goodsBean = beanList.get(position);

            WelreVioImageLoader.getInstance().loadImage(goodsBean.getPicUrl(), R.drawable.ic_goods_default, viewHolder.goodsIv);

            // Status 0 hides the overlay, status 2 shows the sale-out picture, and any other
            // status shows the other picture.
            if (goodsBean.getItemStatus() == 0) {//！售罄
                viewHolder.saleOutIv.setVisibility(View.GONE);
            } else if (goodsBean.getItemStatus() == 2) {//售罄
                viewHolder.saleOutIv.setVisibility(View.VISIBLE);
                viewHolder.saleOutIv.setImageResource(R.drawable.ic_sale_out);
            } else {
                viewHolder.saleOutIv.setVisibility(View.VISIBLE);
                viewHolder.saleOutIv.setImageResource(R.drawable.ic_yixiajia);
            }
            StringUtils.setText(viewHolder.nameTv, goodsBean.getTitle());

            String priceText;
            if (goodsBean.getMemberPrice() > 0) {
                // 有会员价时显示会员价，原价加删除线
                priceText = goodsBean.getMemberPriceText();
                String rawPriceText = "¥" + goodsBean.getPriceText();
                viewHolder.rawPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                viewHolder.rawPriceTv.setText(rawPriceText);
            } else {
                priceText = "¥" + goodsBean.getPriceText();
            }

            // The last two characters of the price text are drawn at 12 dp. For example, "¥12.50"
            // has length 6, so characters 4 to 6, "50", are smaller.
            SpannableStringBuilder spannableStringBuilder = SpannableStringUtil.getDifferentSizeText(new SpannableStringBuilder(priceText), DimensUtil.dpToPixels(context, 12), priceText.length() - 2, priceText.length());
            viewHolder.priceTv.setText(spannableStringBuilder);

            // All three buttons share one listener, and view.getId() in the listener tells them
            // apart.
            viewHolder.toShopCartIv.setTag(R.id.tag_position, position);
            viewHolder.toShopCartIv.setOnClickListener(takeAwayGoodsActionListener);

            viewHolder.addNumIv.setTag(R.id.tag_position, position);
            viewHolder.addNumIv.setOnClickListener(takeAwayGoodsActionListener);

            viewHolder.removeNumIv.setTag(R.id.tag_position, position);
            viewHolder.removeNumIv.setOnClickListener(takeAwayGoodsActionListener);

            // The count text is always set, even when the controls around it are hidden below.
            viewHolder.numTv.setText(goodsBean.getItemNum() + "");
            // An empty click listener consumes taps on this area, so they do not reach the row
            // listener that opens the detail screen.
            viewHolder.noClickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Without a label the states are checked in order: status 2, then status 1, then
            // pre-sale, then normal goods whose cart controls depend on the count. With a label,
            // the label replaces the price and all cart controls are hidden.
            if (StringUtils.isEmpty(goodsBean.getMemberPriceLabel())) {//如果没有特殊标签
                viewHolder.rawPriceTv.setVisibility(View.VISIBLE);
                viewHolder.rmbTv.setVisibility(View.VISIBLE);
                if (goodsBean.getItemStatus() == 2) {
                    viewHolder.numEditLl.setVisibility(View.GONE);
                    viewHolder.toShopCartIv.setVisibility(View.GONE);
                    viewHolder.descriptionTv.setVisibility(View.VISIBLE);
                    viewHolder.descriptionTv.setTextColor(context.getResources().getColor(R.color.light_text_color));
                    viewHolder.descriptionTv.setText("卖光啦");
                } else if (goodsBean.getItemStatus() == 1) {
                    viewHolder.numEditLl.setVisibility(View.GONE);
                    viewHolder.toShopCartIv.setVisibility(View.GONE);
                    viewHolder.descriptionTv.setVisibility(View.VISIBLE);
                    viewHolder.descriptionTv.setTextColor(context.getResources().getColor(R.color.light_text_color));
                    viewHolder.descriptionTv.setText("已下架");
                } else if(goodsBean.isPreSale()){
                    viewHolder.numEditLl.setVisibility(View.GONE);
                    viewHolder.toShopCartIv.setVisibility(View.GONE);
                    viewHolder.descriptionTv.setVisibility(View.VISIBLE);
                    viewHolder.descriptionTv.setTextColor(context.getResources().getColor(R.color.main_color));
                    viewHolder.descriptionTv.setText("预售中");
                }else {
                    viewHolder.descriptionTv.setVisibility(View.GONE);

                    // A count of 0 shows only the cart button, and any other count shows the plus
                    // and minus controls instead.
                    if (goodsBean.getItemNum() == 0) {
                        viewHolder.numEditLl.setVisibility(View.GONE);
                        viewHolder.toShopCartIv.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.numEditLl.setVisibility(View.VISIBLE);
                        viewHolder.toShopCartIv.setVisibility(View.GONE);
                        if (goodsBean.getItemNum() <= 0) {
                            viewHolder.removeNumIv.setImageResource(R.drawable.ic_num_remove_gray);
                        } else {
                            viewHolder.removeNumIv.setImageResource(R.drawable.ic_num_remove_red);
                        }
                    }
                    // The plus button turns gray at the same limit the click listener enforces.
                    if (goodsBean.getItemNum() >= goodsBean.getStoreCount()) {
                        viewHolder.addNumIv.setImageResource(R.drawable.ic_num_add_gray);
                    } else {
                        viewHolder.addNumIv.setImageResource(R.drawable.ic_num_add_red);
                    }
                }
                // Hides the struck-through original price when there is no member price or it
                // equals the member price.
                if (goodsBean.getMemberPrice() <= 0 || goodsBean.getMemberPrice() == goodsBean.getPrice()) {//会员价与原价相同时，不显示原价标签
                    viewHolder.rawPriceTv.setVisibility(View.GONE);
                } else {//否则显示
                    viewHolder.rawPriceTv.setVisibility(View.VISIBLE);
                }
            } else {
                // The label overwrites the price text set above.
                viewHolder.priceTv.setText(goodsBean.getMemberPriceLabel());
                viewHolder.rmbTv.setVisibility(View.INVISIBLE);
                viewHolder.rawPriceTv.setVisibility(View.GONE);
                viewHolder.numEditLl.setVisibility(View.GONE);
                viewHolder.toShopCartIv.setVisibility(View.GONE);
                viewHolder.descriptionTv.setVisibility(View.GONE);
            }

            // The row body also carries its index, so the detail listener can find the goods.
            viewHolder.convertView.setTag(R.id.tag_position, Integer.valueOf(position));
            viewHolder.convertView.setOnClickListener(onClickListener);
        }

        @Override
        public int getItemCount() {
            return beanList.size();
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stock type 1 opens the speediness detail screen with the city delivery info, and 2
            // opens the next-day one with the region code. Any other parsed value opens the
            // general detail screen.
            int position = (int) v.getTag(R.id.tag_position);
            if (BaseParser.parseInt(stockType) == 1) {
                UIHelper.startGoodsDetailForSpeediness(context, beanList.get(position).getLocalItemId(), storeId, "1", cityDelivery);

            } else if (BaseParser.parseInt(stockType) == 2) {
                UIHelper.startGoodsDetailForNextDayServices(context, beanList.get(position).getLocalItemId(), storeId, "2", regionCode);
            } else {
                UIHelper.startGoodsDetail(context, beanList.get(position).getLocalItemId(), storeId, "");

            }

        }
    };


    /**
     * Looks up each child view once per row view, so binding does not search the layout again.
     */
    private class SpeedinessViewHolder extends RecyclerView.ViewHolder {
        private final View convertView;
        private final ImageView goodsIv;
        private final ImageView saleOutIv;
        private final TextView nameTv;
        private final TextView priceTv;
        private final TextView rmbTv;
        private final TextView rawPriceTv;
        private final ImageView toShopCartIv;
        private final LinearLayout numEditLl;
        private final ImageView addNumIv;
        private final ImageView removeNumIv;
        private final TextView numTv;
        private final TextView descriptionTv;
        private final RelativeLayout noClickLayout;

        public SpeedinessViewHolder(View itemView) {
            super(itemView);
            convertView = itemView;
            goodsIv = ViewHolder.get(itemView, R.id.item_take_away_goods_iv);
            saleOutIv = ViewHolder.get(itemView, R.id.item_take_away_goods_sale_status_iv);
            nameTv = ViewHolder.get(itemView, R.id.item_take_away_goods_name_tv);
            priceTv = ViewHolder.get(itemView, R.id.item_take_away_goods_price_tv);
            rmbTv = ViewHolder.get(itemView, R.id.item_take_away_goods_rmb_tv);
            rawPriceTv = ViewHolder.get(itemView, R.id.item_take_away_goods_raw_price_tv);
            toShopCartIv = ViewHolder.get(itemView, R.id.item_take_away_goods_to_shopcart_iv);
            numEditLl = ViewHolder.get(itemView, R.id.item_take_away_goods_num_edit_ll);
            addNumIv = ViewHolder.get(itemView, R.id.item_take_away_goods_num_add_iv);
            removeNumIv = ViewHolder.get(itemView, R.id.item_take_away_goods_num_remove_iv);
            numTv = ViewHolder.get(itemView, R.id.item_take_away_goods_num_tv);
            descriptionTv = ViewHolder.get(itemView, R.id.item_take_away_goods_description_tv);
            noClickLayout = ViewHolder.get(itemView, R.id.rlyt_no_click);

        }
    }


    /**
     * @param v               小球
     * @param start_location  起始位置
     */
    public void setAnim(final View v, int[] start_location) {
        if (carIv != null) {
            anim_mask_layout = null;
            anim_mask_layout = createAnimLayout();//创建动画层
            // The ball is added to the layer first and gets its size and margins afterward. The
            // new params take effect at the next layout pass.
            anim_mask_layout.addView(v);//把动画小球添加到动画层
            final View view = addViewToAnimLayout(anim_mask_layout, v, start_location);
            int[] end_location = new int[2];//这是用来存储动画结束位置的X、Y坐标
            carIv.getLocationInWindow(end_location);//carIv是购物车图标

            //计算位移
            int endX = end_location[0] - DimensUtil.dpToPixels(context, 35);
            // Vertical travel is the difference of the two window y values. For example, a button
            // at 1200 and an icon at 1700 move the ball down by 500.
            int endY = end_location[1] - start_location[1];

            TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
            translateAnimationX.setInterpolator(new LinearInterpolator());
            translateAnimationX.setRepeatCount(0);//动画重复执行的次数
            translateAnimationX.setFillAfter(true);

            TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
            translateAnimationY.setInterpolator(new AccelerateInterpolator());
            translateAnimationY.setRepeatCount(0);//动画重复执行的次数
            translateAnimationY.setFillAfter(true);

            // false lets each child keep its own interpolator, while the set's duration applies to
            // both children.
            AnimationSet set = new AnimationSet(false);
            set.setFillAfter(false);
            set.addAnimation(translateAnimationY);
            set.addAnimation(translateAnimationX);
            set.setDuration(800);// 动画的执行时间
            view.startAnimation(set);

            //动画结束
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    v.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    v.setVisibility(View.GONE);
                    // The ball's layer leaves the decor view after the draw that ended it.
                    final View layer = (View) v.getParent();
                    layer.post(new Runnable() {
                        @Override
                        public void run() {
                            ((ViewGroup) layer.getParent()).removeView(layer);
                        }
                    });
                }
            });
        }
    }


    /**
     * @return 创建一个动画层
     */
    private ViewGroup createAnimLayout() {
        // A transparent full-screen layer added to the decor view lets the ball draw above all of
        // the activity's content. A new layer is added on each call; setAnim removes it once its
        // ball lands.
        ViewGroup rootView = (ViewGroup) context.getWindow().getDecorView();
        // The layer is a LinearLayout, which is why addViewToAnimLayout gives the ball
        // LinearLayout params.
        LinearLayout animLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE - 1); // 设置ID
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * 设置view在动画层中的位置，并返回这个view
     *
     * @param view 要移动的view
     * @param loc_int 起始的位置
     * @return 返回这个view
     */
    private View addViewToAnimLayout(ViewGroup animLayout, View view, int[] loc_int) {
        int x = DimensUtil.dpToPixels(context, 35);
        int y = loc_int[1] - 90;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DimensUtil.dpToPixels(context, 30),
                DimensUtil.dpToPixels(context, 30));
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

}
