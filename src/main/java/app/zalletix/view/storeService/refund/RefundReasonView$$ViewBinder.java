/*
 * Links the reason list and the remark box of a RefundReasonView to the views with ids reason_rv
 * and reason_et. bind fails if either view is missing or of the wrong type, and unbind clears both
 * fields.
 */
package app.zalletix.view.storeService.refund;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class RefundReasonView$$ViewBinder<T extends RefundReasonView> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reason_rv, "field 'reasonRv'");
    target.reasonRv = finder.castView(view, R.id.reason_rv, "field 'reasonRv'");
    view = finder.findRequiredView(source, R.id.reason_et, "field 'reasonEt'");
    target.reasonEt = finder.castView(view, R.id.reason_et, "field 'reasonEt'");
  }

  @Override
  public void unbind(T target) {
    target.reasonRv = null;
    target.reasonEt = null;
  }
}
