/*
 * Loads the goods of one full-reduction promotion page by page for the activity's view.
 * getFullReduceItemList resets the page index on refresh, then sends the customer id, page index,
 * page size and promotion id. It reports back through the view's success or fail method with the
 * same isRefresh flag.
 */
package app.zalletix.view.homepage;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.homepage.FullReduceListGoodsBean;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class ProFullCutPresenter extends MvpBasePresenter<ProFullCutContract.View> {

    public ProFullCutPresenter(Context context) {
        super(context);
    }

    //加载满减列表
    public void getFullReduceItemList(String fullReduceId,boolean isRefresh) {
        if (isRefresh) {
            resetPage();
        }
        RequestApi.getInstance().getFullReduceItemList(String.valueOf(Constants.getCustomerId()),
                getIndexPage(), getPageSize(), fullReduceId, new StandardCallback(mContext, false) {

                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        // The page index advances only after a successful result, so a failed
                        // load-more asks for the same page next time.
                        addPage();
                        FullReduceListGoodsBean bean = JsonAnalysis.getInstance().fromJson(analysis.getResult(), FullReduceListGoodsBean.class);
                        ProFullCutPresenter.this.getView().getFullReduceItemListSuccess(isRefresh, bean);
                    }

                    // This error carries neither a message nor a body, so the view gets nulls; the
                    // overload below parses the response body so the view can still show the
                    // message and title.
                    @Override
                    public void onError(int type) {
                        ProFullCutPresenter.this.getView().getFullReduceItemListFail(isRefresh, null, null);
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        FullReduceListGoodsBean bean = JsonAnalysis.getInstance().fromJson(baseAnalysis.getResult(), FullReduceListGoodsBean.class);
                        ProFullCutPresenter.this.getView().getFullReduceItemListFail(isRefresh,baseAnalysis.msg(),bean);
                    }
                });
    }

    @Override
    public void destroy() {
    }
}
