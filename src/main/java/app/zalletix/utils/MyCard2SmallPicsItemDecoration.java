/*
 * Adds horizontal space only on the outer sides of a grid of cards in a RecyclerView: the first
 * column gets left space, the last column gets right space, and inner columns get none. When the
 * "more" flag is set, the item at position total − 1 gets no side space at all.
 */
package app.zalletix.utils;

import android.graphics.Rect;
import android.support.annotation.IntRange;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyCard2SmallPicsItemDecoration  extends RecyclerView.ItemDecoration {
    private int mColumnNum;
    private int mDecorationSpace;
    private static final int CARDVIEW_PADDING = 4;
    private int mTotalNum;
    private boolean isMore;
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int index = parent.getChildAdapterPosition(view);

        // With 3 columns and space 8, positions 0 and 3 get left 8, positions 2 and 5 get right 8,
        // and 1 and 4 get none; with isMore and total 6, position 5 gets none instead.
        if(isMore && index+1 == mTotalNum){
            outRect.left = 0;
            outRect.right = 0;
        }else if(index%mColumnNum == 0){
            // With one column every index reaches this branch, so each item gets left space only.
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

    public MyCard2SmallPicsItemDecoration(@IntRange(from = 1) int pColumn, int pSpace, int total, boolean isShowMore) {
        mColumnNum = pColumn;
        mDecorationSpace = pSpace;
        mTotalNum = total;
        isMore = isShowMore;
    }
}
