/*
 * Binds the three kinds of row (head, list item and foot) from one item type T.
 */
package com.sylarix.androidframe.customView.topListEndView;

/**
 * 显示 HeadListFootBean 展开后的三种行
 */
public interface HeadListFootViewHolder<T> {

    void setHeadView(T item);

    void setListItemView(T item);

    void setFootView(T item);
}
