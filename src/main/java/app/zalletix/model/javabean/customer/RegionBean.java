/*
 * Leaf of the address tree under CityBean: a region's code, id and name as strings, read-only.
 */
package app.zalletix.model.javabean.customer;

/**
 * A region of a city.
 */
public class RegionBean {
    private String regionCode;
    private String regionId;
    private String regionName;

    public String getRegionCode() {
        return regionCode;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }
}
