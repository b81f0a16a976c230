/*
 * Bottom-anchored dialog that fills the screen width and shows the layout given by resId. The
 * constructor inflates that layout once and keeps it, so callers can use getView to reach its
 * children and wire them up themselves.
 */
package app.zalletix.view.pay.scanPay;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sylarix.module.widget.BaseDialog;

public class CloseScanPayDialog extends BaseDialog {

    View view;
    public CloseScanPayDialog(Activity context, int resId) {
        super(context, resId);
        Window window = getWindow();
        view = LayoutInflater.from(context).inflate(resId, null);
        setContentView(view);
        // The transparent background and zero decor padding let the inflated layout reach the
        // window's edges.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Looks up a child only within the inflated layout, so it returns null for ids outside it.
     */
    public View getView(int resID) {
        return view.findViewById(resID);
    }

}
