/*
 * Declares the two view callbacks after saving an address: the parsed BaseAnalysis on success, or
 * an error tip text on failure.
 */
package app.zalletix.view.customer.addressmanage.addressedit;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

/**
 * 收货地址编辑: callbacks of AddressEditPresenter.
 */
public interface AddressEditContract {

    interface View extends MvpView {
        void submitAddressSuccess(BaseAnalysis pAnalysis);
        void submitAddressFail(String pErrorTip);
    }
}
