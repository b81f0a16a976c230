/*
 * Wraps a PLDroid texture video view with a cover image, loading spinner, error text, not-on-Wi-Fi
 * overlay and portrait media controller, and switches those overlays as playback starts, pauses,
 * stops or fails. Callers configure it through chained setters, then call onViewCreated, which
 * loads the cover, applies player options and wires every listener. The player view in use can be
 * swapped for one supplied from outside, which onPortraitChanged adopts into the texture group and
 * rewires. startCurVideoView, restartCurVideoView, pauseCurVideoView and stopCurVideoView drive
 * playback, and the activity lifecycle callbacks route to the last three.
 */
package app.zalletix.view.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.utils.VideoHelper;

import com.blankj.utilcode.util.NetworkUtils;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.dalrovex.pldroidplayer.AVOptionsUtils;
import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.utils.log.U1CityLog;

/**
 * 类描述：封装的视频View
 */
public class VideoLayout extends FrameLayout implements FragmentLifecycle {
    private ImageButton mCoverStopPlay;
    private ImageButton mFullBtn;
    private LinearLayout mContinueLlyt;
    private ImageView mCoverImage;
    private ProgressBar mLoadingView;
    private RelativeLayout mNotWifiRlyt;
    private TextView mIoErrorTv;

    private View mVideoLayout;
    private FrameLayout mVideoTextureGroup;
    /**
     * Player currently shown; starts as the inflated view and is replaced by onPortraitChanged, so
     * every method that reads it acts on whichever view was adopted last.
     */
    private PLVideoTextureView mPLVideoTextureView;
    private MediaController mPortraitMC;

    private String mVideoPath;
    private String mCoverViewUrl;
    private LayoutInflater inflater;
    private Context mContext;
    private boolean mSetLooping = false;
    private boolean mShowCoverStopPlay = false;
    /**
     * Externally owned player view handed in before onViewCreated; when set, it is adopted in
     * place of the inflated one.
     */
    private PLVideoTextureView mCurVideoView;
    /**
     * When true, onViewCreated resizes the texture group to mVideoWidth x mVideoHeight, but only
     * on the mCurVideoView path.
     */
    private boolean mChangeLayoutParams = false;
    private int mVideoHeight;
    private int mVideoWidth;
    private OnFullScreenListener mFullScreenListener;
    private View.OnClickListener mCoverStopPlayClickListener;
    private PLOnCompletionListener mPLOnCompletionListener;
    private OnDoubleClickListener mOnDoubleClickListener;
    private OnCoverImageClickListener mOnCoverImageClickListener;

    /**
     * Most codes are only logged; code 3 (logged as first frame rendered) clears every overlay,
     * and 200 (logged as connected) clears a network error shown earlier.
     */
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            switch (what) {
                case 1:
                    U1CityLog.debug("what = 未知消息");
                    break;
                case 3: // 视频已成功渲染
                    U1CityLog.debug("what = 第一帧视频已成功渲染");
                    mCoverImage.setVisibility(GONE);
                    mCoverStopPlay.setVisibility(GONE);
                    mLoadingView.setVisibility(GONE);
                    mIoErrorTv.setVisibility(GONE);
                    break;
                case 200:
                    U1CityLog.debug("what = 连接成功");
                    mIoErrorTv.setVisibility(GONE);
                    break;
                case 340:
                    U1CityLog.debug("what = 读取到 metadata 信息");
                    break;
                case 565: // seekTo操作尚未完成
                    U1CityLog.debug("what = 上一次 seekTo 操作尚未完成");
                    break;
                case 701:
                    U1CityLog.debug("what = 开始缓冲");
                    break;
                case 702:
                    U1CityLog.debug("what = 停止缓冲");
                    break;
                case 802: //硬解失败，自动切换软解
                    U1CityLog.debug("what = 硬解失败，自动切换软解");
                    break;
                case 1345: // 离线缓存的部分播放完成
                    U1CityLog.debug("what = 离线缓存的部分播放完成");
                    break;
                case 8088:
                    U1CityLog.debug("what = loop 中的一次播放完成");
                    break;
                default:
                    break;
            }
        }
    };

    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            U1CityLog.debug("播放结束，继续播放");
            restartCurVideoView();
        }
    };


    /**
     * Codes that make playback impossible show the cover again and make it unclickable so a tap
     * cannot reach mOnCoverImageClickListener; -2 and unlisted codes are only logged or ignored.
     */
    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            boolean isNeedReconnect = false;
            switch (errorCode) {
                case -9527: // 需要升级
                    U1CityLog.debug("errorCode = 需要升级");
                    mCoverImage.setVisibility(VISIBLE);
                    mCoverImage.setClickable(false);
                    ToastUtil.showToast(mContext,"需要升级，无法播放视频");
                    break;
                case -4410: // 初始化失败
                    U1CityLog.debug("errorCode = AudioTrack 初始化失败");
                    mCoverImage.setVisibility(VISIBLE);
                    mCoverImage.setClickable(false);
                    ToastUtil.showToast(mContext,"初始化失败，无法播放视频");
                    break;
                case -2008:
                    U1CityLog.debug("errorCode = 播放器已被销毁");
                    mCoverImage.setVisibility(VISIBLE);
                    mCoverImage.setClickable(false);
                    ToastUtil.showToast(mContext,"播放视频失败，请尝试重新进入页面");
                    break;
                case -2003:
                    mCoverImage.setVisibility(VISIBLE);
                    mCoverImage.setClickable(false);
                    ToastUtil.showToast(mContext,"播放视频失败，请尝试重新进入页面");
                    break;
                case -3:
                    U1CityLog.debug("errorCode = 网络异常");
                    mIoErrorTv.setVisibility(VISIBLE);
                    mIoErrorTv.setText(R.string.net_inavailable_tip);
                    // The network-error case is the only one returning false (isNeedReconnect);
                    // every other code falls through to return true.
                    return isNeedReconnect;
                case -2:
                    U1CityLog.debug("errorCode = 播放器打开失败");
                    break;
                case -1:
                    U1CityLog.debug("errorCode = 未知错误");
                    mCoverImage.setVisibility(VISIBLE);
                    mCoverImage.setClickable(false);
                    ToastUtil.showToast(mContext,"播放视频失败，请尝试重新进入页面");
                    break;
                default:
                    break;
            }
            return true;
        }
    };
    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            // Reads the parent's size, so the view must already sit in a FrameLayout; after
            // onPortraitChanged that parent is mVideoTextureGroup.
            FrameLayout textureGroup = (FrameLayout) mPLVideoTextureView.getParent();
            int textureWidth = textureGroup.getWidth();
            int textureHeight = textureGroup.getHeight();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mPLVideoTextureView.getLayoutParams();
            // Cross-multiplying compares the container's aspect ratio with the video's without
            // floating point. The side that fits is set to the container's, and the other side is
            // scaled to keep the ratio. Example: a 1080x1920 container with 1920x1080 video gives
            // 1080*1080 < 1920*1920, so the view becomes 1080 wide and 1080*1080/1920 = 607 high.
            // A video without a size (an audio-only stream, a reset) leaves the view as it is.
            if (width == 0 || height == 0) {
                return;
            }
            if (textureWidth * height < textureHeight * width) {
                params.width = textureWidth;
                params.height = textureWidth * height / width;
            } else {
                params.height = textureHeight;
                params.width = textureHeight * width / height;
            }
            // Centering splits the leftover space of the shorter side evenly, giving letterbox or
            // pillarbox bars.
            params.gravity = Gravity.CENTER;
            mPLVideoTextureView.setLayoutParams(params);
        }
    };

    /**
     * All three constructors inflate the layout through initView, so the child views exist before
     * any setter or onViewCreated runs.
     */
    public VideoLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VideoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The setters below only store values and return this for chaining; onViewCreated reads them,
     * so they must be called before it to take effect.
     */
    public VideoLayout setFullScreenListener(OnFullScreenListener fullScreenListener) {
        mFullScreenListener = fullScreenListener;
        return this;
    }

    public VideoLayout setCoverStopPlayOnClickListener(OnClickListener listener) {
        mCoverStopPlayClickListener = listener;
        return this;
    }

    public VideoLayout setPLOnCompletionListener(PLOnCompletionListener listener) {
        mPLOnCompletionListener = listener;
        return this;
    }

    public VideoLayout setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        mOnDoubleClickListener = onDoubleClickListener;
        return this;
    }

    public VideoLayout setOnCoverImageClickListener(OnCoverImageClickListener onCoverImageClickListener) {
        mOnCoverImageClickListener = onCoverImageClickListener;
        return this;
    }


    /**
     * Width and height are used as an aspect ratio by reSize; they are only applied when
     * onViewCreated takes the mCurVideoView branch.
     */
    public VideoLayout setChangeLayoutParams(boolean changeLayoutParams, int videoWidth, int videoHeight) {
        mChangeLayoutParams = changeLayoutParams;
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        return this;
    }

    public VideoLayout setVideoPath(String videoPath) {
        mVideoPath = videoPath;
        return this;
    }

    public VideoLayout setCoverViewUrl(String coverViewUrl) {
        mCoverViewUrl = coverViewUrl;
        return this;
    }

    public VideoLayout showCoverStopPlay(boolean showCoverStopPlay) {
        mShowCoverStopPlay = showCoverStopPlay;
        return this;
    }

    public VideoLayout setSetLooping(boolean setLooping) {
        mSetLooping = setLooping;
        return this;
    }

    /**
     * Supplying a view here makes onViewCreated clear the texture group and adopt this view
     * instead.
     */
    public VideoLayout setCurVideoView(PLVideoTextureView curVideoView) {
        mCurVideoView = curVideoView;
        return this;
    }


    /**
     * Delegates to the current player, so after onPortraitChanged it reports the adopted view's
     * state.
     */
    public PlayerState getPlayerState() {
        return mPLVideoTextureView.getPlayerState();
    }

    public ImageView getCoverImage() {
        return mCoverImage;
    }

    private void initView(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout to this FrameLayout, so mVideoLayout is
        // this view and lookups search its children.
        mVideoLayout = inflater.inflate(R.layout.video_layout, this);
        mVideoTextureGroup = (FrameLayout) mVideoLayout.findViewById(R.id.video_texture_group);
        mPLVideoTextureView = (PLVideoTextureView) mVideoTextureGroup.findViewById(R.id.video_texture_view);
        mCoverImage = (ImageView) mVideoLayout.findViewById(R.id.cover_image);
        mLoadingView = (ProgressBar) mVideoLayout.findViewById(R.id.loading_view);
        mPortraitMC = (MediaController) mVideoLayout.findViewById(R.id.media_controller);
        // The full-screen button belongs to the media controller's own layout, so it is looked up
        // inside mPortraitMC.
        mFullBtn = (ImageButton) mPortraitMC.findViewById(R.id.full_screen_image);
        mNotWifiRlyt = (RelativeLayout) mVideoLayout.findViewById(R.id.rlyt_not_wifi);
        mContinueLlyt = (LinearLayout) mVideoLayout.findViewById(R.id.llyt_continue);
        mIoErrorTv = (TextView) mVideoLayout.findViewById(R.id.tv_io_error);
        mCoverStopPlay = (ImageButton) mVideoLayout.findViewById(R.id.cover_stop_play);
    }


    /**
     * 初始化数据
     */
    public void onViewCreated() {
        //加载封面
        WelreVioImageLoader.getInstance().loadImage(mCoverViewUrl, R.drawable.list_loading_goods2, mCoverImage);
        // 是否展示暂停按钮
        mCoverStopPlay.setVisibility(mShowCoverStopPlay ? VISIBLE : GONE);
        // Options are applied to the inflated player before it is linked to the cover, spinner and
        // controller; an adopted view later receives only the display mode and listeners, not
        // these options.
        AVOptionsUtils.Builder builder = new AVOptionsUtils.Builder();
        builder.setPreferFormat(2).setLogLevel(5).setCacheBufferDuration(30 * 1000);
        AVOptionsUtils.setAVOptions(mPLVideoTextureView, builder);
        mPLVideoTextureView.setCoverView(mCoverImage);
        mPLVideoTextureView.setBufferingIndicator(mLoadingView);
        mPLVideoTextureView.setMediaController(mPortraitMC);
        setPlayDisplayMode(2);
        mPLVideoTextureView.setLooping(false);
        mPLVideoTextureView.setOnInfoListener(mOnInfoListener);
        mPLVideoTextureView.setOnErrorListener(mOnErrorListener);

        // Passes both the player and the controller so the listener can move them elsewhere;
        // without a listener the button does nothing.
        mFullBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFullScreenListener != null) {
                    mFullScreenListener.onFullScreen(mPLVideoTextureView, mPortraitMC);
                }
            }
        });

        // Tapping continue on the not-on-Wi-Fi overlay starts playback directly, bypassing the
        // network check in startCurVideoView; the 4G toast appears only on a 4G connection.
        mContinueLlyt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startPLVideo();
                if (NetworkUtils.is4G()) {
                    ToastUtil.showToast(mContext, "当前为4G流量播放");
                }
                VideoHelper.allowPlayInNoWifi();
            }
        });
        mCoverImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCoverImageClickListener != null) {
                    mOnCoverImageClickListener.onCoverImageClickListener();
                }
            }
        });
        // removeVideoView empties the texture group first so the adopted view is its only child;
        // onPortraitChanged then wires it. The controller starts hidden on both branches.
        if (mCurVideoView != null) {
            removeVideoView();
            onPortraitChanged(mCurVideoView);
            mPortraitMC.setVisibility(GONE);
            if (mChangeLayoutParams) {
                reSize(mVideoWidth, mVideoHeight);
            }
        } else {
            mPortraitMC.setVisibility(GONE);
        }


        // Stamps the time the controller appears while playing; it is the first half of the
        // double-tap check below.
        mPortraitMC.setOnShownListener(new MediaController.OnShownListener() {
            @Override
            public void onShown() {
                if (getPlayerState() == PlayerState.PLAYING) {
                    firstVideoClickTime = System.currentTimeMillis();
                }
            }
        });
        mPortraitMC.setOnClickSpeedAdjustListener(new MediaController.OnClickSpeedAdjustListener() {
            @Override
            public void onClickNormal() {
                secondControllerClickTime = System.currentTimeMillis();
                // A normal-speed tap within 500 ms of the controller appearing counts as a double
                // tap, e.g. shown at 10000 ms and tapped at 10300 ms gives 300 < 500 and fires
                // onDoubleClick.
                if (secondControllerClickTime - firstVideoClickTime < 500) {
                    if (mOnDoubleClickListener != null) {
                        mOnDoubleClickListener.onDoubleClick();
                    }
                }
            }

            @Override
            public void onClickFaster() {

            }

            @Override
            public void onClickSlower() {

            }
        });
        // Registered on whichever view is current at this point, which is the adopted view when
        // mCurVideoView was set.
        mPLVideoTextureView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);

        if (mCoverStopPlayClickListener != null) {
            mCoverStopPlay.setOnClickListener(mCoverStopPlayClickListener);
        }
        // This runs after onPortraitChanged, so a caller's completion listener replaces
        // mOnCompletionListener and the auto-restart on completion no longer happens.
        if (mPLOnCompletionListener != null) {
            mPLVideoTextureView.setOnCompletionListener(mPLOnCompletionListener);
        }

        // Tapping the video area shows the controller, which in turn triggers the onShown
        // timestamp above.
        mVideoTextureGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPortraitMC.show();
            }
        });
    }

    /**
     * Timestamps in milliseconds for the double-tap detection; both start at zero until the first
     * show or tap.
     */
    private long secondControllerClickTime;
    private long firstVideoClickTime;


    /**
     * Sizes the texture group against the whole display instead of its parent, using the same
     * cross-multiplied ratio test as onVideoSizeChanged.
     */
    public void reSize(int videoWidth, int videoHight) {
        int textureWidth = DimensUtil.getDisplayWidth(mContext);
        int textureHeight = DimensUtil.getDisplayHeight(mContext);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mVideoTextureGroup.getLayoutParams();
        // Example: display 1080x1920 with video 720x1280 gives 1080*1280 = 1920*720, not less, so
        // height becomes 1920 and width 1920*720/1280 = 1080.
        if (textureWidth * videoHight < textureHeight * videoWidth) {
            params.width = textureWidth;
            params.height = textureWidth * videoHight / videoWidth;
        } else {
            params.height = textureHeight;
            params.width = textureHeight * videoWidth / videoHight;
        }
        params.gravity = Gravity.CENTER;
        mVideoTextureGroup.setLayoutParams(params);
    }

    /**
     * 停止当前视频播放
     */
    public void stopCurVideoView() {
        // Resetting rotation and mirroring before stopping means the next playback starts
        // unrotated and unmirrored; afterwards the cover is shown again in place of a blank
        // texture.
        if (mPLVideoTextureView != null) {
            // 重置配置文件
            resetConfig();
            //FullScreen或PortraitScreen的挂点停止
            mPLVideoTextureView.stopPlayback();
            //控件显示/隐藏
            mLoadingView.setVisibility(GONE);
            mCoverImage.setVisibility(VISIBLE);
            mCoverStopPlay.setVisibility(mShowCoverStopPlay ? VISIBLE : GONE);
            mNotWifiRlyt.setVisibility(GONE);
        }
    }

    /**
     * 重置配置文件
     */
    private void resetConfig() {
        if (mPLVideoTextureView != null) {
            mPLVideoTextureView.setRotation(0f);
            mPLVideoTextureView.setMirror(false);
        }
    }

    /**
     * 开始当前视频播放
     */
    public void startCurVideoView() {
        // A null or empty path does nothing at all, leaving the overlays unchanged.
        if (mVideoPath != null && !"".equals(mVideoPath)) {
            // Offline, only the error text is shown and the player is not touched; a later call is
            // needed to start once connected.
            if (!NetworkUtils.isConnected()) {
                mIoErrorTv.setVisibility(VISIBLE);
                mIoErrorTv.setText(R.string.net_inavailable_tip);
            } else {
                //判断是否wifi下播放
                if (VideoHelper.isSkipVideoPlayNetCheckTip()) {
                    // Starts the player and shows the spinner; info code 3 hides it again when the
                    // first frame renders.
                    startPLVideo();
                    mLoadingView.setVisibility(VISIBLE);//开始播放加载圈显示
                } else {
                    //不在wifi下播放
                    mNotWifiRlyt.setVisibility(VISIBLE);
                    mNotWifiRlyt.setClickable(true);
                    mIoErrorTv.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Always reloads mVideoPath before start, so playback begins from the stored path instead of
     * resuming; overlays that cover the video are hidden at once.
     */
    public void startPLVideo() {
        if (mPLVideoTextureView != null) {
            mPLVideoTextureView.setVideoPath(mVideoPath);
            mPLVideoTextureView.start();
            mCoverImage.setVisibility(GONE);
            mNotWifiRlyt.setVisibility(GONE);
            mIoErrorTv.setVisibility(GONE);
            mCoverStopPlay.setVisibility(GONE);
        }
    }

    /**
     * 重新开始当前视频播放
     */
    public void restartCurVideoView() {
        // Used on completion and on activity resume; it goes through the same connectivity and
        // network-tip checks as startCurVideoView but does not reload the path.
        if (mPLVideoTextureView != null) {
            if (!NetworkUtils.isConnected()) {
                mIoErrorTv.setVisibility(VISIBLE);
                mIoErrorTv.setText(R.string.net_inavailable_tip);
            } else {
                //判断是否wifi下播放
                if (VideoHelper.isSkipVideoPlayNetCheckTip()) {
                    // Pausing and resetting the controller before start makes its display begin
                    // afresh; start then resumes the already loaded source.
                    mPLVideoTextureView.pause();
                    mPortraitMC.resetMC();
                    mPLVideoTextureView.start();
                    mCoverStopPlay.setVisibility(GONE);
                } else {
                    //不在wifi下播放
                    mNotWifiRlyt.setVisibility(VISIBLE);
                    mNotWifiRlyt.setClickable(true);
                    mIoErrorTv.setVisibility(GONE);
                }
            }
        }
    }


    /**
     * 暂停当前视频播放
     */
    public void pauseCurVideoView() {
        // Unlike stopCurVideoView, the cover is left hidden and the stop-play button is shown even
        // when mShowCoverStopPlay is false.
        if (mPLVideoTextureView != null) {
            mPLVideoTextureView.pause();
            //控件显示/隐藏
            mLoadingView.setVisibility(GONE);
            mCoverStopPlay.setVisibility(VISIBLE);
            mNotWifiRlyt.setVisibility(GONE);
        }
    }

    /**
     * 设置画面显示比例模式
     */
    private void setPlayDisplayMode(int mode) {
        // Skips silently when there is no player; the mode value is passed to the player
        // unchanged.
        if (mPLVideoTextureView != null) {
            mPLVideoTextureView.setDisplayAspectRatio(mode);
        }

    }

    /**
     * Fragment callbacks and back presses are no-ops; only the activity callbacks below control
     * playback.
     */
    @Override
    public void onFragmentPause() {
    }

    @Override
    public void onFragmentResume() {
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * Activity pause, resume and destroy map to pause, restart and stop, so resume goes through
     * the network checks again.
     */
    @Override
    public void onActivityPause() {
        pauseCurVideoView();
    }

    @Override
    public void onActivityResume() {
        restartCurVideoView();
    }

    @Override
    public void onActivityDestroy() {
        stopCurVideoView();
    }


    /**
     * Adopts a player view coming from elsewhere, such as back from full screen; it must have no
     * current parent, or addView throws IllegalStateException.
     */
    public void onPortraitChanged(PLVideoTextureView curVideoView) {
        mLoadingView.setVisibility(GONE);
        mCoverImage.setVisibility(GONE);
        mCoverStopPlay.setVisibility(GONE);
        // From here on every method and listener works on this view; the earlier one is not
        // referenced again.
        mPLVideoTextureView = curVideoView;
        setPlayDisplayMode(2);
        FrameLayout.LayoutParams layoutParams_textureView = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams_textureView.gravity = Gravity.CENTER;
        // The view fills the group at first; onVideoSizeChanged later replaces these params with
        // aspect-fitted ones.
        mVideoTextureGroup.addView(mPLVideoTextureView, layoutParams_textureView);
        mPLVideoTextureView.setMediaController(mPortraitMC);
        mPortraitMC.setAnchorView(mPLVideoTextureView);
        mPLVideoTextureView.setLooping(false);
        mPLVideoTextureView.setOnInfoListener(mOnInfoListener);
        // Reattaching all listeners makes this layout's overlays respond to the adopted view; the
        // completion listener set here restarts playback when a clip ends.
        mPLVideoTextureView.setOnCompletionListener(mOnCompletionListener);
        mPLVideoTextureView.setOnErrorListener(mOnErrorListener);
        mPLVideoTextureView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        // A view that was never started or has been destroyed is reset to the stopped state, so
        // the cover reappears in place of an empty texture.
        if (getPlayerState() == PlayerState.IDLE || getPlayerState() == PlayerState.DESTROYED) {
            stopCurVideoView();
        }
    }

    public PLVideoTextureView getPLVideoTextureView() {
        return mPLVideoTextureView;
    }

    public FrameLayout getVideoTextureGroup() {
        return mVideoTextureGroup;
    }

    /**
     * Removes every child of the texture group, including the inflated player, and leaves the
     * group empty until onPortraitChanged adds a view.
     */
    public void removeVideoView() {
        mVideoTextureGroup.removeAllViews();
    }

    /**
     * Forwards to the controller, which holds the voice toggle.
     */
    public void changeVoice() {
        mPortraitMC.changeVoice();
    }
}
