/*
 * Roles for the list of self-pickup stores: the presenter fetches by customer, store and
 * coordinates, and the view gets each page with the total count.
 */
package app.zalletix.presenter.logistics;

import app.zalletix.model.javabean.logstics.StoreSelfPickUpBean;
import app.zalletix.presenter.logistics.base.BasePresenter;
import app.zalletix.presenter.logistics.base.BaseView;

import java.util.List;

/**
 * 自提门店列表
 */
public interface SelfPickUpContract {

    interface View extends BaseView<Presenter> {
        void startLoading();

        void stopLoading();

        void getStorePickListSuccess(boolean isFirst, List<StoreSelfPickUpBean> list, int total);

        /**
         * Gets the index of the page that failed, not the isFirst flag.
         */
        void getStorePickListError(int pageIndex);
    }

    interface Presenter extends BasePresenter {
        void getStorePickList(boolean isFirst, int customerId, String storeId, double longitude, double latitude);
    }
}
