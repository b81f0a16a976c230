/*
 * Sets GoodsCategoryTagFragment's view pager and tab layout from its layout by id, and sets both
 * back to null on unbind. findRequiredView fails if either id is missing from the layout.
 */
package app.zalletix.view.product.productMenu;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class GoodsCategoryTagFragment$$ViewBinder<T extends GoodsCategoryTagFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mViewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.mViewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.mTagTabLayout, "field 'mTagTabLayout'");
    target.mTagTabLayout = finder.castView(view, R.id.mTagTabLayout, "field 'mTagTabLayout'");
  }

  @Override public void unbind(T target) {
    target.mViewpager = null;
    target.mTagTabLayout = null;
  }
}
