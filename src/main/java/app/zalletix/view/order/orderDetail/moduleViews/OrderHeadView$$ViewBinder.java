/*
 * Connects an OrderHeadView to the widgets of its inflated layout and later lets them go. bind
 * takes each id in turn, finds that view inside source, casts it to the field's type and stores it
 * on the target. Only the head_rl container also gets a click listener, which forwards to the
 * target's onViewClicked. unbind clears the same fifteen fields, so it belongs after bind, and the
 * target's fields cannot be used once it has run.
 */
package app.zalletix.view.order.orderDetail.moduleViews;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrderHeadView$$ViewBinder<T extends OrderHeadView> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view searched for the ids, and OrderHeadView passes its own inflated
   * layout. One local view variable is reused for every lookup, so each find is followed by its
   * cast before the next find overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so every id listed here must exist in view_order_detail_head. castView reports the
    // same text if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.explain_notice_tv, "field 'explainNoticeTv'");
    target.explainNoticeTv = finder.castView(view, R.id.explain_notice_tv, "field 'explainNoticeTv'");
    view = finder.findRequiredView(source, R.id.excess_notice_tv, "field 'excessNoticeTv'");
    target.excessNoticeTv = finder.castView(view, R.id.excess_notice_tv, "field 'excessNoticeTv'");
    view = finder.findRequiredView(source, R.id.clearance_notice_tv, "field 'clearanceNoticeTv'");
    target.clearanceNoticeTv = finder.castView(view, R.id.clearance_notice_tv, "field 'clearanceNoticeTv'");
    view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.status_tv, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.group_count_down_tv, "field 'groupCountDownTv'");
    target.groupCountDownTv = finder.castView(view, R.id.group_count_down_tv, "field 'groupCountDownTv'");
    view = finder.findRequiredView(source, R.id.count_down_tv, "field 'countDownTv'");
    target.countDownTv = finder.castView(view, R.id.count_down_tv, "field 'countDownTv'");
    view = finder.findRequiredView(source, R.id.cancel_remark_tv, "field 'cancelRemarkTv'");
    target.cancelRemarkTv = finder.castView(view, R.id.cancel_remark_tv, "field 'cancelRemarkTv'");
    view = finder.findRequiredView(source, R.id.pickup_time_tv, "field 'pickupTimeTv'");
    target.pickupTimeTv = finder.castView(view, R.id.pickup_time_tv, "field 'pickupTimeTv'");
    view = finder.findRequiredView(source, R.id.expect_deliver_time_tv, "field 'expectDeliverTimeTv'");
    target.expectDeliverTimeTv = finder.castView(view, R.id.expect_deliver_time_tv, "field 'expectDeliverTimeTv'");
    view = finder.findRequiredView(source, R.id.deliver_tip_tv, "field 'deliverTipTv'");
    target.deliverTipTv = finder.castView(view, R.id.deliver_tip_tv, "field 'deliverTipTv'");
    view = finder.findRequiredView(source, R.id.arrive_time_tips_tv, "field 'arriveTimeTipsTv'");
    target.arriveTimeTipsTv = finder.castView(view, R.id.arrive_time_tips_tv, "field 'arriveTimeTipsTv'");
    view = finder.findRequiredView(source, R.id.scan_summary_tv, "field 'scanSummaryTv'");
    target.scanSummaryTv = finder.castView(view, R.id.scan_summary_tv, "field 'scanSummaryTv'");
    view = finder.findRequiredView(source, R.id.arrow_iv, "field 'arrowIv'");
    target.arrowIv = finder.castView(view, R.id.arrow_iv, "field 'arrowIv'");
    view = finder.findRequiredView(source, R.id.table_tv, "field 'tableTv'");
    target.tableTv = finder.castView(view, R.id.table_tv, "field 'tableTv'");
    // The description names both the field and the method because this one view is both stored and
    // wired to a click handler.
    view = finder.findRequiredView(source, R.id.head_rl, "field 'headRl' and method 'onViewClicked'");
    target.headRl = finder.castView(view, R.id.head_rl, "field 'headRl'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap opens
    // the group-buy detail once. target is captured by the anonymous class, which is why it is
    // declared final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only sets each bound field back to null. The view objects and the click listener on head_rl
   * are left in place, and that listener still holds the target.
   */
  @Override public void unbind(T target) {
    target.explainNoticeTv = null;
    target.excessNoticeTv = null;
    target.clearanceNoticeTv = null;
    target.statusTv = null;
    target.groupCountDownTv = null;
    target.countDownTv = null;
    target.cancelRemarkTv = null;
    target.pickupTimeTv = null;
    target.expectDeliverTimeTv = null;
    target.deliverTipTv = null;
    target.arriveTimeTipsTv = null;
    target.scanSummaryTv = null;
    target.arrowIv = null;
    target.tableTv = null;
    target.headRl = null;
  }
}
