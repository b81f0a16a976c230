/*
 * Polygon-backed map search list adapter for this package; it adds nothing to AbsMapSearchAdapter
 * beyond its constructor.
 */
package app.zalletix.view.customer.addressmanage.mapviewsearch;

import android.support.annotation.LayoutRes;

import app.zalletix.view.customer.addressmanage.AbsMapSearchAdapter;

import com.amap.api.maps2d.model.Polygon;

import java.util.List;

class MapSearchAdapter extends AbsMapSearchAdapter {

    MapSearchAdapter(@LayoutRes int layoutResId, List<Polygon> data) {
        super(layoutResId, data);
    }


}
