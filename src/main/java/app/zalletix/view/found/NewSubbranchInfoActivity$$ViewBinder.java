/*
 * Generated Butter Knife binder for the subbranch detail screen. bind looks up six views by id in
 * the source, casts each to its field type on the activity, and attaches a debounced click handler
 * to the visit button that calls onViewClicked. unbind clears the same six fields, so bind must
 * run before the activity touches them and unbind after it is done.
 */
package app.zalletix.view.found;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewSubbranchInfoActivity$$ViewBinder<T extends app.zalletix.view.found.NewSubbranchInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // any id removed from the layout must also be removed here.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    target.toolbarRightIv = (ImageView) finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rcv_subbranch, "field 'rcvSubbranch'");
    target.rcvSubbranch = (RecyclerView) finder.castView(view, R.id.rcv_subbranch, "field 'rcvSubbranch'");
    view = finder.findRequiredView(source, R.id.srl_subbranch, "field 'srlSubbranch'");
    target.srlSubbranch = (SmartRefreshLayout) finder.castView(view, R.id.srl_subbranch, "field 'srlSubbranch'");
    view = finder.findRequiredView(source, R.id.btn_visit, "field 'btnVisit' and method 'onViewClicked'");
    target.btnVisit = (Button) finder.castView(view, R.id.btn_visit, "field 'btnVisit'");
    // The debouncing listener ignores rapid repeat taps, so one burst of taps on the visit button
    // starts a single store-switch request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listener set in bind stays attached to
    // the button view.
    target.toolbarTitle = null;
    target.toolbarRightIv = null;
    target.toolbar = null;
    target.rcvSubbranch = null;
    target.srlSubbranch = null;
    target.btnVisit = null;
  }
}
