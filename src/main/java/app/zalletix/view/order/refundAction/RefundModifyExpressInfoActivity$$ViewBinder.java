/*
 * Connects the express-info screen's layout views to the activity's fields through the ButterKnife
 * finder. It also wires the courier-name text and the save button to the activity's onViewClicked,
 * each through a DebouncingOnClickListener. unbind releases the field references afterwards.
 */
package app.zalletix.view.order.refundAction;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.ClearEditText;

public class RefundModifyExpressInfoActivity$$ViewBinder<T extends RefundModifyExpressInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup carries a description naming the field or method, which ButterKnife uses in
        // its failure message if the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.express_name_tv, "field 'expressNameTv' and method 'onViewClicked'");
        target.expressNameTv = finder.castView(view, R.id.express_name_tv, "field 'expressNameTv'");
        // The courier-name view serves both as a field and as a click source, so the listener is
        // set on the same view just cast.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.other_express_name_description_tv, "field 'otherExpressNameDescriptionTv'");
        target.otherExpressNameDescriptionTv = finder.castView(view, R.id.other_express_name_description_tv, "field 'otherExpressNameDescriptionTv'");
        view = finder.findRequiredView(source, R.id.other_express_name_cet, "field 'otherExpressNameCet'");
        target.otherExpressNameCet = finder.castView(view, R.id.other_express_name_cet, "field 'otherExpressNameCet'");
        view = finder.findRequiredView(source, R.id.express_other_name_border_view, "field 'expressOtherNameBorderView'");
        // The border is kept as a plain View, so no cast is needed.
        target.expressOtherNameBorderView = view;
        view = finder.findRequiredView(source, R.id.express_num_cet, "field 'expressNumCet'");
        target.expressNumCet = finder.castView(view, R.id.express_num_cet, "field 'expressNumCet'");
        view = finder.findRequiredView(source, R.id.express_remark_cet, "field 'expressRemarkCet'");
        target.expressRemarkCet = finder.castView(view, R.id.express_remark_cet, "field 'expressRemarkCet'");
        // The save button has no field on the activity; it is looked up only to attach its click
        // listener.
        view = finder.findRequiredView(source, R.id.save_express_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared; the click listeners stay set on the views.
        target.toolbar = null;
        target.expressNameTv = null;
        target.otherExpressNameDescriptionTv = null;
        target.otherExpressNameCet = null;
        target.expressOtherNameBorderView = null;
        target.expressNumCet = null;
        target.expressRemarkCet = null;
    }
}
