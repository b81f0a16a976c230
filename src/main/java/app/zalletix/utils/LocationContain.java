/*
 * Decides whether a map point lies inside any delivery area, and puts those areas on an AMap map
 * as polygons. Each public overload first turns an area's string latitudes and longitudes into a
 * LatLng ring, one ring per delivery entry, with the edges running in list order. It then runs the
 * even-odd test in PtInPolygon, either directly or on the vertices read back from a map polygon,
 * or it asks the map SDK's Polygon.contains. Every map polygon is built by addPolygon, hidden and
 * styled the same way; some overloads remove it right after the test, while getPolygons leaves the
 * polygons on the map and returns them. A point counts as inside when any one area contains it.
 */
package app.zalletix.utils;

import android.graphics.Color;
import android.support.annotation.NonNull;

import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.model.javabean.shopcart.DeliveryAreaLocation;
import app.zalletix.model.javabean.shopcart.DeliveryTypeBean;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.maps2d.model.PolygonOptions;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.baseData.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationContain {
    /**
     * 返回 判断点是否在区域内
     */
    public static boolean setPoints(LatLng point, DeliveryTypeBean deliveryTypeBean) {
        // One ring per CityDeliveryBean, with vertices in list order; that order defines the
        // edges, and the last vertex closes back to the first.
        List<List<LatLng>> pointLists = new ArrayList<>();
        List<LatLng> pointList = null;
        if (deliveryTypeBean.getCityDeliveryList() != null) {
            for (CityDeliveryBean cityDeliveryBean : deliveryTypeBean.getCityDeliveryList()) {
                pointList = new ArrayList<>();
                for (DeliveryAreaLocation areaLocation : cityDeliveryBean.getDeliveryAreaLocationList()) {
                    // Double.valueOf throws NumberFormatException for text that is not a number,
                    // which ends the whole test instead of skipping just that area.
                    LatLng ms = new LatLng(Double.valueOf(areaLocation.getLatitude()), Double.valueOf(areaLocation.getLongitude()));
                    pointList.add(ms);
                }
                pointLists.add(pointList);
            }
        }
        // With no delivery list there are no rings, so the point is reported outside.
        if (pointLists.size() > 0) {
            return PtInPolygons(point, pointLists);
        } else {
            return false;
        }
    }

    /**
     * Single-area form: the list holds exactly one ring, so the result is PtInPolygon on that
     * ring, and an area with no vertices gives false because no edge is counted.
     */
    public static boolean setPoints(LatLng point, CityDeliveryBean cityDeliveryBean) {
        List<List<LatLng>> pointLists = new ArrayList<>();
        List<LatLng> pointList = new ArrayList<>();
        for (DeliveryAreaLocation areaLocation : cityDeliveryBean.getDeliveryAreaLocationList()) {
            LatLng ms = new LatLng(Double.valueOf(areaLocation.getLatitude()), Double.valueOf(areaLocation.getLongitude()));
            pointList.add(ms);
        }
        pointLists.add(pointList);
        if (pointLists.size() > 0) {
            return PtInPolygons(point, pointLists);
        } else {
            return false;
        }
    }

    /**
     * 返回判断点是否在区域内
     */
    public static boolean setPoints(LatLng point, ArrayList<SpeedinessBean.CityDelivery> mCityDeliveryList) {
        // Unlike the other setPoints overloads, this one tests area by area and returns at the
        // first hit, so later areas are not parsed.
        if(!ListUtils.isEmpty(mCityDeliveryList)){
            for(SpeedinessBean.CityDelivery cityDelivery : mCityDeliveryList){
                List<SpeedinessBean.Location> mLocationList = cityDelivery.getDeliveryAreaLocationList();
                // Fewer than three vertices cannot enclose anything, so such areas are skipped
                // rather than tested.
                if(mLocationList == null || mLocationList.size() < 3){
                    continue;
                }
                ArrayList<LatLng> list = new ArrayList<>();
                for(SpeedinessBean.Location location : mLocationList){
                    LatLng p = new LatLng(BaseParser.parseDouble(location.getLatitude()),BaseParser.parseDouble(location.getLongitude()));
                    list.add(p);
                }
                if (LocationContain.PtInPolygon(point, list)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Tests with the map SDK's Polygon.contains rather than PtInPolygon. Each area tested first
     * adds a hidden polygon to the map through addPolygons, which is removed after the test.
     */
    public static boolean contains(@NonNull MapView mapView, LatLng point, DeliveryTypeBean deliveryTypeBean) {
        List<List<LatLng>> pointLists = new ArrayList<>();
        List<LatLng> pointList = null;
        if (deliveryTypeBean.getCityDeliveryList() != null) {
            for (CityDeliveryBean cityDeliveryBean : deliveryTypeBean.getCityDeliveryList()) {
                pointList = new ArrayList<>();
                for (DeliveryAreaLocation areaLocation : cityDeliveryBean.getDeliveryAreaLocationList()) {
                    LatLng ms = new LatLng(Double.valueOf(areaLocation.getLatitude()), Double.valueOf(areaLocation.getLongitude()));
                    pointList.add(ms);
                }
                pointLists.add(pointList);
            }
        }
        // Each polygon is removed before its flag is checked, so no hidden test polygon stays on
        // the map whether or not the point matched.
        AMap map=mapView.getMap();
        if(pointLists.size()>0){
            for(int i=0;i<pointLists.size();i++){
                Polygon polygon = addPolygons(map,pointLists.get(i));
                boolean flag = polygon.contains(point);
                polygon.remove();
                if(flag) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Single-area SDK test; an area with no vertices returns false without adding anything to the
     * map.
     */
    public static boolean contains(@NonNull MapView mapView, LatLng point, CityDeliveryBean cityDeliveryBean) {
        List<LatLng> pointList = new ArrayList<>();
        for (DeliveryAreaLocation areaLocation : cityDeliveryBean.getDeliveryAreaLocationList()) {
            LatLng ms = new LatLng(Double.valueOf(areaLocation.getLatitude()), Double.valueOf(areaLocation.getLongitude()));
            pointList.add(ms);
        }
        AMap map=mapView.getMap();
        if(pointList.size()>0){
            return addPolygons(map,pointList).contains(point);
        }
        return false;
    }


    /**
     * 返回 判断点是否在区域内
     */
    public static boolean setPoints(LatLng point, SpeedinessBean speedinessBean) {
        // Builds rings the same way as the DeliveryTypeBean overload, but for SpeedinessBean
        // areas, and a null list again gives false.
        List<List<LatLng>> pointLists = new ArrayList<>();
        List<LatLng> pointList = null;
        if (speedinessBean.getCityDeliveryList() != null) {
            for (SpeedinessBean.CityDelivery cityDeliveryBean : speedinessBean.getCityDeliveryList()) {
                pointList = new ArrayList<>();
                for (SpeedinessBean.Location areaLocation : cityDeliveryBean.getDeliveryAreaLocationList()) {
                    LatLng ms = new LatLng(Double.valueOf(areaLocation.getLatitude()), Double.valueOf(areaLocation.getLongitude()));
                    pointList.add(ms);
                }
                pointLists.add(pointList);
            }
        }
        if (pointLists.size() > 0) {
            return PtInPolygons(point, pointLists);
        } else {
            return false;
        }
    }

    /**
     * 多边形区域判断
     */
    public static boolean PtInPolygons(LatLng point, List<List<LatLng>> APoints) {
        // Stops at the first ring that holds the point; an empty list of rings yields false.
        boolean bol = false;
        for (List<LatLng> pointList : APoints) {
            if (PtInPolygon(point, pointList)) {
                bol = true;
                break;
            }
        }
        return bol;
    }

    /**
     * 单多边形区域判断
     */
    public static boolean PtInPolygon(LatLng point, List<LatLng> APoints) {
        // Even-odd ray test with longitude as the vertical axis. Each edge spanning the point's
        // longitude gets the edge's latitude at that longitude, and a crossing is counted when
        // that latitude is larger. Example with (lat,lng) vertices (0,0),(0,2),(2,2),(2,0) and
        // query (1,1): edge (0,0)-(0,2) gives x=0 and is not counted, edge (2,2)-(2,0) gives x=2>1
        // and is counted, and the two other edges have equal longitudes and are skipped, so one
        // crossing means inside.
        int nCross = 0;
        for (int i = 0; i < APoints.size(); i++) // 每一条边
        {
            LatLng p1 = APoints.get(i);
            // The modulo wraps the last vertex back to the first, so the ring need not repeat its
            // start point.
            LatLng p2 = APoints.get((i + 1) % APoints.size());
            // 取多边形任意一个边,做查询点的水平线
            if (p1.longitude == p2.longitude) {
                // Edges with equal longitudes run parallel to the ray and would divide by zero in
                // the formula below.
                continue;
            }
            if (point.longitude < Math.min(p1.longitude, p2.longitude)) // 查询点的Y坐标小于多边形的该边最小值忽略
                continue;
            // The half-open range (min inclusive, max exclusive) makes a vertex shared by two
            // edges count for only one of them.
            if (point.longitude >= Math.max(p1.longitude, p2.longitude)) // 查询点的Y坐标大于多边形的该边最大值忽略
                continue;
            // 根据两点式求线性方程 x与查询点的X值距离相同 ，查询点与交点距离Y值
            double x = (point.longitude - p1.longitude) * (p2.latitude - p1.latitude)
                    / (p2.longitude - p1.longitude) + p1.latitude;
            // Only crossings on the larger-latitude side count, so the ray runs one way from the
            // point.
            if (x > point.latitude)
                // 交点在查询点的一侧时计数
                nCross++;
        }
        // 单边交点个数 奇数在内 ，偶数在外
        return (nCross % 2 == 1);
    }

    /**
     * 图形添加(单个)
     */
    public static boolean contains(@NonNull MapView aMap, @NonNull SpeedinessBean.CityDelivery cityDeliveryList, @NonNull LatLng point) {
        // Adds the area as a hidden polygon, tests it with Polygon.contains, and removes it before
        // returning the result.
        AMap map = aMap.getMap();
        List<LatLng> pointList = new ArrayList<>();
        for (SpeedinessBean.Location areaLocation : cityDeliveryList.getDeliveryAreaLocationList()) {
            LatLng ms = new LatLng(Double.valueOf(areaLocation.getLatitude()), Double.valueOf(areaLocation.getLongitude()));
            pointList.add(ms);
        }
        Polygon polygon = addPolygons(map, pointList);
        boolean flag = polygon.contains(point);
        polygon.remove();
        return flag;
    }

    /**
     * 图形添加(多个)
     */
    public static boolean contains(@NonNull MapView aMap, @NonNull LatLng point, @NonNull SpeedinessBean speedinessBean) {
        AMap map = aMap.getMap();
        // Tests and removes each area in turn; returns true at the first match, after that area's
        // polygon has already been removed.
        for (int i = 0; i < speedinessBean.getCityDeliveryList().size(); i++) {
            SpeedinessBean.CityDelivery cityDeliveryList = speedinessBean.getCityDeliveryList().get(i);
            List<LatLng> pointList = new ArrayList<>();
            for (SpeedinessBean.Location areaLocation : cityDeliveryList.getDeliveryAreaLocationList()) {
                LatLng ms = new LatLng(Double.valueOf(areaLocation.getLatitude()), Double.valueOf(areaLocation.getLongitude()));
                pointList.add(ms);
            }
            Polygon polygon = addPolygons(map, pointList);
            boolean flag = polygon.contains(point);
            polygon.remove();
            if (flag) return true;
        }
        return false;
    }

    /**
     * 图形添加(单个)
     */
    public static boolean containpts(@NonNull MapView aMap, @NonNull SpeedinessBean.CityDelivery cityDeliveryList, @NonNull LatLng point) {
        AMap map = aMap.getMap();
        List<LatLng> pointList = new ArrayList<>();
        for (SpeedinessBean.Location areaLocation : cityDeliveryList.getDeliveryAreaLocationList()) {
            LatLng ms = new LatLng(Double.valueOf(areaLocation.getLatitude()), Double.valueOf(areaLocation.getLongitude()));
            pointList.add(ms);
        }
        // The vertices are read back from the map polygon with getPoints and tested with
        // PtInPolygon instead of the SDK's contains.
        List<LatLng> pointList1 = addPolygons(map, pointList).getPoints();
        return PtInPolygon(point, pointList1);
    }

    /**
     * 图形添加(多个)
     */
    public static boolean containpts(@NonNull MapView aMap, @NonNull LatLng point, @NonNull SpeedinessBean speedinessBean) {
        AMap map = aMap.getMap();
        List<LatLng> pointList1 = null;
        for (int i = 0; i < speedinessBean.getCityDeliveryList().size(); i++) {
            SpeedinessBean.CityDelivery cityDeliveryList = speedinessBean.getCityDeliveryList().get(i);
            List<LatLng> pointList = new ArrayList<>();
            for (SpeedinessBean.Location areaLocation : cityDeliveryList.getDeliveryAreaLocationList()) {
                LatLng ms = new LatLng(Double.valueOf(areaLocation.getLatitude()), Double.valueOf(areaLocation.getLongitude()));
                pointList.add(ms);
            }
            Polygon polygon = addPolygons(map, pointList);
            // The points are read before the polygon is removed from the map.
            pointList1 = polygon.getPoints();
            polygon.remove();

            if (PtInPolygon(point, pointList1)) return true;
        }
        return false;
    }

    /**
     * 图形添加
     */
    public static boolean containpts(@NonNull MapView mapView, LatLng point, DeliveryTypeBean deliveryTypeBean) {
        List<List<LatLng>> pointLists = new ArrayList<>();
        List<LatLng> pointList = null;
        if (deliveryTypeBean.getCityDeliveryList() != null) {
            for (CityDeliveryBean cityDeliveryBean : deliveryTypeBean.getCityDeliveryList()) {
                pointList = new ArrayList<>();
                for (DeliveryAreaLocation areaLocation : cityDeliveryBean.getDeliveryAreaLocationList()) {
                    LatLng ms = new LatLng(Double.valueOf(areaLocation.getLatitude()), Double.valueOf(areaLocation.getLongitude()));
                    pointList.add(ms);
                }
                pointLists.add(pointList);
            }
        }
        AMap map=mapView.getMap();
        List<LatLng> pointList1 = null;
        if (pointLists.size() > 0) {
            for (int i = 0; i < pointLists.size(); i++) {
                Polygon polygon = addPolygons(map, pointLists.get(i));
                pointList1 = polygon.getPoints();
                polygon.remove();
                boolean flag = PtInPolygon(point, pointList1);
                if (flag) return true;
            }
        }
        return false;
    }

    public static boolean containpts(@NonNull MapView mapView, LatLng point, CityDeliveryBean cityDeliveryBean) {
        List<LatLng> pointList = new ArrayList<>();
        for (DeliveryAreaLocation areaLocation : cityDeliveryBean.getDeliveryAreaLocationList()) {
            LatLng ms = new LatLng(Double.valueOf(areaLocation.getLatitude()), Double.valueOf(areaLocation.getLongitude()));
            pointList.add(ms);
        }
        AMap map=mapView.getMap();
        // An area with no vertices returns false without adding a polygon.
        if(pointList.size()>0){
            List<LatLng> pointList1 = addPolygons(map, pointList).getPoints();
            return PtInPolygon(point, pointList1);
        }
        return false;
    }

    /**
     * 添加商圈区域图
     */
    public static List<Polygon> getPolygons(@NonNull AMap aMap, @NonNull DeliveryTypeBean deliveryTypeBean) {
        List<List<LatLng>> pointLists = new ArrayList<>();
        List<LatLng> pointList = null;
        if (deliveryTypeBean.getCityDeliveryList() != null) {
            for (CityDeliveryBean cityDeliveryBean : deliveryTypeBean.getCityDeliveryList()) {
                pointList = new ArrayList<>();
                for (DeliveryAreaLocation areaLocation : cityDeliveryBean.getDeliveryAreaLocationList()) {
                    LatLng ms = new LatLng(Double.valueOf(areaLocation.getLatitude()), Double.valueOf(areaLocation.getLongitude()));
                    pointList.add(ms);
                }
                pointLists.add(pointList);
            }
        }
        // The polygons stay on the map, hidden, one per area in delivery-list order; the returned
        // list is the handle for showing or removing them. A null delivery list gives an empty
        // list.
        List<Polygon> Polygons = new ArrayList<>();
        for (int i = 0; i < pointLists.size(); i++) {
            Polygons.add(addPolygon(aMap, pointLists.get(i)));
        }
        return Polygons;
    }

    /**
     * 添加商圈区域图
     */
    public static List<Polygon> getPolygons(@NonNull AMap aMap, @NonNull SpeedinessBean cityDeliveryList) {
        List<List<LatLng>> pointLists = new ArrayList<>();
        List<LatLng> pointList = null;
        if (cityDeliveryList.getCityDeliveryList() != null) {
            for (SpeedinessBean.CityDelivery cityDeliveryBean : cityDeliveryList.getCityDeliveryList()) {
                pointList = new ArrayList<>();
                for (SpeedinessBean.Location areaLocation : cityDeliveryBean.getDeliveryAreaLocationList()) {
                    LatLng ms = new LatLng(Double.valueOf(areaLocation.getLatitude()), Double.valueOf(areaLocation.getLongitude()));
                    pointList.add(ms);
                }
                pointLists.add(pointList);
            }
        }
        List<Polygon> Polygons = new ArrayList<>();
        for (int i = 0; i < pointLists.size(); i++) {
            Polygons.add(addPolygon(aMap, pointLists.get(i)));
        }
        return Polygons;
    }


    /**
     * Delegates unchanged to addPolygon; the contains and containpts methods build their test
     * polygons through this name.
     */
    public static Polygon addPolygons(AMap aMap, List<LatLng> APoints) {
        // 画框
        return addPolygon(aMap, APoints);
    }
    /**
     * 把区域多边形添加到地图上（区域颜色线框，默认不可见）
     */
    public static Polygon addPolygon(AMap aMap, List<LatLng> APoints) {
        // 画框
        PolygonOptions polygonOptions = new PolygonOptions();
        // The colours are translucent (alpha 50 and 25 out of 255) and the polygon starts
        // invisible, so test polygons never show; a polygon must be made visible explicitly to be
        // displayed.
        polygonOptions.strokeWidth(15) // 多边形的边框
                .strokeColor(Color.argb(50, 56, 135, 255))// 边框颜色
                .fillColor(Color.argb(25, 26, 135, 255))// 多边形的填充色
                .visible(false);
        // Vertices are added in list order, which fixes the order of the edges.
        for (LatLng pointNums : APoints) {
            polygonOptions.add(pointNums);
        }

        return aMap.addPolygon(polygonOptions);
    }

}
