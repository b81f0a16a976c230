/*
 * Connects the offline order detail view to its inflated layout. bind looks up each view id under
 * the given source, casts it into the matching field of the target, and forwards clicks on the
 * refund and logistics rows. unbind sets those same fields back to null. bind must run after the
 * layout exists. Both methods cover exactly the fields the view marks for binding, so adding a
 * bound field there means adding a lookup here and a null assignment in unbind.
 */
package app.zalletix.view.order.offlineOrder;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed to the detail view or a subclass, so the casts below assign straight into its fields; the
 * view's ButterKnife.bind call is what reaches this binder.
 */
public class OrderOffLineDetailView$$ViewBinder<T extends OrderOffLineDetailView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with an error quoting the description string
   * when the id is absent from source, so a layout missing any of these ids stops binding at the
   * first missing one. The single view variable is reused for every id, and castView returns it
   * typed for the field being filled.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.status_tv, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.head_rl, "field 'headRl'");
    target.headRl = finder.castView(view, R.id.head_rl, "field 'headRl'");
    view = finder.findRequiredView(source, R.id.store_name_tv, "field 'storeNameTv'");
    target.storeNameTv = finder.castView(view, R.id.store_name_tv, "field 'storeNameTv'");
    view = finder.findRequiredView(source, R.id.refund_tv, "field 'refundTv'");
    target.refundTv = finder.castView(view, R.id.refund_tv, "field 'refundTv'");
    // The refund row is both a field and a click target, which is why its description names the
    // method too; the listener goes on the same view object that was just cast into refundLl.
    view = finder.findRequiredView(source, R.id.refund_ll, "field 'refundLl' and method 'onViewClicked'");
    target.refundLl = finder.castView(view, R.id.refund_ll, "field 'refundLl'");
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick, so a double tap
    // opens the refund screen once; the tapped view is passed through so onViewClicked can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logistics_arrow_iv, "field 'logisticsArrowIv'");
    target.logisticsArrowIv = finder.castView(view, R.id.logistics_arrow_iv, "field 'logisticsArrowIv'");
    view = finder.findRequiredView(source, R.id.express_from_tv, "field 'expressFromTv'");
    target.expressFromTv = finder.castView(view, R.id.express_from_tv, "field 'expressFromTv'");
    view = finder.findRequiredView(source, R.id.express_num_tv, "field 'expressNumTv'");
    target.expressNumTv = finder.castView(view, R.id.express_num_tv, "field 'expressNumTv'");
    // Same pattern as the refund row: the logistics row becomes a field and sends its debounced
    // clicks to the shared onViewClicked handler.
    view = finder.findRequiredView(source, R.id.logistics_rl, "field 'logisticsRl' and method 'onViewClicked'");
    target.logisticsRl = finder.castView(view, R.id.logistics_rl, "field 'logisticsRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_num_tv, "field 'goodsNumTv'");
    target.goodsNumTv = finder.castView(view, R.id.goods_num_tv, "field 'goodsNumTv'");
    view = finder.findRequiredView(source, R.id.goods_message_rv, "field 'goodsMessageRv'");
    target.goodsMessageRv = finder.castView(view, R.id.goods_message_rv, "field 'goodsMessageRv'");
    view = finder.findRequiredView(source, R.id.total_tv, "field 'totalTv'");
    target.totalTv = finder.castView(view, R.id.total_tv, "field 'totalTv'");
    view = finder.findRequiredView(source, R.id.coupon_reduce_description_tv, "field 'couponReduceDescriptionTv'");
    target.couponReduceDescriptionTv = finder.castView(view, R.id.coupon_reduce_description_tv, "field 'couponReduceDescriptionTv'");
    view = finder.findRequiredView(source, R.id.coupon_reduce_tv, "field 'couponReduceTv'");
    target.couponReduceTv = finder.castView(view, R.id.coupon_reduce_tv, "field 'couponReduceTv'");
    view = finder.findRequiredView(source, R.id.carriage_description_tv, "field 'carriageDescriptionTv'");
    target.carriageDescriptionTv = finder.castView(view, R.id.carriage_description_tv, "field 'carriageDescriptionTv'");
    view = finder.findRequiredView(source, R.id.carriage_tv, "field 'carriageTv'");
    target.carriageTv = finder.castView(view, R.id.carriage_tv, "field 'carriageTv'");
    view = finder.findRequiredView(source, R.id.tariff_description_tv, "field 'tariffDescriptionTv'");
    target.tariffDescriptionTv = finder.castView(view, R.id.tariff_description_tv, "field 'tariffDescriptionTv'");
    view = finder.findRequiredView(source, R.id.tariff_tv, "field 'tariffTv'");
    target.tariffTv = finder.castView(view, R.id.tariff_tv, "field 'tariffTv'");
    view = finder.findRequiredView(source, R.id.payment_tv, "field 'paymentTv'");
    target.paymentTv = finder.castView(view, R.id.payment_tv, "field 'paymentTv'");
    view = finder.findRequiredView(source, R.id.wallet_tv, "field 'walletTv'");
    target.walletTv = finder.castView(view, R.id.wallet_tv, "field 'walletTv'");
    view = finder.findRequiredView(source, R.id.integration_tv, "field 'integrationTv'");
    target.integrationTv = finder.castView(view, R.id.integration_tv, "field 'integrationTv'");
    view = finder.findRequiredView(source, R.id.integration_rl, "field 'integrationRl'");
    target.integrationRl = finder.castView(view, R.id.integration_rl, "field 'integrationRl'");
    view = finder.findRequiredView(source, R.id.num_tv, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.num_tv, "field 'numTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'");
    target.mainLl = finder.castView(view, R.id.main_ll, "field 'mainLl'");
    view = finder.findRequiredView(source, R.id.main_nsv, "field 'mainNsv'");
    target.mainNsv = finder.castView(view, R.id.main_nsv, "field 'mainNsv'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the target drops its references to
   * the inflated views; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.statusTv = null;
    target.headRl = null;
    target.storeNameTv = null;
    target.refundTv = null;
    target.refundLl = null;
    target.logisticsArrowIv = null;
    target.expressFromTv = null;
    target.expressNumTv = null;
    target.logisticsRl = null;
    target.goodsNumTv = null;
    target.goodsMessageRv = null;
    target.totalTv = null;
    target.couponReduceDescriptionTv = null;
    target.couponReduceTv = null;
    target.carriageDescriptionTv = null;
    target.carriageTv = null;
    target.tariffDescriptionTv = null;
    target.tariffTv = null;
    target.paymentTv = null;
    target.walletTv = null;
    target.integrationTv = null;
    target.integrationRl = null;
    target.numTv = null;
    target.timeTv = null;
    target.mainLl = null;
    target.mainNsv = null;
  }
}
