/*
 * Connects the activity's six annotated view fields to views looked up by id in the given source,
 * and sends clicks on the share icon and the scroll-to-top icon to the activity's onViewClicked
 * through debouncing listeners. unbind clears the same six fields.
 */
package app.zalletix.view.product.productList;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Used by ButterKnife for OnceCardMoreActivity and its subclasses. bind must run after the layout
 * is set, because every lookup is a required lookup.
 */
public class OnceCardMoreActivity$$ViewBinder<T extends OnceCardMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout, so each of these ids must exist in activity_oncecard_more.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'mToolbarRightIv' and method 'onViewClicked'");
    target.mToolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'mToolbarRightIv'");
    // The debouncing listener drops a second click that arrives too quickly after the first, so a
    // fast double tap starts only one share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.scroll_top_iv, "field 'mScrollTopIv' and method 'onViewClicked'");
    target.mScrollTopIv = finder.castView(view, R.id.scroll_top_iv, "field 'mScrollTopIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields after unbinding stops the activity from holding its views.
    target.mToolbarTitle = null;
    target.mToolbarRightIv = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mScrollTopIv = null;
  }
}
