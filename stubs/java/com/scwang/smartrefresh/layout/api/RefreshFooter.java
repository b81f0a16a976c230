// Stand-in for SmartRefreshLayout 1.0.x: com.scwang.smartrefresh.layout.api.RefreshFooter.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The view SmartRefreshLayout slides in below its content; states as in RefreshHeader.
 */
public interface RefreshFooter {
    View getView();

    void onMoving(int state, float percent);

    void setPrimaryColors(int... colors);
}
