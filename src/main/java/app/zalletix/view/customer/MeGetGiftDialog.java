/*
 * Builds a dialog four fifths of the screen wide that shows the given tips and two buttons. Each
 * button dismisses the dialog and then calls its own method on the listener. The listener is used
 * without a null check, so it must not be null.
 */
package app.zalletix.view.customer;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.androidframe.common.display.DimensUtil;

/**
 * Offers the paid member (SVIP) gift pack: "立即领取" reports onGetGift, the close button
 * onClose; both close the dialog.
 */
public class MeGetGiftDialog extends Dialog {

    public MeGetGiftDialog(Context context, String tips, final OnGetGiftListener listener) {
        super(context, R.style.dialog_common);
        setContentView(R.layout.dialog_me_get_gift);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DimensUtil.getDisplayWidth(context) * 4 / 5;
        getWindow().setAttributes(params);
        ((TextView) findViewById(R.id.me_get_gift_tips_tv)).setText(tips);
        findViewById(R.id.me_get_gift_btn_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener can open another
                // screen or dialog after this one.
                dismiss();
                listener.onGetGift();
            }
        });
        // Cancelability is left at the Dialog default, so the back key still closes the dialog
        // without calling onClose.
        findViewById(R.id.me_get_gift_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClose();
            }
        });
    }

    public interface OnGetGiftListener {
        void onGetGift();

        void onClose();
    }
}
