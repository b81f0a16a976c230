/*
 * Binds the service-tip view's layout to its three fields, casting each required view by id. The
 * explanation row is both a field and the click source, and its debounced clicks call the target's
 * onClick. unbind nulls the fields only and leaves the listener attached.
 */
package app.zalletix.view.productDetail.ui;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProDetailServiceTipInfoUI$$ViewBinder<T extends app.zalletix.view.productDetail.ui.ProDetailServiceTipInfoUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.explain_tips_tv, "field 'explainTipsTv'");
    target.explainTipsTv = finder.castView(view, R.id.explain_tips_tv, "field 'explainTipsTv'");
    view = finder.findRequiredView(source, R.id.promotion_label_info_view, "field 'promotionLabelInfoView'");
    target.promotionLabelInfoView = finder.castView(view, R.id.promotion_label_info_view, "field 'promotionLabelInfoView'");
    // A single lookup serves both the field and the listener, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.promotion_explain_rl, "field 'promotionExplainRl' and method 'onClick'");
    target.promotionExplainRl = finder.castView(view, R.id.promotion_explain_rl, "field 'promotionExplainRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.explainTipsTv = null;
    target.promotionLabelInfoView = null;
    target.promotionExplainRl = null;
  }
}
