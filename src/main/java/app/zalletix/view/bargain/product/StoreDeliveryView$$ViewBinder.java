/*
 * Connects StoreDeliveryView to its inflated layout: it looks up each view by id, casts it to the
 * field's type and assigns it. Three views also get click handlers that all forward to the
 * target's single onViewClick method: the phone icon, the change-store text and the submit button.
 * The submit button has no field and only gets a listener. unbind clears the eight fields but
 * leaves the listeners set, so the views still hold references to the target.
 */
package app.zalletix.view.bargain.product;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StoreDeliveryView$$ViewBinder<T extends app.zalletix.view.bargain.product.StoreDeliveryView> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_store_hint, "field 'tvStoreHint'");
        target.tvStoreHint = finder.castView(view, R.id.tv_store_hint, "field 'tvStoreHint'");
        view = finder.findRequiredView(source, R.id.ll_store, "field 'llStore'");
        target.llStore = finder.castView(view, R.id.ll_store, "field 'llStore'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
        target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
        view = finder.findRequiredView(source, R.id.tv_store_address, "field 'tvStoreAddress'");
        target.tvStoreAddress = finder.castView(view, R.id.tv_store_address, "field 'tvStoreAddress'");
        // The lookup message names both the field and the click method, because this one view
        // serves both.
        view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClick'");
        target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'");
        // The debouncing listener drops a second click that arrives before the first has been
        // processed, so a quick double tap calls onViewClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                // onViewClick tells the three clickable views apart by id, so every listener
                // passes on the clicked view unchanged.
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_change_store, "field 'tvChangeStore' and method 'onViewClick'");
        target.tvChangeStore = finder.castView(view, R.id.tv_change_store, "field 'tvChangeStore'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onViewClick(p0);
            }
        });
        // Only a click handler is attached here; the target has no field for this button.
        view = finder.findRequiredView(source, R.id.btn_store, "method 'onViewClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * The submit button has no field to clear, and the three click listeners stay on their views.
     */
    @Override public void unbind(T target) {
        target.tvStoreHint = null;
        target.llStore = null;
        target.etName = null;
        target.etPhone = null;
        target.tvStoreName = null;
        target.tvStoreAddress = null;
        target.ivPhone = null;
        target.tvChangeStore = null;
    }
}
