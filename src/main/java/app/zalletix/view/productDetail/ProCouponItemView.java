/*
 * Builds a fixed-style, one-line coupon tag as a TextView: centred main-colour text at 11sp,
 * ellipsized at the end, on a pale filled background, sized to its content with a gap on its right
 * inside a LinearLayout.
 */
package app.zalletix.view.productDetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

public class ProCouponItemView extends TextView {

    public ProCouponItemView(Context context) {
        // Both shorter constructors chain to the three-argument one, so every way of creating the
        // view gets the same styling.
        this(context, null);
    }

    public ProCouponItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProCouponItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setTextColor(getResources().getColor(R.color.main_color));
        setGravity(Gravity.CENTER);
        // Padding and the 20 right margin are raw pixels, not dp; setTextSize with no unit is sp.
        setPadding(5,5,5,5);
        setTextSize(11);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        setBackgroundResource(R.drawable.bg_solid_ff5252_pale);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams .WRAP_CONTENT);
        params.setMargins(0,0,20,0);
        setLayoutParams(params);
    }

}
