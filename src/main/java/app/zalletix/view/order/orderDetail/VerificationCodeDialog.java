/*
 * Shows an order's verification code in a centered dialog, with a label, an optional hint text and
 * barcode and QR code images loaded from URLs. The one-argument constructor inflates the layout
 * and sizes the window. Callers then use one of two paths. show(String...) fills the views from
 * values they already have. showWithOrderId fetches those values by order id and shows the dialog
 * only when the request succeeds; if the order is already redeemed, it shows a toast and dismisses
 * the dialog.
 */
package app.zalletix.view.order.orderDetail;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;

import com.sylarix.androidframe.Component.imageLoader.WelreVioImageLoader;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class VerificationCodeDialog extends Dialog {


    private Context mContext;
    private View view;
    private TextView codeTv,tipsTv;
    private ImageView barCodeIv,qrCodeIv;
    /**
     * Only this constructor stores the context and runs init(), so the views used by both show
     * paths are set up only when the dialog is built here.
     */
    public VerificationCodeDialog(Context context) {
        this(context, android.R.style.Theme_Dialog);
        mContext = context;
        init();
    }


    public VerificationCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected VerificationCodeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void init() {

        // A transparent window background lets the inflated layout's own shape show at the
        // dialog's edges instead of the theme's frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_verification_code, null);
        setContentView(view);

        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width leaves a 70dp margin split across both sides; for example, if dpToPixels
        // returns 210 on a 1080-pixel-wide display, the dialog is 870 pixels wide.
        params.width = DimensUtil.getDisplayWidth(mContext) - DimensUtil.dpToPixels(mContext, 70);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        // Only the close icon or a back press can dismiss the dialog, so a stray tap outside does
        // not hide the code while it is being scanned.
        setCanceledOnTouchOutside(false);

        codeTv = (TextView) view.findViewById(R.id.code_tv);
        barCodeIv = (ImageView) view.findViewById(R.id.bar_code_iv);
        qrCodeIv = (ImageView) view.findViewById(R.id.qr_code_iv);
        tipsTv = (TextView) view.findViewById(R.id.tips_tv);

        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 dismiss();
            }
        });

    }
    public void show(String scanPurchaseCode, String scanPurchaseQrCodeUrl, String scanPurchaseBarCodeUrl, String scanPurchaseSummary) {
        codeTv.setText("核销码：" + scanPurchaseCode);
        // An empty summary clears the hint, so text left from an earlier call does not remain.
        if (StringUtils.isEmpty(scanPurchaseSummary)){
            tipsTv.setText("");
        } else {
            tipsTv.setText(scanPurchaseSummary);
        }
        WelreVioImageLoader.getInstance().loadImage(scanPurchaseBarCodeUrl,barCodeIv);
        WelreVioImageLoader.getInstance().loadImage(scanPurchaseQrCodeUrl,qrCodeIv);

        show();
    }

    public void showWithOrderId(String orderId){
        // The callback runs after the request returns, so the dialog appears later, and only if
        // the result reports success.
        RequestApi.getInstance().getScanPurchaseCodeByOrderId(orderId, new StandardCallback(mContext) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                if (analysis.success()) {
                    String scanPurchaseCode = analysis.getStringFromResult("scanPurchaseCode");
                    String scanPurchaseQrCodeUrl = analysis.getStringFromResult("scanPurchaseQrCodeUrl");
                    String scanPurchaseBarCodeUrl = analysis.getStringFromResult("scanPurchaseBarCodeUrl");
                    String scanPurchaseSummary = analysis.getStringFromResult("scanPurchaseSummary");


                    codeTv.setText("核销码："+scanPurchaseCode);
                    if (StringUtils.isEmpty(scanPurchaseSummary)){
                        tipsTv.setText("");
                    } else {
                        tipsTv.setText(scanPurchaseSummary);
                    }
                    WelreVioImageLoader.getInstance().loadImage(scanPurchaseBarCodeUrl,barCodeIv);
                    WelreVioImageLoader.getInstance().loadImage(scanPurchaseQrCodeUrl,qrCodeIv);
                    show();
                }
            }

            @Override
            public void onError(int type) {

            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                // The base error handling runs first; the extra step applies only to the error
                // case checked next.
                super.onError(baseAnalysis);
                if (baseAnalysis.isErrorCodeOne()){
                    ToastUtil.showToast(mContext,"订单已核销");
                    // The dialog may already be visible from an earlier call, so it is closed only
                    // when it is showing.
                    if (isShowing()){
                        dismiss();
                    }
                }
            }
        });
    }


}
