/*
 * Wires the three views of one banner item in the sideways ad row. bind finds each required id in
 * the source and casts the image and the layout to their widget types. unbind clears all three
 * fields.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;

import butterknife.ButterKnife;

public class MoreAdRecycleViewHolder$RecycleAdViewAdapter$BannerRecycleViewHolder$$ViewBinder<T extends MoreAdRecycleViewHolder.RecycleAdViewAdapter.BannerRecycleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.item_banner_recycle_iv, "field 'imageView'");
        target.imageView = (ImageView) finder.castView(view, R.id.item_banner_recycle_iv, "field 'imageView'");
        // rightView needs no castView step because its field is declared as a plain View.
        target.rightView = (View) finder.findRequiredView(source, R.id.right_view, "field 'rightView'");
        view = (View) finder.findRequiredView(source, R.id.item_banner_recycle_ll, "field 'linearLayout'");
        target.linearLayout = (LinearLayout) finder.castView(view, R.id.item_banner_recycle_ll, "field 'linearLayout'");
    }

    @Override
    public void unbind(T target) {
        target.imageView = null;
        target.rightView = null;
        target.linearLayout = null;
    }
}
