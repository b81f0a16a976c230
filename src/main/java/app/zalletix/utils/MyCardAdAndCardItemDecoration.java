package app.zalletix.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal card row: space before every card and after the last of total cards.
 */
public class MyCardAdAndCardItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;
    private int mTotal;

    public MyCardAdAndCardItemDecoration(int space, int total) {
        mSpace = space;
        mTotal = total;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = mSpace;
        outRect.right = parent.getChildAdapterPosition(view) == mTotal - 1 ? mSpace : 0;
    }
}
