/*
 * Routes an app launch either to a screen chosen by the handler or to login. Each intent is tagged
 * with an INTENT_GUIDER extra so that a later back press can tell it came through this flow. The
 * handler supplies the login state, the target intent and a prepare step. The main and login
 * intents must be set before go or onBackPress use them.
 */
package com.sylarix.androidframe.Component.AppIndexing;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.sylarix.androidframe.common.text.StringUtils;

/**
 * app索引处理的辅助类
 */

public class AppIndexingManager {
    public static final String EXTRA_FROM_LOGIN = "EXTRA_FROM_LOGIN" ;
    public static final String EXTRA_FROM_GUIDER = "EXTRA_FROM_GUIDER" ;
    public static final String EXTRA_FROM_WELCOME = "EXTRA_FROM_WELCOME" ;
    public static final String INTENT_GUIDER = "INTENT_GUIDER";

    private AppIndexingHandler appIndexingHandler;

    private Intent mainIntent;
    private Intent loginIntent;
    private Intent welcomeIntent;
    private Intent guiderIntent;


    public void setMainIntent(@NonNull Intent mainIntent) {
        this.mainIntent = mainIntent;
        // The intent is changed in place, so the caller's object also carries the tag.
        this.mainIntent.putExtra(INTENT_GUIDER,EXTRA_FROM_LOGIN);
    }

    public AppIndexingManager(@NonNull AppIndexingHandler appIndexingHandler) {
        this.appIndexingHandler = appIndexingHandler;
    }

    public void setLoginIntent(@NonNull Intent loginIntent) {
        this.loginIntent = loginIntent;
        this.loginIntent.putExtra(INTENT_GUIDER,EXTRA_FROM_GUIDER);
    }

    public void setWelcomeIntent(Intent welcomeIntent) {
        this.welcomeIntent = welcomeIntent;
    }

    public void go(Activity activity) {

        // The handler must return a non-null intent, since it is tagged on the next line; the
        // welcome intent passed in may still be null.
        this.guiderIntent = appIndexingHandler.getAppIndexingIntent(welcomeIntent);
        this.guiderIntent.putExtra(INTENT_GUIDER,EXTRA_FROM_WELCOME);

        // prepare runs only on the logged-in path, after the target activity has been started.
        if (appIndexingHandler.isLogin()) {
            guiderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(guiderIntent);
            appIndexingHandler.prepare();
        } else {
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(loginIntent);
        }
    }

    public boolean isAppIndexing(Intent intent) {
        // Any value that StringUtils.isEmpty reports as non-empty counts, so intents tagged by
        // setMainIntent, setLoginIntent and go all qualify equally.
        return !StringUtils.isEmpty(intent.getStringExtra(INTENT_GUIDER));
    }

    /**
     * 检查是否经过app引导界面
     *
     * @param activity
     * @param backIntent 返回上一页的Intent
     * @return 是否经过app引导界面
     */
    public boolean onBackPress(Activity activity, Intent backIntent) {
        boolean isAppIndexing = isAppIndexing(backIntent);
        if (isAppIndexing) {
            // Returning true tells the caller that the main screen was started in place of a
            // normal back step.
            activity.startActivity(mainIntent);
            return true;
        }
        return false;
    }

    public interface AppIndexingHandler {
        boolean isLogin();

        Intent getAppIndexingIntent(Intent welcome);

        void prepare();
    }
}
