/*
 * RecyclerView row that shows a titled video module and drives a VideoLayout player for the first
 * entry of its data list. The constructor binds the views and sizes the container. setData fills
 * in the title and cover; only when SysHelper reports the live account as sufficient does it
 * configure the player with looping, a play icon and click handlers, and otherwise it shows an
 * error tip. A play click runs stop then start on the player and posts a
 * VideoModularPlayCtrlEvent. A full-screen request posts a callback event and a sticky
 * VideoMaxEvent over EventBus, then opens VideoMaxActivity; when the player comes back through
 * FullScreenCallback, fullScreenCallbackBiz reattaches it and stops it.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.event.FullVideoScreenCallBackEvent;
import app.zalletix.model.event.VideoMaxEvent;
import app.zalletix.model.event.VideoModularPlayCtrlEvent;
import app.zalletix.model.javabean.video.VideoModularItemBean;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customizedView.BannerFactory;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.video.MediaController;
import app.zalletix.view.video.OnCoverImageClickListener;
import app.zalletix.view.video.OnFullScreenListener;
import app.zalletix.view.video.VideoLayout;
import app.zalletix.view.video.VideoMaxActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频Holder
 */
public class VideoViewHolder extends RecyclerView.ViewHolder {
    /**
     * Used as the title whenever the module title is empty.
     */
    private static final String DEFAULT_TITLE = "视频推荐";
    private static final boolean IS_LOOPING = true;
    private static final boolean IS_SHOW_PLAY_ICON = true;

    /**
     * 全屏回调
     */
    private OnFullScreenListener mOnFullScreenListener;

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * Set by setData and read by go2FullScreenDisplay, which needs it non-null with at least one
     * list entry, so setData must run before full screen is requested.
     */
    private VideoModularItemBean mVideoModularItemBean;

    /**
     * 视频标题
     */
    @Bind(R.id.module_title_tv)
    TextView mTvTitle;

    /**
     * 视频标题Icon
     */
    @Bind(R.id.module_icon_iv)
    ImageView mIvIcon;

    /**
     * 视频播放器
     */
    @Bind(R.id.video_modular_video_layout)
    VideoLayout mVlMain;

    /**
     * "更多"按钮
     */
    @Bind(R.id.jiantou)
    ImageView mIvMoreArrow;

    /**
     * 视频容器
     */
    @Bind(R.id.video_container_fl)
    FrameLayout mFlVideoContainer;

    /**
     * 错误提示
     */
    @Bind(R.id.tv_io_error)
    TextView mTvErrorTip;

    /**
     * 播放/暂停按钮
     */
    @Bind(R.id.cover_stop_play)
    ImageView mIvCoverStopAndPlay;

    /**
     * 视频默认背景
     */
    @Bind(R.id.cover_image)
    ImageView mIvCover;

    /**
     * 是否已经全屏播放了
     */
    private boolean isSwitch2FullScreenPlay;

    /**
     * Binding must come before initView, because initView reads the bound fields.
     */
    public VideoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        initView();
    }

    private void initView() {

        mIvMoreArrow.setVisibility(View.GONE);
        mIvIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_video_title));
        mIvCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //设置宽高
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mFlVideoContainer.getLayoutParams();
        // Width is the full display width. Height is what BannerFactory.calculateModeHeight
        // returns for a 16:9 ratio, minus 16dp, and the int casts drop fractional pixels. The cast
        // above assumes the container sits in a RelativeLayout.
        lp.width = DimensUtil.getDisplayWidth(mContext);
        lp.height = BannerFactory.calculateModeHeight(16, 9) - (int) DimensUtil.dpToPixelsF(mContext, 16);
        // Sets 15dp left and right margins and a 22dp bottom margin; setLayoutParams below applies
        // the edited params.
        lp.setMargins((int) DimensUtil.dpToPixelsF(mContext, 15), 0,
                (int) DimensUtil.dpToPixelsF(mContext, 15), (int) DimensUtil.dpToPixelsF(mContext, 22));
        mFlVideoContainer.setLayoutParams(lp);

        // The listener ignores the videoView and controller passed to it, because
        // go2FullScreenDisplay reads the player from mVlMain instead.
        mOnFullScreenListener = new OnFullScreenListener() {
            @Override
            public void onFullScreen(PLVideoTextureView videoView, MediaController mediaController) {
                // Recorded before leaving the row; nothing in this class sets it back to false.
                isSwitch2FullScreenPlay = true;
                go2FullScreenDisplay();
            }
        };
    }

    /**
     * 去全屏播放
     */
    private void go2FullScreenDisplay() {
        //1.发送全屏需要的回调
        FullVideoScreenCallBackEvent event = new FullVideoScreenCallBackEvent(new FullScreenCallback() {
            @Override
            public void back2VideoView(PLVideoTextureView plVideoTextureView) {
                fullScreenCallbackBiz(plVideoTextureView);
            }
        });
        // Posted before the activity starts, so the full-screen side already holds a way to hand
        // its player back through back2VideoView.
        EventBus.getDefault().post(event);
        //2.发送全屏参数
        VideoMaxEvent videoMaxEvent = new VideoMaxEvent(
                mVlMain.getPLVideoTextureView(),
                mVideoModularItemBean.getModularDataList().get(0).getVideoUrl(),
                mVideoModularItemBean.getModularDataList().get(0).getVideoBgPicUrl(),
                mVlMain.getPLVideoTextureView().getWidth(),
                mVlMain.getPLVideoTextureView().getHeight());
        // postSticky keeps the latest VideoMaxEvent in EventBus, so a subscriber that registers
        // after the activity is launched still receives it. The event carries the player, the
        // first entry's video and cover URLs, and the view's current width and height in pixels.
        EventBus.getDefault().postSticky(videoMaxEvent);
        //3.打开全屏播放界面
        Intent intent = new Intent(mContext, VideoMaxActivity.class);
        mContext.startActivity(intent);
        // The texture view sent in the event is removed from this row's layout once its size has
        // been captured above.
        mVlMain.removeVideoView();
    }


    /**
     * Holders are reused, so each call sets the title, cover, error tip and listeners again. A
     * null data object leaves every view unchanged, and a null list sets only the title. Otherwise
     * the list must hold at least one entry, because get(0) on an empty list throws
     * IndexOutOfBoundsException.
     */
    public void setData(BaseDataBean<VideoModularItemBean> videoModularItemBeanBaseDataBean) {
        mVideoModularItemBean = videoModularItemBeanBaseDataBean.getData();
        if (null != mVideoModularItemBean) {
            mTvTitle.setText(StringUtils.isEmpty(mVideoModularItemBean.getModularTitle()) ? DEFAULT_TITLE : mVideoModularItemBean.getModularTitle());
            List<VideoModularItemBean.ModularDataListBean> modularDataListBeans = mVideoModularItemBean.getModularDataList();

            if (null != modularDataListBeans) {
                mVlMain.setCoverViewUrl(modularDataListBeans.get(0).getVideoBgPicUrl());

                //------检查直播账户是否可用
                boolean liveAccountSufficient = SysHelper.isLiveAccountSufficient();
                // Without a usable live account the player is not configured at all: no path,
                // listeners or play-button handler are set on this pass, and the tip shows the
                // unavailable text.
                if (!liveAccountSufficient) {
                    mTvErrorTip.setClickable(true);
                    mTvErrorTip.setVisibility(View.VISIBLE);
                    mTvErrorTip.setText(R.string.live_account_inavailable_tip);
                } else {
                    mTvErrorTip.setVisibility(View.GONE);
                    mVlMain.setVideoPath(modularDataListBeans.get(0).getVideoUrl());
                    // onViewCreated is called last, after the path and every option in the chain
                    // have been set.
                    mVlMain.setFullScreenListener(mOnFullScreenListener)
                            .showCoverStopPlay(IS_SHOW_PLAY_ICON)
                            .setSetLooping(IS_LOOPING)
                            .setPLOnCompletionListener(new PLOnCompletionListener() {
                        // On completion the current video is restarted, in addition to the looping
                        // flag set in the chain.
                        @Override
                        public void onCompletion() {
                            //循环播放
                            mVlMain.restartCurVideoView();
                        }
                    })
                            .setOnCoverImageClickListener(new OnCoverImageClickListener() {
                                @Override
                                public void onCoverImageClickListener() {
                                    playVideo();
                                }
                            })
                            .onViewCreated()
                    ;
                    // Both the cover image and the play/pause icon lead to playVideo.
                    mIvCoverStopAndPlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playVideo();
                        }
                    });
                }
            }
        }
    }

    /**
     * 播放视频
     */
    private void playVideo() {
        // Each click runs stop before start on the current player, so playback always starts from
        // a stopped state.
        mVlMain.stopCurVideoView();
        mVlMain.startCurVideoView();
        sendPlayEvent();
    }


    private void sendPlayEvent() {
        // The event carries this holder and true, so subscribers can tell which row began playing.
        VideoModularPlayCtrlEvent ctrlEvent = new VideoModularPlayCtrlEvent(this, true);
        EventBus.getDefault().post(ctrlEvent);
    }

    /**
     * Reached through FullScreenCallback.back2VideoView with the player handed back from full
     * screen; a null player leaves this row untouched.
     */
    public void fullScreenCallbackBiz(PLVideoTextureView plVideoTextureView) {
        //移除当前视频视图，接回全屏播放器后停止播放
        if (plVideoTextureView != null) {
            // The old view is removed before onPortraitChanged attaches the returned player, and
            // playback is stopped after that, so the row does not keep playing on return.
            mVlMain.removeVideoView();
            mVlMain.onPortraitChanged(plVideoTextureView);
            mVlMain.stopCurVideoView();
        }
    }


    /**
     * mVlMain is null after unbind, so this and the two methods below do nothing then.
     */
    public void pauseVideoPlay() {
        if (null != mVlMain) {
            mVlMain.pauseCurVideoView();
        }
    }

    public void startVideoPlay() {
        if (null != mVlMain) {
            mVlMain.startCurVideoView();
        }
    }

    public void changeVoice() {
        if (null != mVlMain) {
            mVlMain.changeVoice();
        }
    }

    /**
     * 全屏点击Callback
     */
    public interface FullScreenCallback {
        /**
         * 返回视频界面
         * @param plVideoTextureView 全屏界面使用的播放器
         */
        void back2VideoView(PLVideoTextureView plVideoTextureView);
    }

    /**
     * True from the first full-screen request on; see the listener set in initView.
     */
    public boolean isSwitch2FullScreenPlay(){
        return isSwitch2FullScreenPlay;
    }

}
