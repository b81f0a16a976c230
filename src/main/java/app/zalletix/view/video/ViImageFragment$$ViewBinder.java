/*
 * Fills ViImageFragment's five @Bind view fields from the inflated layout by resource id, and
 * clears them again on unbind. Each view is looked up with findRequiredView, so a layout missing
 * any of these ids makes binding fail, with the quoted field description in the message, instead
 * of leaving a null field. castView then casts the found view to the field's declared type.
 */
package app.zalletix.view.video;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class ViImageFragment$$ViewBinder<T extends ViImageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.photos_settings_iv, "field 'mPhotosSettingsIv'");
    target.mPhotosSettingsIv = finder.castView(view, R.id.photos_settings_iv, "field 'mPhotosSettingsIv'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.photo_relativeLayout, "field 'mPhotoRelativeLayout'");
    target.mPhotoRelativeLayout = finder.castView(view, R.id.photo_relativeLayout, "field 'mPhotoRelativeLayout'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
  }

  /**
   * Nulls every bound field so the fragment stops referring to views from a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.mViewpager = null;
    target.mPhotosSettingsIv = null;
    target.mTvNum = null;
    target.mPhotoRelativeLayout = null;
    target.mContainer = null;
  }
}
