/*
 * Spaces RecyclerView cells by mSize pixels and paints those gaps in the given colour.
 * getItemOffsets splits each column's horizontal gap between neighbouring cells and adds a top gap
 * to every row after the first. onDraw fills the same gaps beside and above each attached child.
 * Both take the span count from a GridLayoutManager and treat any other manager as one column.
 */
package app.zalletix.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：格子之间留出 size 像素并填充颜色，外圈不留；各列等宽
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private int mSize;
    private Paint mPaint = new Paint();

    public GridDividerItemDecoration(Context context, int size, int colorRes) {
        mSize = size;
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position, such as one being removed, gets no offsets.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // Each column gives up the same width, so the cells stay equal.
        outRect.left = column * mSize / spanCount;
        // With size 30 and 3 columns, left/right are 0/20, 10/10 and 20/0: each cell loses 20, and
        // each inner gap is 30.
        outRect.right = mSize - (column + 1) * mSize / spanCount;
        outRect.top = position >= spanCount ? mSize : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0) {
                continue;
            }
            // The final item also counts as last, so a short last row gets no bar after it.
            boolean lastColumn = position % spanCount == spanCount - 1 || position == itemCount - 1;
            if (!lastColumn) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mSize, child.getBottom(), mPaint);
            }
            if (position >= spanCount) {
                // Reaching mSize past the right edge fills the corner where the vertical and
                // horizontal gaps meet.
                c.drawRect(child.getLeft(), child.getTop() - mSize, child.getRight() + (lastColumn ? 0 : mSize), child.getTop(), mPaint);
            }
        }
    }
}
