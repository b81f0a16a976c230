package app.zalletix.view.customView;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.zalletix.R;

/**
 * A message with "取消" and "确定"; cancel dismisses, confirm does what the caller sets on
 * getConfirmBtn(). Call show(Activity) before setText or getConfirmBtn.
 */
public class ConfirmAndCancelDialog {

    private AlertDialog mDialog;
    private Window mWindow;

    public void show(Activity activity) {
        // An AlertDialog builds its window on the first show, so the content goes in after it.
        mDialog = new AlertDialog.Builder(activity).create();
        mDialog.show();
        mWindow = mDialog.getWindow();
        mWindow.setContentView(R.layout.dialog_confirm_and_cancel);
        mWindow.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setText(CharSequence text) {
        ((TextView) mWindow.findViewById(R.id.content_tv)).setText(text);
    }

    public View getConfirmBtn() {
        return mWindow.findViewById(R.id.confirm_tv);
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
