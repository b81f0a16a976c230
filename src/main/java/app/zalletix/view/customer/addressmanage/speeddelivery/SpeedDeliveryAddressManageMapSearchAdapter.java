/*
 * A map search result adapter that passes the layout resource and the list of map polygons
 * straight to the shared base adapter and adds no behaviour of its own.
 */
package app.zalletix.view.customer.addressmanage.speeddelivery;

import android.support.annotation.LayoutRes;

import app.zalletix.view.customer.addressmanage.AbsMapSearchAdapter;

import com.amap.api.maps2d.model.Polygon;

import java.util.List;

public class SpeedDeliveryAddressManageMapSearchAdapter extends AbsMapSearchAdapter {


    public SpeedDeliveryAddressManageMapSearchAdapter(@LayoutRes int layoutResId, List<Polygon> pPolygonList) {
        super(layoutResId, pPolygonList);
    }
}
