/*
 * Bundles an Intent, a request code and a show-dialog flag in one object. Each setter returns the
 * event so all three can be set in one chain, and fields left unset stay null, 0 or false.
 */
package app.zalletix.model.event;

import android.content.Intent;

public class BarginPictureEvent {

    private boolean isShowDialog;

    private Intent data;

    private int requestCode;


    public boolean isShowDialog() {
        return isShowDialog;
    }

    public BarginPictureEvent setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
        return this;
    }

    public Intent getData() {
        return data;
    }

    public BarginPictureEvent setData(Intent data) {
        this.data = data;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public BarginPictureEvent setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
