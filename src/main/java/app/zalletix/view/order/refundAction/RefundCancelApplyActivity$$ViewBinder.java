/*
 * Connects RefundCancelApplyActivity's annotated fields to views found by id in the given source.
 * Clicks on the reason row and the apply button are routed to the activity's single onViewClicked
 * handler. findRequiredView fails when an id is missing, and the quoted text names the field in
 * that failure. unbind nulls every bound field so the activity stops referring to the views.
 */
package app.zalletix.view.order.refundAction;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundCancelApplyActivity$$ViewBinder<T extends RefundCancelApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.refund_cause_tv, "field 'refundCauseTv'");
    target.refundCauseTv = finder.castView(view, R.id.refund_cause_tv, "field 'refundCauseTv'");
    view = finder.findRequiredView(source, R.id.arrow_iv, "field 'arrowIv'");
    target.arrowIv = finder.castView(view, R.id.arrow_iv, "field 'arrowIv'");
    // The reason row is both stored as a field and given a click listener, so the activity can
    // disable it later with setClickable.
    view = finder.findRequiredView(source, R.id.refund_cause_ll, "field 'refundCauseLl' and method 'onViewClicked'");
    target.refundCauseLl = finder.castView(view, R.id.refund_cause_ll, "field 'refundCauseLl'");
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refund_remark_et, "field 'refundRemarkEt'");
    target.refundRemarkEt = finder.castView(view, R.id.refund_remark_et, "field 'refundRemarkEt'");
    view = finder.findRequiredView(source, R.id.apply_btn, "field 'applyBtn' and method 'onViewClicked'");
    target.applyBtn = finder.castView(view, R.id.apply_btn, "field 'applyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the same six fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.refundCauseTv = null;
    target.arrowIv = null;
    target.refundCauseLl = null;
    target.refundRemarkEt = null;
    target.applyBtn = null;
  }
}
