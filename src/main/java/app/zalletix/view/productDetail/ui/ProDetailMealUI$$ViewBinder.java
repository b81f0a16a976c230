/*
 * Wires the meal-package card's views to ProDetailMealUI. bind looks up each required view in the
 * inflated layout and casts it into the matching field on the target. It also attaches click
 * listeners for the views the target handles, and unbind clears those fields again. bind must run
 * after the layout is inflated, because every lookup is required and fails when its id is absent.
 */
package app.zalletix.view.productDetail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProDetailMealUI$$ViewBinder<T extends ProDetailMealUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each lookup result, so the cast and any listener act on the same
    // view. The quoted text names the field and method in the error ButterKnife raises when an id
    // is missing.
    View view;
    view = finder.findRequiredView(source, R.id.total_meals_tv, "field 'totalMealsTv'");
    target.totalMealsTv = finder.castView(view, R.id.total_meals_tv, "field 'totalMealsTv'");
    view = finder.findRequiredView(source, R.id.meal_pro_one_iv, "field 'mealProOneIv' and method 'onClick'");
    target.mealProOneIv = finder.castView(view, R.id.meal_pro_one_iv, "field 'mealProOneIv'");
    // The debouncing listener ignores taps that follow too quickly on an earlier one, then
    // forwards the tapped view so the target can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.meal_pro_two_iv, "field 'mealProTwoIv' and method 'onClick'");
    target.mealProTwoIv = finder.castView(view, R.id.meal_pro_two_iv, "field 'mealProTwoIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The third thumbnail gets a field only and no click listener.
    view = finder.findRequiredView(source, R.id.meal_pro_three_iv, "field 'mealProThreeIv'");
    target.mealProThreeIv = finder.castView(view, R.id.meal_pro_three_iv, "field 'mealProThreeIv'");
    view = finder.findRequiredView(source, R.id.total_meal_pro_tv, "field 'totalMealProTv'");
    target.totalMealProTv = finder.castView(view, R.id.total_meal_pro_tv, "field 'totalMealProTv'");
    view = finder.findRequiredView(source, R.id.meal_pro_rl, "field 'mealProRl' and method 'onClick'");
    target.mealProRl = finder.castView(view, R.id.meal_pro_rl, "field 'mealProRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.meal_save_money_tv, "field 'mealSaveMoneyTv'");
    target.mealSaveMoneyTv = finder.castView(view, R.id.meal_save_money_tv, "field 'mealSaveMoneyTv'");
    view = finder.findRequiredView(source, R.id.meal_name_tv, "field 'mealNameTv'");
    target.mealNameTv = finder.castView(view, R.id.meal_name_tv, "field 'mealNameTv'");
    view = finder.findRequiredView(source, R.id.pro_meal_top_rl, "field 'proMealTopRl' and method 'onClick'");
    target.proMealTopRl = finder.castView(view, R.id.pro_meal_top_rl, "field 'proMealTopRl'");
    // The top row calls the no-argument onClick, so it does not pass through the id switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.meal_more_ll, "field 'mealMoreLl'");
    target.mealMoreLl = finder.castView(view, R.id.meal_more_ll, "field 'mealMoreLl'");
    view = finder.findRequiredView(source, R.id.meal_addicon_one_iv, "field 'mealAddiconOneIv'");
    target.mealAddiconOneIv = finder.castView(view, R.id.meal_addicon_one_iv, "field 'mealAddiconOneIv'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay on the views and still
    // hold the target.
    target.totalMealsTv = null;
    target.mealProOneIv = null;
    target.mealProTwoIv = null;
    target.mealProThreeIv = null;
    target.totalMealProTv = null;
    target.mealProRl = null;
    target.mealSaveMoneyTv = null;
    target.mealNameTv = null;
    target.proMealTopRl = null;
    target.mealMoreLl = null;
    target.mealAddiconOneIv = null;
  }
}
