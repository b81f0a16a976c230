package app.zalletix.view.customView;

import android.app.Activity;

/**
 * Offers to leave a service booking for another store: "暂不切换" or "切换门店".
 */
public class ServiceConfirmDialog extends ConfirmDialog {

    public ServiceConfirmDialog(Activity context, int width) {
        super(context, width);
        getLeftButton().setText("暂不切换");
        getRightButton().setText("切换门店");
    }
}
