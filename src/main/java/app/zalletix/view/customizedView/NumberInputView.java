/*
 * Shows six bordered digit boxes with a transparent, cursorless EditText laid over them at full
 * size, so taps and typing go to the field while only the boxes show text. Each edit rewrites
 * every box from the field's current text, and reaching six characters passes the whole string to
 * the listener. setCurrentNumber goes through the same watcher, so setting six digits from code
 * also triggers the check.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.common.display.DimensUtil;

/**
 * A six-box code entry. The digits go to a hidden field over the boxes; once six are typed the
 * listener's startCheck receives them.
 */
public class NumberInputView extends FrameLayout {

    private static final int LENGTH = 6;

    private final EditText mInputEt;
    private final TextView[] mBoxes = new TextView[LENGTH];
    /**
     * May be null. The watcher then only fills the boxes.
     */
    private onKeyBoardListener mListener;

    public NumberInputView(Context context) {
        this(context, null);
    }

    public NumberInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout boxLayout = new LinearLayout(context);
        // Box size and spacing are given in dp and converted to pixels, so the boxes keep their
        // physical size across screen densities.
        int size = DimensUtil.dpToPixels(context, 44);
        int margin = DimensUtil.dpToPixels(context, 4);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(DimensUtil.dpToPixels(context, 1), Color.parseColor("#DDDDDD"));
            box.setBackgroundDrawable(border);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            boxLayout.addView(box, params);
            mBoxes[i] = box;
        }
        // The box row is added first and centred, so the field added next sits on top of it.
        addView(boxLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mInputEt = new EditText(context);
        mInputEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the field at six characters, so typed or pasted text is cut at
        // six and the completion check matches exactly then.
        mInputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        mInputEt.setCursorVisible(false);
        // Transparent text and background hide the real field, leaving only the boxes visible
        // while the field still takes touches and the number keyboard.
        mInputEt.setTextColor(Color.TRANSPARENT);
        mInputEt.setBackgroundColor(Color.TRANSPARENT);
        addView(mInputEt, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < LENGTH; i++) {
                    // Example: the text 12 fills boxes 0 and 1 and clears boxes 2 to 5, so
                    // deleting a digit also empties its box.
                    mBoxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // Fires on every edit that leaves six characters, so setting the same six digits
                // again fires the check again.
                if (s.length() == LENGTH && mListener != null) {
                    mListener.startCheck(s.toString());
                }
            }
        });
    }

    public void setCurrentNumber(String number) {
        // Goes through the text watcher, so the boxes update and a six-digit number starts the
        // check.
        mInputEt.setText(number);
    }

    public void setListener(onKeyBoardListener listener) {
        mListener = listener;
    }

    public interface onKeyBoardListener {
        /**
         * All six digits have been typed.
         */
        void startCheck(String result);
    }
}
