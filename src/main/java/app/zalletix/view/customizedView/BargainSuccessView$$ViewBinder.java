/*
 * Assigns BargainSuccessView's three annotated fields to views in its inflated layout, and clears
 * them again on unbind.
 */
package app.zalletix.view.customizedView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class BargainSuccessView$$ViewBinder<T extends BargainSuccessView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is missing. castView then
    // converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.success_content_tv, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.success_content_tv, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.success_head_iv, "field 'mHeadIv'");
    target.mHeadIv = finder.castView(view, R.id.success_head_iv, "field 'mHeadIv'");
    view = finder.findRequiredView(source, R.id.zhezhao_tv, "field 'zhezhaoTv'");
    target.zhezhaoTv = finder.castView(view, R.id.zhezhao_tv, "field 'zhezhaoTv'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every field is null, so the view must be bound again before setContent or
    // setHead is used.
    target.mContentTv = null;
    target.mHeadIv = null;
    target.zhezhaoTv = null;
  }
}
