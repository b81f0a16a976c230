/*
 * Looks up the toolbar and WebView from the layout and copies them into AboutActivity's fields,
 * then clears those fields on unbind. findRequiredView fails when an id is absent, and the quoted
 * field name appears in its message.
 */
package app.zalletix.view.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class AboutActivity$$ViewBinder<T extends app.zalletix.view.settings.AboutActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
		target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
		view = finder.findRequiredView(source, R.id.wv_about_me, "field 'mWvAboutMe'");
		target.mWvAboutMe = finder.castView(view, R.id.wv_about_me, "field 'mWvAboutMe'");
	}

	@Override
	public void unbind(T target) {

		target.mToolbar = null;
		target.mWvAboutMe = null;
	}
}
