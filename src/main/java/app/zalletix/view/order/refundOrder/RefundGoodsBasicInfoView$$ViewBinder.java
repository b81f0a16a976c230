/*
 * Finds each child view of the refund basic info view by id and stores it, cast to the declared
 * type, into the matching field. unbind later nulls all eight fields. bind must run after the view
 * has inflated its layout into itself, which the view's constructor does just before binding. A
 * missing id or a view of the wrong type makes the lookup or cast fail, with the quoted field
 * description in the message.
 */
package app.zalletix.view.order.refundOrder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class RefundGoodsBasicInfoView$$ViewBinder<T extends RefundGoodsBasicInfoView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every pair of lines finds a view by id, then casts it into its field, reusing one local
    // variable throughout.
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_back_money_tv, "field 'backMoneyTv'");
    target.backMoneyTv = (TextView) finder.castView(view, R.id.activity_refund_goods_detail_back_money_tv, "field 'backMoneyTv'");
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_back_integral_tv, "field 'backIntegralTv'");
    target.backIntegralTv = (TextView) finder.castView(view, R.id.activity_refund_goods_detail_back_integral_tv, "field 'backIntegralTv'");
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_back_reason_tv, "field 'backReasonTv'");
    target.backReasonTv = (TextView) finder.castView(view, R.id.activity_refund_goods_detail_back_reason_tv, "field 'backReasonTv'");
    // The certificate list is bound as a RecyclerView so the view can attach a grid layout manager
    // and adapter right after binding.
    view = finder.findRequiredView(source, R.id.refund_goods_detail_certificate_rv, "field 'certificateRv'");
    target.certificateRv = (RecyclerView) finder.castView(view, R.id.refund_goods_detail_certificate_rv, "field 'certificateRv'");
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_certificate_ll, "field 'certificateLl'");
    target.certificateLl = (LinearLayout) finder.castView(view, R.id.activity_refund_goods_detail_certificate_ll, "field 'certificateLl'");
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_remark_des_tv, "field 'remarkDesTv'");
    target.remarkDesTv = (TextView) finder.castView(view, R.id.activity_refund_goods_detail_remark_des_tv, "field 'remarkDesTv'");
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_remark_tv, "field 'remarkTv'");
    target.remarkTv = (TextView) finder.castView(view, R.id.activity_refund_goods_detail_remark_tv, "field 'remarkTv'");
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_apply_time_tv, "field 'applyTimeTv'");
    target.applyTimeTv = (TextView) finder.castView(view, R.id.activity_refund_goods_detail_apply_time_tv, "field 'applyTimeTv'");
  }

  @Override
  public void unbind(T target) {
    // The view's destroy method reaches this through ButterKnife.unbind. It clears every field set
    // in bind, so a field added there needs a line here too.
    target.backMoneyTv = null;
    target.backIntegralTv = null;
    target.backReasonTv = null;
    target.certificateRv = null;
    target.certificateLl = null;
    target.remarkDesTv = null;
    target.remarkTv = null;
    target.applyTimeTv = null;
  }
}
