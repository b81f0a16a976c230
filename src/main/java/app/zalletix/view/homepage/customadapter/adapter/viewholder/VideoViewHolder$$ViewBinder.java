/*
 * Wires the eight view fields of a VideoViewHolder to views found by id, and clears them again.
 * bind looks up each id in source through the ButterKnife Finder, casts the view to the field's
 * type and stores it on the target. unbind sets the same eight fields to null. ButterKnife.bind in
 * the holder's constructor runs this bind, so every field is set before initView uses them.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.video.VideoLayout;

import butterknife.ButterKnife;

public class VideoViewHolder$$ViewBinder<T extends VideoViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required. A missing id makes findRequiredView fail with the quoted field
     * description, and castView fails with the same description when the view has another type, so
     * a layout lacking any of these ids cannot be bound.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.module_title_tv, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.module_title_tv, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.module_icon_iv, "field 'mIvIcon'");
        target.mIvIcon = (ImageView) finder.castView(view, R.id.module_icon_iv, "field 'mIvIcon'");
        view = (View) finder.findRequiredView(source, R.id.video_modular_video_layout, "field 'mVlMain'");
        target.mVlMain = (VideoLayout) finder.castView(view, R.id.video_modular_video_layout, "field 'mVlMain'");
        view = (View) finder.findRequiredView(source, R.id.jiantou, "field 'mIvMoreArrow'");
        target.mIvMoreArrow = (ImageView) finder.castView(view, R.id.jiantou, "field 'mIvMoreArrow'");
        view = (View) finder.findRequiredView(source, R.id.video_container_fl, "field 'mFlVideoContainer'");
        target.mFlVideoContainer = (FrameLayout) finder.castView(view, R.id.video_container_fl, "field 'mFlVideoContainer'");
        view = (View) finder.findRequiredView(source, R.id.tv_io_error, "field 'mTvErrorTip'");
        target.mTvErrorTip = (TextView) finder.castView(view, R.id.tv_io_error, "field 'mTvErrorTip'");
        view = (View) finder.findRequiredView(source, R.id.cover_stop_play, "field 'mIvCoverStopAndPlay'");
        target.mIvCoverStopAndPlay = (ImageView) finder.castView(view, R.id.cover_stop_play, "field 'mIvCoverStopAndPlay'");
        view = (View) finder.findRequiredView(source, R.id.cover_image, "field 'mIvCover'");
        target.mIvCover = (ImageView) finder.castView(view, R.id.cover_image, "field 'mIvCover'");
    }

    /**
     * Nulling the fields drops the holder's references to the views. After this, the holder's null
     * checks on mVlMain turn its play, pause and voice calls into no-ops.
     */
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mIvIcon = null;
        target.mVlMain = null;
        target.mIvMoreArrow = null;
        target.mFlVideoContainer = null;
        target.mTvErrorTip = null;
        target.mIvCoverStopAndPlay = null;
        target.mIvCover = null;
    }
}
