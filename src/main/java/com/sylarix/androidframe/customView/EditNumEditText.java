/*
 * A "− number +" stepper row: two text buttons sit on either side of a numeric EditText. Each
 * button click reads the field and checks it against mMinNum or mMaxNum. Within range, it writes
 * the stepped value back through setText and reports it; at a bound, it leaves the value alone and
 * reports that the bound was hit. Typing in the field is not checked against the bounds and fires
 * no callback; only the buttons do. The listener is optional, and every call to it is
 * null-guarded.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;

/**
 * “- 数量 +”输入器，数量限制在 [minNum, maxNum]。在范围内的加减会改数量并回调；
 * 到达边界时点按钮回调 onDisReduce(true) / onDisInCrease(true)，数量不变
 */
public class EditNumEditText extends LinearLayout {

    private final EditText mNumEt;
    private int mMinNum = 1;
    private int mMaxNum = Integer.MAX_VALUE;
    private OnEditNumChangeListener mListener;

    public EditNumEditText(Context context) {
        this(context, null);
    }

    public EditNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Both buttons are 30dp squares, and the field between them is 44dp wide.
        int width = DimensUtil.dpToPixels(context, 30);
        TextView reduce = button(context, "−");
        mNumEt = new EditText(context);
        mNumEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        mNumEt.setGravity(Gravity.CENTER);
        mNumEt.setTextSize(14);
        mNumEt.setBackground(null);
        TextView increase = button(context, "+");
        addView(reduce, new LayoutParams(width, width));
        addView(mNumEt, new LayoutParams(DimensUtil.dpToPixels(context, 44), LayoutParams.WRAP_CONTENT));
        addView(increase, new LayoutParams(width, width));
        reduce.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = getNum();
                // The typed value is compared too, and it may already lie outside the range: with
                // min 1 and a typed 0, minus reports onDisReduce(true) and the 0 stays.
                if (num <= mMinNum) {
                    if (mListener != null) {
                        mListener.onDisReduce(true);
                    }
                    return;
                }
                // Writes through setText so the caret also moves to the end of the new number.
                setText(String.valueOf(num - 1));
                if (mListener != null) {
                    mListener.onReduceNumClick(mNumEt, num - 1);
                }
            }
        });
        increase.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = getNum();
                // Stopping at num >= mMaxNum also keeps num + 1 from overflowing when the max is
                // Integer.MAX_VALUE. With max 5 and a typed 9, plus reports onDisInCrease(true),
                // while minus still steps 9 down to 8.
                if (num >= mMaxNum) {
                    if (mListener != null) {
                        mListener.onDisInCrease(true);
                    }
                    return;
                }
                setText(String.valueOf(num + 1));
                if (mListener != null) {
                    mListener.onIncreaseNumClick(mNumEt, num + 1);
                }
            }
        });
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(18);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Parses the trimmed field text with BaseParser.parseInt; both click handlers decide on this
     * value.
     */
    private int getNum() {
        return BaseParser.parseInt(mNumEt.getText().toString().trim());
    }

    public EditText getEditNumEt() {
        return mNumEt;
    }

    public void setText(String text) {
        mNumEt.setText(text);
        // Puts the caret after the last digit so further typing appends to the number.
        mNumEt.setSelection(mNumEt.length());
    }

    public void setMinNum(int minNum) {
        // Changing a bound does not clamp the number already shown; it only affects the next
        // button click.
        mMinNum = minNum;
    }

    public void setMaxNum(int maxNum) {
        mMaxNum = maxNum;
    }

    public void setOnEditNumChangeListener(OnEditNumChangeListener listener) {
        mListener = listener;
    }

    public interface OnEditNumChangeListener {
        void onReduceNumClick(EditText editText, int currentNum);

        void onIncreaseNumClick(EditText editText, int currentNum);

        /**
         * The minus button was tapped at the minimum.
         */
        void onDisReduce(boolean isDis);

        /**
         * The plus button was tapped at the maximum.
         */
        void onDisInCrease(boolean isDis);
    }
}
