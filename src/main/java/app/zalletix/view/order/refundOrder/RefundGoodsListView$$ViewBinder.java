/*
 * Binds a RefundGoodsListView: bind fetches the header text, thumbnail container and goods
 * RecyclerView by id into the target's fields and routes debounced header clicks to the
 * no-argument onViewClicked, and unbind nulls the three fields again.
 */
package app.zalletix.view.order.refundOrder;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class RefundGoodsListView$$ViewBinder<T extends RefundGoodsListView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_refund_goods_detail_goods_message_tv, "field 'goodsMessageTv' and method 'onViewClicked'");
    target.goodsMessageTv = finder.castView(view, R.id.activity_refund_goods_detail_goods_message_tv, "field 'goodsMessageTv'");
    // Attaching this listener makes the header clickable; the target's later setClickable(false)
    // for single-item orders only takes effect because it runs after this bind.
    view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override
              public void doClick(
                      android.view.View p0
              ) {
                target.onViewClicked();
              }
            });
    view = finder.findRequiredView(source, R.id.ll_goods_overview_container, "field 'goodsOverviewContainer'");
    target.goodsOverviewContainer = finder.castView(view, R.id.ll_goods_overview_container, "field 'goodsOverviewContainer'");
    view = finder.findRequiredView(source, R.id.goods_list_rv, "field 'goodsListRv'");
    target.goodsListRv = finder.castView(view, R.id.goods_list_rv, "field 'goodsListRv'");
  }

  @Override
  public void unbind(T target) {
    target.goodsMessageTv = null;
    target.goodsOverviewContainer = null;
    target.goodsListRv = null;
  }
}
