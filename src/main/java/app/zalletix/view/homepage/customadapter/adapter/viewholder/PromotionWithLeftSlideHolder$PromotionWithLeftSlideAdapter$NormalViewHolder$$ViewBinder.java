/*
 * Fills the view fields of a goods tile holder from its item view, sends the tile's add-to-cart
 * click to the holder's addCar, and clears the fields again on unbind. Each id is looked up with
 * findRequiredView, which throws an error naming the field when the layout lacks that view.
 * castView then converts the view to the field's declared type, so a layout whose view has a
 * different class fails while binding and not at first use. The tile's listener comes only from
 * this binder; the holder itself sets no click listener on the cart view.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customizedView.DiscountView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PromotionWithLeftSlideHolder$PromotionWithLeftSlideAdapter$NormalViewHolder$$ViewBinder<T extends PromotionWithLeftSlideHolder.PromotionWithLeftSlideAdapter.NormalViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // member_price_2 goes to memberPriceTv and member_price_1 to memberPriceTv1, so the numbering
    // in the ids does not match the field names.
    view = finder.findRequiredView(source, R.id.goods_pic, "field 'goodsPicIv'");
    target.goodsPicIv = finder.castView(view, R.id.goods_pic, "field 'goodsPicIv'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.member_price_2, "field 'memberPriceTv'");
    target.memberPriceTv = finder.castView(view, R.id.member_price_2, "field 'memberPriceTv'");
    view = finder.findRequiredView(source, R.id.member_price_1, "field 'memberPriceTv1'");
    target.memberPriceTv1 = finder.castView(view, R.id.member_price_1, "field 'memberPriceTv1'");
    view = finder.findRequiredView(source, R.id.price, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.price_1, "field 'priceTv1'");
    target.priceTv1 = finder.castView(view, R.id.price_1, "field 'priceTv1'");
    view = finder.findRequiredView(source, R.id.discount_view, "field 'discountView'");
    target.discountView = finder.castView(view, R.id.discount_view, "field 'discountView'");
    view = finder.findRequiredView(source, R.id.goods_state, "field 'goodsState'");
    target.goodsState = finder.castView(view, R.id.goods_state, "field 'goodsState'");
    view = finder.findRequiredView(source, R.id.goods_attribute, "field 'goodsAttributeIv'");
    target.goodsAttributeIv = finder.castView(view, R.id.goods_attribute, "field 'goodsAttributeIv'");
    view = finder.findRequiredView(source, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl'");
    target.leftSlideGoodsLl = finder.castView(view, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl'");
    view = finder.findRequiredView(source, R.id.rlyt_add_car_style, "field 'addCarStyle'");
    target.addCarStyle = finder.castView(view, R.id.rlyt_add_car_style, "field 'addCarStyle'");
    view = finder.findRequiredView(source, R.id.iv_add_car, "field 'addCarIv'");
    target.addCarIv = finder.castView(view, R.id.iv_add_car, "field 'addCarIv'");
    // One view serves both the addCarLayout field and the addCar handler, so its description names
    // both for the error message.
    view = finder.findRequiredView(source, R.id.llyt_add_car, "field 'addCarLayout' and method 'addCar'");
    target.addCarLayout = finder.castView(view, R.id.llyt_add_car, "field 'addCarLayout'");
    // The listener goes on the found view itself, and the clicked view is passed to addCar, which
    // reads the item bean from that view's tag; DebouncingOnClickListener drops quick repeat
    // clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.with_ad_ll, "field 'notAddCarStyle'");
    target.notAddCarStyle = finder.castView(view, R.id.with_ad_ll, "field 'notAddCarStyle'");
    view = finder.findRequiredView(source, R.id.promotion_goods_video_iv, "field 'mIvVideoIcon'");
    target.mIvVideoIcon = finder.castView(view, R.id.promotion_goods_video_iv, "field 'mIvVideoIcon'");
  }

  /**
   * Nulling every field drops the holder's references to the tile's views; bind must run again
   * before the holder is used.
   */
  @Override
  public void unbind(T target) {
    target.goodsPicIv = null;
    target.titleTv = null;
    target.memberPriceTv = null;
    target.memberPriceTv1 = null;
    target.priceTv = null;
    target.priceTv1 = null;
    target.discountView = null;
    target.goodsState = null;
    target.goodsAttributeIv = null;
    target.leftSlideGoodsLl = null;
    target.addCarStyle = null;
    target.addCarIv = null;
    target.addCarLayout = null;
    target.notAddCarStyle = null;
    target.mIvVideoIcon = null;
  }
}
