/*
 * Wires the refund-apply activity's layout views into its fields and sends submit-button taps to
 * its onViewClicked handler. bind looks up each view by id through the finder and casts it to the
 * field's type; unbind clears those fields again and must follow a bind on the same target.
 */
package app.zalletix.view.storeService.refund;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceRefundApplyActivity$$ViewBinder<T extends ServiceRefundApplyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails at bind time if the layout lacks this id, so the activity never
        // runs with a null submitBtn.
        view = (View) finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
        target.submitBtn = (Button) finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
        // The debouncing listener collapses taps that arrive close together, so a quick double tap
        // on submit leads to one doClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.code_main_view, "field 'codeMainView'");
        target.codeMainView = (RefundCodeView) finder.castView(view, R.id.code_main_view, "field 'codeMainView'");
        view = (View) finder.findRequiredView(source, R.id.method_main_view, "field 'methodMainView'");
        target.methodMainView = (RefundMethodView) finder.castView(view, R.id.method_main_view, "field 'methodMainView'");
        view = (View) finder.findRequiredView(source, R.id.reason_main_view, "field 'reasonMainView'");
        target.reasonMainView = (RefundReasonView) finder.castView(view, R.id.reason_main_view, "field 'reasonMainView'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        // Nulls each field set in bind, letting the activity's views be released after destroy.
        target.submitBtn = null;
        target.codeMainView = null;
        target.methodMainView = null;
        target.reasonMainView = null;
        target.toolbar = null;
    }
}
