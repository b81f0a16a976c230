/*
 * Wraps one PLMediaPlayer so a screen can play on-demand video or a live stream on a SurfaceView,
 * with an optional progress bar, time labels and pause/play ImageViews. A caller sets the play
 * type and decode mode, calls setDisplay, then setPlayerUrl, which rebuilds the AVOptions and
 * requests audio focus. Playback begins when surfaceCreated calls prepare. prepare either builds
 * and asynchronously prepares a new player, or reattaches the surface to the existing one after a
 * delay. Player callbacks drive the progress UI and the stopped flag; some errors release the
 * player and queue a reconnect on a main-looper handler. A second handler refreshes progress while
 * the controls are marked as showing, and PlayListener hears about starts, resumes, completion and
 * errors.
 */
package com.dalrovex.pldroidplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PLMediaPlayerManager {
    private static final String TAG = PLMediaPlayerManager.class.getSimpleName();

    /**
     * Timeout in ms passed to show() by pause/resume, buffering updates and the end of a seek
     * drag; show() only tests whether it is nonzero.
     */
    private static int sDefaultTimeout = 3000;

    /**
     * Gates only the debug and error logging; no behaviour depends on it.
     */
    private boolean enableLog = true;

    public static final int TYPE_VIDEO_PLAY = 0;
    /**
     * initOther writes playType straight into the "live-streaming" option, so these values double
     * as that option's value; the default of -1 is passed through as well.
     */
    public static final int TYPE_LIVE_SHOW = 1;

	private boolean mDragging;
    /**
     * Message codes for mHandler: FADE_OUT calls hide(), and SHOW_PROGRESS refreshes the bar and
     * reschedules itself while mShowing is true and no drag is active.
     */
    private static final int SHOW_PROGRESS = 2;

    private boolean mShowing;
    private static final int FADE_OUT = 1;//控制条显示时间

    //视频和直播加载的URL
    private String defaultUrl;
    /**
     * The listener receives each value passed to setAppOnForeground.
     */
    public void setAppOnBackGroundListener(AppOnBackGroundListener appOnBackGroundListener) {
        this.appOnBackGroundListener = appOnBackGroundListener;
    }
    private AppOnBackGroundListener appOnBackGroundListener;
    public interface AppOnBackGroundListener {
        void onCheck(boolean isFront);
    }

    private boolean isAppOnForeground;


    public boolean isAppOnForeground() {
        return isAppOnForeground;
    }

    /**
     * Stores the flag and forwards it to the listener if one is set; no other part of this class
     * reads the flag except its getter.
     */
    public void setAppOnForeground(boolean appOnForeground) {
        isAppOnForeground = appOnForeground;
        if (appOnBackGroundListener !=null) {
            appOnBackGroundListener.onCheck(appOnForeground);
        }
    }

    //视频类型
    private int playType = -1;

    //视频播放和直播的参数设置。
    private AVOptions mAVOptions;

    //控制进度条的显示效果
    private TextView mCurrentTime;
    private TextView mEndTime;
    private ProgressBar mProgress;

    private PLMediaPlayer mMediaPlayer;

    /**
     * Only stored and returned here; playback does not consult it.
     */
    private boolean showWindow;

    private AudioManager mAM;

    private Context context;

    //视频显示
    private SurfaceView mSurfaceView;

    /**
     * Value written to the "mediacodec" option by initOther. Error -2003 overwrites that option
     * with 0 in mAVOptions, but this field keeps its value, so the next setPlayerUrl restores it.
     */
    private int encodingState = 0;

    private View mLoadingView;

    public boolean isShowWindow() {
        return showWindow;
    }

    public void setShowWindow(boolean showWindow) {
        this.showWindow = showWindow;
    }

    public void setLoadingView(View loadingView) {
        mLoadingView = loadingView;
    }

    /**
     * Must run before the surface is created, because playback starts from
     * mCallback.surfaceCreated and prepare dereferences mSurfaceView.
     */
    public void setDisplay(SurfaceView surfaceView) {

        //视频显示
        mSurfaceView = surfaceView;
        mSurfaceView.getHolder().addCallback(mCallback);
    }

    private void setDomainName(String defaultUrl){
        int start = -1;
        int last = -1;
        String domain = "";
        String[] domainName = new String[1];
        if (defaultUrl.contains("rtmp://")) {
            start = defaultUrl.indexOf("rtmp://")+7;
        } else if(defaultUrl.contains("http://")){
            start = defaultUrl.indexOf("http://")+7;
        } else if(defaultUrl.contains("https://")){
            start = defaultUrl.indexOf("https://")+8;
        }

        if (defaultUrl.contains(".com/")) {
            last = defaultUrl.indexOf(".com/")+4;
        } else if (defaultUrl.contains(".cn/")) {
            last = defaultUrl.indexOf(".cn/")+3;
        }

        if (start !=-1 && last != -1) {
            domain = defaultUrl.substring(start, last);
        }

        domainName[0] = domain;

        if(enableLog)Log.e(TAG,"domain:"+domain);
        initOther();
    }

    private boolean isPause;

    /**
     * Options are read only when prepare constructs a new PLMediaPlayer. playType and
     * encodingState must therefore be set before setPlayerUrl, and a change reaches only the next
     * player built. mIsLiveStreaming is true only for TYPE_LIVE_SHOW.
     */
    private void initOther() {

        // mAM is cached here for the seek listener's mute and unmute calls, so setProBar dragging
        // needs setPlayerUrl to have run first.
        mAM = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        mAVOptions = new AVOptions();
        // the unit of timeout is ms
        int isLiveStreaming = playType;
        mAVOptions.setInteger("timeout", 30 * 1000);
        mAVOptions.setInteger("live-streaming", isLiveStreaming);
        mIsLiveStreaming = 1 == isLiveStreaming ? true : false;
        // 解码方式由 encodingState 决定
        mAVOptions.setInteger("mediacodec", encodingState);
        // Audio focus is requested with no listener on every setPlayerUrl; onDestroy abandons it,
        // again with a null listener.
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public PLMediaPlayerManager(Context context) {
        this.context = context;
    }

    /**
     * Releases the current player only when there is no URL yet or the URL differs. For the same
     * URL the player is kept, so the next prepare takes the reattach path instead of reopening the
     * source. This call does not start playback; that happens on surfaceCreated, onClickPlay or a
     * reconnect.
     */
    public void setPlayerUrl(@NonNull String pullUrl){
        if (defaultUrl == null || !defaultUrl.equals(pullUrl)) {
            release();
        }
        defaultUrl = pullUrl;
        setDomainName(pullUrl);
    }

    /**
     * The bar works on a 0..1000 scale: setProgress maps position/duration into it, and the seek
     * listener maps it back through mDuration. Only a SeekBar gets the drag listener; a plain
     * ProgressBar is display-only.
     */
    public void setProBar(ProgressBar proBar){
        mProgress = proBar;

        if (mProgress instanceof SeekBar) {
            SeekBar seeker = (SeekBar) mProgress;
            seeker.setOnSeekBarChangeListener(mSeekListener);
            seeker.setThumbOffset(1);
        }

        mProgress.setMax(1000);
    }

    public void setAllTV(TextView allTV){
        mEndTime = allTV;
    }

    public void setAllCurrentTV(TextView currentTV){
        mCurrentTime = currentTV;
    }

    private List<Integer> pauseDrawables = new ArrayList<>();//原有背景
    private List<Integer> nextDrawables = new ArrayList<>();//下一个状态背景
    private List<ImageView> mPauseButtons = new ArrayList<>();//暂停键

    /**
     * Registers the button with onSpecialStateShow true, so it stays visible while paused even in
     * the special state.
     */
    public void addPauseButton(ImageView pauseButton,int pauseDrawableId,int nextDrawableId){
        addPauseButton(pauseButton,pauseDrawableId,nextDrawableId,true);
    }
    private List<Boolean> onSpecialStatePauseShowns =  new ArrayList<>();//暂停键显示状态
    /**
     * Four parallel lists grow together and are read by index in updatePausePlay, so they must
     * stay the same length. A pauseDrawableId of -1 hides the button while playing instead of
     * changing its image.
     */
    public void addPauseButton(ImageView pauseButton,int pauseDrawableId,int nextDrawableId,boolean onSpecialStateShow){
        mPauseButtons.add(pauseButton);
        pauseDrawables.add(pauseDrawableId);
        nextDrawables.add(nextDrawableId);
        onSpecialStatePauseShowns.add(onSpecialStateShow);
    }

    public void setPlayType(int playType){
        this.playType = playType;
    }

    public int getPlayType(){
        return playType;
    }

    public void encodingState(int encodingState){
        this.encodingState = encodingState;
    }

    public boolean isVideoPlay(){
        return playType == TYPE_VIDEO_PLAY;
    }

    /**
     * Both handlers are cleared first, so a queued reconnect cannot call prepare and a progress
     * tick cannot touch views after the player is released. Audio focus is given up last.
     */
    public void onDestroy(){
        mHandlers.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        release();
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(null);
    }

    /**
     * 判断播放是否完成。
     */
    public boolean isVodComplete(){
        return mIsStopped;
    }

    //暂停/播放
    public void onPauseAndResume(){
       // The following show() refreshes the buttons and restarts the progress ticks after the
       // toggle.
       doPauseResume();
        show(sDefaultTimeout);
    }

    //界面执行到OnResume,需要执行一些操作
    public void onResume(){
        // Only clears the live-stream pause flag; it neither restarts playback nor requeues a
        // reconnect that was dropped while paused.
        if (playType == TYPE_LIVE_SHOW) {
            mIsActivityPaused = false;
        }
    }

    //界面执行到OnPause,需要执行一些操作
    public void onPause(){
        // For live streams the flag makes the reconnect handler drop its attempt. For video,
        // isPause is set instead. The player is paused in both cases.
        if (playType == TYPE_LIVE_SHOW) {
            mIsActivityPaused = true;
        } else {
            isPause = true;
        }

        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }


    public boolean isPlaying(){
        return mMediaPlayer != null ? mMediaPlayer.isPlaying() : false;
    }

    /**
     * 如果已停止，调用release，然后重新prepare。
     * */
    public void onClickPlay(){
        // When not stopped and a player exists, it is simply started.
        if (mIsStopped || mMediaPlayer == null) {
            /***重新播放，*/
            if (playListener != null) {
                // The listener is told before the old player is torn down and a fresh one is
                // prepared.
                playListener.onLiveShowProgress();
            }

            // release() does nothing when there is no player. Afterwards mMediaPlayer is null, so
            // prepare always takes its build-new-player path here.
            release();
            prepare();

        } else {
            mMediaPlayer.start();
        }
    }

    /*停止播放*/
    public void onClickStop(){
        // Setting mIsStopped makes isVodComplete report true and forces the next onClickPlay to
        // rebuild. With mMediaPlayer null, doPauseResume then does nothing.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
        }
        mIsStopped = true;
        mMediaPlayer = null;
    }

    private boolean mIsStopped = false;

    /**
     * Called when the surface is destroyed. It only detaches the display and keeps the player, so
     * the next surfaceCreated reaches prepare with a live player and reattaches it.
     */
    private void releaseWithoutStop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(null);
        }
    }

    private boolean onSpecialState;

    /**
     * Stops, releases and drops the player, but leaves mIsStopped unchanged. Callers rely on
     * mMediaPlayer being null afterwards so that prepare builds a new one.
     */
    private void release() {
        if (mMediaPlayer != null) {


            if (enableLog) {
            Log.d(TAG,"release");
            }
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private boolean mIsActivityPaused = false;

    private boolean mIsLiveStreaming = false;

    /**
     * Set from surfaceChanged and used by onVideoSizeChanged as the box the video is fitted into;
     * both stay 0 until the first surfaceChanged.
     */
    private int mSurfaceWidth = 0;
    private int mSurfaceHeight = 0;


    private SurfaceHolder.Callback mCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Each surface creation notifies the listener and then runs prepare, which either
            // creates the player or reattaches an existing one.
            if (playListener != null) {
                playListener.onLiveShowStart();
            }

            if (enableLog) {
                Log.d(TAG,"surfaceCreated");
            }
            //开始播放
            prepare();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            mSurfaceWidth = width;
            mSurfaceHeight = height;
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            releaseWithoutStop();
        }
    };

    /*准备开始播放*/
    @SuppressWarnings("VisibleForTests")
    private void prepare() {

        // Existing player path, for example after a surface recreation or a repeated
        // surfaceCreated. After 500 ms on the calling thread's looper it re-checks for null in
        // case of a release in the meantime, attaches the new holder, and for video seeks to the
        // current position. It then starts playback if needed and reports onLiveShowComplete
        // either way.
        if (mMediaPlayer != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mMediaPlayer == null) {
                        return;
                    }
                    mMediaPlayer.setDisplay(mSurfaceView.getHolder());
                    if (!mIsLiveStreaming) {
                        mMediaPlayer.seekTo(mMediaPlayer.getCurrentPosition());
                        if (enableLog) {
                            Log.d(TAG,"prepare seekTo");
                        }
                    } else {
                        if (enableLog) {
                            Log.d(TAG,"prepare live show");
                        }
                    }
                    if (!mMediaPlayer.isPlaying()) {
                        mMediaPlayer.start();
                        if (playListener != null) {
                            playListener.onLiveShowComplete();
                        }

                        if (enableLog) {
                            Log.d(TAG,"prepare start");
                        }
                    } else {
                        if (enableLog) {
                            Log.d(TAG,"prepare isPlaying");
                        }
                        if (playListener != null) {
                            playListener.onLiveShowComplete();
                        }
                    }
                }
            }, 500);
        } else {

            if (enableLog) {
            Log.d(TAG,"prepare work");
            }

            // New player path. mAVOptions must already exist, so setPlayerUrl has to run before
            // the first surface callback. Listeners, screen-on, a partial wake lock, the source
            // and the display are all set before prepareAsync, and start happens later in
            // onPrepared. Each failure listed is only logged.
            try {
                mMediaPlayer = new PLMediaPlayer(context, mAVOptions);

                mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
                mMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
                mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
                mMediaPlayer.setOnErrorListener(mOnErrorListener);
                mMediaPlayer.setOnInfoListener(mOnInfoListener);
                mMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);

                mMediaPlayer.setScreenOnWhilePlaying(true);
                mMediaPlayer.setWakeMode(context.getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
                if(enableLog) Log.e(TAG,"defaultUrl:"+defaultUrl);
                mMediaPlayer.setDataSource(defaultUrl);
                mMediaPlayer.setDisplay(mSurfaceView.getHolder());

                mMediaPlayer.prepareAsync();
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
                if (enableLog) {
                    Log.e(TAG,"UnsatisfiedLinkError", e);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                if (enableLog) {
                    Log.e(TAG,"IllegalArgumentException", e);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
                if (enableLog) {
                    Log.e(TAG,"IllegalStateException", e);
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (enableLog) {
                    Log.e(TAG,"IOException", e);
                }
            }
        }
    }

    /*视频和直播回调接口*/
    private PlayListener playListener;

    /*设置播放状态监听*/
    public interface PlayListener{

        /**
         * Called from surfaceCreated before prepare.
         */
        void onLiveShowStart();

        /*媒体文件播放完毕*/
        void onVodPlayComplete();

        /**
         * Called when onClickPlay rebuilds the player and when a seek drag ends.
         */
        void onLiveShowProgress();

        /*开始直播。（执行特定操作，如保证显示界面和播放同步）*/
        void onLiveShowComplete();

        /**
         * Called from sendReconnectMessage, which means once for the first failure and again on
         * every retry while the network is down.
         */
        void onLiveShowError(int errorCode);
    }

    public PlayListener getPlayListener() {
        return playListener;
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    /**
     * True when the active network is connected or connecting; false when there is no active
     * network.
     */
    public static boolean isNetworkAvailable(final Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Always true, so the reconnect handler's skip test depends only on the live-stream pause
     * flag.
     */
    public static boolean isLiveStreamingAvailable() {
        return true;
    }


    /*视频回调接口*/

    private PLOnPreparedListener mOnPreparedListener = new PLOnPreparedListener() {
        @Override
        public void onPrepared(int preparedTime) {
            //开始播放。
            mMediaPlayer.start();
            mIsStopped = false;

            if(enableLog) {
                Log.d(TAG,"mOnPreparedListener");
            }
            if (playListener != null) {
                playListener.onLiveShowComplete();
            }
        }
    };

    /*为了避免视频变形*/
    private PLOnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (enableLog) {
                Log.d(TAG,"onVideoSizeChanged");
            }
                if(width != 0 && height != 0) {
                    float widthRatio = (float) width / (float) mSurfaceWidth;
                    float heightRatio = (float) height / (float) mSurfaceHeight;
                    float ratio = Math.max(widthRatio, heightRatio);
                    width = (int) Math.ceil(width / ratio);
                    height = (int) Math.ceil(height / ratio);
                    LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(width,height);
                    layout.gravity = Gravity.CENTER;
                    mSurfaceView.setLayoutParams(layout);
                }
        }
    };

    /*缓存更新*/
    private PLOnBufferingUpdateListener mOnBufferingUpdateListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
            if (mProgress != null) {
            mProgress.setSecondaryProgress(percent);
            }
        }
    };

    /*播放完成。*/
    private PLOnCompletionListener mOnCompletionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            showToastTips("Play Completed !");
            if(enableLog) {
                Log.d(TAG,"mOnCompletionListener");
            }

            if (mProgress != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mProgress.setProgress(1000);
                    }
                },1001);


            updatePausePlay();


            mShowing = false;
                if (playListener != null) {
                    playListener.onVodPlayComplete();
                }
            }

            mIsStopped = true;
        }
    };

    /*错误判断*/
    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            boolean isNeedReconnect = false;
            showToastTips("errorCode:" + errorCode);
            switch (errorCode) {
                case -2003:
                    // 硬解失败时改用软解重连
                    mAVOptions.setInteger("mediacodec", 0);
                    isNeedReconnect = true;
                    break;
                case -4:
                    showToastTips("failed to seek !");
                    break;
                case -3:
                    isNeedReconnect = true;

                    showToastTips("Network IO Error !");
                    break;
                case -2:
                    showToastTips("failed to open player !");
                    break;
                case -1:
                    break;
                default:
                    showToastTips("unknown error !");
                    break;
            }
            release();
            if (isNeedReconnect) {
                sendReconnectMessage(errorCode);
            }
            return true;
        }
    };

    /*消息*/
    private PLOnInfoListener mOnInfoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            if (enableLog) {
            Log.d(TAG, "onInfo what:" + what + "extra:" + extra);
            }
            switch (what) {
                case 3:
                    updateBuffering();
                    break;
                case 340:
                    Log.d(TAG, mMediaPlayer.getMetadata().toString());
                    break;
                case 702:
                    if (playListener != null) {
                        playListener.onLiveShowComplete();
                    }
                    updateBuffering();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Restarts the progress display, then logs the metadata when the player has any.
     */
    private void updateBuffering() {
        show(sDefaultTimeout);
        if(mMediaPlayer!=null && mMediaPlayer.getMetadata()!=null)
        {
            showToastTips(mMediaPlayer.getMetadata().toString());
        }
    }

    /**
     * Writes the tip to the debug log when enableLog is set; nothing is shown on screen.
     */
    private void showToastTips(String tips) {
        if(enableLog) {
            Log.d(TAG,"" + tips);
        }
        if (mIsActivityPaused) {
            return;
        }
    }

    private final static int MESSAGE_ID_RECONNECTING = 0x01;

    /**
     * Clearing every pending message first keeps at most one reconnect queued. The error code
     * travels in arg1, so a retry can pass it on again.
     */
    private void sendReconnectMessage(int errorCode) {

        showToastTips("正在重连...");
        if (playListener != null) {
            playListener.onLiveShowError(errorCode);
        }

        mHandlers.removeCallbacksAndMessages(null);
        Message msg = mHandlers.obtainMessage(MESSAGE_ID_RECONNECTING);
        msg.arg1 = errorCode;
        mHandlers.sendMessageDelayed(msg, 500);

    }

    /**
     * Runs on the main looper. Because && binds tighter than ||, an attempt is dropped when (live
     * and activity paused) or streaming is unavailable. With no network it calls
     * sendReconnectMessage again, so it retries every 500 ms until the network returns. Otherwise
     * prepare builds a new player, since onError already released the old one.
     */
    protected Handler mHandlers = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MESSAGE_ID_RECONNECTING:
                    if (playType == TYPE_LIVE_SHOW && mIsActivityPaused || !isLiveStreamingAvailable()) {
                    if (enableLog) {
                            Log.d(TAG,"mIsActivityPaused:" + mIsActivityPaused);
                    }
                        break;
                    }
                    if (!isNetworkAvailable(context)) {
                        sendReconnectMessage(msg.arg1);
                        break;
                    }

                    prepare();
                    break;
                default:
                    break;
                }
            }
        };

    /**
     * When true, seeks happen during the drag and are debounced by SEEK_TO_POST_DELAY_MILLIS, with
     * music muted. When false, a single seek happens when the drag stops.
     */
    private boolean mInstantSeeking = true;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            long pos;
            switch (msg.what) {
                case FADE_OUT:
                    hide();
                    break;
                case SHOW_PROGRESS:
                    // The return value of setProgress sets the next tick delay, for example 120 ms
                    // for a 120000 ms video.
                    pos = setProgress();
                    if (!mDragging && mShowing) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        // No player or no length (a live stream) gives 0: tick every second
                        // rather than at once without end.
                        sendMessageDelayed(msg, pos > 0 ? pos : 1000);
                        updatePausePlay();
                    }
                    break;
            }
        }
    };

    /**
     * Last duration seen by setProgress, used to turn bar positions back into milliseconds. It is
     * 0 before the first tick, so an early drag seeks to 0.
     */
    private long mDuration;

    /**
     * The pending seek from the last drag step, kept so the next step can cancel it.
     */
    private Runnable mLastSeekBarRunnable;

    private static final int SEEK_TO_POST_DELAY_MILLIS = 200;

    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            if (enableLog) {
            Log.d(TAG,"onStartTrackingTouch");
            }
            mDragging = true;
            show(3600000);
            mHandler.removeMessages(SHOW_PROGRESS);
            if (mInstantSeeking)
                mAM.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }
            if (enableLog) {
            Log.d(TAG,"onProgressChanged");
            }
            // Example: mDuration 120000 ms and progress 250 give 120000*250/1000 = 30000 ms, shown
            // as "00:30".
            final long newposition = mDuration * progress / 1000;
            String time = generateTime(newposition);
            if (mInstantSeeking) {
                // Only the last position reached within 200 ms is actually sought, so fast drags
                // do not flood the player with seeks.
                mHandler.removeCallbacks(mLastSeekBarRunnable);
                mLastSeekBarRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mMediaPlayer.seekTo(newposition);
                    }
                };
                mHandler.postDelayed(mLastSeekBarRunnable, SEEK_TO_POST_DELAY_MILLIS);
            }
            if (mCurrentTime != null)
                mCurrentTime.setText(time);
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            if (enableLog) {
            Log.d(TAG,"onStopTrackingTouch");
            }
            if (!mInstantSeeking){
                mMediaPlayer.seekTo((mDuration * bar.getProgress()) / 1000);
            }
            if (playListener != null) {
                playListener.onLiveShowProgress();
            }
            show(sDefaultTimeout);

            // Ensure that progress is properly updated in the future,
            // the call to show() does not guarantee this because it is a
            // no-op if we are already showing.
            mHandler.removeMessages(SHOW_PROGRESS);
            mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);
            mDragging = false;
            mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
        }
    };

    /**
     * Returns 0 with no player or during a drag. Otherwise it maps position to the 0..1000 scale,
     * for example 30000 of 120000 gives 250, and updates both labels. The return value is the next
     * refresh delay: duration/1000 above 50000 ms, otherwise duration/50. So 120000 gives 120 ms,
     * 40000 gives 800 ms, and 0 gives 0.
     */
    private long setProgress() {
        if (mMediaPlayer == null || mDragging) {
            return 0;
        }
        long position = mMediaPlayer.getCurrentPosition();
        long duration = mMediaPlayer.getDuration();
        if (mProgress != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                mProgress.setProgress((int) pos);
            }
        }

        mDuration = duration;

        if (mEndTime != null)
            mEndTime.setText(generateTime(mDuration));
        if (mCurrentTime != null)
            mCurrentTime.setText(generateTime(position));

        long remaining = duration > 50000 ? duration / 1000 : (duration / 50);
        return remaining;
    }

    /**
     * Formats milliseconds as HH:MM:SS from one hour upward, otherwise as MM:SS. For example,
     * 3725000 ms is 3725 s, giving hours 1, minutes 62%60=2 and seconds 5, so "01:02:05".
     */
    private static String generateTime(long position) {
        int totalSeconds = (int) (position / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds).toString()
                : String.format(Locale.US, "%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Show the controller on screen and start updating the progress.
     */
    public void show(int timeout) {
        // mShowing must be true for SHOW_PROGRESS to keep rescheduling itself; the completion
        // callback and hide() clear it.
        if (!mShowing) {
            mShowing = true;
        }
        updatePausePlay();

        // cause the progress bar to be updated even if mShowing
        // was already true.  This happens, for example, if we're
        // paused with the progress bar showing the user hits play.
        mHandler.sendEmptyMessage(SHOW_PROGRESS);

        if (timeout != 0) {
            mHandler.removeMessages(FADE_OUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(0), 1000);
        }
    }


    /**
     * Stops the progress ticks by clearing mShowing and removing queued SHOW_PROGRESS messages; it
     * does nothing if the controls are not showing.
     */
    public void hide() {
        if (mShowing) {
            try {
                mHandler.removeMessages(SHOW_PROGRESS);
            } catch (IllegalArgumentException ex) {
            }
            mShowing = false;
        }
    }


    /**
     * When true, paused-state updates hide every button registered with onSpecialStateShow false.
     */
    public void setOnSpecialState(boolean onSpecialState) {
        this.onSpecialState = onSpecialState;
    }

    /**
     * Does nothing without a player. While playing, each button gets its pause drawable or is
     * hidden when that id is -1; this branch never sets VISIBLE, so a hidden button reappears only
     * through the paused branch. While paused, a button is hidden in the special state unless it
     * was flagged, and otherwise shows its next drawable.
     */
    private void updatePausePlay() {
        if (mMediaPlayer!=null && mPauseButtons.size()>0) {
            for (int i = 0;i<mPauseButtons.size();i++){
                ImageView mPauseButton = mPauseButtons.get(i);
            if (mMediaPlayer.isPlaying()) {
                    if (pauseDrawables.get(i) != -1) {
                        mPauseButton.setImageResource(pauseDrawables.get(i));
                    } else {
                        mPauseButton.setVisibility(View.GONE);
                    }
            } else {
                    if (onSpecialState && !onSpecialStatePauseShowns.get(i)) {
                    mPauseButton.setVisibility(View.GONE);
                } else {
                        mPauseButton.setImageResource(nextDrawables.get(i));
                    mPauseButton.setVisibility(View.VISIBLE);
                }
            }
            }
        }
    }

    /**
     * Does nothing without a player. When not playing it defers to onClickPlay, which rebuilds the
     * player if it is stopped and otherwise just starts it.
     */
    private void doPauseResume() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            } else {
                onClickPlay();
            }
            updatePausePlay();
        }
    }


}
