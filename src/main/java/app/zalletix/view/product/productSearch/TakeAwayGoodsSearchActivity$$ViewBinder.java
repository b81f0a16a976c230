/*
 * Binds the search activity's view fields to views found by resource id in the given source, and
 * detaches them again. bind fills eleven fields and gives the back button and the cart icon a
 * debounced click listener that forwards to the activity's click method. unbind sets the same
 * eleven fields back to null, so it should run only once the views are no longer needed.
 */
package app.zalletix.view.product.productSearch;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TakeAwayGoodsSearchActivity$$ViewBinder<T extends TakeAwayGoodsSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'ibtBack' and method 'click'");
    target.ibtBack = finder.castView(view, R.id.ibt_back, "field 'ibtBack'");
    // The debouncing listener drops a click that arrives right after one it has just passed on, so
    // a quick double tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_search_focus_cet, "field 'titleSearchFocusCet'");
    target.titleSearchFocusCet = finder.castView(view, R.id.title_search_focus_cet, "field 'titleSearchFocusCet'");
    view = finder.findRequiredView(source, R.id.title_search_cet, "field 'searchCet'");
    target.searchCet = finder.castView(view, R.id.title_search_cet, "field 'searchCet'");
    view = finder.findRequiredView(source, R.id.iv_shop_category, "field 'ivShopCategory' and method 'click'");
    target.ivShopCategory = finder.castView(view, R.id.iv_shop_category, "field 'ivShopCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cart_proCount, "field 'tvCartProCount'");
    target.tvCartProCount = finder.castView(view, R.id.tv_cart_proCount, "field 'tvCartProCount'");
    view = finder.findRequiredView(source, R.id.activity_search_ll, "field 'searchLl'");
    target.searchLl = finder.castView(view, R.id.activity_search_ll, "field 'searchLl'");
    view = finder.findRequiredView(source, R.id.search_scrollView, "field 'searchScrollView'");
    target.searchScrollView = finder.castView(view, R.id.search_scrollView, "field 'searchScrollView'");
    view = finder.findRequiredView(source, R.id.search_flow_layout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.search_flow_layout, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.activity_search_lv, "field 'searchLv'");
    target.searchLv = finder.castView(view, R.id.activity_search_lv, "field 'searchLv'");
    view = finder.findRequiredView(source, R.id.hot_tv, "field 'searchHotTv'");
    target.searchHotTv = finder.castView(view, R.id.hot_tv, "field 'searchHotTv'");
    // lineV is a plain View field, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.line, "field 'lineV'");
    target.lineV = view;
  }

  @Override
  public void unbind(T target) {
    target.ibtBack = null;
    target.titleSearchFocusCet = null;
    target.searchCet = null;
    target.ivShopCategory = null;
    target.tvCartProCount = null;
    target.searchLl = null;
    target.searchScrollView = null;
    target.mFlowLayout = null;
    target.searchLv = null;
    target.searchHotTv = null;
    target.lineV = null;
  }
}
