/*
 * ButterKnife binder for the store item holder. It assigns the store image, name and distance
 * views and sets a debouncing click listener on the image that calls onViewClicked. unbind clears
 * the three fields but leaves the listener on the view.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AllBranceViewHolder$BranceAdapter$MViewHolder$$ViewBinder<T extends AllBranceViewHolder.BranceAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_image_tv, "field 'storeImageTv' and method 'onViewClicked'");
    target.storeImageTv = finder.castView(view, R.id.store_image_tv, "field 'storeImageTv'");
    // ButterKnife's debouncing listener ignores further clicks until its posted re-enable runs, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.store_name_tv, "field 'storeNameTv'");
    target.storeNameTv = finder.castView(view, R.id.store_name_tv, "field 'storeNameTv'");
    view = finder.findRequiredView(source, R.id.store_distance_tv, "field 'storeDistanceTv'");
    target.storeDistanceTv = finder.castView(view, R.id.store_distance_tv, "field 'storeDistanceTv'");
  }

  @Override public void unbind(T target) {
    target.storeImageTv = null;
    target.storeNameTv = null;
    target.storeDistanceTv = null;
  }
}
