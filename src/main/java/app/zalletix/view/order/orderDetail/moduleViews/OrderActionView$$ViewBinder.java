/*
 * Copies the inflated main_ll view into the target's mainLl field on bind, failing if it is
 * absent, and clears that field again on unbind.
 */
package app.zalletix.view.order.orderDetail.moduleViews;

import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.R;

import butterknife.ButterKnife;

public class OrderActionView$$ViewBinder<T extends app.zalletix.view.order.orderDetail.moduleViews.OrderActionView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'");
        target.mainLl = (LinearLayout) finder.castView(view, R.id.main_ll, "field 'mainLl'");
    }

    @Override
    public void unbind(T target) {
        // Once this runs mainLl is null, so the target must not rebuild its buttons after
        // unbinding.
        target.mainLl = null;
    }
}
