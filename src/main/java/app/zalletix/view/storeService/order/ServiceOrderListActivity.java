/*
 * Shows the store-service order list as five tabs. Each tab is a ServiceOrderListFragment built
 * for one status index from 0 to 4, paged by a ViewPager that the TabLayout mirrors. onCreate sets
 * up the toolbar, builds the tabs and then registers for EventBus events. onEvent takes a sticky
 * ServiceOrderEvent, jumps to the tab named by its type and removes the event. onDestroy undoes
 * the registration.
 */
package app.zalletix.view.storeService.order;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @class describe 到店服务订单列表
 */
public class ServiceOrderListActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_service_order_list;
    }

    @Override
    protected void onCreate() {

        setImmersion();

        setU1cityBaseToolBar(mToolbar, "服务订单");

        initTabs();

        // Registration comes after initTabs because a pending sticky event can be delivered as
        // soon as this runs, and onEvent needs the pager to already have its adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    private void initTabs() {

        // Titles line up by position with the fragment list below: index i is tab i and the
        // fragment built with newInstance(i).
        String[] titles = new String[]{"全部", "待付款", "可使用", "已完成", "退款"};

        List<Fragment> fragments = new ArrayList<>();

        // 全部
        fragments.add(ServiceOrderListFragment.newInstance(0));
        // 待付款
        fragments.add(ServiceOrderListFragment.newInstance(1));
        // 可使用
        fragments.add(ServiceOrderListFragment.newInstance(2));
        // 已完成
        fragments.add(ServiceOrderListFragment.newInstance(3));
        // 退款
        fragments.add(ServiceOrderListFragment.newInstance(4));

        mViewPager.setAdapter(new ServiceOrderListPageAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titles)));

        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ServiceOrderEvent event) {
        // The event type is passed straight through as the page index, limited to the TYPE_TAB_0
        // to TYPE_TAB_4 range. False switches pages without the slide animation.
        if (ServiceOrderEvent.TYPE_TAB_0 <= event.getType() && ServiceOrderEvent.TYPE_TAB_4 >= event.getType()) {
            mViewPager.setCurrentItem(event.getType(), false);
        }
        // The event is removed whether or not it matched a tab, so a later registration does not
        // replay it.
        EventBus.getDefault().removeStickyEvent(event);
    }
}
