/*
 * Loads one page of the customers enrolled in an offline activity and hands it to the view.
 * getBusinessActivityCustomerList wraps the callback-style RequestApi call in an Observable,
 * parses the "customerList" array from the result into OffLineCustomBean objects and stores the
 * response's total in the Total field. The success action then passes the list, the refresh flag
 * and that total to showResultData, while either error callback ends in showResultDataFail.
 * mContext is cast to RxAppCompatActivity for the scheduler transform, so the presenter must be
 * built with such an activity.
 */
package app.zalletix.view.offlineActivities;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.offlineActivities.OffLineCustomBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Desc:线下活动报名列表
 */

public class OfflineActivityEnrollListPresenter extends MvpBasePresenter<OfflineActivityEnrollListContract.View> {

    /**
     * Total count from the latest response, written in onResult before onNext so the success
     * action below reads the value that belongs to the emitted list.
     */
    private int Total;

    public OfflineActivityEnrollListPresenter(Context context) {
        super(context);
    }



    public void getBusinessActivityCustomerList(final boolean isRefresh,final String activityId){
        if (isRefresh){
            // Reset runs before the Observable is built so that getIndexPage() in the request
            // already sees the reset paging state.
            resetPage();
        }
        Observable.create(new Observable.OnSubscribe<List<OffLineCustomBean>>() {
            @Override
            public void call(final Subscriber<? super List<OffLineCustomBean>> subscriber) {
                RequestApi.getInstance().getBusinessActivityCustomerList(String.valueOf(Constants.getCustomerId()),activityId, getIndexPage(),getPageSize(),new StandardCallback(mContext,true,true) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        List<OffLineCustomBean> model = JsonAnalysis.getInstance().listFromJson(analysis.getStringFromResult("customerList"), OffLineCustomBean.class);
                        // Must stay before onNext: the subscriber reads Total as soon as the list
                        // is emitted.
                        Total = analysis.getTotal();
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int type) {
                        // The numeric error type becomes the Throwable message; the error action
                        // below ignores the message and only calls showResultDataFail.
                        subscriber.onError(new Throwable(String.valueOf(type)));
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        subscriber.onError(new Throwable(baseAnalysis.msg()));
                    }
                });
            }
        }).compose(RxSchedulers.<List<OffLineCustomBean>>request((RxAppCompatActivity) mContext))
                .subscribe(new Action1<List<OffLineCustomBean>>() {
                    @Override
                    public void call(List<OffLineCustomBean> offLineActivityBean) {
                        // isRefresh is passed through so the view can tell a first page from an
                        // appended one.
                        getView().showResultData(isRefresh,offLineActivityBean,Total);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getView().showResultDataFail();
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
