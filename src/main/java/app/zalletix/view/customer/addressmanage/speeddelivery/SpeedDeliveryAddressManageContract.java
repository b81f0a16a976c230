/*
 * Declares the view callbacks through which the speed-delivery address presenter reports list
 * loads, a load failure and the two kinds of address-selection result.
 */
package app.zalletix.view.customer.addressmanage.speeddelivery;

import app.zalletix.model.javabean.customer.AddressBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

/**
 * 全城快送收货地址: callbacks of SpeedDeliveryAddressManagePresenter.
 */
public interface SpeedDeliveryAddressManageContract {

    interface View extends MvpView {
        /**
         * pIsLoadByRefresh separates a refresh from a later page load, and the raw BaseAnalysis is
         * handed over for the view to parse.
         */
        void getCustomerDeliveryAddressListSuccess(boolean pIsLoadByRefresh, BaseAnalysis pBaseAnalysis);
        void getCustomerDeliveryAddressListFail();
        /**
         * A pick from the customer's own list arrives already parsed as an AddressBean, while a
         * pick from the title or search list arrives as the raw response.
         */
        void submitSelectedDeliveryAddressOfOwnedListSuccess(AddressBean pAddressBean);
        void submitSelectedDeliveryAddressOfTitleOrSearchListSuccess(BaseAnalysis pBaseAnalysis);
    }
}
