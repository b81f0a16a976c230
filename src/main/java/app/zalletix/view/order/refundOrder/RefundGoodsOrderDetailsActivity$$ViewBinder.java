/*
 * Binds the refund-goods detail activity's view fields to views found in a layout source through a
 * ButterKnife finder, and clears them again. bind looks up each required id, casts the view to the
 * field's type and stores it on the target. Five of those views also get a debouncing click
 * listener that forwards to target.onViewClicked, which tells them apart by id. unbind nulls every
 * field that bind assigned, so bind has to run before the activity touches any field, and the
 * fields are null again after unbind.
 */
package app.zalletix.view.order.refundOrder;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over T so that the same code binds a subclass of the activity; the target must expose
 * package-visible fields with exactly these names and types.
 */
public class RefundGoodsOrderDetailsActivity$$ViewBinder<T extends RefundGoodsOrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at once when an id is missing from source, and castView fails when the
   * view has another type; in both cases the description string, naming the field and any click
   * method, becomes part of the error message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed until it has been
    // stored and, where needed, given its listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.refund_goods_parent_ll, "field 'parentLl'");
    target.parentLl = (LinearLayout) finder.castView(view, R.id.refund_goods_parent_ll, "field 'parentLl'");
    view = (View) finder.findRequiredView(source, R.id.express_info_v, "field 'expressInfoView'");
    target.expressInfoView = (RefundGoodsExpressView) finder.castView(view, R.id.express_info_v, "field 'expressInfoView'");
    view = (View) finder.findRequiredView(source, R.id.activity_refund_goods_detail_status_tv, "field 'returnGoodsStatusTv'");
    target.returnGoodsStatusTv = (TextView) finder.castView(view, R.id.activity_refund_goods_detail_status_tv, "field 'returnGoodsStatusTv'");
    view = (View) finder.findRequiredView(source, R.id.activity_refund_goods_detail_back_remark_tv, "field 'backRemarkTv'");
    target.backRemarkTv = (TextView) finder.castView(view, R.id.activity_refund_goods_detail_back_remark_tv, "field 'backRemarkTv'");
    // The description names both the field and onViewClicked because this view fills a field and
    // also forwards its clicks.
    view = (View) finder.findRequiredView(source, R.id.activity_refund_goods_detail_refund_record_tv, "field 'refundRecordTv' and method 'onViewClicked'");
    target.refundRecordTv = (TextView) finder.castView(view, R.id.activity_refund_goods_detail_refund_record_tv, "field 'refundRecordTv'");
    // A debouncing listener ignores repeat clicks that come in quick succession, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the clicked view itself, so onViewClicked can switch on its id to choose the
        // action.
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.refund_record_border_view, "field 'refundBorderView'");
    // Border views are declared as plain View, so they are stored without a castView check.
    target.refundBorderView = view;
    view = (View) finder.findRequiredView(source, R.id.tv_refund_record, "field 'refunderOrderTv' and method 'onViewClicked'");
    target.refunderOrderTv = (TextView) finder.castView(view, R.id.tv_refund_record, "field 'refunderOrderTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.activity_refund_goods_detail_back_info_tv, "field 'backInfoTv' and method 'onViewClicked'");
    target.backInfoTv = (TextView) finder.castView(view, R.id.activity_refund_goods_detail_back_info_tv, "field 'backInfoTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.back_info_border_view, "field 'backInfoBorderView'");
    target.backInfoBorderView = view;
    view = (View) finder.findRequiredView(source, R.id.refund_basic_info_v, "field 'refundBasicInfoView'");
    target.refundBasicInfoView = (RefundGoodsBasicInfoView) finder.castView(view, R.id.refund_basic_info_v, "field 'refundBasicInfoView'");
    view = (View) finder.findRequiredView(source, R.id.activity_refund_goods_detail_payment_rl, "field 'actionRl'");
    target.actionRl = (RelativeLayout) finder.castView(view, R.id.activity_refund_goods_detail_payment_rl, "field 'actionRl'");
    view = (View) finder.findRequiredView(source, R.id.activity_refund_goods_detail_cancel_tv, "field 'cancelApplyTv' and method 'onViewClicked'");
    target.cancelApplyTv = (TextView) finder.castView(view, R.id.activity_refund_goods_detail_cancel_tv, "field 'cancelApplyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.activity_refund_goods_detail_modify_tv, "field 'modifyApplyTv' and method 'onViewClicked'");
    target.modifyApplyTv = (TextView) finder.castView(view, R.id.activity_refund_goods_detail_modify_tv, "field 'modifyApplyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.return_goods_action_border_view, "field 'actionBorderView'");
    target.actionBorderView = view;
  }

  /**
   * Clears exactly the fields that bind set, so the activity no longer holds its views after
   * teardown; click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.parentLl = null;
    target.expressInfoView = null;
    target.returnGoodsStatusTv = null;
    target.backRemarkTv = null;
    target.refundRecordTv = null;
    target.refundBorderView = null;
    target.refunderOrderTv = null;
    target.backInfoTv = null;
    target.backInfoBorderView = null;
    target.refundBasicInfoView = null;
    target.actionRl = null;
    target.cancelApplyTv = null;
    target.modifyApplyTv = null;
    target.actionBorderView = null;
  }
}
