/*
 * Wraps two callback-based RequestApi calls as RxJava Observables for the category-level fragment:
 * one fetches the brand filter list, the other one page of goods. Each Observable is created
 * lazily, so its request is sent on every subscribe rather than when the method is called. The
 * goods request also stores the result's total and shopping-cart flag in fields, which the getters
 * expose after a page arrives.
 */
package app.zalletix.view.product.productList.goodsCategoryLevel;

import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;

import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.Subscriber;

public class NewCategoryLevelFragmentModel implements NewGoodsCategoryLevelFragmentContract.Model {
    private Context mContext;
    /**
     * 当前二级分类对应的商品总数量
     */
    private int mGoodsTotalInChildFragment;
    /**
     * Raw "isShowShoppingCart" string from the last successful page request; null until one
     * succeeds.
     */
    private String mShowShoppingCartFlag;

    public NewCategoryLevelFragmentModel(Context pContext) {
        mContext=pContext;
    }

    @Override
    public Observable<String> getItemBrandFilterList(final String categoryType, final String categoryLevelId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                StandardCallback standardCallback=new StandardCallback(mContext) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // Emits the "brandList" part of the result as an unparsed string and
                        // completes, leaving parsing to the subscriber.
                        subscriber.onNext(baseAnalysis.getStringFromResult("brandList"));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int type) {
                        // Failure reaches the subscriber as a plain Exception carrying only the
                        // numeric error type, e.g. "getItemBrandFilterList failed, type: 3".
                        subscriber.onError(new Exception("getItemBrandFilterList failed, type: " + type));
                    }
                };

                RequestApi.getInstance().getItemBrandFilterList(Constants.getCustomerId(),categoryType,categoryLevelId,standardCallback);
            }
        });
    }

    @Override
    public Observable<String> getChildFragmentData(final int indexPage, final int pageSize, final int orderType,
                                                   final int finalOrderTypeIndex, final String jsonBrandId, final String jsonItemCategoryId,
                                                   final int categoryType, final String categoryTagId) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                StandardCallback callback = new StandardCallback(mContext, false, false) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // Both fields are written before onNext, so a subscriber reading the
                        // getters inside onNext already sees this page's values; a failed request
                        // leaves the previous ones.
                        mGoodsTotalInChildFragment=baseAnalysis.getIntFromResult("total");
                        mShowShoppingCartFlag=baseAnalysis.getStringFromResult("isShowShoppingCart");
                        subscriber.onNext(baseAnalysis.getStringFromResult("localItems"));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int type) {
                        subscriber.onError(new Exception("getChildFragmentData failed, type: " + type));
                    }
                };

                // The customer id is sent as a String here, the keyword is passed empty, and the
                // paging, ordering, brand and category arguments are forwarded unchanged.
                RequestApi.getInstance().getNewSearchProductListByKeyword(String.valueOf(Constants.getCustomerId()), Constants.cust.getGuiderId(),
                        "", indexPage, pageSize, orderType, finalOrderTypeIndex, jsonBrandId, jsonItemCategoryId, categoryType, categoryTagId, callback);
            }
        });
    }

    /**
     * Holds 0 until the first successful page request.
     */
    public int getGoodsTotalInChildFragment() {
        return mGoodsTotalInChildFragment;
    }

    public String getShowShoppingCartFlag() {
        return mShowShoppingCartFlag;
    }
}
