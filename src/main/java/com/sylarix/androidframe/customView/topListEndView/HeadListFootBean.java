package com.sylarix.androidframe.customView.topListEndView;

import java.util.List;

/**
 * 把“单据头 + 若干商品行 + 单据尾”的数据展开成一维列表的基类，每行一个 T
 */
public abstract class HeadListFootBean<T> {

    /**
     * All rows: for each record its head, its list items, then its foot.
     */
    public abstract List<T> expandMore();

    public abstract T cloneHead(T item);

    public abstract T cloneListItem(T item, int index);

    public abstract T cloneFoot(T item);
}
