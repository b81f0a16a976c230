/*
 * Loads one page of after-sale refund records for an order and passes it to the view. The request
 * map is built when the Observable is subscribed, and the reply is parsed into
 * AfterSaleOrderListBean. The success action calls showOrderListSuccess and then addPage, so the
 * page index moves forward only after a page has reached the view.
 */
package app.zalletix.view.storeService.order;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.AfterSaleOrderListBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class ServiceAfterSalePresenter extends MvpBasePresenter<ServiceAfterSaleContract.View> implements ServiceAfterSaleContract.Presenter {

    public ServiceAfterSalePresenter(Context context) {
        super(context);
    }


    @Override
    public void destroy() {

    }

    @Override
    public void getCustomerServiceRefundList(final boolean isRefresh,final String orderId) {
        // The reset must come before the request, because the page index is read only when the map
        // is built at subscription.
        if (isRefresh) resetPage();
        Observable.create(new Observable.OnSubscribe<AfterSaleOrderListBean>() {
            @Override
            public void call(final Subscriber<? super AfterSaleOrderListBean> subscriber) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("CustomerId", String.valueOf(Constants.getCustomerId()));
                map.put("PageIndex", String.valueOf(getIndexPage()));
                map.put("PageSize", String.valueOf(getPageSize()));
                map.put("OrderId", orderId);
                RequestApi.getInstance().getCustomerServiceRefundList(map, new StandardCallback(mContext) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        // The parsed bean goes to the subscriber as the single value, followed by
                        // completion.
                        AfterSaleOrderListBean serviceList = JsonAnalysis.getInstance().fromJson(analysis.getResult(), AfterSaleOrderListBean.class);
                        subscriber.onNext(serviceList);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int type) {
                        // Only the TYPE_VOLLEY_ERROR type reaches the view here. Any other type
                        // ends without a view callback.
                        if (type == TYPE_VOLLEY_ERROR) getView().showOrderListFail();
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        // On failure the view clears its list, or keeps it when a next page
                        // failed. onNext is never reached, so the page index does not advance.
                        getView().showOrderListFail();
                    }
                });
            }
        }).compose(RxSchedulers.<AfterSaleOrderListBean>request((RxAppCompatActivity) mContext)).subscribe(new Action1<AfterSaleOrderListBean>() {
            @Override
            public void call(AfterSaleOrderListBean serviceList) {
                getView().showOrderListSuccess(isRefresh, serviceList);
                // addPage runs after the view has handled the page, so a failed request leaves the
                // index where it was.
                addPage();
            }
        });
    }

}
