/*
 * Fills one recycled order-list row from an OrderBean, using one of three setters for the row's
 * head, goods or foot section. The head shows the store name and status text. The goods section
 * shows only the first goods entry: price, quantity, processing info, return count, an optional
 * explanation and an image sized for card or normal goods. The foot shows the order total and sets
 * up an action button and a confirm-receive button, whose clicks are registered with the adapter.
 * Because the holder is reused across orders, most branches reset text or visibility explicitly so
 * a previous order's state does not show through.
 */
package app.zalletix.view.order.orderList;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderGoodsBean;
import app.zalletix.presenter.order.OrderStatusUtil;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.topListEndView.HeadListFootViewHolder;

import java.text.DecimalFormat;

/**
 * Each setter assumes the row inflated the matching section layout, since getView looks up ids
 * belonging to that section only.
 */
public class OrdersOnlineViewHolder extends BaseViewHolder implements HeadListFootViewHolder<OrderBean> {

    /**
     * Two-decimal price pattern, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    private Context mContext;

    /**
     * Built once per holder and compared by reference in setListItemView, so the image view's
     * layout params are only replaced when the row switches between card and normal goods.
     */
    private RelativeLayout.LayoutParams goodsParams;
    private RelativeLayout.LayoutParams cardParams;

    public OrdersOnlineViewHolder(View view) {
        super(view);
        mContext = itemView.getContext();
        goodsParams = new RelativeLayout.LayoutParams(DimensUtil.dpToPixels(mContext, 62), DimensUtil.dpToPixels(mContext, 62));
        // Card images use a 62x40 dp box, while goods images use a 62x62 dp square.
        cardParams = new RelativeLayout.LayoutParams(DimensUtil.dpToPixels(mContext, 62), DimensUtil.dpToPixels(mContext, 40));

    }

    @Override
    public void setHeadView(OrderBean orderBean) {
        // In BaseViewHolder, setGone with false sets the view to GONE and true sets it to VISIBLE;
        // here the divider is hidden in head rows.
        setGone(R.id.divide_v, false);
        //商家名称
        String storeName;
        // Falls back to the Tmall shop name when the store name is empty; Html.fromHtml renders
        // any markup in the name instead of showing it literally.
        if (StringUtils.isEmpty(orderBean.getStoreName())) {
            storeName = orderBean.getTmallShopName();
        } else {
            storeName = orderBean.getStoreName();
        }
        TextView storeTv = ((TextView) getView(R.id.item_order_bill_store_tv));
        storeTv.setText(Html.fromHtml(storeName));

        //订单状态
        TextView statusTv = (TextView) getView(R.id.item_order_bill_status_tv);
        StringUtils.setText(statusTv, OrderStatusUtil.getOrderStatusText(orderBean, false));
    }

    @Override
    public void setListItemView(OrderBean orderBean) {
        //商品信息
        setBackgroundColor(R.id.item_order_goods_rl, Color.WHITE);
        // Only the first entry of the item list is bound, so the array must hold at least one
        // element; a null first entry leaves the whole goods section untouched.
        OrderGoodsBean goodsBean = orderBean.getItemList()[0];
        if (goodsBean != null) {
            setText(R.id.item_order_goods_description_tv, goodsBean.getTitle());
            setText(R.id.item_order_goods_sku_tv, goodsBean.getProductSKU());
            //商品价格 与 数量
            TextView priceTv = (TextView) getView(R.id.item_order_goods_price_tv);
            TextView numTv = (TextView) getView(R.id.item_order_goods_num_tv);
            //商品规格
            TextView processTv = (TextView) getView(R.id.item_order_goods_process_tv);
            // The processing fee is preferred and the processing item name is the fallback; the
            // view is hidden only when both are empty.
            String processingStr = goodsBean.getProcessingFee();
            if (StringUtils.isEmpty(processingStr)) {
                processingStr = goodsBean.getProcessingItemName();
            }
            if (StringUtils.isEmpty(processingStr)) {
                processTv.setVisibility(View.GONE);
            } else {
                processTv.setVisibility(View.VISIBLE);
                processTv.setText(processingStr);
            }

            //退货数量
            TextView returnNumTv = (TextView) getView(R.id.item_order_goods_return_num_tv);
            // 积分订单不显示价格与数量
            if (orderBean.isIntegralOrder()) {
                // Integral orders show the integration label and blank out price, quantity and
                // return text, so values from a previously bound order are not left behind.
                setGone(R.id.item_order_goods_integration_tv, true);
                priceTv.setText("");
                numTv.setText("");
                returnNumTv.setText("");
            } else {
                setGone(R.id.item_order_goods_integration_tv, false);
                if (orderBean.isGiftOrder()) {
                    // Gift orders always show a price of zero, whatever the product price.
                    priceTv.setText("\u00A5" + "0.00");
                } else {
                    String price = "\u00A5" + df.format(goodsBean.getProductPrice());
                    priceTv.setText(price);
                }
                // A non-empty item number string is shown as is; otherwise the numeric count is
                // prefixed, e.g. num 3 gives "x3".
                numTv.setText(StringUtils.isEmpty(goodsBean.getItemNum()) ? "x" + goodsBean.getNum() : goodsBean.getItemNum());
                // A NumberFormatException while reading the return count is logged and hides the
                // return label instead of failing the bind.
                try {
                    int refundNum = goodsBean.getReturnNum();
                    if (refundNum > 0) {
                        // The label reads "return count (xN)", e.g. 2 returned items give "退货数
                        // (x2)"; zero or negative counts hide it.
                        returnNumTv.setText("退货数 (x" + refundNum + ")");
                        returnNumTv.setVisibility(View.VISIBLE);
                    } else {
                        returnNumTv.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    returnNumTv.setVisibility(View.GONE);
                }
            }
            // The order explanation and its border appear only on the last goods row, and only
            // when the explanation is non-empty.
            if ( orderBean.isLastGoodsInList()&&!StringUtils.isEmpty(orderBean.getOrderExplain())) {
                setGone(R.id.item_order_bill_foot_explain_notice_tv,true);
                setGone(R.id.footer_order_goods_border_view,true);
                setText(R.id.item_order_bill_foot_explain_notice_tv, orderBean.getOrderExplain());
            } else {
                setGone(R.id.item_order_bill_foot_explain_notice_tv,false);
                setGone(R.id.footer_order_goods_border_view,false);
            }
            // 底部分割线最后一个不显示
            if(orderBean.isLastGoodsInList()){
                // The white bottom border is hidden on the last goods row and shown on every other
                // row.
                setGone(R.id.footer_order_goods_white_border_view,false);
            }else{
                setGone(R.id.footer_order_goods_white_border_view,true);
            }
            //商品图片
            ImageView goodsIv = (ImageView) getView(R.id.item_order_goods_iv);
            String picUrl = goodsBean.getPicPath();
            // The raw picture path is passed through PictureSpaceCenter before loading, instead of
            // being used directly.
            picUrl = PictureSpaceCenter.getHandledUrl(mContext, picUrl, 300);
            // Card orders stretch the image into the wide box with rounded corners; other goods
            // are center-cropped into the square box.
            if (orderBean.isCardOrder()) {
                if(goodsIv.getLayoutParams() != cardParams)goodsIv.setLayoutParams(cardParams);
                goodsIv.setScaleType(ImageView.ScaleType.FIT_XY);
                WelreVioImageLoader.getInstance().loadRoundImage(picUrl, R.drawable.list_loading_goods2, false, goodsIv, 5);
            }else {
                if(goodsIv.getLayoutParams() != goodsParams)goodsIv.setLayoutParams(goodsParams);
                goodsIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.list_loading_goods2, goodsIv);
            }
        }
    }

    /**
     * Sets the total and both buttons. Confirm-receive visibility depends only on OrderStatusUtil,
     * independent of the action button's branch.
     */
    @Override
    public void setFootView(OrderBean orderBean) {
        //总金额
        TextView priceTv = (TextView) getView(R.id.item_order_bill_price_tv);
        priceTv.setVisibility(View.VISIBLE);
        String price;
        if (orderBean.isGiftOrder()) {
            price = "订单金额：免费";
        } else {
            // The payment value is concatenated as returned by the bean and is not passed through
            // the two-decimal formatter.
            price = "订单金额：" + "\u00A5" + orderBean.getPayment();
        }
        // The label prefix "订单金额：" is five characters long, so index 5 is where the amount (or
        // "免费" for gift orders) starts. The coloured and bold span therefore covers only the
        // value, not the label.
        SpannableStringBuilder builder = SpannableStringUtil.getColoredText(price, -44462, 5);
        priceTv.setText(SpannableStringUtil.getBoldText(builder, 5, price.length()));
        // Registered before setAction runs, so the adapter gets the id even when setAction leaves
        // the button hidden.
        addOnClickListener(R.id.item_order_bill_action_btn);
        Button actionBtn = (Button) getView(R.id.item_order_bill_action_btn);
        setAction(actionBtn, orderBean);

        Button confirmReceiveBtn = (Button) getView(R.id.order_bill_confirm_receiver_btn);
        if(OrderStatusUtil.enableConfirmReceive(orderBean)){
            confirmReceiveBtn.setVisibility(View.VISIBLE);
        }else {
            confirmReceiveBtn.setVisibility(View.GONE);
        }
        // Registered on every bind, whether or not the button is visible.
        addOnClickListener(R.id.order_bill_confirm_receiver_btn);
    }

    /**
     * Resets the button to a default look (69 dp wide, transparent, no drawables, hidden, empty,
     * light text, centered, clickable), then applies the first matching case in this order: picked
     * up, store pickup awaiting dispatch, shipped, awaiting payment, scan-purchase awaiting
     * dispatch. If no case matches, the button stays hidden.
     */
    private void setAction(Button actionBtn, OrderBean orderBean) {
        actionBtn.getLayoutParams().width = DimensUtil.dpToPixels(mContext, 69);
        actionBtn.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
        actionBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        actionBtn.setCompoundDrawablePadding(0);
        actionBtn.setVisibility(View.GONE);
        actionBtn.setText("");
        actionBtn.setTextColor(mContext.getResources().getColor(R.color.light_text_color));
        actionBtn.setGravity(Gravity.CENTER);
        actionBtn.setClickable(true);
        int status = orderBean.getOrderStatus();
        // Picked-up orders turn the button into a right-aligned, non-clickable status label in the
        // main colour.
        if (OrderStatusUtil.hasPickUp(orderBean)) {
            actionBtn.setVisibility(View.VISIBLE);
            actionBtn.setText("已提货");
            actionBtn.setTextColor(mContext.getResources().getColor(R.color.main_color));
            actionBtn.setClickable(false);
            actionBtn.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else if (orderBean.getOrderStatus() == StringConstantUtils.ORDER_STATUS_TO_SEND && orderBean.isStorePicked()) {
            // Store-pickup orders awaiting dispatch get a "view pickup code" button. It is widened
            // to 82 dp for the longer text.
            actionBtn.setBackgroundResource(R.drawable.bg_about_app_item);
            actionBtn.setVisibility(View.VISIBLE);
            actionBtn.setText("查看提货码");
            actionBtn.getLayoutParams().width = DimensUtil.dpToPixels(mContext, 82);
            actionBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            actionBtn.setCompoundDrawablePadding(0);
        } else if (!orderBean.isEatOrPack() && !orderBean.isScanPurchaseOrder() && !orderBean.isStorePicked()
                && OrderStatusUtil.isSendGoods(orderBean)) {
            // Shipped orders that are not dine-in or pack, scan purchase or store pickup show
            // "view logistics". City-delivery orders instead show the bean's delivery tip as a
            // non-clickable label.
            if (!orderBean.isCityOnDelivery()) {
                actionBtn.setBackgroundResource(R.drawable.bg_about_app_item);
                actionBtn.setVisibility(View.VISIBLE);
                actionBtn.setText("查看物流");
                actionBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                actionBtn.setCompoundDrawablePadding(0);
            } else {
                actionBtn.setVisibility(View.VISIBLE);
                actionBtn.setText(orderBean.getCityDeliveryStatusTip());
                actionBtn.setTextColor(mContext.getResources().getColor(R.color.main_color));
                actionBtn.setClickable(false);
                actionBtn.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
        } else if (status == StringConstantUtils.ORDER_STATUS_TO_PAY) {
            //待付款
            actionBtn.setBackgroundResource(R.drawable.bg_frame_main_color);
            // Awaiting-payment orders get an outlined "pay" button in the main colour.
            actionBtn.setTextColor(mContext.getResources().getColor(R.color.main_color));
            actionBtn.setVisibility(View.VISIBLE);
            actionBtn.setText("付款");
        } else if ((status == StringConstantUtils.ORDER_STATUS_TO_SEND) && orderBean.isScanPurchaseOrder()) {
            //扫码购待取货
            actionBtn.setBackgroundResource(R.drawable.bg_frame_main_color);
            // Scan-purchase orders awaiting dispatch get a button for the order's verification
            // code.
            actionBtn.setTextColor(mContext.getResources().getColor(R.color.main_color));
            actionBtn.setVisibility(View.VISIBLE);
            actionBtn.setText("订单核销码");
        }
    }

}
