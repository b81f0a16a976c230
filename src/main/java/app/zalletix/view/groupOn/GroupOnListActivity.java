/*
 * Hosts the "My group-buys" screen, with four tabs: all, waiting to form, formed and failed. Each
 * tab is a GroupOnItemListFragment created with index 0 to 3, paged by a ViewPager that is linked
 * to the TabLayout.
 */
package app.zalletix.view.groupOn;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的拼团列表
 * 全部、待成团、已成团、拼团失败
 */

public class GroupOnListActivity extends LdyBaseActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.vp_group_on)
    ViewPager mViewPager;


    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "我的拼团");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "我的拼团");
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_groupon_list;
    }

    @Override
    protected void onCreate() {
        // Sets the toolbar before applying the immersion style, which also uses mToolbar.
        setU1cityBaseToolBar(mToolbar, "我的拼团");
        setImmersion();
        initTabs();
    }

    private void initTabs() {
        // The order of the titles must match the fragment indices below, because the pager adapter
        // pairs them by position.
        String[] titles = new String[]{"全部", "待成团", "已成团", "拼团失败"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(GroupOnItemListFragment.newInstance(0));
        fragments.add(GroupOnItemListFragment.newInstance(1));
        fragments.add(GroupOnItemListFragment.newInstance(2));
        fragments.add(GroupOnItemListFragment.newInstance(3));
        mViewPager.setAdapter(new GroupOnListPageAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titles)));
        // setupWithViewPager creates the tabs from the adapter's page titles and keeps the tab
        // selection and the pager in sync.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
