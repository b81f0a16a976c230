/*
 * Feeds a view pager from two lists kept by reference.
 */
package app.zalletix.view.member.accountdetail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pairs each tab title with the fragment at the same index.
 */
public class NewAccountDetailFragmentPageAdapter extends FragmentPagerAdapter {

    private List<String> mTitles;
    private List<Fragment> mFragments;

    /**
     * The titles list must be at least as long as the fragment list, because the page count comes
     * from the fragments alone and getPageTitle indexes into titles without a check.
     */
    public NewAccountDetailFragmentPageAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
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
        // A null fragment list gives zero pages, so the pager asks for no items or titles.
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
