/*
 * Map search result adapter for the home switch screen. It adds nothing to AbsMapSearchAdapter and
 * only passes the layout and polygon list up to it.
 */
package app.zalletix.view.customer.addressmanage.homeaddressswitch;

import android.support.annotation.LayoutRes;

import app.zalletix.view.customer.addressmanage.AbsMapSearchAdapter;

import com.amap.api.maps2d.model.Polygon;

import java.util.List;

/**
 * 首页地址切换地图搜索地址列表
 */
class HomeAddressSwitchMapSearchAdapter extends AbsMapSearchAdapter {

    HomeAddressSwitchMapSearchAdapter(@LayoutRes int layoutResId, List<Polygon> polygonList) {
        super(layoutResId, polygonList);
    }

}
