/*
 * Binds the views of the product classification fragment to its fields by resource id, and clears
 * them again. Views declared as plain View are stored directly, while typed fields go through
 * castView. Only the search row also gets a click listener, which forwards to the fragment's
 * onClick. unbind nulls the same fields that bind filled.
 */
package app.zalletix.view.product.productMenu;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GoodsClassFragment$$ViewBinder<T extends app.zalletix.view.product.productMenu.GoodsClassFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids fails here during
   * binding rather than leaving a null field to crash later. The quoted description string names
   * the field in that failure message. Each result is written straight into the target's
   * package-visible fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_goods_operate_ll, "field 'operateLl'");
    target.operateLl = view;
    view = finder.findRequiredView(source, R.id.fragment_goods_new_type_rl, "field 'categoryIndicatorRl'");
    target.categoryIndicatorRl = view;
    view = finder.findRequiredView(source, R.id.fragment_goods_new_type_Tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.fragment_goods_new_type_Tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.fragment_goods_new_type_indicator_v, "field 'typeIndicator'");
    target.typeIndicator = view;
    view = finder.findRequiredView(source, R.id.fragment_goods_new_brand_rl, "field 'brandIndicatorRl'");
    target.brandIndicatorRl = view;
    view = finder.findRequiredView(source, R.id.fragment_goods_new_brand_Tv, "field 'brandTv'");
    target.brandTv = finder.castView(view, R.id.fragment_goods_new_brand_Tv, "field 'brandTv'");
    view = finder.findRequiredView(source, R.id.fragment_goods_new_brand_indicator_v, "field 'brandIndicator'");
    target.brandIndicator = view;
    view = finder.findRequiredView(source, R.id.fragment_goods_supplier_rl, "field 'supplierIndicatorRl'");
    target.supplierIndicatorRl = view;
    view = finder.findRequiredView(source, R.id.fragment_goods_supplier_Tv, "field 'supplierTv'");
    target.supplierTv = finder.castView(view, R.id.fragment_goods_supplier_Tv, "field 'supplierTv'");
    view = finder.findRequiredView(source, R.id.fragment_goods_supplier_indicator_v, "field 'supplierIndicator'");
    target.supplierIndicator = view;
    view = finder.findRequiredView(source, R.id.title_search_btn, "field 'searchBtn'");
    target.searchBtn = finder.castView(view, R.id.title_search_btn, "field 'searchBtn'");
    // This description mentions both the field and the method because this view is stored and also
    // given the click handler below.
    view = finder.findRequiredView(source, R.id.title_search_rl, "field 'searchRl' and method 'onClick'");
    target.searchRl = view;
    // The debouncing listener keeps a burst of rapid taps on the search row from each reaching
    // onClick, so one tap opens only one search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_search_layout, "field 'mGoodsSearchLayout'");
    target.mGoodsSearchLayout = finder.castView(view, R.id.goods_search_layout, "field 'mGoodsSearchLayout'");
    view = finder.findRequiredView(source, R.id.fragment_goods_content, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.fragment_goods_content, "field 'contentLayout'");
  }

  /**
   * Nulls every field set in bind so the target stops holding references to views after its layout
   * is released. The click listener set on searchRl is not removed here.
   */
  @Override public void unbind(T target) {
    target.operateLl = null;
    target.categoryIndicatorRl = null;
    target.typeTv = null;
    target.typeIndicator = null;
    target.brandIndicatorRl = null;
    target.brandTv = null;
    target.brandIndicator = null;
    target.supplierIndicatorRl = null;
    target.supplierTv = null;
    target.supplierIndicator = null;
    target.searchBtn = null;
    target.searchRl = null;
    target.mGoodsSearchLayout = null;
    target.contentLayout = null;
  }
}
