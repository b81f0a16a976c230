/*
 * Feeds a grid of up to nine pictures for one dynamic. getView sizes each ImageView, loads the URL
 * that PictureSpaceCenter.getHandledUrl returns for width 200 with a placeholder, and tags the
 * view with its position. GuiderTalkingDynamicAdapter creates the adapter and passes the picture
 * list through setData and the dynamic id through setDynamicId. A tap reads the tag back in the
 * shared listener and opens the dynamic detail screen.
 */
package app.zalletix.view.guiderTalking;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.model.javabean.guiderTalking.DynamicItemGoodsImageBean;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

public class AlbumItemImageAdapter extends U1CityAdapter<DynamicItemGoodsImageBean> {
    /**
     * Set after construction through setDynamicId and read only when an image is tapped, so it
     * must be assigned before the grid can be clicked.
     */
    private String dynamicId;

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    /**
     * One listener serves every cell. The position comes from the R.id.tag_position tag that
     * getView sets, and the detail screen receives it one-based, so the first image is passed as
     * 1.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int postion = (int) v.getTag(R.id.tag_position);
            UIHelper.startDynamicDetail((Activity) AlbumItemImageAdapter.this.getContext(), "" + dynamicId,postion+1);
        }
    };

    public AlbumItemImageAdapter(Context context) {
        super(context);
    }

    public AlbumItemImageAdapter(Context context, List<DynamicItemGoodsImageBean> datas) {
        super(context, datas);
    }

    public AlbumItemImageAdapter() {
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // Caps the grid at nine cells even when the list holds more pictures; with 12 pictures
        // getCount returns 9, and positions 9 to 11 are never requested.
        if (count > 9) {
            count = 9;
        }
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, so every step below resets the listener, tag, size
        // and image rather than relying on what the view showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_shop_guide_image, null);
        }
        ImageView iv = ViewHolder.get(convertView, R.id.item_home_shop_guide_image_iv);
        iv.setOnClickListener(onClickListener);
        iv.setTag(R.id.tag_position, position);

        DynamicItemGoodsImageBean shopGuideImageBean = datas.get(position);
        if (shopGuideImageBean != null) {
            int space = 44;
            ViewGroup.LayoutParams lp = iv.getLayoutParams();
            // With several cells, each is a third of the screen width minus 44dp tall: on a 1080px
            // screen at density 3 that is (1080 - 132) / 3 = 316px. A lone picture instead gets a
            // square half the screen wide, 540 by 540.
            if(getCount()!=1){
                lp.height = (DimensUtil.getDisplayWidth(getContext()) - DimensUtil.dpToPixels(getContext(), space))/3;
            }else{
                lp.width = DimensUtil.getDisplayWidth(getContext()) /2;
                lp.height = DimensUtil.getDisplayWidth(getContext()) /2;
            }
            iv.setLayoutParams(lp);

            String picUrl = shopGuideImageBean.getHalfUrl();
            picUrl = PictureSpaceCenter.getHandledUrl(App.getContext(), picUrl, 200);
            WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.list_loading_goods2, iv);
        }
        return convertView;
    }
}
