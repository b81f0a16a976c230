/*
 * Looks up the five views of an ItemPromotionDialogView by resource id and stores them in its
 * package-visible fields, then clears those fields again on unbind. Every lookup is required, so a
 * layout without one of these ids, or with a view of another type under that id, fails inside bind
 * rather than later in setData.
 */
package app.zalletix.view.productDetail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class ItemPromotionDialogView$$ViewBinder<T extends app.zalletix.view.productDetail.ui.ItemPromotionDialogView> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field only for the error message raised when the lookup or cast
    // fails; it does not affect which view is found.
    view = finder.findRequiredView(source, R.id.tv_promotion_label, "field 'tvPromotionDialogLabel'");
    target.tvPromotionDialogLabel = finder.castView(view, R.id.tv_promotion_label, "field 'tvPromotionDialogLabel'");
    view = finder.findRequiredView(source, R.id.tv_promotion_title, "field 'tvPromotionDialogTitle'");
    target.tvPromotionDialogTitle = finder.castView(view, R.id.tv_promotion_title, "field 'tvPromotionDialogTitle'");
    view = finder.findRequiredView(source, R.id.tv_promotion_dialog_content, "field 'tvPromotionDialogContent'");
    target.tvPromotionDialogContent = finder.castView(view, R.id.tv_promotion_dialog_content, "field 'tvPromotionDialogContent'");
    view = finder.findRequiredView(source, R.id.tv_promotion_dialog_remark, "field 'tvPromotionDialogRemark'");
    target.tvPromotionDialogRemark = finder.castView(view, R.id.tv_promotion_dialog_remark, "field 'tvPromotionDialogRemark'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
  }

  /**
   * Nulls each bound field so the target stops holding the views; setData reads these fields, so
   * it must not be called on the target after unbind.
   */
  @Override public void unbind(T target) {
    target.tvPromotionDialogLabel = null;
    target.tvPromotionDialogTitle = null;
    target.tvPromotionDialogContent = null;
    target.tvPromotionDialogRemark = null;
    target.ivMore = null;
  }
}
