/*
 * Binds the activity's layout views to its fields and wires their click handlers, then clears
 * those fields again. bind looks up each view by resource id in source through the finder, casts
 * it to the field's type and assigns it directly on the target. That direct assignment is why the
 * target's fields must be reachable from this package. Eight views also get a click listener:
 * seven forward to onHeadViewClick and one to onCarClick, so onHeadViewClick has to branch on the
 * clicked view's id. unbind nulls the same fields in one pass.
 */
package app.zalletix.view.product.productArea.speedinesss;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

/**
 * Generic over the activity type, so the same binder serves the activity and any subclass of it;
 * ButterKnife finds it by the target class name plus the $$ViewBinder suffix.
 */
public class SpeedinessActivity$$ViewBinder<T extends app.zalletix.view.product.productArea.speedinesss.SpeedinessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids fails the whole bind with an
   * exception whose message uses the description string given with that lookup.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below must be attached before the
    // next lookup reassigns it.
    View view;
    // The root layout comes first; the activity makes it visible when a page response or a load
    // error arrives.
    view = finder.findRequiredView(source, R.id.activity_speediness, "field 'speedinessLayout'");
    target.speedinessLayout = finder.castView(view, R.id.activity_speediness, "field 'speedinessLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.llyt_title, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.llyt_title, "field 'titleLayout'");
    // The description names both the field and the method because this view feeds both; it only
    // appears in the failure message.
    view = finder.findRequiredView(source, R.id.llyt_speediness_search_title, "field 'searchTitleLayout' and method 'onHeadViewClick'");
    target.searchTitleLayout = finder.castView(view, R.id.llyt_speediness_search_title, "field 'searchTitleLayout'");
    // The debouncing wrapper drops clicks that follow each other too quickly, then calls doClick,
    // which reaches the activity through the final target captured by bind.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onHeadViewClick(p0);
        }
      });
    // Cart count badge; the activity shows, hides and sizes it from the cart statistics result.
    view = finder.findRequiredView(source, R.id.tv_cart_proCount, "field 'tvCartProCount'");
    target.tvCartProCount = finder.castView(view, R.id.tv_cart_proCount, "field 'tvCartProCount'");
    // Clicks on this container go to onCarClick, the only handler here other than onHeadViewClick.
    view = finder.findRequiredView(source, R.id.iv_shopping_rl, "field 'shoppingLayout' and method 'onCarClick'");
    target.shoppingLayout = finder.castView(view, R.id.iv_shopping_rl, "field 'shoppingLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onCarClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'totalMoneyTv'");
    target.totalMoneyTv = finder.castView(view, R.id.tv_total_money, "field 'totalMoneyTv'");
    view = finder.findRequiredView(source, R.id.llyt_delivery_fee_notify, "field 'deliveryFeeNotifyLayout'");
    target.deliveryFeeNotifyLayout = finder.castView(view, R.id.llyt_delivery_fee_notify, "field 'deliveryFeeNotifyLayout'");
    view = finder.findRequiredView(source, R.id.tv_max_free_delivery_amount_notify, "field 'maxFreeDeliveryAmountNotifyTv'");
    target.maxFreeDeliveryAmountNotifyTv = finder.castView(view, R.id.tv_max_free_delivery_amount_notify, "field 'maxFreeDeliveryAmountNotifyTv'");
    view = finder.findRequiredView(source, R.id.llyt_delivery_fee, "field 'deliveryFeeLayout'");
    target.deliveryFeeLayout = finder.castView(view, R.id.llyt_delivery_fee, "field 'deliveryFeeLayout'");
    view = finder.findRequiredView(source, R.id.tv_delivery_fee, "field 'deliveryFeeTv'");
    target.deliveryFeeTv = finder.castView(view, R.id.tv_delivery_fee, "field 'deliveryFeeTv'");
    view = finder.findRequiredView(source, R.id.llyt_delivery_fee_free, "field 'deliveryFeFreeLayout'");
    target.deliveryFeFreeLayout = finder.castView(view, R.id.llyt_delivery_fee_free, "field 'deliveryFeFreeLayout'");
    view = finder.findRequiredView(source, R.id.iv_shopping_car, "field 'carIv'");
    target.carIv = finder.castView(view, R.id.iv_shopping_car, "field 'carIv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh_recycler_view, "field 'mPullToRefreshRecyclerView'");
    target.mPullToRefreshRecyclerView = finder.castView(view, R.id.pull_to_refresh_recycler_view, "field 'mPullToRefreshRecyclerView'");
    // The drawer and its right-hand panel are bound separately because the activity opens and
    // closes the drawer by passing the panel view.
    view = finder.findRequiredView(source, R.id.speediness_brand_prefecture_drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.speediness_brand_prefecture_drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.speediness_brand_prefecture_right_layout, "field 'rootRl'");
    target.rootRl = finder.castView(view, R.id.speediness_brand_prefecture_right_layout, "field 'rootRl'");
    // noStoreView and noProducts are plain View fields, so the found view is assigned without
    // castView.
    view = finder.findRequiredView(source, R.id.custom_no_store, "field 'noStoreView'");
    target.noStoreView = view;
    // The back button shares onHeadViewClick with the header views, and the handler tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'backIB' and method 'onHeadViewClick'");
    target.backIB = finder.castView(view, R.id.ibt_back, "field 'backIB'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onHeadViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.custom_empty_view, "field 'noProducts'");
    target.noProducts = view;
    view = finder.findRequiredView(source, R.id.speediness_main_layout, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.speediness_main_layout, "field 'mainContent'");
    // The map is bound like any other view; the activity then forwards its lifecycle calls to it,
    // which needs this field to be set first.
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = finder.castView(view, R.id.map, "field 'map'");
    // Two tab strips are bound: goodsTab for sorting and classificationTab for first-level
    // categories; the activity shows only one of them at a time.
    view = finder.findRequiredView(source, R.id.speediness_tabs, "field 'goodsTab'");
    target.goodsTab = finder.castView(view, R.id.speediness_tabs, "field 'goodsTab'");
    view = finder.findRequiredView(source, R.id.speediness_first_level_layout, "field 'firstClassificationLayout'");
    target.firstClassificationLayout = finder.castView(view, R.id.speediness_first_level_layout, "field 'firstClassificationLayout'");
    view = finder.findRequiredView(source, R.id.speediness_first_level_tabs, "field 'classificationTab'");
    target.classificationTab = finder.castView(view, R.id.speediness_first_level_tabs, "field 'classificationTab'");
    view = finder.findRequiredView(source, R.id.select_classification_tv, "field 'classificationSelectedTv'");
    target.classificationSelectedTv = finder.castView(view, R.id.select_classification_tv, "field 'classificationSelectedTv'");
    view = finder.findRequiredView(source, R.id.tv_third_level_name, "field 'ThirdLevelNameTv'");
    target.ThirdLevelNameTv = finder.castView(view, R.id.tv_third_level_name, "field 'ThirdLevelNameTv'");
    view = finder.findRequiredView(source, R.id.llyt_second_level_name, "field 'secondLevelNameLayout'");
    target.secondLevelNameLayout = finder.castView(view, R.id.llyt_second_level_name, "field 'secondLevelNameLayout'");
    view = finder.findRequiredView(source, R.id.tv_second_level_name, "field 'secondLevelNameTv'");
    target.secondLevelNameTv = finder.castView(view, R.id.tv_second_level_name, "field 'secondLevelNameTv'");
    view = finder.findRequiredView(source, R.id.speediness_category_name_llyt, "field 'speedinessCategoryLevelNameLayout'");
    target.speedinessCategoryLevelNameLayout = finder.castView(view, R.id.speediness_category_name_llyt, "field 'speedinessCategoryLevelNameLayout'");
    // The clear-category icon also routes to onHeadViewClick.
    view = finder.findRequiredView(source, R.id.iv_no_select, "field 'noSelectIv' and method 'onHeadViewClick'");
    target.noSelectIv = finder.castView(view, R.id.iv_no_select, "field 'noSelectIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onHeadViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_speediness_tip, "field 'tipTv'");
    target.tipTv = finder.castView(view, R.id.tv_speediness_tip, "field 'tipTv'");
    view = finder.findRequiredView(source, R.id.tv_max_free_delivery_amount, "field 'maxFreeDeliveryAmountTv'");
    target.maxFreeDeliveryAmountTv = finder.castView(view, R.id.tv_max_free_delivery_amount, "field 'maxFreeDeliveryAmountTv'");
    view = finder.findRequiredView(source, R.id.tv_speediness_delivery_time, "field 'deliveryTimeTv'");
    target.deliveryTimeTv = finder.castView(view, R.id.tv_speediness_delivery_time, "field 'deliveryTimeTv'");
    view = finder.findRequiredView(source, R.id.llyt_speediness_delivery_time, "field 'deliveryTimeLayout'");
    target.deliveryTimeLayout = finder.castView(view, R.id.llyt_speediness_delivery_time, "field 'deliveryTimeLayout'");
    view = finder.findRequiredView(source, R.id.tv_speediness_store_name, "field 'storeNameTv' and method 'onHeadViewClick'");
    target.storeNameTv = finder.castView(view, R.id.tv_speediness_store_name, "field 'storeNameTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onHeadViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_speediness_shop_tag, "field 'shopTagTv'");
    target.shopTagTv = finder.castView(view, R.id.tv_speediness_shop_tag, "field 'shopTagTv'");
    // Tapping the banner image also goes to onHeadViewClick, which opens the ad detail from the
    // header data.
    view = finder.findRequiredView(source, R.id.header_speediness_iv, "field 'topIv' and method 'onHeadViewClick'");
    target.topIv = finder.castView(view, R.id.header_speediness_iv, "field 'topIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onHeadViewClick(p0);
        }
      });
    // The address container routes to onHeadViewClick, which opens the address screen for a
    // result.
    view = finder.findRequiredView(source, R.id.llyt_speediness_has_address, "field 'hasAddressLayout' and method 'onHeadViewClick'");
    target.hasAddressLayout = finder.castView(view, R.id.llyt_speediness_has_address, "field 'hasAddressLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onHeadViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.address_title_tv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.address_title_tv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.address_sub_title_tv, "field 'subAddressTv'");
    target.subAddressTv = finder.castView(view, R.id.address_sub_title_tv, "field 'subAddressTv'");
    // The second search entry: this one sits in the header, while searchTitleLayout is the one
    // shown when the app bar collapses, and both call the same handler.
    view = finder.findRequiredView(source, R.id.llyt_speediness_search, "field 'searchLayout' and method 'onHeadViewClick'");
    target.searchLayout = finder.castView(view, R.id.llyt_speediness_search, "field 'searchLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onHeadViewClick(p0);
        }
      });
    // Last binding; the activity registers its offset listener on this app bar after bind returns.
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.app_bar, "field 'appBarLayout'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views, and
   * the target must not touch these fields again until the next bind.
   */
  @Override
  public void unbind(T target) {
    // Mirrors bind field by field, including the two plain View fields, so any field added to bind
    // needs a matching line here.
    target.speedinessLayout = null;
    target.titleTv = null;
    target.titleLayout = null;
    target.searchTitleLayout = null;
    target.tvCartProCount = null;
    target.shoppingLayout = null;
    target.totalMoneyTv = null;
    target.deliveryFeeNotifyLayout = null;
    target.maxFreeDeliveryAmountNotifyTv = null;
    target.deliveryFeeLayout = null;
    target.deliveryFeeTv = null;
    target.deliveryFeFreeLayout = null;
    target.carIv = null;
    target.toolbar = null;
    target.mPullToRefreshRecyclerView = null;
    target.drawerLayout = null;
    target.rootRl = null;
    target.noStoreView = null;
    target.backIB = null;
    target.noProducts = null;
    target.mainContent = null;
    target.map = null;
    target.goodsTab = null;
    target.firstClassificationLayout = null;
    target.classificationTab = null;
    target.classificationSelectedTv = null;
    target.ThirdLevelNameTv = null;
    target.secondLevelNameLayout = null;
    target.secondLevelNameTv = null;
    target.speedinessCategoryLevelNameLayout = null;
    target.noSelectIv = null;
    target.tipTv = null;
    target.maxFreeDeliveryAmountTv = null;
    target.deliveryTimeTv = null;
    target.deliveryTimeLayout = null;
    target.storeNameTv = null;
    target.shopTagTv = null;
    target.topIv = null;
    target.hasAddressLayout = null;
    target.addressTv = null;
    target.subAddressTv = null;
    target.searchLayout = null;
    target.appBarLayout = null;
  }
}
