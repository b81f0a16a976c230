/*
 * Connects MainActivity to its layout: bind looks up the pager and tab layout by id and stores
 * them in the activity's fields, and unbind clears both fields.
 */
package app.zalletix.view;

import android.support.design.widget.TabLayout;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.NoScrollViewPager;

public class MainActivity$$ViewBinder<T extends app.zalletix.view.MainActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target field, so a missing view is reported against mVpMain or
    // mTlMain.
    view = finder.findRequiredView(source, R.id.main_vp, "field 'mVpMain'");
    target.mVpMain = finder.castView(view, R.id.main_vp, "field 'mVpMain'");
    view = finder.findRequiredView(source, R.id.main_tl, "field 'mTlMain'");
    target.mTlMain = finder.castView(view, R.id.main_tl, "field 'mTlMain'");
  }

  @Override public void unbind(T target) {
    target.mVpMain = null;
    target.mTlMain = null;
  }
}
