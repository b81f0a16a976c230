/*
 * Uses the same outer-column spacing as the small-pictures decoration, but an mModularId of 0
 * marks the first adapter item as a header: it gets no offsets, and column counting restarts after
 * it.
 */
package app.zalletix.utils;

import android.graphics.Rect;
import android.support.annotation.IntRange;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyCardListItemDecoration extends RecyclerView.ItemDecoration {
    private int mColumnNum;
    private int mDecorationSpace;
    private int mModularId;
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int index = parent.getChildAdapterPosition(view);
        if(mModularId == 0){
            if(index == 0){
                return;
            }
            // Shifting the index makes position 1 the first column; for example, with 2 columns,
            // position 1 gets left space and position 2 gets right space.
            --index;
        }
        // The last adapter item never takes the left-edge case, so a last item in the first column
        // falls through and, unless it also ends a row, gets no space.
        if(index%mColumnNum == 0 && parent.getChildAdapterPosition(view) != (parent.getAdapter().getItemCount() - 1)){
            outRect.left = mDecorationSpace;
            outRect.right = 0;
        }else if((index + 1)%mColumnNum == 0){
            outRect.left = 0;
            outRect.right = mDecorationSpace;
        }else{
            outRect.left = 0;
            outRect.right = 0;
        }
    }

    public MyCardListItemDecoration(int modularId, @IntRange(from = 1) int pColumn, int pSpace) {
        mModularId = modularId;
        mColumnNum = pColumn;
        mDecorationSpace = pSpace;
    }
}
