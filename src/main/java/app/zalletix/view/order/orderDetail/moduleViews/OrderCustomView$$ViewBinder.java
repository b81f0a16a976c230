/*
 * Binds the order contact view's five layout fields by id and sends clicks on the three clickable
 * rows to its onViewClicked. bind() must run after the view's layout has been inflated, because
 * each lookup is required. unbind() clears the same five fields.
 */
package app.zalletix.view.order.orderDetail.moduleViews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrderCustomView$$ViewBinder<T extends OrderCustomView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the inflated layout; the description
        // string names the field and method in that failure message.
        view = finder.findRequiredView(source, R.id.custom_cleanrance_ll, "field 'customCleanranceLl' and method 'onViewClicked'");
        target.customCleanranceLl = finder.castView(view, R.id.custom_cleanrance_ll, "field 'customCleanranceLl'");
        // The debouncing listener drops a click that arrives right after another one, so a double
        // tap does not open the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The label only has its text changed, so it gets no click listener.
        view = finder.findRequiredView(source, R.id.contact_service_tv, "field 'contactServiceTv'");
        target.contactServiceTv = finder.castView(view, R.id.contact_service_tv, "field 'contactServiceTv'");
        view = finder.findRequiredView(source, R.id.contact_service_ll, "field 'contactServiceLl' and method 'onViewClicked'");
        target.contactServiceLl = finder.castView(view, R.id.contact_service_ll, "field 'contactServiceLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.custom_service_border_view, "field 'customServiceBorderView'");
        target.customServiceBorderView = finder.castView(view, R.id.custom_service_border_view, "field 'customServiceBorderView'");
        view = finder.findRequiredView(source, R.id.contact_phone_ll, "field 'contactPhoneLl' and method 'onViewClicked'");
        target.contactPhoneLl = finder.castView(view, R.id.contact_phone_ll, "field 'contactPhoneLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners stay attached to the views
        // themselves.
        target.customCleanranceLl = null;
        target.contactServiceTv = null;
        target.contactServiceLl = null;
        target.customServiceBorderView = null;
        target.contactPhoneLl = null;
    }
}
