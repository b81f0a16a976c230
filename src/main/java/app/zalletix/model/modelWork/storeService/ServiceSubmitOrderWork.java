/*
 * Forwards service-booking requests to RequestApi: the staff list for a chosen SKU, quantity and
 * time slot, a check before submitting, and the order submission itself.
 */
package app.zalletix.model.modelWork.storeService;

import app.zalletix.api.RequestApi;
import app.zalletix.contract.storeService.ServiceSubmitOrderContract;

import com.sylarix.module.common.StandardCallback;

public class ServiceSubmitOrderWork implements ServiceSubmitOrderContract.Work {

    /**
     * JsonServicePersionNo is passed as an already-encoded string, and every argument goes through
     * unchanged.
     */
    @Override
    public void submitOrder(String CustomerId, String ServiceId, String SkuId, String ItemNum, String Date, String Time, String Mobile, String Memo, String PhoneAreaCode, String JsonServicePersionNo, String CustomerName, StandardCallback callback) {
        RequestApi.getInstance().submitServiceOrder(CustomerId, ServiceId, SkuId, ItemNum, Date, Time, Mobile, Memo, PhoneAreaCode, JsonServicePersionNo, CustomerName, callback);
    }

    @Override
    public void getServicePersonList(String serviceId, String skuId, String itemNum, String date, String time, StandardCallback callback) {
        RequestApi.getInstance().getServicePersonList(serviceId, skuId, itemNum, date, time, callback);
    }

    /**
     * Takes the same slot fields as getServicePersonList plus the chosen personNo, and sends no
     * customer id.
     */
    @Override
    public void submitServiceOrderCheck(String serviceId, String skuId, String num, String date, String time, String personNo, StandardCallback callback) {
        RequestApi.getInstance().submitServiceOrderCheck(serviceId, skuId, num, date, time, personNo, callback);
    }
}
