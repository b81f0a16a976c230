/*
 * Binds the views of RefundCancelDetatilActivity by resource id and routes their clicks to its
 * onViewClicked. bind looks up each required view in the source, casts it into the matching
 * activity field, and attaches a debouncing listener to the three clickable ids, each calling
 * target.onViewClicked with the tapped view. unbind clears the same fields that bind filled. The
 * description strings name the field or method and are used in the error raised when a required
 * view is absent.
 */
package app.zalletix.view.order.refundOrder;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundCancelDetatilActivity$$ViewBinder<T extends RefundCancelDetatilActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.refund_status_tv, "field 'refundStatusTv'");
        target.refundStatusTv = finder.castView(view, R.id.refund_status_tv, "field 'refundStatusTv'");
        view = finder.findRequiredView(source, R.id.cancel_reason_tv, "field 'cancelReasonTv'");
        target.cancelReasonTv = finder.castView(view, R.id.cancel_reason_tv, "field 'cancelReasonTv'");
        view = finder.findRequiredView(source, R.id.cancel_remark_tv, "field 'cancelRemarkTv'");
        target.cancelRemarkTv = finder.castView(view, R.id.cancel_remark_tv, "field 'cancelRemarkTv'");
        view = finder.findRequiredView(source, R.id.cancel_apply_time_tv, "field 'cancelApplyTimeTv'");
        target.cancelApplyTimeTv = finder.castView(view, R.id.cancel_apply_time_tv, "field 'cancelApplyTimeTv'");
        // cancel_tv is both a bound field and a click target, so it is cast into the field and
        // also given a listener.
        view = finder.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
        target.cancelTv = finder.castView(view, R.id.cancel_tv, "field 'cancelTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.modify_or_cancel_ll, "field 'modifyOrCancelLl'");
        target.modifyOrCancelLl = finder.castView(view, R.id.modify_or_cancel_ll, "field 'modifyOrCancelLl'");
        // This id and modify_tv are click-only: no field holds them, so unbind has nothing of
        // theirs to clear.
        view = finder.findRequiredView(source, R.id.go_to_relativi_order_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.modify_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears only the seven bound fields; the click listeners stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.refundStatusTv = null;
        target.cancelReasonTv = null;
        target.cancelRemarkTv = null;
        target.cancelApplyTimeTv = null;
        target.cancelTv = null;
        target.modifyOrCancelLl = null;
    }
}
