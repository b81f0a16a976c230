package com.sylarix.module.pulltorefresh;

import java.util.List;

/**
 * 分页列表的数据加载方，接口回调把一页数据交给它。
 */
public interface DataLoader {

    /**
     * 一页数据加载成功。
     *
     * @param total      服务端的总条数
     * @param isDrawDown 是否下拉刷新(第一页，替换已有数据)
     */
    void executeOnLoadDataSuccess(List<?> list, int total, boolean isDrawDown);

    PullToRefreshAdapterViewBase getPullToRefreshAdapterViewBase();

    boolean isDrawDown();
}
