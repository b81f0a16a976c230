/*
 * Wraps three delivery-address requests of RequestApi as RxJava Observables of BaseAnalysis:
 * loading the paged detail list, submitting or editing an address, and submitting the selected
 * address. Each method builds an OnSubscribe whose call sends the callback-based request, then
 * passes it with the stored Context to RxRequest.rxRequest. In each StandardCallback, onResult
 * emits the one result and then completes. onError turns the numeric error type into a Throwable
 * with a fixed message, so subscribers never see the type value.
 */
package app.zalletix.view.customer.addressmanage.speeddelivery;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.api.RxRequest;

import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class SpeedDeliveryAddressManageModel {


    /**
     * The Context is used by RxRequest.rxRequest and by every StandardCallback, and the model
     * holds it for as long as the model lives.
     */
    private Context mContext;

    public SpeedDeliveryAddressManageModel(Context context) {
        mContext = context;
    }

    /**
     * 获取快速配送地址列表 详细地址
     *
     * @param pCustomerId 客户ID
     * @param pPageIndex  页码
     * @param pPageSize   页记录数
     */
    public Observable<BaseAnalysis> getDeliveryDetailList(final int pCustomerId, final int pPageIndex, final int pPageSize) {
        // pPageIndex and pPageSize reach the server unchanged. The presenter supplies them from
        // its inherited paging state, with a page size of 99.
        return RxRequest.rxRequest(mContext, new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(Subscriber<? super BaseAnalysis> subscriber) {
                RequestApi.getInstance().getDeliveryDetailList(pCustomerId, pPageIndex, pPageSize, new StandardCallback(mContext) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        // onNext comes before onCompleted, so a successful request gives the
                        // subscriber one BaseAnalysis followed by completion.
                        subscriber.onNext(analysis);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int type) {
                        // The int error type is dropped here, and subscribers get only this fixed
                        // message.
                        subscriber.onError(new Throwable("获取配送详细地址列表"));
                    }
                });
            }
        });
    }

    /**
     * 提交或修改快速配送地址
     */
    public Observable<BaseAnalysis> submitDeliveryDetail(final String customerId, final String provinceName,
                                                         final String cityName, final String regionName,
                                                         final String provinceCode, final String cityCode,
                                                         final String regionCode, final String detailAddress,
                                                         final String isDefault, final String deliveryId,
                                                         final String receiverName, final String receiverMobile,
                                                         final String realName, final String cardNo,
                                                         final String cardPositivePic, final String cardNativePic,
                                                         final String locationAddress, final double longitude,
                                                         final double latitude, final String addressType,
                                                         final int isFromHomeAddress, final int isSelected) {
        return RxRequest.rxRequest(mContext, new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(Subscriber<? super BaseAnalysis> subscriber) {
                // The arguments are forwarded in declaration order. Many neighbouring parameters
                // are Strings, so swapping two of them would still compile, and the order must be
                // kept in step with RequestApi.submitDeliveryDetail.
                RequestApi.getInstance().submitDeliveryDetail(customerId, provinceName, cityName, regionName, provinceCode,
                        cityCode, regionCode, detailAddress, isDefault, deliveryId, receiverName, receiverMobile, realName,
                        cardNo, cardPositivePic, cardNativePic, locationAddress, longitude, latitude, addressType, isFromHomeAddress, isSelected, new StandardCallback(mContext) {

                            @Override
                            public void onResult(BaseAnalysis analysis) throws Exception {
                                subscriber.onNext(analysis);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int type) {
                                subscriber.onError(new Throwable("提交修改地址失败"));
                            }
                        });
            }
        });
    }

    /**
     * 提交选定的客户配送地址
     */
    public Observable<BaseAnalysis> submitSelectDeliveryAddress(final String customerId, final String pDeliveryId, final int isFromHomeAddress) {
        return RxRequest.rxRequest(mContext, new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(Subscriber<? super BaseAnalysis> subscriber) {
                // The chosen address is identified only by its delivery id, and isFromHomeAddress
                // is passed through as given.
                RequestApi.getInstance().submitSelectDeliveryAddress(customerId, pDeliveryId, isFromHomeAddress, new StandardCallback(mContext) {

                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        subscriber.onNext(analysis);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int type) {
                        subscriber.onError(new Throwable("点击提交勾选的快速送地址失败"));
                    }
                });
            }
        });
    }
}
