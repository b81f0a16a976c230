/*
 * Declares only the view side of the service detail screen: one callback that receives the loaded
 * detail bean.
 */
package app.zalletix.contract.storeService;

import app.zalletix.model.javabean.storeService.MyServiceDetailBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;

/**
 * 我的服务详情
 */
public interface MineServiceDetailContract {

    interface View extends MvpView {
        void showServiceDetail(MyServiceDetailBean bean);
    }
}
