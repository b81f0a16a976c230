// Stand-in for SmartRefreshLayout 1.0.x: com.scwang.smartrefresh.layout.api.RefreshLayout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

/**
 * A pull-to-refresh / pull-to-load container (see SmartRefreshLayout).
 */
public interface RefreshLayout {
    /**
     * These setters return void here; the library's RefreshLayout returns the layout itself, so
     * calls chain.
     */
    void setPrimaryColorsId(int... primaryColorId);

    void setDragRate(float rate);

    void setReboundDuration(int duration);

    void setHeaderMaxDragRate(float rate);

    void setFooterMaxDragRate(float rate);

    void setHeaderHeight(float dp);

    void setHeaderHeightPx(int px);

    void setFooterHeight(float dp);

    void setFooterHeightPx(int px);

    void setEnableRefresh(boolean enable);

    void setEnableLoadmore(boolean enable);

    void setEnableAutoLoadmore(boolean enable);

    void setEnablePureScrollMode(boolean enable);

    void setEnableOverScrollBounce(boolean enable);

    void setEnableScrollContentWhenLoaded(boolean enable);

    void setEnableHeaderTranslationContent(boolean enable);

    void setEnableFooterTranslationContent(boolean enable);

    void setEnableLoadmoreWhenContentNotFull(boolean enable);

    void setDisableContentWhenRefresh(boolean disable);

    void setDisableContentWhenLoading(boolean disable);

    /**
     * The library accepts any OnMultiPurposeListener here, not just this class.
     */
    void setOnMultiPurposeListener(SimpleMultiPurposeListener listener);

    void setRefreshHeader(RefreshHeader header);

    void setRefreshFooter(RefreshFooter footer);

    boolean autoRefresh();

    boolean autoRefresh(int delayed);

    boolean autoLoadmore();

    boolean autoLoadmore(int delayed);

    void finishRefresh();

    void finishRefresh(int delayed);

    void finishRefresh(boolean success);

    void finishLoadmore();

    void finishLoadmore(int delayed);

    void finishLoadmore(boolean success);
}
