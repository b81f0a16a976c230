/*
 * Wires the refund-type screen's views into the activity. It finds the toolbar, the account input
 * view and the confirm button by id and casts each into the target's field. It also attaches a
 * click listener to the button that calls onViewClicked. unbind clears the three fields again.
 */
package app.zalletix.view.order.refundAction;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import app.zalletix.R;
import app.zalletix.view.order.refundAction.apply.RefundAccountView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundModifyTypeActivity$$ViewBinder<T extends RefundModifyTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.account_view, "field 'accountView'");
    target.accountView = finder.<RefundAccountView>castView(view, R.id.account_view, "field 'accountView'");
    view = finder.findRequiredView(source, R.id.confirm_change_mode_btn, "field 'confirmChangeModeBtn' and method 'onViewClicked'");
    target.confirmChangeModeBtn = finder.<Button>castView(view, R.id.confirm_change_mode_btn, "field 'confirmChangeModeBtn'");
    // The debouncing listener ignores further taps that arrive right after one is handled, which
    // limits duplicate onViewClicked calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.accountView = null;
    target.confirmChangeModeBtn = null;
  }
}
