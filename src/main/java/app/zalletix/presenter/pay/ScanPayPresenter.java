/*
 * Runs a scan-to-pay screen. It fetches a payment code for the device, then polls that code's
 * payment status until a reply ends the loop or polling is switched off. Polling is a chain of
 * one-second RxJava timers gated by the isContinue flag. getCustomerPaymentInfo turns that flag
 * on, and callers turn it off with setContinue(false). Status codes in server error replies pick
 * which view method runs. It also requests a verification code, binds a new device and asks the
 * server to close the code.
 */
package app.zalletix.presenter.pay;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.model.javabean.pay.ScanPayCodeBean;
import app.zalletix.utils.SysHelper;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ScanPayPresenter extends MvpBasePresenter<ScanPayContract.View> {

    /**
     * Read when each one-second timer fires, so setting it false cancels the next poll; a request
     * already sent still completes.
     */
    private boolean isContinue = true;

    public boolean isContinue() {
        return isContinue;
    }

    public void setContinue(boolean aContinue) {
        isContinue = aContinue;
    }

    public ScanPayPresenter(Context context) {
        super(context);
    }

    public void getCustomerPaymentCode(String deviceUniqueIndentify) {
        RequestApi.getInstance().getCustomerPaymentCode(deviceUniqueIndentify, new StandardCallback(mContext,false,false) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // Only a successful reply is parsed; the same bean is shown in the view and posted
                // on the default EventBus, so any registered ScanPayCodeBean subscriber also
                // receives it.
                if (analysis.success()) {
                    ScanPayCodeBean bean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), ScanPayCodeBean.class);
                    getView().showPayCode(bean);
                    EventBus.getDefault().post(bean);
                }
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                // Checked first because a switch on a null String throws NullPointerException.
                // Statuses other than 001, 002 and 003 are ignored.
                if (baseAnalysis.getStatus() != null) {
                    switch (baseAnalysis.getStatus()) {
                        case "001":
                            getView().showSellerNoOpen();
                            break;
                        case "002":
                            getView().showCustomerNoOpen();
                            break;
                        case "003":
                            getView().unBindMachine();
                            break;

                    }
                }

            }

            @Override
            public void onError(int type) {

            }
        });

    }


    public void getCustomerPaymentInfo(String paymentCode) {
        // Turns polling on at every call, including those from pollAgain, so a chain runs until
        // setContinue(false) or a reply that schedules nothing.
        setContinue(true);
        RequestApi.getInstance().getCustomerPaymentInfo(paymentCode, new StandardCallback(mContext,false,false) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // A successful reply ends the loop: the "payment" field goes to the view and no
                // further poll is scheduled.
                String payment = analysis.getStringFromResult("payment");
                getView().paySuccess(payment);
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                if (baseAnalysis.getStatus() == null) {
                    // A null status ends polling, since no further request is scheduled.
                    return;
                }
                switch (baseAnalysis.getStatus()) {
                    case "001":
                        // Status 001 fetches a fresh payment code using the identifier stored on
                        // App instead of polling again; statuses other than 001 and 002 end the
                        // loop.
                        getCustomerPaymentCode(App.getContext().deviceUniqueIndentify);
                        break;
                    case "002":
                        // not paid yet: ask again after one second while polling is still wanted
                        pollAgain(paymentCode);
                        break;

                }

            }

            @Override
            public void onError(int type) {
                // A server error is handled in onError(BaseAnalysis), which schedules its own
                // re-poll for "002".
                if (type != TYPE_VOLLEY_ERROR) {
                    return;
                }
                // request failed: ask again after one second while polling is still wanted
                pollAgain(paymentCode);
            }
        });
    }

    /**
     * Schedules one more status request after one second, which the filter drops if isContinue is
     * false when the timer fires; the subscription is not kept, so only that flag can stop it.
     */
    private void pollAgain(final String paymentCode) {
        Observable
                .timer(1, TimeUnit.SECONDS)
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


    /**
     * 通知服务器主动关闭付款码
     */
    public void cannelScanPay() {
        RequestApi.getInstance().submitCloseScanCodePay(new StandardCallback(mContext) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                getView().cannelScanPaySuccess();
            }

            @Override
            public void onError(int type) {

            }
        });
    }


    public void getScanCodePayVerifyCode() {
        // Requests a verification code, passing 2 and the phone value read by SysHelper; on
        // success the view's check code is set to an empty string.
        RequestApi.getInstance().getScanCodePayVerifyCode(2, SysHelper.getPhoneCode(mContext), new StandardCallback(mContext) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                getView().setCheckCode("");
            }

            @Override
            public void onError(int type) {

            }
        });
    }


    public void submitBindNewDevice(String deviceUniqueIndentify, String verifyCode) {


        // Every transport failure type reports bindMachineErroe, while server error replies are
        // left to StandardCallback's own handling.
        RequestApi.getInstance().submitBindNewDevice(deviceUniqueIndentify,
                verifyCode, new StandardCallback(mContext) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        getView().bindMachineSuccess();
                    }

                    @Override
                    public void onError(int type) {
                        getView().bindMachineErroe();
                    }



                });
    }

    @Override
    public void destroy() {

    }
}
