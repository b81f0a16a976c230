/*
 * Keeps LinearLayoutManager's vertical layout but reports no vertical scrolling, leaving vertical
 * drags to the enclosing view.
 */
package app.zalletix.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌在可滚动页面中的纵向列表：自身不滚动，由外层滚动
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
