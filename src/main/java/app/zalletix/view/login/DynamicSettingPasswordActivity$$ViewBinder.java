/*
 * Connects the password-setting screen's layout views to its fields and its click handler. bind
 * looks up eight views by resource id and casts each into the matching field of the target. It
 * gives four of them a debouncing click listener that forwards to the target's onViewClicked, and
 * unbind later clears the same eight fields.
 */
package app.zalletix.view.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.ClearEditText;

/**
 * Typed to T so that bind and unbind can write the package-visible fields of the activity, or of
 * any subclass, directly.
 */
public class DynamicSettingPasswordActivity$$ViewBinder<T extends DynamicSettingPasswordActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description in its message when the id is absent
		// from the layout, so a layout missing any of these views breaks binding at once instead
		// of leaving a null field.
		view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
		target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
		view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv' and method 'onViewClicked'");
		target.toolbarRightTv = (TextView) finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
		// The skip text, both eye icons and the confirm button all share onViewClicked, which
		// tells them apart by view id. The debouncing listener suppresses rapid repeat clicks.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
		target.phoneTv = (TextView) finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
		view = finder.findRequiredView(source, R.id.pwd_cet, "field 'pwdCet'");
		target.pwdCet = (ClearEditText) finder.castView(view, R.id.pwd_cet, "field 'pwdCet'");
		view = finder.findRequiredView(source, R.id.show_password, "field 'showPassword' and method 'onViewClicked'");
		target.showPassword = (ImageView) finder.castView(view, R.id.show_password, "field 'showPassword'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.blank_password, "field 'blankPassword' and method 'onViewClicked'");
		target.blankPassword = (ImageView) finder.castView(view, R.id.blank_password, "field 'blankPassword'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
		target.confirmBtn = (Button) finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Clears exactly the fields that bind set. The click listeners stay attached to the views
		// themselves.
		target.toolbarTitle = null;
		target.toolbarRightTv = null;
		target.toolbar = null;
		target.phoneTv = null;
		target.pwdCet = null;
		target.showPassword = null;
		target.blankPassword = null;
		target.confirmBtn = null;
	}
}
