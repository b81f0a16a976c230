/*
 * Binds BarCodeActivity's barcode image, code text and tips text to its fields, and routes
 * debounced clicks on linearLayout1 to the activity's back method. ButterKnife.bind calls bind
 * once the layout exists, and unbind clears the fields again.
 */
package app.zalletix.view.pay.scanPay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * @desc Auto-generated
 */

public class BarCodeActivity$$ViewBinder<T extends BarCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout lacking one of these ids fails here rather than
        // leaving a null field for later code to hit.
        view = finder.findRequiredView(source, R.id.iv_barcode, "field 'barCodeIv'");
        target.barCodeIv = finder.castView(view, R.id.iv_barcode, "field 'barCodeIv'");
        view = finder.findRequiredView(source, R.id.tv_code, "field 'codeTv'");
        target.codeTv = finder.castView(view, R.id.tv_code, "field 'codeTv'");
        view = finder.findRequiredView(source, R.id.tv_tips, "field 'tipsTv'");
        target.tipsTv = finder.castView(view, R.id.tv_tips, "field 'tipsTv'");
        view = finder.findRequiredView(source, R.id.linearLayout1, "method 'back'");
        // The debouncing listener calls back only on the target captured by bind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the three view fields are cleared; the click listener stays on the view.
        target.barCodeIv = null;
        target.codeTv = null;
        target.tipsTv = null;
    }
}
