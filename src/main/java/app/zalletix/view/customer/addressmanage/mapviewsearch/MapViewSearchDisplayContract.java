/*
 * Declares the callbacks the display presenter reports to: completion of a delivery address
 * submit, and success or failure of a store switch.
 */
package app.zalletix.view.customer.addressmanage.mapviewsearch;

import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.homepage.SwitchAddressBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

public interface MapViewSearchDisplayContract {
    interface View extends MvpView {
        void submitAddressCompleted(BaseAnalysis baseAnalysis, AddressBean pAddressBean);

        void submitSwitchStoreBizSuccess(BaseAnalysis baseAnalysis, SwitchAddressBean pSwitchAddressBean);

        /**
         * Carries no data, so the view cannot tell why the switch failed.
         */
        void submitSwitchStoreBizFail();
    }
}
