/*
 * Caches a list item's child views in a SparseArray kept as that item view's tag, so findViewById
 * runs once per id for each item view.
 */
package com.sylarix.androidframe.common;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项控件缓存：在 convertView 的 tag 中记住找过的子控件
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        // The tag must not be used for anything else; a tag of another type fails this cast.
        SparseArray<View> views = (SparseArray<View>) convertView.getTag();
        if (views == null) {
            views = new SparseArray<>();
            convertView.setTag(views);
        }
        View child = views.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            // A missing id is stored as null, so it is looked up again on the next call.
            views.put(id, child);
        }
        return (T) child;
    }
}
