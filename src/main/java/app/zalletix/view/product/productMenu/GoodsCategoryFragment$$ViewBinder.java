/*
 * Sets GoodsCategoryFragment's list view and recycler view from its layout by id, and sets both
 * back to null on unbind. findRequiredView fails if either id is missing from the layout.
 */
package app.zalletix.view.product.productMenu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class GoodsCategoryFragment$$ViewBinder<T extends GoodsCategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_goods_new_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.fragment_goods_new_lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.fragment_goods_category_rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.fragment_goods_category_rv, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mRecyclerView = null;
  }
}
