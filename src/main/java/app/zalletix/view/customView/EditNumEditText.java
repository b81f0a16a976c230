/*
 * Reads the count back from its text on every tap, so a count set through setText or typed in
 * becomes the start of the next step. After a step, changeNum restyles both buttons from the new
 * count, while setMinNum and setMaxNum on their own redraw nothing.
 */
package app.zalletix.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;

import com.sylarix.androidframe.common.baseData.BaseParser;

/**
 * A "- count +" stepper kept between a minimum and a maximum. A step that stays in range changes
 * the count and is reported; a tap on a disabled button is reported as onDisReduce(true) or
 * onDisInCrease(true) and changes nothing.
 */
public class EditNumEditText extends LinearLayout {

    private EditText mNumEt;
    private ImageView mReduceIv;
    private ImageView mIncreaseIv;
    /**
     * With the defaults, the range runs from 1 to Integer.MAX_VALUE.
     */
    private int mMinNum = 1;
    private int mMaxNum = Integer.MAX_VALUE;
    /**
     * Cleared through setReduceEnableStyle or by changeNum; while false, minus is refused even
     * when the count is above the minimum.
     */
    private boolean mReduceEnable = true;
    private boolean mIncreaseEnable = true;
    private OnEditNumChangeListener mListener;

    public EditNumEditText(Context context) {
        this(context, null);
    }

    public EditNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_edit_num, this, true);
        mNumEt = (EditText) findViewById(R.id.edit_num_et);
        mReduceIv = (ImageView) findViewById(R.id.edit_num_reduce_iv);
        mIncreaseIv = (ImageView) findViewById(R.id.edit_num_increase_iv);
        mReduceIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = getNum();
                // With a minimum of 1 and a count of 1, a tap sends onDisReduce(true) and leaves
                // the text and styles unchanged.
                if (!mReduceEnable || num <= mMinNum) {
                    if (mListener != null) {
                        mListener.onDisReduce(true);
                    }
                    return;
                }
                changeNum(num - 1);
                if (mListener != null) {
                    // The listener gets the new count after the text and button styles are already
                    // updated.
                    mListener.onReduceNumClick(mNumEt, num - 1);
                }
            }
        });
        mIncreaseIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = getNum();
                // With a maximum of 5 and a count of 5, a tap sends onDisInCrease(true) and
                // changes nothing.
                if (!mIncreaseEnable || num >= mMaxNum) {
                    if (mListener != null) {
                        mListener.onDisInCrease(true);
                    }
                    return;
                }
                changeNum(num + 1);
                if (mListener != null) {
                    mListener.onIncreaseNumClick(mNumEt, num + 1);
                }
            }
        });
    }

    private int getNum() {
        return BaseParser.parseInt(mNumEt.getText().toString());
    }

    private void changeNum(int num) {
        setText(String.valueOf(num));
        // With a range of 1 to 5, stepping down to 1 greys and blocks minus, and stepping up to 5
        // greys and blocks plus.
        setReduceEnableStyle(num > mMinNum);
        setIncreaseEnableStyle(num < mMaxNum);
    }

    /**
     * Changes only the text; buttons keep their state until the next step or an explicit enable
     * style call.
     */
    public void setText(String text) {
        mNumEt.setText(text);
    }

    /**
     * Takes effect on the next tap; the button styles are not recomputed here.
     */
    public void setMinNum(int minNum) {
        mMinNum = minNum;
    }

    public void setMaxNum(int maxNum) {
        mMaxNum = maxNum;
    }

    public void setReduceEnableStyle(boolean enable) {
        mReduceEnable = enable;
        mReduceIv.setImageResource(enable ? R.drawable.ic_num_remove_red : R.drawable.ic_num_remove_gray);
    }

    public void setIncreaseEnableStyle(boolean enable) {
        mIncreaseEnable = enable;
        mIncreaseIv.setImageResource(enable ? R.drawable.ic_num_add_red : R.drawable.ic_num_add_gray);
    }

    public void setOnEditNumChangeListener(OnEditNumChangeListener listener) {
        mListener = listener;
    }

    public interface OnEditNumChangeListener {
        void onReduceNumClick(EditText editText, int value);

        void onIncreaseNumClick(EditText editText, int value);

        /**
         * The minus button was tapped while disabled.
         */
        void onDisReduce(boolean status);

        /**
         * The plus button was tapped while disabled.
         */
        void onDisInCrease(boolean status);
    }
}
