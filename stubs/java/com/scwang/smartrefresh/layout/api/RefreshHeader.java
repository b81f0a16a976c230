// Stand-in for SmartRefreshLayout 1.0.x: com.scwang.smartrefresh.layout.api.RefreshHeader.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The view SmartRefreshLayout slides in above its content.
 */
public interface RefreshHeader {
    int STATE_NONE = 0;
    int STATE_PULL = 1;
    int STATE_RELEASE = 2;
    int STATE_WORKING = 3;
    int STATE_FINISH = 4;
    int STATE_FAIL = 5;

    View getView();

    /** Called as the pull moves or the state changes; percent is the pull over the view height. */
    void onMoving(int state, float percent);

    void setPrimaryColors(int... colors);
}
