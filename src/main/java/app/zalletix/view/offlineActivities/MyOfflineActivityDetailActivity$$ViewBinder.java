/*
 * Binds the views of the offline event detail screen into the target activity's fields and
 * connects two of them to the activity's shared onClick handler, while unbind clears those same
 * fields. bind finds each view by resource id with findRequiredView and casts it to the field's
 * type. For the location and save views it also attaches a debouncing listener that forwards the
 * tap to target.onClick. The description strings only name the field or method a missing view was
 * meant for, so an error points at the right member.
 */
package app.zalletix.view.offlineActivities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyOfflineActivityDetailActivity$$ViewBinder<T extends MyOfflineActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup; each findRequiredView result is cast into its
    // field before the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.activity_title_tv, "field 'activityTitleTv'");
    target.activityTitleTv = finder.castView(view, R.id.activity_title_tv, "field 'activityTitleTv'");
    view = finder.findRequiredView(source, R.id.status_mark_iv, "field 'statusMarkIv'");
    target.statusMarkIv = finder.castView(view, R.id.status_mark_iv, "field 'statusMarkIv'");
    view = finder.findRequiredView(source, R.id.activity_qrbar_iv, "field 'qrBarIv'");
    target.qrBarIv = finder.castView(view, R.id.activity_qrbar_iv, "field 'qrBarIv'");
    view = finder.findRequiredView(source, R.id.activity_code_iv, "field 'codeIv'");
    target.codeIv = finder.castView(view, R.id.activity_code_iv, "field 'codeIv'");
    view = finder.findRequiredView(source, R.id.activity_code_tv, "field 'codeTv'");
    target.codeTv = finder.castView(view, R.id.activity_code_tv, "field 'codeTv'");
    view = finder.findRequiredView(source, R.id.activity_payment_tv, "field 'paymentTv'");
    target.paymentTv = finder.castView(view, R.id.activity_payment_tv, "field 'paymentTv'");
    view = finder.findRequiredView(source, R.id.activity_time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.activity_time_tv, "field 'timeTv'");
    // This view fills a field and also gets a listener, so its description names both the field
    // and the onClick method.
    view = finder.findRequiredView(source, R.id.activity_location_tv, "field 'locationTv' and method 'onClick'");
    target.locationTv = finder.castView(view, R.id.activity_location_tv, "field 'locationTv'");
    // The debouncing listener drops a tap that arrives while an earlier one is still pending, so a
    // fast double tap does not start two saves or two map screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.activity_phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.activity_save_tv, "field 'saveTv' and method 'onClick'");
    target.saveTv = finder.castView(view, R.id.activity_save_tv, "field 'saveTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind set is nulled here in the same order, so after ButterKnife.unbind in
    // onDestroy the activity holds no references to its views; the click listeners stay attached
    // to the views themselves.
    target.activityTitleTv = null;
    target.statusMarkIv = null;
    target.qrBarIv = null;
    target.codeIv = null;
    target.codeTv = null;
    target.paymentTv = null;
    target.timeTv = null;
    target.locationTv = null;
    target.phoneTv = null;
    target.saveTv = null;
    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
