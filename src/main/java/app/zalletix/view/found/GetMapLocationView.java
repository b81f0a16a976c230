/*
 * Shows a 2D AMap view centred on a chosen area and feeds device location fixes into it.
 * Construction first passes the saved state to the MapView and then geocodes the government office
 * of the selected region or city. That asynchronous answer picks the camera target and turns on
 * the my-location layer, with this object as its location source. The map then calls activate,
 * which starts an AMapLocationClient whose fixes arrive in onLocationChanged and update the blue
 * dot, the optional events view, the GetMapInfoData callback and the bean's current-city flag.
 * setLocation depends on mCurLatlng, which is set only after a successful geocode, and deactivate
 * releases the client.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import app.zalletix.R;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.sdk.lbs.LdyLBSHelper;
import app.zalletix.view.customer.addressmanage.mapviewsearch.MapMoveLongAndLatCallback;
import app.zalletix.view.customer.addressmanage.mapviewsearch.MapViewSearchDisplayActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.Debug;

import java.util.List;

/**
 * desctrption:地图定位展示再mapView上
 */
public class GetMapLocationView implements DistrictSearch.OnDistrictSearchListener, LocationSource,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    private Context context;
    private MapView map;
    private AMap aMap;
    /**
     * Zero asks activate for a single fix; any other value asks for a fix every 3000 ms.
     */
    private int locationNum = -1;// 0表示单次定位
    /**
     * Camera target chosen in onGeocodeSearched and reused by setLocation; null until a geocode
     * succeeds.
     */
    private LatLng mCurLatlng;// 当前经纬度
    private GeocodeSearch geocoderSearch;
    /**
     * Coordinates of the first geocode hit; they go to the events view when the user is not in the
     * selected city.
     */
    private double latitude,longitude;// 记录政府所在经纬度
    /**
     * Code that the AMap search callbacks report on success.
     */
    private static final int CODE_AMAP_SUCCESS = 1000;
    private boolean isInit = false;
    /**
     * Latest device fix, stored on every successful location update.
     */
    private double currentLatitude, currentLongitude;
    private static final float INIT_ZOOM_SIZE = 16f;
    private static final float RELOCATE_ZOOM_SIZE = 12f;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private GetMapEventsView eventsView;
    private MapInfoBean mapInfoBean;
    private static final String TAG = "GetMapLocationView";
    private boolean isEvent;
    private GetMapInfoData getMapInfoData;
    /**
     * Initial centre; while it is non-null the blue dot is not drawn, and the first successful fix
     * sets it to null.
     */
    private LatLng cen;
    private MapMoveLongAndLatCallback mMapMoveLongAndLatCallback;
    /**
     * When non-empty, camera moves are fitted to these points around mCurLatlng instead of using a
     * fixed zoom.
     */
    private List<LatLng> mAllLatlngs;

    /**
     * The three constructors differ only in whether they keep a move callback and a point list.
     * Each one stores every field before init runs, because init reads mapInfoBean, isEvent and
     * the callback. The MapView also receives onCreate before init calls getMap.
     */
    public GetMapLocationView(Context context, boolean isFollow, MapView map, int num, LatLng cen, MapInfoBean mMapInfoBean, Bundle savedInstanceState) {
        super();
        this.context = context;
        this.map = map;
        this.locationNum = num;
        this.isEvent = isFollow;
        this.mapInfoBean = mMapInfoBean;
        this.cen = cen;
        map.onCreate(savedInstanceState);
        init();
    }

    public GetMapLocationView(Context context, boolean isFollow, MapView map, int num, LatLng cen, MapInfoBean mMapInfoBean, Bundle savedInstanceState, MapMoveLongAndLatCallback pMapMoveLongAndLatCallback) {
        super();
        this.context = context;
        this.map = map;
        this.locationNum = num;
        this.isEvent = isFollow;
        this.mapInfoBean = mMapInfoBean;
        this.cen = cen;
        mMapMoveLongAndLatCallback = pMapMoveLongAndLatCallback;
        map.onCreate(savedInstanceState);
        init();
    }

    public GetMapLocationView(Context context, boolean isFollow, MapView map, int num, LatLng cen, MapInfoBean mMapInfoBean, Bundle savedInstanceState, MapMoveLongAndLatCallback pMapMoveLongAndLatCallback, List<LatLng> pAllLatLng) {
        super();
        this.context = context;
        this.map = map;
        this.locationNum = num;
        this.isEvent = isFollow;
        this.mapInfoBean = mMapInfoBean;
        this.cen = cen;
        mMapMoveLongAndLatCallback = pMapMoveLongAndLatCallback;
        this.mAllLatlngs = pAllLatLng;
        map.onCreate(savedInstanceState);
        init();
    }

    /**
     * Fetches the AMap once and, only when following events is requested, builds the events view
     * for the selected city with the move callback. The geocode listener is registered before the
     * first query is sent, so the asynchronous answer has somewhere to go.
     */
    private void init() {
        if (aMap == null) {
            aMap = map.getMap();
            if (eventsView == null && isEvent) {
                eventsView = new GetMapEventsView(context, aMap, mapInfoBean.getSelectedCity());
                eventsView.setMapMoveLongAndLatCallback(mMapMoveLongAndLatCallback);
            }
        }
        geocoderSearch = new GeocodeSearch(context.getApplicationContext());
        geocoderSearch.setOnGeocodeSearchListener(this);
        getLatLon();
    }

    /**
     * 地理编码查询
     * 根据输入地点 返回地址的经纬度坐标 蓝点定位参数
     */
    //传入地点的名字查询经纬度 默认在厦门市的范围内
    public void getLatLon(){
        // Shown here and closed at the start of onGeocodeSearched, whether or not the search
        // succeeded.
        showDialog();
        String city ;
        // The search scope falls back to 厦门市 when there is no bean or no selected city.
        if(mapInfoBean!=null&&!StringUtils.isEmpty(mapInfoBean.getSelectedCity()))
            city = mapInfoBean.getSelectedCity();
        else
            city = "厦门市";
        String name ;
        // Searches for the selected region's government office; with no bean or with the 其它区
        // region it uses the city's office instead, so city 厦门市 gives 厦门市政府.
        if(mapInfoBean!=null&&!"其它区".equals(mapInfoBean.getSelectedRegionName()))
            name = mapInfoBean.getSelectedRegionName()+"政府";
        else
            name = city+"政府";
        // 第一个参数表示地名 第二个参数表示查找范围
        GeocodeQuery query = new GeocodeQuery(name,city);
        // Asynchronous: the result comes back in onGeocodeSearched.
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    /**
     * 地理编码查询回调函数
     * 根据输入的位置 返回地址的经纬度
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        dismissDialog();
        // A failure code and an empty address list both only show a toast, so the camera is not
        // moved and my-location stays off.
        if (rCode == CODE_AMAP_SUCCESS) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                LatLonPoint center = address.getLatLonPoint();
                // Only the first hit is used, and it is always kept as the government position
                // even when the camera is aimed elsewhere.
                latitude = center.getLatitude();
                longitude = center.getLongitude();
                // Camera target priority: the editing coordinates when both are positive, then the
                // bean's own position if the user is in the selected city, otherwise the
                // government position.
                if(mapInfoBean!=null&&mapInfoBean.getEditingLatitude()>0&&mapInfoBean.getEditingLongitude()>0){ //页面刚初始化进行初始化
                    mCurLatlng = new LatLng(mapInfoBean.getEditingLatitude(),mapInfoBean.getEditingLongitude());
                }else if(mapInfoBean!=null&&mapInfoBean.isCurrentCity()){
                    mCurLatlng = new LatLng(mapInfoBean.getLatitude(),mapInfoBean.getLongitude());
                }else{
                    mCurLatlng  = new LatLng(center.getLatitude(), center.getLongitude());
                }
                // Without extra points the camera jumps to the target at zoom 16; with them it is
                // fitted so that all points show around the target.
                if (ListUtils.isEmpty(mAllLatlngs)){
                    CameraPosition cpNew = CameraPosition.fromLatLngZoom(
                            mCurLatlng, INIT_ZOOM_SIZE);
                    CameraUpdate cu = CameraUpdateFactory.newCameraPosition(cpNew);
                    aMap.moveCamera(cu);
                }else{
                    /**
                     * 有多个点时 缩放到能显示全部点的范围
                     */
                    LdyLBSHelper.zoomToSpanWithCenter(aMap, mCurLatlng, mAllLatlngs);
                }
                // The source must be set before my-location is enabled, since enabling it is what
                // makes the map call activate on this object.
                aMap.setLocationSource(this);
                aMap.getUiSettings().setMyLocationButtonEnabled(false);
                aMap.getUiSettings().setZoomControlsEnabled(false);
                aMap.setMyLocationEnabled(true);
                // Applies the custom dot icon and the colours of the accuracy circle.
                initLocationService();
            }else{
                ToastUtil.showToast(context.getApplicationContext(), "定位失败！");
            }
        } else {
            ToastUtil.showToast(context.getApplicationContext(), "定位失败！");
        }
    }

    /**
     * 逆地理编码回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult,
                                    int rCode) {
    }

    public void showDialog(){
        // The progress dialog exists only when the host is MapViewSearchDisplayActivity; other
        // contexts get no dialog.
        if(context!=null&&context instanceof MapViewSearchDisplayActivity)
            ((MapViewSearchDisplayActivity)context).showProgressDialog();
    }

    public void dismissDialog(){
        if(context!=null&&context instanceof MapViewSearchDisplayActivity)
            ((MapViewSearchDisplayActivity)context).dismissProgressDialog();
    }

    @Override
    public void onDistrictSearched(DistrictResult result) {
        // Receives the results of searches started by querySubDistrict and checks for the same
        // success code 1000.
        if (result != null && result.getAMapException().getErrorCode() == 1000) {
            result.getDistrict();
        }
    }

    /**
     * 初始化定位蓝点样式类
     */
    private void initLocationService(){
        MyLocationStyle locationStyle = new MyLocationStyle();
        // 自定义系统定位蓝点
        locationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.gps_point));
        // 设置圆形的边框颜色
        locationStyle.strokeColor(Color.argb(180, 3, 145, 255));
        // 设置圆形的填充颜色
        locationStyle.radiusFillColor(Color.argb(25, 0, 0, 180));
        // 设置圆形的边框粗细
        locationStyle.strokeWidth(1.8f);
        aMap.setMyLocationStyle(locationStyle);
    }

    /**
     * Builds one labelled line each for name, area code, city code and level, plus a
     * longitude-then-latitude line only when a centre is present.
     */
    private String getDistrictInfoStr(DistrictItem districtItem) {

        StringBuffer sb = new StringBuffer();
        String name = districtItem.getName();
        String adcode = districtItem.getAdcode();
        String level = districtItem.getLevel();
        String citycode = districtItem.getCitycode();
        LatLonPoint center = districtItem.getCenter();
        sb.append("区划名称:" + name + "\n");
        sb.append("区域编码:" + adcode + "\n");
        sb.append("城市编码:" + citycode + "\n");
        sb.append("区划级别:" + level + "\n");
        if (center != null) {
            sb.append("经纬度:(" + center.getLongitude() + ", "
                    + center.getLatitude() + ")\n");
        }
        return sb.toString();
    }

    private void querySubDistrict(DistrictItem dis) {
        // Creates a new search object on each call, and each one reports to onDistrictSearched.
        DistrictSearch districtSearch = new DistrictSearch(context.getApplicationContext());
        districtSearch.setOnDistrictSearchListener(this);
        DistrictSearchQuery query = new DistrictSearchQuery(dis.getName(),
                dis.getLevel(), 0);
        districtSearch.setQuery(query);
        districtSearch.searchDistrictAnsy();
    }

    @Override
    public void onLocationChanged(AMapLocation amaplocation) {
        // Fixes are ignored until the map activates this source, and again after deactivate clears
        // the listener.
        if (mListener != null && amaplocation != null) {
            if (amaplocation != null && amaplocation.getErrorCode() == 0) {
                // The dot is drawn only for users in the selected city once cen has been cleared.
                // The flag is recomputed further down, so a change in it takes effect on the next
                // fix.
                if(mapInfoBean.isCurrentCity()&&cen==null){
                    mListener.onLocationChanged(amaplocation);// 显示系统小蓝点
                }

                currentLatitude = amaplocation.getLatitude();
                currentLongitude = amaplocation.getLongitude();

                // The events view gets the device position when the user is in the selected city,
                // otherwise the geocoded government position.
                if(mapInfoBean.isCurrentCity()){
                    if(eventsView!=null)
                        eventsView.setLatLngs(currentLatitude, currentLongitude);
                }else{
                    if(eventsView!=null)
                        eventsView.setLatLngs(latitude, longitude);
                }

                Debug.d(TAG,"querySubDistrict 先到---->"+currentLatitude+";currentLongitude="+currentLongitude+";getMapInfoData"+getMapInfoData);
                if(getMapInfoData!=null)
                    getMapInfoData.getMapInfo(amaplocation);
                // Recomputes the current-city flag by comparing the selected city name with the
                // city name of the fix.
                if(mapInfoBean.getSelectedCity().equals(amaplocation.getCity())){
                    mapInfoBean.setCurrentCity(true);
                }else{
                    mapInfoBean.setCurrentCity(false);
                }
                // Clearing cen lets later fixes draw the dot. In single-fix mode (locationNum 0)
                // there is no later fix, so a non-null cen keeps the dot hidden.
                cen = null;
            } else {
                ToastUtil.showToast(context, "定位失败");
            }
        }
    }


    /**
     * Called by the map when my-location is enabled. It keeps the listener for onLocationChanged
     * and builds the client only once, so a repeated call only swaps the listener.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(context.getApplicationContext());
            // 设置定位监听
            mLocationOption = new AMapLocationClientOption();
            if(locationNum==0){//单次定位
                mLocationOption.setOnceLocation(true);
            }else{
                // 设置定位间隔,单位毫秒
                mLocationOption.setInterval(3000);
            }
            mLocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // 开始定位
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the client and option makes the next activate build a fresh client with the
        // current locationNum.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
        mLocationOption = null;
    }
    /**
     * Either recentres on mCurLatlng at zoom 12, zooming first and then panning, or fits all
     * points. Call it only after a successful geocode has set mCurLatlng.
     */
    public void setLocation(){
        if (ListUtils.isEmpty(mAllLatlngs)){//如果为空 就设置当前经纬度
            aMap.moveCamera(CameraUpdateFactory.zoomTo(RELOCATE_ZOOM_SIZE));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(mCurLatlng));
        }else{
            LdyLBSHelper.zoomToSpanWithCenter(aMap, mCurLatlng, mAllLatlngs);
        }

    }

    /**
     * Passes the host's destroy on to the MapView; the location client is released separately by
     * deactivate.
     */
    protected void onDestroy() {
        if(map!=null)
            map.onDestroy();
    }

    /**
     * Receives each successful raw fix, before the current-city flag is recomputed.
     */
    public interface GetMapInfoData{
        void getMapInfo(AMapLocation aMapLocation);
    }
    public void setGetMapInfoDat(GetMapInfoData getMapInfoData){
        this.getMapInfoData = getMapInfoData;
    }

}
