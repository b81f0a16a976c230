/*
 * Splits the service detail screen into three roles: View receives results, Presenter takes the
 * screen's requests, and Work does the calls and reports back through a StandardCallback. Each
 * Presenter method has a Work twin with the same arguments plus the callback. Detail loading and
 * collecting each have their own success and failure callbacks on the View.
 */
package app.zalletix.contract.storeService;

import app.zalletix.model.javabean.storeService.ServiceDetailBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

/**
 * 门店服务详情与收藏
 */
public interface ServiceDetailContract {

    interface View extends MvpView {
        void showServiceDetailInfoSucess(ServiceDetailBean bean);

        void showServiceDetailInfoFail();

        /**
         * The service belongs to another store; the reply says which.
         */
        void showSwitchShop(BaseAnalysis analysis);

        void collectStateSuccess();

        void collectStateFail();
    }

    interface Presenter {
        /**
         * Coordinates travel as strings, longitude before latitude, so swapping the two still
         * compiles.
         */
        void getServiceDetailInfo(String customerId, String serviceId, String longitude, String latitude);

        void submitCollectState(String customerId, String serviceId, String type);
    }

    interface Work {
        void getServiceDetailInfo(String customerId, String serviceId, String longitude, String latitude, StandardCallback callback);

        void submitCollectState(String customerId, String serviceId, String type, StandardCallback callback);
    }
}
