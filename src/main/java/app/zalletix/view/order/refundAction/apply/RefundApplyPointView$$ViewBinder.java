/*
 * Binds the single points text view of RefundApplyPointView by id, failing with the field
 * description if the layout lacks it, and clears that field again on unbind.
 */
package app.zalletix.view.order.refundAction.apply;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class RefundApplyPointView$$ViewBinder<T extends RefundApplyPointView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.point_num_tv, "field 'pointNumTv'");
    target.pointNumTv = finder.castView(view, R.id.point_num_tv, "field 'pointNumTv'");
  }

  @Override public void unbind(T target) {
    target.pointNumTv = null;
  }
}
