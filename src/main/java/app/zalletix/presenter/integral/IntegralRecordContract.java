/*
 * Only the view role: each page of exchange records arrives together with its refresh flag.
 */
package app.zalletix.presenter.integral;

import app.zalletix.model.javabean.integral.ExchangeRecordList;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 积分兑换记录
 */
public interface IntegralRecordContract {

    interface View extends MvpView {
        void getPointExchangeListFinish(boolean isRefresh, ExchangeRecordList list);
    }
}
