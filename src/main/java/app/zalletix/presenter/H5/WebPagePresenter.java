/*
 * Toggles a favorite for the store or business page shown in U1CityWebViewActivity. The bean's
 * store flag picks the request type, and a successful response flips that flag and updates the
 * activity's like state. Users who are not logged in and rapid repeat taps are ignored.
 */
package app.zalletix.presenter.H5;

import android.net.Uri;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.view.H5.U1CityWebViewActivity;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.safe.FastClickAvoider;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class WebPagePresenter {
    private U1CityWebViewActivity activity;

    /**
     * Throttles submitFavorBusiness so that taps in quick succession send only one request.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    public WebPagePresenter(U1CityWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * 店铺收藏
     */
    public void submitFavorBusiness(final WebPageBean webPageBean) {
        if (!Constants.hasLogined() || fastClickAvoider.isFastClick()) {
            return;
        }
        int customerId = Constants.getCustomerId();
        int businessId = BaseParser.parseInt(webPageBean.getId());

        // The current flag picks the request type: 0 when the store flag is true, otherwise 1.
        int type;
        if (webPageBean.isStore()) {
            type = 0;
        } else {
            type = 1;
        }
        try {
            String id = Uri.parse(webPageBean.getWebPageUrl()).getQueryParameter("storeId");
            BaseParser.parseInt(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestApi.getInstance().submitFavorBusiness(customerId, businessId, type, new StandardCallback(activity) {
            @Override
            public void onResult(BaseAnalysis result) throws Exception {
                // The flag is flipped only on success; onError leaves both the bean and the like
                // state unchanged.
                webPageBean.setStore(!webPageBean.isStore());
                activity.updateLike(webPageBean.isStore());
            }

            @Override
            public void onError(int errorType) {
            }
        });
    }
}
