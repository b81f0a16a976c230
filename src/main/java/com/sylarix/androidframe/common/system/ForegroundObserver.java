/*
 * Tracks foreground and background state by counting started activities through lifecycle
 * callbacks registered on one application, and notifies the static observers at each transition.
 * init must run before the count means anything. A later init with a different application clears
 * the observers added so far and restarts the count at zero.
 */
package com.sylarix.androidframe.common.system;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听应用切到前台与后台：第一个页面可见时为前台，最后一个页面不可见时为后台
 */
public class ForegroundObserver {

    /**
     * Static and shared by all callers; notifications iterate over a copy, so an observer may add
     * observers while being notified without a ConcurrentModificationException.
     */
    private static final List<Observer> observers = new ArrayList<>();
    /**
     * Number of activities started but not yet stopped since init.
     */
    private static int startedCount;
    private static Application registered;

    /** Watches that application; a new one (a test host makes one per run) starts afresh. */
    public static void init(Application application) {
        // The same application again is a no-op, so repeated init does not register a second set
        // of callbacks.
        if (registered == application) {
            return;
        }
        registered = application;
        observers.clear();
        startedCount = 0;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment: observers hear onForeground only when the count goes from 0 to
                // 1, so a second activity starting over the first fires nothing.
                if (startedCount++ == 0) {
                    for (Observer observer : new ArrayList<>(observers)) {
                        observer.onForeground(activity);
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The > 0 guard keeps the count from going negative on a stop with no start seen,
                // such as an activity started before init.
                if (startedCount > 0 && --startedCount == 0) {
                    for (Observer observer : new ArrayList<>(observers)) {
                        observer.onBackground(activity);
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void addObserver(Observer observer) {
        observers.add(observer);
    }

    public interface Observer {
        void onForeground(Activity activity);

        void onBackground(Activity activity);
    }
}
