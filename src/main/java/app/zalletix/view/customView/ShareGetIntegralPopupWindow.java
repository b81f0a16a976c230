/*
 * Shows a small text popup below the anchor, aligned to its end, and posts one shared dismiss task
 * on the anchor. Both show and the task go through cancel, which removes that task, closes any
 * popup still showing and drops it. Calling show again therefore replaces the old tip instead of
 * stacking a second one.
 */
package app.zalletix.view.customView;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sylarix.androidframe.common.display.DimensUtil;

/**
 * A tip under the share button telling that sharing earns points. It closes by itself after a
 * few seconds, on a tap, or on cancel().
 */
public class ShareGetIntegralPopupWindow {

    /**
     * Milliseconds the tip stays before the posted task closes it.
     */
    private static final long SHOW_TIME = 3000;

    private PopupWindow mPopupWindow;
    private View mAnchor;

    private final Runnable mDismissTask = new Runnable() {
        @Override
        public void run() {
            cancel();
        }
    };

    public void show(View anchor) {
        // The earlier popup and its pending task are cleared first; otherwise that task could fire
        // and close the new tip early.
        cancel();
        mAnchor = anchor;
        TextView tipTv = new TextView(anchor.getContext());
        int padding = DimensUtil.dpToPixels(anchor.getContext(), 8);
        tipTv.setPadding(padding, padding / 2, padding, padding / 2);
        tipTv.setTextSize(12);
        tipTv.setTextColor(Color.WHITE);
        tipTv.setBackgroundColor(Color.parseColor("#B3000000"));
        tipTv.setText("分享可获得积分哦~");
        tipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        mPopupWindow = new PopupWindow(tipTv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that outside touches can close the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
        anchor.postDelayed(mDismissTask, SHOW_TIME);
    }

    public void cancel() {
        if (mAnchor != null) {
            mAnchor.removeCallbacks(mDismissTask);
        }
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        mPopupWindow = null;
    }
}
