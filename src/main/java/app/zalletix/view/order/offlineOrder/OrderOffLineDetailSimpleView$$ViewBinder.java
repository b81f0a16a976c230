/*
 * Connects each field of the offline order detail view to the child view with the matching id in
 * the source, casting it to the field's type, and unbind later clears those same fields.
 * ButterKnife calls bind once the layout exists. The description string on each lookup names the
 * field in ButterKnife's error when an id cannot be found.
 */
package app.zalletix.view.order.offlineOrder;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class OrderOffLineDetailSimpleView$$ViewBinder<T extends app.zalletix.view.order.offlineOrder.OrderOffLineDetailSimpleView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so the inflated layout must contain every
    // id listed here or binding stops at the first one missing.
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    // castView converts the found view to the declared type of the field it is assigned to, so a
    // layout element of a different class makes this step fail.
    target.priceTv = finder.castView(view, R.id.price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.used_coupon_description_tv, "field 'usedCouponDescriptionTv'");
    target.usedCouponDescriptionTv = finder.castView(view, R.id.used_coupon_description_tv, "field 'usedCouponDescriptionTv'");
    view = finder.findRequiredView(source, R.id.used_coupon_tv, "field 'usedCouponTv'");
    target.usedCouponTv = finder.castView(view, R.id.used_coupon_tv, "field 'usedCouponTv'");
    view = finder.findRequiredView(source, R.id.consume_time_tv, "field 'consumeTimeTv'");
    target.consumeTimeTv = finder.castView(view, R.id.consume_time_tv, "field 'consumeTimeTv'");
    view = finder.findRequiredView(source, R.id.consume_store_tv, "field 'consumeStoreTv'");
    target.consumeStoreTv = finder.castView(view, R.id.consume_store_tv, "field 'consumeStoreTv'");
    view = finder.findRequiredView(source, R.id.get_integration_description_tv, "field 'getIntegrationDescriptionTv'");
    target.getIntegrationDescriptionTv = finder.castView(view, R.id.get_integration_description_tv, "field 'getIntegrationDescriptionTv'");
    view = finder.findRequiredView(source, R.id.get_integration_tv, "field 'getIntegrationTv'");
    target.getIntegrationTv = finder.castView(view, R.id.get_integration_tv, "field 'getIntegrationTv'");
    view = finder.findRequiredView(source, R.id.get_coupon_description_tv, "field 'getCouponDescriptionTv'");
    target.getCouponDescriptionTv = finder.castView(view, R.id.get_coupon_description_tv, "field 'getCouponDescriptionTv'");
    view = finder.findRequiredView(source, R.id.get_coupon_rv, "field 'getCouponRv'");
    target.getCouponRv = finder.castView(view, R.id.get_coupon_rv, "field 'getCouponRv'");
    view = finder.findRequiredView(source, R.id.gain_rl, "field 'gainRl'");
    target.gainRl = finder.castView(view, R.id.gain_rl, "field 'gainRl'");
    // bottomBorderView is declared as a plain View, so the found view is stored directly without a
    // cast.
    view = finder.findRequiredView(source, R.id.bottom_border_view, "field 'bottomBorderView'");
    target.bottomBorderView = view;
    view = finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'");
    target.mainLl = finder.castView(view, R.id.main_ll, "field 'mainLl'");
    view = finder.findRequiredView(source, R.id.main_sv, "field 'mainSv'");
    target.mainSv = finder.castView(view, R.id.main_sv, "field 'mainSv'");
  }

  /**
   * Sets to null the same thirteen fields that bind assigns, so the target stops referring to its
   * child views after unbinding.
   */
  @Override public void unbind(T target) {
    target.priceTv = null;
    target.usedCouponDescriptionTv = null;
    target.usedCouponTv = null;
    target.consumeTimeTv = null;
    target.consumeStoreTv = null;
    target.getIntegrationDescriptionTv = null;
    target.getIntegrationTv = null;
    target.getCouponDescriptionTv = null;
    target.getCouponRv = null;
    target.gainRl = null;
    target.bottomBorderView = null;
    target.mainLl = null;
    target.mainSv = null;
  }
}
