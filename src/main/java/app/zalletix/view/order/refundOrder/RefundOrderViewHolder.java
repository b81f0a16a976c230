/*
 * Binds one refund-order card in a head, goods-row and foot layout. It chooses between the
 * return-goods and refund variants through mType, set by setType. When mType is 8, the head
 * status, quantity and amount come from the return-goods fields; otherwise they come from the
 * refund fields. setType must be called before binding to take effect, since every bind method
 * reads mType. The image size objects are built once per holder from the view's context and reused
 * for each bind.
 */
package app.zalletix.view.order.refundOrder;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.OrderGoodsBean;
import app.zalletix.presenter.order.OrderStatusUtil;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.topListEndView.HeadListFootViewHolder;

import java.text.DecimalFormat;

public class RefundOrderViewHolder extends BaseViewHolder implements HeadListFootViewHolder<OrderBean>{
    /**
     * Always shows two decimals, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Defaults to the return-goods variant until setType changes it.
     */
    private int mType=8;
    private Context mContext;
    private RelativeLayout.LayoutParams goodsParams;
    private RelativeLayout.LayoutParams cardParams;

    public RefundOrderViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        // Fixed pixel sizes: a 62x62dp square for goods images and 62x40dp for card orders.
        goodsParams = new RelativeLayout.LayoutParams(DimensUtil.dpToPixels(mContext, 62.0F), DimensUtil.dpToPixels(mContext, 62.0F));
        cardParams = new RelativeLayout.LayoutParams(DimensUtil.dpToPixels(mContext, 62.0F), DimensUtil.dpToPixels(mContext, 40.0F));
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public void setHeadView(OrderBean item) {
        String billTitleStr;
        // Falls back to the alternative shop name when the store name is empty.
        if (StringUtils.isEmpty(item.getStoreName())) {
            billTitleStr = item.getTmallShopName();
        } else {
            billTitleStr = item.getStoreName();
        }

        TextView storeTv = (TextView) getView(R.id.item_order_bill_store_tv);
        // The title passes through Html.fromHtml, so markup or entities in the name are rendered
        // rather than shown literally.
        storeTv.setText(Html.fromHtml(billTitleStr));

        TextView statusTv = (TextView) getView(R.id.item_order_bill_status_tv);
        String status;

        if (mType==8) {
            status = OrderStatusUtil.getReturnGoodsStatus(item.getReturnGoodsStatus());
        } else
            status = OrderStatusUtil.getRefundStatus(item.getRefundStatus());
        StringUtils.setText(statusTv, status);
    }

    @Override
    public void setListItemView(OrderBean inItem) {
        // Only the first goods entry is shown. When it is null, none of the goods views are
        // updated.
        OrderGoodsBean goodsBean = inItem.getItemList()[0];
        if (goodsBean != null) {
            setText(R.id.item_order_goods_description_tv, goodsBean.getTitle());

            TextView priceTv = (TextView) getView(R.id.item_order_goods_price_tv);
            TextView numTv = (TextView) getView(R.id.item_order_goods_num_tv);
            TextView skuTv = (TextView) getView(R.id.item_order_goods_sku_tv);


            if (StringUtils.isEmpty(goodsBean.getProductSKU())) {
                // Sets an empty string rather than leaving the text as it was, so a recycled
                // holder does not show another order's SKU.
                skuTv.setText("");
            } else {
                skuTv.setText(goodsBean.getProductSKU());
            }
            String price = "¥" + df.format(goodsBean.getProductPrice());
            priceTv.setText(price);
            String itemNum = goodsBean.getItemNum();

            // A server-supplied itemNum is shown unchanged. Otherwise "x" is prefixed to the
            // count, e.g. returnNum 2 gives "x2" in the return-goods variant.
            if (StringUtils.isEmpty(itemNum)) {
                if (mType == 8) {
                    itemNum = "x" + goodsBean.getReturnNum();
                } else {
                    itemNum = "x" + goodsBean.getNum();
                }

            }
            numTv.setText(itemNum);
            TextView processTv = (TextView) getView(R.id.item_order_goods_process_tv);
            if (StringUtils.isEmpty(goodsBean.getProcessingItemName())) {
                processTv.setVisibility(View.GONE);
            } else {
                processTv.setVisibility(View.VISIBLE);
                processTv.setText(goodsBean.getProcessingItemName());
            }

            ImageView goodsIv = (ImageView) getView(R.id.item_order_goods_iv);
            if (inItem.isCardOrder()) {

                // Compares by reference with the shared object so setLayoutParams, which requests
                // a new layout, runs only when the image is switching between the card and goods
                // sizes.
                if (goodsIv.getLayoutParams() != cardParams) {
                    goodsIv.setLayoutParams(cardParams);
                }
                goodsIv.setScaleType(ImageView.ScaleType.FIT_XY);
                // Card images are stretched to fill the 62x40 box and given rounded corners; other
                // goods images are center-cropped into the square.
                WelreVioImageLoader.getInstance().loadRoundImage(goodsBean.getPicPath(), R.drawable.list_loading_goods2, false, goodsIv, 5);

            } else {
                if (goodsIv.getLayoutParams() != goodsParams) {
                    goodsIv.setLayoutParams(goodsParams);
                }
                goodsIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                WelreVioImageLoader.getInstance().loadImage(goodsBean.getPicPath(), R.drawable.list_loading_goods2, goodsIv);
            }
        }
    }

    @Override
    public void setFootView(OrderBean orderBean) {
        TextView priceTv = (TextView) getView(R.id.item_order_bill_price_return_tv);
        priceTv.setVisibility(View.VISIBLE);
        String price;
        if (mType==8) {
            // The label takes up five characters, so index 5 is where the ¥ sign starts. For
            // example, an amount of "30" gives a string of length 8, and characters 5 to 8, "¥30",
            // are styled.
            price="退款金额：¥"+orderBean.getBackMoney();
        } else
            price="退款金额：¥"+orderBean.getRefundMoney();
        // Colours the text in opaque red from index 5, then bolds the same range through to the
        // end of the string.
        SpannableStringBuilder builder = SpannableStringUtil.getColoredText(price, 0xffff5252, 5);
        priceTv.setText(SpannableStringUtil.getBoldText(builder, 5, price.length()));
    }
}
