/*
 * Stores an address, a product id and a region code in a LitePal table, since extending
 * DataSupport maps each field to a column and supplies save and query methods.
 */
package app.zalletix.model.javabean.productDetail;

import org.litepal.crud.DataSupport;

/**
 * The next-day delivery address chosen for a goods item (LitePal row).
 */
public class NextDayAddressBean extends DataSupport {
    private String address;
    /**
     * Settable like the other fields; new values reach the table only when a save runs.
     */
    private String proId;
    private String regionCode;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }
}
