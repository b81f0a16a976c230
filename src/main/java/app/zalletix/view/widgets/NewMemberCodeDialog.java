/*
 * Shows a single member-code dialog over an activity, fetches the customer code, draws it as a QR
 * code and a barcode, and can poll for a payment made with that code. showCodeDialog builds or
 * reuses the dialog, finds its views and then calls bindEvent and getCustomerCode, which depend on
 * those views and on mContext. When the fetched code has both scan pay and account balance
 * enabled, getCustomerPaymentInfo and pollAgain call each other every 2 seconds, gated by
 * isContinue and tracked in subscribe. Closing the dialog, by button or by a successful payment,
 * runs the dismiss listener, which stops the timer, restores screen brightness and clears the
 * shared dialog and activity reference.
 */
package app.zalletix.view.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.customer.CustomerCodeBean;
import app.zalletix.view.pay.scanPay.BarCodeActivity;
import app.zalletix.view.pay.scanPay.CloseScanPayEvent;
import app.zalletix.view.pay.scanPay.QrCodeActivity;
import app.zalletix.view.pay.scanPay.ScanPaySuccessActivity;

import com.alibaba.mobileim.appmonitor.tiptool.DensityUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.Component.ZXingScanner.CreateZxingImage;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.androidframe.common.system.SystemBrightUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class NewMemberCodeDialog {

    private AlertDialog dialogCode;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile NewMemberCodeDialog instance;
    private Context mContext;
    /**
     * Static weak reference to the activity that hosts the dialog; created only when null, so a
     * later call keeps the activity stored first until the dialog is dismissed or closed.
     */
    private static WeakReference<Activity> mWeakReference;
    private ImageView closeImage;
    private ImageView codeImage, braCode;
    private TextView tag;
    /**
     * Subscription of the latest 2-second poll timer; each pollAgain overwrites it, and the
     * dismiss listener and status "001" unsubscribe it.
     */
    private Subscription subscribe;
    private String paymentCodeTips = "";
    /**
     * Screen brightness saved before it is raised to 200 for scanning; restored in the dismiss
     * listener.
     */
    private int brightness = 0;
    /**
     * Second guard, besides throttleFirst, against opening the full-screen code pages twice.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider(1000);
    /**
     * Stays null until a fetch succeeds; while it is blank the QR and barcode clicks do nothing.
     */
    private String customerCode;
    /**
     * Read by pollAgain's filter when the timer fires; false ends polling.
     */
    private boolean isContinue = true;


    private NewMemberCodeDialog() {
    }

    public boolean isContinue() {
        return isContinue;
    }

    public void setContinue(boolean Continue) {
        isContinue = Continue;
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from each creating one.
     */
    public static NewMemberCodeDialog getInstance() {
        if (instance == null) {
            synchronized (NewMemberCodeDialog.class) {
                if (instance == null) {
                    instance = new NewMemberCodeDialog();
                }
            }
        }
        return instance;
    }

    /**
     * 判断activity是否存活
     */
    private static boolean isLiving(Activity activity) {
        if (activity == null) {
            Debug.d("zzj", "activity == null");
            return false;
        }
        if (activity.isFinishing()) {
            Debug.d("zzj", "activity is finishing");
            return false;
        }
        return true;
    }

    /**
     * 判断dialog是否show
     */
    private static boolean isShowing(AlertDialog dialog) {
        boolean isShow = (dialog != null && dialog.isShowing());
        Debug.d("zzj", ">------isShow:" + isShow);
        return isShow;
    }

    /**
     * 弱引用去判断这个activity是不是存在及存活
     */
    private static boolean isExist_Living(WeakReference<Activity> weakReference) {
        boolean isExist_Living = false;
        if (weakReference != null) {
            Activity activity = weakReference.get();
            if (activity != null && !activity.isFinishing()) {
                isExist_Living = true;
            }
        }
        return isExist_Living;
    }

    /***
     * 关闭自己
     */
    public void closeCodeDialog(boolean dismiss) {
        if (isShowing(dialogCode) && dismiss) {
            dialogCode.dismiss();
            dialogCode = null;
            mWeakReference.clear();
            mWeakReference = null;
        }
    }

    /***
     * 显示会员码弹窗
     */
    public void showCodeDialog(Context context) {
        mContext = context;
        Activity activity = (Activity) context;
        if (isLiving(activity)) {
            if (mWeakReference == null) {
                mWeakReference = new WeakReference(context);
            }
            Activity referenceActivity = mWeakReference.get();
            if (dialogCode == null) {
                dialogCode = new AlertDialog.Builder(referenceActivity).create();
            }
            // Brightness is saved and raised only on this path, so calling again while the dialog
            // is visible cannot overwrite the saved value with the raised 200.
            if (!dialogCode.isShowing()) {
                dialogCode.dismiss();
                if (isLiving(referenceActivity)) {
                    dialogCode.show();
                    brightness = SystemBrightUtil.getSystemBrightness(referenceActivity);
                    SystemBrightUtil.setBrightness(referenceActivity, 200);
                }
            }
            // The content view is replaced after show(), because AlertDialog installs its own
            // layout when it is first shown; the view fields are re-read on every call.
            dialogCode.getWindow().setContentView(R.layout.dialog_my_customer_code);
            dialogCode.getWindow().setBackgroundDrawableResource(R.drawable.integral_exchange_dialog_bg);
            tag = (TextView) dialogCode.getWindow().findViewById(R.id.tv_dialog_tag);
            codeImage = (ImageView) dialogCode.getWindow().findViewById(R.id.iv_dialog_code_image);
            braCode = (ImageView) dialogCode.getWindow().findViewById(R.id.iv_dialog_code2_image);

            ((TextView) dialogCode.getWindow().findViewById(R.id.dialog_code_title_tv)).setText("我的会员码");
            closeImage = (ImageView) dialogCode.getWindow().findViewById(R.id.iv_dialog_close);
            final Activity finalContext = referenceActivity;
            dialogCode.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (subscribe != null) {
                        subscribe.unsubscribe();
                    }
                    setContinue(false);
                    EventBus.getDefault().post(new CloseScanPayEvent());
                    SystemBrightUtil.setBrightness(finalContext, brightness);
                    dialogCode = null;
                    mWeakReference = null;
                }
            });
            bindEvent();
            getCustomerCode();
        }
    }

    /**
     * Each listener keeps at most one click per second.
     */
    private void bindEvent() {
        RxView.clicks(codeImage)
                .throttleFirst(1, TimeUnit.SECONDS)    // 一秒内只保留一个点击事件
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (StringUtils.notBank(customerCode) && !fastClickAvoider.isFastClick()) {
                            Intent it = new Intent(mContext, QrCodeActivity.class);
                            it.putExtra("code", customerCode);
                            mContext.startActivity(it);
                        }
                    }
                });
        RxView.clicks(braCode)
                .throttleFirst(1, TimeUnit.SECONDS)    // 一秒内只保留一个点击事件
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (StringUtils.notBank(customerCode) && !fastClickAvoider.isFastClick()) {
                            Intent intent = new Intent(mContext, BarCodeActivity.class);
                            intent.putExtra("code", customerCode);
                            intent.putExtra("isNewPosMember", true);
                            intent.putExtra("paymentCodeTips", paymentCodeTips);
                            mContext.startActivity(intent);
                        }
                    }
                });
        RxView.clicks(closeImage)
                .throttleFirst(1, TimeUnit.SECONDS)    // 一秒内只保留一个点击事件
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Also requires the host activity to be alive, so the close button does
                        // nothing once that activity is finishing.
                        if (isShowing(dialogCode) && isExist_Living(mWeakReference)) {
                            dialogCode.dismiss();
                            dialogCode = null;
                            mWeakReference.clear();
                            mWeakReference = null;
                        }
                    }
                });

    }


    /**
     * The callback is wrapped in an Observable so the result is delivered through
     * RxSchedulers.request, bound to the host activity.
     */
    public void getCustomerCode() {

        Observable.create(new Observable.OnSubscribe<CustomerCodeBean>() {
            @Override
            public void call(final Subscriber<? super CustomerCodeBean> subscriber) {
                RequestApi.getInstance().getCustomerCode(new StandardCallback(mContext, false, false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {

                        // On a failed result nothing is emitted, so the views keep their previous
                        // content and polling does not start.
                        if (analysis.success()) {
                            CustomerCodeBean bean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), CustomerCodeBean.class);
                            subscriber.onNext(bean);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onError(int type) {
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                    }
                });
            }
        }).compose(RxSchedulers.<CustomerCodeBean>request((RxAppCompatActivity) mContext))
                .subscribe(new Action1<CustomerCodeBean>() {
                    @Override
                    public void call(CustomerCodeBean bean) {
                        customerCode = bean.getCustomerCode();
                        Debug.d("zzj", "bean.getCustomerCode()= " + customerCode);
                        paymentCodeTips = bean.getPaymentCodeTips();
                        CreateZxingImage codeUtil = new CreateZxingImage();
                        // Both sides are 144 dp converted to pixels for the screen density, giving
                        // a square QR image.
                        codeUtil.setQR_LENGTH(DensityUtil.dip2px(mContext, 144), DensityUtil.dip2px(mContext, 144));
                        codeUtil.createQRImageWithHint(customerCode, codeImage);
                        codeUtil.createBarCode(customerCode, braCode);
                        tag.setText(bean.getBottomLabel());
                        //开通了扫码付和账户余额时发送事件并轮询付款信息
                        if (bean.getIsOpenScanCodePay() && bean.getIsOpenAccountBalance()) {
                            EventBus.getDefault().post(bean);
                            getCustomerPaymentInfo(customerCode);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors from the fetch or from the rendering are dropped here.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * 获取付款信息.
     * paymentCode 会员码
     */
    public void getCustomerPaymentInfo(final String paymentCode) {
        Debug.d("zzj", "paymentCode= " + paymentCode);
        // Polling goes on only if the dialog is visible when this request is sent; once it is
        // hidden, the next timer tick is filtered out.
        if (dialogCode != null && dialogCode.isShowing()) {
            setContinue(true);
        } else {
            setContinue(false);

        }
        RequestApi.getInstance().getCustomerCodePaymentInfo(paymentCode, new StandardCallback(mContext, false, false) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // A successful result means the payment went through; it acts only while the
                // dialog object still exists, opening the success page with the "payment" value
                // and then closing the dialog.
                if (dialogCode != null) {
                    //跳转到付款成功页面
                    String payment = analysis.getStringFromResult("payment");
                    Intent intent = new Intent(mContext, ScanPaySuccessActivity.class);
                    intent.putExtra("payment", payment);
                    mContext.startActivity(intent);
                    EventBus.getDefault().post(new CloseScanPayEvent());
                    closeCodeDialog(true);

                }
            }

            @Override
            public void onError(int type) {
                // Only a network error of type TYPE_VOLLEY_ERROR retries; any other error type
                // ends polling.
                if (type == TYPE_VOLLEY_ERROR) {
                    pollAgain(paymentCode);
                }
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                switch (baseAnalysis.getStatus()) {
                    // getCustomerCode may start a new polling cycle for the new code, and
                    // getCustomerPaymentInfo sets isContinue again from the dialog's visibility.
                    case "001":
                        //停止轮询并重新获取会员码
                        if (subscribe != null) {
                            subscribe.unsubscribe();
                        }
                        NewMemberCodeDialog.getInstance().setContinue(false);
                        getCustomerCode();
                        break;
                    // These two statuses retry after 2 seconds; any other status ends polling.
                    case "002":
                    case "003":
                        pollAgain(paymentCode);
                        break;
                }
            }
        });
    }

    /**
     * 2秒后继续轮询, if polling is still wanted when the timer fires. Each call replaces
     * subscribe.
     */
    private void pollAgain(final String paymentCode) {
        // A filtered-out tick ends the loop for good, because the next timer is scheduled only
        // from getCustomerPaymentInfo's error handlers.
        subscribe = Observable.timer(2, TimeUnit.SECONDS)
                .filter(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aLong) {
                        return isContinue();
                    }
                })
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        getCustomerPaymentInfo(paymentCode);
                    }
                });
    }
}
