/*
 * Loads the detail of one offline event for the detail screen. getCustomerActivityDetail sends the
 * event id and the app-wide customer coordinates through RequestApi. On a result, it parses the
 * JSON into an OffLineActivityBean and passes it to the view's callback of the same name.
 */
package app.zalletix.view.offlineActivities;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.model.javabean.offlineActivities.OffLineActivityBean;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class MyOfflineDetailPresenter extends MvpBasePresenter<MyOfflineDetailContract.View> {

    /**
     * Kept so each request's StandardCallback can be built with the context this presenter was
     * created with.
     */
    private Context mContext;
    public MyOfflineDetailPresenter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void  destroy() {
    }

    public void getCustomerActivityDetail(String activityPublicityId, double customerLng, double customerLat) {
        RequestApi.getInstance().getCustomerActivityDetail(activityPublicityId, App.getContext().customerLng, App.getContext().customerLat, new StandardCallback(mContext, true, true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // The raw result string is parsed into the bean. The view ignores a null bean, so
                // an empty result leaves the screen unchanged.
                OffLineActivityBean offLineActivityBean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(),OffLineActivityBean.class);
                getView().getCustomerActivityDetail(offLineActivityBean);
            }

            @Override
            public void onError(int errorTag) {
            }
        });
    }
}
