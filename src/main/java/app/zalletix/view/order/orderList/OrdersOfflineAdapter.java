/*
 * Adapts a flat list of offline order rows to three layouts (a store header, a goods row and a
 * total footer) and lets OrdersOfflineViewHolder fill each one.
 */
package app.zalletix.view.order.orderList;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderOffLineBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

public class OrdersOfflineAdapter extends BaseMultiItemQuickAdapter<OrderOffLineBean, OrdersOfflineViewHolder> {

    /**
     * These are the type ids registered with addItemType; each row's type selects both its layout
     * and the holder method called in convert.
     */
    public static final int HEAD_VIEW=1;
    public static final int LIST_ITEM_VIEW=2;
    public static final int FOOT_VIEW=3;

    public OrdersOfflineAdapter(List<OrderOffLineBean> data) {
        super(data);
        addItemType(HEAD_VIEW, R.layout.item_order_offline_head);
        addItemType(LIST_ITEM_VIEW, R.layout.item_order_offline_center);
        addItemType(FOOT_VIEW, R.layout.item_order_offline_foot);
    }

    @Override
    protected void convert(OrdersOfflineViewHolder helper, OrderOffLineBean item) {
        // A row whose type is none of the three gets no data bound.
        switch (helper.getItemViewType()) {
            case HEAD_VIEW:
                helper.setHeadView(item);
                break;
            case LIST_ITEM_VIEW:
                helper.setListItemView(item);
                break;
            case FOOT_VIEW:
                helper.setFootView(item);
                break;
        }
    }
}
