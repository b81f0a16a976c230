/*
 * Sets a process-wide default refresh header for SmartRefreshLayout as a side effect of
 * construction.
 */
package com.sylarix.androidframe.refresh.smart;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Creating one makes ClassicsHeader the default header of every SmartRefreshLayout built after.
 */
class SmartRefreshConfige {

    /**
     * A static setting: layouts created before this runs keep their header, and a later creater
     * replaces this one.
     */
    SmartRefreshConfige() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // A new header per layout, since a header view belongs to one parent.
                return new ClassicsHeader(context);
            }
        });
    }
}
