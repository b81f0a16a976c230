/*
 * getItemOffsets reserves divider space around each grid item, and onDraw paints the drawable into
 * that space. Row edges are found from the adapter position modulo the span count. A layout
 * manager that is not a grid counts as one span, so every item is last in its row and gets only a
 * bottom line. The thickness is the drawable's larger intrinsic dimension, at least 1 pixel.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines of a goods grid, drawn with the given drawable: under every item and right of
 * every item but the last in its row; with includeEdge also along the left and top edges.
 */
public class GoodsRcyDevideDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final boolean mIncludeEdge;

    public GoodsRcyDevideDecoration(Context context, int drawableRes, boolean includeEdge) {
        mDivider = ContextCompat.getDrawable(context, drawableRes);
        mIncludeEdge = includeEdge;
    }

    private int size() {
        // A drawable without an intrinsic size reports -1, so the floor of 1 keeps the dividers
        // visible.
        return Math.max(1, Math.max(mDivider.getIntrinsicHeight(), mDivider.getIntrinsicWidth()));
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = spanCount(parent);
        int size = size();
        outRect.bottom = size;
        // With 3 spans, positions 2, 5 and 8 are last in their rows and get no right gap.
        if (position % spanCount != spanCount - 1) {
            outRect.right = size;
        }
        if (mIncludeEdge) {
            outRect.left = position % spanCount == 0 ? size : 0;
            // Only positions below spanCount, the first row, get a top gap.
            outRect.top = position < spanCount ? size : 0;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int size = size();
        int spanCount = spanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            boolean lastInRow = position % spanCount == spanCount - 1;
            // The bottom line runs size pixels past the child's right edge to fill the corner
            // where it meets the right-hand line.
            mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size);
            mDivider.draw(c);
            if (!lastInRow) {
                mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
                mDivider.draw(c);
            }
            if (mIncludeEdge && position % spanCount == 0) {
                mDivider.setBounds(child.getLeft() - size, child.getTop(), child.getLeft(), child.getBottom() + size);
                mDivider.draw(c);
            }
            if (mIncludeEdge && position < spanCount) {
                // The first column's top line reaches left over the corner of the left edge line,
                // and the other columns reach right across the gap to their neighbour unless they
                // end the row.
                int left = position % spanCount == 0 ? child.getLeft() - size : child.getLeft();
                int right = lastInRow ? child.getRight() : child.getRight() + size;
                mDivider.setBounds(left, child.getTop() - size, right, child.getTop());
                mDivider.draw(c);
            }
        }
    }
}
