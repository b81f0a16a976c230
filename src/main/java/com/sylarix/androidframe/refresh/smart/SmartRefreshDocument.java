/*
 * Applies one fixed set of pull-to-refresh settings to a RefreshLayout supplied by the caller,
 * then hands back the same object. setRefreshLayout sets sizes and damping and turns features on
 * or off. It then attaches a listener, a classic header and a classic footer, and issues the auto
 * and finish calls one after another in a single pass. init only constructs a SmartRefreshConfige
 * and keeps no reference to it.
 */
package com.sylarix.androidframe.refresh.smart;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.sylarix.androidframe.R;

class SmartRefreshDocument {
    public static void init() {
        new SmartRefreshConfige();
    }

    /**
     * Changes the passed layout in place. The context is used only to build the header and footer
     * views, and a null layout fails on the first setter.
     */
    RefreshLayout setRefreshLayout(Context context, RefreshLayout refreshLayout) {

        refreshLayout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
        // Example: at 0.5, a 200-pixel finger drag shows as 100 pixels of pull.
        refreshLayout.setDragRate(0.5f);//显示下拉高度/手指真实下拉高度=阻尼效果
        refreshLayout.setReboundDuration(300);//回弹动画时长（毫秒）
        // With the standard height of 100, a rate of 2 lets the header be pulled out to 200.
        refreshLayout.setHeaderMaxDragRate(2f);//最大显示下拉高度/Header标准高度
        refreshLayout.setFooterMaxDragRate(2f);//最大显示上拉高度/Footer标准高度
        refreshLayout.setHeaderHeight(100f);//Header标准高度（显示下拉高度>=标准高度 触发刷新）
        refreshLayout.setHeaderHeightPx(100);//Header标准高度（显示下拉高度>=标准高度 触发刷新）
        refreshLayout.setFooterHeight(100f);//Footer标准高度（显示上拉高度>=标准高度 触发加载）
        refreshLayout.setFooterHeightPx(100);//Footer标准高度（显示上拉高度>=标准高度 触发加载）

        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadmore(true);//是否启用上拉加载功能
        refreshLayout.setEnableAutoLoadmore(true);//是否在列表滚动到底部时自动加载更多
        refreshLayout.setEnablePureScrollMode(false);//是否启用纯滚动模式
        refreshLayout.setEnableOverScrollBounce(true);//是否启用越界回弹
        refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setEnableHeaderTranslationContent(true);//是否下拉Header的时候向下平移列表或者内容
        refreshLayout.setEnableFooterTranslationContent(true);//是否上拉Footer的时候向上平移列表或者内容
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
        refreshLayout.setDisableContentWhenRefresh(false);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(false);//是否在加载的时候禁止列表的操作


        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener());
        // Each call builds new header and footer views, so layouts never share them.
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));


        refreshLayout.autoRefresh();//触发自动刷新
        refreshLayout.autoLoadmore();//触发自动加载
        refreshLayout.autoRefresh(400);//延迟400毫秒之后再弹出
        refreshLayout.autoLoadmore(400);//延迟400毫秒之后再弹出
        refreshLayout.finishRefresh();//结束刷新
        refreshLayout.finishLoadmore();//结束加载
        refreshLayout.finishRefresh(3000);//延迟3000毫秒之后再结束刷新
        refreshLayout.finishLoadmore(3000);//延迟3000毫秒之后再结束加载
        refreshLayout.finishRefresh(false);//传入false表示刷新失败
        refreshLayout.finishLoadmore(false);//传入false表示加载失败

        // This is the same instance it was given, not a copy, so calls can be chained on the
        // result.
        return refreshLayout;
    }

}
