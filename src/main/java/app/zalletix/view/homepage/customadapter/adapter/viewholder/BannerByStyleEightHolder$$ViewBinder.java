/*
 * ButterKnife binder for BannerByStyleEightHolder. It finds the big left banner and the two small
 * right banners in the source, casts them to the holder's image fields and fails if any is
 * missing. unbind nulls all three.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class BannerByStyleEightHolder$$ViewBinder<T extends BannerByStyleEightHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument only names the field in the error reported when lookup or cast fails.
    view = finder.findRequiredView(source, R.id.banner_left_big_iv, "field 'leftBannerView'");
    target.leftBannerView = finder.castView(view, R.id.banner_left_big_iv, "field 'leftBannerView'");
    view = finder.findRequiredView(source, R.id.banner_right_small_one_iv, "field 'rightTopBannerView'");
    target.rightTopBannerView = finder.castView(view, R.id.banner_right_small_one_iv, "field 'rightTopBannerView'");
    view = finder.findRequiredView(source, R.id.banner_right_small_two_iv, "field 'rightBottomBannerView'");
    target.rightBottomBannerView = finder.castView(view, R.id.banner_right_small_two_iv, "field 'rightBottomBannerView'");
  }

  @Override public void unbind(T target) {
    target.leftBannerView = null;
    target.rightTopBannerView = null;
    target.rightBottomBannerView = null;
  }
}
