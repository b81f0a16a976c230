/*
 * Wires the fragment's layout views into its fields and its click handler, then clears them again.
 * bind looks up each view by id in the given source, casts it to the field's type and assigns it;
 * goods_num_tv and arrow_iv also get click listeners that forward to onViewClicked. unbind nulls
 * every field that bind set, so the fragment holds no view references once its views are torn
 * down.
 */
package app.zalletix.view.order.orderExpress;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MultiLogisticsDetailFragment$$ViewBinder<T extends MultiLogisticsDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each value must be used right after its own
    // findRequiredView, before the next lookup overwrites it.
    View view;
    // findRequiredView fails when the id is missing from the source rather than returning null;
    // the quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.logistics_iv, "field 'logisticsIv'");
    target.logisticsIv = finder.castView(view, R.id.logistics_iv, "field 'logisticsIv'");
    view = finder.findRequiredView(source, R.id.logistics_number_tv, "field 'logisticsNumberTv'");
    target.logisticsNumberTv = finder.castView(view, R.id.logistics_number_tv, "field 'logisticsNumberTv'");
    view = finder.findRequiredView(source, R.id.logistic_info_tv, "field 'logisticInfoTv'");
    target.logisticInfoTv = finder.castView(view, R.id.logistic_info_tv, "field 'logisticInfoTv'");
    view = finder.findRequiredView(source, R.id.goods_title_tv, "field 'goodsTitleTv'");
    target.goodsTitleTv = finder.castView(view, R.id.goods_title_tv, "field 'goodsTitleTv'");
    view = finder.findRequiredView(source, R.id.goods_icon_ll, "field 'goodsIconLl'");
    target.goodsIconLl = finder.castView(view, R.id.goods_icon_ll, "field 'goodsIconLl'");
    // Both clickable views call the same onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.goods_num_tv, "field 'goodsNumTv' and method 'onViewClicked'");
    target.goodsNumTv = finder.castView(view, R.id.goods_num_tv, "field 'goodsNumTv'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not toggle the goods panel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.arrow_iv, "field 'arrowIv' and method 'onViewClicked'");
    target.arrowIv = finder.castView(view, R.id.arrow_iv, "field 'arrowIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_rv, "field 'goodsRv'");
    target.goodsRv = finder.castView(view, R.id.goods_rv, "field 'goodsRv'");
    view = finder.findRequiredView(source, R.id.goods_ll, "field 'goodsLl'");
    target.goodsLl = finder.castView(view, R.id.goods_ll, "field 'goodsLl'");
    view = finder.findRequiredView(source, R.id.logistics_rv, "field 'logisticsRv'");
    target.logisticsRv = finder.castView(view, R.id.logistics_rv, "field 'logisticsRv'");
    view = finder.findRequiredView(source, R.id.logistics_ll, "field 'logisticsLl'");
    target.logisticsLl = finder.castView(view, R.id.logistics_ll, "field 'logisticsLl'");
    view = finder.findRequiredView(source, R.id.info_ll, "field 'infoLl'");
    target.infoLl = finder.castView(view, R.id.info_ll, "field 'infoLl'");
    view = finder.findRequiredView(source, R.id.empty_tv, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.empty_tv, "field 'emptyTv'");
    view = finder.findRequiredView(source, R.id.empty_ll, "field 'emptyLl'");
    target.emptyLl = finder.castView(view, R.id.empty_ll, "field 'emptyLl'");
    // The refresh layout is the view that lazyLoadData, queryData and the success callback drive.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // This list mirrors every assignment in bind; a field added to one must be added to the other.
    target.logisticsIv = null;
    target.logisticsNumberTv = null;
    target.logisticInfoTv = null;
    target.goodsTitleTv = null;
    target.goodsIconLl = null;
    target.goodsNumTv = null;
    target.arrowIv = null;
    target.goodsRv = null;
    target.goodsLl = null;
    target.logisticsRv = null;
    target.logisticsLl = null;
    target.infoLl = null;
    target.emptyTv = null;
    target.emptyLl = null;
    target.mRefreshLayout = null;
  }
}
