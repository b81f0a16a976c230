/*
 * Binds the six view fields of MyCardCarouselViewHolder to views looked up by id in the given
 * source, casting each one to its field's type, and clears them again in unbind. The "more"
 * container view also gets a debounced click listener that calls the holder's clickMore. Every
 * lookup is a required one, and each description string names the field it is for.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.viewpagerindicator.LinePageIndicator;

public class MyCardCarouselViewHolder$$ViewBinder<T extends app.zalletix.view.homepage.customadapter.adapter.viewholder.MyCardCarouselViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mycard_carousel_more_modular_icon_iv, "field 'modularIcon'");
    target.modularIcon = (ImageView) finder.castView(view, R.id.mycard_carousel_more_modular_icon_iv, "field 'modularIcon'");
    view = finder.findRequiredView(source, R.id.mycard_carousel_more_modular_title_tv, "field 'modularTitle'");
    target.modularTitle = (TextView) finder.castView(view, R.id.mycard_carousel_more_modular_title_tv, "field 'modularTitle'");
    view = finder.findRequiredView(source, R.id.mycard_carousel_more_tv, "field 'moreBtn'");
    target.moreBtn = (TextView) finder.castView(view, R.id.mycard_carousel_more_tv, "field 'moreBtn'");
    // This description names both the field and the method because this one view fills goodsMore
    // and also receives the click handler.
    view = finder.findRequiredView(source, R.id.mycard_carousel_more_container_rl, "field 'goodsMore' and method 'clickMore'");
    target.goodsMore = (RelativeLayout) finder.castView(view, R.id.mycard_carousel_more_container_rl, "field 'goodsMore'");
    // DebouncingOnClickListener passes only the first of several rapid clicks to doClick, so
    // clickMore is not started twice from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore();
      }
    });
    view = finder.findRequiredView(source, R.id.mycard_carousel_more_vp, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.mycard_carousel_more_vp, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.mycard_carousel_more_indicator, "field 'indicator'");
    target.indicator = (LinePageIndicator) finder.castView(view, R.id.mycard_carousel_more_indicator, "field 'indicator'");
  }

  /**
   * Nulls each bound field so the holder drops its view references; the click listener set in bind
   * stays on the container view.
   */
  @Override
  public void unbind(T target) {
    target.modularIcon = null;
    target.modularTitle = null;
    target.moreBtn = null;
    target.goodsMore = null;
    target.viewPager = null;
    target.indicator = null;
  }
}
