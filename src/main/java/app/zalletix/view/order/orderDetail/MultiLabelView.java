/*
 * A ViewGroup that shows a list of strings as TextView labels flowing left to right and wrapping
 * onto new rows. The constructor reads colour, size, background, spacing and padding from XML
 * attributes, and setLabels rebuilds the children from those settings and flags a forced layout.
 * onMeasure and onLayout apply the same wrap rule, so the measured height matches the rows laid
 * out.
 */
package app.zalletix.view.order.orderDetail;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.common.baseData.ListUtils;

import java.util.ArrayList;

/**
 * description : 多行标签控件
 */
public class MultiLabelView extends ViewGroup {

    private Context mContext;
    /**
     * 文字颜色
     */
    private int textColor;

    /**
     * 文字大小
     */
    private float textSize;
    /**
     * 水平间距
     */
    private int wordMargin;
    /**
     * 垂直间距
     */
    private int lineMargin;
    /**
     * 文字背景
     */
    private int textBg;

    private int textPaddingLeft;
    private int textPaddingRight;
    private int textPaddingTop;
    private int textPaddingBottom;

    public MultiLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // Attributes are read by index 0 to 8, so this order must match the attribute order
        // declared in the MultipleStyle styleable.
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.MultipleStyle);
        textColor = ta.getColor(0, 0xFFFF5252);
        textSize = ta.getDimensionPixelSize(1, SizeUtils.sp2px(10));
        //值传过来的都是px值，所以要转成sp，setTextSize的时候会自动转成px
        textSize = SizeUtils.px2sp(textSize);
        textBg = ta.getResourceId(4,R.drawable.bg_frame_main_color);
        wordMargin = ta.getDimensionPixelSize(2, 0);
        lineMargin = ta.getDimensionPixelSize(3, 0);
        textPaddingLeft = ta.getDimensionPixelSize(5, 0);
        textPaddingRight = ta.getDimensionPixelSize(6, 0);
        textPaddingTop = ta.getDimensionPixelSize(7, 0);
        textPaddingBottom = ta.getDimensionPixelSize(8, 0);
        ta.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Positions are only recomputed when the bounds change or setLabels has flagged new
        // children.
        if (changed || mForceLayout) {
            mForceLayout = false;
            int childCount = getChildCount();

            if (childCount > 0) {
                int width = 0;
                int height = 0;
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    // A label wraps when it is not first in its row and it plus its trailing
                    // wordMargin would pass the width.
                    // E.g. width 100, labels 40, margin 10: x = 0, then 50, then 50 + 40 + 10 =
                    // 100 is not over, 100 + 40 + 10 = 150 is, so the third wraps.
                    int nextWidth = width + child.getMeasuredWidth() + wordMargin;
                    if (width > 0 && nextWidth > getWidth()) {
                        width = 0;
                        // The row advance uses the wrapping label's height, not the tallest label
                        // of the previous row, so rows assume labels of equal height.
                        height = height + child.getMeasuredHeight() + lineMargin;
                    }

                    child.layout(width, height, width + child.getMeasuredWidth(), height + child.getMeasuredHeight());
                    width += child.getMeasuredWidth() + wordMargin;
                }
            }
        }
    }

    /**
     * Set by setLabels and cleared by the next onLayout, so new labels get positioned even when
     * the group's bounds stay the same.
     */
    private boolean mForceLayout;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call sets the measured width used below as the wrap limit; the height it sets
        // is replaced at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();

        int totalHeight = 0;//总高度
        int width = 0;
        int height = 0;
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                measureChild(child, widthMeasureSpec, heightMeasureSpec);

                int nextWidth = width + child.getMeasuredWidth() + wordMargin;
                if (width > 0 && nextWidth > getMeasuredWidth()) {
                    width = 0;
                    height = height + child.getMeasuredHeight() + lineMargin;
                }
                width += child.getMeasuredWidth() + wordMargin;

                //计算总高度
                if (i == childCount - 1) {
                    // Total height is the last row's top plus the last label's height, e.g. three
                    // labels 20 high with lineMargin 5 and the third wrapping give 25 + 20 = 45;
                    // with no children it stays 0.
                    totalHeight = height + child.getMeasuredHeight();
                }
            }
        }

        setMeasuredDimension(getMeasuredWidth(), totalHeight);
    }

    public void setLabels(ArrayList<String> labels) {
        // Old labels are always removed; a null or empty list leaves the view empty without
        // setting the forced-layout flag.
        removeAllViews();
        if (!ListUtils.isEmpty(labels)) {
            for (String label : labels) {
                TextView textView = new TextView(mContext);
                textView.setText(label);
                textView.setTextSize(textSize);
                textView.setTextColor(textColor);
                textView.setPadding(textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom);
                textView.setBackgroundResource(textBg);
                this.addView(textView);
            }
            mForceLayout = true;
            postInvalidate();
        }
    }

}
