/*
 * Connects the submit-order screen's layout to its activity. bind looks up each view by id in
 * source through the finder, casts it to the field's declared type and stores it on the target.
 * For seven of those views it also installs a click listener that forwards the clicked view to the
 * activity's onViewClicked. unbind sets the same fields back to null. Every lookup is required, so
 * the layout must already be in place when bind runs, and each description string appears only in
 * the error raised for a missing or mistyped view.
 */
package app.zalletix.view.storeService.order;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over T so the same binder also works for subclasses of the activity. It writes the
 * fields directly, so in the activity they must stay visible within this package, which rules out
 * private.
 */
public class ServiceSubmitOrderActivity$$ViewBinder<T extends ServiceSubmitOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per inflated layout. source is what the finder searches, and target receives the
   * views. The first id missing from the layout stops binding with an error that names the field,
   * and the fields after it stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each block reads it right after assigning it, so the
    // blocks do not depend on one another.
    View view;
    // The description names both the field and onViewClicked because this view is also a click
    // source. The text matters only in the failure message.
    view = finder.findRequiredView(source, R.id.service_submit_order_person_et, "field 'serviceSubmitOrderPersonEt' and method 'onViewClicked'");
    target.serviceSubmitOrderPersonEt = finder.castView(view, R.id.service_submit_order_person_et, "field 'serviceSubmitOrderPersonEt'");
    // ButterKnife's debouncing listener ignores further clicks on bound views until the current
    // click has been dispatched. This keeps a quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final parameter captured by the anonymous class. The clicked view is
        // passed through so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_submit_order_person_ll, "field 'serviceSubmitOrderPersonLl' and method 'onViewClicked'");
    target.serviceSubmitOrderPersonLl = finder.castView(view, R.id.service_submit_order_person_ll, "field 'serviceSubmitOrderPersonLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views start here. They are looked up and cast but get no listener, so the
    // activity only writes text or images into them.
    view = finder.findRequiredView(source, R.id.service_submit_order_shop_name_tv, "field 'serviceSubmitOrderShopNameTv'");
    target.serviceSubmitOrderShopNameTv = finder.castView(view, R.id.service_submit_order_shop_name_tv, "field 'serviceSubmitOrderShopNameTv'");
    view = finder.findRequiredView(source, R.id.service_submit_order_shop_address_tv, "field 'serviceSubmitOrderShopAddressTv'");
    target.serviceSubmitOrderShopAddressTv = finder.castView(view, R.id.service_submit_order_shop_address_tv, "field 'serviceSubmitOrderShopAddressTv'");
    view = finder.findRequiredView(source, R.id.service_submit_order_pic, "field 'serviceSubmitOrderPic'");
    target.serviceSubmitOrderPic = finder.castView(view, R.id.service_submit_order_pic, "field 'serviceSubmitOrderPic'");
    view = finder.findRequiredView(source, R.id.service_submit_order_title, "field 'serviceSubmitOrderTitle'");
    target.serviceSubmitOrderTitle = finder.castView(view, R.id.service_submit_order_title, "field 'serviceSubmitOrderTitle'");
    view = finder.findRequiredView(source, R.id.service_submit_order_summer, "field 'serviceSubmitOrderSummer'");
    target.serviceSubmitOrderSummer = finder.castView(view, R.id.service_submit_order_summer, "field 'serviceSubmitOrderSummer'");
    // The short id num maps to a field of the same name. The layout must still contain it, or
    // binding fails at this point.
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.service_submit_order_num, "field 'serviceSubmitOrderNum'");
    target.serviceSubmitOrderNum = finder.castView(view, R.id.service_submit_order_num, "field 'serviceSubmitOrderNum'");
    view = finder.findRequiredView(source, R.id.service_submit_order_time_tv, "field 'serviceSubmitOrderTimeTv'");
    target.serviceSubmitOrderTimeTv = finder.castView(view, R.id.service_submit_order_time_tv, "field 'serviceSubmitOrderTimeTv'");
    // The remark box is an input field and also a click source. In the activity its click only
    // moves the cursor to the end of the text.
    view = finder.findRequiredView(source, R.id.service_submit_order_remark_et, "field 'serviceSubmitOrderRemarkEt' and method 'onViewClicked'");
    target.serviceSubmitOrderRemarkEt = finder.castView(view, R.id.service_submit_order_remark_et, "field 'serviceSubmitOrderRemarkEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_submit_order_serve_jiner_tv, "field 'serviceSubmitOrderServeJinerTv'");
    target.serviceSubmitOrderServeJinerTv = finder.castView(view, R.id.service_submit_order_serve_jiner_tv, "field 'serviceSubmitOrderServeJinerTv'");
    view = finder.findRequiredView(source, R.id.service_submit_order_dingjin_tv, "field 'serviceSubmitOrderDingjinTv'");
    target.serviceSubmitOrderDingjinTv = finder.castView(view, R.id.service_submit_order_dingjin_tv, "field 'serviceSubmitOrderDingjinTv'");
    view = finder.findRequiredView(source, R.id.service_submit_order_yukuan_tv, "field 'serviceSubmitOrderYukuanTv'");
    target.serviceSubmitOrderYukuanTv = finder.castView(view, R.id.service_submit_order_yukuan_tv, "field 'serviceSubmitOrderYukuanTv'");
    view = finder.findRequiredView(source, R.id.service_submit_order_dingdan_jiner_tv, "field 'serviceSubmitOrderDingdanJinerTv'");
    target.serviceSubmitOrderDingdanJinerTv = finder.castView(view, R.id.service_submit_order_dingdan_jiner_tv, "field 'serviceSubmitOrderDingdanJinerTv'");
    view = finder.findRequiredView(source, R.id.service_submit_order_unsubscribe_tv, "field 'serviceSubmitOrderUnsubscribeTv'");
    target.serviceSubmitOrderUnsubscribeTv = finder.castView(view, R.id.service_submit_order_unsubscribe_tv, "field 'serviceSubmitOrderUnsubscribeTv'");
    // The no-deposit order button and the pay-deposit button further down both go to
    // onViewClicked. There they share the branch that validates the phone and submits the order.
    view = finder.findRequiredView(source, R.id.service_submit_order_no_dingjin_order, "field 'serviceSubmitOrderNoDingjinOrder' and method 'onViewClicked'");
    target.serviceSubmitOrderNoDingjinOrder = finder.castView(view, R.id.service_submit_order_no_dingjin_order, "field 'serviceSubmitOrderNoDingjinOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_submit_order_no_dingjin_pay, "field 'serviceSubmitOrderNoDingjinPay'");
    target.serviceSubmitOrderNoDingjinPay = finder.castView(view, R.id.service_submit_order_no_dingjin_pay, "field 'serviceSubmitOrderNoDingjinPay'");
    view = finder.findRequiredView(source, R.id.no_dingjin_ll, "field 'noDingjinLl'");
    target.noDingjinLl = finder.castView(view, R.id.no_dingjin_ll, "field 'noDingjinLl'");
    // The listener is attached to the same view object that was just stored in the field.
    // Replacing the view in the layout with a non-clickable type would still bind, since any View
    // accepts a click listener.
    view = finder.findRequiredView(source, R.id.service_submit_order_zhifu_dingjin, "field 'serviceSubmitOrderZhifuDingjin' and method 'onViewClicked'");
    target.serviceSubmitOrderZhifuDingjin = finder.castView(view, R.id.service_submit_order_zhifu_dingjin, "field 'serviceSubmitOrderZhifuDingjin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_submit_order_quaner, "field 'serviceSubmitOrderQuaner' and method 'onViewClicked'");
    target.serviceSubmitOrderQuaner = finder.castView(view, R.id.service_submit_order_quaner, "field 'serviceSubmitOrderQuaner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_submit_order_pay_dingjin, "field 'serviceSubmitOrderPayDingjin'");
    target.serviceSubmitOrderPayDingjin = finder.castView(view, R.id.service_submit_order_pay_dingjin, "field 'serviceSubmitOrderPayDingjin'");
    view = finder.findRequiredView(source, R.id.service_submit_order_pay_yukuan, "field 'serviceSubmitOrderPayYukuan'");
    target.serviceSubmitOrderPayYukuan = finder.castView(view, R.id.service_submit_order_pay_yukuan, "field 'serviceSubmitOrderPayYukuan'");
    view = finder.findRequiredView(source, R.id.dingjin_ll, "field 'dingjinLl'");
    target.dingjinLl = finder.castView(view, R.id.dingjin_ll, "field 'dingjinLl'");
    view = finder.findRequiredView(source, R.id.service_submit_order_time_text, "field 'serviceSubmitOrderTimeText'");
    target.serviceSubmitOrderTimeText = finder.castView(view, R.id.service_submit_order_time_text, "field 'serviceSubmitOrderTimeText'");
    view = finder.findRequiredView(source, R.id.service_submit_order_dingjin_ll, "field 'serviceSubmitOrderDingjinLl'");
    target.serviceSubmitOrderDingjinLl = finder.castView(view, R.id.service_submit_order_dingjin_ll, "field 'serviceSubmitOrderDingjinLl'");
    view = finder.findRequiredView(source, R.id.service_submit_order_yukuan_ll, "field 'serviceSubmitOrderYukuanLl'");
    target.serviceSubmitOrderYukuanLl = finder.castView(view, R.id.service_submit_order_yukuan_ll, "field 'serviceSubmitOrderYukuanLl'");
    view = finder.findRequiredView(source, R.id.service_submit_order_person_name_et, "field 'serviceSubmitOrderPersonNameEt' and method 'onViewClicked'");
    target.serviceSubmitOrderPersonNameEt = finder.castView(view, R.id.service_submit_order_person_name_et, "field 'serviceSubmitOrderPersonNameEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_submit_order_person_name_ll, "field 'serviceSubmitOrderPersonNameLl'");
    target.serviceSubmitOrderPersonNameLl = finder.castView(view, R.id.service_submit_order_person_name_ll, "field 'serviceSubmitOrderPersonNameLl'");
    // The field name differs from the id: recyclerView holds service_person_rcy. Renaming either
    // the id or the field means updating this line and the matching one in unbind.
    view = finder.findRequiredView(source, R.id.service_person_rcy, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.service_person_rcy, "field 'recyclerView'");
    // onCreateMvp reads these toolbar views, so it relies on bind having run first.
    view = finder.findRequiredView(source, R.id.toolbar_iv_left, "field 'mToolbarIvLeft'");
    target.mToolbarIvLeft = finder.castView(view, R.id.toolbar_iv_left, "field 'mToolbarIvLeft'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    // mToolbar is cast to the support Toolbar. A layout that uses a different toolbar class fails
    // the cast here.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  /**
   * Drops every reference bind set, so the activity no longer holds the view tree. The click
   * listeners stay attached to the views themselves. Any field added to bind needs a matching null
   * here.
   */
  @Override
  public void unbind(T target) {
    target.serviceSubmitOrderPersonEt = null;
    target.serviceSubmitOrderPersonLl = null;
    target.serviceSubmitOrderShopNameTv = null;
    target.serviceSubmitOrderShopAddressTv = null;
    target.serviceSubmitOrderPic = null;
    target.serviceSubmitOrderTitle = null;
    target.serviceSubmitOrderSummer = null;
    target.num = null;
    target.serviceSubmitOrderNum = null;
    target.serviceSubmitOrderTimeTv = null;
    target.serviceSubmitOrderRemarkEt = null;
    target.serviceSubmitOrderServeJinerTv = null;
    target.serviceSubmitOrderDingjinTv = null;
    target.serviceSubmitOrderYukuanTv = null;
    target.serviceSubmitOrderDingdanJinerTv = null;
    target.serviceSubmitOrderUnsubscribeTv = null;
    target.serviceSubmitOrderNoDingjinOrder = null;
    target.serviceSubmitOrderNoDingjinPay = null;
    target.noDingjinLl = null;
    target.serviceSubmitOrderZhifuDingjin = null;
    target.serviceSubmitOrderQuaner = null;
    target.serviceSubmitOrderPayDingjin = null;
    target.serviceSubmitOrderPayYukuan = null;
    target.dingjinLl = null;
    target.serviceSubmitOrderTimeText = null;
    target.serviceSubmitOrderDingjinLl = null;
    target.serviceSubmitOrderYukuanLl = null;
    target.serviceSubmitOrderPersonNameEt = null;
    target.serviceSubmitOrderPersonNameLl = null;
    target.recyclerView = null;
    target.mToolbarIvLeft = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
  }
}
