/*
 * Builds each cell in code as a 30dp square ImageView. It loads the liker's logo into that view as
 * a circle image, together with the default customer drawable.
 */
package app.zalletix.view.guiderTalking;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.javabean.guiderTalking.DynamicDetailPraiseBean;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

/**
 * The round avatars of the customers who liked a dynamic, at most six.
 */
class DynamicDetailPraiseAdapter extends U1CityAdapter<DynamicDetailPraiseBean> {

    private static final int MAX_SHOWN = 6;

    DynamicDetailPraiseAdapter(Context context, List<DynamicDetailPraiseBean> praiseBeanList) {
        super(context, praiseBeanList);
    }

    @Override
    public int getCount() {
        // With ten likers getCount returns 6, and with four it returns 4, so getView is never
        // asked for a position past the sixth.
        return Math.min(super.getCount(), MAX_SHOWN);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is always an ImageView made below, so the cast holds. Only a new cell
        // gets its fixed size.
        ImageView avatarIv = (ImageView) convertView;
        if (avatarIv == null) {
            avatarIv = new ImageView(getContext());
            // Converts 30dp to pixels for the current screen density, giving a square cell.
            int size = DimensUtil.dpToPixels(getContext(), 30);
            avatarIv.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        WelreVioImageLoader.getInstance().loadCircleImage(getModels().get(position).getCustomerLogo(),
                R.drawable.img_default_customer, avatarIv);
        return avatarIv;
    }
}
