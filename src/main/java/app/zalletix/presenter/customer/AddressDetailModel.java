/*
 * Wraps the address-edit screen's data work in RxJava Observables: reading a stored area list,
 * saving a delivery address, and uploading an ID-card image. Each method uses Observable.create,
 * so nothing runs until a subscriber arrives, and each new subscription starts the read or request
 * again. Server and network callbacks are bridged into the stream in one way. On success they call
 * onNext then onCompleted, and on failure they call onError with a message string that the
 * presenter then shows. The presenter chooses the threads through subscribeOn and observeOn.
 */
package app.zalletix.presenter.customer;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import app.zalletix.api.RequestApi;
import app.zalletix.utils.SysHelper;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.image.ImageTransfer;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.StandardCallback;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class AddressDetailModel implements AddressDetailContract.Model {

    @Override
    public Observable<String> getAreaList() {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                //请求本地存储区域数据
                String address = SysHelper.getSpeedinessAddress();
                if (!StringUtils.isEmpty(address)) {
                    subscriber.onNext(address);
                    subscriber.onCompleted();
                } else {
                    // onCompleted is not called after onError, since an Rx stream ends with a
                    // single terminal event.
                    subscriber.onError(new Throwable("地址库为空"));
                }
            }
        });
    }

    @Override
    public Observable<BaseAnalysis> submitDeliveryDetail(final Context context, final View view, final String customerId,
                                                         final String provinceName, final String cityName, final String regionName,
                                                         final String provinceCode, final String cityCode, final String regionCode,
                                                         final String detaiAddress, final String isDefault, final String deleveryId,
                                                         final String receiverName, final String receiverMobile, final String realName,
                                                         final String cardNo, final String cardPositivePic, final String cardNativePic,
                                                         final String locationAddress, final double longitude, final double latitude,
                                                         final String addressType) {
        return Observable.create(new Observable.OnSubscribe<BaseAnalysis>() {
            @Override
            public void call(Subscriber<? super BaseAnalysis> subscriber) {
                //请求保存地址
                RequestApi.getInstance().submitDeliveryDetail(customerId, provinceName, cityName, regionName,
                        provinceCode, cityCode, regionCode, detaiAddress, isDefault, deleveryId, receiverName,
                        receiverMobile, realName, cardNo, cardPositivePic, cardNativePic,locationAddress,longitude,latitude,
                        addressType, 0, 0, new StandardCallback(context) {
                            @Override
                            public void onResult(BaseAnalysis result) throws Exception {
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(BaseAnalysis result) {
                                // A server-side rejection carries its own message, which becomes
                                // the Throwable message the presenter passes to the view.
                                subscriber.onError(new Throwable(result.msg()));
                            }

                            @Override
                            public void onError(int errorCode) {
                                // Every transport-level failure, whatever its code, is reported
                                // with one fixed message; the code value is not passed on.
                                subscriber.onError(new Throwable("服务器开小差了"));
                            }
                        });
            }
        });
    }

    @Override
    public Observable<JSONObject> postImage(final Context context, final Bitmap bitmap, final String fileName) {
        return Observable.create(new Observable.OnSubscribe<JSONObject>() {
            @Override
            public void call(Subscriber<? super JSONObject> subscriber) {
                RequestApi.getInstance().postEasyPostImageTwoUrl(ImageTransfer.bitmap2String(bitmap, 70), fileName, new HttpCallBack(context) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailure(VolleyError error) {
                        // The Volley error itself is dropped and a fixed retry message is emitted
                        // instead.
                        subscriber.onError(new Throwable("上传失败，请重试"));
                    }
                });
            }
        });
    }
}
