/*
 * Copies the views of a promotion carousel's layout into the matching fields of its target, and
 * clears them again. bind looks up each view by id in the source and casts it to its field's type,
 * except the header, which is stored as a plain View. A missing id fails, and the description
 * string names the field. unbind sets the same six fields to null, so the target must be bound
 * again before those fields are used.
 */
package app.zalletix.view.customizedView;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.viewpagerindicator.LinePageIndicator;

public class PromotionWithSinglePicCarouselView$$ViewBinder<T extends PromotionWithSinglePicCarouselView>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'");
    target.mModuleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'mModuleIconIv'");
    view = finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'");
    target.mModuleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'mModuleTitleTv'");
    view = finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'");
    target.mModuleMoreTv = finder.castView(view, R.id.module_more_tv, "field 'mModuleMoreTv'");
    view = finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
    target.mModuleHeadRl = view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
  }

  @Override public void unbind(T target) {
    target.mModuleIconIv = null;
    target.mModuleTitleTv = null;
    target.mModuleMoreTv = null;
    target.mModuleHeadRl = null;
    target.mViewPager = null;
    target.mIndicator = null;
  }
}
