/*
 * Attaches RechargeCardFragment's card number input, verification code input and result stub to
 * its fields. On unbind it sets all three back to null, so the fragment drops its view references.
 */
package app.zalletix.view.customer;

import android.view.View;
import android.view.ViewStub;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ClearEditText;

public class RechargeCardFragment$$ViewBinder<T extends RechargeCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_no_cet, "field 'mCardNoCet'");
    target.mCardNoCet = finder.<ClearEditText>castView(view, R.id.card_no_cet, "field 'mCardNoCet'");
    view = finder.findRequiredView(source, R.id.verify_code_cet, "field 'mVerifyCodeCet'");
    target.mVerifyCodeCet = finder.<ClearEditText>castView(view, R.id.verify_code_cet, "field 'mVerifyCodeCet'");
    // The view with id recharge_result_ll is cast to ViewStub, and castView fails if the layout
    // declares another type there.
    view = finder.findRequiredView(source, R.id.recharge_result_ll, "field 'mRechargeResultVs'");
    target.mRechargeResultVs = finder.<ViewStub>castView(view, R.id.recharge_result_ll, "field 'mRechargeResultVs'");
  }

  @Override
  public void unbind(T target) {
    target.mCardNoCet = null;
    target.mVerifyCodeCet = null;
    target.mRechargeResultVs = null;
  }
}
