/*
 * Declares the callbacks the address-management presenter invokes on its view after list loading,
 * deletion or default-address requests succeed or fail.
 */
package app.zalletix.view.customer.addressmanage.profileaddressmanage;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

interface ProfileAddressManageContract {
    interface View extends MvpView{
        void getDeliveryDataSuccess(BaseAnalysis baseAnalysis, boolean isLoadMore);
        void delSuccess();
        void delFail();
        void submitDefaultAddressSuccess(int position);
        void submitDefaultAddressFail();
    }
}
