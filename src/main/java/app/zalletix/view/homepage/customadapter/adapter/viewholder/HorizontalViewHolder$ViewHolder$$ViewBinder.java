/*
 * Binds every view of one horizontal goods card by id into the holder's fields and routes taps on
 * two of them to the holder's onViewClicked. The card carries two sets of price, currency and
 * member-level views, the plain ones and those with the _1 suffix, plus two style layouts for
 * cards with and without an add-to-cart button. Every lookup is required, so a layout lacking any
 * id fails here.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HorizontalViewHolder$ViewHolder$$ViewBinder<T extends HorizontalViewHolder.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The whole card is one of the two tap targets.
    view = finder.findRequiredView(source, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl' and method 'onViewClicked'");
    target.leftSlideGoodsLl = finder.castView(view, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so onViewClicked can tell a card tap from an add-to-cart
        // tap.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_pic, "field 'goodsPic'");
    target.goodsPic = finder.castView(view, R.id.goods_pic, "field 'goodsPic'");
    view = finder.findRequiredView(source, R.id.goods_attribute, "field 'goodsAttribute'");
    target.goodsAttribute = finder.castView(view, R.id.goods_attribute, "field 'goodsAttribute'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.item_goods_old_price_tv, "field 'oldPriceTv'");
    target.oldPriceTv = finder.castView(view, R.id.item_goods_old_price_tv, "field 'oldPriceTv'");
    view = finder.findRequiredView(source, R.id.item_goods_price_tv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.item_goods_price_tv, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.tv_rmb, "field 'rmbTv'");
    target.rmbTv = finder.castView(view, R.id.tv_rmb, "field 'rmbTv'");
    // The field named svipLableTv is bound to the tv_vip_level view.
    view = finder.findRequiredView(source, R.id.tv_vip_level, "field 'svipLableTv'");
    target.svipLableTv = finder.castView(view, R.id.tv_vip_level, "field 'svipLableTv'");
    // The second price set below mirrors the first with the _1 ids.
    view = finder.findRequiredView(source, R.id.item_goods_old_price_tv_1, "field 'oldPriceTv1'");
    target.oldPriceTv1 = finder.castView(view, R.id.item_goods_old_price_tv_1, "field 'oldPriceTv1'");
    view = finder.findRequiredView(source, R.id.item_goods_price_tv_1, "field 'priceTv1'");
    target.priceTv1 = finder.castView(view, R.id.item_goods_price_tv_1, "field 'priceTv1'");
    view = finder.findRequiredView(source, R.id.tv_rmb_1, "field 'rmbTv1'");
    target.rmbTv1 = finder.castView(view, R.id.tv_rmb_1, "field 'rmbTv1'");
    view = finder.findRequiredView(source, R.id.tv_vip_level_1, "field 'svipLableTv1'");
    target.svipLableTv1 = finder.castView(view, R.id.tv_vip_level_1, "field 'svipLableTv1'");
    view = finder.findRequiredView(source, R.id.goods_state, "field 'goodsState'");
    target.goodsState = finder.castView(view, R.id.goods_state, "field 'goodsState'");
    view = finder.findRequiredView(source, R.id.iv_add_car, "field 'addCarIv'");
    target.addCarIv = finder.castView(view, R.id.iv_add_car, "field 'addCarIv'");
    // Two alternative card styles: one with the add-to-cart area, one without.
    view = finder.findRequiredView(source, R.id.rlyt_style_has_add_car, "field 'addCarStyleLayout'");
    target.addCarStyleLayout = finder.castView(view, R.id.rlyt_style_has_add_car, "field 'addCarStyleLayout'");
    view = finder.findRequiredView(source, R.id.rlyt_style_no_add_car, "field 'notAddCarStyleLayout'");
    target.notAddCarStyleLayout = finder.castView(view, R.id.rlyt_style_no_add_car, "field 'notAddCarStyleLayout'");
    // The add-to-cart area is the second tap target and shares the same debounced onViewClicked
    // handler as the card.
    view = finder.findRequiredView(source, R.id.llyt_add_car, "field 'addCarLayout' and method 'onViewClicked'");
    target.addCarLayout = finder.castView(view, R.id.llyt_add_car, "field 'addCarLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.discount_view, "field 'dv'");
    target.dv = finder.castView(view, R.id.discount_view, "field 'dv'");
    view = finder.findRequiredView(source, R.id.horizontal_goods_video_iv, "field 'mIvVideoIcon'");
    target.mIvVideoIcon = finder.castView(view, R.id.horizontal_goods_video_iv, "field 'mIvVideoIcon'");
  }

  /**
   * Nulls all bound fields, in the same set as bind, so the holder releases its views.
   */
  @Override
  public void unbind(T target) {
    target.leftSlideGoodsLl = null;
    target.goodsPic = null;
    target.goodsAttribute = null;
    target.title = null;
    target.oldPriceTv = null;
    target.priceTv = null;
    target.rmbTv = null;
    target.svipLableTv = null;
    target.oldPriceTv1 = null;
    target.priceTv1 = null;
    target.rmbTv1 = null;
    target.svipLableTv1 = null;
    target.goodsState = null;
    target.addCarIv = null;
    target.addCarStyleLayout = null;
    target.notAddCarStyleLayout = null;
    target.addCarLayout = null;
    target.dv = null;
    target.mIvVideoIcon = null;
  }
}
