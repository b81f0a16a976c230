/*
 * Pages a ViewPager over prebuilt NewGoodsCategoryLevelFragment instances with their tab titles;
 * the page count comes from the title list while getItem reads the fragment list, so both must
 * line up index by index.
 */
package app.zalletix.view.product.productList.goodsCategoryLevel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.sylarix.androidframe.common.baseData.ListUtils;

import java.util.List;

public class GoodsCategoryViewPageAdapter extends FragmentStatePagerAdapter {
    private static final String DEFAULT_TAB_TITLE = "";
    private List<String> mTabTitleList;
    private List<NewGoodsCategoryLevelFragment> mChildFragmentList;

    public GoodsCategoryViewPageAdapter(FragmentManager fm, List<String> pTabTitleList,
                                        List<NewGoodsCategoryLevelFragment> pChildFragmentList) {
        super(fm);
        mTabTitleList=pTabTitleList;
        mChildFragmentList=pChildFragmentList;
    }

    /**
     * Leaving this empty skips FragmentStatePagerAdapter's removal of off-screen pages, so every
     * fragment once shown stays in the FragmentManager with its state.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 页面不销毁，保留已创建的子 Fragment
    }

    @Override
    public Fragment getItem(int position) {
        return mChildFragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return ListUtils.isEmpty(mTabTitleList)?DEFAULT_TAB_TITLE:mTabTitleList.get(position);
    }

    @Override
    public int getCount() {
        // A null or empty title list gives zero pages; otherwise the fragment list needs at least
        // as many entries as there are titles.
        return ListUtils.isEmpty(mTabTitleList)?0:mTabTitleList.size();
    }
}
