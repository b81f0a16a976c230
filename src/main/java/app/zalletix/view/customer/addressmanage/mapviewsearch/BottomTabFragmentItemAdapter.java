/*
 * Binds a list of map polygons to a RecyclerView row layout for the bottom tab, taking all row
 * behavior from AbsMapSearchAdapter.
 */
package app.zalletix.view.customer.addressmanage.mapviewsearch;

import android.support.annotation.LayoutRes;

import app.zalletix.view.customer.addressmanage.AbsMapSearchAdapter;

import com.amap.api.maps2d.model.Polygon;

import java.util.List;

class BottomTabFragmentItemAdapter extends AbsMapSearchAdapter {

    BottomTabFragmentItemAdapter(@LayoutRes int layoutResId, List<Polygon> data) {
        super(layoutResId, data);
    }
}
