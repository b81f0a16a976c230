/*
 * Fills the three offline order layouts from an OrderOffLineBean. The header shows the store name
 * and date. The goods row shows the first goods entry's picture, title, spec, price and quantity,
 * plus an optional processing line. The footer shows the highlighted total. OrdersOfflineAdapter
 * calls each method for rows of the matching type.
 */
package app.zalletix.view.order.orderList;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderOffLineBean;
import app.zalletix.model.javabean.order.OrderOffLineGoodsBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.topListEndView.HeadListFootViewHolder;

public class OrdersOfflineViewHolder extends BaseViewHolder implements HeadListFootViewHolder<OrderOffLineBean> {

    private int marginFifteen = DimensUtil.dpToPixels(itemView.getContext(), 15);

    public OrdersOfflineViewHolder(View view) {
        super(view);
    }

    @Override
    public void setHeadView(OrderOffLineBean orderOffLineBean) {
        // 门店名称
        setText(R.id.item_order_offline_store_tv, orderOffLineBean.getStoreName());
        // 消费日期
        setText(R.id.item_order_offline_date_tv, orderOffLineBean.getTimeShort());
    }

    @Override
    public void setListItemView(OrderOffLineBean orderOffLineBean) {
        // 商品大图
        ImageView mGoodsIV = getView(R.id.item_order_offline_goods_iv);

        // Only the first goods entry is shown per row, so the item list must hold at least one
        // entry.
        OrderOffLineGoodsBean offLineGoodsBean = orderOffLineBean.getItemList()[0];

        // The loading drawable is the placeholder until the picture has loaded.
        WelreVioImageLoader.getInstance()
                .loadImage(offLineGoodsBean.getPicPath(200), R.drawable.list_loading_goods2, mGoodsIV);
        // 商品名称
        TextView mTitleTV = getView(R.id.item_order_offline_goods_description_tv);
        StringUtils.setText(mTitleTV, offLineGoodsBean.getTitle());
        // 规格
        TextView mSkuTV = getView(R.id.item_order_offline_goods_sku_tv);
        StringUtils.setText(mSkuTV, offLineGoodsBean.getProductSKU());
        // 金额
        TextView mPriceTV = getView(R.id.item_order_offline_goods_price_tv);
        StringUtils.setText(mPriceTV, offLineGoodsBean.getProductPriceText());
        // 数量
        TextView mNumTV = getView(R.id.item_order_offline_goods_num_tv);
        String itemNum = offLineGoodsBean.getItemNum();
        // A quantity that already carries a unit or prefix is shown as is: "2kg" or "x3" stay
        // unchanged, while a bare "3" becomes "x3", and an empty value shows nothing.
        if (StringUtils.isEmpty(itemNum)) {
            mNumTV.setText("");
        } else if (itemNum.contains("kg") || itemNum.contains("x")) {
            mNumTV.setText(itemNum);
        } else {
            mNumTV.setText("x" + itemNum);
        }
        // 加工服务
        TextView mProcessTV = getView(R.id.item_order_offline_goods_process_tv);
        // The processing fee wins; only when it is empty is the service name used, and when both
        // are empty the line is hidden.
        String processingStr = offLineGoodsBean.getProcessingFee();
        if (StringUtils.isEmpty(processingStr))
            processingStr = offLineGoodsBean.getProcessingItemName();
        if (StringUtils.isEmpty(processingStr))
            mProcessTV.setVisibility(View.GONE);
        else {
            // Visibility is set back to VISIBLE explicitly because a recycled holder may still
            // have it GONE from an earlier row.
            mProcessTV.setVisibility(View.VISIBLE);
            mProcessTV.setText(processingStr);
        }
    }

    @Override
    public void setFootView(OrderOffLineBean orderOffLineBean) {
        // 消费金额
        TextView mPriceTV = getView(R.id.item_order_offline_price_tv);
        String label = "消费金额：¥" + orderOffLineBean.getConsumpMoneyText();
        // Offset 5 is the ¥ sign, since the prefix 消费金额： is five characters, so colouring starts
        // there and bolding runs from ¥ to the end of the amount.
        SpannableStringBuilder span = SpannableStringUtil.getColoredText(label, "#ff6464", 5);
        span = SpannableStringUtil.getBoldText(span, 5, label.length());
        mPriceTV.setText(span);
    }
}
