/*
 * Binds and releases the single RecyclerView of MoreAdRecycleViewHolder. bind finds
 * ad_multi_pic_rv in the source and casts it into mRecyclerView. unbind sets the field back to
 * null so the holder no longer points at the view.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class MoreAdRecycleViewHolder$$ViewBinder<T extends MoreAdRecycleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ad_multi_pic_rv, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.ad_multi_pic_rv, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
