/*
 * Wraps three server calls for the next-day delivery address screen as RxJava Observables: loading
 * the service-area list, checking whether a located POI's area code is covered, and saving a
 * delivery address. Each method builds an OnSubscribe that starts its request through the
 * RequestApi singleton and bridges the StandardCallback to the subscriber. A result becomes onNext
 * followed by onCompleted, while a server error message or a TYPE_VOLLEY_ERROR becomes onError.
 * The only state is the Context, handed both to RxRequest.rxRequest and to every callback.
 */
package app.zalletix.view.product.productArea.nextDayService;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.api.RxRequest;
import app.zalletix.model.javabean.productList.NextDayServiceAddressBean;

import com.amap.api.services.core.PoiItem;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.androidframe.utils.log.U1CityLog;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.Locale;

import rx.Observable;
import rx.Subscriber;

public class NextDaySerAddressSelectModel {

    /**
     * Context given at construction; it is shared by every request wrapper and callback this model
     * creates.
     */
    private Context mContext;

    public NextDaySerAddressSelectModel(Context pContext) {
        mContext = pContext;
    }

    /**
     * Loads the service-area list: the raw string from BaseAnalysis.getResult() is parsed by
     * JsonAnalysis into a NextDayServiceAddressBean, which is emitted once before the stream
     * completes.
     */
    public Observable<NextDayServiceAddressBean> getNextDaySerAddressData() {
        return RxRequest.rxRequest(mContext, new Observable.OnSubscribe<NextDayServiceAddressBean>() {
            @Override
            public void call(final Subscriber<? super NextDayServiceAddressBean> subscriber) {
                // The request is issued inside call(), so it goes out when the Observable returned
                // by RxRequest.rxRequest is subscribed, not when this method is called.
                RequestApi.getInstance().getNextDayServiceAreaList(new StandardCallback(mContext) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        NextDayServiceAddressBean nextDayServiceAddressBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), NextDayServiceAddressBean.class);
                        subscriber.onNext(nextDayServiceAddressBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int pType) {
                        // Only the TYPE_VOLLEY_ERROR type becomes an error on the stream, with
                        // getErrorToast() as its message; for any other type this override emits
                        // nothing to the subscriber.
                        if (pType == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // The base callback's own handling runs first, then the server's msg()
                        // text becomes the Throwable message, so subscribers read the server
                        // reason through getMessage().
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        });
    }

    //---------------------------------判断当前定位地址是否支持次日达---------------------------------
    public Observable<BaseAnalysis> isCurPositionSupportNextDayService(final PoiItem pPoiItem) {
        // Sends the POI's getAdCode() value to the server and emits the whole BaseAnalysis
        // unchanged, without inspecting its content. A null pPoiItem throws a NullPointerException
        // inside call() at subscription time rather than here.
        return RxRequest.rxRequest(mContext, new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                RequestApi.getInstance().getIsSupportNextDayService(pPoiItem.getAdCode(), new StandardCallback(mContext) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        subscriber.onNext(baseAnalysis);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int pType) {
                        if (pType == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        });
    }

    //----------------------------------------保存收获地址-----------------------------------------
    public Observable<BaseAnalysis> submitDeliveryAddDetail(final String pCustomerId,
                                                            final String pProvinceName,
                                                            final String pCityName,
                                                            final String pRegionName,
                                                            final String pProvinceCode,
                                                            final String pCityCode,
                                                            final String pRegionCode,
                                                            final String pDetailAddress,
                                                            final String pIsDefault,
                                                            final String pDeliveryId,
                                                            final String pReceiverName,
                                                            final String pReceiverMobile,
                                                            final String pRealName,
                                                            final String pCardNo,
                                                            final String pCardPositivePic,
                                                            final String pCardNativePic,
                                                            final String pLocationAddress,
                                                            final double pLongitude,
                                                            final double pLatitude,
                                                            final String pAddressType,
                                                            final int pIsFromHomeAddress,
                                                            final int pIsSelected) {
        // All 22 address, receiver, card and location values pass straight through to
        // RequestApi.submitDeliveryDetail in the same positional order. Most are Strings, so
        // swapping two of them would still compile. None are validated here.
        return RxRequest.rxRequest(mContext, new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                RequestApi.getInstance().submitDeliveryDetail(
                        pCustomerId,
                        pProvinceName,
                        pCityName,
                        pRegionName,
                        pProvinceCode,
                        pCityCode,
                        pRegionCode,
                        pDetailAddress,
                        pIsDefault,
                        pDeliveryId,
                        pReceiverName,
                        pReceiverMobile,
                        pRealName,
                        pCardNo,
                        pCardPositivePic,
                        pCardNativePic,
                        pLocationAddress,
                        pLongitude,
                        pLatitude,
                        pAddressType,
                        pIsFromHomeAddress,
                        pIsSelected,
                        new StandardCallback(mContext) {
                            @Override
                            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                                subscriber.onNext(baseAnalysis);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int type) {
                                // Every failure type is logged with its number before the volley
                                // check, so non-volley failures still leave a debug trace.
                                U1CityLog.d(String.format(Locale.getDefault(), "POI地址是否支持次日达配送校验失败，type=%d", type));
                                if (type == TYPE_VOLLEY_ERROR) {
                                    subscriber.onError(new Throwable(getErrorToast()));
                                }
                            }

                            @Override
                            public void onError(BaseAnalysis baseAnalysis) {
                                // The order matches the other callbacks: base handling first, then
                                // the server message as the error.
                                super.onError(baseAnalysis);
                                subscriber.onError(new Throwable(baseAnalysis.msg()));
                            }
                        });
            }
        });
    }

}
