/*
 * Binds WelcomeActivity's ad image and countdown text through ButterKnife. Both views are stored
 * on the target, and debounced clicks go to onAdClick and onSkipAdClick with the tapped view.
 * unbind clears the two fields.
 */
package app.zalletix.view.login;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.welcome_ad_iv, "field 'welcomeAdIv' and method 'onAdClick'");
    target.welcomeAdIv = finder.castView(view, R.id.welcome_ad_iv, "field 'welcomeAdIv'");
    // DebouncingOnClickListener ignores repeat taps that come in quick succession, so a fast
    // double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_count_down_tv, "field 'adCountDownTv' and method 'onSkipAdClick'");
    target.adCountDownTv = finder.castView(view, R.id.ad_count_down_tv, "field 'adCountDownTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipAdClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.welcomeAdIv = null;
    target.adCountDownTv = null;
  }
}
