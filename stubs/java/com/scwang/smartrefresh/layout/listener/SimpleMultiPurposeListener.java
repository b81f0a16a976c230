// Stand-in for SmartRefreshLayout 1.0.x: com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Hears both refresh and load more; does nothing unless overridden.
 */
public class SimpleMultiPurposeListener implements OnRefreshListener {
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
    }

    public void onLoadmore(RefreshLayout refreshlayout) {
    }
}
