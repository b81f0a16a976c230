/*
 * Fullscreen player UI that inflates its own layout (video container, media controller, cover
 * image, replay button, loading spinner, error text, back button) and takes over a
 * PLVideoTextureView created elsewhere. onLandscapeChanged stores that view with its path and
 * cover URL, puts it into the container, and attaches the controller, cover, spinner and player
 * listeners. After that, the play, pause and stop helpers drive the player, and changeUiStatus
 * switches which overlays are visible. Player callbacks and button clicks feed back into the same
 * helpers. The back and fullscreen buttons go to the host activity's back handling, and
 * removeVideoView releases the player so another parent can add it.
 */
package app.zalletix.view.video;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.R;

import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;

public class VideoMaxLayout extends FrameLayout implements FragmentLifecycle{
    private LayoutInflater inflater;
    private Context mContext;
    private View mVideoMaxLayout;
    private FrameLayout mFullScreenGroup;
    private MediaController mLandscapeMC;     // 全屏自定义控制器
    private ImageButton mFullBtn;
    private ImageView mCoverImage;    // 播放封面
    private String mCoverViewUrl;    // 封面图片地址
    private ImageButton mCoverStopPlay;
    private ProgressBar mLoadingView;
    private TextView mIoErrorTv;
    private ImageButton mBackBtn;

    /**
     * Null until onLandscapeChanged sets it; every play, pause and stop helper dereferences it, so
     * none of them may run before that call.
     */
    private PLVideoTextureView mPLVideoTextureView;
    private String mVideoPath;

    // 视频状态回调
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            // Rendering start hides all overlays, 8088 stops playback, and any other code leaves
            // the UI unchanged.
            switch (what) {
                case PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START:
                   changeUiStatus(1);
                    break;

                case 8088:
                    // 需要停止播放
                    stopCurVideoView();
                    break;

            }
        }
    };



    // 视频播放完成回调
    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            // Looping is switched off when the view is adopted, so reaching the end stops playback
            // and shows the cover with the replay button.
            stopCurVideoView();
        }
    };

    // 监控视频请求错误状态回调
    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener(){
        @Override
        public boolean onError(int errorCode) {
            // Every error code returns true except -3, which shows the error text (a click on it
            // replays) and returns false.
            boolean isNeedReconnect = true;
            switch (errorCode) {
                case -3:
                    // io错误
                    changeUiStatus(4);
                    isNeedReconnect = false;
                    break;
            }
            return isNeedReconnect;
        }
    };


    // 监控视频缓冲状态回调
    private PLOnBufferingUpdateListener mOnBufferingUpdateListener = new PLOnBufferingUpdateListener(){
        @Override
        public void onBufferingUpdate(int precent) {
        }
    };

    // 监控视频大小变化回调
    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
        }
    };



    public VideoMaxLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VideoMaxLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoMaxLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        // With this view as root, the layout is attached here and inflate returns this view, so
        // the lookups below search its own children.
        mVideoMaxLayout = inflater.inflate(R.layout.video_max_layout, this);
        mFullScreenGroup = (FrameLayout) mVideoMaxLayout.findViewById(R.id.full_screen_group);
        mLandscapeMC = (MediaController) mVideoMaxLayout.findViewById(R.id.media_controller);
        // The fullscreen button is looked up inside the controller, so the controller's layout
        // must contain that id.
        mFullBtn = (ImageButton) mLandscapeMC.findViewById(R.id.full_screen_image);
        mCoverImage =  (ImageView) mVideoMaxLayout.findViewById(R.id.cover_image);
        mCoverStopPlay = (ImageButton) mVideoMaxLayout.findViewById(R.id.cover_stop_play);

        mLoadingView = (ProgressBar) mVideoMaxLayout.findViewById(R.id.loading_view);
        mBackBtn = (ImageButton) mVideoMaxLayout.findViewById(R.id.back_image_btn);
        mIoErrorTv = (TextView) mVideoMaxLayout.findViewById(R.id.tv_io_error);
        //横屏UI状态

        mLoadingView.setVisibility(GONE);
        mCoverImage.setVisibility(GONE);
        mCoverStopPlay.setVisibility(GONE);

        mBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)mContext).onBackPressed();
            }
        });
        // The fullscreen button also leaves through the activity's back handling instead of
        // changing orientation here.
        mFullBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity)mContext).onBackPressed();
            }
        });

        mCoverStopPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                playVideo();
            }
        });

        mIoErrorTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                playVideo();
            }
        });
    }


    private void stopCurVideoView(){
        // Rotation and mirror are reset before stopping, so a later start has neither applied.
        resetConfig();
        mPLVideoTextureView.stopPlayback();
        changeUiStatus(3);
    }


    /**
     * 重置配置信息
     */
    private void resetConfig(){
        mPLVideoTextureView.setRotation(0f);
        mPLVideoTextureView.setMirror(false);
    }

    /**
     * 播放
     */
    private void startCurVideoView(){
        // The path is set again before start; status 0 keeps the cover and spinner up until the
        // rendering-start info hides them.
        mPLVideoTextureView.setVideoPath(mVideoPath);
        mPLVideoTextureView.start();
        changeUiStatus(0);
    }

    /**
     * 播放
     */
    public void restartCurVideoView(){
        // Unlike startCurVideoView, this does not set the path, and it hides the overlays at once
        // instead of waiting for rendering to start.
        mPLVideoTextureView.start();
        changeUiStatus(1);
    }

    /**
     * 暂停
     */
    private void pauseCurVideoView(){
        // Status 1 hides every overlay, so a paused player shows neither the cover nor the replay
        // button.
        mPLVideoTextureView.pause();
        changeUiStatus(1);
    }

    /**
     * 设置视频显示比例
     */
    private void setPlayDisplayMode(int displayMode){
        mPLVideoTextureView.setDisplayAspectRatio(displayMode);
    }

    @Override
    public void onFragmentPause() {
    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onActivityPause() {
        // The activity calls this from onPause, and only after a view has been adopted.
        pauseCurVideoView();
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {
        stopCurVideoView();
    }

    /**
     * 改变播放状态
     * @param status
     */
    public void changeUiStatus(int status){
        // Status 0 shows the cover and spinner, 1 hides all four overlays, 3 shows the cover and
        // replay button, and 4 shows the cover and error text; any other value, such as 2, changes
        // nothing.
        switch (status){
            case 0:
                // 准备
                mCoverImage.setVisibility(VISIBLE);
                mLoadingView.setVisibility(VISIBLE);
                mCoverStopPlay.setVisibility(GONE);
                mIoErrorTv.setVisibility(GONE);
                break;
            case 1:
                // 开始
                mCoverImage.setVisibility(GONE);
                mLoadingView.setVisibility(GONE);
                mCoverStopPlay.setVisibility(GONE);
                mIoErrorTv.setVisibility(GONE);
                break;
            case 3:
                // 停止
                mLoadingView.setVisibility(GONE);
                mCoverImage.setVisibility(VISIBLE);
                mCoverStopPlay.setVisibility(VISIBLE);
                mIoErrorTv.setVisibility(GONE);
                break;
            case 4:
                // io错误
                mLoadingView.setVisibility(GONE);
                mCoverImage.setVisibility(VISIBLE);
                mCoverStopPlay.setVisibility(GONE);
                mIoErrorTv.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * 播放视频浮窗变成全屏
     */
    public void onLandscapeChanged(PLVideoTextureView videoView, String videoPath, String coverViewUrl){
        mPLVideoTextureView = videoView;
        mVideoPath = videoPath;
        mCoverViewUrl = coverViewUrl;
        // The cover loads from the URL with a placeholder drawable; the same image view is then
        // handed to the player as its cover.
        WelreVioImageLoader.getInstance().loadImage(mCoverViewUrl, R.drawable.list_loading_goods2, mCoverImage);

        mPLVideoTextureView.setDisplayAspectRatio(2);
        // Clearing first keeps a single child when this runs again on each configuration change;
        // addView also requires that the video view has no other parent, so its previous owner
        // must have removed it.
        mFullScreenGroup.removeAllViews();    // 清空上一个view
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        mFullScreenGroup.addView(mPLVideoTextureView, layoutParams);    // 添加新的videoview
        // The landscape controller is bound to the player and anchored on it, so its controls act
        // on this view.
        mPLVideoTextureView.setMediaController(mLandscapeMC);
        //设置控制器控制视频
        mLandscapeMC.setAnchorView(mPLVideoTextureView);
        mPLVideoTextureView.setLooping(false);

        mPLVideoTextureView.setCoverView(mCoverImage);
        mPLVideoTextureView.setBufferingIndicator(mLoadingView);
        mPLVideoTextureView.setOnInfoListener(mOnInfoListener);
        mPLVideoTextureView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mPLVideoTextureView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mPLVideoTextureView.setOnCompletionListener(mOnCompletionListener);
        mPLVideoTextureView.setOnErrorListener(mOnErrorListener);
        // A paused player is resumed here; in any other state the player is left as it is.
        if (mPLVideoTextureView.getPlayerState() == PlayerState.PAUSED){
            restartCurVideoView();
        }
    }

    /**
     * 移除当前videoview
     */
    public void removeVideoView(){
        // Releases the player so another parent can add it; the activity calls this before posting
        // the out event.
        mFullScreenGroup.removeAllViews();
    }

    public void changeVoice(){
        mLandscapeMC.changeVoice();
    }

    void playVideo() {
        // Stopping first resets rotation and mirror and shows the stopped state, then the start
        // reopens the stored path; the replay button and the error text both use this.
        stopCurVideoView();
        startCurVideoView();
    }

}
