/*
 * Connects RefundOrderApplyNewActivity's annotated fields to the views of its layout. bind looks
 * up each required view by id in the source, casts it to the field's type and stores it on the
 * target. unbind clears the same fields so the activity no longer holds its views.
 */
package app.zalletix.view.order.refundAction.apply;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundOrderApplyNewActivity$$ViewBinder<T extends RefundOrderApplyNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.head_view, "field 'headView'");
    target.headView = finder.castView(view, R.id.head_view, "field 'headView'");
    view = finder.findRequiredView(source, R.id.method_view, "field 'methodView'");
    target.methodView = finder.castView(view, R.id.method_view, "field 'methodView'");
    view = finder.findRequiredView(source, R.id.remark_view, "field 'remarkView'");
    target.remarkView = finder.castView(view, R.id.remark_view, "field 'remarkView'");
    view = finder.findRequiredView(source, R.id.coupon_view, "field 'couponView'");
    target.couponView = finder.castView(view, R.id.coupon_view, "field 'couponView'");
    view = finder.findRequiredView(source, R.id.point_view, "field 'pointView'");
    target.pointView = finder.castView(view, R.id.point_view, "field 'pointView'");
    // The apply button is both stored in a field and wired to onViewClicked. The description
    // string names both, so a missing view reports which binding failed.
    view = finder.findRequiredView(source, R.id.tv_apply_btn, "field 'tvApplyBtn' and method 'onViewClicked'");
    target.tvApplyBtn = finder.castView(view, R.id.tv_apply_btn, "field 'tvApplyBtn'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession. This works on top of
    // the activity's own FastClickAvoider check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
  }

  @Override
  public void unbind(T target) {
    // This must list every field that bind sets, because a field left out here would keep its view
    // after unbinding.
    target.toolbar = null;
    target.headView = null;
    target.methodView = null;
    target.remarkView = null;
    target.couponView = null;
    target.pointView = null;
    target.tvApplyBtn = null;
    target.toolbarTitle = null;
  }
}
