/*
 * Shows after-sale orders as a flat list of three row kinds, each with its own layout, and binds
 * them through ServiceAfterSaleViewHolder. The row kind comes from the item's type. convert passes
 * each row to the matching holder method, and a type outside 1 to 3 gets no binding.
 */
package app.zalletix.view.storeService.order;

import app.zalletix.R;
import app.zalletix.model.javabean.storeService.ServiceOrderListBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

public class ServiceAfterSaleNewAdapter extends BaseMultiItemQuickAdapter<ServiceOrderListBean.OrderItemBean, ServiceAfterSaleViewHolder> {

    public ServiceAfterSaleNewAdapter(List<ServiceOrderListBean.OrderItemBean> data) {
        super(data);
        // 1 头部, 2 商品, 3 底部
        addItemType(1, R.layout.item_service_bill_head);
        addItemType(2, R.layout.item_service_goods);
        addItemType(3, R.layout.item_order_bill_foot);
    }

    @Override
    protected void convert(ServiceAfterSaleViewHolder helper, ServiceOrderListBean.OrderItemBean item) {
        // The view type here is the one registered for the item in the constructor, so each case
        // receives only rows inflated with that case's layout.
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
        }
    }
}
