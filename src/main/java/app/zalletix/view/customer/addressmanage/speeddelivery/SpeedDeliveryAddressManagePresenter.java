/*
 * Presenter for the speed-delivery address screen. It subscribes to the model's three Observables
 * through RxSchedulers.request, bound to the Activity held in mContext, and reports results to the
 * view. The list load uses the paging state inherited from MvpBasePresenter: a refresh resets the
 * page first, and each success advances it. A failed list load notifies the view, but a failed
 * submit is only logged. After destroy the model field is null, so no request method may be called
 * again.
 */
package app.zalletix.view.customer.addressmanage.speeddelivery;

import android.content.Context;

import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.AddressBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.androidframe.utils.log.U1CityLog;
import com.sylarix.module.common.BaseAnalysis;

public class SpeedDeliveryAddressManagePresenter extends MvpBasePresenter<SpeedDeliveryAddressManageContract.View> {


    private SpeedDeliveryAddressManageModel mSpeedDeliveryAddressManageModel;
    /**
     * Each list request asks for 99 addresses per page. The value is applied through setPageSize
     * in the constructor.
     */
    private static final int NEW_PAGE_SIZE = 99;

    SpeedDeliveryAddressManagePresenter(Context pContext) {
        super(pContext);
        setPageSize(NEW_PAGE_SIZE);
        mSpeedDeliveryAddressManageModel = new SpeedDeliveryAddressManageModel(pContext);
    }

    void getCustomerDeliveryAddressList(boolean pIsLoadByRefresh) {
        if (pIsLoadByRefresh) {
            resetPage();
        }
        // mContext is cast to RxAppCompatActivity, so this presenter must be created with such an
        // Activity, or the cast throws ClassCastException. The customer id comes from Constants at
        // call time.
        mSpeedDeliveryAddressManageModel.getDeliveryDetailList(Constants.getCustomerId(), getIndexPage(), getPageSize())
                .compose(RxSchedulers.<BaseAnalysis>request((RxAppCompatActivity) mContext))
                .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                    @Override
                    public void _onNext(BaseAnalysis baseAnalysis) {
                        // The page advances only on success, so after a failed load the next call
                        // asks for the same page again.
                        addPage();
                        // pIsLoadByRefresh is forwarded so the view knows whether this result came
                        // from a refresh.
                        getView().getCustomerDeliveryAddressListSuccess(pIsLoadByRefresh, baseAnalysis);
                    }

                    @Override
                    public void _onError(Throwable error) {
                        getView().getCustomerDeliveryAddressListFail();
                    }
                });
    }

    public void submitDeliveryDetail(final String customerId, final String provinceName,
                                     final String cityName, final String regionName,
                                     final String provinceCode, final String cityCode,
                                     final String regionCode, final String detaiAddress,
                                     final String isDefault, final String deliveryId,
                                     final String receiverName, final String receiverMobile,
                                     final String realName, final String cardNo,
                                     final String cardPositivePic, final String cardNativePic,
                                     final String locationAddress, final double longitude,
                                     final double latitude, final String addressType,
                                     final int isFromHomeAddress, final int isSelected) {
        mSpeedDeliveryAddressManageModel.submitDeliveryDetail(customerId, provinceName, cityName, regionName,
                provinceCode, cityCode, regionCode, detaiAddress, isDefault, deliveryId, receiverName,
                receiverMobile, realName, cardNo, cardPositivePic, cardNativePic, locationAddress, longitude, latitude, addressType, isFromHomeAddress, isSelected)
                .compose(RxSchedulers.<BaseAnalysis>request((RxAppCompatActivity) mContext))
                .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                    @Override
                    public void _onNext(BaseAnalysis baseAnalysis) {
                        getView().submitSelectedDeliveryAddressOfTitleOrSearchListSuccess(baseAnalysis);
                    }

                    @Override
                    public void _onError(Throwable error) {
                        // On failure the error message is only logged, and the view gets no
                        // failure callback, unlike the list load above.
                        U1CityLog.debug(error.getMessage());
                    }
                });
    }

    public void submitSelectDeliveryAddress(final String customerId, final AddressBean pAddressBean, int isFromHomeAddress) {

        mSpeedDeliveryAddressManageModel.submitSelectDeliveryAddress(customerId, pAddressBean.getDeliveryId(), isFromHomeAddress)
                .compose(RxSchedulers.<BaseAnalysis>request((RxAppCompatActivity) mContext))
                .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                    @Override
                    public void _onNext(BaseAnalysis baseAnalysis) {
                        // The view gets back the same AddressBean that was submitted, not data
                        // read from the response.
                        getView().submitSelectedDeliveryAddressOfOwnedListSuccess(pAddressBean);
                    }

                    @Override
                    public void _onError(Throwable error) {
                        U1CityLog.debug(error.getMessage());
                    }
                });
    }

    @Override
    public void destroy() {
        // Clearing the model means any later request call throws NullPointerException.
        mSpeedDeliveryAddressManageModel = null;
    }

}
