/*
 * Requests the discovery screen's data: refreshed found content, a custom found list and nearby
 * stores. The refresh request passes the caller's callback straight through. The other two methods
 * unpack the response themselves and report through the small callback interfaces declared below.
 * Ids and coordinates are sent as text. getInstanceWork hands out one shared instance, which keeps
 * the Context from the first call.
 */
package app.zalletix.model.modelWork.found;

import android.app.Activity;
import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.found.SubbranchInfoBean;

import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

/**
 * 发现
 */

public class FoundModelWork {

    /**
     * Shared instance, created on the first getInstanceWork call.
     */
    private static FoundModelWork work;
    private Context context;

    public FoundModelWork(Context context) {
        this.context = context;
    }

    /**
     * The null check is unsynchronized; once the instance exists, later calls return it and ignore
     * the context they pass.
     */
    public static FoundModelWork getInstanceWork(Context context) {
        if (work == null) {
            work = new FoundModelWork(context);
        }
        return work;
    }

    public void getUpdateCustomerFound(int customerId, double lon, double lat, String currentCity, int pageIndex, int pageSize, StandardCallback callback) {
        RequestApi.getInstance().getUpdateCustomerFound(customerId + "", lon + "", lat + "", currentCity, pageIndex, pageSize, callback);
    }

    public void getCustomFoundList(int customerId, double lon, double lat, int pageIndex, int pageSize, String version, String templateId, Activity activity, final GetCustomFoundListCallBack callBack) {
        RequestApi.getInstance().getCustomFoundList(customerId + "", lon + "", lat + "", pageIndex, pageSize, version, templateId, new StandardCallback(activity) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // homeDataList is forwarded as raw JSON text for the caller to parse, and the
                // total is read from the result's "total" field.
                String homeDataList = analysis.getStringFromResult("homeDataList");
                int total = analysis.getIntFromResult("total");
                callBack.getCustomFoundListSuccess(homeDataList, total);
            }

            @Override
            public void onError(int type) {
                // The error type is discarded, so the callback always receives an empty message
                // and cannot tell one failure kind from another.
                callBack.getCustomFoundListError("");
            }
        });
    }


    public void getStoreListByLocation(double lon, double lat, int pageIndex, String currentCity, int pageSize, Activity activity, final GetStoreListByLocationCallBack callBack) {
        // Customer and business ids come from the global Constants, not from the parameters.
        // currentCity is sent before pageIndex here, the reverse of this method's own parameter
        // order.
        RequestApi.getInstance().getStoreListByLocation(Constants.getCustomerId(), Constants.cust.getBusinessId(), lon + "", lat + "", currentCity, pageIndex, pageSize, new StandardCallback(activity) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // Stores are parsed from the result's "list" field. The total comes from
                // analysis.getTotal(), not from a result field as in getCustomFoundList.
                List<SubbranchInfoBean> subbranchInfoBeen = JsonAnalysis.getInstance().listFromJson(analysis.getStringFromResult("list"), SubbranchInfoBean.class);
                callBack.getStoreListByLocationSuccess(subbranchInfoBeen, analysis.getTotal());
            }

            @Override
            public void onError(int type) {
                callBack.getStoreListByLocationError("");
            }
        });
    }


    /**
     * 根据定位获取门店列表 的接口回调
     */
    public interface GetStoreListByLocationCallBack {
        void getStoreListByLocationSuccess(List<SubbranchInfoBean> beanList, int total);

        void getStoreListByLocationError(String msg);
    }

    /**
     * 发现自定义列表 的接口回调
     */
    public interface GetCustomFoundListCallBack {
        void getCustomFoundListSuccess(String list, int total);

        void getCustomFoundListError(String msg);
    }

}
