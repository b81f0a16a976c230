/*
 * Connects the single timeTv field of ProDetailVideoPlayUI to its view by id and clears it on
 * unbind. Binding fails with the quoted description if the id is missing or has the wrong type.
 */
package app.zalletix.view.productDetail.ui;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class ProDetailVideoPlayUI$$ViewBinder<T extends ProDetailVideoPlayUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_video_time, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.iv_video_time, "field 'timeTv'");
  }

  @Override public void unbind(T target) {
    target.timeTv = null;
  }
}
