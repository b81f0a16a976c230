/*
 * ButterKnife binder for CardAreaCustomFragment. bind finds the RecyclerView and the
 * SmartRefreshLayout by id in source and casts them into the fragment's package-private fields,
 * failing with the quoted field name if a view is absent. unbind clears both references.
 */
package app.zalletix.view.storeService.cardarea;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardAreaCustomFragment$$ViewBinder<T extends CardAreaCustomFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_ex, "field 'mRecy'");
    target.mRecy = finder.castView(view, R.id.main_ex, "field 'mRecy'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'main'");
    target.main = finder.castView(view, R.id.main_layout, "field 'main'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's hold on the views after unbinding.
    target.mRecy = null;
    target.main = null;
  }
}
