/*
 * Binds the five view fields of AllSupplierActivity to views found by id in the given source.
 * findRequiredView fails with the quoted field description when a view is absent. The back
 * button's clicks go through a debouncing listener to the activity's onClick. unbind nulls the
 * same five fields, so the activity no longer holds the views.
 */
package app.zalletix.view.productList.supplier;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.alphabeticalList.AlphabeticalBar;
import com.sylarix.module.pinnedheaderlistview.PinnedHeaderListView;

public class AllSupplierActivity$$ViewBinder<T extends AllSupplierActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.tv_title, "field 'mToolbarTitle'");
    // The field mRightBtn is bound to the ibt_back view, and that same view gets the click
    // listener.
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'mRightBtn' and method 'onClick'");
    target.mRightBtn = finder.castView(view, R.id.ibt_back, "field 'mRightBtn'");
    // ButterKnife's debouncing listener drops rapid repeat taps before calling doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pull_to_refresh_adapter_view, "field 'pinnedHeaderListView'");
    target.pinnedHeaderListView = finder.castView(view, R.id.pull_to_refresh_adapter_view, "field 'pinnedHeaderListView'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'indexBar'");
    target.indexBar = finder.castView(view, R.id.sidrbar, "field 'indexBar'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'tvSideBarHint'");
    target.tvSideBarHint = finder.castView(view, R.id.dialog, "field 'tvSideBarHint'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mRightBtn = null;
    target.pinnedHeaderListView = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
  }
}
