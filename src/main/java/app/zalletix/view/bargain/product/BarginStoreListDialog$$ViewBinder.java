/*
 * Connects BarginStoreListDialog's recycler and swipe-refresh fields to their views by id, and
 * sends taps on the close icon to onViewClick through a debouncing click listener. The close icon
 * is looked up only to attach that handler, so unbind clears just the two fields.
 */
package app.zalletix.view.bargain.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;

public class BarginStoreListDialog$$ViewBinder<T extends BarginStoreListDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source; the quoted text names the field in
    // that failure.
    view = finder.findRequiredView(source, R.id.rcy_store, "field 'rcyStore'");
    target.rcyStore = finder.castView(view, R.id.rcy_store, "field 'rcyStore'");
    view = finder.findRequiredView(source, R.id.srl_store, "field 'srlStore'");
    target.srlStore = finder.castView(view, R.id.srl_store, "field 'srlStore'");
    view = finder.findRequiredView(source, R.id.iv_address_close, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rcyStore = null;
    target.srlStore = null;
  }
}
