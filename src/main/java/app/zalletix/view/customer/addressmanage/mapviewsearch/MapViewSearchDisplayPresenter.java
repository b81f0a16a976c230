/*
 * Presenter for the map search display screen. It runs the model's delivery address and store
 * switch requests and reports the results to the contract View. Each request is composed with
 * RxSchedulers.request using the context cast to RxAppCompatActivity, so the presenter must be
 * built with such an activity. destroy drops the model, so no submit call may follow it.
 */
package app.zalletix.view.customer.addressmanage.mapviewsearch;

import android.content.Context;

import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.homepage.SwitchAddressBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.androidframe.utils.log.U1CityLog;
import com.sylarix.module.common.BaseAnalysis;

class MapViewSearchDisplayPresenter extends MvpBasePresenter<MapViewSearchDisplayContract.View> {
    private MapViewSearchDisplayModel mMapViewSearchDisplayModel;

    MapViewSearchDisplayPresenter(Context context) {
        super(context);

        mMapViewSearchDisplayModel = new MapViewSearchDisplayModel(context);
    }

    public void submitDeliveryDetail(final AddressBean addressBean, int isFromHomeAddress, int isSelected) {
        mMapViewSearchDisplayModel.submitDeliveryDetail(addressBean, isFromHomeAddress, isSelected)
                .compose(RxSchedulers.<BaseAnalysis>request(((RxAppCompatActivity) mContext)))
                .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                    @Override
                    public void _onNext(BaseAnalysis baseAnalysis) {
                        // Returns the same AddressBean that was submitted, so the view has the
                        // address alongside the server response.
                        getView().submitAddressCompleted(baseAnalysis, addressBean);
                    }

                    @Override
                    public void _onError(Throwable error) {
                        // A failed address submit is only logged, and the view gets no callback,
                        // unlike the store switch.
                        U1CityLog.d(error.getMessage());
                    }
                });
    }

    void submitSwitchStoreBiz(final SwitchAddressBean pSwitchAddressBean) {
        mMapViewSearchDisplayModel.submitSwitchStoreBiz(pSwitchAddressBean.getStoreId())
                .compose(RxSchedulers.<BaseAnalysis>request(((RxAppCompatActivity) mContext)))
                .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                    @Override
                    public void _onNext(BaseAnalysis baseAnalysis) {
                        // Hands back the SwitchAddressBean that was passed in, so the view knows
                        // which store the response belongs to.
                        getView().submitSwitchStoreBizSuccess(baseAnalysis, pSwitchAddressBean);
                    }

                    @Override
                    public void _onError(Throwable error) {
                        // The view is told of the failure before the message is logged.
                        getView().submitSwitchStoreBizFail();

                        U1CityLog.d(error.getMessage());
                    }
                });
    }

    @Override
    public void destroy() {
        mMapViewSearchDisplayModel = null;
    }
}
