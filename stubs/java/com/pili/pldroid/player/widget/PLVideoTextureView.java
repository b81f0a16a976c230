// Stand-in for the PLDroidPlayer SDK (com.pili.pldroid.player.widget): the video view. It runs a PLMediaPlayer
// for the path it is given and reports the player's callbacks; the cover view stays until playback starts and
// the buffering indicator shows while preparing. No frames are drawn.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;

import java.io.IOException;

public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {

    private AVOptions avOptions;
    private PLMediaPlayer player;
    private boolean startWhenPrepared;
    private boolean looping;
    private int bufferPercentage;
    private View coverView;
    private View bufferingIndicator;
    private IMediaController mediaController;
    private PLOnInfoListener onInfoListener;
    private PLOnErrorListener onErrorListener;
    private PLOnCompletionListener onCompletionListener;
    private PLOnVideoSizeChangedListener onVideoSizeChangedListener;
    private PLOnBufferingUpdateListener onBufferingUpdateListener;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAVOptions(AVOptions options) {
        avOptions = options;
    }

    /**
     * Opens the path in a new player and starts preparing it.
     */
    public void setVideoPath(String path) {
        releasePlayer();
        bufferPercentage = 0;
        player = new PLMediaPlayer(getContext(), avOptions);
        player.setLooping(looping);
        player.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int preparedTime) {
                setVisible(bufferingIndicator, false);
                if (mediaController != null) {
                    mediaController.setEnabled(true);
                }
                if (startWhenPrepared) {
                    player.start();
                }
            }
        });
        player.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                if (what == MEDIA_INFO_VIDEO_RENDERING_START) {
                    setVisible(coverView, false);
                }
                if (onInfoListener != null) {
                    onInfoListener.onInfo(what, extra);
                }
            }
        });
        player.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                setVisible(bufferingIndicator, false);
                return onErrorListener == null || onErrorListener.onError(errorCode);
            }
        });
        player.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                startWhenPrepared = false;
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            }
        });
        player.setOnBufferingUpdateListener(new PLOnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(int percent) {
                bufferPercentage = percent;
                if (onBufferingUpdateListener != null) {
                    onBufferingUpdateListener.onBufferingUpdate(percent);
                }
            }
        });
        player.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
        try {
            player.setDataSource(path);
            setVisible(bufferingIndicator, true);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            if (onErrorListener != null) {
                onErrorListener.onError(PLOnErrorListener.ERROR_CODE_OPEN_FAILED);
            }
        }
    }

    /**
     * Starts now if prepared, otherwise as soon as preparation ends.
     */
    @Override
    public void start() {
        startWhenPrepared = true;
        if (player != null) {
            player.start();
        }
    }

    @Override
    public void pause() {
        startWhenPrepared = false;
        if (player != null) {
            player.pause();
        }
    }

    public void stopPlayback() {
        startWhenPrepared = false;
        releasePlayer();
        setVisible(coverView, true);
        setVisible(bufferingIndicator, false);
    }

    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        if (mediaController != null) {
            mediaController.setEnabled(false);
        }
    }

    public PlayerState getPlayerState() {
        return player == null ? PlayerState.IDLE : player.getPlayerState();
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    /**
     * No frames are drawn, so the aspect ratio mode has nothing to lay out.
     */
    public void setDisplayAspectRatio(int ratio) {
    }

    /**
     * No frames are drawn, so there is nothing to mirror.
     */
    public void setMirror(boolean mirror) {
    }

    public void setMediaController(IMediaController controller) {
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
            controller.setEnabled(player != null && player.getPlayerState() != PlayerState.PREPARING
                    && player.getPlayerState() != PlayerState.ERROR);
        }
    }

    public void setCoverView(View view) {
        coverView = view;
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
        if (player != null) {
            player.setOnVideoSizeChangedListener(listener);
        }
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    @Override
    public void seekTo(long pos) {
        if (player != null) {
            player.seekTo(pos);
        }
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercentage;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
