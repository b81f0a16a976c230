/*
 * Shows a dialog with a coupon's code: a title chosen by exchange type, the code as text, and QR
 * and barcode images whose URLs are requested from the server after the dialog is shown. The
 * content view is inflated once in the constructor and reused, so each setStandCode call rewrites
 * the same views and shows the dialog again.
 */
package app.zalletix.view.coupon;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.widget.BaseDialog;

import org.json.JSONException;

/**
 * 现金券条形码二维码Dialog
 * <p>
 * 更改为：
 * 代金卷
 * 优惠券
 * 礼品券
 * 增值卷
 */
public class StandardCodeDialog extends BaseDialog {

    private View customView;

    public StandardCodeDialog(Activity context) {
        super(context);
        this.setCancelable(true);
        customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_voucher_code, null);
        setContentView(customView);
    }

    public View getCustomView() {
        return customView;
    }

    /**
     * Exchange types 1, 3, 4 and 5 get their own title; any other value falls back to the generic
     * QR title.
     */
    public void setStandCode(int exchangeType, String QRCode) {

        ImageView codeImage = (ImageView) customView.findViewById(R.id.iv_dialog_code_image);
        ImageView barImage = (ImageView) customView.findViewById(R.id.iv_dialog_code2_image);
        TextView codeTitle = (TextView) customView.findViewById(R.id.dialog_code_title_tv);
        switch (exchangeType) {
            case 1://代金券
                codeTitle.setText("代金券二维码");
                break;
            case 3://优惠券
                codeTitle.setText("优惠券二维码");
                break;
            case 4://礼品券
                codeTitle.setText("礼品券二维码");
                break;
            case 5://增值券
                codeTitle.setText("增值券二维码");
                break;
            default:
                codeTitle.setText("二维码");
                break;
        }

        TextView exchangeCode = (TextView) customView.findViewById(R.id.tv_dialog_exchange_code);
        // setPadding takes pixels, so this 20 px top gap is not scaled by screen density.
        exchangeCode.setPadding(0, 20, 0, 0);
        exchangeCode.setText("券号：" + QRCode);
        TextView tvTag = (TextView) customView.findViewById(R.id.tv_dialog_tag);
        tvTag.setText("线下消费时，请向门店出示该二维码");
        // The dialog is shown before the image request starts, so the text appears at once and the
        // images fill in when the URLs arrive.
        show();
        //线下消费：买单使用二维码
        setQRCodeUrl(QRCode, codeImage, barImage);
        ImageView closeImage = (ImageView) customView.findViewById(R.id.iv_dialog_close);
        // Each call sets a new close listener, replacing the one from any earlier call.
        closeImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Reads qrCodeUrl and barCodeUrl from the result. An empty QR URL leaves that image as it was,
     * and the barcode view is made visible only when a barcode URL is present. A JSON parse
     * failure is printed and leaves both images untouched, and transport errors are ignored.
     */
    private void setQRCodeUrl(String QRCode, final ImageView codeImage, final ImageView barImage) {
        RequestApi.getInstance().getQRCodeUrl(QRCode, new StandardCallback(context) {

            @Override
            public void onResult(BaseAnalysis analysis) {
                try {
                    String qrCodeUrl = analysis.getStringFromResult("qrCodeUrl");
                    String barCodeUrl = analysis.getStringFromResult("barCodeUrl");
                    if (!StringUtils.isEmpty(qrCodeUrl)) {
                        WelreVioImageLoader.getInstance().loadImage(qrCodeUrl, R.drawable.list_loading_goods2, codeImage);
                    }
                    if (!StringUtils.isEmpty(barCodeUrl)) {
                        barImage.setVisibility(View.VISIBLE);
                        WelreVioImageLoader.getInstance().loadImage(barCodeUrl, R.drawable.list_loading_goods2, barImage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int type) {

            }
        });
    }
}
