/*
 * Shows one branch store on an AMap 2D map and opens a routing screen or a third-party map app
 * toward it. onCreate reads the store bean from the intent, rewraps its name and address for the
 * marker's info window, sets up the map and the marker, and starts a location request. That
 * request's callback fills in the current coordinates and city code. The click handlers read those
 * fields and fall back to cached preferences when the callback has not delivered yet. The
 * lifecycle overrides forward each call to the MapView.
 */
package app.zalletix.view.found;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.model.javabean.found.RouteSearchInfoBean;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.sdk.lbs.LdyLBSCallback;
import app.zalletix.sdk.lbs.LdyLBSHelper;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.cache.PreferencesUtils;
import com.sylarix.androidframe.common.text.StringUtils;

import welrevio.amapcenter.BaseMapLocation;
import welrevio.amapcenter.map.Map2dBusinessCenter;

/**
 * description：分店详情地图视图
 */

public class SubbranchMapActivity extends LdyBaseActivity {

    /**
     * Bound by the generated ViewBinder. onDestroy sets it to null after destroying it.
     */
    @Bind(R.id.map_view)
    MapView mapView;
    @Bind(R.id.root_view)
    RelativeLayout rootView;

    /**
     * Set in initData. Its name and address are rewritten with line breaks before the marker or
     * the route screen uses them.
     */
    private SubbranchInfoBean mBean = null;

    public LatLng mShopLatLng = null;
    /**
     * Zero until the location callback or loadCachedLocation sets them, and the click handlers
     * treat zero as no known position.
     */
    private double mCurrentLatitude, mCurrentLongitude;
    private AMap mAMap;
    /**
     * Empty until the location callback runs. showRoute substitutes a cached value if it is still
     * empty.
     */
    public String mCityCode = "";

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_subbranch_map;
    }

    @Override
    public void setImmersion() {
        getImmersion()
                .setImmersionTransparent();
    }

    @Override
    protected void onCreate() {
        // When initData fails it has already called finish, so the map setup and the location
        // request are skipped.
        if (initData()) {
            setImmersion();
            // Must come before getMap and the other map calls. No saved state bundle is passed to
            // the map view here.
            mapView.onCreate(null);
            mAMap = mapView.getMap();
            setUpMap();
            addShopMarker();
            // Asynchronous: these fields may still be zero or empty when the user taps a route or
            // location button, so those handlers fall back to cached values.
            LdyLBSHelper.getLocation(this, new LdyLBSCallback() {
                @Override
                public void locationData(BaseMapLocation mapLocation) {
                    mCityCode = mapLocation.getCityCode();
                    mCurrentLatitude = mapLocation.getLatitude();
                    mCurrentLongitude = mapLocation.getLongitude();
                }
            });
        }
    }

    private boolean initData() {
        boolean result = true;
        mBean = (SubbranchInfoBean) getIntent().getSerializableExtra("detail_subbranch_info");
        if (mBean == null) {
            showToast("数据错误");
            finish();
            result = false;
        } else {
            // The address gets a leading newline and the name does not. Both are wrapped every 15
            // characters.
            mBean.setStoreName(splitToNewLine(false, mBean.getStoreName()));
            mBean.setAddress(splitToNewLine(true, mBean.getAddress()));
            mShopLatLng = new LatLng(mBean.getLat(), mBean.getLng());
        }
        return result;
    }

    /**
     * Copies info one char at a time and adds a newline after index 15, 30, 45 and so on, unless
     * that index is the last char. A 20-char string becomes its first 16 chars, a newline, then
     * the last 4. A 16-char string gets no break. Empty info yields only the optional leading
     * newline.
     */
    private String splitToNewLine(boolean newLineBefore, String info) {
        StringBuilder sb = new StringBuilder();
        if (newLineBefore) {
            sb.append("\n");
        }
        if (StringUtils.isEmpty(info)) {
            return sb.toString();
        }
        int lineSize = 15;
        for (int i = 0; i < info.length(); i++) {
            sb.append(info.charAt(i));
            // The check i / lineSize > 0 excludes index 0, where i % lineSize is also zero.
            if (i / lineSize > 0 && i % lineSize == 0 && i != info.length() - 1) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * Sets the my-location layer's icon, stroke and fill, hides the built-in location button and
     * the zoom controls, and then enables the layer.
     */
    private void setUpMap() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(0);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.map_location_marker));
        myLocationStyle.strokeColor(Color.BLACK);
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
        myLocationStyle.strokeWidth(0.1f);
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setMyLocationRotateAngle(180);
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        mAMap.setMyLocationEnabled(true);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.setMyLocationType(0);
    }

    private void addShopMarker() {
        // The anchor (0.5, 1) puts the icon's bottom centre on the shop position.
        Marker marker = mAMap.addMarker(new MarkerOptions()
                .anchor(0.5F, 1)
                .position(mShopLatLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_shopaddr)));
        marker.setTitle(mBean.getStoreName());
        marker.setSnippet(mBean.getAddress());
        // Opens the info window at once with the wrapped name and address, then centres the camera
        // on the shop at zoom 14.
        marker.showInfoWindow();
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mShopLatLng, 14));
    }

    /**
     * onViewClicked passes routeType as 1 for bus, 2 for drive and 3 for walk. The start point is
     * the current position from the callback, or the cached one if the callback has not run. The
     * city code falls back to a cached preference whose default is "000000".
     */
    public void showRoute(int routeType) {
        // Here a coordinate that is zero or negative counts as not yet known.
        if (mCurrentLatitude <= 0 || mCurrentLongitude <= 0) {
            loadCachedLocation();
        }
        if (StringUtils.isEmpty(mCityCode)) {
            mCityCode = PreferencesUtils.getStringValue(this,
                    "CACHE_LOCATION_CITY_PHONECODE", "000000");
        }
        Intent intent = new Intent();
        intent.setClass(this, SubbranchRouteActivity.class);
        RouteSearchInfoBean searchInfoBean = new RouteSearchInfoBean();
        searchInfoBean.setRouteType(routeType);
        searchInfoBean.setShopName(mBean.getStoreName());
        searchInfoBean.setCityCode(mCityCode);
        searchInfoBean.setShopLatitude(mBean.getLat());
        searchInfoBean.setShopLongitude(mBean.getLng());
        searchInfoBean.setCurrentLatitude(mCurrentLatitude);
        searchInfoBean.setCurrentLongitude(mCurrentLongitude);
        // The bean travels under the key routeSearchInfo for SubbranchRouteActivity to read.
        intent.putExtra("routeSearchInfo", searchInfoBean);
        startActivity(intent);
    }

    @OnClick({R.id.location_iv, R.id.back_iv, R.id.bus_tv, R.id.drive_tv, R.id.walk_tv,
                     R.id.third_map_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finishAnimation();
                break;
            case R.id.bus_tv:
                showRoute(1);
                break;
            case R.id.drive_tv:
                showRoute(2);
                break;
            case R.id.walk_tv:
                showRoute(3);
                break;
            case R.id.location_iv:
                // With no position from either the callback or the cache, this button does
                // nothing.
                if (mCurrentLatitude == 0 && mCurrentLongitude == 0) {
                    loadCachedLocation();
                    if (mCurrentLatitude == 0 && mCurrentLongitude == 0) {
                        break;
                    }
                }
                LatLng latLng = new LatLng(this.mCurrentLatitude, this.mCurrentLongitude);
                // changeLatLng recentres the map and keeps the current zoom.
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                break;
            case R.id.third_map_iv:
                // Passes the shop coordinates as strings, together with the store name, the
                // address and rootView, to the map helper.
                Map2dBusinessCenter.getMapCenter(this, mapView)
                        .showThirdPartMap(this, rootView, "zalletix", "u1city", mBean.getLat() + "",
                                mBean.getLng() + "", mBean.getStoreName(), mBean.getAddress());
                break;
            default:break;
        }
    }

    /**
     * Expects the preference in the form "lat,lng". For example, "30.5,114.3" sets latitude 30.5
     * and longitude 114.3. An empty value, the default "000000" or a value with no comma leaves
     * both fields unchanged.
     */
    private void loadCachedLocation() {
        String locations = PreferencesUtils.getStringValue(this, "CACHE_LOCATION", "000000");
        if (!StringUtils.isEmpty(locations) && !"000000".equals(locations)) {
            String[] split = locations.split(",");
            if (split.length > 1) {
                mCurrentLatitude = BaseParser.parseDouble(split[0]);
                mCurrentLongitude = BaseParser.parseDouble(split[1]);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the third-party map popup is showing, every key is consumed here, including back,
        // so back does not close the activity.
        if (Map2dBusinessCenter.getMapCenter(this, mapView).mapPopWindowIsShowing()) {
            return true;
        }
        // Otherwise the back key runs finishAnimation, and false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAnimation();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs each lifecycle call forwarded to it. The StatService page start and end
        // calls pair up across onResume and onPause under the same page name.
        mapView.onResume();
        StatService.onPageStart(this, "地图导航");
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        StatService.onPageEnd(this, "地图导航");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // mapView is cleared after it is destroyed, so a later call finds it null and skips it.
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
    }
}
