/*
 * Declares the contract between the presenter and the view of the found screen. The presenter
 * loads nearby stores and custom page data and keeps a total count. The view receives the store
 * list, with its total, or an error signal, and supplies the Activity that the requests need.
 */
package app.zalletix.presenter.found;

import android.app.Activity;

import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.presenter.logistics.base.BasePresenter;
import app.zalletix.presenter.logistics.base.BaseView;
import app.zalletix.view.homepage.customadapter.presenter.CustomDataManager;

import java.util.List;

public class TempFoundContract {
    public interface Presenter extends BasePresenter {
        /**
         * The third argument is named storeId here, but TempFoundPresenter's implementation names
         * it city.
         */
        void getStoreListByLocation(double longitude, double latitude, String storeId, int currentPage, int pageSize);

        void getCustomFoundData(int storeId, double longitude, double latitude, int currentPage, int pageSize, String type, String templateId, CustomDataManager customDataManager);

        void onDestroy();

        /**
         * Returns the count saved from the most recent successful custom-data response.
         */
        int getTotal();
    }

    public interface View extends BaseView<Presenter> {

        void getStoreListByLocationSuccess(List<SubbranchInfoBean> data, int total);

        void getStoreListByLocationError();

        void getCustomFoundDataError();

        Activity getAct();
    }
}
