/*
 * Binds OrderMapView's info text and phone icon from its layout, and sends phone icon clicks
 * through a debouncing listener to onViewClicked. unbind clears both fields.
 */
package app.zalletix.view.order.orderDetail.moduleViews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrderMapView$$ViewBinder<T extends OrderMapView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info_tv, "field 'infoTv'");
    target.infoTv = finder.castView(view, R.id.info_tv, "field 'infoTv'");
    // findRequiredView fails when the id is absent, so the layout must contain phone_iv. The same
    // view also gets the click listener below.
    view = finder.findRequiredView(source, R.id.phone_iv, "field 'phoneIv' and method 'onViewClicked'");
    target.phoneIv = finder.castView(view, R.id.phone_iv, "field 'phoneIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.infoTv = null;
    target.phoneIv = null;
  }
}
