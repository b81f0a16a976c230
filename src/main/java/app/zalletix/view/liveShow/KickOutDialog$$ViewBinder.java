/*
 * Wires a KickOutDialog's views through ButterKnife. bind finds the title, divider and cancel
 * views in source and stores them on the target, and sends debounced clicks on the confirm view to
 * onViewClicked. unbind clears the three stored fields.
 */
package app.zalletix.view.liveShow;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class KickOutDialog$$ViewBinder<T extends KickOutDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_confirm_title, "field 'dialogConfirmTitle'");
    target.dialogConfirmTitle = finder.castView(view, R.id.dialog_confirm_title, "field 'dialogConfirmTitle'");
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    // tvLine is kept as a plain View, so it needs no cast.
    target.tvLine = view;
    view = finder.findRequiredView(source, R.id.dialog_confirm_cancel_tv, "field 'dialogConfirmCancelTv'");
    target.dialogConfirmCancelTv = finder.castView(view, R.id.dialog_confirm_cancel_tv, "field 'dialogConfirmCancelTv'");
    // The confirm view is looked up only to attach its click listener and is not stored on the
    // target, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.dialog_confirm_ok_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.dialogConfirmTitle = null;
    target.tvLine = null;
    target.dialogConfirmCancelTv = null;
  }
}
