/*
 * Forwards live-show requests to RequestApi, sending the current customer id from Constants as
 * text and passing the caller's callback through for the result. The live (RTMP) and on-demand
 * (VOD) play-URL requests also send the business id. The info, item-list and leave requests send
 * only the customer id and the liveId.
 */
package app.zalletix.model.modelWork.liveShow;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;

import com.sylarix.module.common.StandardCallback;

public class LiveShowPlayModelWork {
    public void getRTMPPlayURL(String liveId, StandardCallback standardCallback) {
        RequestApi.getInstance().getRTMPPlayURL(String.valueOf(Constants.getCustomerId()), Constants.cust.getBusinessId(),liveId, standardCallback);
    }

    public void getVODPlayURL(String liveId, StandardCallback standardCallback) {
        RequestApi.getInstance().getVODPlayURL(String.valueOf(Constants.getCustomerId()), Constants.cust.getBusinessId(),liveId, standardCallback);
    }

    public void getLiveInfo(String liveId, StandardCallback standardCallback) {
        RequestApi.getInstance().getLiveInfo(String.valueOf(Constants.getCustomerId()), liveId, standardCallback);
    }

    public void getLiveItemList(String liveId, StandardCallback standardCallback) {
        RequestApi.getInstance().getLiveItemList(String.valueOf(Constants.getCustomerId()), liveId, standardCallback);
    }

    public void submitCustomerLeaveLiveChannel(String liveId, StandardCallback standardCallback) {
        RequestApi.getInstance().submitCustomerLeaveLiveChannel(String.valueOf(Constants.getCustomerId()), liveId, standardCallback);
    }
}
