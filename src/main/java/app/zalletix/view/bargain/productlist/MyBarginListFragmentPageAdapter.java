/*
 * Supplies a ViewPager with one bargain-list fragment per entry in the presenter's tab title
 * array. All fragments are built up front in the constructor and kept in one list, which getItem
 * and getAllFragment both hand out. destroyItem does nothing, so pages that scroll away keep their
 * fragments.
 */
package app.zalletix.view.bargain.productlist;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MyBarginListFragmentPageAdapter extends FragmentPagerAdapter{

    private List<MyBarginListFragment> mBarginListFragmentList;

    private int mTabTotal;

    public MyBarginListFragmentPageAdapter(FragmentManager fm) {
        super(fm);
        initTabFragments();
    }

    private void initTabFragments(){
        // The tab count comes from the title array, so getCount and getPageTitle stay in step.
        // Each fragment receives its own tab index: with four titles, fragments 0 to 3 are created
        // in order.
        mTabTotal = MyBarginListPresenter.TAB_TITLES.length;
        mBarginListFragmentList = new ArrayList<>();
        for(int i = 0; i < mTabTotal; i++){
            MyBarginListFragment myBarginListFragment = MyBarginListFragment.newInstance(i);
            mBarginListFragmentList.add(myBarginListFragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mBarginListFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mTabTotal;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不回收 fragment，保留其已加载的数据
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return MyBarginListPresenter.TAB_TITLES[position];
    }

    /**
     * Returning POSITION_NONE for every object makes notifyDataSetChanged treat each page as
     * changed.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @NonNull
    public List<MyBarginListFragment> getAllFragment() {
        return mBarginListFragmentList;
    }
}
