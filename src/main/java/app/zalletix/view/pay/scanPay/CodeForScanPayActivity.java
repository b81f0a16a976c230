/*
 * Shows the member's payment QR code and bar code, or one of two not-enabled panels. onCreateMvp
 * asks the presenter for the payment code of this device. The panel-switching callbacks first call
 * hideAll and then reveal one layout. An unbound device goes through a dialog where an SMS code is
 * entered, with a 60-second resend countdown, and a successful bind reloads the code. Brightness
 * is raised while the code is shown and restored on every panel switch, and the timers and the
 * EventBus registration are released in onDestroy.
 */
package app.zalletix.view.pay.scanPay;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.pay.ScanPayCodeBean;
import app.zalletix.presenter.pay.ScanPayContract;
import app.zalletix.presenter.pay.ScanPayPresenter;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customView.ConfirmDialog;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.mobileim.appmonitor.tiptool.DensityUtil;
import com.sylarix.androidframe.Component.ZXingScanner.CreateZxingImage;
import com.sylarix.androidframe.common.system.SystemBrightUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.dialog.DefaultDialog;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * desc   :扫码付二维码
 */
public class CodeForScanPayActivity extends LdyBaseMvpActivity<ScanPayContract.View, ScanPayPresenter> implements ScanPayContract.View, View.OnClickListener {

    @Bind(R.id.llyt_scan_code)
    LinearLayout scanCodeLayout;
    @Bind(R.id.llyt_seller_no_open)
    LinearLayout sellerNoOpenLayout;
    @Bind(R.id.llyt_customer_no_open)
    LinearLayout customerNoOpenLayout;
    @Bind(R.id.tv_open_scan_pay)
    TextView openScanPayTv;

    @Bind(R.id.iv_qr_code)
    ImageView qrCodeIv;
    @Bind(R.id.iv_bar_code)
    ImageView barCodeIv;

    @Bind(R.id.tv_account_amount)
    TextView accountAmountTv;
    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.toolbar_title) TextView mToolbarTitle;
    @Bind(R.id.toolbar_right_iv)
    ImageView mToolbarRightIv;


    /**
     * System brightness saved at start-up. hideAll writes it back on every panel switch.
     */
    private int brightness;
    /**
     * Member's mobile number. The area-code branch in bindNewDevice overwrites it with its masked
     * form.
     */
    private String mobile;
    private String phoneAreaCode = "";
    /**
     * Countdown for the get-code button. It is set by setCheckCode and cancelled at zero, on a
     * successful bind and in onDestroy.
     */
    private Subscription sub;
    /**
     * Timer that re-enables the open button 60 seconds after it is pressed.
     */
    private Subscription openSub;
    /**
     * True while the open button may be pressed. It is cleared on press and set again by the
     * openSub timer.
     */
    private boolean isOpen = true;
    /**
     * Blocks new code requests while one is pending or counting down. It is reset when the
     * countdown reaches zero.
     */
    private boolean isGetCode = false;
    private String paymentCode;
    private String qrCodeUrl;
    private String barCodeUrl;
    /**
     * Get-code label inside the bind dialog. It is only assigned once bindNewDevice has built that
     * dialog, and the countdown in setCheckCode writes to it.
     */
    private TextView getCodeTv;
    /**
     * Built once on first use and then reused, so its listeners and masked-phone text are set up
     * only on the first show.
     */
    private AlertDialog bindMachineDialog;
    private CloseScanPayDialog closeDialog;

    /**
     * Replaces the stored code and image URLs from a posted bean on the main thread without
     * redrawing the images. showCode then sends the new paymentCode, while the drawn images change
     * only on the next showPayCode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanPayCodeBean bean) {
        paymentCode=bean.getPaymentCode();
        qrCodeUrl=bean.getQrCodeUrl();
        barCodeUrl=bean.getBarCodeUrl();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // setContinue(false) is passed to the presenter before the event registration and both
        // timers are released.
        if (getPresenter()!=null){
            getPresenter().setContinue(false);
        }
        EventBus.getDefault().unregister(this);
        if (sub != null) {
            sub.unsubscribe();
        }
        if (openSub != null) {
            openSub.unsubscribe();
        }
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_scan_pay_code;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @NonNull
    @Override
    public ScanPayPresenter createPresenter() {
        return new ScanPayPresenter(this);
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        // Read before any panel is shown, so hideAll can undo the brightness change made by
        // showPayCode.
        brightness = SystemBrightUtil.getSystemBrightness(this);

        mobile = Constants.cust.getMobile();
        // Falls back to an empty area code. With area-code type 1, that selects the regex masking
        // branch in bindNewDevice.
        if (!StringUtils.isEmpty(SysHelper.getPhoneCode(this))){
            phoneAreaCode = SysHelper.getPhoneCode(this);
        }else{
            phoneAreaCode="";
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        mToolbarRightIv.setImageResource(R.drawable.ic_article_goods_ellipsize);

        // This registration is matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        // Starts the request whose outcome decides which panel appears.
        initData();


    }


    /**
     * 显示未开通的用户
     */
    @Override
    public void showCustomerNoOpen() {
        // The title is set after hideAll because hideAll resets it to the default title.
        hideAll();
        mToolbarTitle.setText("开启付款");
        mToolbarRightIv.setVisibility(View.GONE);

        // Colours the open button as active only while its 60-second lockout is not running.
        if (isOpen){
            openScanPayTv.setTextColor(getResources().getColor(R.color.main_color));
        }
        customerNoOpenLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示扫码付
     */
    @Override
    public void showPayCode(ScanPayCodeBean bean) {
        hideAll();

        // Brightness is set to 200 only while the code panel is visible. The next hideAll restores
        // the saved value.
        SystemBrightUtil.setBrightness(this, 200);
        scanCodeLayout.setVisibility(View.VISIBLE);

        paymentCode=bean.getPaymentCode();
        barCodeUrl=bean.getBarCodeUrl();
        qrCodeUrl=bean.getQrCodeUrl();
        CreateZxingImage codeUtil = new CreateZxingImage();
        // Both images get a 144 dp square size, converted to pixels for this screen. The QR code
        // and the bar code are both drawn from the same paymentCode.
        codeUtil.setQR_LENGTH(DensityUtil.dip2px(mContext,144),DensityUtil.dip2px(mContext,144));
        codeUtil.createQRImageWithHint(paymentCode, qrCodeIv);
        codeUtil.createBarCode(paymentCode, barCodeIv);
        // The balance label is built from the bean's amount. For example, an amount of 12.50 gives
        // 余额 剩余(¥12.50).
        StringUtils.setText(accountAmountTv, "余额 剩余(¥" + bean.getAccountAmount() + ")");

        // Asks the presenter for payment info on the code just shown.
        getPresenter().getCustomerPaymentInfo(bean.getPaymentCode());
    }
    /**
     * Requests the payment code for this device's unique id. It is called on create, after a
     * successful bind, after a cancel and on return from the open screen.
     */
    private void initData(){
        getPresenter().getCustomerPaymentCode(App.getContext().deviceUniqueIndentify);
    }

    /**
     * 显示没有功能权限的人
     */
    @Override
    public void showSellerNoOpen() {
        hideAll();
        mToolbarRightIv.setVisibility(View.GONE);
        sellerNoOpenLayout.setVisibility(View.VISIBLE);

    }

    /**
     * 当前设备未绑定过，验证
     */
    @Override
    public void unBindMachine() {
        // The dialog is not cancelable, so the user must verify or leave. The negative callback
        // finishes the screen.
        DefaultDialog.getInstance().getDialog(mContext)
                .content("为保障你的账户安全，当前设备需进行身份验证后可支持扫码付，通过后下次无需验。")
                .positiveText("开始验证")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Opens the code-entry dialog and requests a first code right away. It
                        // sets isGetCode so the dialog's get-code button cannot request another
                        // code until the countdown ends.
                        bindNewDevice();
                        isGetCode = true;
                        getPresenter().getScanCodePayVerifyCode();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finishAnimation();
                    }
                })
                .show();
    }

    @Override
    public void setCheckCode(String checkCode) {

        // Ticks once a second, and emission n maps to 60 − n. The label shows 60S after one second
        // and reaches 0 after 61 seconds, when the button is reset and the subscription is
        // cancelled. The filter keeps anything past 60 from reaching the subscriber.
        sub = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aLong) {
                        return aLong <= 60;
                    }
                })
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long seconds) {
                        return new Integer((int) (60 - seconds));
                    }
                })
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer i) {
                        if (i == 0) {
                            getCodeTv.setTextColor(getResources().getColor(R.color.dark_text_color));
                            getCodeTv.setText("获取验证码");
                            isGetCode = false;
                            if (sub != null) {
                                sub.unsubscribe();
                            }

                        } else {
                            getCodeTv.setTextColor(getResources().getColor(R.color.light_text_color));
                            getCodeTv.setText("(" + i + "S)重新获取");
                        }
                    }
                });
    }

    @Override
    public void bindMachineSuccess() {
        showToast("验证成功~");
        // Closes the bind dialog and stops the countdown before reloading, so the newly bound
        // device fetches its payment code again.
        if (bindMachineDialog != null) {
            bindMachineDialog.dismiss();
        }
        if (sub != null) {
            sub.unsubscribe();
        }

        initData();
    }

    @Override
    public void bindMachineErroe() {
        ToastUtil.showToast(this, "验证码错误");
    }

    @Override
    public void cannelScanPaySuccess() {
        // Reloads the screen state after cancelling, then passes setContinue(false) to the
        // presenter.
        initData();
        getPresenter().setContinue(false);
    }

    /**
     * 买单成功展示结果页
     */
    @Override
    public void paySuccess(String payment) {
        // Opens the result screen with the payment string, then posts CloseScanPayEvent for any
        // subscribers.
        Intent intent=new Intent(this,ScanPaySuccessActivity.class);
        intent.putExtra("payment",payment);
        startActivity(intent, true);
        EventBus.getDefault().post(new CloseScanPayEvent());
    }

    /**
     * Resets the default title and the saved brightness and hides all three panels. Every panel
     * switch starts here, so only one panel is visible at a time.
     */
    private void hideAll() {
        mToolbarTitle.setText("付款");
        SystemBrightUtil.setBrightness(this, brightness);

        scanCodeLayout.setVisibility(View.GONE);
        sellerNoOpenLayout.setVisibility(View.GONE);
        customerNoOpenLayout.setVisibility(View.GONE);
    }

    private void bindNewDevice() {

        // The dialog is built on the first call only. Later calls just show the existing dialog.
        if (bindMachineDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.dialog_bind_machine, null);
            TextView positiveTV = (TextView) view.findViewById(R.id.tv_positive);
            getCodeTv = (TextView) view.findViewById(R.id.tv_get_code);
            final EditText editText = (EditText) view.findViewById(R.id.et_verification_code);
            ImageView closeIv = (ImageView) view.findViewById(R.id.iv_close);
            closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAnimation();
                }
            });
            positiveTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String result = editText.getText().toString().trim();
                    // Only a trimmed entry of exactly six characters is submitted with the device
                    // id. Anything else shows a toast and sends no request.
                    if (result.length() == 6){
                        getPresenter().submitBindNewDevice(App.getContext().deviceUniqueIndentify, result);
                    } else {
                        showToast("验证码错误~");
                    }
                }
            });

            //点击获取验证码
            getCodeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignored while a request or countdown is active.
                    if (!isGetCode) {
                        isGetCode = true;
                        getPresenter().getScanCodePayVerifyCode();
                    }
                }
            });

            TextView text=((TextView) view.findViewById(R.id.tv_text));
            //手机号混淆方式
            if (SysHelper.getPhoneAreaCodeType(this).equals("1")){
                // Area-code type 1 with a known area code masks numbers of at least six characters
                // in the middle. For 11 characters, half is 5, so characters 0–2 are kept, four
                // stars follow, and the tail from index 7 keeps the last four characters.
                if (!StringUtils.isEmpty(phoneAreaCode)) {
                    if (mobile!=null&&mobile.length()>=6){
                        // The masked value replaces the mobile field itself.
                        mobile = mobile.substring(0, mobile.length() / 2 - 2) + "****" + mobile.substring(mobile.length() / 2 + 2);
                        text.setText("已将短信验证码发送至您的会员手机号：(" + phoneAreaCode + ")" + mobile + "，请输入短信验证码");
                    }
                } else {
                    // The other cases need more than eight characters and mask through a regex on
                    // the customer's mobile. An 11-digit run keeps its first three and last four
                    // digits with **** between them, and text with no such run is shown unchanged.
                    if (mobile!=null&&mobile.length() > 8){
                        text.setText("已将短信验证码发送至您的会员手机号：" + Constants.cust.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") + "，请输入短信验证码");
                    }
                }
            }else{
                if (mobile!=null&&mobile.length()> 8){
                    text.setText("已将短信验证码发送至您的会员手机号：" + Constants.cust.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") + "，请输入短信验证码");
                }
            }

            // Not cancelable, so it closes only on a successful bind or through the close icon,
            // which finishes the screen.
            bindMachineDialog = new AlertDialog.Builder(mContext).setView(view).setCancelable(false).create();
        }
        bindMachineDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used to open the open-scan-pay screen, so returning from it
        // reloads the code or panel.
        if (requestCode == 1) {
            initData();
        }
    }

    //开启扫码付
    @OnClick({R.id.tv_open_scan_pay,R.id.toolbar_right_iv})
    public void openScanPay(View v) {
        switch (v.getId()){
            case R.id.tv_open_scan_pay:
                // While isOpen is false the button stays grey and taps do nothing. The timer
                // restores it after 60 seconds.
                if (isOpen) {
                    isOpen = false;
                    openScanPayTv.setTextColor(Color.parseColor("#999999"));
                    openScanPayTv.setBackground(getResources().getDrawable(R.drawable.bg_unscan_pay));
                    openSub = Observable.timer(60l, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.newThread())
                            .map(new Func1<Long, Boolean>() {
                                @Override
                                public Boolean call(Long aLong) {
                                    // isOpen is set inside map, which runs on the timer's new
                                    // thread. The colours are then reset on the main thread.
                                    isOpen = true;
                                    return isOpen;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    openScanPayTv.setTextColor(getResources().getColor(R.color.main_color));
                                    openScanPayTv.setBackground(getResources().getDrawable(R.drawable.bg_open_scan_pay));
                                }
                            });

                    // Opened for result with request code 1, which onActivityResult handles.
                    Intent intent = new Intent(mContext, OpenScanPayActivity.class);
                    startActivityForResult(intent, 1, false);
                }
                break;
            case R.id.toolbar_right_iv:
                // The menu dialog is built and its three entries are wired to this activity's
                // onClick only once. Later taps show it again if it is hidden.
                if (closeDialog==null){
                    closeDialog=new CloseScanPayDialog(this,R.layout.dialog_cannel_scan_pay);
                    closeDialog.getView(R.id.tv_use_instruction).setOnClickListener(this);
                    closeDialog.getView(R.id.tv_cannel_scan_pay).setOnClickListener(this);
                    closeDialog.getView(R.id.tv_cannel).setOnClickListener(this);
                    closeDialog.show();
                }else if (!closeDialog.isShowing()){
                    closeDialog.show();
                }

                break;
        }
    }


    //使用说明、取消、关闭
    @Override
    public void onClick(View v) {
        // Handles the three entries of the close menu dialog.
        switch (v.getId()){
            case R.id.tv_use_instruction:
                UIHelper.goScanPayNotify(CodeForScanPayActivity.this,Constants.cust.getBusinessId());
                if (closeDialog!=null){
                    closeDialog.dismiss();
                }
                break;
            case R.id.tv_cannel_scan_pay:
                // Pausing the code asks for confirmation first. Only the right button calls
                // cannelScanPay, and the menu is dismissed before the confirmation appears.
                ConfirmDialog dialog=new ConfirmDialog(this);
                dialog.getTitleView().setText("是否暂停使用付款码");
                dialog.setLeftButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().cannelScanPay();
                        dialog.dismiss();
                    }
                });
                if (closeDialog!=null){
                    closeDialog.dismiss();
                }
                dialog.show();
                break;
            case R.id.tv_cannel:
                if (closeDialog!=null){
                    closeDialog.dismiss();
                }
                break;
        }
    }


    /**
     * 显示二维码和条形码
     */
    @OnClick({R.id.iv_qr_code, R.id.iv_bar_code})
    public void showCode(View v) {
        // Both screens receive the current paymentCode under the code key. An EventBus update may
        // have replaced that code after the images were drawn.
        switch (v.getId()){
            //显示二维码
            case R.id.iv_qr_code:
                Intent it = new Intent(this, QrCodeActivity.class);
                it.putExtra("code",paymentCode);
                startActivity(it);
                break;
            //显示条形码
            case R.id.iv_bar_code:
                Intent intent = new Intent(this, BarCodeActivity.class);
                intent.putExtra("code",paymentCode);
                startActivity(intent, false);
                break;
        }
    }

}
