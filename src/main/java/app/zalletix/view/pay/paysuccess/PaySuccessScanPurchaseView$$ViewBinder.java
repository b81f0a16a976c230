/*
 * Binds the scan-to-buy success layout to PaySuccessScanPurchaseView. bind stores the summary
 * text, barcode image, QR image and code text in the target's fields. It also wires the order
 * button through a debouncing listener. unbind nulls those four fields.
 */
package app.zalletix.view.pay.paysuccess;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PaySuccessScanPurchaseView$$ViewBinder<T extends PaySuccessScanPurchaseView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_scan_summary, "field 'scanSummaryTv'");
    target.scanSummaryTv = finder.castView(view, R.id.tv_scan_summary, "field 'scanSummaryTv'");
    view = finder.findRequiredView(source, R.id.iv_bar_code, "field 'barCodeIv'");
    target.barCodeIv = finder.castView(view, R.id.iv_bar_code, "field 'barCodeIv'");
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'qrCodeIv'");
    target.qrCodeIv = finder.castView(view, R.id.iv_qr_code, "field 'qrCodeIv'");
    view = finder.findRequiredView(source, R.id.tv_scan_code, "field 'scanCodeTv'");
    target.scanCodeTv = finder.castView(view, R.id.tv_scan_code, "field 'scanCodeTv'");
    // The order button has a listener but no field.
    view = finder.findRequiredView(source, R.id.scan_order_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's handler takes no View, so the binder calls it without arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the button keeps its listener.
    target.scanSummaryTv = null;
    target.barCodeIv = null;
    target.qrCodeIv = null;
    target.scanCodeTv = null;
  }
}
