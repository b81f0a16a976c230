/*
 * Renders the left category column of the take-away screen as an expandable list of first-level
 * rows with second-level children, moving expansion to the clicked row. Two fields track
 * selection: mCur1stPosition is the adapter position of the selected first-level row, and
 * mCur2ndPosition is the child offset beneath it, so the highlighted child sits at mCur1stPosition
 * + mCur2ndPosition + 1. Clicks change expansion, refresh the affected rows and post a
 * TakeAwayLevelIdEvent on the EventBus, with adapter positions converted back to indices as if
 * nothing were expanded.
 */
package app.zalletix.view.classification.takeaway;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.event.TakeAwayLevelIdEvent;
import app.zalletix.model.javabean.productList.GoodsClassBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.baseData.ListUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LeftExpandableItemAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    /**
     * Starts at 0, which matches expandFirstWhenInit expanding row 0.
     */
    private int mCur1stPosition;
    /**
     * 0 means the first child under the selected row.
     */
    private int mCur2ndPosition;

     LeftExpandableItemAdapter(List<T> data) {
        super(data);
        /*
        * 以 p 开头的变量：表示 Position
        * cur1: 当前第一级*/
        addItemType(3, R.layout.take_away_left_1st_level_item_layout);
        // Types 1, 2 and 0 share the second-level layout; only type 3, added above, uses the
        // first-level layout, and convert branches on that type.
        addItemType(1, R.layout.take_away_left_2nd_level_item_layout);
        addItemType(2, R.layout.take_away_left_2nd_level_item_layout);
        addItemType(0, R.layout.take_away_left_2nd_level_item_layout);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final T item) {

        // Type 3 items are cast to FirstLevelList and every other type to SecondLevelList, so a
        // new item type must be one of those two classes.
        if (item.getItemType() == 3) {
            final GoodsClassBean.FirstLevelList firstLevel = (GoodsClassBean.FirstLevelList) item;
            helper.setText(R.id.take_away_left_1st_level_title_tv, firstLevel.getFirstLevelName());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking a first-level row resets the child selection to its first child
                    // before expansion changes.
                    mCur2ndPosition = 0;
                    // ctrlFirstLevelExpandable runs first, so isExpanded read in the event call is
                    // the new state. With a first position of 0 or more, both -1 and 0 as the
                    // second argument clamp to offset 0 in sendLevelIdEvent.
                    ctrlFirstLevelExpandable(helper, firstLevel);
                    //一级点击 发送事件
                    sendLevelIdEvent(getRawFirstLevelPosition(helper.getAdapterPosition(), firstLevel.isExpanded()), firstLevel.isExpanded() && !ListUtils.isEmpty(firstLevel.getSecondLevelList()) ? -1 : 0);
                }
            });

            boolean isSecondLevelEmpty = ListUtils.isEmpty(firstLevel.getSecondLevelList());
            RelativeLayout rootRl = helper.getView(R.id.take_away_right_first_level_rl);
            TextView firstLevelName = helper.getView(R.id.take_away_left_1st_level_title_tv);
            // Selection is matched by adapter position, so mCur1stPosition has to be shifted
            // whenever rows above it expand or collapse, as ctrlFirstLevelExpandable does.
            if (mCur1stPosition == helper.getAdapterPosition()) {
                rootRl.setBackgroundColor(Color.WHITE);
                //只有为忽略二级的1级以自己为ID时，才有标识红杠
                helper.getView(R.id.take_away_left_1st_mark_view).setVisibility(isSecondLevelEmpty ? View.VISIBLE : View.GONE);
                firstLevelName.setTextColor(ContextCompat.getColor(mContext, isSecondLevelEmpty? R.color.main_color : R.color.dark_text_color));
                firstLevelName.getPaint().setFakeBoldText(true);
            }
            else {
                rootRl.setBackgroundColor(mContext.getResources().getColor(R.color.background_color));
                helper.getView(R.id.take_away_left_1st_mark_view).setVisibility(View.GONE);
                firstLevelName.setTextColor(ContextCompat.getColor(mContext, R.color.dark_text_color));
                firstLevelName.getPaint().setFakeBoldText(false);
            }

        } else {
            // Child rows read their parent through getParentPosition, which only works while the
            // parent is expanded and present in the data.
            helper.setText(R.id.take_away_left_2nd_level_title_tv, ((GoodsClassBean.SecondLevelList) item).getSecondLevelName());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //二级点击 发送事件
                    sendLevelIdEvent(getRawFirstLevelPosition(getParentPosition(item), false), helper.getAdapterPosition());
                    // The old highlighted child is refreshed using the old offset, and so is the
                    // clicked row. mCur2ndPosition is set after these calls, and the rebinds
                    // happen in a later layout pass that reads the new offset.
                    notifyItemChanged(mCur1stPosition + mCur2ndPosition + 1);
                    notifyItemChanged(helper.getAdapterPosition());

                    // Example: parent at 2 is the selected row, and a click on the child at 5
                    // gives 5 - 2 - 1 = 2, the third child.
                    mCur2ndPosition = helper.getAdapterPosition() - getRawFirstLevelPosition(getParentPosition(item), true) - 1;    //除去隐藏的二级项目数
                }
            });
            TextView secondLevelName = helper.getView(R.id.take_away_left_2nd_level_title_tv);
            // Example: selected row at 3 with offset 0 highlights the row at position 4.
            if (mCur1stPosition + mCur2ndPosition + 1 == helper.getAdapterPosition()) {
                helper.getView(R.id.take_away_left_2nd_mark_view).setVisibility(View.VISIBLE);
                secondLevelName.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                secondLevelName.getPaint().setFakeBoldText(true);
            }
            else {
                helper.getView(R.id.take_away_left_2nd_mark_view).setVisibility(View.GONE);
                secondLevelName.setTextColor(ContextCompat.getColor(mContext, R.color.light_text_color));
                secondLevelName.getPaint().setFakeBoldText(false);
            }
        }

    }

    /**
     * Moves expansion to the clicked row and stores its position in mCur1stPosition, adjusting for
     * rows that a collapse removes.
     */
    private void ctrlFirstLevelExpandable(final BaseViewHolder helper, final GoodsClassBean.FirstLevelList item) {
        int pCurPosition = helper.getAdapterPosition();

        //非初次展开的处理
        if (mCur1stPosition >= 0 && mCur1stPosition != pCurPosition) {
            GoodsClassBean.FirstLevelList previousItem = (GoodsClassBean.FirstLevelList) getData().get(mCur1stPosition);
            if (pCurPosition > mCur1stPosition
                    && previousItem.isExpanded()) {
                // Collapsing an expanded row above removes its children, so the clicked position
                // shifts up. Example: row 1 expanded with 3 children and a click at 6 gives 3.
                pCurPosition -= ((GoodsClassBean.FirstLevelList) getData().get(mCur1stPosition)).getSecondLevelList().size();
            }
            if (previousItem.isExpanded())
                collapse(mCur1stPosition);
            if (pCurPosition < 0)
                pCurPosition = 0;
        }
        // The old row is refreshed to drop its highlight before mCur1stPosition moves; the new row
        // is refreshed at the end, after the expand or collapse.
        notifyItemChanged(mCur1stPosition);
        mCur1stPosition = pCurPosition;
        // Clicking the row that is already expanded collapses it; any other row expands.
        if (item.isExpanded()) {
            collapse(mCur1stPosition);
        }
        else {
            expand(this.mCur1stPosition);
        }
        notifyItemChanged(mCur1stPosition);
    }

    /**
     * secondLevelPosition is an adapter position and is turned into an offset under the first
     * level. Example: first at 2, second at 4 gives 1. A negative result becomes 0. The third
     * level is always reset to UNVALID.
     */
    private void sendLevelIdEvent(int firstPosition, int secondLevelPosition) {
        TakeAwayLevelIdEvent takeAwayLevelIdEvent = new TakeAwayLevelIdEvent();
        takeAwayLevelIdEvent.setFirstLevelPosition(firstPosition);
        int secondPoi = secondLevelPosition - firstPosition - 1;
        if(secondPoi < 0){
            secondPoi = 0;
        }
        takeAwayLevelIdEvent.setSecondLevelPosition(secondPoi);
        takeAwayLevelIdEvent.setThirdLevelPosition(TakeAwayLevelIdEvent.UNVALID);
        // Marks the event as coming from the left column; events from the third-level label
        // adapter do not set this flag.
        takeAwayLevelIdEvent.setLeftItemChange(true);
        EventBus.getDefault().post(takeAwayLevelIdEvent);
    }

    /**
     * Gives the index a row would have with nothing expanded. When the row lies below the selected
     * one and isFirstExpandable is true, the selected row's child count is subtracted. Example:
     * selected row 1 with 4 children, position 7 gives 3.
     */
    private int getRawFirstLevelPosition(int pNow1stPosition, boolean isFirstExpandable) {
        return (pNow1stPosition > mCur1stPosition && isFirstExpandable) ? pNow1stPosition - ((GoodsClassBean.FirstLevelList) getData().get(mCur1stPosition)).getSecondLevelList().size() : pNow1stPosition;
    }

    /**
     * Meant to be called after data is set, so that the expanded row matches the starting
     * mCur1stPosition of 0; an empty list expands nothing.
     */
    void expandFirstWhenInit(){
        if (!ListUtils.isEmpty(getData())) {
            expand(0);
        }
    }

}
