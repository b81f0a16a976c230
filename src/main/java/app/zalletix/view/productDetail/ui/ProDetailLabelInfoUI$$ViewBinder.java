/*
 * Binds the multi-line label view and the label container from the label panel's layout into a
 * ProDetailLabelInfoUI when ButterKnife.bind runs, and nulls both fields on unbind.
 */
package app.zalletix.view.productDetail.ui;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class ProDetailLabelInfoUI$$ViewBinder<T extends ProDetailLabelInfoUI> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if either id is missing from the inflated layout, using the
        // quoted field name in its message.
        view = finder.findRequiredView(source, R.id.multi_line_product_label, "field 'multiLineProductLabel'");
        target.multiLineProductLabel = finder.castView(view, R.id.multi_line_product_label, "field 'multiLineProductLabel'");
        view = finder.findRequiredView(source, R.id.product_label_info_ll, "field 'productLabelInfoLl'");
        target.productLabelInfoLl = finder.castView(view, R.id.product_label_info_ll, "field 'productLabelInfoLl'");
    }

    @Override
    public void unbind(T target) {
        target.multiLineProductLabel = null;
        target.productLabelInfoLl = null;
    }
}
