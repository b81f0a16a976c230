/*
 * Binds the full-cut activity's views by resource id into its fields and clears them again. bind
 * looks up each required view and casts it to its field's type. For the toolbar's right icon and
 * the scroll-to-top icon it also attaches a debouncing click listener that forwards to
 * onViewClick. unbind nulls the same seven fields so the activity no longer holds those views.
 */
package app.zalletix.view.homepage;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.widgets.ShoppingCarView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProFullCutActivity$$ViewBinder<T extends ProFullCutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // The view found here is both stored and given a click listener, so the listener lines after
    // it must stay before view is reassigned to the next lookup.
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv' and method 'onViewClick'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has just handled,
    // so a quick double tap doesn't run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_rule_top, "field 'mTvRuleTop'");
    target.mTvRuleTop = finder.castView(view, R.id.tv_rule_top, "field 'mTvRuleTop'");
    view = finder.findRequiredView(source, R.id.scroll_top_iv, "field 'mScrollTopIv' and method 'onViewClick'");
    target.mScrollTopIv = finder.castView(view, R.id.scroll_top_iv, "field 'mScrollTopIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shop_cart_view, "field 'shopCartView'");
    target.shopCartView = finder.castView(view, R.id.shop_cart_view, "field 'shopCartView'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is nulled here; a field added to bind needs a matching line.
    target.mToolbar = null;
    target.toolbarRightIv = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTvRuleTop = null;
    target.mScrollTopIv = null;
    target.shopCartView = null;
  }
}
