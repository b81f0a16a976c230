/*
 * Fills the eight view fields of MyWalletActivity with views found by id, and later clears them.
 * bind looks up each id in source through the ButterKnife finder, casts the view to the field's
 * type and stores it on target. unbind sets the same eight fields back to null, so the activity
 * may only use them between bind and unbind.
 */
package app.zalletix.view.customer;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description instead of returning null when the id is
    // absent from source, so a layout missing any of these ids stops binding here.
    view = finder.findRequiredView(source, R.id.modify_pay_password_tv, "field 'mModifyPayPwdTv'");
    // castView converts the found view to the field's declared type, such as TextView, and reports
    // the same description if that cast fails.
    target.mModifyPayPwdTv = finder.castView(view, R.id.modify_pay_password_tv, "field 'mModifyPayPwdTv'");
    view = finder.findRequiredView(source, R.id.account_balance_tv, "field 'mAccountBalanceTv'");
    target.mAccountBalanceTv = finder.castView(view, R.id.account_balance_tv, "field 'mAccountBalanceTv'");
    view = finder.findRequiredView(source, R.id.account_detail_rl, "field 'mAccountDetailRl'");
    target.mAccountDetailRl = finder.castView(view, R.id.account_detail_rl, "field 'mAccountDetailRl'");
    view = finder.findRequiredView(source, R.id.recharge_card_rl, "field 'mRechargeCardRl'");
    target.mRechargeCardRl = finder.castView(view, R.id.recharge_card_rl, "field 'mRechargeCardRl'");
    view = finder.findRequiredView(source, R.id.my_wallet_remark_tv, "field 'mMyWalletRemarkTv'");
    target.mMyWalletRemarkTv = finder.castView(view, R.id.my_wallet_remark_tv, "field 'mMyWalletRemarkTv'");
    view = finder.findRequiredView(source, R.id.online_recharge_rl, "field 'mOnlineRechargeRl'");
    target.mOnlineRechargeRl = finder.castView(view, R.id.online_recharge_rl, "field 'mOnlineRechargeRl'");
    view = finder.findRequiredView(source, R.id.scan_pay_rl, "field 'mScanPayRl'");
    target.mScanPayRl = finder.castView(view, R.id.scan_pay_rl, "field 'mScanPayRl'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above is nulled, so the activity no longer references these views after
    // unbinding.
    target.mModifyPayPwdTv = null;
    target.mAccountBalanceTv = null;
    target.mAccountDetailRl = null;
    target.mRechargeCardRl = null;
    target.mMyWalletRemarkTv = null;
    target.mOnlineRechargeRl = null;
    target.mScanPayRl = null;
    target.mToolbar = null;
  }
}
