/*
 * Fills each enrollment row from an OffLineCustomBean: the logo URL is loaded as a circular image
 * into head_img, and the customer name and time go into name_tv and time_tv.
 */
package app.zalletix.view.offlineActivities;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.offlineActivities.OffLineCustomBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;

public class OfflineEnrollAdapter extends BaseQuickAdapter<OffLineCustomBean,BaseViewHolder>{

    /**
     * The layout passed in must contain head_img, name_tv and time_tv, because convert looks each
     * one up by id.
     */
    public OfflineEnrollAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, OffLineCustomBean item) {
        WelreVioImageLoader.getInstance().loadCircleImage(item.getLogoUrl(), (ImageView) helper.getView(R.id.head_img));
        helper.setText(R.id.name_tv,item.getCustomerName());
        helper.setText(R.id.time_tv,item.getTime());
    }
}
