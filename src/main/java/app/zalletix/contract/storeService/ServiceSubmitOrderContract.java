/*
 * Contract for booking a service: a booking check, a list of service persons for a chosen sku,
 * count, date and time, and the order submit itself. View receives loading start and stop, the
 * success or failure of the order, and several outcomes that carry the raw BaseAnalysis reply.
 * Presenter and Work list the same three calls, Work adding a StandardCallback to each.
 */
package app.zalletix.contract.storeService;

import app.zalletix.model.javabean.storeService.ServiceOrderBean;
import app.zalletix.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.model.javabean.storeService.ServicePersonLisBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

/**
 * 服务预约下单：校验预约、选服务人员、提交订单
 */
public interface ServiceSubmitOrderContract {

    interface View extends MvpView {
        void startLoading();

        void stopLoading();

        void submitOrderSuccess(ServiceOrderBean bean);

        void submitOrderFail();

        void showSwitchShop(BaseAnalysis analysis);

        /**
         * The already-reserved, not-enough-people and wait-for-payment cases each hand over the
         * whole reply, so the screen reads any detail it shows from it.
         */
        void showPeopleAlreadyReserve(BaseAnalysis analysis);

        void showPeopleNumNotEnough(BaseAnalysis analysis);

        void showWaitPayDialog(BaseAnalysis analysis);

        void showServicePersonList(ServicePersonLisBean bean);

        void subscribeResult(ServiceOrderCheckBean bean);
    }

    interface Presenter {
        /**
         * Takes eleven strings in a fixed order; mobile comes before phoneAreaCode and
         * customerName is last, and a swap is not caught by the compiler.
         */
        void submitOrder(String customerId, String serviceId, String skuId, String itemNum, String date, String time,
                         String mobile, String memo, String phoneAreaCode, String jsonServicePersionNo,
                         String customerName);

        void getServicePersonList(String serviceId, String skuId, String itemNum, String date, String time);

        /**
         * Names the count num and the chosen person personNo here, where the other two calls use
         * itemNum and the JSON-encoded jsonServicePersionNo.
         */
        void submitServiceOrderCheck(String serviceId, String skuId, String num, String date, String time, String personNo);
    }

    interface Work {
        void submitOrder(String customerId, String serviceId, String skuId, String itemNum, String date, String time,
                         String mobile, String memo, String phoneAreaCode, String jsonServicePersionNo,
                         String customerName, StandardCallback callback);

        void getServicePersonList(String serviceId, String skuId, String itemNum, String date, String time, StandardCallback callback);

        void submitServiceOrderCheck(String serviceId, String skuId, String num, String date, String time, String personNo, StandardCallback callback);
    }
}
