/*
 * Holds one vertex of a delivery area as latitude and longitude Strings. Callers must parse them
 * to numbers, and either one may be null.
 */
package app.zalletix.model.javabean.shopcart;

import java.io.Serializable;

/**
 * A vertex of a delivery area.
 */
public class DeliveryAreaLocation implements Serializable {
    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
