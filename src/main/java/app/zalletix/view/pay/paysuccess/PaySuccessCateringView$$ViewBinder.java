/*
 * Connects PaySuccessCateringView to its layout. bind finds the two text views by id and assigns
 * them to the view's fields. It also gives the shopping button and the check-order button each a
 * debouncing click listener, and both forward to the same onViewClicked, which tells them apart by
 * view id.
 */
package app.zalletix.view.pay.paysuccess;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PaySuccessCateringView$$ViewBinder<T extends app.zalletix.view.pay.paysuccess.PaySuccessCateringView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_catering_pay_succeed, "field 'tvCateringPaySucceed'");
        target.tvCateringPaySucceed = finder.castView(view, R.id.tv_catering_pay_succeed, "field 'tvCateringPaySucceed'");
        view = finder.findRequiredView(source, R.id.tv_catering_code, "field 'numberTv'");
        target.numberTv = finder.castView(view, R.id.tv_catering_code, "field 'numberTv'");
        view = finder.findRequiredView(source, R.id.btn_catering_shopping, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_catering_check_order, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the two fields are cleared; the button listeners stay attached and still hold the
     * target.
     */
    @Override
    public void unbind(T target) {
        target.tvCateringPaySucceed = null;
        target.numberTv = null;
    }
}
