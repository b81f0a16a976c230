/*
 * Shows a screen where the user enters a verification code to turn on scan-code payment. On
 * creation it sets the title, installs a listener on the number input and requests a code for the
 * phone number from SysHelper. When the input reports a finished entry, the code is submitted with
 * device details. Success returns RESULT_OK and closes the screen; an error clears the input.
 */
package app.zalletix.view.pay.scanPay;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.App;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customizedView.NumberInputView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class OpenScanPayActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    FrameLayout mToolbar;
    @Bind(R.id.nav_title)
    TextView titleTv;
    @Bind(R.id.nav_back)
    TextView backTv;
    @Bind(R.id.number_input_view)
    NumberInputView numberInputView;


    @Override
    public void setImmersion() {
        // onCreate calls this before anything else, so mToolbar must already be bound by then.
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @OnClick({R.id.nav_back})
    public void back(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); //得到InputMethodManager的实例
        imm.hideSoftInputFromWindow(numberInputView.getWindowToken(),0); //强制隐藏键盘
        // The keyboard is hidden first, using the input view's window token, so it does not stay
        // open after this screen closes.
        finishAnimation();
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_open_scan_pay;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        titleTv.setText("开启付款");

        numberInputView.setListener(new NumberInputView.onKeyBoardListener() {
            @Override public void startCheck(String result) {
                // result is the entered code as the input view delivers it; the device identifier
                // comes from the App context, and the OS version and model come from SystemUtil.
                RequestApi.getInstance()
                        .submitOpenScanCodePay(result, App.getContext().deviceUniqueIndentify, SystemUtil.getSystemVersion(), SystemUtil.getSystemModel(), new StandardCallback(mContext, true) {
                            @Override public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                                if (baseAnalysis.success()) {
                                    // RESULT_OK is set before finishing so the launching screen
                                    // can tell the service was opened; leaving through back does
                                    // not set it here.
                                    setResult(RESULT_OK);
                                    showToast("开通成功~");
                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); //得到InputMethodManager的实例
                                    imm.hideSoftInputFromWindow(numberInputView.getWindowToken(),0); //强制隐藏键盘
                                    finishAnimation();
                                }
                            }

                            @Override public void onError(int errorCode) {
                                // Clearing the entered digits lets the user type the code again
                                // while the screen stays open.
                                numberInputView.setCurrentNumber("");
                            }
                        });
            }
        });
        //获取验证码
            RequestApi.getInstance().getScanCodePayVerifyCode(1, SysHelper.getPhoneCode(this),new StandardCallback(mContext,true) {
                // The code request's response is not read; submission in startCheck does not wait
                // for it.
                @Override public void onResult(BaseAnalysis baseAnalysis) throws Exception {

                }

                @Override public void onError(int errorCode) {

                }
            });

    }

}
