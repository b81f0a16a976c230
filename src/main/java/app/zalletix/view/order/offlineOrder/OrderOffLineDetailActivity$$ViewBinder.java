/*
 * Binds the detail activity's toolbar and base_ll container onto its fields by id, throwing if
 * either is missing from the layout. unbind sets both fields back to null.
 */
package app.zalletix.view.order.offlineOrder;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.R;

import butterknife.ButterKnife;

public class OrderOffLineDetailActivity$$ViewBinder<T extends app.zalletix.view.order.offlineOrder.OrderOffLineDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.base_ll, "field 'baseLl'");
    target.baseLl = finder.castView(view, R.id.base_ll, "field 'baseLl'");
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the views themselves are not touched.
    target.toolbar = null;
    target.baseLl = null;
  }
}
