package app.zalletix.view.offlineActivities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of an activity's detail: the detail page and, when the activity has one, its show
 * page, titled by the server's tab list.
 */
public class OffLineDetailActivityAdapter extends FragmentPagerAdapter {

    private List<String> mTabList = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    public OffLineDetailActivityAdapter(FragmentManager fm, OfflineActivityDetailActivity activity) {
        super(fm);
    }

    public void setData(List<String> tabList, List<Fragment> fragments) {
        mTabList = tabList == null ? new ArrayList<String>() : tabList;
        mFragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < mTabList.size() ? mTabList.get(position) : "";
    }
}
