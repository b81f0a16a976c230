/*
 * Thin abstract base over BaseQuickAdapter that only passes one item layout id up, leaving the
 * binding of each row to subclasses.
 */
package app.zalletix.contract;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 功能菜单列表的适配器基类，每项使用同一布局
 */
public abstract class ItemDragAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public ItemDragAdapter(int layoutResId) {
        super(layoutResId);
    }
}
