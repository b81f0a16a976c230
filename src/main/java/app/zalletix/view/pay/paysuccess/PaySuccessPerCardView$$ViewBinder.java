/*
 * Binds the card-purchase success layout to PaySuccessPerCardView. bind finds each required view
 * by id, casts it into the target's field, and attaches debouncing click listeners that forward to
 * target.onViewClicked(View). unbind clears the four fields.
 */
package app.zalletix.view.pay.paysuccess;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PaySuccessPerCardView$$ViewBinder<T extends PaySuccessPerCardView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout. The text is used only in that
    // error message.
    view = finder.findRequiredView(source, R.id.tv_card_pay_succeed, "field 'tvCardPaySucceed'");
    target.tvCardPaySucceed = finder.castView(view, R.id.tv_card_pay_succeed, "field 'tvCardPaySucceed'");
    view = finder.findRequiredView(source, R.id.validity_date_tv, "field 'validityDateTv'");
    target.validityDateTv = finder.castView(view, R.id.validity_date_tv, "field 'validityDateTv'");
    view = finder.findRequiredView(source, R.id.prompt_tv, "field 'promptTv'");
    target.promptTv = finder.castView(view, R.id.prompt_tv, "field 'promptTv'");
    view = finder.findRequiredView(source, R.id.continue_shopping_btn, "field 'continueShoppingBtn' and method 'onViewClicked'");
    target.continueShoppingBtn = finder.castView(view, R.id.continue_shopping_btn, "field 'continueShoppingBtn'");
    // The debouncing listener ignores a repeated click that comes before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The card-check button only needs a click listener, so it has no field, and unbind does not
    // touch it.
    view = finder.findRequiredView(source, R.id.card_check_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled here; the listeners stay on the views.
    target.tvCardPaySucceed = null;
    target.validityDateTv = null;
    target.promptTv = null;
    target.continueShoppingBtn = null;
  }
}
