/*
 * A FrameLayout inflated from a layout that serves as the player's IMediaController;
 * setMediaPlayer stores the MediaPlayerControl that the pause button and the seek bar drive.
 * show() makes the bar visible, starts a progress task that refreshes the seek bar, time labels
 * and play icon once a second while mShowing is true, and schedules mHideTask after SHOW_TIMEOUT.
 * Each tap or seek calls show() again, so the hide timer restarts from the last interaction.
 * hide() clears the flag and cancels both posted tasks. The sound button toggles the music
 * stream's mute through AudioManager, tracked separately in mMuted.
 */
package app.zalletix.view.video;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import app.zalletix.R;

import com.pili.pldroid.player.IMediaController;

import java.util.Locale;

/**
 * The playback bar over a video: play/pause, elapsed and total time, a seek bar, sound on/off and
 * the full-screen button (R.id.full_screen_image). It shows for a few seconds when asked to and
 * hides again; a tap on the bar counts as a normal click for the speed-adjust listener.
 */
public class MediaController extends FrameLayout implements IMediaController {

    /**
     * Milliseconds the bar stays visible after the most recent show() before mHideTask hides it.
     */
    private static final int SHOW_TIMEOUT = 3000;
    private static final int PROGRESS_INTERVAL = 1000;
    /**
     * Seek bar range: progress 0..1000 maps linearly onto 0..duration, so 500 on a 120000 ms video
     * means 60000 ms.
     */
    private static final int SEEK_MAX = 1000;

    private MediaPlayerControl mPlayer;
    private final ImageButton mPauseIb;
    private final TextView mCurrentTv;
    private final TextView mEndTv;
    private final SeekBar mSeekBar;
    private final TextView mVoiceTv;
    private boolean mShowing;
    /**
     * Starts false without reading the stream's real state, so the first toggle always sends a
     * mute.
     */
    private boolean mMuted;
    private OnShownListener mOnShownListener;
    private OnClickSpeedAdjustListener mOnClickSpeedAdjustListener;

    private final Runnable mHideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * Reposts itself only while mShowing is true, and hide() also removes it, so refreshing stops
     * whenever the bar is hidden.
     */
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mShowing) {
                postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_video_media_controller, this, true);
        mPauseIb = (ImageButton) findViewById(R.id.media_controller_pause_ib);
        mCurrentTv = (TextView) findViewById(R.id.media_controller_current_tv);
        mEndTv = (TextView) findViewById(R.id.media_controller_end_tv);
        mSeekBar = (SeekBar) findViewById(R.id.media_controller_seek_sb);
        mVoiceTv = (TextView) findViewById(R.id.media_controller_voice_tv);
        mPauseIb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a player the tap only re-shows the bar; the icon changes on the next
                // progress tick, not here.
                if (mPlayer != null) {
                    if (mPlayer.isPlaying()) {
                        mPlayer.pause();
                    } else {
                        mPlayer.start();
                    }
                }
                show();
            }
        });
        mVoiceTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeVoice();
            }
        });
        // A tap on the bar container (not on its buttons) is reported as the normal-speed click.
        findViewById(R.id.media_controller_bar_ll).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickSpeedAdjustListener != null) {
                    mOnClickSpeedAdjustListener.onClickNormal();
                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser filters out the setProgress calls made by updateProgress, which would
                // otherwise seek the player to where it already is on every tick.
                if (fromUser && mPlayer != null) {
                    // Multiplying before dividing keeps precision: duration 120000 and progress
                    // 250 give 30000000 / 1000 = 30000 ms.
                    mPlayer.seekTo(mPlayer.getDuration() * progress / SEEK_MAX);
                    show();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        // Refreshes the labels for the new player at once, before show() is ever called.
        updateProgress();
    }

    /**
     * The bar has its own place in the layout, so it does not follow the video view.
     */
    @Override
    public void setAnchorView(View view) {
    }

    @Override
    public void show() {
        mShowing = true;
        setVisibility(VISIBLE);
        // Removing before posting keeps a single progress chain even when show() is called
        // repeatedly; otherwise each call would start another once-a-second loop.
        removeCallbacks(mProgressTask);
        post(mProgressTask);
        // Restarts the hide countdown so the three seconds count from this call.
        removeCallbacks(mHideTask);
        postDelayed(mHideTask, SHOW_TIMEOUT);
        if (mOnShownListener != null) {
            mOnShownListener.onShown();
        }
    }

    @Override
    public void hide() {
        mShowing = false;
        removeCallbacks(mHideTask);
        removeCallbacks(mProgressTask);
        setVisibility(GONE);
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mPauseIb.setEnabled(enabled);
        mSeekBar.setEnabled(enabled);
    }

    /**
     * Back to the start: no progress, play button shown.
     */
    public void resetMC() {
        // Resets only the widgets; the player and the total-time label are untouched, and the next
        // updateProgress overwrites these values.
        mSeekBar.setProgress(0);
        mCurrentTv.setText(formatTime(0));
        mPauseIb.setImageResource(R.drawable.ic_player);
    }

    /**
     * Turns the sound of media playback off or back on.
     */
    public void changeVoice() {
        // Flipped before use so both the stream call and the label reflect the new state.
        mMuted = !mMuted;
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // From API 23 the mute goes through adjustStreamVolume; older versions use setStreamMute.
        // Flag 0 shows no system volume UI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                    mMuted ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, mMuted);
        }
        mVoiceTv.setText(mMuted ? "静音" : "声音");
    }

    private void updateProgress() {
        if (mPlayer == null) {
            return;
        }
        long duration = mPlayer.getDuration();
        long position = mPlayer.getCurrentPosition();
        // A duration of 0 or less would divide by zero, so progress stays 0; e.g. position 30000
        // of 120000 gives 250.
        mSeekBar.setProgress(duration > 0 ? (int) (SEEK_MAX * position / duration) : 0);
        // Buffer percentage 0..100 is scaled to the 0..1000 range, so 40 becomes 400.
        mSeekBar.setSecondaryProgress(mPlayer.getBufferPercentage() * SEEK_MAX / 100);
        mCurrentTv.setText(formatTime(position));
        mEndTv.setText(formatTime(duration));
        mPauseIb.setImageResource(mPlayer.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_player);
    }

    /**
     * e.g. 65000 ms gives "01:05".
     */
    private static String formatTime(long millis) {
        // Minutes are not wrapped into hours, so 3725000 ms gives "62:05".
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public void setOnShownListener(OnShownListener listener) {
        mOnShownListener = listener;
    }

    public void setOnClickSpeedAdjustListener(OnClickSpeedAdjustListener listener) {
        mOnClickSpeedAdjustListener = listener;
    }

    public interface OnShownListener {
        void onShown();
    }

    /**
     * Taps on the bar: normal speed (a plain tap), faster or slower.
     */
    public interface OnClickSpeedAdjustListener {
        void onClickNormal();

        void onClickFaster();

        void onClickSlower();
    }
}
