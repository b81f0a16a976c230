/*
 * Looks up the toolbar, title, back button and number input views of an OpenScanPayActivity by
 * resource id and stores them in its fields. Debounced clicks on the back button go to its back
 * method, and unbind later clears those four fields.
 */
package app.zalletix.view.pay.scanPay;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customizedView.NumberInputView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OpenScanPayActivity$$ViewBinder<T extends OpenScanPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.nav_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.nav_title, "field 'titleTv'");
    // findRequiredView fails with an error naming this description string if the id is absent, so
    // the layout must contain every one of these views.
    view = finder.findRequiredView(source, R.id.nav_back, "field 'backTv' and method 'back'");
    target.backTv = finder.castView(view, R.id.nav_back, "field 'backTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.number_input_view, "field 'numberInputView'");
    target.numberInputView = finder.castView(view, R.id.number_input_view, "field 'numberInputView'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the click listener stays attached to the back view.
    target.mToolbar = null;
    target.titleTv = null;
    target.backTv = null;
    target.numberInputView = null;
  }
}
