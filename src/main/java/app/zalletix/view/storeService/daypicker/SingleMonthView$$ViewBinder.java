/*
 * Points the month view's header text and day grid fields at their views in its inflated layout,
 * and clears both fields on unbind. Each lookup fails if the view is missing.
 */
package app.zalletix.view.storeService.daypicker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class SingleMonthView$$ViewBinder<T extends SingleMonthView> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ym_tv, "field 'ymTv'");
    target.ymTv = finder.castView(view, R.id.ym_tv, "field 'ymTv'");
    view = finder.findRequiredView(source, R.id.day_rv, "field 'dayRv'");
    target.dayRv = finder.castView(view, R.id.day_rv, "field 'dayRv'");
  }

  @Override
  public void unbind(T target) {
    target.ymTv = null;
    target.dayRv = null;
  }
}
