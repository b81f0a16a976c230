/*
 * A compound tab that shows a date title above a short date, with a look that follows its selected
 * state. The constructor inflates the tab layout into itself and binds the child views. setData
 * fills the two texts. setSelected switches between white text on a rounded red background and
 * grey text with no background.
 */
package app.zalletix.view.storeService.subscribe;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShapeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.display.DimensUtil;

/**
 * 日期选择 Tab
 */
public class DateTabView extends LinearLayout {

    @Bind(R.id.date_title_tv)
    TextView dateTitleTv;
    @Bind(R.id.short_date_tv)
    TextView shortDateTv;
    @Bind(R.id.date_llyt)
    LinearLayout dateLlyt;

    /**
     * Kept so setSelected can convert 4dp to pixels for the corner radius.
     */
    private Context mContext;

    public DateTabView(Context context) {
        this(context, null);
    }

    public DateTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation has to come before ButterKnife.bind, which finds the child views by id inside
        // this layout.
        inflate(context, R.layout.view_date_tab, this);
        ButterKnife.bind(this);

        mContext = context;
    }

    /**
     * 设置数据
     */
    public void setData(String dateTitle, String shortDate) {
        dateTitleTv.setText(dateTitle);
        shortDateTv.setText(shortDate);
    }

    @Override
    public void setSelected(boolean selected) {
        // The super call records the selected state on the view before the colours are restyled to
        // match it.
        super.setSelected(selected);

        if (selected) {
            dateTitleTv.setTextColor(Color.WHITE);
            shortDateTv.setTextColor(Color.WHITE);
            // Selected look: a solid red fill with 4dp rounded corners behind both texts.
            ShapeUtil.getInstance().setLightViewColorFull(dateLlyt, 0xFFFF5252, DimensUtil.dpToPixels(mContext, 4));
        } else {
            dateTitleTv.setTextColor(0xFF666666);
            shortDateTv.setTextColor(0xFF666666);
            // Removing the background undoes the red fill from an earlier selection.
            dateLlyt.setBackground(null);
        }
    }
}
