package app.zalletix.view.shopcart.delivery;

import android.content.Intent;

import app.zalletix.model.javabean.shopcart.DeliveryTypeBean;

/**
 * What the cart's delivery-mode bar reports to the cart screen.
 */
public interface ShopCartDeliveryCallBack {

    void onDeliveryItemClick(DeliveryTypeBean bean);

    void deliveryError(String msg);

    /**
     * Only express delivery is available.
     */
    void onlyExpress();

    void showEmptyUiFinish(boolean isNextDay, boolean hasEffectiveGoods);

    void toDeliveryAddressAct(Intent intent);
}
