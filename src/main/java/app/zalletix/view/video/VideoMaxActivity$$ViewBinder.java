/*
 * Binds the fullscreen video activity's three fields to views found by resource id, and sets them
 * back to null on unbind. Each lookup is required, so a layout missing one of the ids fails during
 * bind instead of leaving a field null.
 */
package app.zalletix.view.video;

import android.view.View;
import android.widget.FrameLayout;

import app.zalletix.R;

import butterknife.ButterKnife;

public class VideoMaxActivity$$ViewBinder<T extends VideoMaxActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
    	view = (View) finder.findRequiredView(source, R.id.video_max_layout, "field 'mVideoMaxLayout'");
        // castView checks the found view against the field's type; the quoted field name is only
        // used in the failure message.
        target.mVideoMaxLayout = (VideoMaxLayout) finder.castView(view, R.id.video_max_layout, "field 'mVideoMaxLayout'");
        view = (View) finder.findRequiredView(source, R.id.landscape_layout, "field 'mLandscapeLayout'");
        target.mLandscapeLayout = (FrameLayout) finder.castView(view, R.id.landscape_layout, "field 'mLandscapeLayout'");
        view = (View) finder.findRequiredView(source, R.id.full_screen_group, "field 'mFlVideoContainer'");
        target.mFlVideoContainer = (FrameLayout) finder.castView(view, R.id.full_screen_group, "field 'mFlVideoContainer'");
    }

    @Override
    public void unbind(T target) {
        target.mVideoMaxLayout = null;
        target.mLandscapeLayout = null;
        target.mFlVideoContainer = null;
    }

}
