/*
 * Shows a points-history screen with two tabs, points income and points spending, each backed by
 * an IntegralDetailFragment. onCreate applies immersion to the toolbar and then runs initView,
 * which titles the toolbar and fills the fragment list. initView then gives the pager an adapter
 * that reads titles from tabTitle and pages from fragments, so the two must stay in the same
 * order. The tab strip is attached last, to the pager that already holds that adapter. onResume
 * and onPause report page start and end to Baidu statistics under one page name.
 */
package app.zalletix.view.integral;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.customView.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 描述：积分明细
 *
 */

public class IntegralDetailActivity extends LdyBaseActivity{

    @Bind(R.id.activity_integral_tab_strip)
    PagerSlidingTabStrip activityIntegralTabStrip;
    @Bind(R.id.integral_detail_pager)
    ViewPager integralDetailPager;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Filled in initView. Entry i is page i of the pager and pairs with tabTitle[i].
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();//放Fragment的集合
    private MyPagerAdapter  adapter;
    /**
     * Position 0 is income and position 1 is spending. getCount uses this length, so every title
     * needs a fragment at the same index for getItem to succeed.
     */
    private String[] tabTitle = { "积分收入", "积分支出"};//Tab标题名称定义
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_integral_details;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        initView();
    }

    public void initView() {
        setU1cityBaseToolBar(toolbar, getString(R.string.integral_detail_title));
        // Type 1 goes first to match the income title at position 0, and type 0 feeds the spending
        // tab at position 1.
        fragments.add(IntegralDetailFragment.newInstance(1));
        fragments.add(IntegralDetailFragment.newInstance(0));
        adapter = new MyPagerAdapter(getSupportFragmentManager());
        integralDetailPager.setAdapter(adapter);
        integralDetailPager.setCurrentItem(0);
        // Runs after setAdapter, so the strip is attached to a pager that already has the adapter
        // whose page titles it shows.
        activityIntegralTabStrip.setViewPager(integralDetailPager);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitle[position];
        }

        @Override
        public int getCount() {
            return tabTitle.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);//得到我们放的fragment
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name in onPause closes this visit in the statistics.
        StatService.onPageStart(this,"积分明细");
    }
    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this,"积分明细");
    }
}
