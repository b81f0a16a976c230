/*
 * Wraps four requests used by the home store-switch screen in RxJava Observables: loading a page
 * of the customer's delivery addresses, adding or editing an address, selecting one owned address,
 * and switching store. Each method passes its arguments unchanged to the matching RequestApi call
 * inside RxRequest.rxRequest. A StandardCallback then turns the reply into one onNext followed by
 * onCompleted, or into an onError carrying a message fixed for that request. The presenter owns
 * the instance and adds scheduling and lifecycle binding through compose.
 */
package app.zalletix.view.customer.addressmanage.homeaddressswitch;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.api.RxRequest;

import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

/**
 * 店切换Model
 */
class HomeAddressSwitchModel {
    /**
     * Passed to RxRequest.rxRequest and to each StandardCallback created here.
     */
    private Context mContext;

    HomeAddressSwitchModel(Context pContext) {
        mContext = pContext;
    }

    /**
     * 获取配送详细地址列表
     *
     * @param pCustomerId 客户Id
     * @param pPageIndex  分页参数
     * @param pPageSize   分页参数
     */
    public Observable<BaseAnalysis> getDeliveryDetailList(final int pCustomerId, final int pPageIndex, final int pPageSize) {
        // The page index and size are sent exactly as given. The presenter supplies them from its
        // paging state, for example a page size of 99 set in its constructor.
        return RxRequest.rxRequest(mContext, new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(Subscriber<? super BaseAnalysis> subscriber) {
                RequestApi.getInstance().getDeliveryDetailList(pCustomerId, pPageIndex, pPageSize,
                        new StandardCallback(mContext) {
                            @Override
                            public void onResult(BaseAnalysis analysis) throws Exception {
                                // A successful reply emits exactly one BaseAnalysis and then
                                // completes.
                                subscriber.onNext(analysis);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int type) {
                                // The int error type is dropped, so every failure of this request
                                // yields the same message and callers cannot tell one kind of
                                // failure from another.
                                subscriber.onError(new Throwable("获取配送详细地址列表失败"));
                            }
                        });
            }
        });
    }

    /**
     * 编辑或添加送货地址
     *
     * @param customerId      客户ID
     * @param isDefault       1默认, 0不是默认
     * @param realName        真实姓名
     * @param cardNo          身份证号
     * @param cardPositivePic 身份证正面照
     * @param cardNativePic   身份证背面照片
     * @param locationAddress 选择的位置地址
     * @param longitude       经度
     * @param latitude        纬度
     */
    public Observable<BaseAnalysis> submitDeliveryDetail(final String customerId, final String provinceName, final String cityName, final String regionName,
                                                         final String provinceCode, final String cityCode, final String regionCode, final String detailAddress, final String isDefault,
                                                         final String deliveryId, final String receiverName, final String receiverMobile, final String realName, final String cardNo,
                                                         final String cardPositivePic, final String cardNativePic, final String locationAddress, final double longitude,
                                                         final double latitude, final String addressType, final int isFromHomeAddress, final int isSelected) {
        // Unlike AddressEditModel, the caller supplies each field separately, with customerId
        // already a String, instead of passing an AddressBean. isFromHomeAddress and isSelected
        // are sent as ints without being checked.
        return RxRequest.rxRequest(mContext, new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(Subscriber<? super BaseAnalysis> subscriber) {
                RequestApi.getInstance().submitDeliveryDetail(customerId, provinceName, cityName, regionName,
                        provinceCode, cityCode, regionCode, detailAddress, isDefault, deliveryId, receiverName,
                        receiverMobile, realName, cardNo, cardPositivePic, cardNativePic, locationAddress,
                        longitude, latitude, addressType, isFromHomeAddress, isSelected, new StandardCallback(mContext) {
                            @Override
                            public void onResult(BaseAnalysis analysis) throws Exception {
                                // Emits the server's reply and then completes.
                                subscriber.onNext(analysis);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int type) {
                                // Every failure is reduced to one fixed message. The presenter
                                // only logs it.
                                subscriber.onError(new Throwable("提交修改地址失败"));
                            }
                        });
            }
        });
    }

    /**
     * 点击提交选择一个地址
     *
     * @param pDeliveryId 选择的deliveryId
     */
    Observable<BaseAnalysis> submitSelectDeliveryAddress(final String customerId, final String pDeliveryId,
                                                         final int isFromHomeAddress) {
        // Only the delivery id of the chosen address is sent. The presenter keeps the full bean so
        // it can hand it to the View on success.
        return RxRequest.rxRequest(mContext, new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(Subscriber<? super BaseAnalysis> subscriber) {
                RequestApi.getInstance().submitSelectDeliveryAddress(customerId, pDeliveryId, isFromHomeAddress, new StandardCallback(mContext) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        subscriber.onNext(analysis);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int type) {
                        // Fixed message for any failed selection, whatever error type
                        // StandardCallback reports.
                        subscriber.onError(new Throwable("点击提交勾选的快速送地址失败"));
                    }
                });
            }
        });
    }

    /**
     * 提交切换门店
     */
    public Observable<BaseAnalysis> submitSwitchStore(final String pStoreId) {
        // Only the store id is sent. The presenter keeps the SwitchAddressBean for its View
        // callback.
        return RxRequest.rxRequest(mContext, new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(Subscriber<? super BaseAnalysis> subscriber) {
                RequestApi.getInstance().submitSwitchStore(pStoreId, new StandardCallback(mContext) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        subscriber.onNext(analysis);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int type) {
                        // Fixed message for any failed store switch. The presenter only logs it.
                        subscriber.onError(new Throwable("点击提交切换门店失败"));
                    }
                });
            }
        });
    }

}
