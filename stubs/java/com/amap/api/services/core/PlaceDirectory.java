// Part of the stand-ins for AMap's web services (see PoiSearch, GeocodeSearch and
// com.amap.api.location.AMapLocationClient); not an AMap class. The places AMap's service would
// know, read from amap/places.json on the class path (stubs/server/data/amap/places.json).
package com.amap.api.services.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class PlaceDirectory {

    /** One place: its name, address, position and the divisions it lies in. */
    public static class Place {
        public String id;
        public String name;
        public String address;
        public double lat;
        public double lng;
        public String province;
        public String provinceCode;
        public String city;
        /** AMap's city code: the city's phone area code. */
        public String cityCode;
        public String district;
        public String adCode;
        /** "市" for a city's centre, "区县" for a district's, "兴趣点" for the rest. */
        public String level;

        /** Whether the place lies in that city, given by name, city code or area code. */
        public boolean inCity(String cityKey) {
            return cityKey.equals(city) || cityKey.equals(cityCode) || cityKey.equals(adCode)
                    || (!cityKey.isEmpty() && city.startsWith(cityKey));
        }

        public PoiItem toPoi() {
            PoiItem item = new PoiItem(id, new LatLonPoint(lat, lng), name, address);
            item.setProvinceName(province);
            item.setProvinceCode(provinceCode);
            item.setCityName(city);
            item.setCityCode(cityCode);
            item.setAdName(district);
            item.setAdCode(adCode);
            return item;
        }
    }

    private static List<Place> places;

    private PlaceDirectory() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            places = new ArrayList<>();
            try (InputStream in = PlaceDirectory.class.getResourceAsStream("/amap/places.json")) {
                if (in != null) {
                    places = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                            new TypeToken<List<Place>>() { }.getType());
                }
            } catch (Exception e) {
                places = new ArrayList<>();
            }
        }
        return places;
    }

    /** Metres between two points on the earth. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The place nearest that point within 50 km, or null where the directory knows none. */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestDistance = 50000;
        for (Place p : all()) {
            double d = distance(lat, lng, p.lat, p.lng);
            if (d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }
}
