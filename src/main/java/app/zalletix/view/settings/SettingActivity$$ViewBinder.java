/*
 * Connects the settings layout's views to SettingActivity's fields and sends their clicks to its
 * single onViewClicked method. bind looks up each id in source through the finder, stores the cast
 * view in the matching field and, for clickable ids, adds a debouncing listener. Every listener
 * calls the same method, which switches on the view id to choose the action. unbind clears the
 * fields bind set, so the activity holds no view references afterwards.
 */
package app.zalletix.view.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is missing from source, and castView fails if the view is not
   * the field's type. In both cases the quoted description names the field or method involved.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.rl_opinion, "field 'mRlOpinion' and method 'onViewClicked'");
    target.mRlOpinion = finder.castView(view, R.id.rl_opinion, "field 'mRlOpinion'");
    // DebouncingOnClickListener ignores extra clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_setting_account_security, "field 'mMySettingAccountSecurity' and method 'onViewClicked'");
    target.mMySettingAccountSecurity = finder.castView(view, R.id.my_setting_account_security, "field 'mMySettingAccountSecurity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cache_size, my_setting_version, tv_callcenter and my_setting_csphone are only bound to
    // fields and get no click listener, because the activity only writes text or visibility to
    // them.
    view = finder.findRequiredView(source, R.id.cache_size, "field 'mCacheSize'");
    target.mCacheSize = finder.castView(view, R.id.cache_size, "field 'mCacheSize'");
    view = finder.findRequiredView(source, R.id.my_setting_clear_cache, "field 'mMySettingClearCache' and method 'onViewClicked'");
    target.mMySettingClearCache = finder.castView(view, R.id.my_setting_clear_cache, "field 'mMySettingClearCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_setting_version, "field 'mMySettingVersion'");
    target.mMySettingVersion = finder.castView(view, R.id.my_setting_version, "field 'mMySettingVersion'");
    view = finder.findRequiredView(source, R.id.my_setting_version_update, "field 'mMySettingVersionUpdate' and method 'onViewClicked'");
    target.mMySettingVersionUpdate = finder.castView(view, R.id.my_setting_version_update, "field 'mMySettingVersionUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_callcenter, "field 'mTvCallcenter'");
    target.mTvCallcenter = finder.castView(view, R.id.tv_callcenter, "field 'mTvCallcenter'");
    view = finder.findRequiredView(source, R.id.my_setting_csphone, "field 'mMySettingCsphone'");
    target.mMySettingCsphone = finder.castView(view, R.id.my_setting_csphone, "field 'mMySettingCsphone'");
    view = finder.findRequiredView(source, R.id.rl_my_setting_csphone, "field 'mRlMySettingCsphone' and method 'onViewClicked'");
    target.mRlMySettingCsphone = finder.castView(view, R.id.rl_my_setting_csphone, "field 'mRlMySettingCsphone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_about_me, "field 'mTvAboutMe' and method 'onViewClicked'");
    target.mTvAboutMe = finder.castView(view, R.id.tv_about_me, "field 'mTvAboutMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_loginout, "field 'mBtnLoginout' and method 'onViewClicked'");
    target.mBtnLoginout = finder.castView(view, R.id.btn_loginout, "field 'mBtnLoginout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_sysmsg is bound for its click alone and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.rl_sysmsg, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls the twelve fields that bind assigned. Listeners already set on the views stay attached.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRlOpinion = null;
    target.mMySettingAccountSecurity = null;
    target.mCacheSize = null;
    target.mMySettingClearCache = null;
    target.mMySettingVersion = null;
    target.mMySettingVersionUpdate = null;
    target.mTvCallcenter = null;
    target.mMySettingCsphone = null;
    target.mRlMySettingCsphone = null;
    target.mTvAboutMe = null;
    target.mBtnLoginout = null;
  }
}
