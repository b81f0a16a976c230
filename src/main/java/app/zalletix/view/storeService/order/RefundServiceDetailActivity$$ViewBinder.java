/*
 * Connects each widget of the refund detail screen's layout to a field of the activity and sends
 * three of those widgets' clicks to its one click handler. bind looks every view up by id in the
 * given source, casts it to the field's type where the field is narrower than View, and stores it
 * on the target. unbind nulls the same fields afterwards. The activity's finishAnimation triggers
 * that through ButterKnife.unbind.
 */
package app.zalletix.view.storeService.order;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets the same binder serve the activity or any subclass of it, since every
 * field and onViewClicked are reached through T.
 */
public class RefundServiceDetailActivity$$ViewBinder<T extends RefundServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source, so a layout that lacks any of these
   * ids fails here rather than leaving a null field. The quoted description only feeds that error
   * message, and castView uses it too if the view's class does not match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_refund_status, "field 'tvRefundStatus'");
    target.tvRefundStatus = finder.castView(view, R.id.tv_refund_status, "field 'tvRefundStatus'");
    view = finder.findRequiredView(source, R.id.tv_refund_remark, "field 'tvRefundRemark'");
    target.tvRefundRemark = finder.castView(view, R.id.tv_refund_remark, "field 'tvRefundRemark'");
    view = finder.findRequiredView(source, R.id.tv_refund_money, "field 'mTvRefundMoney'");
    target.mTvRefundMoney = finder.castView(view, R.id.tv_refund_money, "field 'mTvRefundMoney'");
    view = finder.findRequiredView(source, R.id.tv_refund_reason, "field 'mTvRefundReason'");
    target.mTvRefundReason = finder.castView(view, R.id.tv_refund_reason, "field 'mTvRefundReason'");
    view = finder.findRequiredView(source, R.id.activity_refund_order_detail_remark_des_tv, "field 'mBackRemarkDesTv'");
    target.mBackRemarkDesTv = finder.castView(view, R.id.activity_refund_order_detail_remark_des_tv, "field 'mBackRemarkDesTv'");
    view = finder.findRequiredView(source, R.id.activity_refund_order_detail_remark_tv, "field 'mBackRemarkTv'");
    target.mBackRemarkTv = finder.castView(view, R.id.activity_refund_order_detail_remark_tv, "field 'mBackRemarkTv'");
    view = finder.findRequiredView(source, R.id.tv_refund_apply_time, "field 'mTvRefundApplyTime'");
    target.mTvRefundApplyTime = finder.castView(view, R.id.tv_refund_apply_time, "field 'mTvRefundApplyTime'");
    // This single lookup serves both the field and the click listener, which is why its
    // description names both.
    view = finder.findRequiredView(source, R.id.acitivty_refund_order_detail_order_tv, "field 'mOrderTv' and method 'onViewClicked'");
    target.mOrderTv = finder.castView(view, R.id.acitivty_refund_order_detail_order_tv, "field 'mOrderTv'");
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled on the main thread, so a quick double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // All three listeners pass the clicked view to the same onViewClicked, which tells them
        // apart by view id.
        target.onViewClicked(p0);
      }
    });
    // Both border views are stored as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.order_border_view, "field 'mOrderBorderView'");
    target.mOrderBorderView = view;
    view = finder.findRequiredView(source, R.id.refund_action_border_view, "field 'mRefundActionBorderView'");
    target.mRefundActionBorderView = view;
    view = finder.findRequiredView(source, R.id.activity_refund_order_detail_modify_tv, "field 'activityRefundOrderDetailModifyTv' and method 'onViewClicked'");
    target.activityRefundOrderDetailModifyTv = finder.castView(view, R.id.activity_refund_order_detail_modify_tv, "field 'activityRefundOrderDetailModifyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_refund_order_detail_cancel_tv, "field 'activityRefundOrderDetailCancelTv' and method 'onViewClicked'");
    target.activityRefundOrderDetailCancelTv = finder.castView(view, R.id.activity_refund_order_detail_cancel_tv, "field 'activityRefundOrderDetailCancelTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_refund_order_detail_action_ll, "field 'mActivityRefundOrderDetailActionLl'");
    target.mActivityRefundOrderDetailActionLl = finder.castView(view, R.id.activity_refund_order_detail_action_ll, "field 'mActivityRefundOrderDetailActionLl'");
    view = finder.findRequiredView(source, R.id.service_after_sale_ry, "field 'mServiceAfterSaleRy'");
    target.mServiceAfterSaleRy = finder.castView(view, R.id.service_after_sale_ry, "field 'mServiceAfterSaleRy'");
    view = finder.findRequiredView(source, R.id.activity_refund_type, "field 'mActivityRefundType'");
    target.mActivityRefundType = finder.castView(view, R.id.activity_refund_type, "field 'mActivityRefundType'");
    view = finder.findRequiredView(source, R.id.activity_refund_type_underline, "field 'mActivityRefundTypeUnderline'");
    target.mActivityRefundTypeUnderline = view;
    view = finder.findRequiredView(source, R.id.service_after_sale_ry_underline, "field 'mServiceAfterSaleRyUnderline'");
    target.mServiceAfterSaleRyUnderline = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  /**
   * Clears every field assigned in bind so the activity stops holding the widgets. The click
   * listeners set in bind are not removed here, so a later click on a still-attached view still
   * reaches onViewClicked.
   */
  @Override public void unbind(T target) {
    target.tvRefundStatus = null;
    target.tvRefundRemark = null;
    target.mTvRefundMoney = null;
    target.mTvRefundReason = null;
    target.mBackRemarkDesTv = null;
    target.mBackRemarkTv = null;
    target.mTvRefundApplyTime = null;
    target.mOrderTv = null;
    target.mOrderBorderView = null;
    target.mRefundActionBorderView = null;
    target.activityRefundOrderDetailModifyTv = null;
    target.activityRefundOrderDetailCancelTv = null;
    target.mActivityRefundOrderDetailActionLl = null;
    target.mServiceAfterSaleRy = null;
    target.mActivityRefundType = null;
    target.mActivityRefundTypeUnderline = null;
    target.mServiceAfterSaleRyUnderline = null;
    target.mToolbar = null;
  }
}
