/*
 * Binds each view of the points-exchange detail layout to the matching field of the activity, and
 * later clears those fields. bind looks up every view by resource id in the given source and casts
 * it to the field's type. unbind nulls the same fields so the activity no longer holds the views.
 * bind has to run before any of these fields is read, and unbind after their last use.
 */
package app.zalletix.view.integral;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

/**
 * ButterKnife locates this binder by its class-name suffix. The type bound T lets the same binder
 * serve subclasses of the activity.
 */
public class IntegralExchangeProDetailActivity$$ViewBinder<T extends app.zalletix.view.integral.IntegralExchangeProDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup. Each pair of lines first finds the
    // view, then casts it into the field.
    View view;
    // findRequiredView fails with an exception quoting the description string when the id is
    // missing from source. castView fails the same way when the view is not of the cast type, so a
    // layout mismatch stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'mPicIv'");
    target.mPicIv = (ImageView) finder.castView(view, R.id.pic_iv, "field 'mPicIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.remain_num_tv, "field 'mRemainNumTv'");
    target.mRemainNumTv = (TextView) finder.castView(view, R.id.remain_num_tv, "field 'mRemainNumTv'");
    view = finder.findRequiredView(source, R.id.exchange_integral_num_tv, "field 'mExchangeIntegralNumTv'");
    target.mExchangeIntegralNumTv = (TextView) finder.castView(view, R.id.exchange_integral_num_tv, "field 'mExchangeIntegralNumTv'");
    view = finder.findRequiredView(source, R.id.use_limit_time_tv, "field 'mUseLimitTimeTv'");
    target.mUseLimitTimeTv = (TextView) finder.castView(view, R.id.use_limit_time_tv, "field 'mUseLimitTimeTv'");
    view = finder.findRequiredView(source, R.id.use_rang_tv, "field 'mUseRangTv'");
    target.mUseRangTv = (TextView) finder.castView(view, R.id.use_rang_tv, "field 'mUseRangTv'");
    view = finder.findRequiredView(source, R.id.use_limit_rang_tv, "field 'mUseLimitRangTv'");
    target.mUseLimitRangTv = (TextView) finder.castView(view, R.id.use_limit_rang_tv, "field 'mUseLimitRangTv'");
    view = finder.findRequiredView(source, R.id.exchange_tv, "field 'mExchangeTv'");
    target.mExchangeTv = (TextView) finder.castView(view, R.id.exchange_tv, "field 'mExchangeTv'");
    view = finder.findRequiredView(source, R.id.use_condition_tv, "field 'mUseConditionTv'");
    target.mUseConditionTv = (TextView) finder.castView(view, R.id.use_condition_tv, "field 'mUseConditionTv'");
    view = finder.findRequiredView(source, R.id.delivery_condition_ll, "field 'mDeliveryConditionLl'");
    target.mDeliveryConditionLl = (LinearLayout) finder.castView(view, R.id.delivery_condition_ll, "field 'mDeliveryConditionLl'");
    view = finder.findRequiredView(source, R.id.use_limit_rang_ll, "field 'mUseLimitRangLl'");
    target.mUseLimitRangLl = (LinearLayout) finder.castView(view, R.id.use_limit_rang_ll, "field 'mUseLimitRangLl'");
    view = finder.findRequiredView(source, R.id.delivery_condition_tv, "field 'mDeliveryConditionTv'");
    target.mDeliveryConditionTv = (TextView) finder.castView(view, R.id.delivery_condition_tv, "field 'mDeliveryConditionTv'");
    view = finder.findRequiredView(source, R.id.use_condition_ll, "field 'mUseConditionLl'");
    target.mUseConditionLl = (LinearLayout) finder.castView(view, R.id.use_condition_ll, "field 'mUseConditionLl'");
    view = finder.findRequiredView(source, R.id.apply_shop_tv, "field 'mApplyShopTv'");
    target.mApplyShopTv = (TextView) finder.castView(view, R.id.apply_shop_tv, "field 'mApplyShopTv'");
    // onCreateMvp passes mToolbar to the toolbar setup straight away, so it depends on this
    // binding having already run.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fifteen fields set in bind. Any binding added there needs a matching line
    // here.
    target.mPicIv = null;
    target.mTitleTv = null;
    target.mRemainNumTv = null;
    target.mExchangeIntegralNumTv = null;
    target.mUseLimitTimeTv = null;
    target.mUseRangTv = null;
    target.mUseLimitRangTv = null;
    target.mExchangeTv = null;
    target.mUseConditionTv = null;
    target.mDeliveryConditionLl = null;
    target.mUseLimitRangLl = null;
    target.mDeliveryConditionTv = null;
    target.mUseConditionLl = null;
    target.mApplyShopTv = null;
    target.mToolbar = null;
  }
}
