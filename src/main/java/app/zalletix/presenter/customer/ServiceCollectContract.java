/*
 * MVP roles for the list of favourite services: paged fetches keyed by customer, plus a call that
 * changes a service's collected state.
 */
package app.zalletix.presenter.customer;

import android.content.Context;

import app.zalletix.model.javabean.customer.ServiceCollectListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

/**
 * 服务收藏列表与取消收藏
 */
public interface ServiceCollectContract {

    interface View extends MvpView {
        void showServiceFavorListData(boolean isRefresh, ServiceCollectListBean bean);

        void refreshList();
    }

    interface Presenter {
        void getServiceFavorList(boolean isRefresh, String customerId);

        /**
         * Unlike the model call it takes no customer id; paging also appears only on the model
         * side, as strings.
         */
        void submitCollectState(String serviceId, String type);
    }

    interface Model {
        Observable<ServiceCollectListBean> getServiceFavorList(Context context, String customerId, String pageIndex, String pageSize);

        Observable<String> submitCollectState(Context context, String customerId, String serviceId, String type);
    }
}
