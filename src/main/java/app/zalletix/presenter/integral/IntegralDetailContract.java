/*
 * View and model roles for points history: the model returns one page as a list, and the view gets
 * that list with its refresh flag.
 */
package app.zalletix.presenter.integral;

import android.content.Context;

import app.zalletix.model.javabean.integral.IntegralDetailBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

import java.util.List;

import rx.Observable;

/**
 * 积分明细
 */
public interface IntegralDetailContract {

    interface View extends MvpView {
        void getPointDetailListFinish(boolean isRefresh, List<IntegralDetailBean> list);
    }

    interface Model {
        /**
         * pageNum is an int while pageSize is a String.
         */
        Observable<List<IntegralDetailBean>> getPointDetailList(Context context, String customerId, String pointType, int pageNum, String pageSize);
    }
}
