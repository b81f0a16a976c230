/*
 * Loads the custom home page for a template and builds a PageDataBean in two stages. Subscribing
 * sends the home request. On success, the header fields are copied onto a new bean and the raw
 * homeDataList JSON is handed to a CustomDataManager. That manager later calls
 * requestSuccess(List) with the parsed items, which attaches them, emits the bean and completes.
 * The subscriber and the bean live in fields so the second stage can reach them, and each new call
 * replaces both.
 */
package app.zalletix.model.modelWork.custompage;

import app.zalletix.api.RequestApi;
import app.zalletix.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.view.homepage.customadapter.bean.PageDataBean;
import app.zalletix.view.homepage.customadapter.presenter.CustomDataCallback;
import app.zalletix.view.homepage.customadapter.presenter.CustomDataManager;
import app.zalletix.view.homepage.custompage.PageContract;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class PageModelWork implements PageContract.Model , CustomDataCallback{
    /**
     * Subscriber of the most recent subscription; both error paths and requestSuccess emit through
     * this field, not through the call's own parameter.
     */
    private Subscriber mSubscriber;
    //自定义首页数据管理
    CustomDataManager customDataManager;
    @Override
    public Observable<PageDataBean> getCustomerHome(final BaseActivity activity, final String customerId, final double longitude, final double latitude, final String version, final int pageIndex, final int pageSize,final int templateId) {
         return Observable.create(new Observable.OnSubscribe<PageDataBean>() {
             @Override
             public void call(final Subscriber<? super PageDataBean> subscriber) {
                 // Stored before the request is sent so that the later callback from
                 // CustomDataManager can finish this same stream.
                 mSubscriber=subscriber;
                 // Ids and coordinates become text by string concatenation; for example, longitude
                 // 120.5 is sent as "120.5" and templateId 7 as "7".
                 RequestApi.getInstance().getCustomerHome(customerId + "", String.valueOf(templateId), longitude + "", latitude + "", version, pageIndex, pageSize, new StandardCallback(activity, true, true) {

                     @Override
                     public void onResult(BaseAnalysis analysis) throws Exception {
                         String homeDataList=analysis.getStringFromResult("homeDataList");
                         mPageDataBean=new PageDataBean();
                         // Created once on the first successful response and then reused, with
                         // this instance registered as the target of its callbacks.
                         if (customDataManager==null){
                             customDataManager=new CustomDataManager(activity,PageModelWork.this);
                         }
                         mPageDataBean.setTotal(analysis.getTotal());
                         mPageDataBean.setDeliveryTypeId(String.valueOf(analysis.getIntFromResult("deliveryTypeId")));
                         mPageDataBean.setIsShowShoppingCart(analysis.getIntFromResult("isShowShoppingCart"));
                         mPageDataBean.setShareSubTitle(analysis.getStringFromResult("shareSubTitle"));
                         mPageDataBean.setTitle(analysis.getStringFromResult("title"));
                         mPageDataBean.setDistance(analysis.getStringFromResult("distance"));
                         // Nothing is emitted here; the subscriber receives the page only when the
                         // manager reports the parsed items through requestSuccess.
                         customDataManager.parseViewData(homeDataList, "0");
                     }

                     @Override
                     public void onError(int type) {
                         mSubscriber.onError(new Throwable(String.valueOf(type)));
                     }

                     @Override
                     public void onError(BaseAnalysis baseAnalysis)
                     {
                         mSubscriber.onError(new Throwable(baseAnalysis.msg()));
                     }
                 });
             }

         });
    }

    /**
     * Bean under construction between onResult and requestSuccess; every successful home response
     * replaces it.
     */
    private PageDataBean mPageDataBean;
    /**
     * This variant leaves the stream untouched; only the one-argument requestSuccess emits and
     * completes.
     */
    @Override
    public void requestSuccess(boolean pIsRefresh, List<BaseDataBean> beanList){

    }

    @Override
    public void requestSuccess(List<BaseDataBean> beanList) {
        // Relies on onResult having already run, because that is where mPageDataBean is assigned
        // for this request.
        mPageDataBean.setData(beanList);
        mSubscriber.onNext(mPageDataBean);
        mSubscriber.onCompleted();
    }

    @Override
    public void requestError() {

    }
}
