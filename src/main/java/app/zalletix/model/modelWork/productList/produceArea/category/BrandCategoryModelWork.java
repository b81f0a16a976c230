/*
 * Requests the brand category filter list for the current customer and a given brand.
 */
package app.zalletix.model.modelWork.productList.produceArea.category;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;

import com.sylarix.module.common.StandardCallback;

/**
 * 品牌分类
 */

public class BrandCategoryModelWork implements CategoryBaseModel {


    /**
     * Only brandId is sent, and supplierId and regionCode are ignored; both ids are turned into
     * strings by concatenation.
     */
    @Override
    public void requestCategoryList(int brandId, int supplierId, String regionCode,StandardCallback standardCallback) {
        RequestApi.getInstance().getBrandCategoryFilterList(Constants.getCustomerId()+"", brandId+"",standardCallback);
    }
}
