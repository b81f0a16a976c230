/*
 * Loads one card's details, fetches a payment code for it, then polls the server for the
 * redemption result while also refreshing that code. Results go to the contract's View and to
 * EventBus. getCustomerCardPaymentCode stores cardNo, and the minute-by-minute refresh in
 * getCustomerCardPaymentInfo reuses it, so the payment-code call has to come first. Both timers
 * send requests only while isContinue is true, so callers pause and resume polling through
 * setContinue. A "000" poll result is shown through paySuccess and posted sticky, which is how
 * VerifyResultActivity receives it.
 */
package app.zalletix.view.storeService.myCard.myoncecard;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.pay.ScanPayCodeBean;
import app.zalletix.model.javabean.storeService.MyOnceCardDetailBean;
import app.zalletix.model.javabean.storeService.MyOnceCardPay;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class MyOnceCardDetailPresenter extends MvpBasePresenter<MyOnceCardDetailContract.View> {

    /**
     * Volatile because callers write it through setContinue, while the interval filters read it on
     * the thread RxJava's interval emits on, not the caller's thread.
     */
    private volatile boolean isContinue;

    /**
     * Set only by getCustomerCardPaymentCode. The refresh timer reads it on every tick, so it
     * stays null until that method has run.
     */
    private String cardNo;

    public boolean isContinue() {
        return isContinue;
    }

    public void setContinue(boolean aContinue) {
        isContinue = aContinue;
    }

    public MyOnceCardDetailPresenter(Context context) {
        super(context);
        isContinue = false;
    }

    public void getCustomerCardDetail(String cardNo) {
        RequestApi.getInstance().getCustomerCardDetail(cardNo, new StandardCallback(mContext, true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                MyOnceCardDetailBean myOnceCardDetailBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), MyOnceCardDetailBean.class);
                getView().getCustomerCardDetailSuccess(myOnceCardDetailBean);
            }

            @Override
            public void onError(int errorCode) {
                // Only TYPE_VOLLEY_ERROR becomes a failure callback, carrying the generic toast
                // text; other numeric codes end here without telling the view.
                if (errorCode == TYPE_VOLLEY_ERROR) {
                    getView().getCustomerCardDetailFail(getErrorToast());
                }
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                // The base error handling runs first, then the server's own message is passed to
                // the view.
                super.onError(baseAnalysis);
                getView().getCustomerCardDetailFail(baseAnalysis.msg());
            }
        });
    }

    public void getCustomerCardPaymentCode(String cardNo) {
        this.cardNo = cardNo;
        RequestApi.getInstance().getCustomerCardPaymentCode(cardNo, new StandardCallback(mContext, false, false) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // A result that reaches onResult but is not marked success is ignored, so the view
                // gets neither a code nor a failure.
                if (baseAnalysis.success()) {
                    //获取付款码
                    ScanPayCodeBean scanPayCodeBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), ScanPayCodeBean.class);
                    // false marks this as the first code shown for the card; the refresh timer
                    // below passes true for replacement codes.
                    getView().showPayCode(scanPayCodeBean, false);
                    // The same bean is also broadcast so other EventBus subscribers see the
                    // current code.
                    EventBus.getDefault().post(scanPayCodeBean);
                }
            }

            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                getView().getCustomerCardPaymentCodeFail(baseAnalysis.msg());
            }
        });
    }

    /**
     * Starts two independent timers. The polling timer fires at 0 s and then every 2 s, and ticks
     * are dropped while isContinue is false. The 15-minute takeUntil clock keeps running
     * regardless, so after 900 s (about 450 ticks) polling ends even if isContinue is still true.
     * flatMap starts one request per tick without waiting for the previous one, so slow replies
     * can overlap and arrive out of order.
     */
    public void getCustomerCardPaymentInfo(final String cardCode) {
        //轮询核销结果
        Observable.interval(0, 2, TimeUnit.SECONDS)
                .filter(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long aLong) {
                        return isContinue();
                    }
                })
                .takeUntil(Observable.timer(15, TimeUnit.MINUTES))
                .flatMap(new Func1<Long, Observable<BaseAnalysis>>() {
                    @Override
                    public Observable<BaseAnalysis> call(Long aLong) {
                        return Observable.create(new Observable.OnSubscribe<BaseAnalysis>() {
                            @Override
                            public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                                RequestApi.getInstance().getCustomerCardPaymentInfo(cardCode,
                                        new StandardCallback(mContext, false, false) {
                                            @Override
                                            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                                                subscriber.onNext(baseAnalysis);
                                            }

                                            // A numeric error emits nothing, so that tick simply
                                            // produces no item.
                                            @Override
                                            public void onError(int errorCode) {

                                            }

                                            @Override
                                            public void onError(BaseAnalysis baseAnalysis) {
                                                // A failed payment is emitted as a normal item
                                                // rather than as a stream error, so one failure does
                                                // not end the polling chain; the status switch below
                                                // decides what to do with it.
                                                super.onError(baseAnalysis);
                                                //支付失败
                                                subscriber.onNext(baseAnalysis);
                                            }
                                        });
                            }
                        });
                    }
                })
                .compose(RxSchedulers.<BaseAnalysis>request((RxAppCompatActivity) mContext))
                .subscribe(new Action1<BaseAnalysis>() {
                    @Override
                    public void call(BaseAnalysis baseAnalysis) {
                        // Only "000" is acted on. "002" and every other status fall to default and
                        // do nothing, so polling continues on the next tick.
                        switch (baseAnalysis.getStatus()) {
                            case "000":
                                //核销成功
                                MyOnceCardPay onceCardPay = JsonAnalysis.getInstance().
                                        fromJson(baseAnalysis.getResult(), MyOnceCardPay.class);
                                getView().paySuccess(onceCardPay);
                                // Posted sticky so a screen that registers after this moment, such
                                // as VerifyResultActivity, still receives the payment; that
                                // activity removes the event once it has shown it.
                                EventBus.getDefault().postSticky(onceCardPay);
                                break;
                            case "002":
                            default:
                                break;
                        }
                    }
                });

        //刷新付款码
        Observable.interval(1, 1, TimeUnit.MINUTES)
                .filter(new Func1<Long, Boolean>() {
                    // Refresh timer: first tick after one minute, then every minute. While
                    // isContinue is true, each tick requests a fresh payment code for the stored
                    // cardNo.
                    @Override
                    public Boolean call(Long aLong) {
                        return isContinue();
                    }
                })
                .flatMap(new Func1<Long, Observable<BaseAnalysis>>() {
                    @Override
                    public Observable<BaseAnalysis> call(Long aLong) {
                        return Observable.create(new Observable.OnSubscribe<BaseAnalysis>() {
                            @Override
                            public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                                RequestApi.getInstance().getCustomerCardPaymentCode(cardNo,
                                        new StandardCallback(mContext, false, false) {
                                            @Override
                                            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                                                subscriber.onNext(baseAnalysis);
                                            }

                                            @Override
                                            public void onError(int errorCode) {

                                            }

                                            @Override
                                            public void onError(BaseAnalysis baseAnalysis) {
                                                // Server errors on refresh only get the base
                                                // handling and emit nothing, so the code already on
                                                // screen stays.
                                                super.onError(baseAnalysis);
                                            }
                                        });
                            }
                        });
                    }
                })
                .compose(RxSchedulers.<BaseAnalysis>request((RxAppCompatActivity) mContext))
                .subscribe(new Action1<BaseAnalysis>() {
                    @Override
                    public void call(BaseAnalysis baseAnalysis) {
                        // Only successful responses replace the code; the true flag tells the view
                        // this is a refreshed code.
                        if (baseAnalysis.success()) {
                            //获取付款码
                            ScanPayCodeBean scanPayCodeBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), ScanPayCodeBean.class);
                            getView().showPayCode(scanPayCodeBean, true);
                            EventBus.getDefault().post(scanPayCodeBean);
                        }
                    }
                });

    }

    @Override
    public void destroy() {

    }
}
