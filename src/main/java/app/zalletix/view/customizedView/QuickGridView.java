/*
 * Lays out home-page shortcut icons in rows inside a holder taken from the inflated layout.
 * setData records the style, the bean and the icons per row, clears the old rows, then either puts
 * every icon in one row (style 0) or cuts the list into chunks of eachLineNum, one row per chunk.
 * setGridData builds each row from QuickItemView items. Each item gets a minimum width of the
 * display width divided by eachLineNum, and a badge count picked by its icon type.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.model.javabean.homepage.HomeHeadBean;
import app.zalletix.model.javabean.homepage.QuickIconBean;

import com.sylarix.androidframe.common.display.DimensUtil;

import java.util.List;

@Deprecated
public class QuickGridView extends RelativeLayout {

    private LinearLayout defaultStyleLayout;

    private int modularStyle;
    private int eachLineNum;
    private HomeHeadBean homeHeadBean;

    public QuickGridView(Context context) {
        this(context, null);
    }

    public QuickGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_quick_grid, this, true);
        defaultStyleLayout = (LinearLayout) findViewById(R.id.quick_default_ll);
        defaultStyleLayout.setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setData(int modularStyle, HomeHeadBean homeHeadBean){
        this.modularStyle = modularStyle;
        this.homeHeadBean = homeHeadBean;
        // eachLineNum is a divisor in setGridData and, for styles other than 0, in the row math,
        // so a value of 0 throws ArithmeticException.
        eachLineNum = homeHeadBean.getEachLineIcon();

        // This branch also calls clean, so every call replaces the earlier rows.
        if(modularStyle == 0){
            clean();
            LinearLayout innerLayout = new LinearLayout(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            innerLayout.setLayoutParams(layoutParams);
            innerLayout.setGravity(Gravity.CENTER);
            setGridData(homeHeadBean.getIconList());
        }else{
            clean();
            int iconListSize = homeHeadBean.getIconList().size();
            // The row count is size over eachLineNum, rounded up: 10 icons at 4 per row give 10/4
            // = 2, plus 1 for the remainder, so 3 rows. They are cut as 0–4, 4–8 and 8–10, with
            // the last end clamped to the list size.
            if(iconListSize > eachLineNum){
                int tempI;
                if ((iconListSize % eachLineNum) == 0) {
                    tempI = iconListSize / eachLineNum;
                } else {
                    tempI = (iconListSize / eachLineNum) + 1;
                }
                for (int i = 0; i < tempI; i++) {
                    int tempLastIndex = (i + 1) * eachLineNum;
                    if (tempLastIndex >= homeHeadBean.getIconList().size()) {
                        tempLastIndex = homeHeadBean.getIconList().size();
                    }
                    setGridData(homeHeadBean.getIconList().subList(i * eachLineNum, tempLastIndex));
                }
            }else{
                // A list no longer than one row, including an empty one, gives a single row.
                setGridData(homeHeadBean.getIconList());
            }
        }
    }

    private void setGridData(List<QuickIconBean> subList) {
        LinearLayout innerLayout = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        innerLayout.setLayoutParams(layoutParams);
        innerLayout.setOrientation(LinearLayout.HORIZONTAL);
        innerLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Integer division: a display 1080 px wide with 4 per row gives each item at least 270 px.
        int width = DimensUtil.getDisplayWidth(getContext()) / eachLineNum;
        for (QuickIconBean icon : subList) {
            QuickItemView itemView = new QuickItemView(getContext());
            itemView.setMinimumWidth(width);
            itemView.setGravity(Gravity.CENTER);
            // Type 15 shows the coupon count as its badge, type 17 shows the count from
            // getDynmaicNum, and every other type shows 0. All of them get the bean's sign point
            // number.
            if (icon.getAdvertisementType() == 15){
                itemView.setIconData(icon, homeHeadBean.getCouponNum(), homeHeadBean.getSignPointNum());
            } else if (icon.getAdvertisementType() == 17){
                itemView.setIconData(icon, homeHeadBean.getDynmaicNum(), homeHeadBean.getSignPointNum());
            } else {
                itemView.setIconData(icon, 0, homeHeadBean.getSignPointNum());
            }
            innerLayout.addView(itemView);
        }
        defaultStyleLayout.addView(innerLayout);
    }

    /**
     * Removes every row, including rows added by an earlier setData.
     */
    public void clean() {
        defaultStyleLayout.removeAllViews();
    }

}
