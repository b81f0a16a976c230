/*
 * Wires the refund goods selection screen's layout views into the activity's fields when bind is
 * called, and clears those fields again in unbind. The select-all checkbox and the next-step
 * button both send their clicks to the activity's onViewClicked. The listener used for them drops
 * a second tap that arrives too soon after the first.
 */
package app.zalletix.view.order.refundAction;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundGoodsSelectionActivity$$ViewBinder<T extends RefundGoodsSelectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.return_goods_notice_tv, "field 'noticeTv'");
    target.noticeTv = (TextView) finder.castView(view, R.id.return_goods_notice_tv, "field 'noticeTv'");
    view = finder.findRequiredView(source, R.id.refund_goods_rv, "field 'refundGoodsRv'");
    target.refundGoodsRv = (RecyclerView) finder.castView(view, R.id.refund_goods_rv, "field 'refundGoodsRv'");
    // The same found view is both cast into selectAllCb and used as the click source, so the
    // listener is attached to the checkbox itself.
    view = finder.findRequiredView(source, R.id.select_all_cb, "field 'selectAllCb' and method 'onViewClicked'");
    target.selectAllCb = (CheckBox) finder.castView(view, R.id.select_all_cb, "field 'selectAllCb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_return_goods_footer_rl, "field 'footerRl'");
    target.footerRl = (RelativeLayout) finder.castView(view, R.id.select_return_goods_footer_rl, "field 'footerRl'");
    // The next-step button is only looked up to attach its click listener; no activity field holds
    // it.
    view = finder.findRequiredView(source, R.id.select_return_nextStep_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five view fields are cleared; the click listeners set in bind stay on their views.
    target.toolbar = null;
    target.noticeTv = null;
    target.refundGoodsRv = null;
    target.selectAllCb = null;
    target.footerRl = null;
  }
}
