/*
 * Contract for requesting category filters by brand, supplier and region, answering through a
 * StandardCallback.
 */
package app.zalletix.model.modelWork.productList.produceArea.category;

import com.sylarix.module.common.StandardCallback;

/**
 * 专区分类筛选的请求
 */
public interface CategoryBaseModel {

    void requestCategoryList(int brandId, int supplierId, String regionCode, StandardCallback standardCallback);
}
