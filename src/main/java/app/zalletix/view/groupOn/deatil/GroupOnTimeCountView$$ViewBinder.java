/*
 * Binds the four countdown TextViews of GroupOnTimeCountView by id and clears them again. bind
 * looks up each required view in source and casts it to its field's type; the quoted field name
 * appears in the error ButterKnife reports when a view is missing. unbind sets all four fields to
 * null, so the target no longer references the views.
 */
package app.zalletix.view.groupOn.deatil;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class GroupOnTimeCountView$$ViewBinder<T extends GroupOnTimeCountView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
        target.tvHour = finder.castView(view, R.id.tv_hour, "field 'tvHour'");
        view = finder.findRequiredView(source, R.id.tv_minute, "field 'tvMinute'");
        target.tvMinute = finder.castView(view, R.id.tv_minute, "field 'tvMinute'");
        view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
        target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
        view = finder.findRequiredView(source, R.id.tv_ms, "field 'tvMs'");
        target.tvMs = finder.castView(view, R.id.tv_ms, "field 'tvMs'");
    }

    @Override public void unbind(T target) {
        target.tvHour = null;
        target.tvMinute = null;
        target.tvSecond = null;
        target.tvMs = null;
    }
}
