/*
 * Turns two callback-based RequestApi calls, switching store and submitting a delivery address,
 * into RxJava Observables through RxRequest.rxRequest. Each request starts only when its
 * Observable is subscribed. A result emits one BaseAnalysis and then completes, while a failure
 * emits an error with a fixed message. The stored Context goes both to rxRequest and to each
 * StandardCallback.
 */
package app.zalletix.view.customer.addressmanage.mapviewsearch;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.api.RxRequest;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.AddressBean;

import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

class MapViewSearchDisplayModel {
    private Context mContext;

    MapViewSearchDisplayModel(Context context) {
        mContext = context;
    }

    /**
     * Emits the server analysis for switching to pStoreId. The integer error type from onError is
     * not passed on, only a fixed message.
     */
    Observable<BaseAnalysis> submitSwitchStoreBiz(final String pStoreId) {
        return RxRequest.rxRequest(mContext, new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                RequestApi.getInstance().submitSwitchStore(pStoreId, new StandardCallback(mContext) {

                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        // onNext must come before onCompleted, because a completed subscriber
                        // takes no further emissions.
                        subscriber.onNext(analysis);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int type) {
                        subscriber.onError(new Throwable("提交门店切换失败"));
                    }
                });
            }
        });
    }

    public Observable<BaseAnalysis> submitDeliveryDetail(final AddressBean addressBean, final int isFromHomeAddress, final int isSelected) {
        return RxRequest.rxRequest(mContext, new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(final Subscriber<? super BaseAnalysis> subscriber) {
                // Sends the current customer id from Constants as a string, then the address
                // fields in the positional order RequestApi.submitDeliveryDetail expects;
                // reordering them would send values under the wrong parameters. addressBean must
                // not be null, since its getters run only at subscription. isFromHomeAddress and
                // isSelected pass through unchanged.
                RequestApi.getInstance().submitDeliveryDetail(String.valueOf(Constants.getCustomerId()), addressBean.getProvinceName(),
                        addressBean.getCityName(), addressBean.getRegionName(), addressBean.getProvinceCode(),
                        addressBean.getCityCode(), addressBean.getRegionCode(),addressBean.getDetailAdress(),
                        addressBean.getIsDefault(), addressBean.getDeliveryId(), addressBean.getReceiverName(),
                        addressBean.getReceiverMobile(), addressBean.getRealName(),addressBean.getCardNo(),
                        addressBean.getCardPositivePic(),addressBean.getCardNativePic(),addressBean.getLocationAdress(),
                        addressBean.getLongitude() , addressBean.getLatitude(), addressBean.getAddressType(),
                        isFromHomeAddress, isSelected, new StandardCallback(mContext) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        subscriber.onNext(analysis);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int type) {
                        subscriber.onError(new Throwable("点击列表提交地址失败"));
                    }
                });
            }
        });
    }
}
