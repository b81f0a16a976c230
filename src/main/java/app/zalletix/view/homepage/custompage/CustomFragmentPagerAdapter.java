/*
 * Builds one fragment per tab, each created from the tab's template id: MultHomePageFragment when
 * pageType is 0, PageFragment for any other value. setData removes the previous fragments in a
 * transaction that runs at once, then builds new ones. getItemPosition returning POSITION_NONE
 * makes the pager rebuild every page on notifyDataSetChanged. setPageType must be called before
 * setData, because the type is read only while the fragments are built.
 */
package app.zalletix.view.homepage.custompage;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import app.zalletix.model.javabean.custompage.TabListBean;
import app.zalletix.view.homepage.newmain.multpage.MultHomePageFragment;

import com.trello.rxlifecycle.components.support.RxFragment;
import com.sylarix.androidframe.common.baseData.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * setData stores the caller's list itself, and getList hands back that same list.
     */
    private List<TabListBean> mTabListBeans = new ArrayList<>();
    private List<RxFragment> mRxFragments = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private int pageType;

    public CustomFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragmentManager = fm;
    }

    public void setData(@NonNull List<TabListBean> data){
        mTabListBeans = data;

        FragmentTransaction ft = mFragmentManager.beginTransaction();

        for (RxFragment fragment : mRxFragments) {
            ft.remove(fragment);
        }


        // Committing with state loss allowed lets the removal go through even after the host saved
        // its state. Executing it at once detaches the old fragments before the new ones are
        // created.
        ft.commitAllowingStateLoss();
        mFragmentManager.executePendingTransactions();
        // Clearing after the removal means destroyItem's contains check treats every old fragment
        // as dropped and destroys it through the base adapter.
        mRxFragments.clear();

        for (int i = 0; i < mTabListBeans.size(); i++) {
            mRxFragments.add(pageType == 0 ? MultHomePageFragment.newInstance(mTabListBeans.get(i).getTemplateId()) : PageFragment.newInstance(mTabListBeans.get(i).getTemplateId()));
        }

        notifyDataSetChanged();
    }

    public List<TabListBean> getList(){
        return mTabListBeans;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the instance built in setData, so a position keeps the same fragment until
        // the next setData. The position must be below the tab count.
        return mRxFragments.get(position);
    }


    @Override
    public int getCount() {
        // A null or empty tab list counts as zero pages.
        return ListUtils.isEmpty(mTabListBeans) ? 0 : mTabListBeans.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabListBeans.get(position).getTabName();
    }

    @Override
    public int getItemPosition(Object object)   {
        // Every page is reported as changed, so each setData rebuilds all pages and none is reused
        // by position.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Current pages are kept; releaseFragment destroys them explicitly. Pages dropped by
        // setData are destroyed here so the base adapter no longer returns them.
        if (!mRxFragments.contains(object)) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Destroys the page through the base adapter's destroyItem.
     */
    public void releaseFragment(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
