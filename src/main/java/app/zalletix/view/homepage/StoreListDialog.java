/*
 * A cancelable dialog that shows the store-list layout as a full-width panel pinned to the top of
 * the screen, with its height following the content.
 */
package app.zalletix.view.homepage;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyboardShortcutGroup;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;

import app.zalletix.R;

import com.sylarix.module.widget.BaseDialog;

import java.util.List;

public class StoreListDialog extends BaseDialog {

    private View customView;

    public StoreListDialog(Activity context) {
        super(context);
        setCancelable(true);
        // The view is inflated with no parent, so the layout root's own size is not applied; the
        // window attributes set below decide the dialog's size instead.
        customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_store_list,null);

        setContentView(customView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        // The attributes are written back with setAttributes so the window picks up the new width,
        // height and top gravity.
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {

    }
}
