/*
 * Fills the guider introduction screen's toolbar, logo, nickname, shop name, signature label,
 * introduction and join button from the layout into the activity fields. Each view is required,
 * and the join view's tap is forwarded through a debounced listener.
 */
package app.zalletix.view.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BrandJoinActivity$$ViewBinder<T extends BrandJoinActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails for a missing id and puts the quoted field description in its error.
    // castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_shopLogo, "field 'ivShopLogo'");
    target.ivShopLogo = finder.castView(view, R.id.iv_shopLogo, "field 'ivShopLogo'");
    view = finder.findRequiredView(source, R.id.tv_guideNick, "field 'tvGuideNick'");
    target.tvGuideNick = finder.castView(view, R.id.tv_guideNick, "field 'tvGuideNick'");
    view = finder.findRequiredView(source, R.id.tv_shopName, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shopName, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.brand_join_sign_tv, "field 'brandJoinSignTv'");
    target.brandJoinSignTv = finder.castView(view, R.id.brand_join_sign_tv, "field 'brandJoinSignTv'");
    view = finder.findRequiredView(source, R.id.tv_shopIntroduction, "field 'tvShopIntroduction'");
    target.tvShopIntroduction = finder.castView(view, R.id.tv_shopIntroduction, "field 'tvShopIntroduction'");
    // Unlike the welcome screen binder, the click handler here is called without the view
    // argument, matching onViewClicked's empty parameter list.
    view = finder.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = finder.castView(view, R.id.tv_join, "field 'tvJoin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * All seven bound fields are set to null so the activity drops its view references.
   * ButterKnife.unbind in onDestroy leads here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.ivShopLogo = null;
    target.tvGuideNick = null;
    target.tvShopName = null;
    target.brandJoinSignTv = null;
    target.tvShopIntroduction = null;
    target.tvJoin = null;
  }
}
