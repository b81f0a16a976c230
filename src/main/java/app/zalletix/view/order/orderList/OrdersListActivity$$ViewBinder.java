/*
 * Binds the order list screen's two tab labels and toolbar onto OrdersListActivity, then clears
 * them on unbind. Both tab labels send their clicks to the same onViewClicked, which tells them
 * apart by view id.
 */
package app.zalletix.view.order.orderList;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrdersListActivity$$ViewBinder<T extends OrdersListActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails at once if the layout lacks this id; the description string names the
    // field and method in that error.
    view = (View) finder.findRequiredView(source, R.id.left_tab_tv, "field 'leftTabTv' and method 'onViewClicked'");
    target.leftTabTv = (TextView) finder.castView(view, R.id.left_tab_tv, "field 'leftTabTv'");
    // The debouncing listener suppresses rapid repeated clicks, so a double tap switches tabs only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.right_tab_tv, "field 'rightTabTv' and method 'onViewClicked'");
    target.rightTabTv = (TextView) finder.castView(view, R.id.right_tab_tv, "field 'rightTabTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Only the field references are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.leftTabTv = null;
    target.rightTabTv = null;
    target.toolbar = null;
  }
}
