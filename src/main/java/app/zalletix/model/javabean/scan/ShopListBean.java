/*
 * Read-only list of scan stores for one city, plus a support flag kept as a string; the list is
 * typed as ArrayList rather than List.
 */
package app.zalletix.model.javabean.scan;

import java.util.ArrayList;

/**
 * The scan stores of a city.
 */
public class ShopListBean {
    private String cityName;
    private String isCarteringItemSupportScanBuy;
    private ArrayList<ShopItem> storeList;

    public String getCityName() {
        return cityName;
    }

    public String getIsCarteringItemSupportScanBuy() {
        return isCarteringItemSupportScanBuy;
    }

    public ArrayList<ShopItem> getStoreList() {
        return storeList;
    }
}
