/*
 * Drives the address-management screen. Each call asks the model for an Observable, applies
 * RxSchedulers.request bound to the context cast to RxAppCompatActivity, and reports the outcome
 * to the attached view. The list load uses page size 99 and the inherited page counter, resetting
 * it for a fresh load and advancing it only after a successful response. The context passed in
 * must be an RxAppCompatActivity. Because destroy drops the model, no request may be made after
 * it.
 */
package app.zalletix.view.customer.addressmanage.profileaddressmanage;

import android.content.Context;

import app.zalletix.core.Constants;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.rxjava.RxSchedulers;
import com.sylarix.androidframe.rxjava.RxSubscriber;
import com.sylarix.module.common.BaseAnalysis;

public class ProfileAddressManagePresenter extends MvpBasePresenter<ProfileAddressManageContract.View>{

    private ProfileAddressManageModel mProfileAddressManageModel;
    /**
     * Replaces the base page size in the constructor, asking for up to 99 addresses per request.
     */
    private static final int NEW_PAGE_SIZE = 99;

    public ProfileAddressManagePresenter(Context context) {
        super(context);
        setPageSize(NEW_PAGE_SIZE);
        mProfileAddressManageModel = new ProfileAddressManageModel(context);
    }

    public void getDeliveryDetailList(final boolean pIsLoadMore) {
        if (!pIsLoadMore) {
            // A fresh load restarts from the first page, while load-more keeps the current index.
            resetPage();
        }
        mProfileAddressManageModel.getDeliveryDetailList(Constants.getCustomerId()
                , getIndexPage()
                , getPageSize())
                .compose(RxSchedulers.request(((RxAppCompatActivity) mContext), getView(), true))
                .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                    @Override
                    public void _onNext(BaseAnalysis baseAnalysis) {
                        // The page advances only on success, so a failed load-more asks for the
                        // same index again.
                        addPage();
                        getView().getDeliveryDataSuccess(baseAnalysis, pIsLoadMore);
                    }

                    @Override
                    public void _onError(Throwable e) {
                    }
                });
    }

    public void submitDefaultDelivery(String deliveryId, final int position) {
        mProfileAddressManageModel.submitDefaultDelivery(String.valueOf(Constants.getCustomerId())
                , deliveryId, "1")
                .compose(RxSchedulers.<BaseAnalysis>request((RxAppCompatActivity) mContext, getView()))
                .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                    @Override
                    public void _onNext(BaseAnalysis baseAnalysis) {
                        // The position given by the caller is handed back unchanged so the view
                        // can locate the row.
                        getView().submitDefaultAddressSuccess(position);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        getView().submitDefaultAddressFail();
                    }
                });
    }

    public void deleteDeliveryDetail(String pDeliveryIds) {
        mProfileAddressManageModel.deleteDeliveryDetail(Constants.getCustomerId(), pDeliveryIds)
                .compose(RxSchedulers.request((RxAppCompatActivity) mContext))
                .subscribe(new RxSubscriber<BaseAnalysis>(getView()) {
                    @Override
                    public void _onNext(BaseAnalysis baseAnalysis) {
                        getView().delSuccess();
                    }

                    @Override
                    public void _onError(Throwable e) {
                        getView().delFail();
                    }
                });
    }

    @Override
    public void destroy() {
        // Later requests would dereference the null model, so destroy must be the last call.
        mProfileAddressManageModel = null;
    }
}
