/*
 * Binds the row views of the nested list's MViewHolder and connects the click layout to the
 * holder's onViewClicked, which turns the row's tagged position into an item click. unbind sets
 * the same six fields back to null.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StoreNewsWithTitleHolder$StoreAdapter$MViewHolder$$ViewBinder<T extends app.zalletix.view.homepage.customadapter.adapter.viewholder.StoreNewsWithTitleHolder.StoreAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv'");
        target.picIv = finder.castView(view, R.id.pic_iv, "field 'picIv'");
        view = finder.findRequiredView(source, R.id.activity_status_iv, "field 'activityStatusIv'");
        target.activityStatusIv = finder.castView(view, R.id.activity_status_iv, "field 'activityStatusIv'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.subtitle_tv, "field 'subtitleTv'");
        target.subtitleTv = finder.castView(view, R.id.subtitle_tv, "field 'subtitleTv'");
        view = finder.findRequiredView(source, R.id.tv_showmore, "field 'tvShowmore'");
        target.tvShowmore = finder.castView(view, R.id.tv_showmore, "field 'tvShowmore'");
        // The message names both a field and a method because this one view is stored in a field
        // and is also the click source; it is required, so a row layout without it fails to bind.
        view = finder.findRequiredView(source, R.id.click_layout, "field 'clickLayout' and method 'onViewClicked'");
        target.clickLayout = view;
        // DebouncingOnClickListener ignores further debounced clicks until its re-enable, posted
        // to the main thread, has run, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Only the field references are cleared; the listener set in bind stays on the view.
     */
    @Override
    public void unbind(T target) {
        target.picIv = null;
        target.activityStatusIv = null;
        target.titleTv = null;
        target.subtitleTv = null;
        target.tvShowmore = null;
        target.clickLayout = null;
    }
}
