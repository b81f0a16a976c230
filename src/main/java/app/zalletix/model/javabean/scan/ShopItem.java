/*
 * Store entry for the scan store list, with address, distance, status tips and picture kept as
 * strings. The table-management flag is stored as raw text and has two readers. isOpenTableManage
 * parses it and compares the result with 1, while getIsOpenTableManage returns the text unchanged.
 */
package app.zalletix.model.javabean.scan;

import com.sylarix.androidframe.common.baseData.BaseParser;

/**
 * A store for scan-to-buy or scan-to-order.
 */
public class ShopItem {
    private String address;
    private String businessStatusTips;
    private String distance;
    private String isOpenTableManage;
    private String picUrl;
    private String storeId;
    private String storeName;
    private String storeNameTips;
    private String storeNo;

    public String getAddress() {
        return address;
    }

    public String getBusinessStatusTips() {
        return businessStatusTips;
    }

    public String getDistance() {
        return distance;
    }

    public boolean isOpenTableManage() {
        // True only when the text parses to 1, so "0" or any other number gives false. Setting the
        // raw text through setIsOpenTableManage changes what both readers return.
        return BaseParser.parseInt(isOpenTableManage) == 1;
    }

    public String getIsOpenTableManage() {
        return isOpenTableManage;
    }

    public void setIsOpenTableManage(String isOpenTableManage) {
        this.isOpenTableManage = isOpenTableManage;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreNameTips() {
        return storeNameTips;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }
}
