/*
 * Builds one CheckBox per value of a ProSkuPropsBean inside a wrapping FlowLayout. It keeps three
 * collections in step: the boxes in value order, their names in the same order, and the set of
 * boxes drawn as unavailable. addModel rebuilds all of them and reads mPageageNum for its stock
 * test, so setPageageNum must come before it. mSingleChoice is read only when a tap happens. Each
 * box's click listener applies the single-choice and unavailable rules and then notifies the
 * listener.
 */
package app.zalletix.view.productDetail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;

import app.zalletix.R;
import app.zalletix.model.javabean.productDetail.ProSkuPropsBean;
import app.zalletix.view.productList.FlowLayout;

import com.sylarix.androidframe.common.display.DimensUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The values of one SKU property as wrapping tag check boxes. In choice mode at most one value is
 * checked. A tap reports the value's position; setItemChecked changes the state silently.
 * Values short of stock are drawn greyed out and stay unchecked, but still report taps.
 */
public class MultiLineRadioGroup extends FlowLayout {

    /**
     * A box's index equals its value's position; setItemChecked and uncheckOthers address boxes by
     * it.
     */
    private final List<CheckBox> mViewList = new ArrayList<>();
    private final List<String> mChildValues = new ArrayList<>();
    /**
     * Kept in step by setCbenable and setCbNormal; a box in this set cannot stay changed after a
     * tap.
     */
    private final Set<CheckBox> mLacking = new HashSet<>();
    private boolean mSingleChoice;
    private int mPageageNum;
    private OnCheckedChangedListener mListener;

    public MultiLineRadioGroup(Context context) {
        super(context);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The quantity one purchase takes; a value with less stock is greyed out.
     */
    public void setPageageNum(int pageageNum) {
        mPageageNum = pageageNum;
    }

    /**
     * Rebuilds the boxes from the property's values. For operationType 3 (a group buy) only
     * values taking part in the group stay normal.
     */
    public void addModel(ProSkuPropsBean model, int operationType) {
        // Clears the views and all three collections, so positions restart at 0 and old boxes
        // leave the lacking set.
        removeAllViews();
        mViewList.clear();
        mChildValues.clear();
        mLacking.clear();
        ProSkuPropsBean.Value[] values = model.getValues();
        for (int i = 0; values != null && i < values.length; i++) {
            final int position = i;
            final CheckBox checkBox = new CheckBox(getContext());
            checkBox.setButtonDrawable(null);
            checkBox.setGravity(Gravity.CENTER);
            checkBox.setTextSize(13);
            int padding = DimensUtil.dpToPixels(getContext(), 12);
            checkBox.setPadding(padding, padding / 2, padding, padding / 2);
            checkBox.setText(values[i].getName());
            MarginLayoutParams params = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DimensUtil.dpToPixels(getContext(), 10), DimensUtil.dpToPixels(getContext(), 10));
            // Example: a pageageNum of 3 and a stock of 2 make a value lacking; a stock of 0 is
            // lacking whatever pageageNum is.
            boolean lacking = values[i].getStoreCount() <= 0 || values[i].getStoreCount() < mPageageNum
                    || operationType == 3 && !"1".equals(values[i].getIsGroupActivity());
            if (lacking) {
                setCbenable(checkBox);
            } else {
                setCbNormal(checkBox);
            }
            checkBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The CheckBox has already toggled itself when onClick runs, so this is the
                    // state the tap produced.
                    boolean checked = checkBox.isChecked();
                    if (mLacking.contains(checkBox)) {
                        // A lacking box is put back to its previous state, but the listener still
                        // receives the toggled state.
                        checkBox.setChecked(!checked);
                    } else if (checked && mSingleChoice) {
                        // In single-choice mode a newly checked box clears all the others;
                        // unchecking a box can leave none checked.
                        uncheckOthers(position);
                    }
                    if (mListener != null) {
                        mListener.onItemChecked(MultiLineRadioGroup.this, position, checked);
                    }
                }
            });
            addView(checkBox, params);
            mViewList.add(checkBox);
            mChildValues.add(values[i].getName());
        }
    }

    public void setChoiceMode(boolean singleChoice) {
        mSingleChoice = singleChoice;
    }

    /**
     * Changes state only through setChecked, which fires no click listener, so
     * OnCheckedChangedListener is not called. The position must be within the boxes built by the
     * last addModel.
     */
    public void setItemChecked(int position) {
        if (mSingleChoice) {
            uncheckOthers(position);
        }
        mViewList.get(position).setChecked(true);
    }

    private void uncheckOthers(int position) {
        for (int i = 0; i < mViewList.size(); i++) {
            if (i != position) {
                mViewList.get(i).setChecked(false);
            }
        }
    }

    public List<CheckBox> getViewList() {
        return mViewList;
    }

    /**
     * The value names, in box order.
     */
    public List<String> getChildValues() {
        return mChildValues;
    }

    /**
     * Normal look: grey outline, main colour once checked.
     */
    public void setCbNormal(CheckBox checkBox) {
        mLacking.remove(checkBox);
        int mainColor = ContextCompat.getColor(getContext(), R.color.main_color);
        // The checked state is listed first because a ColorStateList and a StateListDrawable both
        // take the first state that matches, and the empty set matches every state.
        checkBox.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{mainColor, Color.parseColor("#333333")}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_checked}, box(mainColor));
        background.addState(new int[]{}, box(Color.parseColor("#DDDDDD")));
        checkBox.setBackgroundDrawable(background);
    }

    /**
     * Greyed-out look of a value that cannot be bought now.
     */
    public void setCbenable(CheckBox checkBox) {
        mLacking.add(checkBox);
        checkBox.setTextColor(Color.parseColor("#CCCCCC"));
        checkBox.setBackgroundDrawable(box(Color.parseColor("#EEEEEE")));
    }

    /**
     * Draws a white fill with 3dp corners and a 1dp outline in the given colour; both looks use
     * it.
     */
    private GradientDrawable box(int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(DimensUtil.dpToPixels(getContext(), 3));
        drawable.setStroke(DimensUtil.dpToPixels(getContext(), 1), strokeColor);
        return drawable;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passed on to every box, so disabling the group also stops taps on its values.
        super.setEnabled(enabled);
        for (CheckBox checkBox : mViewList) {
            checkBox.setEnabled(enabled);
        }
    }

    public void setOnCheckChangedListener(OnCheckedChangedListener listener) {
        mListener = listener;
    }

    public interface OnCheckedChangedListener {
        void onItemChecked(MultiLineRadioGroup parent, int position, boolean isChecked);
    }
}
