/*
 * Grid adapter for upgrade gifts: each cell loads the gift picture, with list_loading_goods2 as
 * its placeholder, and shows the gift title. No click listeners are registered here.
 */
package app.zalletix.view.customer;

import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.customer.GiftBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;

public class UpgradeAdapter extends BaseQuickAdapter<GiftBean, BaseViewHolder> {

    public UpgradeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftBean item) {
        WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(),R.drawable.list_loading_goods2,
                (ImageView) helper.getView(R.id.item_upgrade_gift_iv));
        helper.setText(R.id.item_upgrade_gift_title_tv,item.getTitle());

    }
}
