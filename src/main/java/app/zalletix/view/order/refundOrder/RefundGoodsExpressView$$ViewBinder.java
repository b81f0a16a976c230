/*
 * Wires a RefundGoodsExpressView to its inflated layout: bind looks up each required view by id
 * inside source, stores it in the matching field of target and attaches debounced click listeners
 * to the three views that open the express editor, while unbind clears those same sixteen fields.
 * The target calls ButterKnife.bind(this) right after inflating its layout and
 * ButterKnife.unbind(this) from its destroy method, so bind depends on the layout already being
 * inflated into source and unbind must be the last use of the fields.
 */
package app.zalletix.view.order.refundOrder;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundGoodsExpressView$$ViewBinder<T extends RefundGoodsExpressView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which fails the bind when the id is absent from
   * source, and castView, which fails when the found view is not of the field's declared type; the
   * description string is what such a failure reports.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_express_info_tv, "field 'reimbursedExpressTitleTv'");
    target.reimbursedExpressTitleTv = finder.castView(view, R.id.activity_refund_goods_detail_express_info_tv, "field 'reimbursedExpressTitleTv'");
    // One lookup serves both the field and the click handler, so the listener below is attached to
    // the same view stored in modifyExpressTv.
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_modify_express_tv, "field 'modifyExpressTv' and method 'onViewClicked'");
    target.modifyExpressTv = finder.castView(view, R.id.activity_refund_goods_detail_modify_express_tv, "field 'modifyExpressTv'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a fast double tap opens the editor once; the clicked view is passed on so
    // onViewClicked can tell the three clickable views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is declared as a plain View, so the found view is stored without a castView step.
    view = finder.findRequiredView(source, R.id.express_info_border_view, "field 'expressInfoBorderView'");
    target.expressInfoBorderView = view;
    // Second of the three views routed to onViewClicked; the target's setEnabled(false) on this
    // row is what stops this listener from firing once a tracking number exists.
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_express_title_rl, "field 'expressTitleRl' and method 'onViewClicked'");
    target.expressTitleRl = finder.castView(view, R.id.activity_refund_goods_detail_express_title_rl, "field 'expressTitleRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_receivers_express_tv, "field 'reimbursedExpressTv'");
    target.reimbursedExpressTv = finder.castView(view, R.id.activity_refund_goods_detail_receivers_express_tv, "field 'reimbursedExpressTv'");
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_odd_num_tv, "field 'oddNumberTv'");
    target.oddNumberTv = finder.castView(view, R.id.activity_refund_goods_detail_odd_num_tv, "field 'oddNumberTv'");
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_express_main_ll, "field 'expressMainLl'");
    target.expressMainLl = finder.castView(view, R.id.activity_refund_goods_detail_express_main_ll, "field 'expressMainLl'");
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_no_receivers_tv, "field 'noSentAdressTv'");
    target.noSentAdressTv = finder.castView(view, R.id.activity_refund_goods_detail_no_receivers_tv, "field 'noSentAdressTv'");
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_receivers_tv, "field 'receiversTv'");
    target.receiversTv = finder.castView(view, R.id.activity_refund_goods_detail_receivers_tv, "field 'receiversTv'");
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_receivers_phone_tv, "field 'receiverPhoneTv'");
    target.receiverPhoneTv = finder.castView(view, R.id.activity_refund_goods_detail_receivers_phone_tv, "field 'receiverPhoneTv'");
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_receivers_address_tv, "field 'receiverAddressTv'");
    target.receiverAddressTv = finder.castView(view, R.id.activity_refund_goods_detail_receivers_address_tv, "field 'receiverAddressTv'");
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_receivers_receiver_remark_tv, "field 'receiverRemarkTv'");
    target.receiverRemarkTv = finder.castView(view, R.id.activity_refund_goods_detail_receivers_receiver_remark_tv, "field 'receiverRemarkTv'");
    // Third view routed to onViewClicked; all three handlers are identical, so the target's switch
    // on the view id, not this binder, decides what a click does.
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_set_logistic_ll, "field 'setExpressRl' and method 'onViewClicked'");
    target.setExpressRl = finder.castView(view, R.id.activity_refund_goods_detail_set_logistic_ll, "field 'setExpressRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_no_logistic_ll, "field 'writeExpressRl'");
    target.writeExpressRl = finder.castView(view, R.id.activity_refund_goods_detail_no_logistic_ll, "field 'writeExpressRl'");
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_receivers_rl, "field 'addressRl'");
    target.addressRl = finder.castView(view, R.id.activity_refund_goods_detail_receivers_rl, "field 'addressRl'");
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_back_info_ll, "field 'backInfoLl'");
    target.backInfoLl = finder.castView(view, R.id.activity_refund_goods_detail_back_info_ll, "field 'backInfoLl'");
  }

  /**
   * Nulls every field that bind set, so the target no longer holds the views; after this runs, any
   * target method that reads these fields would dereference null.
   */
  @Override public void unbind(T target) {
    target.reimbursedExpressTitleTv = null;
    target.modifyExpressTv = null;
    target.expressInfoBorderView = null;
    target.expressTitleRl = null;
    target.reimbursedExpressTv = null;
    target.oddNumberTv = null;
    target.expressMainLl = null;
    target.noSentAdressTv = null;
    target.receiversTv = null;
    target.receiverPhoneTv = null;
    target.receiverAddressTv = null;
    target.receiverRemarkTv = null;
    target.setExpressRl = null;
    target.writeExpressRl = null;
    target.addressRl = null;
    target.backInfoLl = null;
  }
}
