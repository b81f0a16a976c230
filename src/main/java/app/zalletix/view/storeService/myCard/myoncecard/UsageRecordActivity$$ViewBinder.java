/*
 * Looks up UsageRecordActivity's toolbar, recycler view and refresh layout by id and assigns them
 * to its fields. findRequiredView fails, naming the quoted field, if the layout lacks that id.
 * unbind clears the same three fields.
 */
package app.zalletix.view.storeService.myCard.myoncecard;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UsageRecordActivity$$ViewBinder<T extends UsageRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // castView converts the found View to the field's declared type.
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
