/*
 * Connects the refund account input view's widgets to its fields. For each of the eleven views it
 * looks the id up in the inflated layout, casts it to the declared widget type and stores it on
 * the target. No listeners are attached here, because the view registers its own after binding.
 * unbind sets all eleven fields back to null.
 */
package app.zalletix.view.order.refundAction.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class RefundAccountView$$ViewBinder<T extends RefundAccountView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bankcard_rbtn, "field 'bankcardRbtn'");
    target.bankcardRbtn = finder.<RadioButton>castView(view, R.id.bankcard_rbtn, "field 'bankcardRbtn'");
    view = finder.findRequiredView(source, R.id.alipay_rbtn, "field 'alipayRbtn'");
    target.alipayRbtn = finder.<RadioButton>castView(view, R.id.alipay_rbtn, "field 'alipayRbtn'");
    view = finder.findRequiredView(source, R.id.refund_mode_group, "field 'refundModeGroup'");
    target.refundModeGroup = finder.<RadioGroup>castView(view, R.id.refund_mode_group, "field 'refundModeGroup'");
    view = finder.findRequiredView(source, R.id.bank_name_et, "field 'bankNameEt'");
    target.bankNameEt = finder.<EditText>castView(view, R.id.bank_name_et, "field 'bankNameEt'");
    view = finder.findRequiredView(source, R.id.bank_account_et, "field 'bankAccountEt'");
    target.bankAccountEt = finder.<EditText>castView(view, R.id.bank_account_et, "field 'bankAccountEt'");
    // The id and field names differ here: bank_account_name_et fills bankRealNameEt, the card
    // holder's name input.
    view = finder.findRequiredView(source, R.id.bank_account_name_et, "field 'bankRealNameEt'");
    target.bankRealNameEt = finder.<EditText>castView(view, R.id.bank_account_name_et, "field 'bankRealNameEt'");
    view = finder.findRequiredView(source, R.id.refund_account_bank_ll, "field 'bankLl'");
    target.bankLl = finder.<LinearLayout>castView(view, R.id.refund_account_bank_ll, "field 'bankLl'");
    view = finder.findRequiredView(source, R.id.alipay_account_et, "field 'alipayAccountEt'");
    target.alipayAccountEt = finder.<EditText>castView(view, R.id.alipay_account_et, "field 'alipayAccountEt'");
    view = finder.findRequiredView(source, R.id.alipay_account_name_et, "field 'alipayNameEt'");
    target.alipayNameEt = finder.<EditText>castView(view, R.id.alipay_account_name_et, "field 'alipayNameEt'");
    view = finder.findRequiredView(source, R.id.refund_account_alipay_ll, "field 'alipayLl'");
    target.alipayLl = finder.<LinearLayout>castView(view, R.id.refund_account_alipay_ll, "field 'alipayLl'");
    // Likewise, the tips text view refund_mode_tips_tv is stored as noticeMsgTv.
    view = finder.findRequiredView(source, R.id.refund_mode_tips_tv, "field 'noticeMsgTv'");
    target.noticeMsgTv = finder.<TextView>castView(view, R.id.refund_mode_tips_tv, "field 'noticeMsgTv'");
  }

  @Override
  public void unbind(T target) {
    target.bankcardRbtn = null;
    target.alipayRbtn = null;
    target.refundModeGroup = null;
    target.bankNameEt = null;
    target.bankAccountEt = null;
    target.bankRealNameEt = null;
    target.bankLl = null;
    target.alipayAccountEt = null;
    target.alipayNameEt = null;
    target.alipayLl = null;
    target.noticeMsgTv = null;
  }
}
