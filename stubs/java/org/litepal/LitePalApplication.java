// Stand-in for LitePal 1.x: org.litepal.LitePalApplication.
package org.litepal;

import android.app.Application;
import android.content.Context;

/**
 * An Application that hands itself to DataSupport as the database context.
 */
public class LitePalApplication extends Application {
    private static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("the Application must extend LitePalApplication");
        }
        return sContext;
    }
}
