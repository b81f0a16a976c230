/*
 * Shows a service code in a new AlertDialog on each call: an optional multi-use hint, a QR code
 * and barcode drawn from codeNumber, the code as text and the expiry text. The singleton only
 * carries the saved brightness from show to dismiss; the screen goes to brightness 200 when shown
 * and back to the saved level on any dismissal. The qrCodeUrl and barCodeUrl parameters are not
 * read.
 */
package app.zalletix.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sylarix.androidframe.Component.ZXingScanner.CreateZxingImage;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.system.SystemBrightUtil;
import com.sylarix.androidframe.common.text.StringUtils;

public class MyServiceCodeDialog {

    private static volatile MyServiceCodeDialog instance;

    /**
     * Shared by every dialog this singleton shows; written on show and read back by the dismiss
     * listener.
     */
    private int brightness = 0;

    private MyServiceCodeDialog() {
    }

    public static MyServiceCodeDialog getInstance() {
        if (instance == null) {
            synchronized (MyServiceCodeDialog.class) {
                if (instance == null) {
                    instance = new MyServiceCodeDialog();
                }
            }
        }
        return instance;
    }


    public void showCodeDialog(Activity context, String qrCodeUrl, String barCodeUrl, String expTime, String codeNumber, int isMore) {
        final AlertDialog dialogCode = new AlertDialog.Builder(context).create();
        // The dialog is shown, and brightness saved then raised, only for a live, non-finishing
        // activity; the saved value is read before it is changed.
        if (!dialogCode.isShowing() && context != null && !context.isFinishing()) {
            dialogCode.show();
            brightness = SystemBrightUtil.getSystemBrightness(context);
            //更改亮度
            SystemBrightUtil.setBrightness(context, 200);
        }
        // Set after show so it replaces the content that AlertDialog installs while showing.
        dialogCode.getWindow().setContentView(R.layout.dialog_my_service_code);
        dialogCode.getWindow().setBackgroundDrawableResource(R.drawable.integral_exchange_dialog_bg);

        WindowManager.LayoutParams layoutParams = dialogCode.getWindow().getAttributes();
        // Dialog width is the screen width minus 72dp, a 36dp margin on each side; for example,
        // 1080px at a density of 3 gives 1080 - 216 = 864px.
        layoutParams.width = DimensUtil.getDisplayWidth(context) - DimensUtil.dpToPixels(context, 72);
        dialogCode.getWindow().setAttributes(layoutParams);

        TextView codHhintTv = (TextView) dialogCode.getWindow().findViewById(R.id.dialog_code_hint);
        ImageView codeImage = (ImageView) dialogCode.getWindow().findViewById(R.id.iv_dialog_code_image);
        ImageView braCode = (ImageView) dialogCode.getWindow().findViewById(R.id.iv_dialog_code2_image);

        // Only isMore == 1 shows the hint; any other value hides it and clears its text.
        codHhintTv.setVisibility(isMore == 1 ? View.VISIBLE : View.GONE);
        codHhintTv.setText(isMore == 1 ? "出示一张二维码可消费多张" : "");

        // With no code number, both images are hidden and no codes are drawn; the code text below
        // is still set from the same value.
        if (StringUtils.isEmpty(codeNumber)) {
            codeImage.setVisibility(View.GONE);
            braCode.setVisibility(View.GONE);
        } else {
            codeImage.setVisibility(View.VISIBLE);
            braCode.setVisibility(View.VISIBLE);
            //生产二维码
            CreateZxingImage codeUtil = new CreateZxingImage();
            // The QR code is drawn as a 130dp square.
            codeUtil.setQR_LENGTH(DensityUtil.dp2px(130), DensityUtil.dp2px(130));
            codeUtil.createQRImageWithHint(codeNumber, codeImage);
            codeUtil.createBarCode(codeNumber, braCode);
        }

        TextView exchangeCode = (TextView) dialogCode.getWindow().findViewById(R.id.tv_dialog_exchange_code);
        exchangeCode.setText(codeNumber);

        TextView tagTv = (TextView) dialogCode.getWindow().findViewById(R.id.tv_dialog_tag);
        tagTv.setText(expTime);

        ImageView close = (ImageView) dialogCode.getWindow().findViewById(R.id.iv_dialog_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCode.dismiss();
            }
        });

        final Activity finalContext = context;
        // Runs on every dismissal, including the close button, so brightness is restored however
        // the dialog closes.
        dialogCode.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SystemBrightUtil.setBrightness(finalContext, brightness);
            }
        });
    }

}
