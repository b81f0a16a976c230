/*
 * Shows the customer's wallet: balance, a tips line, and entry rows for account history, card
 * recharge, online recharge, scan payment and changing the pay password. onCreateMvp styles the
 * toolbar and attaches click handlers that each open another screen. Each onResume asks the
 * presenter for the wallet of the current customer id and starts Baidu page timing, which onPause
 * ends. showMyWalletData, the MyWalletContract.View callback, copies text from a MyWalletBean and
 * shows or hides rows by its string flags.
 */
package app.zalletix.view.customer;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.MyWalletBean;
import app.zalletix.presenter.customer.MyWalletContract;
import app.zalletix.presenter.customer.MyWalletPresenter;
import app.zalletix.view.member.accountdetail.NewAccountDetailActivity;
import app.zalletix.view.pay.scanPay.CodeForScanPayActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MyWalletActivity extends LdyBaseMvpActivity<MyWalletContract.View,MyWalletPresenter> implements MyWalletContract.View {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;//工具条
    @Bind(R.id.account_balance_tv)TextView mAccountBalanceTv;//账户余额
    @Bind(R.id.modify_pay_password_tv)TextView mModifyPayPwdTv;//修改支付密码
    @Bind(R.id.account_detail_rl)RelativeLayout mAccountDetailRl;//账户流水
    @Bind(R.id.recharge_card_rl)RelativeLayout mRechargeCardRl;//会员卡充(手机卡充)

    /**
     * Receives the wallet tips text from showMyWalletData.
     */
    @Bind(R.id.my_wallet_remark_tv)TextView mMyWalletRemarkTv;

    @Bind(R.id.online_recharge_rl)RelativeLayout mOnlineRechargeRl;//线上储值
    @Bind(R.id.scan_pay_rl)RelativeLayout mScanPayRl;//码上付

    @Override
    public void setImmersion() {
        getImmersion().setImmersionDarkFont(mToolbar, true);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void onCreateMvp() {

        setImmersion();

        setU1cityBaseToolBar(mToolbar,"我的钱包");

        bindEvent();
    }

    @NonNull
    @Override
    public MyWalletPresenter createPresenter() {
        return new MyWalletPresenter(this);
    }

    private void bindEvent(){
        // throttleFirst passes the first click and drops any others within the next second, so a
        // quick double tap opens one screen, not two.
        RxView.clicks(mAccountDetailRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {//全部流水
            @Override
            public void call(Void aVoid) {
                startActivity(new Intent(MyWalletActivity.this, NewAccountDetailActivity.class), false);
            }
        });

        // This row and the online recharge row both open RechargeActivity, told apart only by the
        // rechargeType extra: 1 here and 2 there.
        RxView.clicks(mRechargeCardRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {//去充值
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent();
                intent.putExtra("rechargeType",1);//1--会员卡充值，2--储值
                intent.setClass(MyWalletActivity.this, RechargeActivity.class);
                startActivity(intent,false);
            }
        });

        RxView.clicks(mModifyPayPwdTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(new Intent(MyWalletActivity.this, ModifyPayPwdActivity.class), false);
            }
        });

        RxView.clicks(mScanPayRl).throttleFirst(1,TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(new Intent(MyWalletActivity.this, CodeForScanPayActivity.class), false);
            }
        });

        RxView.clicks(mOnlineRechargeRl).throttleFirst(1,TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent();
                intent.putExtra("rechargeType",2);//1--会员卡充值，2--储值
                intent.setClass(MyWalletActivity.this, RechargeActivity.class);
                startActivity(intent,false);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fetch runs on every resume, not once in onCreateMvp, so returning from a screen
        // opened here shows fresh data. The id is turned into a String by concatenating it with an
        // empty string.
        getPresenter().getCustomerWallet(Constants.getCustomerId()+"");
        // The page name must match the one passed to onPageEnd in onPause so the two calls pair up
        // as one visit.
        StatService.onPageStart(this, "我的钱包");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "我的钱包");
    }

    @Override
    public void showMyWalletData(MyWalletBean bean) {
        // The balance text is replaced only when the value passes notBank; otherwise the text
        // already shown stays.
        if (StringUtils.notBank(bean.getAccountAmount())) {//余额
            mAccountBalanceTv.setText(bean.getAccountAmount());
        }
        // Each flag row is visible only when its value is exactly "1"; any other value, such as
        // "0" or "true", hides it. Setting GONE in the else branch matters because this runs on
        // every resume, and a row shown earlier must hide if the flag is turned off later.
        if (StringUtils.notBank(bean.getIsOpenAccountBalancePwdPay())
                && bean.getIsOpenAccountBalancePwdPay().equals("1")) {//支付密码开启
            mModifyPayPwdTv.setVisibility(View.VISIBLE);
        }else {
            mModifyPayPwdTv.setVisibility(View.GONE);
        }
        if (StringUtils.notBank(bean.getIsOpenOnlineRecharge())
                && bean.getIsOpenOnlineRecharge().equals("1")) {//在线储值
            mOnlineRechargeRl.setVisibility(View.VISIBLE);
        }else {
            mOnlineRechargeRl.setVisibility(View.GONE);
        }
        if (StringUtils.notBank(bean.getIsOpenRechargeableCard())
                && bean.getIsOpenRechargeableCard().equals("1")) {//电子会员卡充值
            mRechargeCardRl.setVisibility(View.VISIBLE);
        }else {
            mRechargeCardRl.setVisibility(View.GONE);
        }

        // As with the balance, a value failing notBank leaves the previous tips text in place.
        if (StringUtils.notBank(bean.getAccountBalanceTips())) {//提示
            mMyWalletRemarkTv.setText(bean.getAccountBalanceTips());
        }

        // The scan payment flag follows the same rule: "1" shows the row and any other value hides
        // it.
        if (StringUtils.notBank(bean.getIsOpenScanCodePay())
                && bean.getIsOpenScanCodePay().equals("1")) {//码上付
            mScanPayRl.setVisibility(View.VISIBLE);
        }else {
            mScanPayRl.setVisibility(View.GONE);
        }
    }
}
