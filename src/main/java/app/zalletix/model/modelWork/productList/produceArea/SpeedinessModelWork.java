/*
 * Gives one shared access point for fetching the quick-delivery product list, and hands each
 * request straight to RequestApi.
 */
package app.zalletix.model.modelWork.productList.produceArea;

import app.zalletix.api.RequestApi;

import com.sylarix.module.common.StandardCallback;

/**
 * 闪电送
 */

public class SpeedinessModelWork {

    private SpeedinessModelWork() {
    }

    private static SpeedinessModelWork modelWork;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SpeedinessModelWork getInsetance() {
        if (modelWork == null) {
            modelWork = new SpeedinessModelWork();
        }
        return modelWork;
    }

    /**
     * Every filter and paging value is passed on unchanged as a string, and the result reaches
     * callBack.
     */
    public void getQuickDeliveryItemList(String customerId, String storeId, String pageIndex, String pageSize, String orderType, String orderTypeIndex, String jsonItemCategoryId, String keyWord, StandardCallback callBack) {
        RequestApi.getInstance().getQuickDeliveryItemList(customerId, storeId, pageIndex, pageSize, orderType, orderTypeIndex, jsonItemCategoryId, keyWord, callBack);
    }
}
