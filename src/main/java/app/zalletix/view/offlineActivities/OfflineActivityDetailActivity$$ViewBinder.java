/*
 * Connects the layout views of an OfflineActivityDetailActivity to its fields and click handler.
 * bind looks up each of nine view ids in the source, casts the view to the field's type and
 * assigns it. For the enrol button, the toolbar share icon and the guider label it also installs a
 * listener that forwards clicks to onViewClicked. unbind clears the same nine fields.
 */
package app.zalletix.view.offlineActivities;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OfflineActivityDetailActivity$$ViewBinder<T extends OfflineActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes binding fail
   * with the quoted field description rather than leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is set on it right after the cast,
    // before it is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'slidingTabs'");
    target.slidingTabs = finder.castView(view, R.id.sliding_tabs, "field 'slidingTabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.enrol_btn, "field 'mEnrol_btn' and method 'onViewClicked'");
    target.mEnrol_btn = finder.castView(view, R.id.enrol_btn, "field 'mEnrol_btn'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_iv_left, "field 'mToolbarIvLeft'");
    target.mToolbarIvLeft = finder.castView(view, R.id.toolbar_iv_left, "field 'mToolbarIvLeft'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'mToolbarRightIv' and method 'onViewClicked'");
    target.mToolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'mToolbarRightIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.guider_alias_tv, "field 'guiderAliasTv' and method 'onViewClicked'");
    target.guiderAliasTv = finder.castView(view, R.id.guider_alias_tv, "field 'guiderAliasTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_buttom, "field 'layoutButtom'");
    target.layoutButtom = finder.castView(view, R.id.layout_buttom, "field 'layoutButtom'");
  }

  /**
   * Sets each field bound above back to null so the target stops referencing its views after
   * teardown.
   */
  @Override
  public void unbind(T target) {
    target.slidingTabs = null;
    target.viewpager = null;
    target.mEnrol_btn = null;
    target.mToolbarIvLeft = null;
    target.mToolbarTitle = null;
    target.mToolbarRightIv = null;
    target.mToolbar = null;
    target.guiderAliasTv = null;
    target.layoutButtom = null;
  }
}
