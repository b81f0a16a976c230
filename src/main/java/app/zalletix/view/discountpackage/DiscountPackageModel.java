/*
 * Wraps three callback-based RequestApi calls in RxJava Observables. Each request is sent when its
 * Observable is subscribed, not when the method is called, so every subscription sends its own
 * request. A response arrives through onNext followed by onCompleted whether the server reports
 * success or failure, which leaves the presenter to check success(). Only a volley network error
 * becomes onError, carrying the callback's error toast text.
 */
package app.zalletix.view.discountpackage;

import android.content.Context;

import app.zalletix.api.RequestApi;

import com.sylarix.androidframe.framework.v1.support.MvpModel;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class DiscountPackageModel implements MvpModel {
    /**
     * Used only to build each StandardCallback.
     */
    private Context mContext;

    public DiscountPackageModel(Context context) {
        mContext = context;
    }

    /**
     * Holds nothing to release; the presenters drop the model by nulling their reference to it.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * Requests data keyed by itemId, which the activity presenter parses as
     * DiscountPackageTitleBean.
     */
    public Observable<BaseAnalysis> getItemPackageList(final String itemId) {
        return Observable.create(new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                RequestApi.getInstance().getItemPackageList(itemId, new StandardCallback(mContext, true, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        subscriber.onNext(baseAnalysis);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {
                        // Error codes other than TYPE_VOLLEY_ERROR are not forwarded to the
                        // subscriber from this callback.
                        if (i == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // A server-side failure is emitted as a normal value, not an error, so the
                        // subscriber can show its status and message.
                        subscriber.onNext(baseAnalysis);
                        subscriber.onCompleted();
                    }
                });

            }
        });
    }

    /**
     * packageNum and jsonPackageItemInfo are passed to RequestApi unchanged. The fragment
     * presenter parses the result as DiscountPackageBean.
     */
    public Observable<BaseAnalysis> getPackageItemList(final String packageId, final String packageNum, final String jsonPackageItemInfo) {
        return Observable.create(new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                RequestApi.getInstance().getPackageItemList(packageId, packageNum, jsonPackageItemInfo, new StandardCallback(mContext, true, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        subscriber.onNext(baseAnalysis);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {
                        if (i == TYPE_VOLLEY_ERROR) {
                            // The message comes from getErrorToast() on the callback, and the
                            // presenter shows it as a toast.
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        subscriber.onNext(baseAnalysis);
                        subscriber.onCompleted();
                    }
                });

            }
        });
    }

    /**
     * Sends the purchase of the given packages; the activity presenter hands the response to the
     * view's order-check step.
     */
    public Observable<BaseAnalysis> submitBuyPackageItem(final String packageIds, final String itemCount, final String orderItemDetail) {
        return Observable.create(new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                RequestApi.getInstance().submitBuyPackageItem(packageIds, itemCount, orderItemDetail, new StandardCallback(mContext, true, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        subscriber.onNext(baseAnalysis);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {
                        if (i == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        subscriber.onNext(baseAnalysis);
                        subscriber.onCompleted();
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });

            }
        });
    }
}
