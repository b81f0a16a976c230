/*
 * Address list adapter for the home switch screen. It reuses AbsDeliveryAddressListAdapter and
 * turns off the in-range check by returning false from enableCheckInRange.
 */
package app.zalletix.view.customer.addressmanage.homeaddressswitch;

import android.support.annotation.LayoutRes;

import app.zalletix.view.customer.addressmanage.AbsDeliveryAddressListAdapter;

/**
 * 首页地址切换列表
 */
class HomeAddressSwitchListAdapter extends AbsDeliveryAddressListAdapter {

    HomeAddressSwitchListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    public boolean enableCheckInRange() {
        //不用判断
        return false;
    }

}
