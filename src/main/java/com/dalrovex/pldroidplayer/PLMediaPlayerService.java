/*
 * Bound service that lends a PLMediaPlayerManager to clients and keeps that manager told whether a
 * given app is in the foreground. onBind accepts only the "LiveShowManager" action, creates the
 * manager once, sets the bind flag and starts a polling thread. The returned binder exposes the
 * manager and lets the client set the package name to watch. While the manager's window is shown,
 * the thread passes the result of isAppOnForeground to the manager, and it stops once onUnbind
 * clears the flag.
 */
package com.dalrovex.pldroidplayer;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public class PLMediaPlayerService extends Service {

    PLMediaPlayerManager plMediaPlayerManager ;
    /**
     * Volatile so the polling thread sees the false written by onUnbind without extra locking.
     */
    private volatile boolean bind = false ;
    private String userPackageName ;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Any other action, including none, makes binding fail with IllegalArgumentException.
        if (!"LiveShowManager".equals(intent.getAction())) {
            throw new IllegalArgumentException("action wrong") ;
        }

        // The manager is reused across binds, so its state survives an unbind followed by a
        // rebind.
        if (plMediaPlayerManager == null) {
            plMediaPlayerManager = new PLMediaPlayerManager(this.getApplicationContext());
        }
        bind = true ;

        //存在一个检测服务，当应用处于前台的时候，保持悬浮窗口显示，当应用处于后台的时候，隐藏悬浮窗口
        new Thread() {

            @Override
            public void run() {
                super.run();
                // Polls every 200 ms while the window is shown and every 2000 ms otherwise; each
                // onBind call starts another such thread.
                while (bind) {
                    if (plMediaPlayerManager.isShowWindow()) {
                        plMediaPlayerManager.setAppOnForeground(isAppOnForeground());
                        SystemClock.sleep(200);
                    } else {
                        SystemClock.sleep(2000);
                    }

                }
            }
        }.start();
        return new PLMediaPlayerBinder();
    }

    public class PLMediaPlayerBinder extends Binder {

        public PLMediaPlayerManager getPLMediaPlayerManager() {
            return plMediaPlayerManager ;
        }

        //设置应用的包名
        public void setPackageName(@NonNull String packageName) {
            userPackageName = packageName ;
        }

    }

    /**
     * app是否处于前台
     *
     * @return
     */
    public boolean isAppOnForeground() {
        // With no package name set, the app is treated as foreground. A null process list counts
        // as background, and otherwise the result is true only when a process named exactly like
        // the package has IMPORTANCE_FOREGROUND.
        if (userPackageName == null || userPackageName.trim().isEmpty()) {
            return true ;
        }
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(userPackageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Polling threads notice the cleared flag only after their current sleep, up to 2000 ms
        // later.
        boolean unbind = super.onUnbind(intent);
        // bind is cleared when the client unbinds.
        bind = false ;
        return unbind;
    }
}
