/*
 * Binds the six text fields of a RefundInfoView to views found by resource id under the given
 * source, and clears them again on unbind. bind looks up each id with findRequiredView, which
 * throws if the id is missing and uses the quoted field name in the error message. It then casts
 * the view into the target's package-visible field. unbind nulls the same six fields.
 */
package app.zalletix.view.order.refundOrder;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class RefundInfoView$$ViewBinder<T extends app.zalletix.view.order.refundOrder.RefundInfoView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The pattern is the same for each field: find the view, then cast it and assign it. If
        // the target field's type does not match the view, the cast fails.
        view = finder.findRequiredView(source, R.id.tv_refund_money, "field 'tvRefundMoney'");
        target.tvRefundMoney = finder.castView(view, R.id.tv_refund_money, "field 'tvRefundMoney'");
        view = finder.findRequiredView(source, R.id.tv_refund_integral, "field 'tvRefundIntegral'");
        target.tvRefundIntegral = finder.castView(view, R.id.tv_refund_integral, "field 'tvRefundIntegral'");
        view = finder.findRequiredView(source, R.id.tv_refund_reason, "field 'tvRefundReason'");
        target.tvRefundReason = finder.castView(view, R.id.tv_refund_reason, "field 'tvRefundReason'");
        // The remark label and the remark text are bound as separate fields because RefundInfoView
        // shows or hides both of them together.
        view = finder.findRequiredView(source, R.id.activity_refund_order_detail_remark_des_tv, "field 'backRemarkDesTv'");
        target.backRemarkDesTv = finder.castView(view, R.id.activity_refund_order_detail_remark_des_tv, "field 'backRemarkDesTv'");
        view = finder.findRequiredView(source, R.id.activity_refund_order_detail_remark_tv, "field 'backRemarkTv'");
        target.backRemarkTv = finder.castView(view, R.id.activity_refund_order_detail_remark_tv, "field 'backRemarkTv'");
        view = finder.findRequiredView(source, R.id.tv_refund_apply_time, "field 'tvRefundApplyTime'");
        target.tvRefundApplyTime = finder.castView(view, R.id.tv_refund_apply_time, "field 'tvRefundApplyTime'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field releases the view references; after this the target must not touch
        // these fields.
        target.tvRefundMoney = null;
        target.tvRefundIntegral = null;
        target.tvRefundReason = null;
        target.backRemarkDesTv = null;
        target.backRemarkTv = null;
        target.tvRefundApplyTime = null;
    }
}
