/*
 * ButterKnife binder for TimeCountDownView. bind looks up each child view by its resource id in
 * the source and stores it in the matching package-private field of the target. unbind sets those
 * same ten fields back to null so the target stops holding them.
 */
package app.zalletix.view.productDetail.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

/**
 * The type parameter lets the same binder serve TimeCountDownView and any subclass of it.
 */
public class TimeCountDownView$$ViewBinder<T extends TimeCountDownView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single local variable is reused for every lookup. Each pair of lines finds one view,
        // then casts it and assigns it to a field.
        View view;
        // findRequiredView fails when the id is absent from the inflated layout, and the quoted
        // field name labels that failure.
        view = finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
        // castView converts the found View to the declared type of the field being assigned.
        target.tvHour = finder.castView(view, R.id.tv_hour, "field 'tvHour'");
        view = finder.findRequiredView(source, R.id.tv_minute, "field 'tvMinute'");
        target.tvMinute = finder.castView(view, R.id.tv_minute, "field 'tvMinute'");
        view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
        target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
        view = finder.findRequiredView(source, R.id.ll_time_hour, "field 'llTimeHour'");
        target.llTimeHour = finder.castView(view, R.id.ll_time_hour, "field 'llTimeHour'");
        view = finder.findRequiredView(source, R.id.tv_mili, "field 'tvMili'");
        target.tvMili = finder.castView(view, R.id.tv_mili, "field 'tvMili'");
        view = finder.findRequiredView(source, R.id.tv_promotion_hint, "field 'tvPromotionHint'");
        target.tvPromotionHint = finder.castView(view, R.id.tv_promotion_hint, "field 'tvPromotionHint'");
        view = finder.findRequiredView(source, R.id.tv_hour_point, "field 'tvHourPoint'");
        target.tvHourPoint = finder.castView(view, R.id.tv_hour_point, "field 'tvHourPoint'");
        view = finder.findRequiredView(source, R.id.tv_minute_point, "field 'tvMinutePoint'");
        target.tvMinutePoint = finder.castView(view, R.id.tv_minute_point, "field 'tvMinutePoint'");
        view = finder.findRequiredView(source, R.id.tv_second_point, "field 'tvSecondPoint'");
        target.tvSecondPoint = finder.castView(view, R.id.tv_second_point, "field 'tvSecondPoint'");
        view = finder.findRequiredView(source, R.id.tv_group_hint, "field 'tvGroupHint'");
        target.tvGroupHint = finder.castView(view, R.id.tv_group_hint, "field 'tvGroupHint'");
    }

    /**
     * Clears exactly the fields that bind set, and in the same set, so no bound view is left
     * referenced.
     */
    @Override
    public void unbind(T target) {
        target.tvHour = null;
        target.tvMinute = null;
        target.tvSecond = null;
        target.llTimeHour = null;
        target.tvMili = null;
        target.tvPromotionHint = null;
        target.tvHourPoint = null;
        target.tvMinutePoint = null;
        target.tvSecondPoint = null;
        target.tvGroupHint = null;
    }
}
