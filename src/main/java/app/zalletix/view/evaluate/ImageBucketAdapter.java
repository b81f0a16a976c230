/*
 * Backs a list of gallery folders, and each row shows the folder's first picture as its cover, its
 * name and its picture count followed by 张. The adapter keeps the list it is given rather than a
 * copy, so the rows reflect that list's contents whenever the view asks for them.
 */
package app.zalletix.view.evaluate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.evaluate.ImageBucket;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.baseData.ListUtils;

import java.util.ArrayList;

/**
 * The gallery's folder list: each folder's first picture, name and picture count. It reads the
 * gallery's own list, which the background scan fills in place.
 */
public class ImageBucketAdapter extends BaseAdapter {

    /**
     * Context used to inflate the row layout.
     */
    private PicActivity act;
    private ArrayList<ImageBucket> bucketList;

    public ImageBucketAdapter(PicActivity act, ArrayList<ImageBucket> bucketList) {
        this.act = act;
        this.bucketList = bucketList;
    }

    @Override
    public int getCount() {
        return bucketList == null ? 0 : bucketList.size();
    }

    @Override
    public ImageBucket getItem(int position) {
        // A null list or a position past its end yields null, which getView renders as empty name
        // and count texts.
        return bucketList == null || position >= bucketList.size() ? null : bucketList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and a new row is inflated only when the list offers none.
        if (convertView == null) {
            convertView = View.inflate(act, R.layout.item_image_bucket, null);
        }
        ImageBucket bucket = getItem(position);
        ImageView coverIv = (ImageView) convertView.findViewById(R.id.bucket_cover_iv);
        // A cover loads only for a folder with at least one picture, and it comes from the first
        // picture's path.
        if (bucket != null && ListUtils.notEmpty(bucket.imageList)) {
            WelreVioImageLoader.getInstance().loadImage(bucket.imageList.get(0).getImagePath(), coverIv);
        }
        ((TextView) convertView.findViewById(R.id.bucket_name_tv)).setText(bucket == null ? "" : bucket.bucketName);
        ((TextView) convertView.findViewById(R.id.bucket_count_tv)).setText(bucket == null ? "" : bucket.count + "张");
        return convertView;
    }
}
