/*
 * Holds one city as plain data: its codes, name, phone area code and the regions under it. Values
 * are read through getters only; the class has no setters and no logic.
 */
package app.zalletix.model.javabean.customer;

import java.util.List;

/**
 * A city with its regions.
 */
public class CityBean {
    private String cityCode;
    private String cityId;
    private String cityName;
    private String phoneAreaCode;
    private List<RegionBean> regionList;

    public String getCityCode() {
        return cityCode;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getPhoneAreaCode() {
        return phoneAreaCode;
    }

    public List<RegionBean> getRegionList() {
        return regionList;
    }
}
