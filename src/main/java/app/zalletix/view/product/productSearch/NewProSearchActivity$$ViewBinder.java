/*
 * Binds the search screen's views to the activity's fields and routes its clicks: bind runs once
 * per layout and fills each field from the view with the matching id, and unbind clears those
 * fields again. Six of the views (the cancel text, the four sort buttons and the clear-record
 * text) get a debouncing click listener that forwards to the activity's onViewClick, which tells
 * them apart by view id. Every field set in bind is nulled in unbind, so a field added to one
 * method must be added to the other.
 */
package app.zalletix.view.product.productSearch;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewProSearchActivity$$ViewBinder<T extends app.zalletix.view.product.productSearch.NewProSearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id through the finder, so the same binder serves any source the finder can
   * search, and stores the cast view on the target; the binding order follows the fields and has
   * no other dependency.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception carrying the quoted description when the id is
    // missing from the layout, so a renamed or deleted layout id breaks the screen at bind time
    // rather than at first use.
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    // castView converts the found view to the field's declared type, and the description string is
    // used in the error if the cast does not fit.
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.title_search_focus_cet, "field 'titleSearchFocusCet'");
    target.titleSearchFocusCet = finder.castView(view, R.id.title_search_focus_cet, "field 'titleSearchFocusCet'");
    view = finder.findRequiredView(source, R.id.title_search_cet, "field 'titleSearchCet'");
    target.titleSearchCet = finder.castView(view, R.id.title_search_cet, "field 'titleSearchCet'");
    view = finder.findRequiredView(source, R.id.iv_shop_category, "field 'ivShopCategory'");
    target.ivShopCategory = finder.castView(view, R.id.iv_shop_category, "field 'ivShopCategory'");
    view = finder.findRequiredView(source, R.id.title_search_cancel_tv, "field 'titleSearchCancelTv' and method 'onViewClick'");
    target.titleSearchCancelTv = finder.castView(view, R.id.title_search_cancel_tv, "field 'titleSearchCancelTv'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Each of the six debounced listeners calls the same onViewClick, which switches on
        // view.getId(); a new clickable id needs both a listener here and a case there.
        target.onViewClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.hot_tv, "field 'hotTv'");
    target.hotTv = finder.castView(view, R.id.hot_tv, "field 'hotTv'");
    view = finder.findRequiredView(source, R.id.search_flow_layout, "field 'searchFlowLayout'");
    target.searchFlowLayout = finder.castView(view, R.id.search_flow_layout, "field 'searchFlowLayout'");
    view = finder.findRequiredView(source, R.id.search_tag_tv, "field 'searchTagTv'");
    target.searchTagTv = finder.castView(view, R.id.search_tag_tv, "field 'searchTagTv'");
    view = finder.findRequiredView(source, R.id.rcv_search_record, "field 'rcvSearchRecord'");
    target.rcvSearchRecord = finder.castView(view, R.id.rcv_search_record, "field 'rcvSearchRecord'");
    view = finder.findRequiredView(source, R.id.search_scrollView, "field 'searchScrollView'");
    target.searchScrollView = finder.castView(view, R.id.search_scrollView, "field 'searchScrollView'");
    // The four sort buttons are bound in the order ordinary, sales, popularity, price, which is
    // also the order of sortBtnIds in the activity.
    view = finder.findRequiredView(source, R.id.head_search_ordinary_sort_btn, "field 'headSearchOrdinarySortBtn' and method 'onViewClick'");
    target.headSearchOrdinarySortBtn = finder.castView(view, R.id.head_search_ordinary_sort_btn, "field 'headSearchOrdinarySortBtn'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.head_search_saling_sort_btn, "field 'headSearchSalingSortBtn' and method 'onViewClick'");
    target.headSearchSalingSortBtn = finder.castView(view, R.id.head_search_saling_sort_btn, "field 'headSearchSalingSortBtn'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.head_search_like_sort_btn, "field 'headSearchLikeSortBtn' and method 'onViewClick'");
    target.headSearchLikeSortBtn = finder.castView(view, R.id.head_search_like_sort_btn, "field 'headSearchLikeSortBtn'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.head_search_price_sort_btn, "field 'headSearchPriceSortBtn' and method 'onViewClick'");
    target.headSearchPriceSortBtn = finder.castView(view, R.id.head_search_price_sort_btn, "field 'headSearchPriceSortBtn'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    // The price arrow image and the category button are bound without listeners; the activity only
    // changes the arrow's image and hides the category button.
    view = finder.findRequiredView(source, R.id.ivBrandPriceSort, "field 'ivBrandPriceSort'");
    target.ivBrandPriceSort = finder.castView(view, R.id.ivBrandPriceSort, "field 'ivBrandPriceSort'");
    view = finder.findRequiredView(source, R.id.head_search_category_sort_btn, "field 'headSearchCategorySortBtn'");
    target.headSearchCategorySortBtn = finder.castView(view, R.id.head_search_category_sort_btn, "field 'headSearchCategorySortBtn'");
    view = finder.findRequiredView(source, R.id.head_search_sort_type_ll, "field 'headSearchSortTypeLl'");
    target.headSearchSortTypeLl = finder.castView(view, R.id.head_search_sort_type_ll, "field 'headSearchSortTypeLl'");
    view = finder.findRequiredView(source, R.id.ll_brand_details_top, "field 'llBrandDetailsTop'");
    target.llBrandDetailsTop = finder.castView(view, R.id.ll_brand_details_top, "field 'llBrandDetailsTop'");
    view = finder.findRequiredView(source, R.id.rcv_search, "field 'rcvSearch'");
    target.rcvSearch = finder.castView(view, R.id.rcv_search, "field 'rcvSearch'");
    view = finder.findRequiredView(source, R.id.srl_search, "field 'srlSearch'");
    target.srlSearch = finder.castView(view, R.id.srl_search, "field 'srlSearch'");
    view = finder.findRequiredView(source, R.id.scroll_top_iv, "field 'scrollTopIv'");
    target.scrollTopIv = finder.castView(view, R.id.scroll_top_iv, "field 'scrollTopIv'");
    view = finder.findRequiredView(source, R.id.shop_cart_view, "field 'shopCartView'");
    target.shopCartView = finder.castView(view, R.id.shop_cart_view, "field 'shopCartView'");
    view = finder.findRequiredView(source, R.id.tv_clear_record, "field 'tvClearRecord' and method 'onViewClick'");
    target.tvClearRecord = finder.castView(view, R.id.tv_clear_record, "field 'tvClearRecord'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
    // view2 needs no cast because its field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
  }

  /**
   * Nulls all twenty-four fields set in bind so the target no longer holds the views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.llSearch = null;
    target.titleSearchFocusCet = null;
    target.titleSearchCet = null;
    target.ivShopCategory = null;
    target.titleSearchCancelTv = null;
    target.hotTv = null;
    target.searchFlowLayout = null;
    target.searchTagTv = null;
    target.rcvSearchRecord = null;
    target.searchScrollView = null;
    target.headSearchOrdinarySortBtn = null;
    target.headSearchSalingSortBtn = null;
    target.headSearchLikeSortBtn = null;
    target.headSearchPriceSortBtn = null;
    target.ivBrandPriceSort = null;
    target.headSearchCategorySortBtn = null;
    target.headSearchSortTypeLl = null;
    target.llBrandDetailsTop = null;
    target.rcvSearch = null;
    target.srlSearch = null;
    target.scrollTopIv = null;
    target.shopCartView = null;
    target.tvClearRecord = null;
    target.view2 = null;
  }
}
