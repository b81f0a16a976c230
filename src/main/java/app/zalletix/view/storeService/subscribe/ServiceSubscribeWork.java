/*
 * Wraps five server requests for the service booking flow as RxJava Observables: SKU info,
 * bookable dates, time slots for a date, staff for a slot, and an order check. Each one sends its
 * request through RequestApi only when subscribed, and again on every new subscription. On a
 * successful response, the result JSON is parsed into the matching bean and emitted once, followed
 * by completion. A null analysis or an empty result emits null instead. A network error code or a
 * server error becomes onError with a text message.
 */
package app.zalletix.view.storeService.subscribe;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.storeService.ReservationDateListBean;
import app.zalletix.model.javabean.storeService.ReservationTimeListBean;
import app.zalletix.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.model.javabean.storeService.ServicePersonLisBean;
import app.zalletix.model.javabean.storeService.ServiceSkuInfoBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class ServiceSubscribeWork implements ServiceSubscribeContract.Work {

    /**
     * Observable.create defers the call, so building this Observable sends nothing until a
     * subscriber arrives.
     */
    @Override
    public Observable<ServiceSkuInfoBean> getServiceSkuInfo(final Context context, final String serviceId) {
        return Observable.create(new Observable.OnSubscribe<ServiceSkuInfoBean>() {
            @Override
            public void call(final Subscriber<? super ServiceSkuInfoBean> subscriber) {
                RequestApi.getInstance().getServiceSkuInfo(serviceId, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        ServiceSkuInfoBean infoBean = null;
                        // A missing analysis or blank result is not treated as an error.
                        // Subscribers receive a null bean and must handle it.
                        if(baseAnalysis != null && !StringUtils.isEmpty(baseAnalysis.getResult())){
                            infoBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), ServiceSkuInfoBean.class);
                        }
                        // onNext followed by onCompleted yields exactly one item per successful
                        // subscription.
                        subscriber.onNext(infoBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {
                        // Only the TYPE_VOLLEY_ERROR code is forwarded, with getErrorToast() as
                        // the message text; other codes emit nothing from this method.
                        if(i == TYPE_VOLLEY_ERROR){
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis){
                        // super runs first so StandardCallback's own error handling happens, and
                        // then the server's msg() becomes the Throwable message.
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        });
    }

    /**
     * Same request shape as getServiceSkuInfo, but emits the parsed list of bookable dates.
     */
    @Override
    public Observable<ReservationDateListBean> getServiceReservationDateList(final Context context, final String serviceId) {
        return Observable.create(new Observable.OnSubscribe<ReservationDateListBean>() {
            @Override
            public void call(final Subscriber<? super ReservationDateListBean> subscriber) {
                RequestApi.getInstance().getServiceReservationDateList(serviceId, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        ReservationDateListBean listBean = null;
                        // Parsing happens only for a non-empty result, so the JSON library never
                        // receives an empty string.
                        if(baseAnalysis != null && !StringUtils.isEmpty(baseAnalysis.getResult())){
                            listBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), ReservationDateListBean.class);
                        }
                        subscriber.onNext(listBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {
                        // As in the other calls, a network failure carries getErrorToast() text.
                        if(i == TYPE_VOLLEY_ERROR){
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis){
                        // A server error carries msg(), unlike submitServiceOrderCheck, which
                        // sends the whole JSON.
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }

                });
            }
        });
    }

    /**
     * date, skuId and num are passed to RequestApi unchanged, so an empty date string is sent as
     * given.
     */
    @Override
    public Observable<ReservationTimeListBean> getServiceReservationTimeList(final Context context, final String serviceId, final String date, final String skuId, final String num) {
        return Observable.create(new Observable.OnSubscribe<ReservationTimeListBean>() {
            @Override
            public void call(final Subscriber<? super ReservationTimeListBean> subscriber) {
                RequestApi.getInstance().getServiceReservationTimeList(serviceId, date, skuId, num, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        ReservationTimeListBean listBean = null;
                        // A null emitted here stands for "no slots" just as an empty list would,
                        // and callers need to treat both alike.
                        if(baseAnalysis != null && !StringUtils.isEmpty(baseAnalysis.getResult())){
                            listBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), ReservationTimeListBean.class);
                        }
                        subscriber.onNext(listBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {
                        // Codes other than TYPE_VOLLEY_ERROR produce no error event from this
                        // method.
                        if(i == TYPE_VOLLEY_ERROR){
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis){
                        // super.onError runs before the error is forwarded, matching the other
                        // requests.
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }

                });
            }
        });
    }

    /**
     * The only call whose server error message is the full response JSON rather than msg(). A
     * subscriber reading the message receives that JSON text; a network failure gives plain text.
     */
    @Override
    public Observable<ServiceOrderCheckBean> submitServiceOrderCheck(final Context context, final String serviceId, final String skuId, final String itemNum, final String reservateDate, final String reservateTime, final String serveStaffList) {
        return Observable.create(new Observable.OnSubscribe<ServiceOrderCheckBean>() {
            @Override
            public void call(final Subscriber<? super ServiceOrderCheckBean> subscriber) {
                // All six inputs go to RequestApi unchanged, with the callback last;
                // serveStaffList is passed as one string.
                RequestApi.getInstance().submitServiceOrderCheck(serviceId, skuId, itemNum, reservateDate, reservateTime, serveStaffList, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        ServiceOrderCheckBean checkBean = null;
                        if(baseAnalysis != null && !StringUtils.isEmpty(baseAnalysis.getResult())){
                            // A successful check with a blank result emits null, which the
                            // subscriber must tell apart from a parsed bean.
                            checkBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), ServiceOrderCheckBean.class);
                        }
                        subscriber.onNext(checkBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {
                        if(i == TYPE_VOLLEY_ERROR){
                            // Network failures still use the plain getErrorToast() text, not JSON.
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis){
                        // super.onError still runs before the JSON text is forwarded.
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.getJson().toString()));
                    }

                });
            }
        });
    }

    /**
     * reservateTime may be "" when no slot is bookable, and is forwarded as given.
     */
    @Override
    public Observable<ServicePersonLisBean> getServicePersonList(final Context context, final String serviceId, final String skuId, final String itemNum, final String reservateDate, final String reservateTime) {
        return Observable.create(new Observable.OnSubscribe<ServicePersonLisBean>() {
            @Override
            public void call(final Subscriber<? super ServicePersonLisBean> subscriber) {
                // The request is built from the same service, SKU, count and date as the slot
                // list, plus the chosen time.
                RequestApi.getInstance().getServicePersonList(serviceId, skuId, itemNum, reservateDate, reservateTime, new StandardCallback(context, false, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        ServicePersonLisBean listBean = null;
                        // Only a non-empty result is parsed; otherwise null is emitted and the
                        // stream still completes normally.
                        if(baseAnalysis != null && !StringUtils.isEmpty(baseAnalysis.getResult())){
                            listBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), ServicePersonLisBean.class);
                        }
                        subscriber.onNext(listBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {
                        if(i == TYPE_VOLLEY_ERROR){
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis){
                        // The server's msg() becomes the error text after StandardCallback's own
                        // handling.
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }

                });
            }
        });
    }


}
