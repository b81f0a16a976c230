/*
 * Shows the bean's target URL as a QR code in a full-width dialog and reports status 4 once the
 * image is drawn. The dialog is titled from the first QRCodeExtra that has a name.
 */
package welrevio.umengcenter.share.engine;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylarix.androidframe.Component.ZXingScanner.CreateZxingImage;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

import welrevio.umengcenter.R;
import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCallback;

public class QRCodeShareEngine implements IShareEngine {

    @Override
    public void share(Context context, ShareBean shareBean, ShareCallback shareCallback) {

        final AlertDialog qrDialog = new AlertDialog.Builder(context).create();
        // The custom layout is set after show(), once the dialog's window has been created, and
        // the views are then found through that window.
        qrDialog.show();

        qrDialog.setContentView(R.layout.dialog_share_qr);
        qrDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        qrDialog.setCanceledOnTouchOutside(true);

        ImageView qr_colse = (ImageView) qrDialog.getWindow().findViewById(R.id.qr_colse);
        ImageView qr_img = (ImageView) qrDialog.getWindow().findViewById(R.id.qr_img);
        TextView qr_title = (TextView) qrDialog.getWindow().findViewById(R.id.qr_title);

        // With no target URL the dialog still opens, but it has no QR image and no callback is
        // made.
        if (!StringUtils.isEmpty(shareBean.getTargetUrl())) {
            new CreateZxingImage().createQRImage(shareBean.getTargetUrl(), qr_img);
            // Status 4 is sent while the dialog stays open; closing it reports nothing.
            shareCallback.onShareComplete(4, Platform.QRCODE);
        }
        List<Object> extras = shareBean.getExtra();
        // Scans the extras in order and stops at the first QRCodeExtra with a non-empty name; if
        // none qualifies, the title from the layout stays.
        if (!ListUtils.isEmpty(extras)) {
            for (int i = 0; i < extras.size(); i++) {
                Object extra = extras.get(i);
                if (extra instanceof QRCodeExtra
                        && !StringUtils.isEmpty(((QRCodeExtra) extra).getQrName())) {
                    qr_title.setText(((QRCodeExtra) extra).getQrName());
                    break;
                }
            }
        }

        // The close icon dismisses only if the dialog is still showing; touching outside also
        // cancels it, as set above.
        qr_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (qrDialog.isShowing()) {
                    qrDialog.dismiss();
                }
            }
        });
    }
}
