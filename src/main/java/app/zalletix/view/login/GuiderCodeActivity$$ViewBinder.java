/*
 * Looks up the GuiderCodeActivity views by id and stores them in the target's fields, then clears
 * those fields again. bind fetches each required view and casts it to its field type. It also
 * routes clicks on the scan icon to onViewClicked. unbind nulls the same six fields.
 */
package app.zalletix.view.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GuiderCodeActivity$$ViewBinder<T extends GuiderCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method for the error raised if the layout lacks
    // this id.
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv' and method 'onViewClicked'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    // The debouncing listener drops rapid repeat clicks, so one tap opens the scanner only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.llyt_input, "field 'llytInput'");
    target.llytInput = finder.castView(view, R.id.llyt_input, "field 'llytInput'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references means the activity no longer holds its views after it is torn down.
    target.toolbarRightIv = null;
    target.toolbar = null;
    target.tvInfo = null;
    target.llytInput = null;
    target.tvMsg = null;
    target.toolbarTitle = null;
  }
}
