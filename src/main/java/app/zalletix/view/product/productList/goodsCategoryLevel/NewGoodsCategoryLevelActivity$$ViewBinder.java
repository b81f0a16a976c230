/*
 * Copies five views from the activity's inflated layout into its annotated fields, and clears them
 * again on unbind. `bind` looks up each required view by resource id and casts it to the field's
 * declared type. `unbind` sets the same five fields back to null, so the activity no longer holds
 * those views.
 */
package app.zalletix.view.product.productList.goodsCategoryLevel;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class NewGoodsCategoryLevelActivity$$ViewBinder<T extends app.zalletix.view.product.productList.goodsCategoryLevel.NewGoodsCategoryLevelActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * `findRequiredView` fails when the id is not in the layout, so every one of these five ids must
   * exist in the activity's layout. The quoted field name is used to report which binding failed.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_goods_category_level_tb, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.new_goods_category_level_tb, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvPageTitle'");
    target.mTvPageTitle = finder.castView(view, R.id.toolbar_title, "field 'mTvPageTitle'");
    view = finder.findRequiredView(source, R.id.new_goods_category_level_tl, "field 'mTlGoodsCategoryMain'");
    target.mTlGoodsCategoryMain = finder.castView(view, R.id.new_goods_category_level_tl, "field 'mTlGoodsCategoryMain'");
    view = finder.findRequiredView(source, R.id.new_goods_category_level_vp, "field 'mVpGoodsCategoryMain'");
    target.mVpGoodsCategoryMain = finder.castView(view, R.id.new_goods_category_level_vp, "field 'mVpGoodsCategoryMain'");
    view = finder.findRequiredView(source, R.id.new_goods_category_shop_cart_view, "field 'mShoppingCarView'");
    target.mShoppingCarView = finder.castView(view, R.id.new_goods_category_shop_cart_view, "field 'mShoppingCarView'");
  }

  /**
   * Only the five bound view fields are cleared; the rest of the activity's state is left as it
   * is.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTvPageTitle = null;
    target.mTlGoodsCategoryMain = null;
    target.mVpGoodsCategoryMain = null;
    target.mShoppingCarView = null;
  }
}
