/*
 * Requests the quick-delivery category filter list for the current customer.
 */
package app.zalletix.model.modelWork.productList.produceArea.category;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;

import com.sylarix.module.common.StandardCallback;

public class SpeedinessCategoryModelWork implements CategoryBaseModel {

    /**
     * All three filter arguments are ignored; only the customer id from Constants.cust is sent.
     */
    @Override
    public void requestCategoryList(int brandId, int supplierId, String regionCode,StandardCallback standardCallback) {
        RequestApi.getInstance().getQuickDeliveryCategoryFilterList(Constants.cust.getCustomerId()+"", standardCallback);
    }
}
