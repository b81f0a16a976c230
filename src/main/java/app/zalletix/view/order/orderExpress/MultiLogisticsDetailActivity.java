/*
 * Shows logistics detail for an order split into several packages, with one pager page per package
 * id. onCreate checks the intent's order id and package id array, and initViews builds the pager
 * only when both are present. Its adapter creates one MultiLogisticsDetailFragment per id and
 * titles each page by number.
 */
package app.zalletix.view.order.orderExpress;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtils;

public class MultiLogisticsDetailActivity extends LdyBaseActivity {

    /**
     * Intent extras: KEY_ORDER_ID must be a non-empty string and KEY_LOGISTIC_IDS a non-empty
     * String array of package ids.
     */
    public static final String KEY_ORDER_ID = "key_order_id";
    public static final String KEY_LOGISTIC_IDS = "key_logistic_ids";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    private String[] mLogisticIds;
    private MultiLogisticsAdapter mAdapter;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_common_viewpager;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar, "物流详情");
        // When the extras are invalid, only a toast is shown and the pager gets no adapter.
        if (initIntentData()) {
            initViews();
        }
    }

    /**
     * Returns true only when the order id is non-empty and the package id array is non-null with
     * at least one element. mLogisticIds is assigned whenever the order id passes, even if the
     * array then fails.
     */
    private boolean initIntentData() {
        boolean result = false;
        Intent intent = getIntent();
        String orderId = intent.getStringExtra(KEY_ORDER_ID);
        if (StringUtils.isEmpty(orderId)) {
            showToast("订单id错误");
        } else {
            mLogisticIds = intent.getStringArrayExtra(KEY_LOGISTIC_IDS);
            if (mLogisticIds == null || mLogisticIds.length == 0) {
                showToast("包裹id错误");
            } else {
                result = true;
            }
        }
        return result;
    }

    private void initViews() {
        tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // Keeps two pages alive on each side of the current one, so up to five package fragments
        // can exist at once.
        viewPager.setOffscreenPageLimit(2);
        mAdapter = new MultiLogisticsAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // One package hides the tabs, two to four use fixed tabs, and five or more scroll. For
        // example, 3 ids give three fixed tabs.
        if (mLogisticIds.length < 2) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setupWithViewPager(viewPager);
            if (mLogisticIds.length <5) {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        }
    }

    private class MultiLogisticsAdapter extends FragmentPagerAdapter {

        public MultiLogisticsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return MultiLogisticsDetailFragment.newInstance(mLogisticIds[position], false);
        }

        @Override
        public int getCount() {
            return mLogisticIds.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles count from one: position 0 gets the suffix 1.
            return "包裹" + (position + 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
