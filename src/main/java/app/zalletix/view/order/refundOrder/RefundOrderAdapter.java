/*
 * Shows orders as a flat multi-type list in which each OrderBean row is an order head (type 1),
 * goods line (type 2) or order foot (type 3), each with its own layout. convert passes the flow
 * type (8 for returns, 9 for refunds) to the holder, then dispatches on the row's view type to
 * fill it.
 */
package app.zalletix.view.order.refundOrder;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

public class RefundOrderAdapter extends BaseMultiItemQuickAdapter<OrderBean, RefundOrderViewHolder> {

    //退货流程：8、退款流程：9
    private int mType = 8;

    public RefundOrderAdapter(List<OrderBean> data, int type) {
        super(data);

        this.mType = type;

        //1：订单头、2：商品、3：订单尾
        addItemType(1, R.layout.item_order_bill_head);
        addItemType(2, R.layout.item_order_goods);
        addItemType(3, R.layout.item_order_bill_foot);
    }

    @Override
    protected void convert(RefundOrderViewHolder helper, OrderBean item) {
        // The type is set on every bind because holders are reused across rows.
        helper.setType(mType);

        switch (helper.getItemViewType()) {
            case 1:
                helper.setHeadView(item);
                break;
            case 2:
                helper.setListItemView(item);
                break;
            case 3:
                helper.setFootView(item);
                break;
            // Any other row type is left unfilled.
            default:
                break;
        }

    }

}
