/*
 * Connects the fragment's header, tab bar and pager fields to the views in its inflated layout,
 * and sends clicks on six of those views to the fragment's single onClick handler. bind runs each
 * lookup in turn, and unbind drops the field references again. Only twelve views are kept as
 * fields; the left and right header icons get a click listener but no field.
 */
package app.zalletix.view.homepage.custompage;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.NoScrollViewPager;

public class CustomPageFragment$$ViewBinder<T extends CustomPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is fetched with findRequiredView and then checked with castView against the
    // declared field type. The quoted text is only used in the exception raised when the id is
    // missing or the view has the wrong type, so a layout change fails here at bind time.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.home_header_title_tv, "field 'homeHeaderTitleTv' and method 'onClick'");
    target.homeHeaderTitleTv = finder.castView(view, R.id.home_header_title_tv, "field 'homeHeaderTitleTv'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap opens the store popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_arrow_iv, "field 'titleArrowIv'");
    target.titleArrowIv = finder.castView(view, R.id.title_arrow_iv, "field 'titleArrowIv'");
    view = finder.findRequiredView(source, R.id.headlayout, "field 'mHeadlayout'");
    // The field is declared as a plain View, so no cast check is needed and any view type with
    // this id is accepted.
    target.mHeadlayout = view;
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.sliding_tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.location_iv, "field 'locationIv' and method 'onClick'");
    target.locationIv = finder.castView(view, R.id.location_iv, "field 'locationIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scan_iv, "field 'scanIv' and method 'onClick'");
    target.scanIv = finder.castView(view, R.id.scan_iv, "field 'scanIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onClick'");
    target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.location_bg_tv, "field 'locationBgTv'");
    target.locationBgTv = finder.castView(view, R.id.location_bg_tv, "field 'locationBgTv'");
    view = finder.findRequiredView(source, R.id.headlayoutold, "field 'mHeadOldLayout'");
    target.mHeadOldLayout = view;
    view = finder.findRequiredView(source, R.id.header_title_tv, "field 'headerTitleTv'");
    target.headerTitleTv = finder.castView(view, R.id.header_title_tv, "field 'headerTitleTv'");
    view = finder.findRequiredView(source, R.id.head_llyt, "field 'mHeadLlyt'");
    target.mHeadLlyt = finder.castView(view, R.id.head_llyt, "field 'mHeadLlyt'");
    // No field backs this id, so unbind has nothing to clear for it; the view only takes part
    // through its click listener.
    view = finder.findRequiredView(source, R.id.header_left_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header_right_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every view field so the fragment holds no view references between unbind and the next
    // bind. The click listeners set in bind stay on the views themselves.
    target.viewPager = null;
    target.homeHeaderTitleTv = null;
    target.titleArrowIv = null;
    target.mHeadlayout = null;
    target.tabLayout = null;
    target.locationIv = null;
    target.scanIv = null;
    target.searchIv = null;
    target.locationBgTv = null;
    target.mHeadOldLayout = null;
    target.headerTitleTv = null;
    target.mHeadLlyt = null;
  }
}
