/*
 * Draws centred text with a 1 dp outline and 3 dp rounded corners, using one colour for both text
 * and outline, chosen by setCheck.
 */
package app.zalletix.view.customView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import app.zalletix.R;

import com.sylarix.androidframe.common.display.DimensUtil;

/**
 * One delivery-mode choice in the cart: outlined in the main colour when chosen, grey otherwise.
 */
public class ShoppingCartDeliveryTypeView extends AppCompatTextView {

    public ShoppingCartDeliveryTypeView(Context context) {
        this(context, null);
    }

    public ShoppingCartDeliveryTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The view starts in the unchosen look, so it is never shown without its outline.
        setCheck(false);
    }

    public void setCheck(boolean isCheck) {
        int color = ContextCompat.getColor(getContext(), isCheck ? R.color.main_color : R.color.normal_text_color);
        // A new drawable is built on each call. It has no fill, so whatever lies behind the view
        // shows inside the outline.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DimensUtil.dpToPixels(getContext(), 3));
        background.setStroke(DimensUtil.dpToPixels(getContext(), 1), color);
        setBackgroundDrawable(background);
        setTextColor(color);
    }
}
