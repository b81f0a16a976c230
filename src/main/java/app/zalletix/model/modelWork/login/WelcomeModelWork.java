package app.zalletix.model.modelWork.login;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;

import com.sylarix.module.common.StandardCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 欢迎页广告
 */
public class WelcomeModelWork {
    /**
     * Requests the launch ad of the business for the current customer; the callback gets the
     * response as given.
     */
    public void getAppAdvertisementInfo(StandardCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("CustomerId", String.valueOf(Constants.getCustomerId()));
        params.put("BusinessId", Constants.getBusinessId());
        RequestApi.getInstance().requestService("EasySupport.GetAppAdvertisementInfo", params, callback);
    }
}
