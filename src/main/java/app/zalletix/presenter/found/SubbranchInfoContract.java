/*
 * Roles for a store's on-sale list. The presenter passes ids, paging, coordinates and city, all as
 * strings, and the model runs the request against a BaseActivity instead of a Context.
 */
package app.zalletix.presenter.found;

import app.zalletix.model.javabean.found.NewSubbranchInfoBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

/**
 * 门店详情的在售信息
 */
public interface SubbranchInfoContract {

    /**
     * It does not extend MvpView and declares its own toast.
     */
    interface View {
        /**
         * The activity requests run for and are bound to.
         */
        BaseActivity getAppContext();

        void showSubbranchInfoData(NewSubbranchInfoBean bean);

        void toast(String msg);
    }

    interface Presenter {
        void getStoreSaleInfoList(String customerId, String storeId, String pageIndex, String pageSize,
                                  String longitude, String latitude, String currentCity);
    }

    interface Model {
        Observable<NewSubbranchInfoBean> getStoreSaleInfoList(BaseActivity activity, String customerId, String storeId,
                                                              String pageIndex, String pageSize, String longitude,
                                                              String latitude, String currentCity);
    }
}
