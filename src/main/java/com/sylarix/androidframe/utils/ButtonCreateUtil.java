/*
 * Builds a text view from settings gathered by chained setters, each of which stores one value and
 * returns the builder. create reads those fields: it makes a Button when the shadow flag is on and
 * a plain TextView otherwise. It applies only the values that were set, then fills in the text
 * through StringUtils. One builder can call create more than once, and each call makes a new view
 * from the current fields.
 */
package com.sylarix.androidframe.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sylarix.androidframe.common.text.StringUtils;

/**
 *
 * 动态创建Button
 */
public class ButtonCreateUtil {
    private Context mContext;
    /**
     * Centered by default. The other fields start at zero, null or false, which create treats as
     * not set.
     */
    private int mGravity = Gravity.CENTER;
    private boolean mShowShadow;
    private int mTextColor;
    private Drawable mBackground;
    private ViewGroup.LayoutParams mParams;
    private String mText;
    private View.OnClickListener mClickListener;
    private float mTextSize;

    public ButtonCreateUtil(Context context) {
        this.mContext = context;
    }

    public ButtonCreateUtil setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public ButtonCreateUtil setTextColor(int textColor) {
        mTextColor = textColor;
        return this;
    }

    public ButtonCreateUtil setTextSize(float size) {
        mTextSize = size;
        return this;
    }

    /**
     * A zero id is ignored and keeps any earlier background. Otherwise the drawable is loaded
     * through the stored context.
     */
    public ButtonCreateUtil setBackgroundResource(int resid) {
        if (resid != 0) {
            Drawable background = ContextCompat.getDrawable(mContext, resid);
            return setBackground(background);
        }
        return this;
    }

    public ButtonCreateUtil setBackground(Drawable background) {
        mBackground = background;
        return this;
    }

    public ButtonCreateUtil setLayoutParams(ViewGroup.LayoutParams params) {
        mParams = params;
        return this;
    }

    public ButtonCreateUtil setText(String text) {
        mText = text;
        return this;
    }

    public ButtonCreateUtil setOnclickListener(View.OnClickListener onClickListener) {
        mClickListener = onClickListener;
        return this;
    }

    public ButtonCreateUtil showShadow(boolean showShadow) {
        mShowShadow = showShadow;
        return this;
    }

    public TextView create() {
        // A Button takes the platform's default button style, while a plain TextView does not.
        TextView textView = mShowShadow ? new Button(mContext) : new TextView(mContext);
        textView.setGravity(mGravity);

        // Zero counts as unset here and in the size check below. So a fully transparent color
        // (0x00000000) or a size of 0 leaves the view's default in place.
        if (mTextColor != 0)
            textView.setTextColor(mTextColor);
        if (mTextSize != 0)
            textView.setTextSize(mTextSize);

        // Each create() call hands a new copy of the drawable, where it can be copied, and the
        // same params instance to the new view.
        if (mBackground != null)
            textView.setBackground(mBackground.getConstantState() != null
                    ? mBackground.getConstantState().newDrawable(mContext.getResources())
                    : mBackground);
        if (mParams != null)
            textView.setLayoutParams(mParams);
        if (mClickListener != null)
            textView.setOnClickListener(mClickListener);

        // Runs on every call, even when no text was set, so null handling is left to StringUtils.
        StringUtils.setText(textView, mText);
        return textView;
    }
}
