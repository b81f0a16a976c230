/*
 * Groups two package-private interfaces: View is told of a loaded bargain-list page or of an
 * error, and Model returns that page as an Observable for a list type, customer and paging.
 */
package app.zalletix.view.bargain.productlist;

import android.content.Context;

import app.zalletix.model.javabean.bargain.MyBarginListBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import rx.Observable;

/**
 * 我的砍价列表: the page's View callbacks and the Model request.
 */
public class MyBarginListContract {
    interface View extends MvpView {
        void getMyBarginListSuccess(boolean isRefresh, MyBarginListBean myBarginListBean);

        void getDataError();
    }

    interface Model {
        /**
         * Unlike listType and customerId, the page index and size go in as strings.
         */
        Observable<MyBarginListBean> getMyBarginList(Context context, int listType, int customerId, String pageIndex, String pageSize);
    }
}
