/*
 * Binds six views from the activity's layout onto the matching fields of a VideoImageActivity,
 * looking each one up by resource id and casting it to the field's type. It also wires a click
 * handler on the back button. unbind clears the same six fields.
 */
package app.zalletix.view.video;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class VideoImageActivity$$ViewBinder<T extends VideoImageActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.vi_tab_layout, "field 'mViTabLayout'");
		target.mViTabLayout = finder.castView(view, R.id.vi_tab_layout, "field 'mViTabLayout'");
		view = finder.findRequiredView(source, R.id.vi_view_pager, "field 'mViViewPager'");
		target.mViViewPager = finder.castView(view, R.id.vi_view_pager, "field 'mViViewPager'");
		// This one lookup serves both the mViBackIv field and the click handler, so the
		// description names both for the error raised when the view is absent.
		view = finder.findRequiredView(source, R.id.vi_back_iv, "field 'mViBackIv' and method 'onViewClicked'");
		target.mViBackIv = finder.castView(view, R.id.vi_back_iv, "field 'mViBackIv'");
		// The debouncing listener drops rapid repeat taps and forwards the accepted ones to
		// onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.portrait_layout, "field 'mPortraitLayout'");
		target.mPortraitLayout = finder.castView(view, R.id.portrait_layout, "field 'mPortraitLayout'");
		view = finder.findRequiredView(source, R.id.video_max_layout, "field 'mVideoMaxLayout'");
		target.mVideoMaxLayout = finder.castView(view, R.id.video_max_layout, "field 'mVideoMaxLayout'");
		view = finder.findRequiredView(source, R.id.landscape_layout, "field 'mLandscapeLayout'");
		target.mLandscapeLayout = finder.castView(view, R.id.landscape_layout, "field 'mLandscapeLayout'");
	}

	@Override
	public void unbind(T target) {
		// Nulling every bound field stops the target from holding views after unbinding.
		target.mViTabLayout = null;
		target.mViViewPager = null;
		target.mViBackIv = null;
		target.mPortraitLayout = null;
		target.mVideoMaxLayout = null;
		target.mLandscapeLayout = null;
	}
}
