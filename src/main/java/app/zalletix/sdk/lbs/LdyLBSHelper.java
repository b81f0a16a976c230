/*
 * Wraps location and map helpers. getLocation asks for the location permissions first and only
 * then fetches a fix, which is written into the app-wide customer fields and the SysHelper cache
 * before being handed to the caller. sortAddressByPolygons moves addresses inside any given
 * polygon to the front. zoomToSpanWithCenter moves an AMap camera to bounds built symmetrically
 * around a center point.
 */
package app.zalletix.sdk.lbs;

import android.content.Context;

import app.zalletix.core.App;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.utils.LocationContain;
import app.zalletix.utils.SysHelper;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Polygon;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.permission.U1CityPermission;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.sylarix.androidframe.utils.log.U1CityLog;

import java.util.ArrayList;
import java.util.List;

import welrevio.amapcenter.BaseMapLocation;
import welrevio.amapcenter.LocationUtil;
import welrevio.amapcenter.opt.LBSCenter;
import welrevio.amapcenter.opt.LocationCallback;

/**
 * 地图定位操作帮助类
 */
public final class LdyLBSHelper {
    private LdyLBSHelper() {
    }

    /**
     * When the permission is refused, only a toast is shown and lbsCallback is never invoked.
     */
    public static void getLocation(final Context context,final LdyLBSCallback lbsCallback) {
        U1CityPermission permission = new U1CityPermission.Builder(context)
                .setListener(new OnPermissionListener() {
                    @Override
                    public void onPermissionSuccessful() {
                        doGetLocation(context,lbsCallback);
                    }

                    @Override
                    public void onPermissionFailure() {
                        ToastUtil.showToast(context,"权限请求失败");
                    }
                })
                .build();
        // The LocationUtil permission array is passed as a single group inside the two-dimensional
        // array that request takes.
        permission.request(new String[][]{LocationUtil.needPermissions});
    }

    private static void doGetLocation(Context context,final LdyLBSCallback lbsCallback) {
        LBSCenter.getCenter().getLocation(context, new LocationCallback() {
            @Override
            public void getLocation(BaseMapLocation baseMapLocation) {

                // A null fix is only logged, so the app fields, the cache and lbsCallback are all
                // left untouched.
                if (baseMapLocation == null) {
                    U1CityLog.debug("baseMapLocation is null");
                    return;
                }

                // The shared fields and the cache are written before lbsCallback runs, so code
                // reached from the callback already sees the new position and city code.
                App.getContext().customerLat = baseMapLocation.getLatitude();
                App.getContext().customerLng = baseMapLocation.getLongitude();
                App.getContext().customerCity = baseMapLocation.getCity();
                App.getContext().customerCityPhoneCode = baseMapLocation.getCityCode();
                double longitude = baseMapLocation.getLongitude();
                double latitude = baseMapLocation.getLatitude();
                SysHelper.cacheLocationData(latitude, longitude);
                SysHelper.cacheLocationCityPhoneCode(baseMapLocation.getCityCode());

                lbsCallback.locationData(baseMapLocation);
            }
        });
    }

    //清除上次定位时间
    public static void resetLastLocationTime(){
        LBSCenter.getCenter().resetLastLocationTime();
    }

    /**
     * 将位于多边形范围内的地址排在前面，其余地址按原顺序排在后面
     */
    public static List<MapInfoBean> sortAddressByPolygons(List<MapInfoBean> pMapInfoBeanList, List<Polygon> mPolygons) {

        // A null polygon list or an empty address list returns the input list itself rather than a
        // copy. An empty polygon list yields a copy in the original order.
        if (mPolygons == null || ListUtils.isEmpty(pMapInfoBeanList)) {
            return pMapInfoBeanList;
        }
        List<MapInfoBean> inList = new ArrayList<>();
        List<MapInfoBean> mMapInfoBeanList = new ArrayList<>();
        int size = pMapInfoBeanList.size();

        for (int i = 0; i < size; i++) {
            // An address is added at most once, at the first polygon that contains it, even when
            // polygons overlap.
            for (Polygon polygon : mPolygons) {
                LatLng point = new LatLng(pMapInfoBeanList.get(i).getLatitude(), pMapInfoBeanList.get(i).getLongitude());
                if (LocationContain.PtInPolygon(point, polygon.getPoints())) {
                    inList.add(pMapInfoBeanList.get(i));
                    break;
                }
            }

        }
        mMapInfoBeanList.addAll(inList);
        // Remaining addresses are appended in input order, with membership decided by equals. For
        // example, A, B, C with only C inside becomes C, A, B.
        for (int i = 0; i < pMapInfoBeanList.size(); i++) {
            if (!mMapInfoBeanList.contains(pMapInfoBeanList.get(i))) {
                mMapInfoBeanList.add(pMapInfoBeanList.get(i));
            }
        }
        return mMapInfoBeanList;
    }

    /**
     * 对地图进行缩放配置，需生成正方形的景图范围
     */
    public static void zoomToSpanWithCenter(AMap pAMap, LatLng pCenterPoint, List<LatLng> pointList) {

        // When there are no points or no map, the camera stays where it is.
        if (pointList == null || pointList.size() <= 0 || pAMap == null) {
            return;
        }
        pAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getLatLngBounds(pCenterPoint, pointList), 50));
    }

    /**
     * 生成正方形的范围
     *
     * @param centp 中心点
     * @param bds   要显示的的坐标点
     */
    private static LatLngBounds getLatLngBounds(LatLng centp, List<LatLng> bds) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        // With a null center no point is included.
        if (centp != null) {
            LatLng mCoordinate;

            // 同时加入每个点关于中心点的对称点
            for (int i = 0; i < bds.size(); i++) {
                mCoordinate = bds.get(i);
                // Mirroring each point through the center keeps the center in the middle of the
                // bounds. For example, center (30, 120) and point (31, 121.5) add (29, 118.5).
                LatLng ll = new LatLng(centp.latitude * 2.0 - mCoordinate.latitude, centp.longitude * 2.0 - mCoordinate.longitude);
                b.include(mCoordinate);
                b.include(ll);
            }
        }
        return b.build();

    }
}
