/*
 * Builds the account detail screen as a toolbar over a TabLayout linked to a ViewPager of two
 * fragments. After the layout is bound, onCreateMvp applies dark status-bar text, sets the title
 * and back navigation, then builds the pager. Tab titles come from the presenter, which reads them
 * from its model, and the page adapter pairs each title with the fragment at the same position.
 */
package app.zalletix.view.member.accountdetail;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.view.member.consumption.AccountDetailConsumptionFragment;
import app.zalletix.view.member.recharge.AccountDetailRechargeFragment;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.List;

public class NewAccountDetailActivity extends LdyBaseMvpActivity<NewAccountDetailMainContract.View, NewAccountDetailMainPresenter> {

    private static final String TAG = NewAccountDetailActivity.class.getSimpleName();

    private static final String DEFAULT_TITLE = "账户明细";

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.toolbar_title)
    TextView mTvPageTitle;

    @Bind(R.id.account_detail_main_tl)
    TabLayout mTlMain;

    @Bind(R.id.account_detail_main_vp)
    ViewPager mVpMain;

    @NonNull
    @Override
    public NewAccountDetailMainPresenter createPresenter() {
        return new NewAccountDetailMainPresenter(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_new_account_detail;
    }

    @Override
    protected void onCreateMvp() {

        // Runs after the views are bound, since each of these steps reads mToolbar, mTvPageTitle
        // or the tab views.
        setImmersion();

        initToolbar();

        initTabAndFragment();
    }

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    private void initToolbar() {
        //pageTitle
        mTvPageTitle.setText(DEFAULT_TITLE);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation only finishes the activity; no state is passed back.
                finish();
            }
        });
    }

    private void initTabAndFragment() {
        //创建所有tab下fragment
        List<Fragment> tabFrags = new ArrayList<>();
        // The list order sets the page order: consumption is page 0 and recharge is page 1,
        // matched by index to the titles below.
        tabFrags.add(new AccountDetailConsumptionFragment());
        tabFrags.add(new AccountDetailRechargeFragment());

        //tab title
        List<String> mTabTitles = getPresenter().getTabTitles();

        //初始化adapter
        NewAccountDetailFragmentPageAdapter mAccountDetailFragmentPageAdapter = new NewAccountDetailFragmentPageAdapter(getSupportFragmentManager(),
                mTabTitles, tabFrags);

        //设置适配器
        mVpMain.setAdapter(mAccountDetailFragmentPageAdapter);

        //联动绑定
        mTlMain.setupWithViewPager(mVpMain);

        //添加tab模式(每一个item平等分配可用宽度)
        mTlMain.setTabMode(TabLayout.MODE_FIXED);
    }


}
