/*
 * Connects the delivery-mode panel to its inflated layout: bind looks up each required id in the
 * source, casts it to the field's declared type and stores it on the target, and unbind clears the
 * same three fields.
 */
package app.zalletix.view.bargain.product;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class BarginProDeliveryModeUI$$ViewBinder<T extends BarginProDeliveryModeUI> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted text only names the field in the error raised when the id is not in the
        // layout.
        view = finder.findRequiredView(source, R.id.delivery_mode_content_tv, "field 'deliveryModeContentTv'");
        target.deliveryModeContentTv = finder.castView(view, R.id.delivery_mode_content_tv, "field 'deliveryModeContentTv'");
        view = finder.findRequiredView(source, R.id.delivery_mode_ll, "field 'deliveryModeLl'");
        target.deliveryModeLl = finder.castView(view, R.id.delivery_mode_ll, "field 'deliveryModeLl'");
        view = finder.findRequiredView(source, R.id.quick_delivery_entry_rl, "field 'quickDeliveryEntryRl'");
        target.quickDeliveryEntryRl = finder.castView(view, R.id.quick_delivery_entry_rl, "field 'quickDeliveryEntryRl'");
    }

    @Override
    public void unbind(T target) {
        target.deliveryModeContentTv = null;
        target.deliveryModeLl = null;
        target.quickDeliveryEntryRl = null;
    }
}
