/*
 * Connects the views inflated into TimeCountDownCuXiaoView to its six bound fields, and clears
 * them again. bind looks up each id in the source, and the finder reports an error when an id is
 * missing; it then casts the view to the field's type. unbind sets every field to null so the
 * target no longer holds those views.
 */
package app.zalletix.view.customizedView;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class TimeCountDownCuXiaoView$$ViewBinder<T extends app.zalletix.view.customizedView.TimeCountDownCuXiaoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when this id is absent from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
    target.tvHour = finder.castView(view, R.id.tv_hour, "field 'tvHour'");
    view = finder.findRequiredView(source, R.id.tv_minute, "field 'tvMinute'");
    target.tvMinute = finder.castView(view, R.id.tv_minute, "field 'tvMinute'");
    view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
    target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
    view = finder.findRequiredView(source, R.id.tv_time_hour, "field 'tvTimeHour'");
    target.tvTimeHour = finder.castView(view, R.id.tv_time_hour, "field 'tvTimeHour'");
    view = finder.findRequiredView(source, R.id.ll_time_hour, "field 'llTimeHour'");
    target.llTimeHour = finder.castView(view, R.id.ll_time_hour, "field 'llTimeHour'");
    view = finder.findRequiredView(source, R.id.ll_time_day, "field 'llTimeDay'");
    target.llTimeDay = finder.castView(view, R.id.ll_time_day, "field 'llTimeDay'");
  }

  @Override public void unbind(T target) {
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvTimeHour = null;
    target.llTimeHour = null;
    target.llTimeDay = null;
  }
}
