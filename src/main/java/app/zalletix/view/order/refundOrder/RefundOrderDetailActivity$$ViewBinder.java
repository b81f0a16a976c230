/*
 * Connects the refund detail screen's fields to the views of its inflated layout, and later
 * disconnects them. bind looks up each id in source through the finder, casts the view to the
 * field's type and stores it on the target. For the four clickable views it also installs a
 * debouncing listener that forwards to the target's single onViewClicked method, which tells them
 * apart by id. unbind clears every field that bind set but leaves the click listeners in place.
 * bind must run before any field is read, and unbind runs after their last use.
 */
package app.zalletix.view.order.refundOrder;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundOrderDetailActivity$$ViewBinder<T extends app.zalletix.view.order.refundOrder.RefundOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; the listeners below capture target, not view, so
    // reusing it does not affect them.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_refund_status, "field 'tvRefundStatus'");
    target.tvRefundStatus = finder.castView(view, R.id.tv_refund_status, "field 'tvRefundStatus'");
    view = finder.findRequiredView(source, R.id.tv_refund_remark, "field 'tvRefundRemark'");
    target.tvRefundRemark = finder.castView(view, R.id.tv_refund_remark, "field 'tvRefundRemark'");
    view = finder.findRequiredView(source, R.id.refund_info_v, "field 'refundInfoView'");
    target.refundInfoView = finder.castView(view, R.id.refund_info_v, "field 'refundInfoView'");
    view = finder.findRequiredView(source, R.id.refund_type_v, "field 'refundTypeView'");
    target.refundTypeView = finder.castView(view, R.id.refund_type_v, "field 'refundTypeView'");
    // The description names both the field and the click method because this view is also wired to
    // onViewClicked; the listener goes on the same view object that was just cast into the field.
    view = finder.findRequiredView(source, R.id.tv_refund_record, "field 'tvRefundRecord' and method 'onViewClicked'");
    target.tvRefundRecord = finder.castView(view, R.id.tv_refund_record, "field 'tvRefundRecord'");
    // A debouncing listener ignores rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Border views are plain View fields, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.refund_record_border_view, "field 'refundRecordBorderView'");
    target.refundRecordBorderView = view;
    view = finder.findRequiredView(source, R.id.acitivty_refund_order_detail_order_tv, "field 'orderTv' and method 'onViewClicked'");
    target.orderTv = finder.castView(view, R.id.acitivty_refund_order_detail_order_tv, "field 'orderTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_border_view, "field 'orderBorderView'");
    target.orderBorderView = view;
    view = finder.findRequiredView(source, R.id.refund_action_border_view, "field 'refundActionBorderView'");
    target.refundActionBorderView = view;
    view = finder.findRequiredView(source, R.id.activity_refund_order_detail_modify_tv, "field 'modifyTv' and method 'onViewClicked'");
    target.modifyTv = finder.castView(view, R.id.activity_refund_order_detail_modify_tv, "field 'modifyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_refund_order_detail_cancel_tv, "field 'cancelApplyTv' and method 'onViewClicked'");
    target.cancelApplyTv = finder.castView(view, R.id.activity_refund_order_detail_cancel_tv, "field 'cancelApplyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_refund_order_detail_action_ll, "field 'actionLl'");
    target.actionLl = finder.castView(view, R.id.activity_refund_order_detail_action_ll, "field 'actionLl'");
  }

  /**
   * Only the fields are nulled; the views keep their listeners, which still reference target.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.toolbarTitle = null;
    target.tvRefundStatus = null;
    target.tvRefundRemark = null;
    target.refundInfoView = null;
    target.refundTypeView = null;
    target.tvRefundRecord = null;
    target.refundRecordBorderView = null;
    target.orderTv = null;
    target.orderBorderView = null;
    target.refundActionBorderView = null;
    target.modifyTv = null;
    target.cancelApplyTv = null;
    target.actionLl = null;
  }
}
