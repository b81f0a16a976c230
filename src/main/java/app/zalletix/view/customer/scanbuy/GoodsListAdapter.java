/*
 * Binds goods rows with a picture, a formatted price, a title and an add-to-cart icon. The icon's
 * background shows whether the item can be added, and the icon is registered as a child click
 * target. Each field is bound only when it is non-blank.
 */
package app.zalletix.view.customer.scanbuy;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.scan.GoodsItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsItem, BaseViewHolder> {
    public GoodsListAdapter(int layoutResId, @Nullable List<GoodsItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void setNewData(@Nullable List<GoodsItem> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsItem item) {
        if (StringUtils.notBank(item.getPicUrl())) {
            WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(), (ImageView) helper.getView(R.id.pic_iv));
        }
        if (StringUtils.notBank(item.getMemberPrice())) {
            // The price goes through StringUtils.formatPrice before the "¥" prefix is added.
            helper.setText(R.id.price_tv, "¥" + StringUtils.formatPrice(item.getMemberPrice()));
        }
        if (StringUtils.notBank(item.getTitle())) {
            helper.setText(R.id.title_tv, item.getTitle());
        }
        if (StringUtils.notBank(item.getItemStatus())) {
            // Status "1" shows the red cart icon, and any other non-blank status shows the gray
            // one. A blank status leaves the background unchanged.
            helper.setBackgroundRes(R.id.add_cart_iv, "1".equals(item.getItemStatus()) ? R.drawable.ic_shopping_car_red : R.drawable.ic_shopping_car_gray);
        }

        // Clicks on the icon go to the adapter's child-click listener for every row, whatever its
        // status.
        helper.addOnClickListener(R.id.add_cart_iv);
    }
}
