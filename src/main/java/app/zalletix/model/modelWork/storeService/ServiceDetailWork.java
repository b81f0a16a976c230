/*
 * Fetches a service's detail for a customer at a location, and records a change to its collect
 * state; each call hands its arguments straight to RequestApi.
 */
package app.zalletix.model.modelWork.storeService;

import app.zalletix.api.RequestApi;
import app.zalletix.contract.storeService.ServiceDetailContract;

import com.sylarix.module.common.StandardCallback;

public class ServiceDetailWork implements ServiceDetailContract.Work {

    /**
     * Longitude and Latitude arrive as strings and are passed on without checking.
     */
    @Override
    public void getServiceDetailInfo(String CustomerId, String ServiceId, String Longitude, String Latitude, StandardCallback callback) {
        RequestApi.getInstance().getServiceDetail(CustomerId,ServiceId,Longitude,Latitude,callback);
    }


    /**
     * Type is passed through as given; this class puts no limit on its values.
     */
    @Override
    public void submitCollectState(String CustomerId, String ServiceId, String Type, StandardCallback callback) {
        RequestApi.getInstance().submitCollectState(CustomerId,ServiceId,Type,callback);
    }
}
