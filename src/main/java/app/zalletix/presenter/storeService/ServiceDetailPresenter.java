/*
 * Fetches a service's detail for a customer at a location and submits the customer's collect state
 * for that service, reporting each outcome to the view. Both calls go through one
 * ServiceDetailWork created in the constructor. They use StandardCallback directly rather than an
 * Observable, so view methods are called straight from the callbacks.
 */
package app.zalletix.presenter.storeService;

import android.content.Context;

import app.zalletix.contract.storeService.ServiceDetailContract;
import app.zalletix.model.javabean.storeService.ServiceDetailBean;
import app.zalletix.model.modelWork.storeService.ServiceDetailWork;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class ServiceDetailPresenter extends MvpBasePresenter<ServiceDetailContract.View> implements ServiceDetailContract.Presenter {
    /**
     * Keeps the constructor's context for the StandardCallback created on each request.
     */
    private Context mContext;
    private ServiceDetailWork mWork;

    public ServiceDetailPresenter(Context context) {
        super(context);
        this.mContext = context;
        mWork = new ServiceDetailWork();
    }

    /**
     * 获取服务详情
     *
     * @param serviceId
     * @param latitude
     * @param longitude
     */
    @Override
    public void getServiceDetailInfo(String customerId, String serviceId, String longitude, String latitude) {
        // The parameter order is longitude then latitude, and ServiceDetailWork receives them in
        // that same order.
        mWork.getServiceDetailInfo(customerId, serviceId, longitude, latitude, new StandardCallback(mContext, true, false) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // Unlike the collect call, the result is parsed without a success() check, so
                // every onResult is treated as a ServiceDetailBean payload.
                ServiceDetailBean serviceInfoBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), ServiceDetailBean.class);
                getView().showServiceDetailInfoSucess(serviceInfoBean);
            }

            @Override
            public void onError(int i) {
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                // The two checks are independent, so one error can call both
                // showServiceDetailInfoFail and showSwitchShop if it matches both.
                if (baseAnalysis.isErrorCodeOne()) {
                    getView().showServiceDetailInfoFail();
                }
                // A status of "002" passes the whole analysis object to showSwitchShop.
                if ("002".equals(baseAnalysis.getStatus())) {
                    getView().showSwitchShop(baseAnalysis);
                }
            }
        });
    }

    /**
     * 提交收藏状态
     *
     * @param customerId
     * @param serviceId
     * @param type
     */
    @Override
    public void submitCollectState(String customerId, String serviceId, String type) {
        // type is forwarded unchanged; success() gates collectStateSuccess, while a numeric error
        // code leads to collectStateFail.
        mWork.submitCollectState(customerId, serviceId, type,new StandardCallback(mContext) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                if (baseAnalysis.success()) {
                    getView().collectStateSuccess();
                }
            }

            @Override
            public void onError(int i) {
                getView().collectStateFail();
            }
        });
    }

    @Override
    public void destroy() {

    }
}
