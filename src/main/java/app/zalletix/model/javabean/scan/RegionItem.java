package app.zalletix.model.javabean.scan;

/**
 * A region of a city with scan stores.
 */
public class RegionItem {
    private String regionCode;
    private String regionName;

    public String getRegionCode() {
        return regionCode;
    }

    public String getRegionName() {
        return regionName;
    }
}
