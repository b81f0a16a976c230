/*
 * Wraps the request that adds or edits a delivery address in an RxJava Observable.
 * submitDeliveryDetail reads the AddressBean one field at a time, adds the current customer id and
 * the caller's type and flag values, and passes them all to RequestApi inside RxRequest.rxRequest.
 * A StandardCallback feeds the server's reply back into the Observable's subscriber.
 */
package app.zalletix.view.customer.addressmanage.addressedit;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.api.RxRequest;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.AddressBean;

import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

class AddressEditModel {
    /**
     * Used by RxRequest.rxRequest and by every StandardCallback this model creates.
     */
    private Context mContext;

    AddressEditModel(Context context){
        mContext=context;
    }

    /**
     * 编辑或添加送货地址
     *
     * @param pAddressBean      要提交的地址
     * @param pAddressType      地址类型
     * @param isFromHomeAddress 是否是首页选择地址
     * @param isSelected        是否选中
     */
    public Observable<BaseAnalysis> submitDeliveryDetail(final AddressBean pAddressBean,
                                                  final String pAddressType, final int isFromHomeAddress, final int isSelected) {
        return RxRequest.rxRequest(mContext, new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(Subscriber<? super BaseAnalysis> subscriber) {
                // The customer id comes from Constants when the request runs, not from the bean,
                // and is sent as a decimal string (1024 becomes "1024"). Appending "" turns the
                // real-name value into a String.
                RequestApi.getInstance().submitDeliveryDetail(String.valueOf(Constants.getCustomerId()), pAddressBean.getProvinceName(), pAddressBean.getCityName(), pAddressBean.getRegionName(),
                        pAddressBean.getProvinceCode(), pAddressBean.getCityCode(), pAddressBean.getRegionCode(), pAddressBean.getDetailAdress(), pAddressBean.getIsDefault(),
                        pAddressBean.getDeliveryId(), pAddressBean.getReceiverName(), pAddressBean.getReceiverMobile(), pAddressBean.getRealName() + "", pAddressBean.getCardNo(),
                        pAddressBean.getCardPositivePic(), pAddressBean.getCardNativePic(), pAddressBean.getLocationAdress(), pAddressBean.getLongitude(),
                        pAddressBean.getLatitude(), pAddressType, isFromHomeAddress, isSelected, new StandardCallback(mContext) {
                            @Override
                            public void onResult(BaseAnalysis analysis) throws Exception {
                                // On success the single BaseAnalysis is emitted and the stream
                                // completes straight after.
                                subscriber.onNext(analysis);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int type) {
                                // The int error type is not passed on, so subscribers get only a
                                // Throwable with a fixed message. The presenter passes that
                                // message to the View.
                                subscriber.onError(new Throwable("服务器开小差了"));
                            }
                        });
            }
        });
    }
}
