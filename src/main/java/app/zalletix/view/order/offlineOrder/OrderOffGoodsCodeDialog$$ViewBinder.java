/*
 * Binds the pickup-code dialog's title, bar code image, QR code image and code text views onto its
 * fields by id. It also routes clicks on close_iv to onViewClicked through a debouncing listener.
 * unbind clears the four view fields but leaves the click listener in place.
 */
package app.zalletix.view.order.offlineOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrderOffGoodsCodeDialog$$ViewBinder<T extends app.zalletix.view.order.offlineOrder.OrderOffGoodsCodeDialog> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, so each of these ids must exist
    // in the dialog's layout.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.bar_code_iv, "field 'barCodeIv'");
    target.barCodeIv = finder.castView(view, R.id.bar_code_iv, "field 'barCodeIv'");
    view = finder.findRequiredView(source, R.id.qr_code_iv, "field 'qrCodeIv'");
    target.qrCodeIv = finder.castView(view, R.id.qr_code_iv, "field 'qrCodeIv'");
    view = finder.findRequiredView(source, R.id.goods_code_tv, "field 'goodsCodeTv'");
    target.goodsCodeTv = finder.castView(view, R.id.goods_code_tv, "field 'goodsCodeTv'");
    view = finder.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.barCodeIv = null;
    target.qrCodeIv = null;
    target.goodsCodeTv = null;
  }
}
