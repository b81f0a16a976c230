/*
 * Loads phone area code types for a business id. The Work layer answers through a
 * StandardCallback, and the View gets either the bean or a bare failure call.
 */
package app.zalletix.contract.phoneArea;

import app.zalletix.model.javabean.PhoneAreaCodeTypeBean;

import com.sylarix.module.common.StandardCallback;

public class PhoneAreaCodeTypeContract {
    public interface View {
        void getPhoneAreaCodeTypeSuccess(PhoneAreaCodeTypeBean phoneAreaCodeTypeBean);
        void getPhoneAreaCodeTypeFail();
    }
    public interface Presenter {
        void getPhoneAreaCodeType(String bussinessId);
    }

    public interface Work {
        void getPhoneAreaCodeType(String bussinessId, StandardCallback standardCallback);
    }
}
