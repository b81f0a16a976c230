/*
 * MVP contract for editing a delivery address. The view drives a presenter that loads the area
 * list, uploads ID card photos and submits the address. Each model call returns an rx Observable,
 * and the outcome reaches the view through a matching success or error callback. startLoading and
 * stopLoading frame the requests. The view exposes its Context and its save button, and the
 * model's submit call takes a Context and an android View.
 */
package app.zalletix.presenter.customer;

import android.content.Context;
import android.graphics.Bitmap;

import app.zalletix.presenter.logistics.base.BasePresenter;
import app.zalletix.presenter.logistics.base.BaseView;

import com.sylarix.module.common.BaseAnalysis;

import org.json.JSONObject;

import rx.Observable;

/**
 * 收货地址编辑：省市区数据、身份证照片上传、提交地址
 */
public interface AddressDetailContract {

    interface View extends BaseView<Presenter> {
        Context getContext();

        android.view.View getSaveBtn();

        void startLoading();

        void stopLoading();

        void getAreaListSuccess(String areaList);

        void getAreaListError();

        void postImageSuccess(JSONObject data, Bitmap bitmap);

        void postImageError();

        void submitDeliveryDetailSuccess(BaseAnalysis baseData);

        void submitDeliveryDetailError(String error);
    }

    interface Presenter extends BasePresenter {
        void getAreaList();

        /**
         * The model's postImage takes a file name instead of this picType, so the presenter has to
         * supply a name for each upload.
         */
        void postImage(Bitmap bitmap, int picType);

        /**
         * Same arguments in the same order as the model's submitDeliveryDetail, minus the Context
         * and View; everything but longitude and latitude travels as a String.
         */
        void submitDeliveryDetail(String customerId, String provinceName, String cityName, String regionName,
                                  String provinceCode, String cityCode, String regionCode, String detaiAddress,
                                  String isDefault, String deleveryId, String receiverName, String receiverMobile,
                                  String realName, String cardNo, String cardPositivePic, String cardNativePic,
                                  String locationAddress, double longitude, double latitude, String addressType);
    }

    interface Model {
        /**
         * Unlike the other model calls it takes no Context, and the area list arrives as raw text,
         * the same type getAreaListSuccess accepts.
         */
        Observable<String> getAreaList();

        Observable<JSONObject> postImage(Context context, Bitmap bitmap, String fileName);

        /**
         * The android.view.View argument is of the type the view's getSaveBtn returns.
         */
        Observable<BaseAnalysis> submitDeliveryDetail(Context context, android.view.View view, String customerId,
                                                      String provinceName, String cityName, String regionName,
                                                      String provinceCode, String cityCode, String regionCode,
                                                      String detaiAddress, String isDefault, String deleveryId,
                                                      String receiverName, String receiverMobile, String realName,
                                                      String cardNo, String cardPositivePic, String cardNativePic,
                                                      String locationAddress, double longitude, double latitude,
                                                      String addressType);
    }
}
