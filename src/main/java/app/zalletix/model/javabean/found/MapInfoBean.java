/*
 * Carries a picked map location: the coordinates being edited, the final coordinates, address
 * texts, and province, city and region codes and names. setLatLngs accepts delivery data of either
 * of two shapes, a SpeedinessBean or a DeliveryTypeBean, keeps it in latLngs and rebuilds
 * aPointLatLngs as one vertex list per city delivery area, turning string coordinates into doubles
 * through LatLngBean. getSpeedinessBean returns the raw data only when it has the first shape. The
 * nested types also implement Serializable, matching the outer class.
 */
package app.zalletix.model.javabean.found;

import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.model.javabean.shopcart.DeliveryAreaLocation;
import app.zalletix.model.javabean.shopcart.DeliveryTypeBean;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A place picked on the map, with the delivery areas it is checked against.
 */
public class MapInfoBean implements Serializable {
    private String cityCode;
    /**
     * The editing pair is kept apart from latitude and longitude; nothing here copies one pair
     * into the other.
     */
    private double editingLatitude;
    private double editingLongitude;
    private double latitude;
    private String locationAddress;
    private String locationDetailAddress;
    private double longitude;
    private String province;
    private String provinceCode;
    private String regionCode;
    /**
     * Unlike the other strings it starts empty rather than null, though setSelectedCity(null)
     * still makes it null.
     */
    private String selectedCity = "";
    private String selectedRegionName;
    /**
     * Rebuilt by setLatLngs; setaPointLatLngs replaces it without touching latLngs, so after that
     * call the two no longer have to match.
     */
    private List<APointLatLng> aPointLatLngs;
    private String selectedAddress;
    private String currentCity;
    private boolean isCurrentCity;
    /**
     * Holds whatever setLatLngs last received, whichever shape it has.
     */
    private Serializable latLngs;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public double getEditingLatitude() {
        return editingLatitude;
    }

    public void setEditingLatitude(double editingLatitude) {
        this.editingLatitude = editingLatitude;
    }

    public double getEditingLongitude() {
        return editingLongitude;
    }

    public void setEditingLongitude(double editingLongitude) {
        this.editingLongitude = editingLongitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getLocationDetailAddress() {
        return locationDetailAddress;
    }

    public void setLocationDetailAddress(String locationDetailAddress) {
        this.locationDetailAddress = locationDetailAddress;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getSelectedCity() {
        return selectedCity;
    }

    public void setSelectedCity(String selectedCity) {
        this.selectedCity = selectedCity;
    }

    public String getSelectedRegionName() {
        return selectedRegionName;
    }

    public void setSelectedRegionName(String selectedRegionName) {
        this.selectedRegionName = selectedRegionName;
    }

    public List<APointLatLng> getaPointLatLngs() {
        return aPointLatLngs;
    }

    public void setaPointLatLngs(List<APointLatLng> aPointLatLngs) {
        this.aPointLatLngs = aPointLatLngs;
    }

    public void setSelectedAddress(String selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    /**
     * setCurrentCity is overloaded: this String form sets the city name, the boolean form sets
     * isCurrentCity.
     */
    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public boolean isCurrentCity() {
        return isCurrentCity;
    }

    public void setCurrentCity(boolean currentCity) {
        isCurrentCity = currentCity;
    }

    public Serializable getLatLngs() {
        return latLngs;
    }

    /**
     * Keeps the delivery areas (a SpeedinessBean or a shop-cart DeliveryTypeBean) and derives the
     * outline of each area.
     */
    public void setLatLngs(Serializable latLngs) {
        // Stored first even when it matches neither shape; in that case aPointLatLngs ends up
        // empty.
        this.latLngs = latLngs;
        // A fresh list on each call, so areas from an earlier call never mix in; a null or
        // unrecognised argument leaves an empty list, not null.
        aPointLatLngs = new ArrayList<>();
        // Only the delivery list is null-checked; each delivery's location list is iterated
        // directly, so it must be non-null.
        if (latLngs instanceof SpeedinessBean && ((SpeedinessBean) latLngs).getCityDeliveryList() != null) {
            for (SpeedinessBean.CityDelivery delivery : ((SpeedinessBean) latLngs).getCityDeliveryList()) {
                // One APointLatLng per city delivery, in list order: two deliveries of 4 and 6
                // points give two areas with 4 and 6 vertices.
                APointLatLng area = new APointLatLng();
                for (SpeedinessBean.Location location : delivery.getDeliveryAreaLocationList()) {
                    // Coordinates arrive as strings and are parsed to doubles by the LatLngBean
                    // constructor.
                    area.latLngs.add(new LatLngBean(location.getLatitude(), location.getLongitude()));
                }
                aPointLatLngs.add(area);
            }
        } else if (latLngs instanceof DeliveryTypeBean && ((DeliveryTypeBean) latLngs).getCityDeliveryList() != null) {
            for (CityDeliveryBean delivery : ((DeliveryTypeBean) latLngs).getCityDeliveryList()) {
                APointLatLng area = new APointLatLng();
                for (DeliveryAreaLocation location : delivery.getDeliveryAreaLocationList()) {
                    area.latLngs.add(new LatLngBean(location.getLatitude(), location.getLongitude()));
                }
                aPointLatLngs.add(area);
            }
        }
    }

    public SpeedinessBean getSpeedinessBean() {
        // Null when latLngs is null or of any other type, such as a DeliveryTypeBean.
        return latLngs instanceof SpeedinessBean ? (SpeedinessBean) latLngs : null;
    }

    /**
     * One delivery area as an ordered vertex list; the list is created with the object and the
     * getter returns that same list.
     */
    public static class APointLatLng implements Serializable {
        private List<LatLngBean> latLngs = new ArrayList<>();

        public List<LatLngBean> getLatLngs() {
            return latLngs;
        }
    }

    /**
     * A vertex of a delivery area.
     */
    public static class LatLngBean implements Serializable {
        private double lat;
        private double lng;

        /**
         * Package-private, so only code in this package builds vertices; what a null or
         * non-numeric string turns into is decided by BaseParser.parseDouble.
         */
        LatLngBean(String lat, String lng) {
            this.lat = BaseParser.parseDouble(lat);
            this.lng = BaseParser.parseDouble(lng);
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
