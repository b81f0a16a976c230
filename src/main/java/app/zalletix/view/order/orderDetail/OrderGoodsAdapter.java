/*
 * Binds each goods row of an order detail list: picture, title, price, quantity, SKU, processing
 * rows, an invalid-gift note and a row of labels. Adapter-wide flags (gift, card order, presale,
 * points goods, page type) are set through the setters and read on every bind. They must be set
 * before the list is shown, or followed by a data refresh, to take effect. convert derives each
 * view's content from those flags plus the item's own fields. Processing rows are built by
 * ProcessItemFactory, and labels are handed to MultiLabelView.
 */
package app.zalletix.view.order.orderDetail;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.order.OrderGoodsBean;
import app.zalletix.model.javabean.order.OrderProcessingBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderGoodsAdapter extends BaseQuickAdapter<OrderGoodsBean, BaseViewHolder> {


    /**
     * Formats amounts with exactly two decimals, so 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    private boolean mIsGift;
    private boolean mIsCardOrder;
    /**
     * 是否是预售商品
     */
    private boolean mIsPreSaleGoods;

    /**
     * 是否是售后的商品
     */
    private int mType = -1;

    /**
     * 是否是积分商品
     */
    private boolean mIsIntegrationGoods = false;

    /**
     * Points price shown instead of money. It only takes effect when mIsIntegrationGoods is also
     * true and this value is above zero.
     */
    private int mGoodsIntegration = 0;

    /**
     * Both sizes are 67dp wide; goods images are 67dp tall and card images 43dp tall. One instance
     * of each is reused for every row, so convert can tell a view's current size by reference
     * comparison.
     */
    private RelativeLayout.LayoutParams goodsParams;
    private RelativeLayout.LayoutParams cardParams;

    /**
     * Sizes are converted from dp once, here, using the application context, rather than on every
     * bind.
     */
    public OrderGoodsAdapter(@Nullable List<OrderGoodsBean> data) {
        super(R.layout.item_order_detail_goods, data);
        goodsParams = new RelativeLayout.LayoutParams(
                DimensUtil.dpToPixels(App.getContext(), 67), DimensUtil.dpToPixels(App.getContext(), 67));
        cardParams = new RelativeLayout.LayoutParams(
                DimensUtil.dpToPixels(App.getContext(), 67), DimensUtil.dpToPixels(App.getContext(), 43));
    }

    /**
     * Every view is set in both branches of its condition because rows are recycled; a view left
     * untouched would keep the previous item's content.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsBean item) {
        if (item == null) {
            return;
        }

        // Type 1 forces a white row background and, further down, hides the struck-through
        // original price.
        if (mType == 1) {
            helper.getView(R.id.base_rl).setBackgroundColor(Color.WHITE);
        }

        //商品图片
        ImageView goodsIv = helper.getView(R.id.item_order_detail_goods_iv);
        // Card orders draw a rounded FIT_XY image in the 43dp-tall box; other orders draw a
        // CENTER_CROP image in the square box. The reference check skips setLayoutParams, which
        // requests a new layout, when a recycled view already has the right size.
        if (mIsCardOrder) {
            if (goodsIv.getLayoutParams() != cardParams) {
                goodsIv.setLayoutParams(cardParams);
            }
            goodsIv.setScaleType(ImageView.ScaleType.FIT_XY);
            WelreVioImageLoader.getInstance().loadRoundImage(item.getPicPath(), R.drawable.list_loading_goods2, false, goodsIv, 5);
        } else {
            if (goodsIv.getLayoutParams() != goodsParams) {
                goodsIv.setLayoutParams(goodsParams);
            }
            goodsIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            WelreVioImageLoader.getInstance().loadImage(item.getPicPath(), R.drawable.list_loading_goods2, goodsIv);
        }

        //商品描述
        TextView goodsDesTv = helper.getView(R.id.item_order_detail_goods_description_tv);
        String title = item.getTitle();
        // Titles may carry HTML markup, so they go through Html.fromHtml; an empty title clears
        // text left from a recycled row.
        if (StringUtils.isEmpty(title)) {
            goodsDesTv.setText("");
        } else {
            goodsDesTv.setText(Html.fromHtml(title));
        }

        TextView integrationTv = helper.getView(R.id.item_order_detail_goods_integration_tv);
        TextView priceTv = helper.getView(R.id.item_order_detail_goods_price_tv);
        TextView oldPriceTv = helper.getView(R.id.item_order_detail_goods_old_price_tv);
        // Gift rows are those with the adapter flag set or a non-empty gift label on the item.
        // They show a zero price, with points hidden and no original price.
        if (mIsGift || !StringUtils.isEmpty(item.getGiftLabel())) { //赠品则设置赠送价格
            integrationTv.setVisibility(View.GONE);
            priceTv.setText("¥0.00");
            oldPriceTv.setText(" ");
        } else {
            // Points goods show the points followed by the points word and blank both money
            // prices. Quantity is also blanked further down under the same condition.
            if (mIsIntegrationGoods && mGoodsIntegration > 0) { //积分商品
                integrationTv.setVisibility(View.VISIBLE);
                integrationTv.setText(mGoodsIntegration + " 积分");

                priceTv.setText(" ");
                oldPriceTv.setText(" ");
            } else {
                integrationTv.setVisibility(View.GONE);

                String originalPriceString = "¥" + df.format(item.getOriginalPrice());

                double productPrice = item.getProductPrice();  //折扣金额
                // Take originalPrice 99.9. With productPrice 0 and no bargain label, only "¥99.90"
                // shows, or a blank if the item's original price string is empty. With
                // productPrice 79, the price reads "¥79.00" and "¥99.90" appears struck through,
                // visible because 79 < 99.9. A bargain label forces this second case even at
                // productPrice 0, giving "¥0.00" over the struck original.
                if (!(productPrice > 0) && StringUtils.isEmpty(item.getBargainLabel())) { //如果没有折扣价，只显示原价格
                    priceTv.setText(originalPriceString);
                    oldPriceTv.setText(" ");
                    if (StringUtils.isEmpty(item.getOriginalPriceString())) {
                        priceTv.setText(" ");
                    }
                } else {
                    // setFlags replaces all paint flags with strike-through plus anti-aliasing.
                    oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    priceTv.setText("¥" + df.format(productPrice));
                    oldPriceTv.setText(originalPriceString);

                    //售价小于原价显示，大于不显示
                    if (productPrice < item.getOriginalPrice()) {
                        oldPriceTv.setVisibility(View.VISIBLE);
                    } else {
                        oldPriceTv.setVisibility(View.GONE);
                    }
                }

                //若是退换货页面，隐藏原价
                if (mType == 1) {
                    oldPriceTv.setVisibility(View.GONE);
                }
            }
        }

        //商品数量
        TextView numTv = helper.getView(R.id.item_order_detail_goods_num_tv);
        if (mIsIntegrationGoods && mGoodsIntegration > 0) {
            numTv.setText(" ");
        } else {
            // The item's own count text takes precedence. Otherwise type 0 shows the ordered
            // quantity, and every other type, including the default -1, shows the return quantity;
            // returnNum 2 gives "x2".
            String goodsCount = item.getItemNum();
            if (StringUtils.isEmpty(goodsCount)) {
                if (mType == 0) {
                    goodsCount = "x" + item.getNum();
                } else {
                    goodsCount = "x" + item.getReturnNum();
                }
            }
            numTv.setText(goodsCount);
        }

        //商品sku
        TextView skuTv = helper.getView(R.id.item_order_detail_goods_sku_tv);
        // Gift adapters hide the SKU even when the item has one.
        if (StringUtils.isEmpty(item.getProductSKU()) || mIsGift) {
            skuTv.setText(" ");
        } else {
            skuTv.setText(item.getProductSKU());
        }

        //商品加工信息
        TextView processTv = helper.getView(R.id.item_order_detail_goods_process_tv);
        ArrayList<OrderProcessingBean> processList = item.getOrderProcessingDetailList();

        // The single processing-name line is shown only when there is no detailed processing list;
        // with a list, the per-step rows below take its place.
        if (!StringUtils.isEmpty(item.getProcessingItemName()) && ListUtils.isEmpty(processList)) {
            processTv.setVisibility(View.VISIBLE);
            processTv.setText(item.getProcessingItemName());
        } else {
            processTv.setVisibility(View.GONE);
        }

        LinearLayout processLl = helper.getView(R.id.item_order_detail_goods_process_ll);
        // Cleared on every bind because the container is recycled; without this, rows from earlier
        // items would accumulate.
        processLl.removeAllViews();
        if (ListUtils.isEmpty(processList)) {
            processLl.setVisibility(View.GONE);
        } else {
            processLl.setVisibility(View.VISIBLE);
            for (int i = 0; i < processList.size(); i++) {
                OrderProcessingBean orderProcessingBean = processList.get(i);
                processLl.addView(ProcessItemFactory.getItemView(mContext, orderProcessingBean.getProcessingItemName(), orderProcessingBean.getUnitValue(), orderProcessingBean.getItemProcessingFee()));
            }
        }

        //如果赠品失效，显示说明
        TextView giftReasonTv = helper.getView(R.id.item_order_detail_gift_reason_tv);
        if (StringUtils.isEmpty(item.getGiftInvalidTips())) {
            giftReasonTv.setVisibility(View.GONE);
        } else {
            giftReasonTv.setVisibility(View.VISIBLE);
            giftReasonTv.setText(item.getGiftInvalidTips());
        }

        //标签
        //赠品，包邮，促销标签
        ArrayList<String> labels = new ArrayList<>();
        // Labels appear in a fixed order: gift, free shipping, discount tag, presale, catering,
        // SVIP, bargain, then the n-optional label. An item with its own gift label but mIsGift
        // false still gets the remaining labels.
        if (mIsGift || !StringUtils.isEmpty(item.getGiftLabel())) {
            labels.add("赠品");
        }

        if (!mIsGift) {

            if (item.getIsFreeShipping() == 1) {
                labels.add("满额包邮");
            }

            if (!StringUtils.isEmpty(item.getDiscountTag())) {
                labels.add(item.getDiscountTag());
            }

            if (mIsPreSaleGoods) {
                labels.add("预售");
            }

            if (item.isCatering() && !StringUtils.isEmpty(item.getCateringLabel())) {
                labels.add(item.getCateringLabel());
            }

            if (!StringUtils.isEmpty(item.getSvipLabel())) {
                labels.add(item.getSvipLabel());
            }

            if (!StringUtils.isEmpty(item.getBargainLabel())) {
                labels.add(item.getBargainLabel());
            }

            if (!StringUtils.isEmpty(item.getnOptionalLabel())) {
                labels.add(item.getnOptionalLabel());
            }
        }

        MultiLabelView labelView = helper.getView(R.id.label_view);
        // The list is rebuilt on each bind, so rows with no labels pass an empty list.
        labelView.setLabels(labels);
    }

    /**
     * 0 selects ordered quantities. 1 gives the return/exchange style: white background and no
     * original price. Any other value, including the default -1, uses return quantities with the
     * normal background.
     */
    public void setType(int type) {
        mType = type;
    }

    public void setIntegrationGoods(boolean isIntegrationGoods) {
        mIsIntegrationGoods = isIntegrationGoods;
    }

    public void setPreSaleGoods(boolean isPreSaleGoods) {
        mIsPreSaleGoods = isPreSaleGoods;
    }

    public void setGoodsIntegration(int goodsIntegration) {
        mGoodsIntegration = goodsIntegration;
    }

    public void setGiftGoods(boolean isGift) {
        mIsGift = isGift;
    }

    public void setCardOrder(boolean cardOrder) {
        mIsCardOrder = cardOrder;
    }
}
