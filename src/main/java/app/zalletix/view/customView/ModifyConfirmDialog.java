/*
 * Builds a centred two-button dialog at five sixths of the screen width and lets callers change
 * its message, button texts and click handlers. The constructor gives both buttons one shared
 * listener that only dismisses; setConfirmListener and setKeepListener replace it per button, so a
 * replacement listener must call dismiss() itself if the dialog should close.
 */
package app.zalletix.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.androidframe.common.display.DimensUtil;

/**
 * Centred dialog with a message, a left "confirm" button and a right "keep" button. Both dismiss
 * the dialog until a listener replaces that.
 */
public class ModifyConfirmDialog extends Dialog {

    private TextView mTitleTv;
    private TextView mConfirmTv;
    protected TextView mKeepTv;

    public ModifyConfirmDialog(Context context) {
        super(context, R.style.dialog_common);
        setContentView(R.layout.dialog_confirm_common);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width comes from the display, e.g. a 1080 px wide screen gives 1080 * 5 / 6 = 900
        // px; the height attribute is left as it was.
        params.width = DimensUtil.getDisplayWidth(context) * 5 / 6;
        getWindow().setAttributes(params);
        mTitleTv = (TextView) findViewById(R.id.confirm_title_tv);
        mConfirmTv = (TextView) findViewById(R.id.confirm_left_tv);
        mKeepTv = (TextView) findViewById(R.id.confirm_right_tv);
        // These are the default button texts; setConfirmText and setKeepText overwrite them.
        mConfirmTv.setText("取消");
        mKeepTv.setText("确定");
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        mConfirmTv.setOnClickListener(dismiss);
        mKeepTv.setOnClickListener(dismiss);
    }

    public void setCustomTitle(String title) {
        mTitleTv.setText(title);
    }

    public void setConfirmText(String text) {
        mConfirmTv.setText(text);
    }

    public void setKeepText(String text) {
        mKeepTv.setText(text);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        mConfirmTv.setOnClickListener(listener);
    }

    public void setKeepListener(View.OnClickListener listener) {
        mKeepTv.setOnClickListener(listener);
    }
}
