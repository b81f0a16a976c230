/*
 * Holds provinces, each with a list of cities, for picking a location. The isCheck flags hold
 * picker state on the client next to the received data. Only ProvinceBean exposes a setter for its
 * flag.
 */
package app.zalletix.model.javabean.customer;

import java.util.List;

/**
 * Provinces with their cities and regions, for picking a city.
 */
public class AreaBean {
    private List<ProvinceBean> areaList;

    public List<ProvinceBean> getAreaList() {
        return areaList;
    }

    /**
     * One province. cityList is declared with the qualified nested type CityBean.
     */
    public static class ProvinceBean {
        private List<ProvinceBean.CityBean> cityList;
        private String provinceName;
        /**
         * isCheck starts false and is changed only through setCheck. It is not tied to the city
         * flags below.
         */
        private boolean isCheck;

        public List<ProvinceBean.CityBean> getCityList() {
            return cityList;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public boolean isCheck() {
            return isCheck;
        }

        /**
         * Setting a province's flag does not touch the flags of its cities. Any check or clear
         * across levels must be done by the caller.
         */
        public void setCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

        public static class CityBean {
            private String cityName;
            private String phoneAreaCode;
            /**
             * A city's isCheck has a getter but no setter, so it keeps whatever value was filled
             * in, which is false by default.
             */
            private boolean isCheck;

            public String getCityName() {
                return cityName;
            }

            /**
             * phoneAreaCode is kept as text, which keeps any leading zero.
             */
            public String getPhoneAreaCode() {
                return phoneAreaCode;
            }

            public boolean isCheck() {
                return isCheck;
            }

            /**
             * Holds one region name with its own check flag. No list of this type appears in
             * CityBean.
             */
            public static class RegionBean {
                private String regionName;
                private boolean isCheck;

                public String getRegionName() {
                    return regionName;
                }

                public boolean isCheck() {
                    return isCheck;
                }
            }
        }
    }
}
