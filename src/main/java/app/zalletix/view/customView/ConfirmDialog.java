/*
 * Builds a centred dialog from a common layout with a top title, a message and two buttons
 * labelled 取消 and 确定. Its width is the caller's width or, by default, five sixths of the display.
 * Both buttons start out only dismissing. A listener set through setLeftButtonListener or
 * setRightButtonListener replaces that, so it must call dismiss itself if the dialog should close.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.androidframe.common.display.DimensUtil;

/**
 * Centred two-button dialog: an optional top title, a message, and "取消"/"确定" buttons. Both
 * buttons dismiss the dialog until a listener replaces that.
 */
public class ConfirmDialog extends Dialog {

    private TextView mTopTitleTv;
    private TextView mTitleTv;
    private TextView mLeftTv;
    private TextView mRightTv;

    /**
     * Five sixths of the screen wide.
     */
    public ConfirmDialog(Activity context) {
        // Integer division rounds down: a display 1080 px wide gives a dialog 900 px wide.
        this(context, DimensUtil.getDisplayWidth(context) * 5 / 6);
    }

    public ConfirmDialog(Activity context, int width) {
        super(context, R.style.dialog_common);
        setContentView(R.layout.dialog_confirm_common);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Only the width is overridden; the window keeps its other attributes.
        params.width = width;
        getWindow().setAttributes(params);
        mTopTitleTv = (TextView) findViewById(R.id.confirm_top_title_tv);
        mTitleTv = (TextView) findViewById(R.id.confirm_title_tv);
        mLeftTv = (TextView) findViewById(R.id.confirm_left_tv);
        mRightTv = (TextView) findViewById(R.id.confirm_right_tv);
        mLeftTv.setText("取消");
        mRightTv.setText("确定");
        // One listener object serves both buttons until a caller replaces either one.
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        mLeftTv.setOnClickListener(dismiss);
        mRightTv.setOnClickListener(dismiss);
    }

    /**
     * Hidden until the caller makes it visible.
     */
    public TextView getTopTittle() {
        return mTopTitleTv;
    }

    public TextView getTitleView() {
        return mTitleTv;
    }

    public TextView getLeftButton() {
        return mLeftTv;
    }

    public TextView getRightButton() {
        return mRightTv;
    }

    public void setLeftButtonListener(View.OnClickListener listener) {
        mLeftTv.setOnClickListener(listener);
    }

    public void setRightButtonListener(View.OnClickListener listener) {
        mRightTv.setOnClickListener(listener);
    }
}
