/*
 * Connects the success activity's view fields to views in its layout and sends clicks on four
 * views to the activity's single onViewClicked method, which tells them apart by view id. bind
 * must run after the activity's layout exists, because every lookup here is required. unbind
 * clears the nine fields so the activity stops holding the views.
 */
package app.zalletix.view.storeService;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceSubscribeSuccessActivity$$ViewBinder<T extends ServiceSubscribeSuccessActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView throws when the id is not found under source, and castView throws when the
    // view is not of the field's type. The quoted text names the member in that error message.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'");
    target.tipsTv = (TextView) finder.castView(view, R.id.tips_tv, "field 'tipsTv'");
    view = finder.findRequiredView(source, R.id.prompt_tv, "field 'promptTv'");
    target.promptTv = (TextView) finder.castView(view, R.id.prompt_tv, "field 'promptTv'");
    view = finder.findRequiredView(source, R.id.service_name_tv, "field 'serviceNameTv'");
    target.serviceNameTv = (TextView) finder.castView(view, R.id.service_name_tv, "field 'serviceNameTv'");
    view = finder.findRequiredView(source, R.id.service_code_rv, "field 'serviceCodeRv'");
    target.serviceCodeRv = (RecyclerView) finder.castView(view, R.id.service_code_rv, "field 'serviceCodeRv'");
    view = finder.findRequiredView(source, R.id.more_tv, "field 'moreTv' and method 'onViewClicked'");
    target.moreTv = (TextView) finder.castView(view, R.id.more_tv, "field 'moreTv'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.complete_btn, "field 'completeBtn' and method 'onViewClicked'");
    target.completeBtn = (Button) finder.castView(view, R.id.complete_btn, "field 'completeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onViewClicked'");
    target.payBtn = (Button) finder.castView(view, R.id.pay_btn, "field 'payBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The QR code image is looked up only to attach a listener. It has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.qrcode_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tipsTv = null;
    target.promptTv = null;
    target.serviceNameTv = null;
    target.serviceCodeRv = null;
    target.moreTv = null;
    target.completeBtn = null;
    target.payBtn = null;
  }
}
