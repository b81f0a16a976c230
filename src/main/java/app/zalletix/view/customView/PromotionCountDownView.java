package app.zalletix.view.customView;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The text line of a promotion card that shows its count down.
 */
public class PromotionCountDownView extends AppCompatTextView {

    public PromotionCountDownView(Context context) {
        super(context);
    }

    public PromotionCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
