/*
 * Wires the activity's views after its layout is inflated and releases them afterwards. bind looks
 * up each of seven view IDs through the finder, casts each result to the field's type and stores
 * it on the target. The share icon and the scroll-to-top icon also get a click listener that
 * forwards to the target's onViewClick, which tells the two apart by view ID. unbind nulls the
 * same seven fields so the target no longer holds the views after teardown.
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

public class NYuanOptionalActivity$$ViewBinder<T extends NYuanOptionalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView uses the description string for its error when an ID is missing from source.
   * The same view variable is reused for every lookup, so each setOnClickListener call applies to
   * the view looked up just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv' and method 'onViewClick'");
    target.toolbarRightIv = (ImageView) finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap on this icon reaches onViewClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_rule_top, "field 'mTvRuleTop'");
    target.mTvRuleTop = (TextView) finder.castView(view, R.id.tv_rule_top, "field 'mTvRuleTop'");
    view = (View) finder.findRequiredView(source, R.id.scroll_top_iv, "field 'mScrollTopIv' and method 'onViewClick'");
    target.mScrollTopIv = (ImageView) finder.castView(view, R.id.scroll_top_iv, "field 'mScrollTopIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.shop_cart_view, "field 'shopCartView'");
    target.shopCartView = (ShoppingCarView) finder.castView(view, R.id.shop_cart_view, "field 'shopCartView'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.toolbarRightIv = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTvRuleTop = null;
    target.mScrollTopIv = null;
    target.shopCartView = null;
  }
}
