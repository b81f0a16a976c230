/*
 * Connects IntegralDetailActivity to its layout. bind looks up the tab strip, the pager and the
 * toolbar by id inside source, casts each one to its field's type and stores it on the target.
 * unbind clears the same three fields. The quoted field names only appear in the error ButterKnife
 * raises when a required view is missing.
 */
package app.zalletix.view.integral;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.PagerSlidingTabStrip;

public class IntegralDetailActivity$$ViewBinder<T extends IntegralDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_integral_tab_strip, "field 'activityIntegralTabStrip'");
    target.activityIntegralTabStrip = finder.castView(view, R.id.activity_integral_tab_strip, "field 'activityIntegralTabStrip'");
    view = finder.findRequiredView(source, R.id.integral_detail_pager, "field 'integralDetailPager'");
    target.integralDetailPager = finder.castView(view, R.id.integral_detail_pager, "field 'integralDetailPager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.activityIntegralTabStrip = null;
    target.integralDetailPager = null;
    target.toolbar = null;
  }
}
