/*
 * Connects each view field of a GoodsRcyAdapter item holder to its view in the item layout, and
 * sends clicks on two of those views to the holder's click method. bind is the only step that
 * fills the fields. It looks up every view by resource id in source, casts it to the field's type
 * and assigns it, then puts debounced listeners on the product area and the add-to-cart area.
 * unbind sets the same fields back to null, so its field list must match bind's.
 */
package app.zalletix.view.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customizedView.DiscountView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound lets this binder serve GoodsViewHolder or any subclass of it.
 */
public class GoodsRcyAdapter$GoodsViewHolder$$ViewBinder<T extends GoodsRcyAdapter.GoodsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The view variable is reused for every lookup, and each field is assigned from the view found
    // just before it.
    View view;
    // Every lookup here is required: ButterKnife fails with the quoted description when the id is
    // not in the item layout, so the layout must contain all of these ids.
    view = finder.findRequiredView(source, R.id.item_goods_iv, "field 'goodsIv'");
    target.goodsIv = finder.castView(view, R.id.item_goods_iv, "field 'goodsIv'");
    view = finder.findRequiredView(source, R.id.item_goods_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.item_goods_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.goods_state, "field 'goodsStateIv'");
    target.goodsStateIv = finder.castView(view, R.id.goods_state, "field 'goodsStateIv'");
    view = finder.findRequiredView(source, R.id.discount_view, "field 'dv'");
    target.dv = finder.castView(view, R.id.discount_view, "field 'dv'");
    view = finder.findRequiredView(source, R.id.item_national_tag, "field 'tagIv'");
    target.tagIv = finder.castView(view, R.id.item_national_tag, "field 'tagIv'");
    // This view is both a field and a click source, so the listener below goes on the same view
    // that was just cast.
    view = finder.findRequiredView(source, R.id.item_goods_rl, "field 'goodsRl' and method 'click'");
    target.goodsRl = finder.castView(view, R.id.item_goods_rl, "field 'goodsRl'");
    // DebouncingOnClickListener drops extra clicks that arrive before it re-enables. It forwards
    // the rest to click, which reads the position tag that onBindViewHolder stores on this view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.llyt_not_add_car_style, "field 'notAddCarStyleLayout'");
    target.notAddCarStyleLayout = finder.castView(view, R.id.llyt_not_add_car_style, "field 'notAddCarStyleLayout'");
    view = finder.findRequiredView(source, R.id.item_goods_price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.item_goods_price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.item_goods_old_price_tv, "field 'oldPriceTv'");
    target.oldPriceTv = finder.castView(view, R.id.item_goods_old_price_tv, "field 'oldPriceTv'");
    view = finder.findRequiredView(source, R.id.tv_rmb, "field 'rmbTv'");
    target.rmbTv = finder.castView(view, R.id.tv_rmb, "field 'rmbTv'");
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'svipLableTv'");
    target.svipLableTv = finder.castView(view, R.id.tv_vip_level, "field 'svipLableTv'");
    view = finder.findRequiredView(source, R.id.rlyt_style_has_add_car, "field 'addCarStyleLayout'");
    target.addCarStyleLayout = finder.castView(view, R.id.rlyt_style_has_add_car, "field 'addCarStyleLayout'");
    view = finder.findRequiredView(source, R.id.item_goods_price_tv_1, "field 'priceTv1'");
    target.priceTv1 = finder.castView(view, R.id.item_goods_price_tv_1, "field 'priceTv1'");
    view = finder.findRequiredView(source, R.id.item_goods_old_price_tv_1, "field 'oldPriceTv1'");
    target.oldPriceTv1 = finder.castView(view, R.id.item_goods_old_price_tv_1, "field 'oldPriceTv1'");
    view = finder.findRequiredView(source, R.id.tv_rmb_1, "field 'rmbTv1'");
    target.rmbTv1 = finder.castView(view, R.id.tv_rmb_1, "field 'rmbTv1'");
    view = finder.findRequiredView(source, R.id.tv_vip_level_1, "field 'svipLableTv1'");
    target.svipLableTv1 = finder.castView(view, R.id.tv_vip_level_1, "field 'svipLableTv1'");
    // This is the second click target. click tells it apart from goodsRl by view id, so both can
    // share one handler.
    view = finder.findRequiredView(source, R.id.llyt_add_car, "field 'addCarLayout' and method 'click'");
    target.addCarLayout = finder.castView(view, R.id.llyt_add_car, "field 'addCarLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // addCarIv is only a field with no listener; taps on it reach the addCarLayout listener.
    view = finder.findRequiredView(source, R.id.iv_add_car, "field 'addCarIv'");
    target.addCarIv = finder.castView(view, R.id.iv_add_car, "field 'addCarIv'");
    view = finder.findRequiredView(source, R.id.brandrefecture_goods_video_iv, "field 'mIvVideoIcon'");
    target.mIvVideoIcon = finder.castView(view, R.id.brandrefecture_goods_video_iv, "field 'mIvVideoIcon'");
  }

  /**
   * Clearing the fields lets the holder drop its references to the item views; a field added to
   * bind must also be cleared here.
   */
  @Override
  public void unbind(T target) {
    target.goodsIv = null;
    target.titleTv = null;
    target.goodsStateIv = null;
    target.dv = null;
    target.tagIv = null;
    target.goodsRl = null;
    target.notAddCarStyleLayout = null;
    target.priceTv = null;
    target.oldPriceTv = null;
    target.rmbTv = null;
    target.svipLableTv = null;
    target.addCarStyleLayout = null;
    target.priceTv1 = null;
    target.oldPriceTv1 = null;
    target.rmbTv1 = null;
    target.svipLableTv1 = null;
    target.addCarLayout = null;
    target.addCarIv = null;
    target.mIvVideoIcon = null;
  }
}
