/*
 * Binds the four views of the store hot news screen into the activity's fields and clears them
 * again. bind looks up each id in the given source and casts it to the field's type, failing with
 * the quoted field name if a view is missing. unbind nulls the same four fields so the activity
 * holds no views afterwards.
 */
package app.zalletix.view.homepage.storehotnews;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreHotNewsActivity$$ViewBinder<T extends StoreHotNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvPageTitle'");
    target.mTvPageTitle = finder.castView(view, R.id.toolbar_title, "field 'mTvPageTitle'");
    view = finder.findRequiredView(source, R.id.store_hot_news_refresh_srl, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = finder.castView(view, R.id.store_hot_news_refresh_srl, "field 'mSmartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.store_hot_news_display_rv, "field 'mRvDisplay'");
    target.mRvDisplay = finder.castView(view, R.id.store_hot_news_display_rv, "field 'mRvDisplay'");
  }

  /**
   * Must mirror bind: any field added there needs a matching null here.
   */
  @Override
  public void unbind(T target) {
    target.mToolbar = null;
    target.mTvPageTitle = null;
    target.mSmartRefreshLayout = null;
    target.mRvDisplay = null;
  }
}
