package app.zalletix.view.customView;

import android.app.Activity;

/**
 * Asks before deleting; the right button reads "删除".
 */
public class DeleteTipDialog extends ConfirmDialog {

    public DeleteTipDialog(Activity context, int width) {
        super(context, width);
        getRightButton().setText("删除");
    }
}
