/*
 * Requests the supplier category filter list for the current customer and a given supplier.
 */
package app.zalletix.model.modelWork.productList.produceArea.category;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;

import com.sylarix.module.common.StandardCallback;

public class SupplierCategoryModelWork implements CategoryBaseModel {

    /**
     * Only supplierId is used; brandId and regionCode are ignored.
     */
    @Override
    public void requestCategoryList(int brandId, int supplierId,String regionCode, StandardCallback standardCallback) {
        RequestApi.getInstance().GetSupplierCategoryFilterList(Constants.getCustomerId()+"",supplierId+"",standardCallback);
    }
}
