/*
 * Shows one reusable dialog with the signed-in customer's member code: the mobile number as text,
 * plus a QR code and barcode drawn from a payment code fetched from the server. showCodeDialog
 * stores the activity in a static weak reference and reuses one AlertDialog across calls. It
 * raises screen brightness to 200 while the dialog is up, fills either the scan-pay layout (with a
 * pay button) or the voucher layout, and then calls getCustomerCode. getCustomerCode reads the
 * context and image views that showCodeDialog has just stored in fields, so it must run after
 * them. Dismissal restores the saved brightness and releases the stored references.
 */
package app.zalletix.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.pay.ScanPayCodeBean;
import app.zalletix.utils.SysHelper;

import com.alibaba.mobileim.appmonitor.tiptool.DensityUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.Component.ZXingScanner.CreateZxingImage;
import com.sylarix.androidframe.common.system.SystemBrightUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class MemberCodeDialog {

    private ImageView codeImage;
    private ImageView braCode;
    private AlertDialog dialogCode;
    /**
     * Created lazily by the double-checked locking in getInstance; volatile so a thread that skips
     * the lock sees a fully built object.
     */
    private static volatile MemberCodeDialog instance;
    private String customerCode;
    private Context mContext;
    /**
     * Static, so it outlives a single call; it is set only when null, so later calls keep using
     * the activity stored first until the close button or the dismiss listener clears it.
     */
    private static WeakReference<Activity> mWeakReference;
    /**
     * System brightness read when the dialog is first shown, written back by the dismiss listener;
     * stays 0 until a show happens.
     */
    private int brightness = 0;

    private MemberCodeDialog() {
    }

    public static MemberCodeDialog getInstance() {
        if (instance == null) {
            synchronized (MemberCodeDialog.class) {
                if (instance == null) {
                    instance = new MemberCodeDialog();
                }
            }
        }
        return instance;
    }

    /**
     * activity 是否存在
     */
    private static boolean isLiving(Activity activity) {
        boolean isLiving = true;
        if (activity == null) {
            Debug.d("zzj", "activity == null");
            isLiving = false;
        } else if (activity.isFinishing()) {
            Debug.d("zzj", "activity is finishing");
            isLiving = false;
        }
        return isLiving;
    }
    /**
     * 判断dialog是否显示
     */
    private static boolean isShowing(AlertDialog dialog) {
        boolean isShow = false;
        if (dialog != null && dialog.isShowing()) {
            isShow = true;
        }
        Debug.d("zzj", ">------isShow:" + isShow);
        return isShow;
    }

    /**
     * WeakReference 持有的activity是否存在
     */
    private static boolean isExist_Living(WeakReference<Activity> weakReference) {
        boolean isLiving = false;
        if (weakReference != null) {
            Activity activity = weakReference.get();
            if (activity != null && !activity.isFinishing()) {
                isLiving = true;
            }
        }
        return isLiving;
    }

    /**
     * Dismisses only when the dialog is showing and istwo is true; any other combination leaves
     * the dialog and the weak reference untouched.
     */
    public void closeCodeDialog(boolean istwo) {
        if (isShowing(dialogCode) && istwo) {
            dialogCode.dismiss();
            dialogCode = null;
            mWeakReference.clear();
            mWeakReference = null;
        }
    }

    /**
     * The context is cast to Activity here and to RxAppCompatActivity in getCustomerCode, so it
     * must be such an activity; a null or finishing activity returns before anything is built.
     */
    public void showCodeDialog(Context context, boolean isOpenScanPay, OnPayListener onPayListener) {
        mContext = context;
        if (!isLiving((Activity) context)) return;
        if (mWeakReference == null) {
            mWeakReference = new WeakReference<>((Activity) context);
        }
        // This comes from the weak reference, so it can be an earlier activity rather than the
        // context passed in, if the reference was never cleared.
        final Context activityContext = mWeakReference.get();

        // The existing dialog is reused, so a repeat call refills the same window instead of
        // stacking a second dialog.
        if (dialogCode == null) {
            dialogCode = new AlertDialog.Builder(activityContext).create();
        }

        // Brightness is saved only on a real show and before it is raised to 200; when the dialog
        // is already showing, the saved value is not overwritten with 200, so dismiss still
        // restores the original level.
        if (!dialogCode.isShowing()) {
            dialogCode.dismiss();
            if (isLiving((Activity) activityContext)) {
                dialogCode.show();
                brightness = SystemBrightUtil.getSystemBrightness(activityContext);
                //更改亮度
                SystemBrightUtil.setBrightness(activityContext, 200);
            }
        }
        // Each call replaces the window content, so every view lookup below must come after this
        // choice of layout.
        if (isOpenScanPay) {
            dialogCode.getWindow().setContentView(R.layout.dialog_integral_record_code);
            dialogCode.getWindow().setBackgroundDrawableResource(R.drawable.integral_exchange_dialog_bg);
            TextView payTv = (TextView) dialogCode.getWindow().findViewById(R.id.tv_pay);
            payTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPayListener.onPayListener();
                }
            });
        } else {
            dialogCode.getWindow().setContentView(R.layout.dialog_voucher_code);
        }
        // Kept in fields because getCustomerCode takes them from there to draw the codes.
        codeImage = (ImageView) dialogCode.getWindow().findViewById(R.id.iv_dialog_code_image);
        braCode = (ImageView) dialogCode.getWindow().findViewById(R.id.iv_dialog_code2_image);

        ((TextView) dialogCode.getWindow().findViewById(R.id.dialog_code_title_tv)).setText("我的会员码");

        TextView exchangeCode = (TextView) dialogCode.getWindow().findViewById(R.id.tv_dialog_exchange_code);

        exchangeCode.setPadding(0, 20, 0, 0);

        // For area code type "1", a non-empty area code goes in parentheses before the mobile
        // number, for example area code "852" and mobile "12345678" give "会员码：(852)12345678";
        // every other case shows the mobile number alone.
        if ("1".equals(SysHelper.getPhoneAreaCodeType(activityContext))) {
            String areaPhoneCode = SysHelper.getPhoneCode(activityContext);
            if (StringUtils.isEmpty(areaPhoneCode)) {
                exchangeCode.setText("会员码：" + (Constants.cust).getMobile());
            } else {
                exchangeCode.setText("会员码：(" + areaPhoneCode + ")" + (Constants.cust).getMobile());
            }
        } else {
            exchangeCode.setText("会员码：" + (Constants.cust).getMobile());
        }

        ((TextView) dialogCode.getWindow().findViewById(R.id.tv_dialog_tag)).setText("结算时向店员出示二维码，立即享受会员权益");

        ImageView close = (ImageView) dialogCode.getWindow().findViewById(R.id.iv_dialog_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only if the dialog is showing and the stored activity is still alive, then
                // drops the dialog and weak reference so the next show builds fresh ones.
                if (isShowing(dialogCode) && isExist_Living(mWeakReference)) {
                    dialogCode.dismiss();
                    dialogCode = null;
                    mWeakReference.clear();
                    mWeakReference = null;
                }
            }
        });

        // Captured in a local so the listener can restore brightness on this activity even after
        // the fields have been cleared.
        final Activity finalContext = (Activity) activityContext;
        // Restores the brightness saved when the dialog was shown, and releases the references
        // held for it unless another dialog has replaced it.
        dialogCode.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SystemBrightUtil.setBrightness(finalContext, brightness);
                // The close button sets dialogCode to null before this listener runs, so null must
                // also clear the rest; if a different dialog is stored, its fields are left alone.
                if (dialogCode == null || dialogCode == dialog) {
                    dialogCode = null;
                    mWeakReference = null;
                    mContext = null;
                    codeImage = null;
                    braCode = null;
                }
            }
        });
        getCustomerCode();
    }

    /**
     * Fetches the payment code for this device. A value is emitted only when the response
     * succeeds. A network failure ends the stream with an error, other failures emit nothing; the
     * error handler ignores both, so the code images stay empty.
     */
    public void getCustomerCode() {
        // The fields are copied into finals, so the response draws into this call's views even if
        // a dismissal nulls the fields while the request is in flight.
        final Context context = mContext;
        final ImageView qrImage = codeImage;
        final ImageView barImage = braCode;

        Observable.create(new Observable.OnSubscribe<ScanPayCodeBean>() {
            @Override
            public void call(final Subscriber<? super ScanPayCodeBean> subscriber) {

                // The request is keyed by the device identifier from the application object, not
                // by the customer.
                RequestApi.getInstance().getCustomerPaymentCode(App.getContext().deviceUniqueIndentify, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis pBaseAnalysis) throws Exception {
                        if (pBaseAnalysis.success()) {
                            ScanPayCodeBean scanPayCodeBean = JsonAnalysis.getInstance().fromJson(pBaseAnalysis.getResult(), ScanPayCodeBean.class);
                            subscriber.onNext(scanPayCodeBean);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onError(int type) {
                        // Only the network error type reaches the subscriber; other error types
                        // end nothing and emit nothing.
                        if (type == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                    }
                });
            }
        }).compose(RxSchedulers.<ScanPayCodeBean>request((RxAppCompatActivity) context)).subscribe(new Action1<ScanPayCodeBean>() {
            @Override
            public void call(ScanPayCodeBean scanPayCodeBean) {
                // The code is kept in a field and drawn twice, first as a QR code and then as a
                // barcode.
                customerCode = scanPayCodeBean.getPaymentCode();
                // Only the barcode view is made visible here; the QR view keeps whatever
                // visibility the layout gives it.
                barImage.setVisibility(View.VISIBLE);
                //生产二维码
                CreateZxingImage codeUtil = new CreateZxingImage();
                // A square of 144dp converted to pixels, for example 432 by 432 at a density of 3.
                codeUtil.setQR_LENGTH(DensityUtil.dip2px(context, 144), DensityUtil.dip2px(context, 144));
                codeUtil.createQRImageWithHint(customerCode, qrImage);
                codeUtil.createBarCode(customerCode, barImage);
            }
        },new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });

    }

    /**
     * Callback for the pay button, which exists only in the scan-pay layout.
     */
    public interface OnPayListener{
        void onPayListener();
    }

}
