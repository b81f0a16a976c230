/*
 * Generated ButterKnife binder for BargainDetailActivity. bind looks up each layout view by id in
 * the given source and stores it, cast to the field's type, into the matching package-visible
 * field of the activity. unbind clears those same twelve fields again. The activity's fields must
 * stay non-private with matching types and ids, or binding fails.
 */
package app.zalletix.view.bargain;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BargainDetailActivity$$ViewBinder<T extends app.zalletix.view.bargain.BargainDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding runs field by field in declaration order. Each lookup is a required one, so a view id
   * missing from the inflated layout aborts binding with an exception rather than leaving a null
   * field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is used only in the exception message when the id is absent or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.toolbar_iv_left, "field 'toolbarIvLeft'");
    target.toolbarIvLeft = finder.castView(view, R.id.toolbar_iv_left, "field 'toolbarIvLeft'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_layout, "field 'toolbarRightLayout'");
    target.toolbarRightLayout = finder.castView(view, R.id.toolbar_right_layout, "field 'toolbarRightLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.more_recy, "field 'moreRecy'");
    target.moreRecy = finder.castView(view, R.id.more_recy, "field 'moreRecy'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.vw_loading, "field 'vwLoading'");
    // No cast step here, because the target field is declared as a plain View.
    target.vwLoading = view;
    view = finder.findRequiredView(source, R.id.empty_view_tv, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.empty_view_tv, "field 'emptyTv'");
    view = finder.findRequiredView(source, R.id.empty_view_iv, "field 'emptyIv'");
    target.emptyIv = finder.castView(view, R.id.empty_view_iv, "field 'emptyIv'");
    view = finder.findRequiredView(source, R.id.data_none_layout, "field 'dataNoneLayout'");
    target.dataNoneLayout = finder.castView(view, R.id.data_none_layout, "field 'dataNoneLayout'");
  }

  /**
   * Nulling every bound field drops the activity's references to its views, so none of them can be
   * used after this call.
   */
  @Override
  public void unbind(T target) {
    target.toolbarIvLeft = null;
    target.toolbarTitle = null;
    target.toolbarRightIv = null;
    target.toolbarRightTv = null;
    target.toolbarRightLayout = null;
    target.toolbar = null;
    target.moreRecy = null;
    target.mRefreshLayout = null;
    target.vwLoading = null;
    target.emptyTv = null;
    target.emptyIv = null;
    target.dataNoneLayout = null;
  }
}
