package app.zalletix.view.customizedView.common;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider of a given thickness and colour between the items of a list: under each item
 * of a vertical list, right of each item of a horizontal one.
 */
public class CommonRecyclerDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final int mDividerSize;
    private final Paint mPaint = new Paint();

    /**
     * A 1px light grey divider for a list of the given LinearLayoutManager orientation.
     */
    public CommonRecyclerDecoration(int orientation) {
        this(orientation, 1, Color.parseColor("#dddddd"));
    }

    /**
     * A divider of dividerSize pixels for a vertical list.
     */
    public CommonRecyclerDecoration(int dividerSize, int color) {
        this(LinearLayoutManager.VERTICAL, dividerSize, color);
    }

    private CommonRecyclerDecoration(int orientation, int dividerSize, int color) {
        mOrientation = orientation;
        mDividerSize = dividerSize;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
            return;
        }
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.bottom = mDividerSize;
        } else {
            outRect.right = mDividerSize;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mDividerSize, mPaint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mDividerSize, child.getBottom(), mPaint);
            }
        }
    }
}
