/*
 * Declares the view, presenter and model roles of a template module page. The view receives a
 * PageDataBean or an error and exposes a BaseActivity, which the model's request also takes.
 */
package app.zalletix.view.homepage.custompage;

import app.zalletix.presenter.logistics.base.BasePresenter;
import app.zalletix.presenter.logistics.base.BaseView;
import app.zalletix.view.homepage.customadapter.bean.PageDataBean;

import com.sylarix.module.base.BaseActivity;

import rx.Observable;

/**
 * 模板模块页: view, presenter and model of PageFragment.
 */
public interface PageContract {

    interface View extends BaseView<Presenter> {
        void getDataSuccess(PageDataBean data);

        void getDataError();

        BaseActivity getAct();
    }

    interface Presenter extends BasePresenter {
        /**
         * isRefresh restarts paging; the view reads it back through isRefresh().
         */
        void getData(int customerId, double longitude, double latitude, int pageId, boolean isRefresh);

        boolean isRefresh();
    }

    interface Model {
        /**
         * Pages by pageIndex and pageSize; customerId is a String here, while the presenter's
         * getData takes an int.
         */
        Observable<PageDataBean> getCustomerHome(BaseActivity activity, String customerId, double longitude, double latitude,
                                                 String version, int pageIndex, int pageSize, int templateId);
    }
}
