/*
 * Copies the video_layout view into ViVideoFragment's mVideoLayout on bind, failing if it is
 * missing, and clears the field on unbind.
 */
package app.zalletix.view.video;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class ViVideoFragment$$ViewBinder<T extends ViVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_layout, "field 'mVideoLayout'");
    target.mVideoLayout = finder.castView(view, R.id.video_layout, "field 'mVideoLayout'");
  }

  @Override public void unbind(T target) {
    target.mVideoLayout = null;
  }
}
