/*
 * Binds the map view and the refresh icon of `CourierMapFragment` through ButterKnife. It routes
 * clicks on the icon to `onViewClicked`. Unbinding clears both fields.
 */
package app.zalletix.view.order.orderDetail;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;

public class CourierMapFragment$$ViewBinder<T extends CourierMapFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map_view, "field 'mMapView'");
    target.mMapView = finder.<MapView>castView(view, R.id.map_view, "field 'mMapView'");
    // Both views are required, and a layout without either id fails at bind time.
    view = finder.findRequiredView(source, R.id.refresh_iv, "field 'mRefreshIv' and method 'onViewClicked'");
    target.mRefreshIv = finder.<ImageView>castView(view, R.id.refresh_iv, "field 'mRefreshIv'");
    // `DebouncingOnClickListener` drops rapid repeat clicks, so fast taps do not fire several
    // refresh requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mMapView = null;
    target.mRefreshIv = null;
  }
}
