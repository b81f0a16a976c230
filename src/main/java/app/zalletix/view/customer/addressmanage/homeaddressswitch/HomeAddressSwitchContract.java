/*
 * Lists the callbacks that the home store-switch address screen must implement so
 * HomeAddressSwitchPresenter can report results. They cover loading the owned-address list
 * (including whether the load was a refresh), two kinds of address selection, and switching store.
 * Success callbacks receive the server's BaseAnalysis, and the selection and switch callbacks also
 * receive the bean the user picked.
 */
package app.zalletix.view.customer.addressmanage.homeaddressswitch;

import app.zalletix.model.javabean.customer.AddressBean;
import app.zalletix.model.javabean.homepage.SwitchAddressBean;

import com.sylarix.androidframe.framework.v1.support.MvpView;
import com.sylarix.module.common.BaseAnalysis;

/**
 * 首页门店切换弹窗地址管理及搜索地址列表
 */
interface HomeAddressSwitchContract {
    interface View extends MvpView {
        /**
         * 我拥有的收货地址列表请求成功
         */
        void getCustomerDeliveryAddressListSuccess(boolean pIsRefresh, BaseAnalysis baseAnalysis);

        /**
         * 我拥有的收货地址列表请求失败
         */
        void getCustomerDeliveryAddressListFail();

        /**
         * 我拥有的收货地址列表选择提交成功
         */
        void submitSelectedDeliveryAddressOfOwnedListSuccess(BaseAnalysis baseAnalysis, AddressBean pAddressBean);

        /**
         * 标题或者地图搜索后地址列表提交成功
         */
        void submitSelectedDeliveryAddressOfTitleOrSearchListSuccess(BaseAnalysis baseAnalysis, AddressBean pAddressBean);

        /**
         * 弹窗点击切换门店
         */
        void switchStoreByClickDialog(BaseAnalysis pAnalysis, SwitchAddressBean pAddressBean);
    }

}
