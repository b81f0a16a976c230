/*
 * Binds the five views of one small-picture news row into an MViewHolder and routes clicks on the
 * click layout to its onViewClicked. unbind clears the view fields but leaves the listener on the
 * view.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StoreNewsWithSmallPicHolder$StoreAdapter$MViewHolder$$ViewBinder<T extends StoreNewsWithSmallPicHolder.StoreAdapter.MViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv'");
    target.picIv = finder.castView(view, R.id.pic_iv, "field 'picIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.tv_showmore, "field 'tvShowmore'");
    target.tvShowmore = finder.castView(view, R.id.tv_showmore, "field 'tvShowmore'");
    // The description names both the field and the method, so a missing click_layout reports both
    // bindings.
    view = finder.findRequiredView(source, R.id.click_layout, "field 'clickLayout' and method 'onViewClicked'");
    target.clickLayout = view;
    // DebouncingOnClickListener collapses taps that land before the next frame into one, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.picIv = null;
    target.titleTv = null;
    target.contentTv = null;
    target.tvShowmore = null;
    target.clickLayout = null;
  }
}
