/*
 * Connects a GroupOnDetailNewActivity to its layout: bind finds the toolbar, the recycler list and
 * the toolbar's right icon by id, casts them into the activity's fields and sends taps on that
 * icon to onViewClicked. unbind clears the same three fields.
 */
package app.zalletix.view.groupOn.deatil;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GroupOnDetailNewActivity$$ViewBinder<T extends GroupOnDetailNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.main_rv, "field 'mainRv'");
    target.mainRv = finder.castView(view, R.id.main_rv, "field 'mainRv'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv' and method 'onViewClicked'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    // Taps go through a debouncing listener, which drops rapid repeated taps on the share icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.mainRv = null;
    target.toolbarRightIv = null;
  }
}
