/*
 * Loads paged item lists for a national pavilion screen, by module type and id or by country, and
 * hands the parsed beans to the view. Both methods share the base presenter's page counter: a
 * refresh resets it before the request, and each successful response advances it, so the next
 * non-refresh call asks for the following page. A failed request calls the view's onError and
 * leaves the page unchanged.
 */
package app.zalletix.view.product.productList;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productList.NationalPavilionCountryListBean;
import app.zalletix.model.javabean.productList.NationalPavilionModularListBean;

import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class NationalPavilionPresenter extends MvpBasePresenter<NationalPavilionContract.View> {
    private Context mContext;
    public NationalPavilionPresenter(Context context) {
        super(context);
        this.mContext = context;
    }
    @Override
    public void destroy() {

    }

    /**
     * 获取模块商品列表
     * @param isRefresh
     * @param modularType
     * @param modularId
     */
    public void getModularItemList(final boolean isRefresh,int modularType, String modularId){
        // Reset comes before the request is built, so a refresh always asks for the first page.
        if (isRefresh) {
            resetPage();
        }
        // Customer id, page index and page size are sent as strings.
        RequestApi.getInstance().getModularItemList(modularType,"" + Constants.getCustomerId(),modularId,""+getIndexPage(),""+getPageSize(),new StandardCallback(mContext) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // The page advances before parsing, so it has moved on even if fromJson or the
                // view call throws afterwards.
                addPage();
                NationalPavilionModularListBean nationalPavilionModularListBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(),NationalPavilionModularListBean.class);
                getView().getModularItemList(isRefresh,nationalPavilionModularListBean);
            }

            @Override
            public void onError(int type) {
                getView().onError();
            }

        });
    }

    /**
     * 获取国家商品列表
     * @param isRefresh
     * @param countryId
     */
    public void getCountryItemList(final boolean isRefresh,String countryId){
        if (isRefresh) {
            resetPage();
        }
        // Same paging rules as the module request, keyed by country id instead of module type and
        // id.
        RequestApi.getInstance().getCountryItemList("" + Constants.getCustomerId(),countryId,""+getIndexPage(),""+getPageSize(),new StandardCallback(mContext) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                addPage();
                NationalPavilionCountryListBean nationalPavilionCountryListBean = JsonAnalysis.getInstance().fromJson(analysis.getResult(),NationalPavilionCountryListBean.class);
                getView().getCountryItemList(isRefresh,nationalPavilionCountryListBean);
            }

            @Override
            public void onError(int type) {
                getView().onError();
            }

        });
    }
}
