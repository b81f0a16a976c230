/*
 * Recharge screen that sets up the toolbar and then hosts one recharge fragment, chosen by the
 * rechargeType intent extra.
 */
package app.zalletix.view.customer;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;

import butterknife.Bind;

/**
 * 充值页面
 */
public class RechargeActivity extends LdyBaseActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mTitleTv;

    private void initToolbar() {
        setU1cityBaseToolBar(mToolbar, "充值");
    }

    @Override
    public void setImmersion() {
        this.getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onCreate() {
        // Immersion and toolbar setup run before any fragment work, and the title is fixed as
        // '充值'.
        setImmersion();
        initToolbar();

        // 1: 充值卡充值, 2: 在线充值
        int rechargeType = getIntent().getIntExtra("rechargeType", 1);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A missing extra falls back to 1, the card fragment. Any value other than 1 or 2 adds
        // nothing, so the container stays empty while an empty transaction is still committed.
        // Each fragment is tagged with its class name so it can be looked up by tag later.
        if (rechargeType == 1) {
            ft.add(R.id.fragment_container, RechargeCardFragment.newInstance(), RechargeCardFragment.class.getName());
        } else if (rechargeType == 2) {
            ft.add(R.id.fragment_container, OnlineRechargeFragment.newInstance(), OnlineRechargeFragment.class.getName());
        }
        ft.commit();
    }
}
