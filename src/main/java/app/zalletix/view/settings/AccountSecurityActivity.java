/*
 * Shows the account security screen: a masked phone number and two rows that open the password and
 * account change screens. The screen registers on EventBus in onCreate so that an ExitEvent closes
 * it, and it unregisters in onDestroy. Page start and end are reported to StatService in onResume
 * and onPause.
 */
package app.zalletix.view.settings;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseActivity;
import app.zalletix.core.Constants;
import app.zalletix.model.event.ExitEvent;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customer.ModifyPwdActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.text.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账户安全
 */

public class AccountSecurityActivity extends LdyBaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.rl_modify_pwd)
    RelativeLayout mRlModifyPwd;
    @Bind(R.id.my_setting_modify_account)
    TextView mMySettingModifyAccount;
    @Bind(R.id.rl_account)
    RelativeLayout mRlAccount;
    private String mPhoneText;

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "账号安全");
        // This registration is paired with the unregister in onDestroy. Without that call the bus
        // would keep delivering events to a destroyed activity.
        EventBus.getDefault().register(this);
        String phone = Constants.cust.getMobile();
        if (StringUtils.isEmpty(SysHelper.getPhoneCode(mContext))) {
            // With no phone code, characters 3..7 are hidden. For example, "13812345678" becomes
            // "138*****678". The number must have at least 8 characters.
            mPhoneText = phone.substring(0, 3) + "*****" + phone.substring(8);
        } else {
            // With a phone code, the middle four characters around the centre are hidden. For
            // example, 11 characters give cut points 3 and 7, so "13812345678" becomes
            // "138****5678".
            mPhoneText = phone.substring(0, (phone.length() / 2 - 2)) + "****" + phone.substring((phone.length() / 2 + 2));
        }
        mMySettingModifyAccount.setText(mPhoneText);
        mRlModifyPwd.setOnClickListener(this);
        mRlAccount.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_modify_pwd:
                startActivity(new Intent(mContext, ModifyPwdActivity.class));
                break;
            case R.id.rl_account:
                // The account screen is started with the int extra "pageType" set to 1.
                startActivity(new Intent(mContext, ModifyAccountActivity.class).putExtra("pageType", 1));
                break;
            default:
                break;
        }
    }

    /**
     * MAIN thread mode runs finish() on the main thread whichever thread posted the ExitEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExitEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd so that start and end are paired.
        StatService.onPageStart(mContext, "账号安全");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(mContext, "账号安全");
    }
}
