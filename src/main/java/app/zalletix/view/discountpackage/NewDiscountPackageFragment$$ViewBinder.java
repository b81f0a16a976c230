/*
 * Fills the three view fields of the fragment marked with @Bind by finding each required view by
 * id in the source and casting it to the field's type, and sets those fields back to null on
 * unbind.
 */
package app.zalletix.view.discountpackage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class NewDiscountPackageFragment$$ViewBinder<T extends NewDiscountPackageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView looks up the view by id, then castView converts
   * it to the field's type. The quoted field name labels the lookup for the finder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_view_text_tv, "field 'mEmptyViewTextTv'");
    target.mEmptyViewTextTv = (TextView) finder.castView(view, R.id.empty_view_text_tv, "field 'mEmptyViewTextTv'");
    view = finder.findRequiredView(source, R.id.discount_package_empty_view, "field 'mDiscountPackageEmptyView'");
    target.mDiscountPackageEmptyView = (LinearLayout) finder.castView(view, R.id.discount_package_empty_view, "field 'mDiscountPackageEmptyView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  /**
   * Releases the same three views that bind set.
   */
  @Override public void unbind(T target) {
    target.mEmptyViewTextTv = null;
    target.mDiscountPackageEmptyView = null;
    target.mRecyclerView = null;
  }
}
