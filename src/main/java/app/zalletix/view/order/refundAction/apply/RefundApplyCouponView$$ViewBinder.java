/*
 * Binds the coupon view's three child views by resource id and routes clicks on the summary text
 * view to the target's toggle handler. unbind clears the same three fields, so the target can only
 * use them between bind and unbind.
 */
package app.zalletix.view.order.refundAction.apply;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundApplyCouponView$$ViewBinder<T extends app.zalletix.view.order.refundAction.apply.RefundApplyCouponView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names the field and method in the error raised when this id is
    // missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.selected_return_coupon_tv, "field 'selectedReturnCouponTv' and method 'onViewClicked'");
    target.selectedReturnCouponTv = finder.castView(view, R.id.selected_return_coupon_tv, "field 'selectedReturnCouponTv'");
    // The debouncing listener drops taps that arrive too quickly after one another, so a double
    // tap does not toggle the list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.selected_return_coupon_border_view, "field 'selectedReturnCouponBorderView'");
    target.selectedReturnCouponBorderView = view;
    view = finder.findRequiredView(source, R.id.selected_return_coupon_rv, "field 'selectedReturnCouponRv'");
    target.selectedReturnCouponRv = finder.castView(view, R.id.selected_return_coupon_rv, "field 'selectedReturnCouponRv'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in the target's destroy; after this, any code reading
    // these fields gets null.
    target.selectedReturnCouponTv = null;
    target.selectedReturnCouponBorderView = null;
    target.selectedReturnCouponRv = null;
  }
}
