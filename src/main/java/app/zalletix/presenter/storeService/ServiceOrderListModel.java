/*
 * Wraps two paged list requests, the customer's service orders and the customer's refund records,
 * as cold Observables that both parse into ServiceOrderListBean. Paging values arrive as strings,
 * already converted by ServiceOrderListPresenter. Each stream emits one bean and completes, or
 * fails with either the network-error toast or the server message.
 */
package app.zalletix.presenter.storeService;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.storeService.ServiceOrderListBean;

import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

public class ServiceOrderListModel implements ServiceOrderListContract.Model {
    @Override
    public Observable<ServiceOrderListBean> getCustomerServiceOrderList(final Context context, final String customerId, final String pageIndex, final String pageSize, final String dataType) {
        return Observable.create(new Observable.OnSubscribe<ServiceOrderListBean>() {
            @Override
            public void call(final Subscriber<? super ServiceOrderListBean> subscriber) {
                RequestApi.getInstance().getCustomerServiceOrderList(customerId, pageIndex, pageSize, dataType, new StandardCallback(context, true, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // No success() check comes before parsing, so every onResult is taken as a
                        // list page.
                        ServiceOrderListBean model = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), ServiceOrderListBean.class);
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {
                        // Only TYPE_VOLLEY_ERROR produces a stream error; other numeric codes
                        // leave the stream with no value and no terminal event.
                        if (i == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // The base error handling runs before the server message is forwarded as
                        // the error.
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<ServiceOrderListBean> getCustomerServiceRefundList(final Context context, final String customerId, final String pageIndex, final String pageSize, final String moneyId) {
        return Observable.create(new Observable.OnSubscribe<ServiceOrderListBean>() {
            @Override
            public void call(final Subscriber<? super ServiceOrderListBean> subscriber) {
                // Keys are the request field names; a null argument is stored as a null value,
                // since HashMap allows null values.
                HashMap<String, String> map = new HashMap<>();
                map.put("CustomerId", customerId);
                map.put("PageIndex", pageIndex);
                map.put("PageSize", pageSize);
                map.put("MoneyId", moneyId);
                // The map is built inside call(), so each subscription builds and sends its own
                // copy.
                RequestApi.getInstance().getCustomerServiceRefundList(map, new StandardCallback(context, true, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        ServiceOrderListBean model = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), ServiceOrderListBean.class);
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i) {
                        // Same filtering as the order list: codes other than the network error are
                        // not forwarded.
                        if (i == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        });
    }
}
