package app.zalletix.view.customer.addressmanage;

import app.zalletix.model.javabean.found.MapInfoBean;

/**
 * Told which address the user picked from a map search result list.
 */
public interface MapSearchListClickedCallback {

    void clickMapSearchItemCallback(MapInfoBean pMapInfoBean);
}
