/*
 * Binds the list screen's toolbar, recycler view and refresh layout from the layout into the
 * activity's fields by resource id, casting each to its declared type, and clears those fields
 * again on unbind.
 */
package app.zalletix.view.offlineActivities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyOfflLineActivitiesListActivity$$ViewBinder<T extends app.zalletix.view.offlineActivities.MyOfflLineActivitiesListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each find-then-cast pair fills one field; the
    // quoted string names that field in the binder's message when a lookup or cast fails.
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's view references; the activity's onDestroy triggers
    // this through ButterKnife.unbind.
    target.toolbar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
