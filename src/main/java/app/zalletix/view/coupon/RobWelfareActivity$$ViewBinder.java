/*
 * Looks up each of the four views the activity declares, by resource id, failing if any is
 * missing. Each view is cast to the field's type and stored on the activity. unbind clears the
 * same four fields so the activity no longer holds the views.
 */
package app.zalletix.view.coupon;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class RobWelfareActivity$$ViewBinder<T extends app.zalletix.view.coupon.RobWelfareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The description string only labels the field in the error raised when the view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tag, "field 'mTag'");
    target.mTag = finder.castView(view, R.id.tag, "field 'mTag'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTag = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
