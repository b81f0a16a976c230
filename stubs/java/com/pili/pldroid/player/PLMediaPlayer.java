// Stand-in for the PLDroidPlayer SDK (com.pili.pldroid.player): a player without a decoder. It goes
// through the real state changes and callbacks: a readable local file prepares (duration read from its
// metadata, 0 if unknown) and plays on the clock to completion, no frames are drawn; a missing file fails
// to open (-2). An http(s) source prepares when its server answers it, otherwise (and for other network
// schemes) it fails with an IO error (-3). A source of unknown length plays until stopped.
package com.pili.pldroid.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class PLMediaPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AVOptions options;
    private final HashMap<String, String> metadata = new HashMap<>();
    private String path;
    private PlayerState state = PlayerState.IDLE;
    private boolean looping;
    private boolean liveStreaming;
    private boolean rendered;
    private long duration;
    private long position;
    private long playingSince;
    private SurfaceHolder holder;
    private boolean screenOnWhilePlaying;

    private PLOnPreparedListener onPreparedListener;
    private PLOnInfoListener onInfoListener;
    private PLOnErrorListener onErrorListener;
    private PLOnCompletionListener onCompletionListener;
    private PLOnBufferingUpdateListener onBufferingUpdateListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (looping) {
                position = 0;
                playingSince = SystemClock.uptimeMillis();
                scheduleCompletion();
                return;
            }
            position = duration;
            setState(PlayerState.COMPLETED);
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };

    public PLMediaPlayer(Context context, AVOptions options) {
        this.options = options == null ? new AVOptions() : options;
    }

    public void setDataSource(String path) throws IOException, IllegalArgumentException, IllegalStateException {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("empty data source");
        }
        if (state != PlayerState.IDLE) {
            throw new IllegalStateException("data source already set");
        }
        this.path = path;
    }

    public void setDisplay(SurfaceHolder holder) {
        this.holder = holder;
        updateScreenOn();
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        screenOnWhilePlaying = screenOn;
        updateScreenOn();
    }

    /**
     * Nothing is decoded, so there is no work that needs the CPU kept awake.
     */
    public void setWakeMode(Context context, int mode) {
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void prepareAsync() throws IllegalStateException {
        if (path == null || state == PlayerState.DESTROYED) {
            throw new IllegalStateException("no data source");
        }
        setState(PlayerState.PREPARING);
        final long start = SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == PlayerState.PREPARING) {
                    open(start);
                }
            }
        });
    }

    private void open(final long start) {
        Uri uri = Uri.parse(path);
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            final String url = path;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final boolean answered = answers(url);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (state != PlayerState.PREPARING) {
                                return;
                            }
                            if (answered) {
                                prepared(start, 0);
                            } else {
                                fail(PLOnErrorListener.ERROR_CODE_IO_ERROR);
                            }
                        }
                    });
                }
            }).start();
            return;
        }
        if (scheme != null && !"file".equals(scheme)) {
            fail(PLOnErrorListener.ERROR_CODE_IO_ERROR);
            return;
        }
        File file = new File(scheme == null ? path : uri.getPath());
        if (!file.canRead()) {
            fail(PLOnErrorListener.ERROR_CODE_OPEN_FAILED);
            return;
        }
        prepared(start, readDuration(file));
    }

    private void prepared(long start, long length) {
        liveStreaming = options.getInteger("live-streaming", 0) == 1;
        duration = liveStreaming ? 0 : length;
        position = Math.max(0, Math.min(duration, options.getInteger("start-position", 0)));
        setState(PlayerState.PREPARED);
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared((int) (SystemClock.uptimeMillis() - start));
        }
        if (onBufferingUpdateListener != null) {
            // Reports 100 percent once, right after preparing, and never again; the SDK reports
            // buffering progress as data arrives.
            onBufferingUpdateListener.onBufferingUpdate(100);
        }
    }

    private static boolean answers(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try {
                // The SDK opens the stream itself, but this stub only requests the URL, allowing 5
                // seconds each to connect and to read, and treats any status other than 200 as
                // unreachable.
                return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return false;
        }
    }

    private static long readDuration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
                // nothing was opened that needs closing
            }
        }
    }

    private void fail(int errorCode) {
        setState(PlayerState.ERROR);
        if (onErrorListener != null) {
            onErrorListener.onError(errorCode);
        }
    }

    public void start() {
        if (state != PlayerState.PREPARED && state != PlayerState.PAUSED && state != PlayerState.COMPLETED) {
            return;
        }
        if (state == PlayerState.COMPLETED) {
            position = 0;
        }
        playingSince = SystemClock.uptimeMillis();
        setState(PlayerState.PLAYING);
        if (!rendered) {
            rendered = true;
            if (onInfoListener != null) {
                // Sent on the first start after preparing or stopping, even though no frame is
                // drawn; the SDK sends this when the first frame is rendered.
                onInfoListener.onInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
        if (!liveStreaming && duration > 0) {
            scheduleCompletion();
        }
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, Math.max(0, duration - position));
    }

    public void pause() {
        if (state == PlayerState.PLAYING) {
            position = getCurrentPosition();
            handler.removeCallbacks(completion);
            setState(PlayerState.PAUSED);
        }
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        position = 0;
        rendered = false;
        if (state != PlayerState.DESTROYED) {
            setState(PlayerState.IDLE);
        }
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        setState(PlayerState.DESTROYED);
        holder = null;
    }

    public boolean isPlaying() {
        return state == PlayerState.PLAYING;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public long getDuration() {
        return duration;
    }

    public long getCurrentPosition() {
        if (state == PlayerState.PLAYING && !liveStreaming) {
            // The position comes from elapsed clock time instead of decoded frames, capped at the
            // duration. For example, resuming at 2000 ms gives 3500 ms 1500 ms later.
            return Math.min(duration, position + SystemClock.uptimeMillis() - playingSince);
        }
        return position;
    }

    public void seekTo(long msec) {
        if (liveStreaming || duration == 0) {
            return;
        }
        position = Math.max(0, Math.min(duration, msec));
        if (state == PlayerState.PLAYING) {
            playingSince = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
    }

    /**
     * Stream metadata; none is read without a decoder.
     */
    public HashMap<String, String> getMetadata() {
        return metadata;
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        onPreparedListener = listener;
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

    /**
     * No frames are decoded, so the video size is never reported.
     */
    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    private void setState(PlayerState newState) {
        state = newState;
        updateScreenOn();
    }

    private void updateScreenOn() {
        if (holder != null) {
            holder.setKeepScreenOn(screenOnWhilePlaying && state == PlayerState.PLAYING);
        }
    }
}
