/*
 * Provides a dialog five sixths of the screen wide with a close control that dismisses it and a
 * container whose content callers set by layout id. Callers fill the content with setContent and
 * then reach its views through getContentGroup, so lookups must come after setContent.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.zalletix.R;

import com.sylarix.androidframe.common.display.DimensUtil;

/**
 * A dialog showing one content layout above a round close button.
 */
public class SimpleCloseableDialog extends Dialog {

    private ViewGroup mContentGroup;

    public SimpleCloseableDialog(Activity context) {
        super(context, R.style.dialog_common);
        setContentView(R.layout.dialog_simple_closeable);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DimensUtil.getDisplayWidth(context) * 5 / 6;
        getWindow().setAttributes(params);
        mContentGroup = (ViewGroup) findViewById(R.id.simple_closeable_content_fl);
        findViewById(R.id.simple_closeable_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Replaces the content with a new inflation of layoutResId.
     */
    public void setContent(int layoutResId) {
        // Old children are removed first so that repeated calls replace the content instead of
        // stacking layouts.
        mContentGroup.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, mContentGroup, true);
    }

    /**
     * Lookups by id in the inflated content go through this group.
     */
    public ViewGroup getContentGroup() {
        return mContentGroup;
    }
}
