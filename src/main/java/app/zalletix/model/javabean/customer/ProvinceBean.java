/*
 * Top level of a three-level address tree: each province holds its cities, and each CityBean in
 * turn holds its RegionBean list.
 */
package app.zalletix.model.javabean.customer;

import java.util.List;

/**
 * A province with its cities.
 */
public class ProvinceBean {
    /**
     * Null until filled from outside.
     */
    private List<CityBean> cityList;
    private String provinceCode;
    private String provinceId;
    private String provinceName;

    public List<CityBean> getCityList() {
        return cityList;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }
}
