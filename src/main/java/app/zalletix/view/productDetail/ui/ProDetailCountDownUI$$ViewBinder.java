/*
 * Generated ButterKnife binder for ProDetailCountDownUI. bind looks up each annotated view by its
 * id in source and stores it in the matching field of target. unbind clears those same fields to
 * null. The quoted field names appear only in the exceptions ButterKnife raises, so they must
 * match the field names in ProDetailCountDownUI.
 */
package app.zalletix.view.productDetail.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.productDetail.widget.TimeCountDownView;

import butterknife.ButterKnife;

public class ProDetailCountDownUI$$ViewBinder<T extends ProDetailCountDownUI> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source, and castView throws when the found
   * view is not of the field's type; each error names the field from its description string. A
   * failure partway leaves the earlier fields already set. The local view is overwritten by every
   * lookup, so each lookup must stay directly paired with its assignment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Here source is the ProDetailCountDownUI itself, because initView calls
    // ButterKnife.bind(this, this) after inflating its layout into it.
    view = finder.findRequiredView(source, R.id.pre_seal_label_tv, "field 'preSealLabelTv'");
    target.preSealLabelTv = finder.castView(view, R.id.pre_seal_label_tv, "field 'preSealLabelTv'");
    view = finder.findRequiredView(source, R.id.pre_seal_content_tv, "field 'preSealContentTv'");
    target.preSealContentTv = finder.castView(view, R.id.pre_seal_content_tv, "field 'preSealContentTv'");
    view = finder.findRequiredView(source, R.id.ll_pre_seal_tip_ll, "field 'llPreSealTipLl'");
    target.llPreSealTipLl = finder.castView(view, R.id.ll_pre_seal_tip_ll, "field 'llPreSealTipLl'");
    view = finder.findRequiredView(source, R.id.rl_promotion, "field 'rlPromotion'");
    target.rlPromotion = finder.castView(view, R.id.rl_promotion, "field 'rlPromotion'");
    view = finder.findRequiredView(source, R.id.tv_promotion_current_price, "field 'tvPromotionCurrentprice'");
    target.tvPromotionCurrentprice = finder.castView(view, R.id.tv_promotion_current_price, "field 'tvPromotionCurrentprice'");
    view = finder.findRequiredView(source, R.id.tv_promotion_level_name, "field 'tvPromotionLevelName'");
    target.tvPromotionLevelName = finder.castView(view, R.id.tv_promotion_level_name, "field 'tvPromotionLevelName'");
    view = finder.findRequiredView(source, R.id.tv_promotion_origion_price, "field 'tvPromotionOrigionPrice'");
    target.tvPromotionOrigionPrice = finder.castView(view, R.id.tv_promotion_origion_price, "field 'tvPromotionOrigionPrice'");
    view = finder.findRequiredView(source, R.id.ll_promotion_sale_num, "field 'llPromotionSaleNum'");
    target.llPromotionSaleNum = finder.castView(view, R.id.ll_promotion_sale_num, "field 'llPromotionSaleNum'");
    // The TimeCountDownView field is filled from id tv_promotion_time_hour, so the view with that
    // id in the layout must be a TimeCountDownView or castView fails.
    view = finder.findRequiredView(source, R.id.tv_promotion_time_hour, "field 'timeCountDownView'");
    target.timeCountDownView = finder.castView(view, R.id.tv_promotion_time_hour, "field 'timeCountDownView'");
    view = finder.findRequiredView(source, R.id.tv_promotion_hint, "field 'tvPromotionHint'");
    target.tvPromotionHint = finder.castView(view, R.id.tv_promotion_hint, "field 'tvPromotionHint'");
    view = finder.findRequiredView(source, R.id.tv_promotion_current_price_label, "field 'tvPromotionCurrentpriceLabel'");
    target.tvPromotionCurrentpriceLabel = finder.castView(view, R.id.tv_promotion_current_price_label, "field 'tvPromotionCurrentpriceLabel'");
    view = finder.findRequiredView(source, R.id.tv_promotion_current_price2, "field 'tvPromotionCurrentprice2'");
    target.tvPromotionCurrentprice2 = finder.castView(view, R.id.tv_promotion_current_price2, "field 'tvPromotionCurrentprice2'");
    view = finder.findRequiredView(source, R.id.tv_promotion_origion_price2, "field 'tvPromotionOrigionPrice2'");
    target.tvPromotionOrigionPrice2 = finder.castView(view, R.id.tv_promotion_origion_price2, "field 'tvPromotionOrigionPrice2'");
    view = finder.findRequiredView(source, R.id.tv_sale_num, "field 'tvSaleNum'");
    target.tvSaleNum = finder.castView(view, R.id.tv_sale_num, "field 'tvSaleNum'");
    view = finder.findRequiredView(source, R.id.tv_sale_num2, "field 'tvSaleNum2'");
    target.tvSaleNum2 = finder.castView(view, R.id.tv_sale_num2, "field 'tvSaleNum2'");
  }

  /**
   * Drops every view reference that bind set, so the target no longer holds its child views; any
   * of these fields read afterwards is null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.preSealLabelTv = null;
    target.preSealContentTv = null;
    target.llPreSealTipLl = null;
    target.rlPromotion = null;
    target.tvPromotionCurrentprice = null;
    target.tvPromotionLevelName = null;
    target.tvPromotionOrigionPrice = null;
    target.llPromotionSaleNum = null;
    target.timeCountDownView = null;
    target.tvPromotionHint = null;
    target.tvPromotionCurrentpriceLabel = null;
    target.tvPromotionCurrentprice2 = null;
    target.tvPromotionOrigionPrice2 = null;
    target.tvSaleNum = null;
    target.tvSaleNum2 = null;
  }
}
