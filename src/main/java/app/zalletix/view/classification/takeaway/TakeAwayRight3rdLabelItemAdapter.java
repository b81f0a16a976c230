/*
 * Shows the third-level labels of one second-level category as selectable chips, with a leading
 * ShowAll3rdLevelLabelCase entry at position 0. mCurPosition marks the selected label, and
 * mLatestInputList keeps the last list given so that getCur3rdLabel can read the selected name. A
 * click restyles the old and new labels and posts a TakeAwayLevelIdEvent whose third-level
 * position leaves out the leading entry.
 */
package app.zalletix.view.classification.takeaway;

import android.support.annotation.IntRange;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShapeUtil;
import app.zalletix.model.event.TakeAwayLevelIdEvent;
import app.zalletix.model.javabean.productList.GoodsClassBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.baseData.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TakeAwayRight3rdLabelItemAdapter extends BaseQuickAdapter<GoodsClassBean.ThirdLevelList, BaseViewHolder> {

    private int mCurPosition;
    /**
     * Kept apart from the adapter data, so it holds the leading entry even while an empty list is
     * displayed.
     */
    private List<GoodsClassBean.ThirdLevelList> mLatestInputList = new ArrayList<>();

     TakeAwayRight3rdLabelItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GoodsClassBean.ThirdLevelList item) {
        TextView tvLabel = helper.getView(R.id.take_away_3rd_level_label_tv);
        tvLabel.setText(item.getThirdLevelName());
        // The click listener keeps the position from bind time; notifyItemChanged rebinds rows,
        // which refreshes it.
        final int position = helper.getAdapterPosition();
        if (mCurPosition == position) {
            ShapeUtil.getInstance().setThirdLevelSelectStroke(tvLabel);
            tvLabel.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
        } else {
            ShapeUtil.getInstance().setThirdLevelNoneSelectStroke(tvLabel);
            tvLabel.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text_color));
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLabelState(position);
                sendLevelIdEvent(position);
            }
        });
    }

    private void updateLabelState(@IntRange(from = 0)int pLatestClickPosition){
        // Clicking the selected label again restyles nothing, but the event is still posted.
        if (mCurPosition != pLatestClickPosition) {
            notifyItemChanged(mCurPosition);
            mCurPosition = pLatestClickPosition;
            notifyItemChanged(pLatestClickPosition);
        }
    }

    /**
     * @param raw3rdlevelLabeList 一个二级可选的三级list
     */
    void show3rdLevelLabels(List<GoodsClassBean.ThirdLevelList> raw3rdlevelLabeList){
        // Selection goes back to the leading entry for every new list.
        mCurPosition = 0;
        mLatestInputList.clear();
        mLatestInputList.add(new ShowAll3rdLevelLabelCase());
        mLatestInputList.addAll(raw3rdlevelLabeList);
        // With no third-level labels nothing is shown, not even the leading entry, while
        // mLatestInputList still holds it.
        if (!ListUtils.isEmpty(raw3rdlevelLabeList)) {
            setNewData(mLatestInputList);
        }
        else {
            setNewData(Collections.<GoodsClassBean.ThirdLevelList>emptyList());
        }
    }

    private void sendLevelIdEvent(int position) {
        TakeAwayLevelIdEvent takeAwayLevelIdEvent = new TakeAwayLevelIdEvent();
        takeAwayLevelIdEvent.setThirdLevelPosition(position - 1);   //减去一个作为“全部”选项的偏移
        EventBus.getDefault().post(takeAwayLevelIdEvent);
    }

    /**
     * Reads mLatestInputList rather than the adapter data, so with position 0 it returns the
     * leading entry's name even when the display is empty.
     */
    String getCur3rdLabel() {
        return mLatestInputList.get(mCurPosition).getThirdLevelName();
    }
}
