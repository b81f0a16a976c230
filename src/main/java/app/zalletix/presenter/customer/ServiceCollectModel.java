/*
 * Wraps two callback-based RequestApi calls in RxJava Observables: each subscription sends one
 * request and turns the StandardCallback answer into onNext and onCompleted, or into onError
 * carrying a message. Because the request is issued inside Observable.create, every subscribe
 * sends a new request.
 */
package app.zalletix.presenter.customer;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.customer.ServiceCollectListBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class ServiceCollectModel implements ServiceCollectContract.Model{
	@Override
	public Observable<ServiceCollectListBean> getServiceFavorList(Context context, String customerId, String pageIndex, String pageSize) {
		return Observable.create(new Observable.OnSubscribe<ServiceCollectListBean>() {
			@Override
			public void call(final Subscriber<? super ServiceCollectListBean> subscriber) {

				RequestApi.getInstance()
						.getServiceFavorList(customerId, pageIndex, pageSize, new StandardCallback(context,false,false) {
							@Override
							public void onResult(BaseAnalysis analysis) throws Exception {
								// A null analysis or an empty result completes the stream with no
								// item, so subscribers must cope with an empty stream.
								if (null != analysis && !StringUtils.isEmpty(analysis.getResult())){
									ServiceCollectListBean model = JsonAnalysis.getInstance()
											.fromJson(analysis.getResult(), ServiceCollectListBean.class);
									subscriber.onNext(model);
								}
								subscriber.onCompleted();
							}

							// A server error goes on to the overload below; only a network failure
							// is forwarded here, with the network-failure text as the Throwable's message.
							@Override
							public void onError(int type) {
								if (type == TYPE_VOLLEY_ERROR) subscriber.onError(new Throwable(getErrorToast()));
							}

							@Override
							public void onError(BaseAnalysis baseAnalysis) {
								// The callback's own handling runs first, then the server message
								// from baseAnalysis.msg() is forwarded as the Throwable's message.
								super.onError(baseAnalysis);
								subscriber.onError(new Throwable(baseAnalysis.msg()));
							}
						});

			}
		});
	}

	@Override
	public Observable<String> submitCollectState(Context context, String customerId, String serviceId, String type) {
		return Observable.create(new Observable.OnSubscribe<String>() {
			@Override
			public void call(final Subscriber<? super String> subscriber) {

				RequestApi.getInstance()
						.submitCollectState(customerId, serviceId, type, new StandardCallback(context,false,false) {
							@Override
							public void onResult(BaseAnalysis analysis) throws Exception {
								// The result text is emitted as is, without parsing and even when
								// empty.
								subscriber.onNext(analysis.getResult());
								subscriber.onCompleted();
							}

							@Override
							public void onError(int type) {
								// As in getServiceFavorList, only a network failure is forwarded
								// here; other types emit nothing from this overload.
								if (type == TYPE_VOLLEY_ERROR) subscriber.onError(new Throwable(getErrorToast()));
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
