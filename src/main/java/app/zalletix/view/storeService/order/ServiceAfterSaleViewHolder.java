/*
 * Binds the three row kinds of a service after-sale order. Head rows show store name and status,
 * goods rows show the first entry of the order's item list, and foot rows show the refund amount.
 * Goods and foot rows set or clear each view they touch, so a recycled row does not keep another
 * order's values.
 */
package app.zalletix.view.storeService.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.storeService.ServiceOrderListBean;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.topListEndView.HeadListFootViewHolder;

public class ServiceAfterSaleViewHolder extends BaseViewHolder implements HeadListFootViewHolder<ServiceOrderListBean.OrderItemBean> {
    public ServiceAfterSaleViewHolder(View view) {
        super(view);
    }


    @Override
    public void setHeadView(ServiceOrderListBean.OrderItemBean orderItemBean) {
        TextView storeTv = getView(R.id.item_order_bill_store_tv);
        TextView statusTv = getView(R.id.item_order_bill_status_tv);

        StringUtils.setText(storeTv, orderItemBean.getStoreName());
        StringUtils.setText(statusTv, orderItemBean.getOrderStatusTips());
    }

    @Override
    public void setListItemView(ServiceOrderListBean.OrderItemBean orderItemBean) {
        // Only the entry at index 0 is shown, so each goods row displays one entry of its order.
        ServiceOrderListBean.OrderItemBean.OrderContentBean orderGoodsBean = orderItemBean.getItemList().get(0);
        if (orderGoodsBean != null) {
            // 1 商品描述
            TextView desTv = getView(R.id.item_order_goods_description_tv);
            StringUtils.setText(desTv, orderGoodsBean.getTitle());
            // 2 sku描述
            TextView skuTv = getView(R.id.item_order_goods_sku_tv);
            // A blank SKU clears the text rather than leaving a recycled row's old value.
            if (StringUtils.isEmpty(orderGoodsBean.getProductSKU())) {
                skuTv.setText("");
            } else {
                skuTv.setText(orderGoodsBean.getProductSKU());
            }
            // 3 商品零售价格
            TextView priceTv = getView(R.id.item_order_goods_price_tv);
            // 4 商品数量
            TextView numTv = getView(R.id.item_order_goods_num_tv);
            // For example, price "25.00" and return count 2 show "¥25.00" and "x2".
            priceTv.setText("¥" + orderGoodsBean.getProductPrice());
            numTv.setText("x" + orderGoodsBean.getReturnNum());
            // 5 设置白色或者灰色底边
            ImageView whiteBorderIv = getView(R.id.footer_order_goods_white_border_view);
            ImageView borderIv = getView(R.id.footer_order_goods_border_view);
            // The last goods row of an order shows the gray bottom border, and every other goods
            // row shows the white one.
            if (orderItemBean.isLastGoodsInList()) {
                whiteBorderIv.setVisibility(View.GONE);
                borderIv.setVisibility(View.VISIBLE);
            } else {
                whiteBorderIv.setVisibility(View.VISIBLE);
                borderIv.setVisibility(View.GONE);
            }
            // 6 商品图片
            ImageView imageView = getView(R.id.item_order_goods_iv);
            // The picture path goes through getHandledUrl with size argument 400 before loading,
            // and the loading drawable shows until the image arrives.
            String picUrl = PictureSpaceCenter.getHandledUrl(App.getContext(), orderGoodsBean.getPicPath(), 400);
            WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.list_loading_goods2, imageView);
        }
    }

    @Override
    public void setFootView(ServiceOrderListBean.OrderItemBean orderItemBean) {
        // Whether the amount is shown depends on the payment title, but the displayed number comes
        // from getPayment.
        if (!StringUtils.isEmpty(orderItemBean.getPaymentTitle())) {
            // 退款金额
            TextView priceTv = getView(R.id.item_order_bill_price_tv);

            priceTv.setVisibility(View.VISIBLE);
            // In SpanUtils each color and bold call styles the segment just appended. The label
            // stays plain, while " ¥" and the amount are red and bold. Payment "30" reads "退款金额:
            // ¥30".
            priceTv.setText(new SpanUtils()
                    .append("退款金额: ")
                    .append(" ¥")
                    .setForegroundColor(0xFFFF5252)
                    .setBold()
                    .append(orderItemBean.getPayment())
                    .setForegroundColor(0xFFFF5252)
                    .setBold()
                    .create());
        } else {
            TextView priceTv = getView(R.id.item_order_bill_price_tv);
            // Clearing and hiding the view keeps a recycled foot row from showing another order's
            // amount.
            priceTv.setText("");
            priceTv.setVisibility(View.GONE);
        }
    }
}
