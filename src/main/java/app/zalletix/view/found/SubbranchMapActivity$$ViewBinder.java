/*
 * Binds SubbranchMapActivity's layout to the activity. bind finds the map view and the root layout
 * by id and stores them in the target's fields. It then gives six views a debouncing click
 * listener, and all six forward to the one onViewClicked handler, which tells them apart by view
 * id. Every lookup is required, so bind must run after the target's layout is inflated. unbind
 * clears only the two stored fields.
 */
package app.zalletix.view.found;

import android.view.View;
import android.widget.RelativeLayout;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;

public class SubbranchMapActivity$$ViewBinder<T extends app.zalletix.view.found.SubbranchMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for each lookup. The description string passed with each id names the
    // field or method that is reported when a required view is absent.
    View view;
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = finder.<MapView>castView(view, R.id.map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = finder.<RelativeLayout>castView(view, R.id.root_view, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.bus_tv, "method 'onViewClicked'");
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap
    // on a route button calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.drive_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.walk_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.location_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.third_map_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the two view fields. The click listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mapView = null;
    target.rootView = null;
  }
}
