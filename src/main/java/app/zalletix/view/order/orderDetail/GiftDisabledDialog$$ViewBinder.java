/*
 * Connects a GiftDisabledDialog to its views for ButterKnife: bind looks up the title text, goods
 * list and outer container by id and casts them into the dialog's fields. It also sends clicks on
 * the return and continue views to the dialog's onViewClicked through debouncing listeners, so
 * rapid repeated taps are collapsed. unbind nulls only the three view fields; the click listeners
 * stay set on their views.
 */
package app.zalletix.view.order.orderDetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GiftDisabledDialog$$ViewBinder<T extends GiftDisabledDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.goods_rv, "field 'goodsRv'");
    target.goodsRv = finder.castView(view, R.id.goods_rv, "field 'goodsRv'");
    view = finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'");
    target.mainLl = finder.castView(view, R.id.main_ll, "field 'mainLl'");
    view = finder.findRequiredView(source, R.id.return_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.continue_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Called through ButterKnife.unbind, as in the dialog's destroy; afterwards the dialog's view
   * fields are null.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.goodsRv = null;
    target.mainLl = null;
  }
}
