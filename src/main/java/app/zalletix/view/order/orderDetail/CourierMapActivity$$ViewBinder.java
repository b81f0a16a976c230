/*
 * Binds the toolbar view of `CourierMapActivity` to its `mToolbar` field through ButterKnife, and
 * clears the field again on unbind.
 */
package app.zalletix.view.order.orderDetail;

import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class CourierMapActivity$$ViewBinder<T extends CourierMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` requires the toolbar id to exist in the bound layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
  }
}
