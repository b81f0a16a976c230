/*
 * Connects the search screen's views and back button to an IMGoodsSearchActivity instance. bind
 * looks up each required view by id in the source, casts it into the matching field and gives the
 * back view a click listener that calls onViewClicked. unbind clears the four view fields. The
 * description string passed to findRequiredView and castView names the field or method when a view
 * is missing or of the wrong type.
 */
package app.zalletix.view.im;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.customView.ClearEditText;

public class IMGoodsSearchActivity$$ViewBinder<T extends IMGoodsSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_cet, "field 'mSearchCet'");
    target.mSearchCet = (ClearEditText) finder.castView(view, R.id.search_cet, "field 'mSearchCet'");
    view = finder.findRequiredView(source, R.id.top_ll, "field 'mTopLl'");
    target.mTopLl = (LinearLayout) finder.castView(view, R.id.top_ll, "field 'mTopLl'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    // The debouncing listener drops a click that follows another too quickly, so a quick double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the view fields are cleared here, so the activity stops holding its views once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.mSearchCet = null;
    target.mTopLl = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
