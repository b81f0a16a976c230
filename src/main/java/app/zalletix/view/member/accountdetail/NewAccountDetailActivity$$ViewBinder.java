/*
 * Binds four views of NewAccountDetailActivity by id: bind finds each required view in the source
 * and casts it into the matching field, and unbind nulls those same fields.
 */
package app.zalletix.view.member.accountdetail;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class NewAccountDetailActivity$$ViewBinder<T extends NewAccountDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in its message, if the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTvPageTitle'");
    target.mTvPageTitle = finder.castView(view, R.id.toolbar_title, "field 'mTvPageTitle'");
    view = finder.findRequiredView(source, R.id.account_detail_main_tl, "field 'mTlMain'");
    target.mTlMain = finder.castView(view, R.id.account_detail_main_tl, "field 'mTlMain'");
    view = finder.findRequiredView(source, R.id.account_detail_main_vp, "field 'mVpMain'");
    target.mVpMain = finder.castView(view, R.id.account_detail_main_vp, "field 'mVpMain'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the activity from holding views after it is unbound.
    target.mToolbar = null;
    target.mTvPageTitle = null;
    target.mTlMain = null;
    target.mVpMain = null;
  }
}
