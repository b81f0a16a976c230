/*
 * Loads paged next-day-service product lists and area statistics for an MVP view, turning each
 * server response into a call on `NextDayServiceContract.View`. The list request reads the page
 * index and size kept by the base presenter. A refresh resets that index before the request, and
 * each successful response advances it, so repeated non-refresh calls walk forward one page at a
 * time. List errors are reduced to a numeric code for the view. The statistics request is unpaged
 * and hands the raw response to the view.
 */
package app.zalletix.view.product.productArea.nextDayService;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productList.NextDayServiceBean;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class NewNextDayServicePresenter extends MvpBasePresenter<NextDayServiceContract.View> {

    private Context mContext;
    public NewNextDayServicePresenter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void destroy() {

    }

    /**
     * 次日达 商品列表
     *
     * @param isRefresh
     * @param orderType
     * @param orderTypeIndex
     * @param jsonItemCategoryId
     * @param keyWord
     * @param regionCode
     */
    public void getNextDayServiceItemList(boolean isRefresh,String orderType,String orderTypeIndex, String jsonItemCategoryId, String keyWord, String regionCode) {
        // Must run before `getIndexPage()` is read below, so a refresh asks for the base
        // presenter's reset page, not whatever page the last load left behind.
        if(isRefresh){
            resetPage();
        }
        // Numeric ids and paging values are turned into strings by concatenation with an empty
        // string. The store id is read from `Constants.cust`, which must already be set when this
        // runs.
        RequestApi.getInstance().getNextDayServiceItemList(""+Constants.getCustomerId(),
                ""+getIndexPage(), ""+getPageSize(), orderType, orderTypeIndex, Constants.cust.getStoreId(), jsonItemCategoryId, keyWord,regionCode,
                new StandardCallback(mContext, false,false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        // The page counter advances only on success, so after a failed request the
                        // next non-refresh call asks for the same page again.
                        addPage();
                        NextDayServiceBean bean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), NextDayServiceBean.class);
                        // `isRefresh` is handed back unchanged so the view can tell a first page
                        // from a further page for the same request.
                        getView().getNextDayServiceItemList(isRefresh,bean);
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        // After the base handling, the status maps to a view code: "001" gives 1,
                        // "002" gives 2, and any other status, including null, gives 0, because
                        // `"001".equals(null)` is false.
                        super.onError(baseAnalysis);
                        // 按状态码区分错误类型
                        if ("001".equals(baseAnalysis.getStatus())){
                            getView().onError(1);
                        }else if ("002".equals(baseAnalysis.getStatus())){
                            getView().onError(2);
                        }else {
                            getView().onError(0);
                        }
                    }

                    @Override
                    public void onError(int type) {

                    }
                });
    }


    /**
     * No paging state is touched here. The unparsed `BaseAnalysis` goes straight to the view,
     * which must do its own parsing.
     */
    public void getNextDayServiceStatistics(String regionCode) {
        RequestApi.getInstance().getNextDayServiceStatistics(regionCode,
                new StandardCallback(mContext, false,false) {
                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        getView().getNextDayServiceStatistics(analysis);
                    }

                    @Override
                    public void onError(int type) {

                    }
                });
    }




}
