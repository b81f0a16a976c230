/*
 * Splits the booking flow into three layers. The View shows each step's data, the Presenter has
 * one request per step, and the Work layer returns each request as an RxJava Observable. The steps
 * narrow each other: dates need only the service, times need the date, SKU and count, and staff
 * need the chosen time too. The order check takes every earlier choice. The View gets each answer
 * through its own callback, and a failed order check delivers the raw BaseAnalysis.
 */
package app.zalletix.view.storeService.subscribe;

import android.content.Context;

import app.zalletix.model.javabean.storeService.ReservationDateListBean;
import app.zalletix.model.javabean.storeService.ReservationTimeListBean;
import app.zalletix.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.model.javabean.storeService.ServicePersonLisBean;
import app.zalletix.model.javabean.storeService.ServiceSkuInfoBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

import rx.Observable;

/**
 * 服务预约: SKU, date, time and service person of a booking, then the order check.
 */
public interface ServiceSubscribeContract {
    interface View extends MvpView {
        void showSkuInfo(ServiceSkuInfoBean bean);

        void showDateList(ReservationDateListBean listBean);

        void showTimeList(ReservationTimeListBean listBean);

        void showServicePersonList(ServicePersonLisBean listBean);

        void subscribeResult(ServiceOrderCheckBean bean);

        void subscribeFail(BaseAnalysis analysis);
    }

    interface Presenter {
        /**
         * The Presenter methods take no Context, while every Work method below does.
         */
        void getServiceSkuInfo(String serviceId);

        void getServiceReservationDateList(String serviceId);

        void getServiceReservationTimeList(String serviceId, String date, String skuId, String itemNum);

        /**
         * personNo carries the staff choice; at the Work level the same value is named
         * serveStaffList.
         */
        void submitServiceOrderCheck(String serviceId, String skuId, String itemNum, String date, String time, String personNo);

        void getServicePersonList(String serviceId, String skuId, String itemNum, String date, String time);
    }

    interface Work {
        Observable<ServiceSkuInfoBean> getServiceSkuInfo(Context context, String serviceId);

        Observable<ReservationDateListBean> getServiceReservationDateList(Context context, String serviceId);

        Observable<ReservationTimeListBean> getServiceReservationTimeList(Context context, String serviceId, String date, String skuId, String num);

        Observable<ServiceOrderCheckBean> submitServiceOrderCheck(Context context, String serviceId, String skuId, String itemNum,
                                                                  String reservateDate, String reservateTime, String serveStaffList);

        Observable<ServicePersonLisBean> getServicePersonList(Context context, String serviceId, String skuId, String itemNum,
                                                              String reservateDate, String reservateTime);
    }
}
