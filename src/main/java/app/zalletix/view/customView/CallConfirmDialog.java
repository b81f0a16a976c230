package app.zalletix.view.customView;

import android.content.Context;

/**
 * Asks before placing a phone call: "取消" on the left, "呼叫" (the keep button) on the right.
 */
public class CallConfirmDialog extends ModifyConfirmDialog {

    public CallConfirmDialog(Context context) {
        super(context);
        setKeepText("呼叫");
    }

    public void setKeepTextColor(int color) {
        mKeepTv.setTextColor(color);
    }
}
