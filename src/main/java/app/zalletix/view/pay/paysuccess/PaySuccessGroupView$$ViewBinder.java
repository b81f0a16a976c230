/*
 * Connects the views of the group-buy pay-success layout to the fields of PaySuccessGroupView and
 * sends their clicks to its onViewClicked(View). bind looks up each required view by id in the
 * source, casts it and stores it in the target's field. For four of the views it also attaches a
 * debouncing click listener. ButterKnife runs bind when the view's constructor calls
 * ButterKnife.bind(this), and runs unbind when destroy calls ButterKnife.unbind(this).
 */
package app.zalletix.view.pay.paysuccess;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PaySuccessGroupView$$ViewBinder<T extends PaySuccessGroupView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout. The quoted
    // description is only used in that error message.
    view = finder.findRequiredView(source, R.id.tv_excessPaymentText, "field 'tvExcessPaymentText' and method 'onViewClicked'");
    target.tvExcessPaymentText = finder.castView(view, R.id.tv_excessPaymentText, "field 'tvExcessPaymentText'");
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // processed, so a double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the ones after it, up to the invite button, are bound as fields only and get
    // no click listener.
    view = finder.findRequiredView(source, R.id.pay_succeed_grouponTimeTip_tv, "field 'grouponTimeTipTv'");
    target.grouponTimeTipTv = finder.castView(view, R.id.pay_succeed_grouponTimeTip_tv, "field 'grouponTimeTipTv'");
    view = finder.findRequiredView(source, R.id.tv_pay_succeed, "field 'tvPaySucceed'");
    target.tvPaySucceed = finder.castView(view, R.id.tv_pay_succeed, "field 'tvPaySucceed'");
    view = finder.findRequiredView(source, R.id.pay_succeed_need_peopleNum_tv, "field 'groupStatusTipsTv'");
    target.groupStatusTipsTv = finder.castView(view, R.id.pay_succeed_need_peopleNum_tv, "field 'groupStatusTipsTv'");
    view = finder.findRequiredView(source, R.id.tv_orderid_pay_succeed, "field 'orderIdTv'");
    target.orderIdTv = finder.castView(view, R.id.tv_orderid_pay_succeed, "field 'orderIdTv'");
    view = finder.findRequiredView(source, R.id.tv_money_pay_succeed, "field 'paymentTv'");
    target.paymentTv = finder.castView(view, R.id.tv_money_pay_succeed, "field 'paymentTv'");
    view = finder.findRequiredView(source, R.id.tv_points_pay_succeed, "field 'exchangePoint'");
    target.exchangePoint = finder.castView(view, R.id.tv_points_pay_succeed, "field 'exchangePoint'");
    view = finder.findRequiredView(source, R.id.tv_mind2_pay_succeed, "field 'tvPaySucceedHint'");
    target.tvPaySucceedHint = finder.castView(view, R.id.tv_mind2_pay_succeed, "field 'tvPaySucceedHint'");
    view = finder.findRequiredView(source, R.id.btn_invite_pay_succeed, "field 'inviteBtn' and method 'onViewClicked'");
    target.inviteBtn = finder.castView(view, R.id.btn_invite_pay_succeed, "field 'inviteBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_go_shopping_pay_succeed, "field 'shoppingBtn' and method 'onViewClicked'");
    target.shoppingBtn = finder.castView(view, R.id.btn_go_shopping_pay_succeed, "field 'shoppingBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The go-to-detail text gets a click listener but no field. That is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.pay_succeed_go_detail_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind only nulls the ten fields. The click listeners stay attached to the views, and after
    // this any use of the fields in the target throws NullPointerException.
    target.tvExcessPaymentText = null;
    target.grouponTimeTipTv = null;
    target.tvPaySucceed = null;
    target.groupStatusTipsTv = null;
    target.orderIdTv = null;
    target.paymentTv = null;
    target.exchangePoint = null;
    target.tvPaySucceedHint = null;
    target.inviteBtn = null;
    target.shoppingBtn = null;
  }
}
