/*
 * Shows one selectable delivery option as a text label inside a bordered box. When checked, it
 * gets a check icon, the main colour and a red-bordered background. When unchecked, it has no
 * icon, a light text colour and a grey-bordered background. setCheck stores the state and applies
 * the look, while toggleCheck only changes the look. isChecked reports only what setCheck last
 * stored.
 */
package app.zalletix.view.bargain.product;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.common.display.DimensUtil;

public class DeliveryTypeView extends FrameLayout {

    private Context mContext;
    private TextView mTypeTextTv;
    private Drawable drawable;
    /**
     * Changed only by setCheck; calls to toggleCheck alone leave it as it was.
     */
    private boolean mIsCheck = false;
    private LinearLayout mDeliveryTypeLl;

    public DeliveryTypeView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public DeliveryTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Starts in the unchecked look, which matches the initial false state.
     */
    private void init() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_delivery_type_view, this);
        mTypeTextTv = ButterKnife.findById(inflate, R.id.delivery_type_text_tv);
        mDeliveryTypeLl = ButterKnife.findById(inflate, R.id.delivery_type_ll);

        toggleCheck(false);
    }

    public void toggleCheck(boolean isCheck) {
        if (isCheck) {
            drawable = getResources().getDrawable(R.drawable.ic_gouxuan);
            // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
            // natural size; without them the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            mTypeTextTv.setCompoundDrawables(drawable, null, null, null);
            // A 5 dp gap between the icon and the text, converted to pixels for the current screen
            // density.
            mTypeTextTv.setCompoundDrawablePadding(DimensUtil.dpToPixels(mContext, 5));
            mTypeTextTv.setTextColor(getResources().getColor(R.color.main_color));
            mDeliveryTypeLl.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_solid_ffffff_border_ff5252_corners_3));
        } else {
            // Removes the check icon by clearing every compound drawable slot.
            mTypeTextTv.setCompoundDrawables(null, null, null, null);
            mTypeTextTv.setTextColor(getResources().getColor(R.color.light_text_color));
            mDeliveryTypeLl.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_solid_ffffff_border_dddddd_corners_3));
        }
    }

    public void setCheck(boolean check) {
        mIsCheck = check;
        toggleCheck(check);
    }

    /**
     * Reflects setCheck only, so it can differ from what is shown after a direct toggleCheck call.
     */
    public boolean isChecked() {

        return mIsCheck;
    }

    public void setText(String content) {
        mTypeTextTv.setText(content);
    }

}
