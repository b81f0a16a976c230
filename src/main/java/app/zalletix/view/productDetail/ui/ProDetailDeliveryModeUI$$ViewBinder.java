/*
 * Connects the delivery-mode widget to the views in its inflated layout. bind looks up five
 * required views by resource id and casts each into the matching field of the target. It also
 * attaches debounced click listeners to the two containers, and these forward to the target's
 * onClick. unbind clears the same five fields.
 */
package app.zalletix.view.productDetail.ui;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProDetailDeliveryModeUI$$ViewBinder<T extends app.zalletix.view.productDetail.ui.ProDetailDeliveryModeUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so a failure to find this id points at the field
    // that needed it.
    view = finder.findRequiredView(source, R.id.delivery_mode_content_tv, "field 'deliveryModeContentTv'");
    target.deliveryModeContentTv = finder.castView(view, R.id.delivery_mode_content_tv, "field 'deliveryModeContentTv'");
    view = finder.findRequiredView(source, R.id.delivery_mode_ll, "field 'deliveryModeLl' and method 'onClick'");
    target.deliveryModeLl = finder.castView(view, R.id.delivery_mode_ll, "field 'deliveryModeLl'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap on the row reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.quick_delivery_title_tv, "field 'quickDeliveryTitleTv'");
    target.quickDeliveryTitleTv = finder.castView(view, R.id.quick_delivery_title_tv, "field 'quickDeliveryTitleTv'");
    view = finder.findRequiredView(source, R.id.quick_delivery_subtitle_tv, "field 'quickDeliverySubtitleTv'");
    target.quickDeliverySubtitleTv = finder.castView(view, R.id.quick_delivery_subtitle_tv, "field 'quickDeliverySubtitleTv'");
    view = finder.findRequiredView(source, R.id.quick_delivery_entry_rl, "field 'quickDeliveryEntryRl' and method 'onClick'");
    target.quickDeliveryEntryRl = finder.castView(view, R.id.quick_delivery_entry_rl, "field 'quickDeliveryEntryRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled here; the listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.deliveryModeContentTv = null;
    target.deliveryModeLl = null;
    target.quickDeliveryTitleTv = null;
    target.quickDeliverySubtitleTv = null;
    target.quickDeliveryEntryRl = null;
  }
}
