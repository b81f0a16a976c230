/*
 * ButterKnife binder for CardAreaDefaultFragment. bind finds the RecyclerView and the
 * SmartRefreshLayout by id in source and casts them into the fragment's fields, reporting the
 * quoted field name if a view is absent. unbind sets both fields back to null.
 */
package app.zalletix.view.storeService.cardarea;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardAreaDefaultFragment$$ViewBinder<T extends CardAreaDefaultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_ex, "field 'mRecy'");
    target.mRecy = finder.castView(view, R.id.main_ex, "field 'mRecy'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.main_layout, "field 'mainLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these releases the view references once the fragment is unbound.
    target.mRecy = null;
    target.mainLayout = null;
  }
}
