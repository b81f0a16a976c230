/*
 * Hosts a single logistics detail screen. After setting up the toolbar, it adds one
 * MultiLogisticsDetailFragment to base_ll, and it reports page start and page end to StatService
 * on resume and pause.
 */
package app.zalletix.view.order.orderExpress;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;

/**
 *  物流详情
 */

public class LogisticsDetailActivity extends LdyBaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_logistics_detail;
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(toolbar, true);
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar,"物流详情");
        // The tag check stops a second fragment from being added when the activity is recreated
        // and the fragment manager has restored the earlier one.
        if (getSupportFragmentManager().findFragmentByTag(MultiLogisticsDetailFragment.class.getName()) == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Passes an empty string and true. The pager in MultiLogisticsDetailActivity instead
            // passes a package id and false.
            MultiLogisticsDetailFragment multiChildInfoFragment = MultiLogisticsDetailFragment.newInstance("",true);
            fragmentTransaction.add(R.id.base_ll, multiChildInfoFragment,multiChildInfoFragment.getClass().getName());
            fragmentTransaction.commit();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "物流详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "物流详情");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
