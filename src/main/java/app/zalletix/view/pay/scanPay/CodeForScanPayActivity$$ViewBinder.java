/*
 * Wires the scan-pay code screen's views to its activity. bind looks up each required view by id
 * in the source, casts it into the matching target field and attaches click handlers. unbind
 * clears those fields again. Two click targets reach openScanPay and two reach showCode, so each
 * of those handler methods tells its callers apart by view id. Every lookup is required, so bind
 * must run after the activity's layout is in place.
 */
package app.zalletix.view.pay.scanPay;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over the activity and its subclasses, and writes straight into their package-visible
 * view fields.
 */
public class CodeForScanPayActivity$$ViewBinder<T extends CodeForScanPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with the given description if the id is absent from the source, so
   * a layout missing any of these ten views cannot be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llyt_scan_code, "field 'scanCodeLayout'");
    target.scanCodeLayout = finder.castView(view, R.id.llyt_scan_code, "field 'scanCodeLayout'");
    view = finder.findRequiredView(source, R.id.llyt_seller_no_open, "field 'sellerNoOpenLayout'");
    target.sellerNoOpenLayout = finder.castView(view, R.id.llyt_seller_no_open, "field 'sellerNoOpenLayout'");
    view = finder.findRequiredView(source, R.id.llyt_customer_no_open, "field 'customerNoOpenLayout'");
    target.customerNoOpenLayout = finder.castView(view, R.id.llyt_customer_no_open, "field 'customerNoOpenLayout'");
    view = finder.findRequiredView(source, R.id.tv_open_scan_pay, "field 'openScanPayTv' and method 'openScanPay'");
    target.openScanPayTv = finder.castView(view, R.id.tv_open_scan_pay, "field 'openScanPayTv'");
    // The debouncing listener ignores rapid repeated taps, so a double tap does not run
    // openScanPay twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.openScanPay(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'qrCodeIv' and method 'showCode'");
    target.qrCodeIv = finder.castView(view, R.id.iv_qr_code, "field 'qrCodeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showCode(p0);
      }
    });
    // Shares showCode with the QR image. showCode picks the QR or the bar code screen from the
    // clicked view's id.
    view = finder.findRequiredView(source, R.id.iv_bar_code, "field 'barCodeIv' and method 'showCode'");
    target.barCodeIv = finder.castView(view, R.id.iv_bar_code, "field 'barCodeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showCode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_amount, "field 'accountAmountTv'");
    target.accountAmountTv = finder.castView(view, R.id.tv_account_amount, "field 'accountAmountTv'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    // The toolbar's right icon also routes to openScanPay, which opens the close menu for this id
    // instead of the open flow.
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'mToolbarRightIv' and method 'openScanPay'");
    target.mToolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'mToolbarRightIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.openScanPay(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  /**
   * Only the view fields are nulled here. The click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.scanCodeLayout = null;
    target.sellerNoOpenLayout = null;
    target.customerNoOpenLayout = null;
    target.openScanPayTv = null;
    target.qrCodeIv = null;
    target.barCodeIv = null;
    target.accountAmountTv = null;
    target.mToolbarTitle = null;
    target.mToolbarRightIv = null;
    target.mToolbar = null;
  }
}
