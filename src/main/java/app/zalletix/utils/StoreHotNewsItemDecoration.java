package app.zalletix.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical list: space above every item and below the last of total items.
 */
public class StoreHotNewsItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;
    private int mTotal;

    public StoreHotNewsItemDecoration(int space, int total) {
        mSpace = space;
        mTotal = total;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = mSpace;
        outRect.bottom = parent.getChildAdapterPosition(view) == mTotal - 1 ? mSpace : 0;
    }
}
