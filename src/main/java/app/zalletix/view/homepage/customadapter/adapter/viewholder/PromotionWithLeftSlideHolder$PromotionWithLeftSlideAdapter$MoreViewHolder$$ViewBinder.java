/*
 * Attaches the container of the trailing "more" tile to its holder's layout_main field, fails with
 * that field's name when the layout lacks the id, and clears the field again on unbind.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import app.zalletix.R;

import butterknife.ButterKnife;

public class PromotionWithLeftSlideHolder$PromotionWithLeftSlideAdapter$MoreViewHolder$$ViewBinder<T extends PromotionWithLeftSlideHolder.PromotionWithLeftSlideAdapter.MoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_main, "field 'layout_main'");
    target.layout_main = finder.castView(view, R.id.layout_main, "field 'layout_main'");
  }

  @Override
  public void unbind(T target) {
    target.layout_main = null;
  }
}
