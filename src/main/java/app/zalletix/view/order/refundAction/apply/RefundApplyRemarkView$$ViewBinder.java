/*
 * Looks up the four views of RefundApplyRemarkView's layout by id and stores them in the target's
 * fields, casting the remark input, the picture row and the RecyclerView to their field types.
 * findRequiredView demands that each id exists in the inflated layout. unbind sets all four fields
 * back to null.
 */
package app.zalletix.view.order.refundAction.apply;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.zalletix.R;

import butterknife.ButterKnife;

public class RefundApplyRemarkView$$ViewBinder<T extends RefundApplyRemarkView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refund_remark_et, "field 'refundRemarkEt'");
    target.refundRemarkEt = finder.castView(view, R.id.refund_remark_et, "field 'refundRemarkEt'");
    view = finder.findRequiredView(source, R.id.refund_pic_ll, "field 'refundPicLl'");
    target.refundPicLl = finder.castView(view, R.id.refund_pic_ll, "field 'refundPicLl'");
    view = finder.findRequiredView(source, R.id.pic_border_view, "field 'picBorderView'");
    // The border view is stored as a plain View, so it needs no cast.
    target.picBorderView = view;
    view = finder.findRequiredView(source, R.id.refund_pic_rv, "field 'refundPicRv'");
    target.refundPicRv = finder.castView(view, R.id.refund_pic_rv, "field 'refundPicRv'");
  }

  @Override
  public void unbind(T target) {
    target.refundRemarkEt = null;
    target.refundPicLl = null;
    target.picBorderView = null;
    target.refundPicRv = null;
  }
}
