package app.zalletix.utils;

import android.content.Context;

/**
 * 列表分割线，方向为 HORIZONTAL 或 VERTICAL，样式由 setDrawable 给出
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
