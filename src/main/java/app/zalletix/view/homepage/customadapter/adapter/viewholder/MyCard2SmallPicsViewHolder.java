/*
 * Shows card module type 10002 as a two-column grid with an optional title row. It supplies the
 * inherited mRvCards with a GridLayoutManager and a matching item decoration. It fills the title
 * from mOnceCardBean and hides the row when the title is empty.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.utils.MyCard2SmallPicsItemDecoration;

import butterknife.Bind;

import com.sylarix.androidframe.common.text.StringUtils;

/**
 * 说明：自定义模块类型 10002（带标题）ViewHolder
 */

public class MyCard2SmallPicsViewHolder extends AbsOnceCardViewHolder {
    /**
     * Shared by the grid and the decoration so the spacing is computed for the same column count.
     */
    private static final int COLUMN = 2;

    @Bind(R.id.mycard_small_pic_with_slip_title_tv)
    TextView mTvTitle;
    @Bind(R.id.mycard_small_pic_title_ll)
    LinearLayout mLlTitle;

    public MyCard2SmallPicsViewHolder(View itemView) {
        super(itemView, 10002);
    }

    @Override
    RecyclerView.LayoutManager setRvLayoutManager() {
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, COLUMN);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // If mItemTotal is 5 and isShowMore is true, positions 0 to 3 fill two rows of two and
            // position 4 takes both spans. With isShowMore false, every cell takes one span.
            @Override
            public int getSpanSize(int position) {
                // The trailing "more" item spans the full row
                return isShowMore && position == mItemTotal - 1 ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        mRvCards.setLayoutManager(gridLayoutManager);
        return gridLayoutManager;
    }

    @Override
    void addCustomItemDecoration() {
        // Receives the column count, 14, the item total and the more flag, so its spacing follows
        // the same layout as the span lookup.
        mRvCards.addItemDecoration(new MyCard2SmallPicsItemDecoration(COLUMN, 14, mItemTotal, isShowMore));
    }

    @Override
    protected void initView() {
        String title = mOnceCardBean.getModularTitle();
        // An empty title hides the row and clears the text, so a recycled view never shows a stale
        // title.
        if (StringUtils.isEmpty(title)) {
            mLlTitle.setVisibility(View.GONE);
            mTvTitle.setText("");
        } else {
            mLlTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
    }
}
