/*
 * Wires each widget of the refund method view to its field. bind looks up seventeen views by
 * resource id in the inflated layout and assigns them, and unbind clears the same seventeen
 * fields. The target's constructor triggers bind through ButterKnife.bind once its layout is
 * inflated, and its destroy method triggers unbind, so the fields are non-null only between those
 * two calls.
 */
package app.zalletix.view.order.refundAction.apply;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

/**
 * The type parameter lets the binder serve RefundApplyMethodView or any subclass; the target's
 * fields have package visibility, so they can be written here directly.
 */
public class RefundApplyMethodView$$ViewBinder<T extends RefundApplyMethodView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids makes binding fail
   * with an error naming the quoted field description instead of leaving a null field. castView
   * then casts to the field's declared type, and a widget of the wrong class also fails with that
   * description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refund_apply_backtrack_wallet_tv, "field 'backtractWalletTv'");
    target.backtractWalletTv = finder.castView(view, R.id.refund_apply_backtrack_wallet_tv, "field 'backtractWalletTv'");
    view = finder.findRequiredView(source, R.id.refund_apply_backtrack_wallet_payment_tv, "field 'backtrackWalletPaymentTv'");
    target.backtrackWalletPaymentTv = finder.castView(view, R.id.refund_apply_backtrack_wallet_payment_tv, "field 'backtrackWalletPaymentTv'");
    view = finder.findRequiredView(source, R.id.refund_apply_backtrack_wallet_notice_tv, "field 'backtrackWalletNoticeTv'");
    target.backtrackWalletNoticeTv = finder.castView(view, R.id.refund_apply_backtrack_wallet_notice_tv, "field 'backtrackWalletNoticeTv'");
    view = finder.findRequiredView(source, R.id.backtrack_border_view, "field 'backtrackBorderView'");
    // Border views are declared as plain View, so the found view is assigned without castView.
    target.backtrackBorderView = view;
    view = finder.findRequiredView(source, R.id.refund_apply_backtrack_account_tv, "field 'backtrackAccountTv'");
    target.backtrackAccountTv = finder.castView(view, R.id.refund_apply_backtrack_account_tv, "field 'backtrackAccountTv'");
    view = finder.findRequiredView(source, R.id.refund_apply_backtrack_account_payment_tv, "field 'backtrackAccountPaymentTv'");
    target.backtrackAccountPaymentTv = finder.castView(view, R.id.refund_apply_backtrack_account_payment_tv, "field 'backtrackAccountPaymentTv'");
    view = finder.findRequiredView(source, R.id.refund_apply_backtrack_method_tips_tv, "field 'backtrackMethodTipsTv'");
    target.backtrackMethodTipsTv = finder.castView(view, R.id.refund_apply_backtrack_method_tips_tv, "field 'backtrackMethodTipsTv'");
    view = finder.findRequiredView(source, R.id.refund_apply_backtrack_money_tips_tv, "field 'backtrackMoneyTipsTv'");
    target.backtrackMoneyTipsTv = finder.castView(view, R.id.refund_apply_backtrack_money_tips_tv, "field 'backtrackMoneyTipsTv'");
    view = finder.findRequiredView(source, R.id.back_track_info_ll, "field 'backTrackInfoLl'");
    target.backTrackInfoLl = finder.castView(view, R.id.back_track_info_ll, "field 'backTrackInfoLl'");
    view = finder.findRequiredView(source, R.id.refund_to_wallet_account_tv, "field 'walletAccountTv'");
    target.walletAccountTv = finder.castView(view, R.id.refund_to_wallet_account_tv, "field 'walletAccountTv'");
    view = finder.findRequiredView(source, R.id.refund_to_wallet_payment_tv, "field 'walletPaymentTv'");
    target.walletPaymentTv = finder.castView(view, R.id.refund_to_wallet_payment_tv, "field 'walletPaymentTv'");
    view = finder.findRequiredView(source, R.id.refund_to_wallet_account_notice_tv, "field 'walletAccountNoticeTv'");
    target.walletAccountNoticeTv = finder.castView(view, R.id.refund_to_wallet_account_notice_tv, "field 'walletAccountNoticeTv'");
    view = finder.findRequiredView(source, R.id.wallect_account_border_view, "field 'wallectAccountBorderView'");
    // Same plain-View assignment as the backtrack border above.
    target.wallectAccountBorderView = view;
    view = finder.findRequiredView(source, R.id.refund_to_other_account_tv, "field 'refundToOtherAccountTv'");
    target.refundToOtherAccountTv = finder.castView(view, R.id.refund_to_other_account_tv, "field 'refundToOtherAccountTv'");
    view = finder.findRequiredView(source, R.id.refund_to_other_account_payment_tv, "field 'accountPaymentTv'");
    target.accountPaymentTv = finder.castView(view, R.id.refund_to_other_account_payment_tv, "field 'accountPaymentTv'");
    view = finder.findRequiredView(source, R.id.refund_info_ll, "field 'refundInfoLl'");
    target.refundInfoLl = finder.castView(view, R.id.refund_info_ll, "field 'refundInfoLl'");
    view = finder.findRequiredView(source, R.id.account_view, "field 'accountView'");
    // accountView is cast to the custom RefundAccountView, so the layout must declare that class,
    // or a subclass, at this id.
    target.accountView = finder.castView(view, R.id.account_view, "field 'accountView'");
  }

  /**
   * Nulls every bound field so the target stops holding its views after teardown; the target's
   * destroy must finish using accountView before this runs.
   */
  @Override public void unbind(T target) {
    target.backtractWalletTv = null;
    target.backtrackWalletPaymentTv = null;
    target.backtrackWalletNoticeTv = null;
    target.backtrackBorderView = null;
    target.backtrackAccountTv = null;
    target.backtrackAccountPaymentTv = null;
    target.backtrackMethodTipsTv = null;
    target.backtrackMoneyTipsTv = null;
    target.backTrackInfoLl = null;
    target.walletAccountTv = null;
    target.walletPaymentTv = null;
    target.walletAccountNoticeTv = null;
    target.wallectAccountBorderView = null;
    target.refundToOtherAccountTv = null;
    target.accountPaymentTv = null;
    target.refundInfoLl = null;
    target.accountView = null;
  }
}
