/*
 * Fills rows of a fixed layout with branch-store entries through BaseQuickAdapter's convert
 * callback. Each row shows the first picture, the name, the address, an activity marker, and a
 * distance line when location is available; setHasLocation switches that last part.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.found.SubbranchInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.TextHandleCenter;

/**
 * 默认布局 R.layout.item_more_subbranch
 */
public class SubbranchAdapter extends BaseQuickAdapter<SubbranchInfoBean, BaseViewHolder> {

    Context context;
    private boolean hasLocation = true;


    public SubbranchAdapter(Context context) {
        super(R.layout.item_more_subbranch);
        this.context = context;

    }

    public void setHasLocation(boolean hasLocation){
        this.hasLocation = hasLocation;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubbranchInfoBean item) {

        ImageView subbranchImage = helper.getView(R.id.iv_subbranch_image);
        TextView subbranchName = helper.getView(R.id.tv_subbranch_name);
        TextView subbranchAddress = helper.getView(R.id.tv_subbranch_address);
        TextView subbranchDistance = helper.getView(R.id.tv_subbranch_distance);
        TextView subbranchActivity = helper.getView(R.id.tv_subbranch_activity);

        String[] picUrls = item.getPicUrl();
        // Only the first picture URL is used, requested at size 300. A null or empty array loads
        // an empty URL, so the placeholder shows.
        if (picUrls != null && picUrls.length > 0) {
            String picUrl = PictureSpaceCenter.getHandledUrl(App.getContext(), picUrls[0], 300);
            WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.list_loading_goods2, subbranchImage);
        } else {
            WelreVioImageLoader.getInstance().loadImage("", R.drawable.list_loading_goods2, subbranchImage);
        }
        // The activity label is shown whenever a sale-activity object is present, whatever it
        // contains.
        subbranchActivity.setVisibility(item.getSaleActivity() != null ? View.VISIBLE : View.GONE);
        StringUtils.setText(subbranchName, item.getStoreName());
        StringUtils.setText(subbranchAddress, item.getAddress());

        // Visibility is set in both branches because recycled rows may still carry the other
        // state. Without location the distance is hidden, while the recommended-store rows show
        // the city instead.
        if (hasLocation) {
            subbranchDistance.setText(TextHandleCenter.getDistanceText(item.getDistance()));
            subbranchDistance.setVisibility(View.VISIBLE);
        }else {
            subbranchDistance.setVisibility(View.GONE);
        }
    }
}
