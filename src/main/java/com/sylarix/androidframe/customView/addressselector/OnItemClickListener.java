package com.sylarix.androidframe.customView.addressselector;

/**
 * AddressSelector 中选中了某个地区
 */
public interface OnItemClickListener {

    /**
     * tabPosition is the level (0 first), itemPosition the row in that level's list.
     */
    void itemClick(AddressSelector addressSelector, CityInterface city, int tabPosition, int itemPosition);
}
