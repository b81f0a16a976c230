/*
 * Attaches the bottom tab fragment's RecyclerView field to its view by id, and clears it again on
 * unbind.
 */
package app.zalletix.view.customer.addressmanage.mapviewsearch;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class BottomTabItemFragment$$ViewBinder<T extends BottomTabItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, if the layout lacks this id, so the field is
    // never left null here.
    view = finder.findRequiredView(source, R.id.mapview_search_bottom_tab_frag_rv, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mapview_search_bottom_tab_frag_rv, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference lets the fragment release its view tree.
    target.mRecyclerView = null;
  }
}
