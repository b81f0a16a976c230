/*
 * Read-only tree of next-day delivery coverage: a list of cities, each with its own code and name,
 * its province's code and name, and a list of regions with code and name. With no setters, values
 * come only from reflective field writes. Unfilled lists read as null rather than empty, so code
 * that iterates them must check first.
 */
package app.zalletix.model.javabean.productList;

import java.util.List;

/**
 * The cities and regions next-day delivery reaches.
 */
public class NextDayServiceAddressBean {
    private List<CityAddress> cityList;

    public List<CityAddress> getCityList() {
        return cityList;
    }

    public static class CityAddress {
        private String cityCode;
        private String cityName;
        private String provinceCode;
        private String provinceName;
        private List<CityAddress.RegionDate> regionList;

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public List<CityAddress.RegionDate> getRegionList() {
            return regionList;
        }

        public static class RegionDate {
            private String regionCode;
            private String regionName;

            public String getRegionCode() {
                return regionCode;
            }

            public String getRegionName() {
                return regionName;
            }
        }
    }
}
