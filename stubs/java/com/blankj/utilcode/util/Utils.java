// Stand-in for utilcode 1.x (com.blankj.utilcode.util): Utils.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds the Application for the other utils and tracks its live and started activities.
 */
public final class Utils {
    private static Application sApp;
    static final List<Activity> sActivities = new LinkedList<>();
    static int sStarted;

    private Utils() {
    }

    public static void init(Application app) {
        sApp = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Entries keep creation order here. The library also moves an activity to the end
                // on each start or resume, keeping the top one last.
                sActivities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                sStarted++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                sStarted--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                sActivities.remove(activity);
            }
        });
    }

    public static Application getApp() {
        if (sApp == null) {
            throw new NullPointerException("u should init first");
        }
        return sApp;
    }
}
