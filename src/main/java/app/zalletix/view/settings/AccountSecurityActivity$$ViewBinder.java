/*
 * Looks up the toolbar, the password row, the account text and the account row from the layout and
 * copies them into AccountSecurityActivity's fields. unbind sets every field back to null. A
 * missing id makes findRequiredView fail, naming the field in its message.
 */
package app.zalletix.view.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class AccountSecurityActivity$$ViewBinder<T extends app.zalletix.view.settings.AccountSecurityActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
		target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
		view = finder.findRequiredView(source, R.id.rl_modify_pwd, "field 'mRlModifyPwd'");
		target.mRlModifyPwd = finder.castView(view, R.id.rl_modify_pwd, "field 'mRlModifyPwd'");
		view = finder.findRequiredView(source, R.id.my_setting_modify_account, "field 'mMySettingModifyAccount'");
		target.mMySettingModifyAccount = finder.castView(view, R.id.my_setting_modify_account, "field 'mMySettingModifyAccount'");
		view = finder.findRequiredView(source, R.id.rl_account, "field 'mRlAccount'");
		target.mRlAccount = finder.castView(view, R.id.rl_account, "field 'mRlAccount'");
	}

	@Override
	public void unbind(T target) {

		// Clearing all four fields means the activity keeps no reference to its views after
		// unbinding.
		target.mToolbar = null;
		target.mRlModifyPwd = null;
		target.mMySettingModifyAccount = null;
		target.mRlAccount = null;
	}
}
