/*
 * Plays a video fullscreen in landscape by taking over a PLVideoTextureView that arrives in a
 * sticky VideoMaxEvent. onEvent stores the view, path, cover URL and video size, then initView
 * requests landscape, hands the view to VideoMaxLayout (at once, or on the next configuration
 * change) and sizes the container to the video's aspect ratio. Leaving through back or
 * finishAnimation detaches the view and posts a VideoMaxOutEvent carrying it, so the sender can
 * take it back. mViewAdopted records whether the layout has been given a view, and onPause only
 * pauses when it has.
 */
package app.zalletix.view.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.model.event.VideoMaxEvent;
import app.zalletix.model.event.VideoMaxOutEvent;

import butterknife.Bind;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.utils.log.U1CityLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoMaxActivity extends LdyBaseActivity {

    @Bind(R.id.video_max_layout)
    VideoMaxLayout mVideoMaxLayout;
    @Bind(R.id.landscape_layout)
    FrameLayout mLandscapeLayout;
    @Bind(R.id.full_screen_group)
    FrameLayout mFlVideoContainer;    // 全屏视频容器

    private int mVideoWidth  ;
    private int mVideoHeight;
    private PLVideoTextureView mCurVideoView;    // 全屏或者小窗口显示
    private String mVideoPath;
    private String mCoverViewUrl;
    /**
     * Set to true once onLandscapeChanged passes a non-null view to the layout; nothing here sets
     * it back to false.
     */
    private boolean mViewAdopted;

    @Override
    public void setImmersion() {
        getImmersion().setImmersionTransparent();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_video_max;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        // Registering delivers any pending sticky VideoMaxEvent to onEvent, and initView then uses
        // the bound layout fields, so binding must already have happened.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(VideoMaxEvent event) {
        mCurVideoView = event.getPLVideoTextureView();
        mVideoPath = event.getVideoPath();
        mCoverViewUrl = event.getCoverViewUrl();
        if (mCurVideoView == null) {
            U1CityLog.debug("event mCurVideoView == null ");
        }
        mVideoWidth = event.getVideoWidth();
        mVideoHeight = event.getVideoHeight();
        initView();
        // Because the subscription is sticky, the event reaches this activity even if it was
        // posted before registration; removing it here keeps a later registration from receiving
        // it again.
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void initView(){
        mLandscapeLayout.setVisibility(View.VISIBLE);    // 全屏
        // This only requests landscape. The view is attached by onLandscapeChanged, which runs
        // from onConfigurationChanged, or directly when the screen is already landscape.
        changeOrientation(true);    // 切换全屏或者竖横屏
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onLandscapeChanged();
        }
        // 本身小窗口view宽高
        resize(mVideoWidth, mVideoHeight);    // 重置窗口
    }

    private void postEvent(){
       mVideoMaxLayout.removeVideoView();
        // 通知退出全屏
        VideoMaxOutEvent videoMaxOutEvent = new VideoMaxOutEvent(mCurVideoView);
        EventBus.getDefault().post(videoMaxOutEvent);
    }

    /**
     * Fits the video's aspect ratio inside the display, comparing cross products instead of
     * dividing. On a 1920x1080 display, a 720x1280 video gives 2457600 against 777600, so the else
     * branch sets height 1080 and width 1080*720/1280 = 607 (integer division drops the .5). A
     * 1280x720 video gives equal products, also takes the else branch, and fills 1920x1080.
     */
    private void resize(int videoWidth, int videoHeight) {
        int width = DimensUtil.getDisplayWidth(mContext);
        int height = DimensUtil.getDisplayHeight(mContext);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFlVideoContainer.getLayoutParams();
        if (width * videoHeight < height * videoWidth) {
            // 横向填充，有黑屏
            params.width = width;
            params.height = width * videoHeight / videoWidth;
        } else {
            // 竖向填充，有黑屏
            params.height = height;
            params.width = height * videoWidth / videoHeight;
        }
        params.gravity = Gravity.CENTER;
        mFlVideoContainer.setLayoutParams(params);
    }


    private void changeOrientation(boolean changeLandscapeMode) {
        if (changeLandscapeMode) {
            // 横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            onLandscapeChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing uses the layout's video view, which exists only after adoption, so a pause
        // before any event has arrived is skipped.
        if (mViewAdopted) {
            mVideoMaxLayout.onActivityPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed(){
        finishAnimation();
    }

    @Override
    public void finishAnimation(){
        // postEvent runs before the base class finishes, so the view is already detached and
        // announced when the activity closes; back also comes through here.
        postEvent();
        super.finishAnimation();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Runs on every configuration change; the layout clears its container before adding, so
        // repeated calls attach the one view again instead of stacking copies.
        onLandscapeChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Both volume keys call the same changeVoice; the key is still passed to super, so
                // it is not consumed here.
                mVideoMaxLayout.changeVoice();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                mVideoMaxLayout.changeVoice();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onLandscapeChanged(){
        // If the event carried no view, nothing is attached and mViewAdopted stays false.
        if (mCurVideoView != null){
            mVideoMaxLayout.onLandscapeChanged(mCurVideoView, mVideoPath, mCoverViewUrl);
            mViewAdopted = true;
            mVideoMaxLayout.restartCurVideoView();
        }

    }
}
