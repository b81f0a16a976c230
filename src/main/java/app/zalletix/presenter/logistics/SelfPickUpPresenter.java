/*
 * Loads the paged list of stores for in-store pickup. getStorePickList shows loading and asks
 * SelfPickUpWork for the current page, passing the customer, store, coordinates and paging values,
 * with this presenter as the callback. The success or failure callback then stops loading and
 * forwards the data or the error to the view.
 */
package app.zalletix.presenter.logistics;

import android.app.Activity;

import app.zalletix.model.javabean.logstics.StoreSelfPickUpBean;
import app.zalletix.model.modelWork.logistics.SelfPickUpWork;

import com.sylarix.androidframe.framework.PagePresenter;

import java.util.List;

/**
 * Function:到店自提
 */

public class SelfPickUpPresenter extends PagePresenter implements SelfPickUpContract.Presenter,SelfPickUpWork.OnStorePickListCallBack {

    private SelfPickUpContract.View mView;
    private Activity mContext;
    private SelfPickUpWork mWork;

    /**
     * Paging starts at index 1 with 20 items per page, and getStorePickList reads these values for
     * every request.
     */
    public SelfPickUpPresenter(SelfPickUpContract.View mView, Activity mContext, SelfPickUpWork mWork) {
        this.mView=mView;
        this.mContext=mContext;
        this.mWork=mWork;
        setIndexPage(1);
        setPageSize(20);
    }

    @Override
    public void start() {

    }


    @Override
    public void getStorePickList(boolean isFirst,int customerId, String storeId, double longitude,double latitude) {
        mView.startLoading();
        if(isFirst){
            resetPage();
        }
        mWork.getStorePickList(isFirst,mContext,customerId,storeId,longitude,latitude,getIndexPage(),getPageSize(),this);
    }

    @Override
    public void getStorePickListDataSuccess(boolean isFirst, List<StoreSelfPickUpBean> data,int count) {
        mView.stopLoading();
        // The page advances only on success, so a call after a failure asks for the same page
        // again.
        addPage();
        mView.getStorePickListSuccess(isFirst,data,count);
    }

    @Override
    public void getnStorePickListDataFail(String msg, int returnState) {
        mView.stopLoading();
        // The message is shown as a toast first, then the return state is passed on to the view.
        mView.showToast(msg);mView.getStorePickListError(returnState);
    }
}
