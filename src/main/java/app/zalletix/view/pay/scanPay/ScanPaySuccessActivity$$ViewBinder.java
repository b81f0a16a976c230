/*
 * Binds the title and payment text views of a ScanPaySuccessActivity and sends debounced clicks on
 * both the back button and the OK button to its single click method. Unbind clears only the two
 * text fields.
 */
package app.zalletix.view.pay.scanPay;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ScanPaySuccessActivity$$ViewBinder<T extends ScanPaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_payment, "field 'paymentTv'");
    target.paymentTv = finder.castView(view, R.id.tv_payment, "field 'paymentTv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    // No field is assigned for this view, so only its listener ties it to the activity; tv_ok
    // below gets the same handler.
    view = finder.findRequiredView(source, R.id.ibt_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.paymentTv = null;
    target.titleTv = null;
  }
}
