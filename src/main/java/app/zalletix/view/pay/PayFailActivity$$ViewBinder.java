/*
 * Wires PayFailActivity to its layout. bind looks up each view by id, stores it in the matching
 * target field, and routes clicks on the back and refund buttons into onViewClicked. unbind drops
 * the stored view references.
 */
package app.zalletix.view.pay;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PayFailActivity$$ViewBinder<T extends PayFailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the string names the field so that the
    // failure points at the right binding.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recharge_fail_ll, "field 'rechargeFailLl'");
    target.rechargeFailLl = finder.castView(view, R.id.recharge_fail_ll, "field 'rechargeFailLl'");
    view = finder.findRequiredView(source, R.id.remind_tv, "field 'remindTv'");
    target.remindTv = finder.castView(view, R.id.remind_tv, "field 'remindTv'");
    view = finder.findRequiredView(source, R.id.balance_pay_fail_ll, "field 'balancePayFailLl'");
    target.balancePayFailLl = finder.castView(view, R.id.balance_pay_fail_ll, "field 'balancePayFailLl'");
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a click that comes right after one already being handled,
    // so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goto_refund_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.rechargeFailLl = null;
    target.remindTv = null;
    target.balancePayFailLl = null;
  }
}
