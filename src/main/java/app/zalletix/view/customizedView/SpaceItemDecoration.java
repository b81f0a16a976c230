/*
 * Adds a right-hand gap to each item except the last, converting the dp width to pixels with the
 * view's display metrics; it only sets offsets and draws nothing.
 */
package app.zalletix.view.customizedView;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Leaves a gap of spaceDp after every item of a horizontal list but the last.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpaceDp;

    public SpaceItemDecoration(int spaceDp) {
        mSpaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION skips a view whose adapter position is unknown; with 5 items, positions 0 to
        // 3 get the gap and 4 does not.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mSpaceDp,
                    view.getResources().getDisplayMetrics());
        }
    }
}
