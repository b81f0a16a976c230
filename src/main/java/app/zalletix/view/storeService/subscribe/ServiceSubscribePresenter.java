/*
 * Forwards the subscribe screen's requests to ServiceSubscribeWork and passes each result back to
 * the matching view method: SKU info, reservation dates, reservation times, service persons, and
 * the order check. Every request first checks that mWork is still set, so once destroy has run,
 * calls do nothing. While mSimulateData is true, the four list and info requests hand the view
 * test beans from createTest and never reach mWork. The order check has no simulated branch. The
 * context is cast to RxAppCompatActivity for each real request, so the presenter must be built
 * with such an activity or the cast throws ClassCastException.
 */
package app.zalletix.view.storeService.subscribe;

import android.content.Context;

import app.zalletix.model.javabean.storeService.ReservationDateListBean;
import app.zalletix.model.javabean.storeService.ReservationTimeListBean;
import app.zalletix.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.model.javabean.storeService.ServicePersonLisBean;
import app.zalletix.model.javabean.storeService.ServiceSkuInfoBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.module.common.BaseAnalysis;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceSubscribePresenter extends MvpBasePresenter<ServiceSubscribeContract.View> implements ServiceSubscribeContract.Presenter {

    /**
     * Created in the constructor and cleared only by destroy; the null check in each request is
     * what turns later calls into no-ops.
     */
    private ServiceSubscribeWork mWork;
    // 模拟数据
    private boolean mSimulateData = false;

    public ServiceSubscribePresenter(Context context) {
        super(context);
        mWork = new ServiceSubscribeWork();
    }

    @Override
    public void destroy() {
        // After this, no further results reach the view from requests started later; requests
        // already subscribed are not touched here.
        mWork = null;
    }

    @Override
    public void getServiceSkuInfo(String serviceId) {
        if (mWork != null) {
            // In simulated mode the serviceId is not checked, even when it is empty.
            if (mSimulateData) {
                getView().showSkuInfo(new ServiceSkuInfoBean().createTest());
            } else {
                // Only this request checks its id: with an empty serviceId the user sees a toast,
                // no request is sent, and showSkuInfo is never called.
                if (StringUtils.isEmpty(serviceId)) {
                    ToastUtil.showToast(mContext, "数据错误");
                    return;
                }
                // The cast needs mContext to be an RxAppCompatActivity; any other Context throws
                // ClassCastException here.
                mWork.getServiceSkuInfo(mContext, serviceId)
                        .compose(RxSchedulers.<ServiceSkuInfoBean>request((RxAppCompatActivity) mContext, getView()))
                        .subscribe(new RxSubscriber<ServiceSkuInfoBean>(getView()) {
                            @Override
                            public void _onNext(ServiceSkuInfoBean serviceSkuInfoBean) {
                                getView().showSkuInfo(serviceSkuInfoBean);
                            }

                            @Override
                            public void _onError(Throwable throwable) {
                                getView().showToast(throwable.getMessage());
                            }
                        });
            }
        }
    }

    @Override
    public void getServiceReservationDateList(String serviceId) {
        if (mWork != null) {
            if (mSimulateData) {
                getView().showDateList(new ReservationDateListBean().createTest());
            } else {
                // Unlike the SKU request, serviceId is passed on as given, even when empty.
                mWork.getServiceReservationDateList(mContext, serviceId)
                        .compose(RxSchedulers.<ReservationDateListBean>request((RxAppCompatActivity) mContext, getView()))
                        .subscribe(new RxSubscriber<ReservationDateListBean>(getView()) {
                            @Override
                            public void _onNext(ReservationDateListBean reservationDateListBean) {
                                getView().showDateList(reservationDateListBean);
                            }

                            @Override
                            public void _onError(Throwable throwable) {
                                getView().showToast(throwable.getMessage());
                            }
                        });
            }
        }
    }

    @Override
    public void getServiceReservationTimeList(String serviceId, String date, String skuId, String itemNum) {
        if (mWork != null) {
            if (mSimulateData) {
                getView().showTimeList(new ReservationTimeListBean().createTest());
            } else {
                mWork.getServiceReservationTimeList(mContext, serviceId, date, skuId, itemNum)
                        .compose(RxSchedulers.<ReservationTimeListBean>request((RxAppCompatActivity) mContext, getView()))
                        .subscribe(new RxSubscriber<ReservationTimeListBean>(getView()) {
                            @Override
                            public void _onNext(ReservationTimeListBean reservationTimeListBean) {
                                getView().showTimeList(reservationTimeListBean);
                            }

                            @Override
                            public void _onError(Throwable throwable) {
                                getView().showToast(throwable.getMessage());
                                // On failure the view gets both a toast and a null list, so
                                // showTimeList must accept null; the date and SKU requests only
                                // show the toast.
                                getView().showTimeList(null);
                            }
                        });
            }
        }
    }

    @Override
    public void submitServiceOrderCheck(String serviceId, String skuId, String itemNum, String date, String time, String personNo) {
        if (mWork != null) {
            // No mSimulateData branch exists here, so even in simulated mode the order check is a
            // real request.
            mWork.submitServiceOrderCheck(mContext, serviceId, skuId, itemNum, date, time, personNo)
                    .compose(RxSchedulers.<ServiceOrderCheckBean>request((RxAppCompatActivity) mContext, getView()))
                    .subscribe(new RxSubscriber<ServiceOrderCheckBean>(getView()) {
                        @Override
                        public void _onNext(ServiceOrderCheckBean serviceOrderCheckBean) {
                            getView().subscribeResult(serviceOrderCheckBean);
                        }

                        @Override
                        public void _onError(Throwable throwable) {
                            try {
                                // The error message is expected to be a JSON body. If it is not,
                                // the stack trace is printed and the message is shown as a toast.
                                JSONObject jsonObject = new JSONObject(throwable.getMessage());
                                // A parsable error body goes to subscribeFail wrapped in
                                // BaseAnalysis instead of appearing as a toast.
                                getView().subscribeFail(new BaseAnalysis(jsonObject));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                getView().showToast(throwable.getMessage());
                            }
                        }
                    });
        }
    }

    @Override
    public void getServicePersonList(String serviceId, String skuId, String itemNum, String date, String time) {
        if (mWork != null) {
            if (mSimulateData) {
                getView().showServicePersonList(new ServicePersonLisBean().createTest());
            } else {
                mWork.getServicePersonList(mContext, serviceId, skuId, itemNum, date, time)
                        .compose(RxSchedulers.<ServicePersonLisBean>request((RxAppCompatActivity) mContext, getView()))
                        .subscribe(new RxSubscriber<ServicePersonLisBean>(getView()) {
                            @Override
                            public void _onNext(ServicePersonLisBean servicePersonLisBean) {
                                getView().showServicePersonList(servicePersonLisBean);
                            }

                            @Override
                            public void _onError(Throwable throwable) {
                                getView().showToast(throwable.getMessage());
                                // As with the time list, showServicePersonList must handle the
                                // null sent after a failed request.
                                getView().showServicePersonList(null);
                            }
                        });
            }
        }
    }
}
