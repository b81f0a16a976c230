/*
 * Uses the same stepper layout as EditNumEditText but keeps no range. Each tap reads the count
 * from the text, steps it, floors it at zero, writes it back and then tells the listener. The
 * button style setters only swap between the red and grey icons and never block a tap, so any
 * limit is the listener's to enforce by resetting the text.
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
 * A "- count +" stepper for a cart line. Each button steps the count by one and reports the new
 * count; the caller decides whether it stands. A tap on the count itself is left to the caller.
 */
public class EditNumEditText2 extends LinearLayout {

    private EditText mNumEt;
    private ImageView mReduceIv;
    private ImageView mIncreaseIv;
    private OnEditNumChangeListener mListener;

    public EditNumEditText2(Context context) {
        this(context, null);
    }

    public EditNumEditText2(Context context, AttributeSet attrs) {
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
                step(-1);
            }
        });
        mIncreaseIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(1);
            }
        });
    }

    private void step(int delta) {
        // The floor keeps the count at zero or above: minus on 0 leaves 0 and still reports
        // onReduceNumClick with 0.
        int num = Math.max(0, BaseParser.parseInt(mNumEt.getText().toString()) + delta);
        setText(String.valueOf(num));
        // Without a listener, the text still changes.
        if (mListener == null) {
            return;
        }
        // The sign of the delta picks the callback; both report the count after the step.
        if (delta < 0) {
            mListener.onReduceNumClick(mNumEt, num);
        } else {
            mListener.onIncreaseNumClick(mNumEt, num);
        }
    }

    public void setText(String text) {
        mNumEt.setText(text);
    }

    /**
     * Exposed so the caller can handle taps or typing on the count field.
     */
    public EditText getEditNumEt() {
        return mNumEt;
    }

    /**
     * Only swaps the icon; the button keeps stepping whatever is passed.
     */
    public void setReduceBtnEnableStyle(boolean enable) {
        mReduceIv.setImageResource(enable ? R.drawable.ic_num_remove_red : R.drawable.ic_num_remove_gray);
    }

    public void setIncreaseBtnEnableStyle(boolean enable) {
        mIncreaseIv.setImageResource(enable ? R.drawable.ic_num_add_red : R.drawable.ic_num_add_gray);
    }

    public void setOnEditNumChangeListener(OnEditNumChangeListener listener) {
        mListener = listener;
    }

    public interface OnEditNumChangeListener {
        /**
         * currentNum is the count after the step.
         */
        void onReduceNumClick(EditText editText, int currentNum);

        void onIncreaseNumClick(EditText editText, int currentNum);
    }
}
