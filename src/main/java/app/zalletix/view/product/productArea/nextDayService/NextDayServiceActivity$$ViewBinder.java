/*
 * Connects each view field of the activity to the view with the matching layout id and wires up
 * their click handlers; unbind then clears those fields again. bind looks up every id in source
 * through the Finder, casts the view to the field's declared type and assigns it to the target.
 * Six header and filter views send clicks to onHeadViewClick and the cart container sends clicks
 * to onCarClick, each through a debouncing listener. unbind nulls the same fields in the same
 * order and leaves the click listeners attached to their views.
 */
package app.zalletix.view.product.productArea.nextDayService;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The generic bound lets bind write straight into the activity's fields, so those fields must stay
 * non-private and in this package for the assignments to compile.
 */
public class NextDayServiceActivity$$ViewBinder<T extends NextDayServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup; each lookup-and-cast pair overwrites it before
    // the next field is handled.
    View view;
    // findRequiredView throws instead of returning null when the id is missing from the inflated
    // layout, and the description string names the field in that error, so a layout change that
    // drops an id fails here at bind time.
    view = finder.findRequiredView(source, R.id.empty_view_tv, "field 'emptyViewTv'");
    // castView casts to the field's declared type, here a TextView; if the layout holds a
    // different widget class under this id, it fails with the same field description.
    target.emptyViewTv = finder.castView(view, R.id.empty_view_tv, "field 'emptyViewTv'");
    view = finder.findRequiredView(source, R.id.ic_logi, "field 'icLogi'");
    target.icLogi = finder.castView(view, R.id.ic_logi, "field 'icLogi'");
    // The description names both the field and the handler because this view carries a click
    // binding as well as a field.
    view = finder.findRequiredView(source, R.id.header_speediness_iv, "field 'headerSpeedinessIv' and method 'onHeadViewClick'");
    target.headerSpeedinessIv = finder.castView(view, R.id.header_speediness_iv, "field 'headerSpeedinessIv'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onHeadViewClick can switch on its id; all six views
        // that share this handler are told apart only that way.
        target.onHeadViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.temp_iv, "field 'tempIv'");
    target.tempIv = finder.castView(view, R.id.temp_iv, "field 'tempIv'");
    view = finder.findRequiredView(source, R.id.temp_line, "field 'tempLine'");
    // tempLine is declared as a plain View, so the found view is assigned with no cast.
    target.tempLine = view;
    view = finder.findRequiredView(source, R.id.address_title_tv, "field 'addressTitleTv'");
    target.addressTitleTv = finder.castView(view, R.id.address_title_tv, "field 'addressTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_next_day_delivery_amount, "field 'tvNextDayDeliveryAmount'");
    target.tvNextDayDeliveryAmount = finder.castView(view, R.id.tv_next_day_delivery_amount, "field 'tvNextDayDeliveryAmount'");
    view = finder.findRequiredView(source, R.id.address_sub_title_tv, "field 'addressSubTitleTv'");
    target.addressSubTitleTv = finder.castView(view, R.id.address_sub_title_tv, "field 'addressSubTitleTv'");
    view = finder.findRequiredView(source, R.id.temp_to, "field 'tempTo'");
    target.tempTo = finder.castView(view, R.id.temp_to, "field 'tempTo'");
    // Same shared-handler pattern as the banner: the address row also routes to onHeadViewClick.
    view = finder.findRequiredView(source, R.id.llyt_speediness_has_address, "field 'llytSpeedinessHasAddress' and method 'onHeadViewClick'");
    target.llytSpeedinessHasAddress = finder.castView(view, R.id.llyt_speediness_has_address, "field 'llytSpeedinessHasAddress'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next_day_services_tip, "field 'tvNextDayServicesTip'");
    target.tvNextDayServicesTip = finder.castView(view, R.id.tv_next_day_services_tip, "field 'tvNextDayServicesTip'");
    // Both the search row and the search title row go to the same handler, which treats the two
    // ids as one case.
    view = finder.findRequiredView(source, R.id.llyt_speediness_search, "field 'llytSpeedinessSearch' and method 'onHeadViewClick'");
    target.llytSpeedinessSearch = finder.castView(view, R.id.llyt_speediness_search, "field 'llytSpeedinessSearch'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.llyt_speediness_search_title, "field 'llytSpeedinessSearchTitle' and method 'onHeadViewClick'");
    target.llytSpeedinessSearchTitle = finder.castView(view, R.id.llyt_speediness_search_title, "field 'llytSpeedinessSearchTitle'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_title, "field 'llytTitle'");
    target.llytTitle = finder.castView(view, R.id.llyt_title, "field 'llytTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'");
    target.toolbarLayout = finder.castView(view, R.id.toolbar_layout, "field 'toolbarLayout'");
    view = finder.findRequiredView(source, R.id.speediness_first_level_tabs, "field 'speedinessFirstLevelTabs'");
    target.speedinessFirstLevelTabs = finder.castView(view, R.id.speediness_first_level_tabs, "field 'speedinessFirstLevelTabs'");
    // The category label click reaches onHeadViewClick, which toggles the category drawer for this
    // id.
    view = finder.findRequiredView(source, R.id.select_classification_tv, "field 'selectClassificationTv' and method 'onHeadViewClick'");
    target.selectClassificationTv = finder.castView(view, R.id.select_classification_tv, "field 'selectClassificationTv'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_second_level_name, "field 'tvSecondLevelName'");
    target.tvSecondLevelName = finder.castView(view, R.id.tv_second_level_name, "field 'tvSecondLevelName'");
    view = finder.findRequiredView(source, R.id.llyt_second_level_name, "field 'llytSecondLevelName'");
    target.llytSecondLevelName = finder.castView(view, R.id.llyt_second_level_name, "field 'llytSecondLevelName'");
    view = finder.findRequiredView(source, R.id.tv_third_level_name, "field 'tvThirdLevelName'");
    target.tvThirdLevelName = finder.castView(view, R.id.tv_third_level_name, "field 'tvThirdLevelName'");
    // The clear-selection icon also routes to onHeadViewClick, which drops the second- and
    // third-level filter for this id.
    view = finder.findRequiredView(source, R.id.iv_no_select, "field 'ivNoSelect' and method 'onHeadViewClick'");
    target.ivNoSelect = finder.castView(view, R.id.iv_no_select, "field 'ivNoSelect'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.speediness_category_name_llyt, "field 'speedinessCategoryNameLlyt'");
    target.speedinessCategoryNameLlyt = finder.castView(view, R.id.speediness_category_name_llyt, "field 'speedinessCategoryNameLlyt'");
    view = finder.findRequiredView(source, R.id.speediness_first_level_layout, "field 'speedinessFirstLevelLayout'");
    target.speedinessFirstLevelLayout = finder.castView(view, R.id.speediness_first_level_layout, "field 'speedinessFirstLevelLayout'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBar'");
    target.appBar = finder.castView(view, R.id.app_bar, "field 'appBar'");
    view = finder.findRequiredView(source, R.id.rcv_next_day, "field 'rcvNextDay'");
    target.rcvNextDay = finder.castView(view, R.id.rcv_next_day, "field 'rcvNextDay'");
    view = finder.findRequiredView(source, R.id.srl_next_day, "field 'srlNextDay'");
    target.srlNextDay = finder.castView(view, R.id.srl_next_day, "field 'srlNextDay'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_delivery_fee, "field 'tvDeliveryFee'");
    target.tvDeliveryFee = finder.castView(view, R.id.tv_delivery_fee, "field 'tvDeliveryFee'");
    view = finder.findRequiredView(source, R.id.llyt_delivery_fee, "field 'llytDeliveryFee'");
    target.llytDeliveryFee = finder.castView(view, R.id.llyt_delivery_fee, "field 'llytDeliveryFee'");
    view = finder.findRequiredView(source, R.id.llyt_delivery_fee_free, "field 'llytDeliveryFeeFree'");
    target.llytDeliveryFeeFree = finder.castView(view, R.id.llyt_delivery_fee_free, "field 'llytDeliveryFeeFree'");
    view = finder.findRequiredView(source, R.id.iv_shopping_car, "field 'ivShoppingCar'");
    target.ivShoppingCar = finder.castView(view, R.id.iv_shopping_car, "field 'ivShoppingCar'");
    view = finder.findRequiredView(source, R.id.tv_cart_proCount, "field 'tvCartProCount'");
    target.tvCartProCount = finder.castView(view, R.id.tv_cart_proCount, "field 'tvCartProCount'");
    // The cart container is the only view here bound to onCarClick instead of onHeadViewClick.
    view = finder.findRequiredView(source, R.id.iv_shopping_rl, "field 'ivShoppingRl' and method 'onCarClick'");
    target.ivShoppingRl = finder.castView(view, R.id.iv_shopping_rl, "field 'ivShoppingRl'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicks on the cart row open the cart screen through the activity's handler.
        target.onCarClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_shopping_car_info, "field 'llytShoppingCarInfo'");
    target.llytShoppingCarInfo = finder.castView(view, R.id.llyt_shopping_car_info, "field 'llytShoppingCarInfo'");
    view = finder.findRequiredView(source, R.id.tv_max_free_delivery_amount_notify, "field 'tvMaxFreeDeliveryAmountNotify'");
    target.tvMaxFreeDeliveryAmountNotify = finder.castView(view, R.id.tv_max_free_delivery_amount_notify, "field 'tvMaxFreeDeliveryAmountNotify'");
    view = finder.findRequiredView(source, R.id.llyt_delivery_fee_notify, "field 'llytDeliveryFeeNotify'");
    target.llytDeliveryFeeNotify = finder.castView(view, R.id.llyt_delivery_fee_notify, "field 'llytDeliveryFeeNotify'");
    view = finder.findRequiredView(source, R.id.speediness_main_layout, "field 'speedinessMainLayout'");
    target.speedinessMainLayout = finder.castView(view, R.id.speediness_main_layout, "field 'speedinessMainLayout'");
    view = finder.findRequiredView(source, R.id.speediness_brand_prefecture_right_layout, "field 'speedinessBrandPrefectureRightLayout'");
    target.speedinessBrandPrefectureRightLayout = finder.castView(view, R.id.speediness_brand_prefecture_right_layout, "field 'speedinessBrandPrefectureRightLayout'");
    // The drawer must be bound before the activity's initDrawerLayout runs, since that method sets
    // its lock mode at once.
    view = finder.findRequiredView(source, R.id.speediness_brand_prefecture_drawer_layout, "field 'speedinessBrandPrefectureDrawerLayout'");
    target.speedinessBrandPrefectureDrawerLayout = finder.castView(view, R.id.speediness_brand_prefecture_drawer_layout, "field 'speedinessBrandPrefectureDrawerLayout'");
    view = finder.findRequiredView(source, R.id.data_none_layout, "field 'dataNoneLayout'");
    target.dataNoneLayout = finder.castView(view, R.id.data_none_layout, "field 'dataNoneLayout'");
  }

  /**
   * Called through ButterKnife.unbind in the activity's onDestroy; it clears every field that bind
   * set, so the activity no longer points at the destroyed views.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind assigned them, which makes it easy to check that
    // each bound field has a matching null here.
    target.emptyViewTv = null;
    target.icLogi = null;
    target.headerSpeedinessIv = null;
    target.tempIv = null;
    target.tempLine = null;
    target.addressTitleTv = null;
    target.tvNextDayDeliveryAmount = null;
    target.addressSubTitleTv = null;
    target.tempTo = null;
    target.llytSpeedinessHasAddress = null;
    target.tvNextDayServicesTip = null;
    target.llytSpeedinessSearch = null;
    target.tvTitle = null;
    target.llytSpeedinessSearchTitle = null;
    target.llytTitle = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.speedinessFirstLevelTabs = null;
    target.selectClassificationTv = null;
    target.tvSecondLevelName = null;
    target.llytSecondLevelName = null;
    target.tvThirdLevelName = null;
    target.ivNoSelect = null;
    target.speedinessCategoryNameLlyt = null;
    target.speedinessFirstLevelLayout = null;
    target.appBar = null;
    target.rcvNextDay = null;
    target.srlNextDay = null;
    target.tvTotalMoney = null;
    target.tvDeliveryFee = null;
    target.llytDeliveryFee = null;
    target.llytDeliveryFeeFree = null;
    target.ivShoppingCar = null;
    target.tvCartProCount = null;
    target.ivShoppingRl = null;
    target.llytShoppingCarInfo = null;
    target.tvMaxFreeDeliveryAmountNotify = null;
    target.llytDeliveryFeeNotify = null;
    target.speedinessMainLayout = null;
    target.speedinessBrandPrefectureRightLayout = null;
    target.speedinessBrandPrefectureDrawerLayout = null;
    // The click listeners set in bind are not removed here, so each clickable view still holds its
    // listener, and through it the target, until the view itself is released.
    target.dataNoneLayout = null;
  }
}
