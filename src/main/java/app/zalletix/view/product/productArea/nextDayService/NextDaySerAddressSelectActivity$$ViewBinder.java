/*
 * Connects the six annotated view fields of the address-selection screen to their layout views by
 * resource id, and clears them again on unbind. Each lookup is required, so a missing id fails
 * during binding with the field name in the message.
 */
package app.zalletix.view.product.productArea.nextDayService;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class NextDaySerAddressSelectActivity$$ViewBinder<T extends app.zalletix.view.product.productArea.nextDayService.NextDaySerAddressSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused variable: each view is found by id and then cast to the declared field type
    // before assignment.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvPageTitle'");
    target.mTvPageTitle = finder.castView(view, R.id.toolbar_title, "field 'mTvPageTitle'");
    view = finder.findRequiredView(source, R.id.cur_address_next_day_ser_address_select_rl, "field 'mRlCurAddress'");
    target.mRlCurAddress = finder.castView(view, R.id.cur_address_next_day_ser_address_select_rl, "field 'mRlCurAddress'");
    view = finder.findRequiredView(source, R.id.cur_address_next_day_ser_address_select_tv, "field 'mTvCurAddress'");
    target.mTvCurAddress = finder.castView(view, R.id.cur_address_next_day_ser_address_select_tv, "field 'mTvCurAddress'");
    view = finder.findRequiredView(source, R.id.no_supported_next_day_ser_address_select_tv, "field 'mTvAddUnsupported'");
    target.mTvAddUnsupported = finder.castView(view, R.id.no_supported_next_day_ser_address_select_tv, "field 'mTvAddUnsupported'");
    view = finder.findRequiredView(source, R.id.address_display_next_day_ser_address_select_elv, "field 'mElvAddressDisplay'");
    target.mElvAddressDisplay = finder.castView(view, R.id.address_display_next_day_ser_address_select_elv, "field 'mElvAddressDisplay'");
  }

  /**
   * Nulling every field drops the screen's references to its views. It mirrors `bind` field for
   * field, so a field added there needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTvPageTitle = null;
    target.mRlCurAddress = null;
    target.mTvCurAddress = null;
    target.mTvAddUnsupported = null;
    target.mElvAddressDisplay = null;
  }
}
