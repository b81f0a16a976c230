/*
 * Loads one page of live channels for a LiveShowChannelContract.View. A refresh first resets the
 * page index. The page counter advances only inside the success callback, so a failed request
 * retries the same page.
 */
package app.zalletix.view.liveShow;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.liveShow.LiveChannelResponse;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class LiveShowChannelPresenter extends MvpBasePresenter<LiveShowChannelContract.View> {

    private Context mContext;

    public LiveShowChannelPresenter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void destroy() {

    }

    /**
     * 更新频道列表
     */
    public void getLiveShowChannelList(final boolean isRefresh) {
        // Resetting before the request ensures getIndexPage on the next line already holds the
        // first page for a pull-to-refresh.
        if (isRefresh) {
            resetPage();
        }
        RequestApi.getInstance().getLiveChannelList(Constants.getCustomerId(), getIndexPage(), new StandardCallback(mContext) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // Advanced on success only; onError leaves the index unchanged.
                addPage();
                // The banner list is passed on as a raw JSON string, while the whole result is
                // parsed into LiveChannelResponse. The view receives both, plus isRefresh, to
                // decide whether to replace or append.
                String liveBannerList = baseAnalysis.getStringFromResult("liveBannerList");
                LiveChannelResponse liveChannelResponse = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), LiveChannelResponse.class);
                getView().getLiveShowChannelInfo(isRefresh, liveBannerList, liveChannelResponse);
            }

            @Override
            public void onError(int code) {
                getView().onError();
            }
        });
    }

}
