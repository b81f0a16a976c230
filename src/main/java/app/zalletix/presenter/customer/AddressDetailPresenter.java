/*
 * Drives the address-edit screen. Each method calls the matching model Observable, runs it on the
 * IO scheduler, and delivers results to the view on the Android main thread so the view can touch
 * its widgets. The view and model are supplied through the constructor and kept for the
 * presenter's life. Saving and uploading show a loading state before the request, and the success
 * and failure handlers map each outcome to a dedicated view method.
 */
package app.zalletix.presenter.customer;

import android.graphics.Bitmap;

import app.zalletix.core.Constants;

import com.sylarix.module.common.BaseAnalysis;

import java.util.Date;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AddressDetailPresenter implements AddressDetailContract.Presenter {

    AddressDetailContract.View mView;
    AddressDetailContract.Model mWork;

    /**
     * Picture type codes accepted by postImage; any other value falls through to the generic file
     * name.
     */
    private static final int POSITIVE = 1;
    private static final int NEGATIVE = 0;

    @Override
    public void start() {

    }

    public AddressDetailPresenter(AddressDetailContract.View view, AddressDetailContract.Model
            model) {
        this.mView = view;
        this.mWork = model;
    }

    @Override
    public void getAreaList() {
        mWork.getAreaList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String pcr) {
                        mView.getAreaListSuccess(pcr);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.getAreaListError();
                    }
                });
    }

    @Override
    public void submitDeliveryDetail(String customerId, String provinceName, String cityName, String regionName,
                                     String provinceCode, String cityCode, String regionCode, String detaiAddress, String isDefault, String deleveryId,
                                     String receiverName, String receiverMobile, String realName, String cardNo, String cardPositivePic,
                                     String cardNativePic,String locationAddress,double longitude, double latitude,String addressType) {
        // Loading starts before subscribing, and both result handlers call stopLoading first, so
        // the indicator is cleared on either outcome.
        mView.startLoading();
        mWork.submitDeliveryDetail(
                mView.getContext(), mView.getSaveBtn(), customerId, provinceName,
                cityName, regionName, provinceCode, cityCode, regionCode, detaiAddress,
                isDefault, deleveryId, receiverName, receiverMobile, realName,
                cardNo, cardPositivePic, cardNativePic,locationAddress,longitude,latitude,addressType
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseAnalysis>() {
                    @Override
                    public void call(BaseAnalysis baseAnalysis) {
                        mView.stopLoading();
                        mView.submitDeliveryDetailSuccess(baseAnalysis);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.stopLoading();
                        // The message here is the server's msg or the fixed network message set in
                        // the model.
                        mView.submitDeliveryDetailError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void postImage(Bitmap bitmap, int picType) {
        // Builds a file name from the customer's mobile number, the current time in milliseconds
        // and a suffix chosen by picType. For example, mobile 123, time 456 and picType 1 give
        // 123_456_idCard_positivephoto.jpg; picType 0 gives the negativephoto suffix, and 2 gives
        // 123_456_idCard_photo.jpg. Uploads made at different milliseconds get different names.
        String fileName;
        if (picType == POSITIVE) {
            fileName = Constants.cust.getMobile() + "_" + new Date().getTime() + "_idCard_positivephoto.jpg";
        } else if (picType == NEGATIVE) {
            fileName = Constants.cust.getMobile() + "_" + new Date().getTime() + "_idCard_negativephoto.jpg";
        } else {
            fileName = Constants.cust.getMobile() + "_" + new Date().getTime() + "_idCard_photo.jpg";
        }
        mView.startLoading();
        this.mWork
                .postImage(mView.getContext(),bitmap, fileName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JSONObject>() {
            @Override
            public void call(JSONObject jsonObject) {
                // The original bitmap is passed back together with the reply, so the view has the
                // image that matches this response.
                mView.postImageSuccess(jsonObject, bitmap);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mView.postImageError();
            }
        });
    }
}
