/*
 * Loads paged lists of service orders or refund records into one view method, using the page
 * counter kept by MvpBasePresenter. A refresh resets the counter before the request. The counter
 * advances only after a page arrives, so after a failed load the next call asks for the same page
 * again. Both lists share that counter, so switching from one list to the other has to start with
 * a refresh.
 */
package app.zalletix.presenter.storeService;

import android.content.Context;

import app.zalletix.model.javabean.storeService.ServiceOrderListBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;

import rx.functions.Action1;

public class ServiceOrderListPresenter extends MvpBasePresenter<ServiceOrderListContract.View> {
    private ServiceOrderListContract.Model mModel;

    public ServiceOrderListPresenter(Context context) {
        super(context);
        mModel = new ServiceOrderListModel();
    }

    /**
     * isRefresh is final because the success callback forwards it to showServiceOrderListData.
     */
    public void getCustomerServiceOrderList(final boolean isRefresh, String customerId, String dataType) {
        if (isRefresh) {
            resetPage();
        }
        // The current index and page size are read at call time and converted to strings, so after
        // a refresh this sends the reset index.
        mModel.getCustomerServiceOrderList(mContext, customerId, String.valueOf(getIndexPage()), String.valueOf(getPageSize()), dataType)
                .compose(RxSchedulers.<ServiceOrderListBean>request((RxAppCompatActivity) mContext))
                .subscribe(new Action1<ServiceOrderListBean>() {
                    @Override
                    public void call(ServiceOrderListBean serviceOrderListBean) {
                        // The page advances before the view is updated, and only when a page
                        // arrives.
                        addPage();
                        getView().showServiceOrderListData(isRefresh, serviceOrderListBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The message is the network toast or server message set by
                        // ServiceOrderListModel.
                        getView().showToast(throwable.getMessage());
                    }
                });
    }


    /**
     * Same paging flow as the order list, with moneyId forwarded in place of dataType.
     */
    public void getCustomerServiceRefundList(final boolean isRefresh, String customerId, String moneyId) {
        if (isRefresh) {
            resetPage();
        }
        mModel.getCustomerServiceRefundList(mContext, customerId, String.valueOf(getIndexPage()), String.valueOf(getPageSize()), moneyId)
                .compose(RxSchedulers.<ServiceOrderListBean>request((RxAppCompatActivity) mContext))
                .subscribe(new Action1<ServiceOrderListBean>() {
                    @Override
                    public void call(ServiceOrderListBean serviceOrderListBean) {
                        addPage();
                        getView().showServiceOrderListData(isRefresh, serviceOrderListBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void destroy() {
        // No request may follow this, because both methods above use mModel without a null check.
        mModel = null;
    }
}
