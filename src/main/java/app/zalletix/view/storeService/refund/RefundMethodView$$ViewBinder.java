/*
 * Connects each view field of a RefundMethodView to the child view with the matching id inside the
 * searched source, and wires the two payment-method rows to the view's click handler. bind looks
 * up twenty-two required views in a fixed sequence, casts each one to its field's type, and
 * attaches a listener to bank_method_llyt and to alipay_method_llyt. unbind clears the same
 * fields. RefundMethodView.bind reaches this class through ButterKnife.bind(this), so the layout
 * must already hold every id listed here or binding fails.
 */
package app.zalletix.view.storeService.refund;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundMethodView$$ViewBinder<T extends RefundMethodView> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the description string when the id is absent, so
    // a layout missing any of these ids stops binding at that lookup. methodMainView is the one
    // field stored without castView, because its declared type is plain View.
    view = finder.findRequiredView(source, R.id.method_main_view, "field 'methodMainView'");
    target.methodMainView = view;
    view = finder.findRequiredView(source, R.id.method_summary_tv, "field 'methodSummaryTv'");
    target.methodSummaryTv = finder.castView(view, R.id.method_summary_tv, "field 'methodSummaryTv'");
    view = finder.findRequiredView(source, R.id.refund_return_money_tv, "field 'refundReturnMoneyTv'");
    target.refundReturnMoneyTv = finder.castView(view, R.id.refund_return_money_tv, "field 'refundReturnMoneyTv'");
    // The description names both the field and onViewClicked because this one lookup serves both
    // the field assignment and the click binding.
    view = finder.findRequiredView(source, R.id.bank_method_llyt, "field 'bankMethodLlyt' and method 'onViewClicked'");
    target.bankMethodLlyt = finder.castView(view, R.id.bank_method_llyt, "field 'bankMethodLlyt'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still pending, so a fast tap on both rows runs onViewClicked once. It passes the
    // clicked view on, so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same wiring as the bank row: both rows share one handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.alipay_method_llyt, "field 'alipayMethodLlyt' and method 'onViewClicked'");
    target.alipayMethodLlyt = finder.castView(view, R.id.alipay_method_llyt, "field 'alipayMethodLlyt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups only assign fields. castView fails with the description if the found
    // view is not of the field's type, for example if bank_check_iv were not an ImageView.
    view = finder.findRequiredView(source, R.id.bank_check_iv, "field 'bankCheckIv'");
    target.bankCheckIv = finder.castView(view, R.id.bank_check_iv, "field 'bankCheckIv'");
    view = finder.findRequiredView(source, R.id.alipay_check_iv, "field 'alipayCheckIv'");
    target.alipayCheckIv = finder.castView(view, R.id.alipay_check_iv, "field 'alipayCheckIv'");
    view = finder.findRequiredView(source, R.id.bank_info_llyt, "field 'bankInfoLlyt'");
    target.bankInfoLlyt = finder.castView(view, R.id.bank_info_llyt, "field 'bankInfoLlyt'");
    view = finder.findRequiredView(source, R.id.alipay_info_llyt, "field 'alipayInfoLlyt'");
    target.alipayInfoLlyt = finder.castView(view, R.id.alipay_info_llyt, "field 'alipayInfoLlyt'");
    view = finder.findRequiredView(source, R.id.bank_name_et, "field 'bankNameEt'");
    target.bankNameEt = finder.castView(view, R.id.bank_name_et, "field 'bankNameEt'");
    view = finder.findRequiredView(source, R.id.bank_num_et, "field 'bankNumEt'");
    target.bankNumEt = finder.castView(view, R.id.bank_num_et, "field 'bankNumEt'");
    view = finder.findRequiredView(source, R.id.mine_name_et, "field 'mineNameEt'");
    target.mineNameEt = finder.castView(view, R.id.mine_name_et, "field 'mineNameEt'");
    view = finder.findRequiredView(source, R.id.alipay_account_et, "field 'alipayAccountEt'");
    target.alipayAccountEt = finder.castView(view, R.id.alipay_account_et, "field 'alipayAccountEt'");
    view = finder.findRequiredView(source, R.id.alipay_bind_name_et, "field 'alipayBindNameEt'");
    target.alipayBindNameEt = finder.castView(view, R.id.alipay_bind_name_et, "field 'alipayBindNameEt'");
    view = finder.findRequiredView(source, R.id.refund_original_money_tv, "field 'refundOriginalMoneyTv'");
    target.refundOriginalMoneyTv = finder.castView(view, R.id.refund_original_money_tv, "field 'refundOriginalMoneyTv'");
    view = finder.findRequiredView(source, R.id.original_prompt_tv, "field 'originalPromptTv'");
    target.originalPromptTv = finder.castView(view, R.id.original_prompt_tv, "field 'originalPromptTv'");
    view = finder.findRequiredView(source, R.id.original_hint_tv, "field 'originalHintTv'");
    target.originalHintTv = finder.castView(view, R.id.original_hint_tv, "field 'originalHintTv'");
    view = finder.findRequiredView(source, R.id.refund_balance_money_tv, "field 'refundBalanceMoneyTv'");
    target.refundBalanceMoneyTv = finder.castView(view, R.id.refund_balance_money_tv, "field 'refundBalanceMoneyTv'");
    view = finder.findRequiredView(source, R.id.balance_hint_tv, "field 'balanceHintTv'");
    target.balanceHintTv = finder.castView(view, R.id.balance_hint_tv, "field 'balanceHintTv'");
    view = finder.findRequiredView(source, R.id.balance_rlyt, "field 'balanceRlyt'");
    target.balanceRlyt = finder.castView(view, R.id.balance_rlyt, "field 'balanceRlyt'");
    view = finder.findRequiredView(source, R.id.original_rlyt, "field 'originalRlyt'");
    target.originalRlyt = finder.castView(view, R.id.original_rlyt, "field 'originalRlyt'");
    view = finder.findRequiredView(source, R.id.return_llyt, "field 'returnLlyt'");
    target.returnLlyt = finder.castView(view, R.id.return_llyt, "field 'returnLlyt'");
  }

  @Override
  public void unbind(T target) {
    target.methodMainView = null;
    target.methodSummaryTv = null;
    target.refundReturnMoneyTv = null;
    target.bankMethodLlyt = null;
    target.alipayMethodLlyt = null;
    target.bankCheckIv = null;
    target.alipayCheckIv = null;
    target.bankInfoLlyt = null;
    target.alipayInfoLlyt = null;
    target.bankNameEt = null;
    target.bankNumEt = null;
    target.mineNameEt = null;
    target.alipayAccountEt = null;
    target.alipayBindNameEt = null;
    target.refundOriginalMoneyTv = null;
    target.originalPromptTv = null;
    target.originalHintTv = null;
    target.refundBalanceMoneyTv = null;
    target.balanceHintTv = null;
    target.balanceRlyt = null;
    target.originalRlyt = null;
    target.returnLlyt = null;
  }
}
