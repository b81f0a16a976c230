/*
 * Presenter for a store-service booking screen. It forwards each view request to a
 * ServiceSubmitOrderWork and turns the callback results into calls on the attached View. Three
 * flows share one pattern: submitOrder sends the order, getServicePersonList loads the staff list,
 * and submitServiceOrderCheck checks a chosen booking. Successful results are parsed from
 * analysis.getResult() into a bean with JsonAnalysis and handed to the view, and failures are
 * routed to view methods by error code or status. getView() is called inside each callback, so a
 * view must still be attached when the response arrives.
 */
package app.zalletix.presenter.storeService;

import android.content.Context;

import app.zalletix.contract.storeService.ServiceSubmitOrderContract;
import app.zalletix.model.javabean.storeService.ServiceOrderBean;
import app.zalletix.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.model.javabean.storeService.ServicePersonLisBean;
import app.zalletix.model.modelWork.storeService.ServiceSubmitOrderWork;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class ServiceSubmitOrderPresenter extends MvpBasePresenter<ServiceSubmitOrderContract.View> implements ServiceSubmitOrderContract.Presenter {

    /**
     * 上下文context
     */
    private Context mContext;

    /**
     * 获取网络数据的work
     */
    private ServiceSubmitOrderWork mWork;

    /**
     * 视图层的presenter
     *
     * @param context 上下文context
     */
    public ServiceSubmitOrderPresenter(Context context) {
        super(context);
        this.mContext = context;
        // One work instance is created per presenter and reused for every request.
        mWork = new ServiceSubmitOrderWork();
    }

    /**
     * Does nothing, so no state is cleared here.
     */
    @Override
    public void destroy() {
    }

    @Override
    public void submitOrder(String CustomerId, String ServiceId, String SkuId, String ItemNum, String Date, String Time, String Mobile, String Memo, String PhoneAreaCode, String JsonServicePersionNo, String CustomerName) {
        // Unlike the other two requests, no loading indicator is started or stopped here; the view
        // hears back only through the success and failure methods below.
        mWork.submitOrder(CustomerId, ServiceId, SkuId, ItemNum, Date, Time, Mobile, Memo, PhoneAreaCode, JsonServicePersionNo, CustomerName, new StandardCallback(mContext, false, false) {

            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // A result that is not success() produces no view call at all.
                if (analysis.success()) {
                    ServiceOrderBean serviceOrderBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), ServiceOrderBean.class);

                    getView().submitOrderSuccess(serviceOrderBean);
                }
            }

            @Override
            public void onError(int type) {
                // The int-typed error always ends in submitOrderFail(), while the BaseAnalysis
                // error below is mapped case by case.
                getView().submitOrderFail();
            }

            @Override
            public void onError(BaseAnalysis analysis) {
                // isErrorCodeOne() is tested first, so it wins over any status; then statuses
                // "002", "003" and "005" each go to their own view method, and any other status
                // leaves the view unchanged.
                if (analysis.isErrorCodeOne()) {
                    getView().showSwitchShop(analysis);
                } else if ("002".equals(analysis.getStatus())) {
                    getView().showPeopleAlreadyReserve(analysis);
                } else if ("003".equals(analysis.getStatus())) {
                    getView().showPeopleNumNotEnough(analysis);
                } else if ("005".equals(analysis.getStatus())) {
                    getView().showWaitPayDialog(analysis);
                }
            }
        });
    }


    @Override
    public void getServicePersonList(String serviceId, String skuId, String itemNum, String date, String time) {
        // startLoading() runs before the request; the callbacks below call stopLoading() in
        // onResult and in onError(int).
        getView().startLoading();
        mWork.getServicePersonList(serviceId, skuId, itemNum, date, time, new StandardCallback(mContext, true) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                getView().stopLoading();
                // The result is parsed without checking success() first.
                ServicePersonLisBean listBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), ServicePersonLisBean.class);
                getView().showServicePersonList(listBean);
            }

            @Override
            public void onError(int type) {
                getView().stopLoading();
            }
        });
    }


    @Override
    public void submitServiceOrderCheck(String serviceId, String skuId, String num, String date, String time, String personNo) {
        // Same loading pattern as getServicePersonList, plus an onError(BaseAnalysis) override
        // that stops loading before checking the error code.
        getView().startLoading();
        mWork.submitServiceOrderCheck(serviceId, skuId, num, date, time, personNo, new StandardCallback(mContext, true) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                getView().stopLoading();
                ServiceOrderCheckBean serviceOrderCheckBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), ServiceOrderCheckBean.class);
                getView().subscribeResult(serviceOrderCheckBean);
            }

            @Override
            public void onError(int type) {
                getView().stopLoading();
            }

            @Override
            public void onError(BaseAnalysis analysis) {
                getView().stopLoading();
                // Only the isErrorCodeOne() case reaches the view; any other error just ends the
                // loading state.
                if (analysis.isErrorCodeOne()) {
                    getView().showSwitchShop(analysis);
                }
            }
        });
    }


}
