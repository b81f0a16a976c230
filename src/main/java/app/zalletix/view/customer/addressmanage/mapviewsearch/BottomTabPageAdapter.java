/*
 * Backs a tabbed pager with a list of fragments and a title array kept side by side. The pager
 * asks for each page's fragment and title by the same index.
 */
package app.zalletix.view.customer.addressmanage.mapviewsearch;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The address-type tabs under the map; tab i shows fragment i titled titles[i].
 */
class BottomTabPageAdapter extends FragmentPagerAdapter {

    private String[] mTitles;
    private List<BottomTabItemFragment> mFragments;

    /**
     * Stores the given list and array as references, without copying them.
     */
    BottomTabPageAdapter(FragmentManager fm, String[] titles, List<BottomTabItemFragment> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone. The titles array must have at least
        // as many entries, or getPageTitle throws ArrayIndexOutOfBoundsException.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
