/*
 * Presenter for a category-level goods page that asks the model for brand filter data and for
 * paged goods lists. Each request turns the model's JSON string into a bean list on an IO thread
 * and hands it to the attached view on the main thread. Every request is bound to the hosting
 * activity's lifecycle, so mContext must be an RxAppCompatActivity. Page state lives in the base
 * presenter: a refresh resets it before the request, and each successful goods load advances it by
 * one. After destroy the model reference is null, so the request and flag methods must not be
 * called again.
 */
package app.zalletix.view.product.productList.goodsCategoryLevel;

import android.content.Context;
import android.util.Log;

import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.productList.GoodsAllBrandBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.framework.v1.support.impl.MvpBasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;

import java.util.Arrays;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewGoodsCategoryLevelFragmentPresenter extends MvpBasePresenter<NewGoodsCategoryLevelFragmentContract.View> {
    private NewCategoryLevelFragmentModel mNewCategoryLevelFragmentModel;
    private static final String HIDE_SHOPCART = "0";
    /**
     * Only the exact flag value "1" from the model shows the add-to-cart button; any other value,
     * including null, hides it, because the constant is the receiver of equals.
     */
    private static final String SHOW_SHOPCART = "1";
    /**
     * Five fixed tab titles in display order, returned by getTabTitleList.
     */
    private static final String[] DEFAULT_TITLE_LIST = new String[]{"默认", "销量", "收藏", "价格", "品牌"};

    public NewGoodsCategoryLevelFragmentPresenter(Context context) {
        super(context);
        mNewCategoryLevelFragmentModel = new NewCategoryLevelFragmentModel(context);
    }

    /**
     * Loads brands for the filter drawer; on failure the error is only logged and the view gets no
     * callback.
     */
    public void getDrawerBrandData(String categoryType, String categoryLevelId) {
        mNewCategoryLevelFragmentModel.getItemBrandFilterList(categoryType, categoryLevelId)
                .map(new Func1<String, List<GoodsAllBrandBean>>() {
                    @Override
                    public List<GoodsAllBrandBean> call(String s) {
                        return JsonAnalysis.getInstance().listFromJson(s, GoodsAllBrandBean.class);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) mContext).<List<GoodsAllBrandBean>>bindToLifecycle())
                .subscribe(new Action1<List<GoodsAllBrandBean>>() {
                    @Override
                    public void call(List<GoodsAllBrandBean> bean) {
                        getView().getDrawerBrandDataSuccess(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("NewGoodsCategoryLevel", "getDrawerBrandData failed", throwable);
                    }
                });
    }

    /**
     * Sends the sort, brand, category, platform and tag arguments to the model unchanged, together
     * with the current page index and page size.
     */
    public void getChildFragmentData(boolean pIsRefresh, int pOrderType, int pOrderTypeIndex, String pJsonBrandId, String pJsonItemCategoryId, int pCategoryPlatformType, String categoryTagId) {
        if (pIsRefresh) {
            // Resets the page first, so getIndexPage below reads the first page for a refresh.
            resetPage();
        }
        mNewCategoryLevelFragmentModel.getChildFragmentData(getIndexPage(), getPageSize(), pOrderType, pOrderTypeIndex, pJsonBrandId, pJsonItemCategoryId, pCategoryPlatformType, categoryTagId)
                .map(new Func1<String, List<GoodsBean>>() {
                    @Override
                    public List<GoodsBean> call(String s) {
                        return JsonAnalysis.getInstance().listFromJson(s, GoodsBean.class);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) mContext).<List<GoodsBean>>bindToLifecycle())
                .subscribe(new Action1<List<GoodsBean>>() {
                    @Override
                    public void call(List<GoodsBean> bean) {
                        // The page advances only on success, so after a failed load the next call
                        // asks for the same page again.
                        addPage();
                        getView().getTabDataSuccess(pIsRefresh, bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("NewGoodsCategoryLevel", "getChildFragmentData failed", throwable);
                        // Unlike the brand request, a failure here is reported to the view.
                        getView().getDataError();
                    }
                });

    }


    public List<String> getTabTitleList() {
        // Arrays.asList gives a fixed-size list over the static array: add or remove throws
        // UnsupportedOperationException, and set would change the shared titles.
        return Arrays.asList(DEFAULT_TITLE_LIST);
    }

    @Override
    public void destroy() {
        // Any later call that reaches the model throws NullPointerException.
        mNewCategoryLevelFragmentModel = null;
    }

    public int getTotalInChildFragment() {
        return mNewCategoryLevelFragmentModel.getGoodsTotalInChildFragment();
    }


    public boolean isShowAddShopCart() {
        return SHOW_SHOPCART.equals(mNewCategoryLevelFragmentModel.getShowShoppingCartFlag());
    }


}
