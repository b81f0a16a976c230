// Stand-in for the geocoding of AMap's search SDK (com.amap.api:search, served). The served
// GeocodeSearch asks AMap's web service, which a run on this machine cannot reach (1804, unknown
// host); the map screens only move to a place and start locating once a geocode has answered.
// This class alone replaces the SDK's GeocodeSearch; GeocodeQuery, GeocodeResult and
// GeocodeAddress stay the SDK's. A name is looked up among the places of PlaceDirectory in the
// query's city; a name it does not know is answered with the city's centre, as AMap answers at
// the finest level it can match. It answers 1000 on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceDirectory;
import com.amap.api.services.core.PlaceDirectory.Place;

import java.util.ArrayList;
import java.util.List;

public final class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        String name = query.getLocationName() == null ? "" : query.getLocationName();
        String city = query.getCity() == null ? "" : query.getCity();
        List<GeocodeAddress> found = new ArrayList<>();
        GeocodeAddress centre = null;
        for (Place p : PlaceDirectory.all()) {
            if (!city.isEmpty() && !p.inCity(city)) {
                continue;
            }
            if (p.name.equals(name) || p.address.equals(name)) {
                found.add(address(p));
            } else if ("市".equals(p.level) && centre == null) {
                centre = address(p);
                centre.setLevel("市");
            }
        }
        if (found.isEmpty() && centre != null) {
            found.add(centre);
        }
        final GeocodeResult result = new GeocodeResult(query, found);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(result, 1000);
                }
            }
        });
    }

    private static GeocodeAddress address(Place p) {
        GeocodeAddress a = new GeocodeAddress();
        a.setLatLonPoint(new LatLonPoint(p.lat, p.lng));
        a.setFormatAddress(p.province + p.city + p.address);
        a.setProvince(p.province);
        a.setCity(p.city);
        a.setDistrict(p.district);
        a.setAdcode(p.adCode);
        a.setLevel(p.level);
        return a;
    }
}
