/*
 * Binds RefundCodeView's total amount text, arrow icon and code list from the view's own
 * hierarchy. It also wires a click on the code title row to onViewClicked. unbind clears the three
 * view fields but leaves the click listener on the title row in place.
 */
package app.zalletix.view.storeService.refund;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundCodeView$$ViewBinder<T extends RefundCodeView> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refund_total_amount_tv, "field 'refundTotalAmountTv'");
    target.refundTotalAmountTv = finder.castView(view, R.id.refund_total_amount_tv, "field 'refundTotalAmountTv'");
    view = finder.findRequiredView(source, R.id.arrow_iv, "field 'arrowIv'");
    target.arrowIv = finder.castView(view, R.id.arrow_iv, "field 'arrowIv'");
    view = finder.findRequiredView(source, R.id.code_rv, "field 'codeRv'");
    target.codeRv = finder.castView(view, R.id.code_rv, "field 'codeRv'");
    // The title row is found only to attach the listener and is not stored in a field.
    view = finder.findRequiredView(source, R.id.code_title_llyt, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // so a quick double tap toggles the list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override 
  public void unbind(T target) {
    target.refundTotalAmountTv = null;
    target.arrowIv = null;
    target.codeRv = null;
  }
}
