/*
 * Binds the four countdown text views of BarginTimeCountView (hours, minutes, seconds,
 * milliseconds) by id from the layout, and clears those fields again in unbind.
 */
package app.zalletix.view.bargain.product;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class BarginTimeCountView$$ViewBinder<T extends app.zalletix.view.bargain.product.BarginTimeCountView> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing, so the layout must contain all four ids;
        // the quoted text names the field in that failure message.
        view = finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
        target.tvHour = finder.castView(view, R.id.tv_hour, "field 'tvHour'");
        view = finder.findRequiredView(source, R.id.tv_minute, "field 'tvMinute'");
        target.tvMinute = finder.castView(view, R.id.tv_minute, "field 'tvMinute'");
        view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
        target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
        view = finder.findRequiredView(source, R.id.tv_ms, "field 'tvMs'");
        target.tvMs = finder.castView(view, R.id.tv_ms, "field 'tvMs'");
    }

    /**
     * Clears only the view references; the countdown that writes to these fields is not stopped
     * here.
     */
    @Override public void unbind(T target) {
        target.tvHour = null;
        target.tvMinute = null;
        target.tvSecond = null;
        target.tvMs = null;
    }
}
