/*
 * Connects BarginSelectAddressDialog's fields to their views by resource id and sends clicks on
 * the express tab, store tab and close icon to the dialog's viewClick. bind looks up each required
 * view in source, casts it to the field's type and stores it on target. unbind clears the seven
 * view fields. Each of the three click handlers is a DebouncingOnClickListener, which ButterKnife
 * uses to drop rapid repeat clicks before they reach viewClick.
 */
package app.zalletix.view.bargain.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BarginSelectAddressDialog$$ViewBinder<T extends BarginSelectAddressDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that failure message; castView then checks the view against the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.expressDeliveryView, "field 'expressDeliveryView'");
    target.expressDeliveryView = finder.castView(view, R.id.expressDeliveryView, "field 'expressDeliveryView'");
    view = finder.findRequiredView(source, R.id.tv_bargin_dialog_title, "field 'tvBarginDialogTitle'");
    target.tvBarginDialogTitle = finder.castView(view, R.id.tv_bargin_dialog_title, "field 'tvBarginDialogTitle'");
    // express_view is both stored in a field and given a click handler, so its description names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.express_view, "field 'expressView' and method 'viewClick'");
    target.expressView = finder.castView(view, R.id.express_view, "field 'expressView'");
    // target is final so the anonymous listener can reach the dialog later, when the click
    // happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_view, "field 'storeView' and method 'viewClick'");
    target.storeView = finder.castView(view, R.id.store_view, "field 'storeView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bargin_store_hint, "field 'tvBarginStoreHint'");
    target.tvBarginStoreHint = finder.castView(view, R.id.tv_bargin_store_hint, "field 'tvBarginStoreHint'");
    view = finder.findRequiredView(source, R.id.ll_bargin_dialog_delivery, "field 'llBarginDialogDelivery'");
    target.llBarginDialogDelivery = finder.castView(view, R.id.ll_bargin_dialog_delivery, "field 'llBarginDialogDelivery'");
    view = finder.findRequiredView(source, R.id.storeDeliveryView, "field 'storeDeliveryView'");
    target.storeDeliveryView = finder.castView(view, R.id.storeDeliveryView, "field 'storeDeliveryView'");
    // The close icon has no field and is looked up only to attach the click handler, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_address_close, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.viewClick(p0);
      }
    });
  }

  /**
   * unbind only nulls the fields; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.expressDeliveryView = null;
    target.tvBarginDialogTitle = null;
    target.expressView = null;
    target.storeView = null;
    target.tvBarginStoreHint = null;
    target.llBarginDialogDelivery = null;
    target.storeDeliveryView = null;
  }
}
