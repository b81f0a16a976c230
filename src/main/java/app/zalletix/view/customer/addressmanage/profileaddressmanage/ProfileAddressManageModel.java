/*
 * Wraps the delivery-address requests (paged list, set default, delete) as Observables built
 * through RxRequest.rxRequest with the stored context. Each OnSubscribe forwards to the RequestApi
 * singleton with a StandardCallback. A result is emitted once and then completes the subscriber,
 * while an error code becomes a Throwable whose message is that code as text. Nothing is requested
 * until the returned Observable is subscribed.
 */
package app.zalletix.view.customer.addressmanage.profileaddressmanage;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.api.RxRequest;

import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class ProfileAddressManageModel  {

    /**
     * Passed both to RxRequest and to every StandardCallback.
     */
    private Context mContext;

    public ProfileAddressManageModel(Context context) {
        this.mContext = context;
    }

    /**
     * 获取收货地址列表
     */
    public Observable<BaseAnalysis> getDeliveryDetailList(final int pCustomerId, final int pageIndex, final int pageSize) {
        return RxRequest.rxRequest(mContext, new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                RequestApi.getInstance().getDeliveryDetailList(pCustomerId,
                        pageIndex,
                        pageSize,
                        new StandardCallback(mContext) {
                            @Override
                            public void onResult(BaseAnalysis analysis) throws Exception {
                                // onNext comes before onCompleted so the single result reaches the
                                // subscriber before the stream ends.
                                subscriber.onNext(analysis);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int typeError) {
                                // The integer error type survives only as the message string, so a
                                // subscriber needing the number must parse it back.
                                subscriber.onError(new Throwable(String.valueOf(typeError)));
                            }
                        });
            }
        });
    }


    /**
     * 设置默认地址
     */
    public Observable<BaseAnalysis> submitDefaultDelivery(final String pCustomerId, final String pDeliveryId, final String pIsDefault) {
        // The customer id, delivery id and flag are forwarded as strings unchanged, unlike the int
        // customer id used by the list and delete requests.
        return RxRequest.rxRequest(mContext, new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                RequestApi.getInstance().submitDefaultDelivery(pCustomerId,
                        pDeliveryId,
                        pIsDefault,
                        new StandardCallback(mContext) {
                            @Override
                            public void onResult(BaseAnalysis analysis) throws Exception {
                                subscriber.onNext(analysis);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int typeError) {
                                subscriber.onError(new Throwable(String.valueOf(typeError)));
                            }
                        });
            }
        });
    }

    /**
     * pDeliveryIds is one string of ids, such as the comma-joined list the adapter's
     * getDelAddressIds builds.
     */
    public Observable<BaseAnalysis> deleteDeliveryDetail(final int pCustomerId, final String pDeliveryIds) {

        return RxRequest.rxRequest(mContext, new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                RequestApi.getInstance().deleteDeliveryDetail(pCustomerId,
                        pDeliveryIds,
                        new StandardCallback(mContext) {
                            @Override
                            public void onResult(BaseAnalysis analysis) throws Exception {
                                subscriber.onNext(analysis);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int typeError) {
                                subscriber.onError(new Throwable(String.valueOf(typeError)));
                            }
                        });
            }
        });
    }
}
