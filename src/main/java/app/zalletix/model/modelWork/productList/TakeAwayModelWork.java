/*
 * Passes a takeaway item-list request, described by a TakeAwayConfigBean, straight to RequestApi;
 * results reach the caller only through the supplied callback.
 */
package app.zalletix.model.modelWork.productList;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.productList.TakeAwayConfigBean;

import com.sylarix.module.common.StandardCallback;

/**
 * 外卖点餐（商品列表）
 */
public class TakeAwayModelWork {
    /**
     * 获取外卖点餐商品列表
     *
     * @param bean
     * @param callback
     */
    public void getTakeAwayFormItemList(TakeAwayConfigBean bean, StandardCallback callback) {
        RequestApi.getInstance().getTakeAwayFormItemList(bean, callback);
    }
}
