/*
 * Loads the customer's favorite services one page at a time and submits favorite-state changes,
 * passing results to the view. Both requests go through ServiceCollectModel, then
 * RxSchedulers.request and an RxSubscriber that reports back to the view. Paging state comes from
 * the base presenter: a refresh resets it first, and it moves forward only when a page arrives.
 * After destroy() the model is null, so both requests return at once and do nothing.
 */
package app.zalletix.presenter.customer;

import android.content.Context;

import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.ServiceCollectListBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;

public class ServiceCollectPresenter extends MvpBasePresenter<ServiceCollectContract.View> implements ServiceCollectContract.Presenter {
    private ServiceCollectModel mModel;

    public ServiceCollectPresenter(Context context) {
        super(context);
        mModel=new ServiceCollectModel();
    }

    @Override
    public void destroy() {
        mModel=null;
    }

    @Override
    public void getServiceFavorList(final boolean isRefresh, String customerId) {
        // After destroy() the model is null, so a late call is ignored instead of throwing.
        if(mModel==null)return;
        if(isRefresh)resetPage();
        mModel.getServiceFavorList(mContext,""+ Constants.getCustomerId(),""+ getIndexPage(),""+ getPageSize())
                .compose(RxSchedulers.<ServiceCollectListBean>request((RxAppCompatActivity)mContext,getView(),!isRefresh))
                .subscribe(new RxSubscriber<ServiceCollectListBean>(getView()) {
                    @Override
                    public void _onNext(ServiceCollectListBean serviceCollectListBean) {
                        // The page index moves forward only on success, so a failed load asks for
                        // the same page next time.
                        addPage();
                        getView().showServiceFavorListData(isRefresh,serviceCollectListBean);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        getView().showToast(e.getMessage());
                        // On failure the view still gets the same callback, with null data, so it
                        // receives an answer in both cases.
                        getView().showServiceFavorListData(isRefresh,null);
                    }
                });
    }

    @Override
    public void submitCollectState(String fId, String saleType) {
        if(mModel==null)return;
        mModel.submitCollectState(mContext,""+ Constants.getCustomerId(),fId,saleType)
                .compose(RxSchedulers.<String>request((RxAppCompatActivity)mContext,getView()))
                .subscribe(new RxSubscriber<String>(getView()) {
                    @Override
                    public void _onNext(String s) {
                        // A successful change makes the view reload its list. A failure only shows
                        // a toast.
                        getView().refreshList();
                    }

                    @Override
                    public void _onError(Throwable e) {
                    getView().showToast(e.getMessage());
                    }
                });
    }
}
