/*
 * Runs a 60-second countdown ticking every second on a TextView button. The first tick disables
 * it, optionally greys it and tells the callback; each tick shows the remaining seconds; onFinish
 * restores the text, enabled state and background and tells the callback. start() begins it, and
 * the setters must run before the first tick to take effect.
 */
package com.sylarix.androidframe.customView;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的 60 秒倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复
 */
public class CountTimer extends CountDownTimer {

    private final TextView mView;
    private boolean mChangeBackground = true;
    /**
     * Marks that the first-tick setup has run, so the original background is saved only once per
     * run.
     */
    private boolean mCounting;
    private Drawable mOriginalBackground;
    private OnBacllkCountTimer mCallback;

    public CountTimer(TextView view) {
        super(60 * 1000, 1000);
        this.mView = view;
    }

    /**
     * Whether the button turns grey while counting; true by default.
     */
    public void setBackgroundColor(boolean changeBackground) {
        this.mChangeBackground = changeBackground;
    }

    public void setBacllkCountTimer(OnBacllkCountTimer callback) {
        this.mCallback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!mCounting) {
            mCounting = true;
            mView.setEnabled(false);
            if (mChangeBackground) {
                mOriginalBackground = mView.getBackground();
                mView.setBackgroundColor(Color.LTGRAY);
            }
            if (mCallback != null) {
                mCallback.startTimerTvColor();
            }
        }
        // Integer division truncates, e.g. 59,400 ms left shows 59.
        mView.setText((millisUntilFinished / 1000) + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mCounting = false;
        mView.setText("重新获取");
        mView.setEnabled(true);
        if (mChangeBackground) {
            mView.setBackground(mOriginalBackground);
        }
        if (mCallback != null) {
            mCallback.endTimerTvColor();
        }
    }

    public interface OnBacllkCountTimer {
        void startTimerTvColor();

        void endTimerTvColor();
    }
}
