/*
 * Connects an OrderInfoView to the widgets of its inflated layout and later lets them go. bind
 * finds each id in the given root, casts it and stores it on the matching field. copy_orderno_tv
 * and invoice_info_detail_tv also get debounced click listeners, and both call the same
 * onViewClicked with the clicked view so the handler can branch on its id. unbind nulls all eight
 * fields.
 */
package app.zalletix.view.order.orderDetail.moduleViews;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrderInfoView$$ViewBinder<T extends OrderInfoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.num_tv, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.num_tv, "field 'numTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.send_time_tv, "field 'sendTimeTv'");
    target.sendTimeTv = finder.castView(view, R.id.send_time_tv, "field 'sendTimeTv'");
    view = finder.findRequiredView(source, R.id.store_tv, "field 'storeTv'");
    target.storeTv = finder.castView(view, R.id.store_tv, "field 'storeTv'");
    view = finder.findRequiredView(source, R.id.from_tv, "field 'fromTv'");
    target.fromTv = finder.castView(view, R.id.from_tv, "field 'fromTv'");
    // A missing id or a wrong widget type makes bind fail with this description in the message, so
    // the layout must contain every id listed.
    view = finder.findRequiredView(source, R.id.copy_orderno_tv, "field 'copyOrdernoTv' and method 'onViewClicked'");
    target.copyOrdernoTv = finder.castView(view, R.id.copy_orderno_tv, "field 'copyOrdernoTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invoice_info_tv, "field 'invoiceInfoTv'");
    target.invoiceInfoTv = finder.castView(view, R.id.invoice_info_tv, "field 'invoiceInfoTv'");
    view = finder.findRequiredView(source, R.id.invoice_info_detail_tv, "field 'invoiceInfoDetailTv' and method 'onViewClicked'");
    target.invoiceInfoDetailTv = finder.castView(view, R.id.invoice_info_detail_tv, "field 'invoiceInfoDetailTv'");
    // Same handler as the copy button. p0 is the clicked view, and its id decides which branch
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.numTv = null;
    target.timeTv = null;
    target.sendTimeTv = null;
    target.storeTv = null;
    target.fromTv = null;
    target.copyOrdernoTv = null;
    target.invoiceInfoTv = null;
    target.invoiceInfoDetailTv = null;
  }
}
