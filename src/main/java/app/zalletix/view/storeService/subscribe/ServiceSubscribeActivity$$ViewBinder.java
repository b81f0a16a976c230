/*
 * Wires a ServiceSubscribeActivity's views into its fields and its subscribe button to
 * onViewClicked, then clears those fields again on unbind. bind looks up each view by id in the
 * source through the Finder and casts it into the matching target field; findRequiredView fails
 * when a required view is missing from the layout. unbind nulls the same twelve fields that bind
 * filled, so the activity stops holding views after teardown.
 */
package app.zalletix.view.storeService.subscribe;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceSubscribeActivity$$ViewBinder<T extends ServiceSubscribeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only labels the error raised when the id is not found; it is not used to
    // locate the field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv'");
    target.picIv = finder.castView(view, R.id.pic_iv, "field 'picIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.explain_tv, "field 'explainTv'");
    target.explainTv = finder.castView(view, R.id.explain_tv, "field 'explainTv'");
    view = finder.findRequiredView(source, R.id.sku_view, "field 'skuView'");
    target.skuView = finder.castView(view, R.id.sku_view, "field 'skuView'");
    view = finder.findRequiredView(source, R.id.num_view, "field 'numView'");
    target.numView = finder.castView(view, R.id.num_view, "field 'numView'");
    view = finder.findRequiredView(source, R.id.validity_time_tv, "field 'validityTimeTv'");
    target.validityTimeTv = finder.castView(view, R.id.validity_time_tv, "field 'validityTimeTv'");
    view = finder.findRequiredView(source, R.id.service_time_tv, "field 'serviceTimeTv'");
    target.serviceTimeTv = finder.castView(view, R.id.service_time_tv, "field 'serviceTimeTv'");
    view = finder.findRequiredView(source, R.id.free_subscribe_llyt, "field 'freeSubscribeLlyt'");
    target.freeSubscribeLlyt = finder.castView(view, R.id.free_subscribe_llyt, "field 'freeSubscribeLlyt'");
    view = finder.findRequiredView(source, R.id.time_view, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.time_view, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.server_view, "field 'serverView'");
    target.serverView = finder.castView(view, R.id.server_view, "field 'serverView'");
    view = finder.findRequiredView(source, R.id.total_money_tv, "field 'totalMoneyTv'");
    target.totalMoneyTv = finder.castView(view, R.id.total_money_tv, "field 'totalMoneyTv'");
    // The subscribe button gets no field; only its click listener is attached, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.subscribe_tv, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until the main thread has reset it, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are dropped here; the click listener stays attached to the button
   * view.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.picIv = null;
    target.titleTv = null;
    target.explainTv = null;
    target.skuView = null;
    target.numView = null;
    target.validityTimeTv = null;
    target.serviceTimeTv = null;
    target.freeSubscribeLlyt = null;
    target.timeView = null;
    target.serverView = null;
    target.totalMoneyTv = null;
  }
}
