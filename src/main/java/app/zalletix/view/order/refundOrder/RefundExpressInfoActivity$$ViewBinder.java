/*
 * Looks up each view of the refund express info screen by resource id and stores it, cast to the
 * field's declared type, into the matching activity field. Unbinding clears the same ten fields.
 * bind must run once the layout holding these ids is in place. findRequiredView fails when an id
 * is absent, and castView fails when the view is of another type. Each failure carries the quoted
 * field description so the broken binding can be identified. The activity reaches unbind through
 * ButterKnife.unbind in its onDestroy.
 */
package app.zalletix.view.order.refundOrder;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class RefundExpressInfoActivity$$ViewBinder<T extends RefundExpressInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup. Each pair of lines first finds the view by
    // id, then casts it into its field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.no_adress_set_notice_tv, "field 'noAdressSetNoticeTv'");
    target.noAdressSetNoticeTv = (TextView) finder.castView(view, R.id.no_adress_set_notice_tv, "field 'noAdressSetNoticeTv'");
    view = finder.findRequiredView(source, R.id.receivers_name_tv, "field 'receiversNameTv'");
    target.receiversNameTv = (TextView) finder.castView(view, R.id.receivers_name_tv, "field 'receiversNameTv'");
    view = finder.findRequiredView(source, R.id.receivers_phone_tv, "field 'receiversPhoneTv'");
    target.receiversPhoneTv = (TextView) finder.castView(view, R.id.receivers_phone_tv, "field 'receiversPhoneTv'");
    view = finder.findRequiredView(source, R.id.receivers_address_tv, "field 'receiversAddressTv'");
    target.receiversAddressTv = (TextView) finder.castView(view, R.id.receivers_address_tv, "field 'receiversAddressTv'");
    view = finder.findRequiredView(source, R.id.receivers_remark_tv, "field 'receiversRemarkTv'");
    target.receiversRemarkTv = (TextView) finder.castView(view, R.id.receivers_remark_tv, "field 'receiversRemarkTv'");
    // The receiver block is bound as a RelativeLayout container rather than a TextView, so the
    // activity can hide the whole address section in one call.
    view = finder.findRequiredView(source, R.id.receivers_info_rl, "field 'receiversInfoRl'");
    target.receiversInfoRl = (RelativeLayout) finder.castView(view, R.id.receivers_info_rl, "field 'receiversInfoRl'");
    view = finder.findRequiredView(source, R.id.express_name_tv, "field 'expressNameTv'");
    target.expressNameTv = (TextView) finder.castView(view, R.id.express_name_tv, "field 'expressNameTv'");
    view = finder.findRequiredView(source, R.id.express_num_tv, "field 'expressNumTv'");
    target.expressNumTv = (TextView) finder.castView(view, R.id.express_num_tv, "field 'expressNumTv'");
    // The express section is bound as a LinearLayout so the courier and tracking lines can be
    // hidden together.
    view = finder.findRequiredView(source, R.id.express_ll, "field 'expressLl'");
    target.expressLl = (LinearLayout) finder.castView(view, R.id.express_ll, "field 'expressLl'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the destroyed activity drop its view references. Any field
    // added to bind needs a matching line here.
    target.toolbar = null;
    target.noAdressSetNoticeTv = null;
    target.receiversNameTv = null;
    target.receiversPhoneTv = null;
    target.receiversAddressTv = null;
    target.receiversRemarkTv = null;
    target.receiversInfoRl = null;
    target.expressNameTv = null;
    target.expressNumTv = null;
    target.expressLl = null;
  }
}
