/*
 * Badge that adds two unread counters, one per source, and redraws whenever either changes: it
 * hides when the sum is 0 and switches between a number and a small dot. Its round red look is
 * built in code in the constructor.
 */
package app.zalletix.sdk.IM;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * 未读消息角标：显示导购与客服未读数之和，超过 99 显示 "99+"，为 0 时隐藏
 */
public class IMUnReadView extends AppCompatTextView {
    private static final int BADGE_COLOR = 0xFFFF5252;

    private int mGuiderCount;
    private int mServiceCount;

    public IMUnReadView(Context context) {
        this(context, null);
    }

    public IMUnReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(BADGE_COLOR);
        // A 9dp radius on an 18dp minimum size makes the badge round, or a pill once the text is
        // wider.
        background.setCornerRadius(dp(9));
        setBackground(background);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setMinWidth((int) dp(18));
        setMinHeight((int) dp(18));
        setPadding((int) dp(4), 0, (int) dp(4), 0);
        // Starts hidden, since both counts begin at 0.
        show(false);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * @param asDot true shows a plain dot instead of the number
     */
    public void setGuiderCount(int count, boolean asDot) {
        // Negative counts become 0, so one source can't cancel out the other's count.
        mGuiderCount = Math.max(count, 0);
        show(asDot);
    }

    public void setServiceCount(int count, boolean asDot) {
        mServiceCount = Math.max(count, 0);
        show(asDot);
    }

    private void show(boolean asDot) {
        // Example: 60 guider plus 45 service gives 105, shown as "99+"; 0 plus 0 hides the view.
        int total = mGuiderCount + mServiceCount;
        setVisibility(total > 0 ? VISIBLE : GONE);
        // asDot comes only from the latest setter call and applies to the combined badge.
        if (asDot) {
            setText("");
            setMinWidth((int) dp(8));
            setMinHeight((int) dp(8));
        } else {
            setText(total > 99 ? "99+" : String.valueOf(total));
            setMinWidth((int) dp(18));
            setMinHeight((int) dp(18));
        }
    }
}
