/*
 * Connects each view field of an OrderGoodsView to the child view that has the matching resource
 * id, and clears those same fields again. bind looks each id up through ButterKnife's Finder in
 * the source view, casts the result to the field's type and stores it on the target. unbind sets
 * every one of those fields back to null. bind must run after the target's layout has been
 * inflated, so that every id can be found. Adding a field means adding a lookup to bind and a
 * matching null assignment to unbind.
 */
package app.zalletix.view.order.orderDetail.moduleViews;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

/**
 * T is bounded to OrderGoodsView so that this binder can write that class's package-private fields
 * directly, including for subclasses.
 */
public class OrderGoodsView$$ViewBinder<T extends app.zalletix.view.order.orderDetail.moduleViews.OrderGoodsView> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the 32 lookups in a fixed sequence. If an id is absent or a view has the wrong type,
   * binding stops at that lookup, and the fields after it are left unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It holds each found view only until the next cast
    // copies it into its field.
    View view;
    // The quoted text names the field being bound. ButterKnife includes it in the error it throws
    // when the required view is missing or cannot be cast.
    view = finder.findRequiredView(source, R.id.goods_message_name_tv, "field 'goodsMessageNameTv'");
    target.goodsMessageNameTv = (TextView) finder.castView(view, R.id.goods_message_name_tv, "field 'goodsMessageNameTv'");
    view = finder.findRequiredView(source, R.id.goods_num_tv, "field 'goodsNumTv'");
    target.goodsNumTv = (TextView) finder.castView(view, R.id.goods_num_tv, "field 'goodsNumTv'");
    // This container is the only RelativeLayout among the bound views. The cast must match the
    // element type in the layout, or castView fails.
    view = finder.findRequiredView(source, R.id.goods_message_rl, "field 'goodsMessageRl'");
    target.goodsMessageRl = (RelativeLayout) finder.castView(view, R.id.goods_message_rl, "field 'goodsMessageRl'");
    // The list view is bound here and is given its layout manager, decoration and adapter later by
    // OrderGoodsView.initGoodsView.
    view = finder.findRequiredView(source, R.id.goods_message_rv, "field 'goodsMessageRv'");
    target.goodsMessageRv = (RecyclerView) finder.castView(view, R.id.goods_message_rv, "field 'goodsMessageRv'");
    view = finder.findRequiredView(source, R.id.total_description_tv, "field 'totalDescriptionTv'");
    target.totalDescriptionTv = (TextView) finder.castView(view, R.id.total_description_tv, "field 'totalDescriptionTv'");
    view = finder.findRequiredView(source, R.id.total_tv, "field 'totalTv'");
    target.totalTv = (TextView) finder.castView(view, R.id.total_tv, "field 'totalTv'");
    view = finder.findRequiredView(source, R.id.full_reduce_description_tv, "field 'fullReduceDescriptionTv'");
    target.fullReduceDescriptionTv = (TextView) finder.castView(view, R.id.full_reduce_description_tv, "field 'fullReduceDescriptionTv'");
    view = finder.findRequiredView(source, R.id.full_reduce_tv, "field 'fullReduceTv'");
    target.fullReduceTv = (TextView) finder.castView(view, R.id.full_reduce_tv, "field 'fullReduceTv'");
    view = finder.findRequiredView(source, R.id.package_reduce_description_tv, "field 'packageReduceDescriptionTv'");
    target.packageReduceDescriptionTv = (TextView) finder.castView(view, R.id.package_reduce_description_tv, "field 'packageReduceDescriptionTv'");
    view = finder.findRequiredView(source, R.id.package_reduce_tv, "field 'packageReduceTv'");
    target.packageReduceTv = (TextView) finder.castView(view, R.id.package_reduce_tv, "field 'packageReduceTv'");
    view = finder.findRequiredView(source, R.id.coupon_reduce_description_tv, "field 'couponReduceDescriptionTv'");
    target.couponReduceDescriptionTv = (TextView) finder.castView(view, R.id.coupon_reduce_description_tv, "field 'couponReduceDescriptionTv'");
    view = finder.findRequiredView(source, R.id.coupon_reduce_tv, "field 'couponReduceTv'");
    target.couponReduceTv = (TextView) finder.castView(view, R.id.coupon_reduce_tv, "field 'couponReduceTv'");
    view = finder.findRequiredView(source, R.id.carriage_description_tv, "field 'carriageDescriptionTv'");
    target.carriageDescriptionTv = (TextView) finder.castView(view, R.id.carriage_description_tv, "field 'carriageDescriptionTv'");
    view = finder.findRequiredView(source, R.id.carriage_tv, "field 'carriageTv'");
    target.carriageTv = (TextView) finder.castView(view, R.id.carriage_tv, "field 'carriageTv'");
    view = finder.findRequiredView(source, R.id.tariff_description_tv, "field 'tariffDescriptionTv'");
    target.tariffDescriptionTv = (TextView) finder.castView(view, R.id.tariff_description_tv, "field 'tariffDescriptionTv'");
    view = finder.findRequiredView(source, R.id.tariff_tv, "field 'tariffTv'");
    target.tariffTv = (TextView) finder.castView(view, R.id.tariff_tv, "field 'tariffTv'");
    // The payment border field is a plain View, so the found view is stored as is, without going
    // through castView.
    view = finder.findRequiredView(source, R.id.payment_border_view, "field 'paymentBorderView'");
    target.paymentBorderView = view;
    view = finder.findRequiredView(source, R.id.payment_tv, "field 'paymentTv'");
    target.paymentTv = (TextView) finder.castView(view, R.id.payment_tv, "field 'paymentTv'");
    view = finder.findRequiredView(source, R.id.integral_tv, "field 'integralTv'");
    target.integralTv = (TextView) finder.castView(view, R.id.integral_tv, "field 'integralTv'");
    view = finder.findRequiredView(source, R.id.amount_tv, "field 'amountTv'");
    target.amountTv = (TextView) finder.castView(view, R.id.amount_tv, "field 'amountTv'");
    view = finder.findRequiredView(source, R.id.extra_amount_tv, "field 'extraAmountTv'");
    target.extraAmountTv = (TextView) finder.castView(view, R.id.extra_amount_tv, "field 'extraAmountTv'");
    view = finder.findRequiredView(source, R.id.cash_on_deliver_tip_tv, "field 'cashOnDeliverTipTv'");
    target.cashOnDeliverTipTv = (TextView) finder.castView(view, R.id.cash_on_deliver_tip_tv, "field 'cashOnDeliverTipTv'");
    // Like the payment border, the buyer message border is kept as an untyped View. OrderGoodsView
    // only changes its visibility.
    view = finder.findRequiredView(source, R.id.buyer_message_border_view, "field 'buyerMessageBorderView'");
    target.buyerMessageBorderView = view;
    view = finder.findRequiredView(source, R.id.buyer_message_tv, "field 'buyerMessageTv'");
    target.buyerMessageTv = (TextView) finder.castView(view, R.id.buyer_message_tv, "field 'buyerMessageTv'");
    view = finder.findRequiredView(source, R.id.gain_notice_tv, "field 'gainNoticeTv'");
    target.gainNoticeTv = (TextView) finder.castView(view, R.id.gain_notice_tv, "field 'gainNoticeTv'");
    view = finder.findRequiredView(source, R.id.process_description_tv, "field 'processDescriptionTv'");
    target.processDescriptionTv = (TextView) finder.castView(view, R.id.process_description_tv, "field 'processDescriptionTv'");
    view = finder.findRequiredView(source, R.id.process_tv, "field 'processTv'");
    target.processTv = (TextView) finder.castView(view, R.id.process_tv, "field 'processTv'");
    view = finder.findRequiredView(source, R.id.optional_reduce_description_tv, "field 'optionalReduceDescriptionTv'");
    target.optionalReduceDescriptionTv = (TextView) finder.castView(view, R.id.optional_reduce_description_tv, "field 'optionalReduceDescriptionTv'");
    view = finder.findRequiredView(source, R.id.optional_reduce_tv, "field 'optionalReduceTv'");
    target.optionalReduceTv = (TextView) finder.castView(view, R.id.optional_reduce_tv, "field 'optionalReduceTv'");
    // These last three lookups bind the prepay block and its two amount texts, which
    // OrderGoodsView.initPrePayfor shows or hides together.
    view = finder.findRequiredView(source, R.id.ll_pre, "field 'llPre'");
    target.llPre = (LinearLayout) finder.castView(view, R.id.ll_pre, "field 'llPre'");
    view = finder.findRequiredView(source, R.id.tv_prepayamount, "field 'tvPrepayAmount'");
    target.tvPrepayAmount = (TextView) finder.castView(view, R.id.tv_prepayamount, "field 'tvPrepayAmount'");
    view = finder.findRequiredView(source, R.id.tv_leftpayamount, "field 'tvLeftpayAmount'");
    target.tvLeftpayAmount = (TextView) finder.castView(view, R.id.tv_leftpayamount, "field 'tvLeftpayAmount'");
  }

  /**
   * Nulls all 32 fields that bind set, so the target no longer holds references to the inflated
   * views. Any field used after this call will throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.goodsMessageNameTv = null;
    target.goodsNumTv = null;
    target.goodsMessageRl = null;
    target.goodsMessageRv = null;
    target.totalDescriptionTv = null;
    target.totalTv = null;
    target.fullReduceDescriptionTv = null;
    target.fullReduceTv = null;
    target.packageReduceDescriptionTv = null;
    target.packageReduceTv = null;
    target.couponReduceDescriptionTv = null;
    target.couponReduceTv = null;
    target.carriageDescriptionTv = null;
    target.carriageTv = null;
    target.tariffDescriptionTv = null;
    target.tariffTv = null;
    target.paymentBorderView = null;
    target.paymentTv = null;
    target.integralTv = null;
    target.amountTv = null;
    target.extraAmountTv = null;
    target.cashOnDeliverTipTv = null;
    target.buyerMessageBorderView = null;
    target.buyerMessageTv = null;
    target.gainNoticeTv = null;
    target.processDescriptionTv = null;
    target.processTv = null;
    target.optionalReduceDescriptionTv = null;
    target.optionalReduceTv = null;
    target.llPre = null;
    target.tvPrepayAmount = null;
    target.tvLeftpayAmount = null;
  }
}
