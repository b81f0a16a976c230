/*
 * Renders each date entry of the guide album as a date label above a grid of square thumbnails,
 * three per row, built in code inside a container from the row layout. For each row, convert
 * clears the old thumbnails and builds rows of image views sized to the screen width. It loads a
 * thumbnail into each view and gives it a click listener that opens that date's full photos in the
 * picture viewer at the tapped position. The Context from the constructor supplies the display
 * metrics and creates every view.
 */
package app.zalletix.model.javabean.guiderTalking;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.Component.pictureSaver.MagnifyImageSaveTool;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.PictureSpaceCenter;
import com.sylarix.androidframe.common.javabean.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Album tab of the guide page: one row per date with its photos, three to a line. A tap opens the
 * photos of that date in the viewer.
 */
public class AlbumAdapter extends BaseQuickAdapter<GuiderTalkingAlbumItemBean, BaseViewHolder> {
    /**
     * Thumbnails per row. It divides the width and decides when a new row starts.
     */
    private static final int COLUMNS = 3;
    private final Context mActivity;

    public AlbumAdapter(Context activity) {
        super(R.layout.item_guider_album);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GuiderTalkingAlbumItemBean item) {
        helper.setText(R.id.item_guider_album_date_tv, item.getAlbumDate());
        LinearLayout picsLl = helper.getView(R.id.item_guider_album_pics_ll);
        // Row views are reused, so the previous date's thumbnails must be removed first or they
        // would stay beside the new ones. A null list then leaves the row with only its date.
        picsLl.removeAllViews();
        List<AlbumItemImageBean> pics = item.getAlbumList();
        if (pics == null) {
            return;
        }
        // The viewer gets the full url of every photo in list order, so thumbnail index i is also
        // its index in models.
        final List<BaseModel> models = new ArrayList<>();
        for (AlbumItemImageBean pic : pics) {
            BaseModel model = new BaseModel();
            model.setPicUrl(pic.getUrl());
            models.add(model);
        }
        int space = DimensUtil.dpToPixels(mActivity, 4);
        // Side of one square thumbnail: the display width minus 16 dp, split into three cells,
        // minus a 4 dp margin on each side. On a 1080-pixel display where 4 dp and 16 dp are 12
        // and 48 pixels: (1080 - 48) / 3 = 344, and 344 - 24 = 320. Three cells of 320 plus
        // margins fill the 1032 pixels.
        int size = (DimensUtil.getDisplayWidth(mActivity) - DimensUtil.dpToPixels(mActivity, 16)) / COLUMNS - 2 * space;
        LinearLayout line = null;
        for (int i = 0; i < pics.size(); i++) {
            // A new horizontal row starts at indices 0, 3, 6 and so on. Index 0 always creates
            // one, so line is never null below.
            if (i % COLUMNS == 0) {
                line = new LinearLayout(mActivity);
                picsLl.addView(line);
            }
            final ImageView iv = new ImageView(mActivity);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(space, space, space, space);
            line.addView(iv, lp);
            // The thumbnail loads halfUrl passed through PictureSpaceCenter with 200, while the
            // viewer shows the full url.
            String url = PictureSpaceCenter.getHandledUrl(mActivity, pics.get(i).getHalfUrl(), 200);
            WelreVioImageLoader.getInstance().loadImage(url, R.drawable.list_loading_goods2, iv);
            // A final copy, so the listener opens the viewer at this thumbnail's index.
            final int position = i;
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MagnifyImageSaveTool tool = new MagnifyImageSaveTool();
                    tool.setDatas(mActivity, models, position);
                    tool.setShowDown(iv);
                }
            });
        }
    }
}
