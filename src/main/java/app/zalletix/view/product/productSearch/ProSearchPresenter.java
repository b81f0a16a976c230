/*
 * Presenter for product search that sends two requests for the current customer. One fetches hot
 * search words and the other runs a paged keyword search, and each passes its result to the
 * attached view. Paging state is held by the base presenter: a refresh resets it, and each
 * successful search advances it.
 */
package app.zalletix.view.product.productSearch;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProSearchPresenter extends MvpBasePresenter<ProSearchContract.View> {
    private Context context;

    public ProSearchPresenter(Context mContext) {
        super(mContext);
        context = mContext;
    }

    @Override
    public void destroy() {

    }

    /**
     *获取热门搜索商品列表
     */
    public void getHotSearchWordList(){
        // A new list is built for each call and filled inside the callback, so the view receives
        // only the words from this response.
        final List<String> hotTitles = new ArrayList<>();
        RequestApi.getInstance().getHotSearchWordList(Constants.getCustomerId(), new StandardCallback(context) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // Expects a hotSearchWordList array of objects that each have a hotSearchWord
                // string. A missing key throws a JSONException out of onResult, and the view is
                // then not called.
                JSONArray jsonArray = baseAnalysis.getJsonObjectResult().getJSONArray("hotSearchWordList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    String hotSearchWord = jsonObject.getString("hotSearchWord");
                    hotTitles.add(hotSearchWord);
                }
                getView().getHotSearchWordList(hotTitles);
            }

            // Failures of the hot-word request are not passed to the view.
            @Override
            public void onError(int i) {

            }

        });
    }

    /**
     * 搜索商品
     */
    public void getNewSearchProductListByKeyword(final boolean isRefresh, final String title, int finalOrderTypeIndex, int orderType) {
        if (isRefresh){
            // A refresh resets the page before the request is built, so the request asks for the
            // reset page.
            resetPage();
        }

        // The customer id is turned into a string by concatenating it with an empty string. The
        // index page and page size come from the base presenter, and the other arguments are fixed
        // values.
        RequestApi.getInstance().getNewSearchProductListByKeyword(Constants.getCustomerId() + "", Constants.cust.getGuiderId(), title, getIndexPage(), getPageSize(), orderType, finalOrderTypeIndex, "", "", 0, "0", new StandardCallback(context) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // The page advances only on success, so after onError the next call requests the
                // same page again.
                addPage();
                getView().getNewSearchProductListByKeyword(isRefresh,baseAnalysis);
            }

            @Override
            public void onError(int i) {
                getView().onError();
            }

        });
    }
}
