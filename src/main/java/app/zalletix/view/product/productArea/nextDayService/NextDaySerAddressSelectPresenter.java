/*
 * Connects the next-day address view to NextDaySerAddressSelectModel. Each public method
 * subscribes to one model Observable composed with RxSchedulers.request for the hosting activity,
 * then turns the outcome into a call on getView(). Area-list loading and the POI coverage check
 * report both success and failure. Saving an address reports success only, passing back the list
 * positions the caller supplied.
 */
package app.zalletix.view.product.productArea.nextDayService;

import android.content.Context;

import app.zalletix.model.javabean.productList.NextDayServiceAddressBean;

import com.amap.api.services.core.PoiItem;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.module.common.BaseAnalysis;

import rx.Subscriber;

public class NextDaySerAddressSelectPresenter extends MvpBasePresenter<NextDaySerAddressSelectContract.View> {

    /**
     * Created once in the constructor and set to null by destroy(), so any request method called
     * after destroy() throws a NullPointerException.
     */
    private NextDaySerAddressSelectModel mNextDaySerAddressSelectModel;

    public NextDaySerAddressSelectPresenter(Context pContext) {
        super(pContext);
        mNextDaySerAddressSelectModel = new NextDaySerAddressSelectModel(pContext);
    }

    //----------------------次日达服务区域列表数据获取----------------------------
    public void getNextDaySerAddressData() {
        // The cast requires mContext to be an RxAppCompatActivity, or a ClassCastException is
        // thrown before anything subscribes. RxSchedulers.request receives that activity for the
        // composed stream.
        mNextDaySerAddressSelectModel.getNextDaySerAddressData().compose(RxSchedulers.<NextDayServiceAddressBean>request((RxAppCompatActivity) mContext)).subscribe(new Subscriber<NextDayServiceAddressBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any error, whether a server message or a network failure, collapses into one
                // no-argument failure call, and the Throwable text is not passed on.
                getView().getNextDaySerAreaListFail();
            }

            @Override
            public void onNext(NextDayServiceAddressBean nextDayServiceAddressBean) {
                // Only the bean's city list reaches the view, not the whole bean.
                getView().getNextDaySerAreaListSuccess(nextDayServiceAddressBean.getCityList());
            }
        });
    }

    //---------------------------------判断当前定位地址是否支持次日达---------------------------------
    public void isCurPositionSupportNextDayService(final PoiItem pPoiItem) {
        // Success here only means the server answered through onResult. The BaseAnalysis content
        // is ignored, so whatever the server returned leads to poiLocatedCheckSuccess. Both
        // outcomes hand the same PoiItem back to the view.
        mNextDaySerAddressSelectModel.isCurPositionSupportNextDayService(pPoiItem)
                .compose(RxSchedulers.<BaseAnalysis>request((RxAppCompatActivity) mContext)).subscribe(new Subscriber<BaseAnalysis>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getView().poiLocatedCheckFail(pPoiItem);
            }

            @Override
            public void onNext(BaseAnalysis baseAnalysis) {
                getView().poiLocatedCheckSuccess(pPoiItem);
            }
        });
    }

    //----------------------------------------保存收获地址-----------------------------------------
    public void submitDeliveryAddDetail(final int comeType,
                                        final int pGroupPosition,
                                        final int pChildPosition,
                                        final String pCustomerId,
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
        // comeType, pGroupPosition and pChildPosition are never sent to the model; the subscriber
        // captures them and returns them to the view on success. The remaining 22 values go
        // through in the same order.
        mNextDaySerAddressSelectModel.submitDeliveryAddDetail(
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
                pIsSelected
        ).compose(RxSchedulers.<BaseAnalysis>request((RxAppCompatActivity) mContext))
                .subscribe(new Subscriber<BaseAnalysis>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseAnalysis nextDayServiceAddressBean) {
                        // The emitted BaseAnalysis is not read; reaching onNext alone triggers the
                        // success call.
                        getView().submitDeliveryAddDetailSuccess(comeType, pGroupPosition, pChildPosition);
                    }
                });
    }

    @Override
    public void destroy() {
        // Only the model reference is cleared here.
        mNextDaySerAddressSelectModel = null;
    }

}
