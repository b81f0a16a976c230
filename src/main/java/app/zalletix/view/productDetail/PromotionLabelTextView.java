/*
 * Builds a horizontal row in code: a small single-line label with a stroked background and a 5dp
 * right margin, then a single-line grey content text; both are cut with an ellipsis at the end.
 * Setters fill the two texts and change the content's colour or visibility.
 */
package app.zalletix.view.productDetail;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;

/**
 * Description: 促销标签textview
 */

public class PromotionLabelTextView extends LinearLayout {

    private TextView tv_label;
    private TextView tv_content;

    public PromotionLabelTextView(Context context) {
        this(context, null);
    }

    /**
     * paddingLeft is in pixels; noPaddingTop sets the top padding to 0, and the right and bottom
     * sides keep their current values.
     */
    public PromotionLabelTextView(Context context, int paddingLeft, boolean noPaddingTop) {
        super(context);
        init(context);
        setPadding(paddingLeft, noPaddingTop ? 0 : getPaddingTop(), getPaddingRight(), getPaddingBottom());

    }

    public PromotionLabelTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PromotionLabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private void init( Context context){
            tv_label = new TextView(context);
            tv_label.setTextSize(9);
            tv_label.setMaxLines(1);
            tv_label.setEllipsize(TextUtils.TruncateAt.END);
            tv_label.setBackgroundResource(R.drawable.bg_shape_stroke_fd6d6d);
            tv_label.setTextColor(Color.parseColor("#ff3722"));
            tv_label.setPadding(DimensUtil.dpToPixels(context, 4), DimensUtil.dpToPixels(context, 1), DimensUtil.dpToPixels(context, 4), DimensUtil.dpToPixels(context, 1));
            addView(tv_label);

            // The cast relies on addView having given the label default LinearLayout params;
            // reading them before addView would return null.
            LinearLayout.LayoutParams labelLayoutParams = (LinearLayout.LayoutParams) tv_label.getLayoutParams();
            labelLayoutParams.rightMargin = DimensUtil.dpToPixels(context,5);

            tv_label.setLayoutParams(labelLayoutParams);


            tv_content = new TextView(context);
            tv_content.setTextColor(Color.parseColor("#666666"));

            // The 10dp bottom padding applies only to the content text, so the label is not
            // stretched by it.
            tv_content.setPadding(0, 0, 0, DimensUtil.dpToPixels(context, 10));
            tv_content.setTextSize(11);
            tv_content.setMaxLines(1);
            tv_content.setEllipsize(TextUtils.TruncateAt.END);

            addView(tv_content);

    }

    public void setLabelText(String text){
        StringUtils.setText(tv_label, text);
    }


    public void setContent(String text){
        StringUtils.setText(tv_content, text);
    }

    public void setTvContentColor(int color) {
        this.tv_content.setTextColor(color);
    }

    public void setTvContentVisibility(int visibility) {
        this.tv_content.setVisibility(visibility);
    }
}
