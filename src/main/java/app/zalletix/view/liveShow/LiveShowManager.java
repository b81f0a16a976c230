/*
 * Keeps one player manager taken from the bound service and passes the screens' play, pause,
 * progress and button calls on to it. mWindowView is the shared state that marks the floating
 * window. play and addWindowView remove any existing window first. onPause and release leave the
 * player running while a window is shown, so the video keeps playing after its screen closes. A
 * tap on the window removes it and destroys the player.
 */
package app.zalletix.view.liveShow;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.zalletix.core.App;

import com.dalrovex.pldroidplayer.PLMediaPlayerManager;
import com.dalrovex.pldroidplayer.PLMediaPlayerService;
import com.sylarix.androidframe.common.display.DimensUtil;

/**
 * The app's one live/replay player. It binds PLMediaPlayerService (action "LiveShowManager") and
 * drives the player manager it hands out; until the service is bound the calls do nothing. The
 * playing video can move into a small floating window that stays over other screens while the
 * app is in front; that needs the overlay permission.
 */
public class LiveShowManager {

    private static final String SERVICE_ACTION = "LiveShowManager";

    private PLMediaPlayerManager mPlayerManager;
    private View mWindowView;
    /**
     * This handler is tied to the main looper, so the visibility change coming from the background
     * listener touches the window view on the UI thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public LiveShowManager() {
        final Context context = App.getContext();
        Intent intent = new Intent(context, PLMediaPlayerService.class).setAction(SERVICE_ACTION);
        // Binding starts in the constructor, but the connection arrives later and asynchronously.
        // A play call made before it arrives returns without playing.
        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The cast holds only when the service returns a PLMediaPlayerBinder; any other
                // binder type throws ClassCastException here.
                PLMediaPlayerService.PLMediaPlayerBinder binder = (PLMediaPlayerService.PLMediaPlayerBinder) service;
                binder.setPackageName(context.getPackageName());
                mPlayerManager = binder.getPLMediaPlayerManager();
                // Reported from the service's watcher thread: the window hides while the app is in
                // the background.
                mPlayerManager.setAppOnBackGroundListener(new PLMediaPlayerManager.AppOnBackGroundListener() {
                    @Override
                    public void onCheck(final boolean isFront) {
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mWindowView != null) {
                                    mWindowView.setVisibility(isFront ? View.VISIBLE : View.GONE);
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // After a disconnect, every forwarding method does nothing until
                // onServiceConnected runs again and sets a new manager.
                mPlayerManager = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    /**
     * Starts playing url on surfaceView once its surface exists. playType is
     * PLMediaPlayerManager.TYPE_LIVE_SHOW or TYPE_VIDEO_PLAY.
     */
    void play(String url, int playType, SurfaceView surfaceView, View loadingView, PLMediaPlayerManager.PlayListener listener) {
        // When the service is unbound or the url is null, playing is skipped and the listener gets
        // no callback at all.
        if (mPlayerManager == null || url == null) {
            return;
        }
        // Removes any floating window first, so the video moves back to this screen's surface and
        // the manager's window flag is reset before the new stream is set.
        closeWindow();
        mPlayerManager.setPlayType(playType);
        mPlayerManager.setLoadingView(loadingView);
        mPlayerManager.setPlayListener(listener);
        mPlayerManager.setPlayerUrl(url);
        mPlayerManager.setDisplay(surfaceView);
    }

    void onResume() {
        if (mPlayerManager != null) {
            mPlayerManager.onResume();
        }
    }

    void onPause() {
        // While the window shows, the screen being paused is the one being left, so the player
        // keeps running for the window.
        if (mPlayerManager != null && !isWindowShowing()) {
            mPlayerManager.onPause();
        }
    }

    /**
     * Stops and releases the player, unless it has moved to the floating window.
     */
    void release() {
        // With the window showing, the player outlives the destroyed screen; it is destroyed
        // later, when the window is tapped.
        if (mPlayerManager != null && !isWindowShowing()) {
            mPlayerManager.onDestroy();
        }
    }

    public void addPauseButton(ImageView pauseButton, int pauseDrawableId, int nextDrawableId) {
        if (mPlayerManager != null) {
            mPlayerManager.addPauseButton(pauseButton, pauseDrawableId, nextDrawableId);
        }
    }

    public void addPauseButton(ImageView pauseButton, int pauseDrawableId, int nextDrawableId, boolean onSpecialStateShow) {
        if (mPlayerManager != null) {
            mPlayerManager.addPauseButton(pauseButton, pauseDrawableId, nextDrawableId, onSpecialStateShow);
        }
    }

    public void setProBar(SeekBar proBar) {
        if (mPlayerManager != null) {
            mPlayerManager.setProBar(proBar);
        }
    }

    public void setLiveProgress(TextView currentTv) {
        if (mPlayerManager != null) {
            mPlayerManager.setAllCurrentTV(currentTv);
        }
    }

    public void setLiveAllTotal(TextView allTv) {
        if (mPlayerManager != null) {
            mPlayerManager.setAllTV(allTv);
        }
    }

    public boolean isPlaying() {
        // Returns false, not an exception, when the service is unbound; isVodComplete below works
        // the same way.
        return mPlayerManager != null && mPlayerManager.isPlaying();
    }

    public boolean isVodComplete() {
        return mPlayerManager != null && mPlayerManager.isVodComplete();
    }

    public void onPauseAndResume() {
        if (mPlayerManager != null) {
            mPlayerManager.onPauseAndResume();
        }
    }

    /**
     * Plays again from the start once a replay has finished, or resumes it.
     */
    public void onVideoPlay() {
        if (mPlayerManager != null) {
            mPlayerManager.onClickPlay();
        }
    }

    /**
     * mWindowView is the only record of the window, so this stays true from addWindowView until
     * closeWindow.
     */
    public boolean isWindowShowing() {
        return mWindowView != null;
    }

    /**
     * Moves the playing video into the floating window. Without the overlay permission the
     * permission screen opens instead and the listener hears false.
     */
    void showWindow(Context context, OnShowWindowListener listener) {
        boolean shown = false;
        if (mPlayerManager != null) {
            // Before API 23 there is no runtime overlay check, so the window is added directly.
            // From API 23 on, without the permission, the system settings page for this package
            // opens instead. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                // Uses the application context, so the window is not tied to the activity that
                // asked for it.
                addWindowView(context.getApplicationContext());
                shown = true;
            }
        }
        // The listener is told in every case, with false when the service is unbound or the
        // permission is missing.
        if (listener != null) {
            listener.onShow(shown);
        }
    }

    private void addWindowView(Context appContext) {
        // Removing any previous window first keeps at most one window attached.
        closeWindow();
        SurfaceView surfaceView = new SurfaceView(appContext);
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWindow();
                // A tap ends playback for good: the window is removed and the player destroyed,
                // not paused.
                mPlayerManager.onDestroy();
            }
        });
        // The window is 160 by 90 dp, a 16:9 shape. The window type is TYPE_APPLICATION_OVERLAY
        // from API 26 and TYPE_PHONE before it. FLAG_NOT_FOCUSABLE leaves key input to the app
        // underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                DimensUtil.dpToPixels(appContext, 160), DimensUtil.dpToPixels(appContext, 90),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Pins the window to the bottom end corner, which is bottom right in a left-to-right
        // layout.
        params.gravity = Gravity.END | Gravity.BOTTOM;
        ((WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE)).addView(surfaceView, params);
        // Set before the display switch, so isWindowShowing already reports true while the manager
        // takes the new surface.
        mWindowView = surfaceView;
        mPlayerManager.setShowWindow(true);
        mPlayerManager.setDisplay(surfaceView);
    }

    public void closeWindow() {
        if (mWindowView != null) {
            ((WindowManager) mWindowView.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(mWindowView);
            mWindowView = null;
        }
        // The flag is cleared even when no window existed, because play calls this on every start.
        if (mPlayerManager != null) {
            mPlayerManager.setShowWindow(false);
        }
    }

    public interface OnShowWindowListener {
        /**
         * isShow is false when the window could not be shown.
         */
        void onShow(boolean isShow);
    }
}
