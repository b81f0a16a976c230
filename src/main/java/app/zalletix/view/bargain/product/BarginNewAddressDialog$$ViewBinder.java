/*
 * Connects the dialog's twelve bound fields to views in its inflated layout and sends their clicks
 * to the dialog's viewClick handler. For each resource id, bind asks the finder for the required
 * view, casts it to the field's widget type and stores it on the target. For the close icon, the
 * area text, the save button and both ID card images, it also installs a click listener. unbind
 * clears all twelve fields, so the target drops its references to the views.
 */
package app.zalletix.view.bargain.product;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BarginNewAddressDialog$$ViewBinder<T extends app.zalletix.view.bargain.product.BarginNewAddressDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder searches the given source for each id. The description strings appear only in the
   * error the finder raises when a view is missing or has the wrong type, so a layout that lacks
   * any of these ids fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This description names both the field and the method because this view is also wired for
    // clicks.
    view = finder.findRequiredView(source, R.id.iv_address_close, "field 'ivAddressClose' and method 'viewClick'");
    target.ivAddressClose = (ImageView) finder.castView(view, R.id.iv_address_close, "field 'ivAddressClose'");
    // The debouncing listener swallows a repeat click that arrives before the previous one is
    // handled, so a quick double tap closes or saves once. Every clickable view forwards to the
    // same viewClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // Text inputs get no listener; the dialog reads them only when saving.
    view = finder.findRequiredView(source, R.id.et_address_name, "field 'etAddressName'");
    target.etAddressName = (EditText) finder.castView(view, R.id.et_address_name, "field 'etAddressName'");
    view = finder.findRequiredView(source, R.id.et_address_phone, "field 'etAddressPhone'");
    target.etAddressPhone = (EditText) finder.castView(view, R.id.et_address_phone, "field 'etAddressPhone'");
    // The area text is clickable so it can open the province, city and region picker.
    view = finder.findRequiredView(source, R.id.tv_address_area, "field 'tvAddressArea' and method 'viewClick'");
    target.tvAddressArea = (TextView) finder.castView(view, R.id.tv_address_area, "field 'tvAddressArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_address_detail, "field 'etAddressDetail'");
    target.etAddressDetail = (EditText) finder.castView(view, R.id.et_address_detail, "field 'etAddressDetail'");
    view = finder.findRequiredView(source, R.id.btn_address_save, "field 'btnAddressSave' and method 'viewClick'");
    target.btnAddressSave = (Button) finder.castView(view, R.id.btn_address_save, "field 'btnAddressSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The title is bound so setData can switch it between the add and edit wording.
    view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvDialogTitle'");
    target.tvDialogTitle = (TextView) finder.castView(view, R.id.tv_dialog_title, "field 'tvDialogTitle'");
    view = finder.findRequiredView(source, R.id.et_real_name, "field 'etRealName'");
    target.etRealName = (EditText) finder.castView(view, R.id.et_real_name, "field 'etRealName'");
    view = finder.findRequiredView(source, R.id.et_idnumber, "field 'etIdnumber'");
    target.etIdnumber = (EditText) finder.castView(view, R.id.et_idnumber, "field 'etIdnumber'");
    // Both ID card images share the handler; viewClick records which side was tapped.
    view = finder.findRequiredView(source, R.id.iv_idcard_positive, "field 'ivIdcardPositive' and method 'viewClick'");
    target.ivIdcardPositive = (ImageView) finder.castView(view, R.id.iv_idcard_positive, "field 'ivIdcardPositive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_idcard_negative, "field 'ivIdcardNegative' and method 'viewClick'");
    target.ivIdcardNegative = (ImageView) finder.castView(view, R.id.iv_idcard_negative, "field 'ivIdcardNegative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // The cross-border container is bound without a listener; the dialog shows or hides it itself.
    view = finder.findRequiredView(source, R.id.ll_crossborder, "field 'llCrossborder'");
    target.llCrossborder = (LinearLayout) finder.castView(view, R.id.ll_crossborder, "field 'llCrossborder'");
  }

  /**
   * Clears every field assigned in bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.ivAddressClose = null;
    target.etAddressName = null;
    target.etAddressPhone = null;
    target.tvAddressArea = null;
    target.etAddressDetail = null;
    target.btnAddressSave = null;
    target.tvDialogTitle = null;
    target.etRealName = null;
    target.etIdnumber = null;
    target.ivIdcardPositive = null;
    target.ivIdcardNegative = null;
    target.llCrossborder = null;
  }
}
