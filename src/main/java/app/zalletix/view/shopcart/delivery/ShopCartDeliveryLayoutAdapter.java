/*
 * Binds each delivery type item to a ShoppingCartDeliveryTypeView in the item_delivery_type row.
 * The row shows the item's name and its checked state.
 */
package app.zalletix.view.shopcart.delivery;

import app.zalletix.R;
import app.zalletix.model.javabean.shopcart.DeliveryTypeItemBean;
import app.zalletix.view.customView.ShoppingCartDeliveryTypeView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class ShopCartDeliveryLayoutAdapter extends BaseQuickAdapter<DeliveryTypeItemBean, BaseViewHolder> {

    public ShopCartDeliveryLayoutAdapter() {
        // Starts with an empty list, so rows appear only once data is supplied later.
        super(R.layout.item_delivery_type, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryTypeItemBean item) {
        ShoppingCartDeliveryTypeView deliveryTypeView = helper.getView(R.id.delivery_type_view);
        deliveryTypeView.setText(item.getDeliveryTypeName());
        // The checked state comes only from the bean, so changing the selection means updating the
        // beans and rebinding the rows.
        deliveryTypeView.setCheck(item.isCheck());
    }
}
