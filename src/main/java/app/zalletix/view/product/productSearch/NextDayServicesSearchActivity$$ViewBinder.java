/*
 * Connects the search screen's fields to the views in its inflated layout and sends clicks on five
 * of those views to handler methods on the screen. bind looks up each id through the supplied
 * finder, casts the view to the field's type and assigns it. For the back button, the three sort
 * buttons and the cart layout, it also attaches a debounced click listener that calls onClick,
 * onTabClick or onCarClick. unbind later clears every field that bind set. bind must run before
 * any bound field is read.
 */
package app.zalletix.view.product.productSearch;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NextDayServicesSearchActivity$$ViewBinder<T extends NextDayServicesSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is not found under source, so a layout missing any of these
   * ids cannot be bound at all. The quoted description strings only feed that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_to_refresh_recycler_view, "field 'mPullToRefreshRecyclerView'");
    target.mPullToRefreshRecyclerView = finder.castView(view, R.id.pull_to_refresh_recycler_view, "field 'mPullToRefreshRecyclerView'");
    // noStoreView, searchEmpty and lineV are declared as plain View, so they are assigned without
    // castView.
    view = finder.findRequiredView(source, R.id.custom_no_store, "field 'noStoreView'");
    target.noStoreView = view;
    view = finder.findRequiredView(source, R.id.activity_search_ll, "field 'searchLl'");
    target.searchLl = finder.castView(view, R.id.activity_search_ll, "field 'searchLl'");
    view = finder.findRequiredView(source, R.id.search_scrollView, "field 'searchScrollView'");
    target.searchScrollView = finder.castView(view, R.id.search_scrollView, "field 'searchScrollView'");
    view = finder.findRequiredView(source, R.id.hot_tv, "field 'searchHotTv'");
    target.searchHotTv = finder.castView(view, R.id.hot_tv, "field 'searchHotTv'");
    view = finder.findRequiredView(source, R.id.search_flow_layout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.search_flow_layout, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.search_tag_tv, "field 'searchTagTv'");
    target.searchTagTv = finder.castView(view, R.id.search_tag_tv, "field 'searchTagTv'");
    view = finder.findRequiredView(source, R.id.activity_search_lv, "field 'searchLv'");
    target.searchLv = finder.castView(view, R.id.activity_search_lv, "field 'searchLv'");
    view = finder.findRequiredView(source, R.id.search_empty, "field 'searchEmpty'");
    target.searchEmpty = view;
    view = finder.findRequiredView(source, R.id.title_search_cet, "field 'searchCet'");
    target.searchCet = finder.castView(view, R.id.title_search_cet, "field 'searchCet'");
    view = finder.findRequiredView(source, R.id.title_search_focus_cet, "field 'focusCet'");
    target.focusCet = finder.castView(view, R.id.title_search_focus_cet, "field 'focusCet'");
    // The description names the method too because this view also gets a click listener below;
    // view still holds the uncast reference that the listener is attached to.
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'ibtBack' and method 'onClick'");
    target.ibtBack = finder.castView(view, R.id.ibt_back, "field 'ibtBack'");
    // DebouncingOnClickListener drops further clicks until the main loop re-enables it, so a quick
    // double tap reaches the handler once. The anonymous class calls the package-private onClick
    // on the final target directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_search_cancel_tv, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.title_search_cancel_tv, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.line, "field 'lineV'");
    target.lineV = view;
    view = finder.findRequiredView(source, R.id.head_search_price_sort_drawable_iv, "field 'priceSortIv'");
    target.priceSortIv = finder.castView(view, R.id.head_search_price_sort_drawable_iv, "field 'priceSortIv'");
    // All three sort buttons share onTabClick, which tells them apart by view id; each gets its
    // own listener instance.
    view = finder.findRequiredView(source, R.id.head_search_ordinary_sort_btn, "field 'defaulText' and method 'onTabClick'");
    target.defaulText = finder.castView(view, R.id.head_search_ordinary_sort_btn, "field 'defaulText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_search_saling_sort_btn, "field 'salingText' and method 'onTabClick'");
    target.salingText = finder.castView(view, R.id.head_search_saling_sort_btn, "field 'salingText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_search_price_sort_btn, "field 'priceText' and method 'onTabClick'");
    target.priceText = finder.castView(view, R.id.head_search_price_sort_btn, "field 'priceText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cart_proCount, "field 'tvCartProCount'");
    target.tvCartProCount = finder.castView(view, R.id.tv_cart_proCount, "field 'tvCartProCount'");
    // The cart layout is the only view wired to onCarClick.
    view = finder.findRequiredView(source, R.id.iv_shopping_rl, "field 'shoppingLayout' and method 'onCarClick'");
    target.shoppingLayout = finder.castView(view, R.id.iv_shopping_rl, "field 'shoppingLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCarClick(p0);
      }
    });
  }

  /**
   * Nulls each of the twenty fields bind assigned, in the same order. It does not remove the click
   * listeners, which stay on the views.
   */
  @Override public void unbind(T target) {
    target.mPullToRefreshRecyclerView = null;
    target.noStoreView = null;
    target.searchLl = null;
    target.searchScrollView = null;
    target.searchHotTv = null;
    target.mFlowLayout = null;
    target.searchTagTv = null;
    target.searchLv = null;
    target.searchEmpty = null;
    target.searchCet = null;
    target.focusCet = null;
    target.ibtBack = null;
    target.tvCancel = null;
    target.lineV = null;
    target.priceSortIv = null;
    target.defaulText = null;
    target.salingText = null;
    target.priceText = null;
    target.tvCartProCount = null;
    target.shoppingLayout = null;
  }
}
