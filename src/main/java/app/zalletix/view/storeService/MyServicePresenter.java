/*
 * Loads the customer's purchased services one page at a time for the "my services" screen.
 * getCustomerServiceList wraps the callback-based RequestApi call in an Observable. The Observable
 * parses the JSON result into a MyServiceBeanList and hands it to the view. The page counter from
 * the base presenter is reset on refresh and advanced only after a successful load, so repeated
 * calls walk through pages in order. testData builds a fixed list of sample beans in the same
 * shape as a server response.
 */
package app.zalletix.view.storeService;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.storeService.MyServiceBean;
import app.zalletix.model.javabean.storeService.MyServiceBeanList;
import app.zalletix.model.javabean.storeService.ServicePayMethodBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * 我的服务
 */

public class MyServicePresenter extends MvpBasePresenter<MyServiceContract.View> {

    public MyServicePresenter(Context context) {
        super(context);
    }

    /**
     * Set isRefresh to reload from the first page; otherwise the next page is appended. customerId
     * is sent as-is in the CustomerId parameter.
     */
    public void getCustomerServiceList(final boolean isRefresh, final String customerId) {
        if (isRefresh) {
            // Reset runs before the request body reads getIndexPage(), so a refresh always asks
            // for the first page.
            resetPage();
        }

        Observable.create(new Observable.OnSubscribe<MyServiceBeanList>() {
            @Override
            public void call(final Subscriber<? super MyServiceBeanList> subscriber) {
                Map<String, String> params = new HashMap<>();
                params.put("CustomerId", customerId);
                params.put("PageIndex", String.valueOf(getIndexPage()));
                params.put("PageSize", String.valueOf(getPageSize()));
                RequestApi.getInstance().getCustomerServiceList(params, new StandardCallback(mContext) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        // The whole result string is parsed as one MyServiceBeanList. Completing
                        // right after onNext makes each call emit a single value.
                        MyServiceBeanList myServiceBeanList = JsonAnalysis.getInstance().fromJson(analysis.getResult(), MyServiceBeanList.class);

                        subscriber.onNext(myServiceBeanList);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int type) {
                        // Only network-level errors of type TYPE_VOLLEY_ERROR are forwarded to the
                        // subscriber, with the callback's error toast text as the message. For
                        // other types, no value and no error is emitted here.
                        if (type == TYPE_VOLLEY_ERROR) {
                            subscriber.onError(new Throwable(getErrorToast()));
                        }
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        // super.onError runs first so the shared callback handling still happens.
                        // Then the server's message is passed on as the Throwable text.
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        })
                .compose(RxSchedulers.request((RxAppCompatActivity) mContext))
                .subscribe(new Action1<MyServiceBeanList>() {
                    @Override
                    public void call(MyServiceBeanList myServiceBeanList) {
                        getView().getCustomerServiceListFinish(isRefresh, myServiceBeanList);
                        // The page advances only after the view has received the data. A failed
                        // load leaves the index unchanged, so retrying asks for the same page.
                        addPage();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error message is dropped here. The view is only told that loading
                        // failed.
                        getView().getCustomerServiceListError();
                    }
                });

    }

    @Override
    public void destroy() {

    }

    // 测试数据
    private MyServiceBeanList testData() {
        MyServiceBeanList myServiceBeanList = new MyServiceBeanList();
        List<MyServiceBean> list = new ArrayList<>();
        // Builds ten identical sample services, each with one pay-method entry. setPayMethodTips
        // is called twice, so the second text is the one kept.
        for (int i = 0; i <10; i++) {
            List<ServicePayMethodBean> list1 = new ArrayList<>();
            ServicePayMethodBean servicePayMethodBean = new ServicePayMethodBean();
            servicePayMethodBean.setPayMethod("2");
            servicePayMethodBean.setPayMethodTips("支付余款");
            servicePayMethodBean.setOrderAmount("300");
            servicePayMethodBean.setWaitPayTitle("待支付余款");
            servicePayMethodBean.setPayMethodTips("该服务需付完余款才可使用\n已付定金￥20");
            list1.add(servicePayMethodBean);
            MyServiceBean bean = new MyServiceBean();
            bean.setPicUrl("http://images.example/test/sample.jpg");
            bean.setTitle("测试商品");
            bean.setSkuInfo("洗护套餐 3周岁");
            bean.setNum("2");
            bean.setOrderStatus("2");
            bean.setOrderStatusTips("已完成");
            bean.setServiceOrderCode("FWZ01247854521");
            bean.setDate("2017-08-10 20:00");
            bean.setDateTips("服务时间");
            bean.setPayMethodList(list1);
            list.add(bean);
        }

        myServiceBeanList.setCustomerServiceList(list);
        // The total is set to match the ten generated items.
        myServiceBeanList.setTotal("10");

        return myServiceBeanList;
    }


}
