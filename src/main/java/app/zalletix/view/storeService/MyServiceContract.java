package app.zalletix.view.storeService;

import app.zalletix.model.javabean.storeService.MyServiceBeanList;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 我的服务: the paged list of the customer's bought services.
 */
public interface MyServiceContract {
    interface View extends MvpView {
        void getCustomerServiceListFinish(boolean isRefresh, MyServiceBeanList beanList);

        void getCustomerServiceListError();
    }
}
