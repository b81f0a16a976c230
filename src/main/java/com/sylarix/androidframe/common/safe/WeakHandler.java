/*
 * Wraps a main-looper Handler whose message delivery goes through a weak reference to the
 * callback, while this object keeps a strong one. The public methods only forward to that inner
 * handler. Messages run on the main thread and are dropped silently once the callback is gone.
 */
package com.sylarix.androidframe.common.safe;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler on the main looper whose queued messages hold the callback only weakly, so pending
 * messages do not keep a finished page alive. The callback lives as long as this object.
 */
public class WeakHandler {

    /**
     * Strong reference that keeps the callback reachable as long as this wrapper is; without it
     * the weak reference alone could be cleared while messages are still pending.
     */
    private final Handler.Callback callback;
    private final Handler handler;

    public WeakHandler(Handler.Callback callback) {
        this.callback = callback;
        this.handler = new ExecHandler(new WeakReference<>(callback));
    }

    public Message obtainMessage(int what) {
        return handler.obtainMessage(what);
    }

    public Message obtainMessage(int what, Object obj) {
        return handler.obtainMessage(what, obj);
    }

    public boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    public boolean sendMessageDelayed(Message msg, long delayMillis) {
        return handler.sendMessageDelayed(msg, delayMillis);
    }

    public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeMessages(int what) {
        handler.removeMessages(what);
    }

    /**
     * Static, so it holds no implicit reference to the outer object; only the weak reference links
     * a queued message to the callback.
     */
    private static class ExecHandler extends Handler {
        private final WeakReference<Handler.Callback> callback;

        ExecHandler(WeakReference<Handler.Callback> callback) {
            super(Looper.getMainLooper());
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the callback has been collected, in which case the message is ignored.
            Handler.Callback target = callback.get();
            if (target != null) {
                target.handleMessage(msg);
            }
        }
    }
}
