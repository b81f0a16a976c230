/*
 * Shows a single image loaded from a URL in a dialog that closes on a tap on the image or outside
 * it.
 */
package app.zalletix.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;

/**
 * Shows one picture (a voucher or QR code) large; a tap closes it.
 */
public class ReimbursedDialog extends Dialog {

    private ImageView mPicIv;

    public ReimbursedDialog(Context context) {
        super(context, R.style.dialog_common);
        setContentView(R.layout.dialog_reimbursed);
        setCanceledOnTouchOutside(true);
        mPicIv = (ImageView) findViewById(R.id.reimbursed_pic_iv);
        mPicIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Starts loading the URL into the image with a loading placeholder and returns this, so the
     * call can be chained before show().
     */
    public ReimbursedDialog setQRString(String url) {
        WelreVioImageLoader.getInstance().loadImage(url, R.drawable.list_loading_goods2, mPicIv);
        return this;
    }
}
