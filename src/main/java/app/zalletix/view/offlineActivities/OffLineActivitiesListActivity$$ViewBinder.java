/*
 * Connects the activity's views to its fields and its back button to its click handler. bind looks
 * up each required view by id in source, casts it and stores it on the target. unbind clears those
 * same fields.
 */
package app.zalletix.view.offlineActivities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.module.refresh.RefreshLayout;

public class OffLineActivitiesListActivity$$ViewBinder<T extends app.zalletix.view.offlineActivities.OffLineActivitiesListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so a
    // layout lacking any of the four ids stops binding.
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = (View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'refreshLayout'");
    target.refreshLayout = (RefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.recycle, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycle, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    // The debouncing listener ignores a click that follows too closely on one it just handled, so
    // a quick double tap on the back button reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three bound fields are cleared; the back button keeps its listener.
    target.titleTv = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
