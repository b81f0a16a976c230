/*
 * Lists the gifts attached to a cart item, showing each gift's quantity multiplied by a count
 * supplied with the data. Only the first row shows the gift type label.
 */
package app.zalletix.view.shopcart.view;

import android.support.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.model.javabean.shopcart.ShopCartGiftBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.baseData.BaseParser;

import java.util.ArrayList;
import java.util.List;

public class ShopCartGiftAdapter extends BaseQuickAdapter<ShopCartGiftBean, BaseViewHolder> {

    private int mCount;

    public ShopCartGiftAdapter() {
        super(R.layout.item_shop_cart_normal_goods_gift, new ArrayList<>());
    }

    /**
     * mCount is assigned before super.setNewData, because that call refreshes the rows and convert
     * reads mCount.
     */
    public void setNewData(@Nullable List<ShopCartGiftBean> data, int count) {
        // A count of 0 is treated as 1, so quantities are never multiplied down to zero. For
        // example, 0 gives a multiplier of 1, and 3 stays 3.
        mCount = count == 0 ? 1 : count;
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartGiftBean item) {
        // Parses the gift's string num and scales it. A num of "2" with mCount 3 shows "X 6".
        int num = BaseParser.parseInt(item.getNum()) * mCount;
        // The type label is visible only on the row at layout position 0.
        helper.setVisible(R.id.goods_gift_type_tv, helper.getLayoutPosition() == 0)
        .setText(R.id.goods_gift_title_tv, item.getTitle())
        .setText(R.id.goods_gift_num_tv, "X " + num);
    }
}
