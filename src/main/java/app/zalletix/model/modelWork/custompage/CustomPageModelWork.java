/*
 * Wraps the custom page's backend requests, either as Observables or as direct hand-offs to a
 * caller's callback. The two Observable methods send their request only when subscribed. On
 * success they parse the JSON result into a bean, emit it once and complete. On failure they emit
 * a Throwable whose message is the numeric error type as text or the server's message. The other
 * three methods pass the caller's StandardCallback straight to RequestApi, so parsing the response
 * is left to that caller.
 */
package app.zalletix.model.modelWork.custompage;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.custompage.CustomerLayoutTypeBean;
import app.zalletix.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.view.homepage.custompage.CustomPageContract;

import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class CustomPageModelWork implements CustomPageContract.Model {
    @Override
    public Observable<TemplateTabListBean> getTemplateTabList(final Context activity, final String customerId, final String templateId, final int pageType){
        // Observable.create defers the request until subscription, so each subscribe sends a fresh
        // request and nothing is cached between subscribers.
        return Observable.create(new Observable.OnSubscribe<TemplateTabListBean>() {
            @Override
            public void call(final Subscriber<? super TemplateTabListBean> subscriber) {
                RequestApi.getInstance().getTemplateTabList(customerId, templateId, pageType, new StandardCallback(activity,false, false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        // The whole result payload is mapped onto the bean, and onNext is followed
                        // directly by onCompleted, so each subscription sees at most one item.
                        TemplateTabListBean model = JsonAnalysis.getInstance().fromJson(analysis.getResult(),TemplateTabListBean.class);
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int type) {
                        // The numeric error type travels only as the Throwable's message; for
                        // example, type 3 arrives as the text "3", and subscribers must parse it
                        // back if they need the code.
                        subscriber.onError(new Throwable(String.valueOf(type)));
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis)
                    {
                        // Server-side failures carry the response's own message instead of a
                        // numeric code, so subscribers get two kinds of message text.
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<CustomerLayoutTypeBean> getCustomerLayoutType(final Context activity, final int customerId, final int pageType){
        return Observable.create(new Observable.OnSubscribe<CustomerLayoutTypeBean>() {
            @Override
            public void call(final Subscriber<? super CustomerLayoutTypeBean> subscriber) {
                // The customer id is converted to its decimal text, for example 42 becomes "42",
                // because the request takes string arguments.
                RequestApi.getInstance().getCustomerLayoutType(String.valueOf(customerId), new StandardCallback(activity,  true, true) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        CustomerLayoutTypeBean model = JsonAnalysis.getInstance().fromJson(analysis.getResult(),CustomerLayoutTypeBean.class);
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int type) {
                        subscriber.onError(new Throwable(String.valueOf(type)));
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        });
    }

    @Override
    public void getEnableSwitchStoreList(String cityPhoneCode, String longitude, String latitude,StandardCallback callback) {
        RequestApi.getInstance().getEnableSwitchStoreList(cityPhoneCode,longitude,latitude,callback);
    }

    @Override
    public void submitSwitchStore(String storeId, StandardCallback callback) {
        RequestApi.getInstance().submitSwitchStore(storeId,callback);
    }

    @Override
    public void getDefaultDelivery(StandardCallback callback) {
        // Asks for the first page of delivery details for the globally stored current customer:
        // page index 0, page size 20.
        RequestApi.getInstance().getDeliveryDetailList(Constants.getCustomerId(),0,20,callback);
    }

}
