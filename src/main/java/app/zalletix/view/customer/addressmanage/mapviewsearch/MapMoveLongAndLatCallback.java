package app.zalletix.view.customer.addressmanage.mapviewsearch;

/**
 * Told the map centre after the user has dragged the map.
 */
public interface MapMoveLongAndLatCallback {

    void locationCallback(double pLatitude, double pLongitude);
}
