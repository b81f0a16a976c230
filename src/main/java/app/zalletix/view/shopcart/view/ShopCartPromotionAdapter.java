/*
 * Binds promotion options to item_shop_cart_promotion rows, each showing a title and a selected
 * marker.
 */
package app.zalletix.view.shopcart.view;

import android.support.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.model.javabean.shopcart.ShopCartGoodsPromotionBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopCartPromotionAdapter extends BaseQuickAdapter<ShopCartGoodsPromotionBean, BaseViewHolder> {

    public ShopCartPromotionAdapter() {
        // Uses the layout-only constructor, with no initial list.
        super(R.layout.item_shop_cart_promotion);
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public void setNewData(@Nullable List<ShopCartGoodsPromotionBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartGoodsPromotionBean item) {
        // The selected icon shows only on the promotion whose getIsSelected is true.
        helper.setText(R.id.promotion_title_tv, item.getPromotionGradeTitle())
                .setVisible(R.id.promotion_selected_iv, item.getIsSelected());
    }
}
