/*
 * Screen titled "我的收藏" that shows tabs for goods, dynamics, optionally brands, and services, each
 * a fragment in a ViewPager linked to a TabLayout. initViews fills two parallel lists, tab titles
 * and fragments, and the inner pager adapter reads both by the same position. onResume and onPause
 * report page start and end to two analytics SDKs, and onResume loads the customer through
 * Constants when none is held.
 */
package app.zalletix.view.customer.collection;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.Constants;
import app.zalletix.utils.SysHelper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.baseData.ListUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends LdyBaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Titles and fragments must keep the same length and order, because getPageTitle and getItem
     * index them by the same position.
     */
    private List<String> mTtitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_like_new;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar,true);
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "我的收藏");
        initViews();
    }

    private void initViews(){
        mTtitles.add("商品");
        mFragments.add(new GoodsCollectionFragment());

        mTtitles.add("动态");
        mFragments.add(new DynamicCollectionFragment());

        // The brand tab is added only when SysHelper.isOpenBrandFilter() is true, giving three or
        // four tabs. The fragment and title are added in opposite order here, but both still land
        // at the same index.
        if(SysHelper.isOpenBrandFilter()){
            mFragments.add(new BrandCollectionFragment());
            mTtitles.add("品牌");
        }

        mFragments.add(new ServiceCollectionFragment());
        mTtitles.add("服务");

        mViewPager.setAdapter(new MyCollectPageAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // An offscreen limit of 4 covers every tab, so all three or four fragments stay alive
        // while switching tabs.
        mViewPager.setOffscreenPageLimit(4);
    }

    private class MyCollectPageAdapter extends FragmentPagerAdapter {

        public MyCollectPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return ListUtils.isEmpty(mFragments) ? 0 : mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTtitles.get(position);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this,"我的收藏");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this,"我的收藏");
        MobclickAgent.onResume(this);
        if (Constants.cust == null) {
            Constants.getCustomer();
        }
    }
}
