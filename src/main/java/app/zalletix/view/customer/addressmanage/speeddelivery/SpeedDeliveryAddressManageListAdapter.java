/*
 * An address list adapter that reuses the shared base list adapter unchanged, except that it turns
 * the in-range check on by returning true from enableCheckInRange.
 */
package app.zalletix.view.customer.addressmanage.speeddelivery;

import android.support.annotation.LayoutRes;

import app.zalletix.view.customer.addressmanage.AbsDeliveryAddressListAdapter;

public class SpeedDeliveryAddressManageListAdapter extends AbsDeliveryAddressListAdapter {


    public SpeedDeliveryAddressManageListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    public boolean enableCheckInRange() {
        return true;
    }

}
