/*
 * Carries one tab index from 0 to 4, set through a setter that returns the event so calls can be
 * chained.
 */
package app.zalletix.view.storeService.order;

import android.support.annotation.IntRange;

public class ServiceOrderEvent {
    public static final int TYPE_TAB_0 = 0;
    public static final int TYPE_TAB_1 = 1;
    public static final int TYPE_TAB_2 = 2;
    public static final int TYPE_TAB_3 = 3;
    public static final int TYPE_TAB_4 = 4;
    int type = 0;

    public int getType() {
        return type;
    }

    /**
     * IntRange is only a lint check, so values outside 0 to 4 are still stored at runtime.
     */
    public ServiceOrderEvent setType(@IntRange(from = 0, to = 4) int type) {
        this.type = type;
        return this;
    }
}
