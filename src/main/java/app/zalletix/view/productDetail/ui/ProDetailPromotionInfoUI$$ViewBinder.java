/*
 * Binds the promotion-info view's layout to its fields. bind looks up four required views by id
 * and casts each into the matching field of the target. It then puts a debouncing click listener
 * on the label container that forwards each click to the target's onClick. unbind clears the four
 * fields but leaves that listener in place.
 */
package app.zalletix.view.productDetail.ui;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProDetailPromotionInfoUI$$ViewBinder<T extends app.zalletix.view.productDetail.ui.ProDetailPromotionInfoUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pro_info_tv, "field 'proInfoTv'");
    target.proInfoTv = finder.castView(view, R.id.pro_info_tv, "field 'proInfoTv'");
    view = finder.findRequiredView(source, R.id.pro_info_iv, "field 'proInfoIv'");
    target.proInfoIv = finder.castView(view, R.id.pro_info_iv, "field 'proInfoIv'");
    view = finder.findRequiredView(source, R.id.rcv_promotion, "field 'rcvPromotion'");
    target.rcvPromotion = finder.castView(view, R.id.rcv_promotion, "field 'rcvPromotion'");
    view = finder.findRequiredView(source, R.id.fl_promotion_label, "field 'flPromotionLabel'");
    target.flPromotionLabel = finder.castView(view, R.id.fl_promotion_label, "field 'flPromotionLabel'");
    // The container is looked up only to attach the listener; it has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.promotion_label_main_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.proInfoTv = null;
    target.proInfoIv = null;
    target.rcvPromotion = null;
    target.flPromotionLabel = null;
  }
}
