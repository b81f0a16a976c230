/*
 * Connects each view field of the express view to the matching child of its inflated layout, and
 * sends clicks from five of those views to the view's single click handler. bind runs once the
 * layout is already inside the target. Every lookup is required, so a missing id or a widget of
 * the wrong type stops binding with an exception whose message carries the quoted field
 * description. unbind is the counterpart for teardown and sets the same fields back to null.
 */
package app.zalletix.view.order.orderDetail.moduleViews;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by OrderExpressView, so target exposes the package-private fields and the
 * onViewClicked method written here.
 */
public class OrderExpressView$$ViewBinder<T extends app.zalletix.view.order.orderDetail.moduleViews.OrderExpressView> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("ResourceType")
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each pair of lines finds the view and then casts
    // it to the field's declared type.
    View view;
    // The quoted description is only used in the exception message when the lookup or cast fails.
    // For example, a layout without off_line_store_name_tv names field 'offLineStoreNameTv' in the
    // error.
    view = (View) finder.findRequiredView(source, R.id.off_line_store_name_tv, "field 'offLineStoreNameTv'");
    target.offLineStoreNameTv = (TextView) finder.castView(view, R.id.off_line_store_name_tv, "field 'offLineStoreNameTv'");
    view = (View) finder.findRequiredView(source, R.id.off_line_address_tv, "field 'offLineAddressTv'");
    target.offLineAddressTv = (TextView) finder.castView(view, R.id.off_line_address_tv, "field 'offLineAddressTv'");
    // This description also names onViewClicked because the view gets a click listener below as
    // well as being stored in a field.
    view = (View) finder.findRequiredView(source, R.id.off_line_store_phone_tv, "field 'offLineStorePhoneTv' and method 'onViewClicked'");
    target.offLineStorePhoneTv = (TextView) finder.castView(view, R.id.off_line_store_phone_tv, "field 'offLineStorePhoneTv'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession. The listener passes
    // the clicked view on, so onViewClicked can tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The location icon is the second of the five views wired to onViewClicked.
    view = (View) finder.findRequiredView(source, R.id.off_line_address_location_iv, "field 'offLineAddressLocationIv' and method 'onViewClicked'");
    target.offLineAddressLocationIv = (ImageView) finder.castView(view, R.id.off_line_address_location_iv, "field 'offLineAddressLocationIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The border view needs no cast, because the target field has the plain View type.
    view = (View) finder.findRequiredView(source, R.id.off_line_border_view, "field 'offLineBorderView'");
    target.offLineBorderView = view;
    view = (View) finder.findRequiredView(source, R.id.off_line_address_ll, "field 'offLineAddressLl'");
    target.offLineAddressLl = (LinearLayout) finder.castView(view, R.id.off_line_address_ll, "field 'offLineAddressLl'");
    view = (View) finder.findRequiredView(source, R.id.cancel_title_tv, "field 'cancelTitleTv'");
    target.cancelTitleTv = (TextView) finder.castView(view, R.id.cancel_title_tv, "field 'cancelTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.cancel_schedule_tv, "field 'cancelScheduleTv'");
    target.cancelScheduleTv = (TextView) finder.castView(view, R.id.cancel_schedule_tv, "field 'cancelScheduleTv'");
    // The cancel row is both stored and clickable. The click opens the refund-cancel detail
    // through onViewClicked.
    view = (View) finder.findRequiredView(source, R.id.cancel_ll, "field 'cancelLl' and method 'onViewClicked'");
    target.cancelLl = (RelativeLayout) finder.castView(view, R.id.cancel_ll, "field 'cancelLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.after_sale_title_tv, "field 'afterSaleTitleTv'");
    target.afterSaleTitleTv = (TextView) finder.castView(view, R.id.after_sale_title_tv, "field 'afterSaleTitleTv'");
    // The after-sale row is clickable. Which screen it opens depends on state that the view
    // computes in setData.
    view = (View) finder.findRequiredView(source, R.id.after_sale_rl, "field 'afterSaleRl' and method 'onViewClicked'");
    target.afterSaleRl = (RelativeLayout) finder.castView(view, R.id.after_sale_rl, "field 'afterSaleRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The mix-pay-failed views are only looked up here. Their visibility and text are set by the
    // view's public setters.
    view = (View) finder.findRequiredView(source, R.id.mix_pay_failed_tv, "field 'mixPayFailedTv'");
    target.mixPayFailedTv = (TextView) finder.castView(view, R.id.mix_pay_failed_tv, "field 'mixPayFailedTv'");
    view = (View) finder.findRequiredView(source, R.id.mix_pay_failed_ll, "field 'mixPayFailedLl'");
    target.mixPayFailedLl = (LinearLayout) finder.castView(view, R.id.mix_pay_failed_ll, "field 'mixPayFailedLl'");
    view = (View) finder.findRequiredView(source, R.id.logistics_arrow_iv, "field 'logisticsArrowIv'");
    target.logisticsArrowIv = (ImageView) finder.castView(view, R.id.logistics_arrow_iv, "field 'logisticsArrowIv'");
    view = (View) finder.findRequiredView(source, R.id.logistics_iv, "field 'logisticsIv'");
    target.logisticsIv = (ImageView) finder.castView(view, R.id.logistics_iv, "field 'logisticsIv'");
    view = (View) finder.findRequiredView(source, R.id.express_from_tv, "field 'expressFromTv'");
    target.expressFromTv = (TextView) finder.castView(view, R.id.express_from_tv, "field 'expressFromTv'");
    view = (View) finder.findRequiredView(source, R.id.express_num_tv, "field 'expressNumTv'");
    target.expressNumTv = (TextView) finder.castView(view, R.id.express_num_tv, "field 'expressNumTv'");
    view = (View) finder.findRequiredView(source, R.id.multi_logic_tv, "field 'multiLogicTv'");
    target.multiLogicTv = (TextView) finder.castView(view, R.id.multi_logic_tv, "field 'multiLogicTv'");
    // The logistics row is the fifth and last clickable view. Its clickable flag is later switched
    // by the view depending on the express data.
    view = (View) finder.findRequiredView(source, R.id.logistics_rl, "field 'logisticsRl' and method 'onViewClicked'");
    target.logisticsRl = (RelativeLayout) finder.castView(view, R.id.logistics_rl, "field 'logisticsRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The receiver block's views are bound without listeners. initReciverInfo decides whether the
    // block is shown.
    view = (View) finder.findRequiredView(source, R.id.receiver_iv, "field 'receiverIv'");
    target.receiverIv = (ImageView) finder.castView(view, R.id.receiver_iv, "field 'receiverIv'");
    view = (View) finder.findRequiredView(source, R.id.receiver_tv, "field 'receiverTv'");
    target.receiverTv = (TextView) finder.castView(view, R.id.receiver_tv, "field 'receiverTv'");
    view = (View) finder.findRequiredView(source, R.id.receiver_phone_tv, "field 'receiverPhoneTv'");
    target.receiverPhoneTv = (TextView) finder.castView(view, R.id.receiver_phone_tv, "field 'receiverPhoneTv'");
    view = (View) finder.findRequiredView(source, R.id.receiver_ll, "field 'receiverLl'");
    target.receiverLl = (LinearLayout) finder.castView(view, R.id.receiver_ll, "field 'receiverLl'");
    view = (View) finder.findRequiredView(source, R.id.receiver_address_tv, "field 'receiverAddressTv'");
    target.receiverAddressTv = (TextView) finder.castView(view, R.id.receiver_address_tv, "field 'receiverAddressTv'");
    view = (View) finder.findRequiredView(source, R.id.receiver_rl, "field 'receiverRl'");
    target.receiverRl = (RelativeLayout) finder.castView(view, R.id.receiver_rl, "field 'receiverRl'");
    // The visa block is bound the same way and is toggled by setVisaInfo.
    view = (View) finder.findRequiredView(source, R.id.ll_entry_exit_visa_info, "field 'llEntryExitVisaInfo'");
    target.llEntryExitVisaInfo = (LinearLayout) finder.castView(view, R.id.ll_entry_exit_visa_info, "field 'llEntryExitVisaInfo'");
    view = (View) finder.findRequiredView(source, R.id.tv_visi_name_and_type, "field 'tvVisiNameAndType'");
    target.tvVisiNameAndType = (TextView) finder.castView(view, R.id.tv_visi_name_and_type, "field 'tvVisiNameAndType'");
    view = (View) finder.findRequiredView(source, R.id.tv_visa_num, "field 'tvVisaNum'");
    target.tvVisaNum = (TextView) finder.castView(view, R.id.tv_visa_num, "field 'tvVisaNum'");
    // The store-switch icon gets no listener here. The view attaches its own throttled click
    // stream in setSwitchStore.
    view = (View) finder.findRequiredView(source, R.id.iv_store_switch, "field 'ivStoreSwitch'");
    target.ivStoreSwitch = (ImageView) finder.castView(view, R.id.iv_store_switch, "field 'ivStoreSwitch'");
  }

  /**
   * Clears the 29 fields that bind set, one for each lookup. The click listeners attached in bind
   * remain on the views; only the references in the target are dropped.
   */
  @Override
  public void unbind(T target) {
    target.offLineStoreNameTv = null;
    target.offLineAddressTv = null;
    target.offLineStorePhoneTv = null;
    target.offLineAddressLocationIv = null;
    target.offLineBorderView = null;
    target.offLineAddressLl = null;
    target.cancelTitleTv = null;
    target.cancelScheduleTv = null;
    target.cancelLl = null;
    target.afterSaleTitleTv = null;
    target.afterSaleRl = null;
    target.mixPayFailedTv = null;
    target.mixPayFailedLl = null;
    target.logisticsArrowIv = null;
    target.logisticsIv = null;
    target.expressFromTv = null;
    target.expressNumTv = null;
    target.multiLogicTv = null;
    target.logisticsRl = null;
    target.receiverIv = null;
    target.receiverTv = null;
    target.receiverPhoneTv = null;
    target.receiverLl = null;
    target.receiverAddressTv = null;
    target.receiverRl = null;
    target.llEntryExitVisaInfo = null;
    target.tvVisiNameAndType = null;
    target.tvVisaNum = null;
    target.ivStoreSwitch = null;
  }
}
