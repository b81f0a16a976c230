/*
 * Forwards the phone area code request for BusinessId straight to RequestApi, leaving all response
 * and error handling to the caller's StandardCallback.
 */
package app.zalletix.model.modelWork.phoneArea;

import app.zalletix.api.RequestApi;
import app.zalletix.contract.phoneArea.PhoneAreaCodeTypeContract;

import com.sylarix.module.common.StandardCallback;

public class PhoneAreaCodeTypeWork implements PhoneAreaCodeTypeContract.Work{
    @Override
    public void getPhoneAreaCodeType(String BusinessId, StandardCallback standardCallback) {
        RequestApi.getInstance().getPhoneAreaCodeType(BusinessId, standardCallback);
    }
}
