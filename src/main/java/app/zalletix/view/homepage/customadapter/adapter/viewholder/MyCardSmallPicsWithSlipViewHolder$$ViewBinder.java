/*
 * Extends the base AbsOnceCardViewHolder binder. bind first runs the parent's bindings and then
 * binds the title TextView to mTvTitle, while unbind clears the parent's fields and then mTvTitle.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class MyCardSmallPicsWithSlipViewHolder$$ViewBinder<T extends app.zalletix.view.homepage.customadapter.adapter.viewholder.MyCardSmallPicsWithSlipViewHolder> extends app.zalletix.view.homepage.customadapter.adapter.viewholder.AbsOnceCardViewHolder$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binds first, so inherited fields are set before this subclass's field.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.mycard_small_pic_with_slip_title_tv, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.mycard_small_pic_with_slip_title_tv, "field 'mTvTitle'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mTvTitle = null;
  }
}
