/*
 * Binds take-away goods into list rows and turns row clicks into cart requests, with an image that
 * flies from the tapped control to a cart icon. Each row shows an image, a sale-status badge, a
 * member or regular price, and then either a cart button, a quantity editor or a status text.
 * Every click first runs initAnimView, which records the clicked row in position, its window
 * coordinates in loc and the flying image in ball. The click then goes to skuDialogPresenter,
 * whose results arrive in this adapter's contract callbacks; those callbacks use position to
 * update that row's count and redraw. For goods with SKUs, itemSkuInfo opens the shared dialog,
 * and the dialog's addCart sends the chosen SKU back for the same recorded row.
 */
package app.zalletix.view.product.productArea.nextDayService;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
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
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.EventPostCenter;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.presenter.productDetail.ProSkuContract;
import app.zalletix.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.presenter.productDetail.ProSkuDialogPresenter;
import app.zalletix.view.productDetail.NewProdetailSkuDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;

import java.util.List;
import java.util.Map;

//明日达商品列表adapter
public class NextDayServiceAdapter extends BaseQuickAdapter<TakeAwayGoodsBean, BaseViewHolder> implements ProSkuContract, ProSkuDialogContract,
        NewProdetailSkuDialog.SkuOperationListener {
    private Context mContext;
    /**
     * Built in the constructor with this adapter as both its SKU contract and its dialog contract,
     * so every presenter result comes back to the callbacks below.
     */
    private ProSkuDialogPresenter skuDialogPresenter;
    /**
     * One dialog is reused for all rows; itemSkuInfo loads new data into it before each show.
     */
    private NewProdetailSkuDialog skuDialog;
    /**
     * Sent with every presenter request; it stays "" until setRegionCode is called.
     */
    private String regionCode = "";
    /**
     * The cart icon the ball flies to; when it is null, initAnimView creates no ball and setAnim
     * does nothing.
     */
    private ImageView carIv;
    /**
     * Index of the row last clicked, written by initAnimView and read by itemSkuInfo, addCart,
     * addCartSuccess and cartNum.
     */
    private int position;
    private ViewGroup anim_mask_layout;
    /**
     * The image that flies to the cart; takeAwayCartResult animates only while it is non-null, and
     * a remove click sets it to null so a decrease never animates.
     */
    private ImageView ball;


    /**
     * The context is cast to Activity for the presenter, the dialog and the decor-view overlay, so
     * it must be an Activity.
     */
    public NextDayServiceAdapter(Context context, ImageView carIv) {
        super(R.layout.item_take_away_speediness);
        mContext = context;
        this.carIv = carIv;
        skuDialogPresenter = new ProSkuDialogPresenter((Activity) context);
        skuDialogPresenter.setSkuContract(this);
        skuDialogPresenter.setDialogContract(this);
        skuDialog = new NewProdetailSkuDialog((Activity) context);
        skuDialog.setSkuOperationListener(this);
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    /**
     * Fills one row; the click listeners capture this row's item and read its adapter position
     * when clicked, so each click records its own row.
     */
    @Override
    protected void convert(BaseViewHolder helper, TakeAwayGoodsBean item) {
        ImageView goodsIv = (ImageView) helper.getView(R.id.item_take_away_goods_iv);
        ImageView saleOutIv = (ImageView) helper.getView(R.id.item_take_away_goods_sale_status_iv);
        TextView nameTv = (TextView) helper.getView(R.id.item_take_away_goods_name_tv);
        TextView priceTv = (TextView) helper.getView(R.id.item_take_away_goods_price_tv);
        TextView rmbTv = (TextView) helper.getView(R.id.item_take_away_goods_rmb_tv);
        TextView rawPriceTv = (TextView) helper.getView(R.id.item_take_away_goods_raw_price_tv);
        ImageView toShopCartIv = (ImageView) helper.getView(R.id.item_take_away_goods_to_shopcart_iv);
        LinearLayout numEditLl = (LinearLayout) helper.getView(R.id.item_take_away_goods_num_edit_ll);
        ImageView addNumIv = (ImageView) helper.getView(R.id.item_take_away_goods_num_add_iv);
        ImageView removeNumIv = (ImageView) helper.getView(R.id.item_take_away_goods_num_remove_iv);
        TextView numTv = (TextView) helper.getView(R.id.item_take_away_goods_num_tv);
        TextView descriptionTv = (TextView) helper.getView(R.id.item_take_away_goods_description_tv);

        WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.ic_goods_default, goodsIv);

        // Status 0 hides the badge, 2 shows the sold-out image, and any other value shows the
        // off-shelf image.
        if (item.getItemStatus() == 0) {
            saleOutIv.setVisibility(View.GONE);
        } else if (item.getItemStatus() == 2) {
            saleOutIv.setVisibility(View.VISIBLE);
            saleOutIv.setImageResource(R.drawable.ic_sale_out);
        } else {
            saleOutIv.setVisibility(View.VISIBLE);
            saleOutIv.setImageResource(R.drawable.ic_yixiajia);
        }

        StringUtils.setText(nameTv, item.getTitle());

        String price;
        // With a member price, the main price shows the member price text without an added "¥",
        // and the regular price is struck through in rawPriceTv.
        if (item.getMemberPrice() > 0) {
            price = item.getMemberPriceText();
            String rawPrice = "¥" + item.getPriceText();
            rawPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            rawPriceTv.setText(rawPrice);
        } else {
            price = "¥" + item.getPriceText();
        }

        // Shrinks the last two characters to 12dp, so "¥12.50" draws its "50" smaller; the price
        // text needs at least two characters.
        SpannableStringBuilder builder = SpannableStringUtil.getDifferentSizeText(new SpannableStringBuilder(price),
                DimensUtil.dpToPixels(mContext, 12), price.length() - 2, price.length());
        priceTv.setText(builder);

        // An empty member label gives the normal layout; a label replaces the price and hides the
        // buy controls.
        if (StringUtils.isEmpty(item.getMemberPriceLabel())) {
            rawPriceTv.setVisibility(View.VISIBLE);
            rmbTv.setVisibility(View.VISIBLE);

            // Sold out (2) and off-shelf (1) show a grey status text in place of both buy
            // controls.
            if (item.getItemStatus() == 2) {
                numEditLl.setVisibility(View.GONE);
                toShopCartIv.setVisibility(View.GONE);
                descriptionTv.setVisibility(View.VISIBLE);
                descriptionTv.setTextColor(mContext.getResources().getColor(R.color.light_text_color));
                descriptionTv.setText("卖光啦");
            } else if (item.getItemStatus() == 1) {
                numEditLl.setVisibility(View.GONE);
                toShopCartIv.setVisibility(View.GONE);
                descriptionTv.setVisibility(View.VISIBLE);
                descriptionTv.setTextColor(mContext.getResources().getColor(R.color.light_text_color));
                descriptionTv.setText("已下架");
            } else {
                // A pre-sale item cannot be added from the list, so it shows a main-colour text in
                // place of the controls.
                if (item.isPreSale()) {
                    numEditLl.setVisibility(View.GONE);
                    toShopCartIv.setVisibility(View.GONE);
                    descriptionTv.setVisibility(View.VISIBLE);
                    descriptionTv.setTextColor(mContext.getResources().getColor(R.color.main_color));
                    descriptionTv.setText("预售中");
                } else {
                    descriptionTv.setVisibility(View.GONE);
                    // A count of zero shows only the cart button; any other count shows the
                    // editor.
                    if (item.getItemNum() == 0) {
                        numEditLl.setVisibility(View.GONE);
                        toShopCartIv.setVisibility(View.VISIBLE);
                    } else {
                        numEditLl.setVisibility(View.VISIBLE);
                        toShopCartIv.setVisibility(View.GONE);

                        // In this branch the count is non-zero, so a grey remove icon appears only
                        // for a negative count.
                        if (item.getItemNum() <= 0) {
                            removeNumIv.setImageResource(R.drawable.ic_num_remove_gray);
                        } else {
                            removeNumIv.setImageResource(R.drawable.ic_num_remove_red);
                        }
                    }

                    // The add icon turns grey once the count reaches the stock, for example count
                    // 5 with stock 5.
                    if (item.getItemNum() >= item.getStoreCount()) {
                        addNumIv.setImageResource(R.drawable.ic_num_add_gray);
                    } else {
                        addNumIv.setImageResource(R.drawable.ic_num_add_red);
                    }
                }
            }

            // The struck-through original price only shows when there is a member price and it
            // differs from the regular price.
            if (item.getMemberPrice() <= 0 || item.getMemberPrice() == item.getPrice()) {
                rawPriceTv.setVisibility(View.GONE);
            } else {
                rawPriceTv.setVisibility(View.VISIBLE);
            }
        } else {
            priceTv.setText(item.getMemberPriceLabel());

            rmbTv.setVisibility(View.INVISIBLE);
            rawPriceTv.setVisibility(View.GONE);

            numEditLl.setVisibility(View.GONE);
            toShopCartIv.setVisibility(View.GONE);
            descriptionTv.setVisibility(View.GONE);
        }

        // The count text is set even when the editor is hidden, so a recycled row never keeps
        // another item's count.
        numTv.setText(item.getItemNum() + "");

        // initAnimView runs before the request so position, loc and ball are set when the result
        // arrives. SKU goods fetch SKU info, which reaches itemSkuInfo; other goods go straight to
        // changeCartNum with count "1", SKU "0" and flag 1.
        toShopCartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initAnimView(view, item, helper.getAdapterPosition());
                if (item.isHasSku()) {
                    skuDialogPresenter.getItemSkuInfo(item.getLocalItemId(), "2", regionCode, "", view);
                } else {
                    skuDialogPresenter.changeCartNum(Integer.toString(Constants.getCustomerId()), item.getLocalItemId(), "1", "0", 1, "", 2, regionCode, view);
                }
            }
        });

        // The stock is checked again at click time; initAnimView has already run, so even a
        // refused click updates position.
        addNumIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initAnimView(view, item, helper.getAdapterPosition());
                if (item.getItemNum() >= item.getStoreCount()) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.out_of_range));

                } else {
                    if (item.isHasSku()) {
                        skuDialogPresenter.getItemSkuInfo(item.getLocalItemId(), "2", regionCode, "", view);
                    } else {
                        skuDialogPresenter.changeCartNum(Integer.toString(Constants.getCustomerId()), item.getLocalItemId(), "1", "0", 1, "", 2, regionCode, view);
                    }
                }
            }
        });

        // A remove request uses flag 0 where the add requests use 1, and ball is cleared so no
        // image flies on a decrease.
        removeNumIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initAnimView(view, item, helper.getAdapterPosition());
                ball = null;
                if (item.getItemNum() <= 0) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.cannot_reduce_more));
                } else {
                    // Goods with SKUs cannot be reduced from the list, only from the cart, so this
                    // shows a tip and sends no request.
                    if (item.isHasSku()) {
                        ToastUtil.showToast(mContext, mContext.getString(R.string.mul_commodity_can_only_be_removed_from_cart_tip));
                    } else {
                        skuDialogPresenter.changeCartNum(Constants.getCustomerId() + "", item.getLocalItemId(), "1", "0", 0, "", 2, regionCode, view);
                    }
                }
            }
        });
    }


    // 动画视图刷新
    private int[] loc = new int[2];

    /**
     * Writes v's window coordinates into the shared loc array, which takeAwayCartResult later
     * passes to setAnim as the start point.
     */
    private void initAnimView(View v, TakeAwayGoodsBean item, int position) {

        this.position = position;

        v.getLocationInWindow(loc);
        if (carIv != null) {
            ball = new ImageView(mContext);
            WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(), ball);
        } else {
            ball = null;
        }
    }

    /**
     * Adds a fresh overlay to the decor view and places v in it, then moves v in X linearly and in
     * Y with acceleration over 800ms, giving a curved path. For example, a start y of 1200 and a
     * cart y of 1800 give endY 600; a cart x of 500px at density 3 gives endX 500 − 105 = 395.
     */
    public void setAnim(final View v, int[] startLocation) {
        if (carIv != null) {
            anim_mask_layout = null;
            anim_mask_layout = createAnimLayout();
            anim_mask_layout.addView(v); // 这里是动画运动的效果图
            // Returns v itself with new layout params, so the animation runs on the same view that
            // was added.
            View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);
            int[] end_location = new int[2];
            carIv.getLocationInWindow(end_location); // 购物车图片的存放的位置

            // 计算位移
            int endX = end_location[0] - DimensUtil.dpToPixels(mContext, 35);// 动画位移的X坐标
            int endY = end_location[1] - startLocation[1];// 动画位移的y坐标

            TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0,
                    0);
            translateAnimationX.setInterpolator(new LinearInterpolator());
            translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
            translateAnimationX.setFillAfter(true);

            TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0,
                    endY);
            translateAnimationY.setInterpolator(new AccelerateInterpolator());
            translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
            translateAnimationY.setFillAfter(true);

            AnimationSet set = new AnimationSet(false);
            // The set does not keep its end position; onAnimationEnd hides the ball instead.
            set.setFillAfter(false);
            set.addAnimation(translateAnimationY);
            set.addAnimation(translateAnimationX);
            set.setDuration(800);// 动画的执行时间
            view.startAnimation(set);
            // 动画监听事件
            set.setAnimationListener(new Animation.AnimationListener() {
                // 动画的开始
                @Override
                public void onAnimationStart(Animation animation) {
                    // v is shown only when the animation starts, so it never appears at its
                    // resting place first.
                    v.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                // 动画的结束
                @Override
                public void onAnimationEnd(Animation animation) {
                    v.setVisibility(View.GONE);
                    // The ball's overlay leaves the decor view after the draw that ended it.
                    final View layer = (View) v.getParent();
                    // Removal is posted rather than done inside the animation callback; the
                    // overlay is the ball's parent and is detached from the decor view.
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

    // 创建动画层
    private ViewGroup createAnimLayout() {
        // A new full-screen transparent overlay is added to the decor view on every animation;
        // setAnim removes it once its ball lands.
        ViewGroup rootView = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
        // Each overlay is a transparent full-screen layout, so the ball can be placed with margins
        // anywhere in the window.
        LinearLayout animLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    // 将动画的视图添加到动画层
    private View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
        // The start x is a fixed 35dp from the left, and y is 90px above the tapped view; for
        // example, loc[1] of 1200 gives a top margin of 1110 and a 30dp square ball.
        int x = DimensUtil.dpToPixels(mContext, 35);// 动画的开始坐标x
        int y = location[1] - 90;// 动画的开始坐标y
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                DimensUtil.dpToPixels(mContext, 30),
                DimensUtil.dpToPixels(mContext, 30));
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    @Override
    public void getAreaListSuccess(String addressInfo) {

    }

    @Override
    public void getAreaListError() {

    }

    @Override
    public void itemSkuInfo(ProSkuInfoBean proSkuInfoBean) {
        // Zero stock, or a single delivery type whose business type is "6", shows a toast. Any
        // other case fills the dialog for the recorded row with stock type 2 and operation type 0,
        // then shows it if it is hidden.
        if (proSkuInfoBean.getStoreCount() == 0) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.under_stock));
        } else {
            List<DeliveryTypeBean> deliveryTypeList = proSkuInfoBean.getDeliveryTypeList();
            if (!ListUtils.isEmpty(deliveryTypeList) && deliveryTypeList.size() == 1 && "6".equals(deliveryTypeList.get(0).getDeliveryBusinessType())) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.please_go_to_special_meal_place_orders));
            } else {
                proSkuInfoBean.setLocalItemId(getData().get(position).getLocalItemId());
                proSkuInfoBean.setStockType(2);
                skuDialog.setDataAndOperationType(proSkuInfoBean, 0);
                if (!skuDialog.isShowing()) {
                    skuDialog.show();
                }
            }
        }
    }

    @Override
    public void addCartSuccess(int addNum) {
        //刷新数量
        cartNum((Activity) mContext, (getData().get(position).getItemNum() + addNum) + "");
    }

    /**
     * Asks for a cart list refresh, stores the count as text on the recorded row, and redraws
     * every row.
     */
    private void cartNum(Activity context, String itemNum) {
        EventPostCenter.getInstance().refreshShopCartList();
        getData().get(position).setItemNum(itemNum);
        notifyDataSetChanged();

    }

    /**
     * itemNum is taken as the row's new total and goes to the recorded row; localItemId and sku
     * are not used to find the row.
     */
    @Override
    public void takeAwayCartResult(String localItemId, int itemNum, int sku) {
        //刷新数量
        cartNum((Activity) mContext, itemNum + "");
        // ball is non-null only after a cart or add click while carIv exists, so a remove result
        // updates the count without animating.
        if (ball != null) {
            setAnim(ball, loc);
        }
        EventPostCenter.getInstance().refreshShopCartNum();
    }

    @Override
    public void buyResult(String html5Params) {

    }

    @Override
    public void contractError(int contractType, BaseAnalysis analysis, String h5Params) {
        // Only type 0 errors are shown, as a toast holding the server message; other types are
        // ignored.
        if (contractType == 0) {
            ToastUtil.showToast(mContext, analysis.msg() + "");
        }
    }

    //选规格Dialog点击回调
    @Override
    public void buyNow(Map<String, Object> selectValue, Button btn) {

    }

    /**
     * Adds the SKU picked in the dialog for the recorded row; the map must hold "ItemCount",
     * "SkuId" and "ProcessingId", because toString is called on each value.
     */
    @Override
    public void addCart(Map<String, Object> selectValue, Button btn) {
        skuDialogPresenter.changeCartNum(Integer.toString(Constants.getCustomerId()), getData().get(position).getLocalItemId(),
                selectValue.get("ItemCount").toString(), selectValue.get("SkuId").toString(), 1, selectValue.get("ProcessingId").toString(), 2, regionCode, btn);

    }
}
