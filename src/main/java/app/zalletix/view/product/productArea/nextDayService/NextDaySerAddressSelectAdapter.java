/*
 * Backs an ExpandableListView of cities and their regions: groups are the cities by position,
 * children the regions of that city. Rows are plain TextViews from Android's built-in list
 * layouts, reused when the recycled view is a TextView. Ids are positions and are declared
 * unstable.
 */
package app.zalletix.view.product.productArea.nextDayService;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import app.zalletix.model.javabean.productList.NextDayServiceAddressBean;
import app.zalletix.model.javabean.productList.TempAddress;

import java.util.List;
import java.util.Map;

/**
 * The next-day delivery areas: one group per city, its regions as children. Regions are looked
 * up by city name in the map.
 */
class NextDaySerAddressSelectAdapter extends BaseExpandableListAdapter {

    private final List<TempAddress> mCities;
    private final Map<String, List<NextDayServiceAddressBean.CityAddress.RegionDate>> mRegions;

    /**
     * Both collections are kept as given, so later changes to them show only after
     * notifyDataSetChanged.
     */
    NextDaySerAddressSelectAdapter(List<TempAddress> cities, Map<String, List<NextDayServiceAddressBean.CityAddress.RegionDate>> regions) {
        mCities = cities;
        mRegions = regions;
    }

    private List<NextDayServiceAddressBean.CityAddress.RegionDate> regionsOf(int groupPosition) {
        // Null when the map has no list under this city's name.
        return mRegions.get(mCities.get(groupPosition).getCityName());
    }

    @Override
    public int getGroupCount() {
        return mCities.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<NextDayServiceAddressBean.CityAddress.RegionDate> regions = regionsOf(groupPosition);
        // A city with no region list counts as zero children and expands empty instead of failing.
        return regions == null ? 0 : regions.size();
    }

    @Override
    public TempAddress getGroup(int groupPosition) {
        return mCities.get(groupPosition);
    }

    @Override
    public NextDayServiceAddressBean.CityAddress.RegionDate getChild(int groupPosition, int childPosition) {
        // Only reached for positions under getChildrenCount, which is zero when the list is null.
        return regionsOf(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; hasStableIds returning false keeps the list from relying
        // on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView textView = row(convertView, parent, android.R.layout.simple_expandable_list_item_1);
        textView.setText(getGroup(groupPosition).getCityName());
        return textView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView textView = row(convertView, parent, android.R.layout.simple_list_item_1);
        textView.setText(getChild(groupPosition, childPosition).getRegionName());
        return textView;
    }

    private static TextView row(View convertView, ViewGroup parent, int layoutId) {
        // Both built-in layouts have a TextView as their root, so a recycled TextView is reused
        // and anything else is inflated anew.
        return convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every region row can be selected, so child click listeners on the list fire.
        return true;
    }
}
