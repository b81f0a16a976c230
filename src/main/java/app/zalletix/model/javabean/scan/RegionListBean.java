package app.zalletix.model.javabean.scan;

import java.util.List;

/**
 * The regions of a city with scan stores.
 */
public class RegionListBean {
    private List<RegionItem> regionList;

    public List<RegionItem> getRegionList() {
        return regionList;
    }
}
