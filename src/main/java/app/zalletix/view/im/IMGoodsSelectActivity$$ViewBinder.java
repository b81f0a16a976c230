/*
 * Connects an IMGoodsSelectActivity's view fields and click handlers to its layout, and clears
 * those fields again. bind looks up each view by id in the source through the finder and casts it
 * into the matching field. It also attaches debounced click listeners to the search icon and the
 * confirm button. Both listeners call onViewClicked, which tells them apart by view id. unbind
 * nulls the six view fields but leaves the listeners on the views, and bind must run before the
 * activity reads any of those fields.
 */
package app.zalletix.view.im;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class IMGoodsSelectActivity$$ViewBinder<T extends IMGoodsSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method so that failure points at them.
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'mToolbarRightIv' and method 'onViewClicked'");
    target.mToolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'mToolbarRightIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'mSlidingTabs'");
    target.mSlidingTabs = finder.castView(view, R.id.sliding_tabs, "field 'mSlidingTabs'");
    view = finder.findRequiredView(source, R.id.main_vp, "field 'mMainVp'");
    target.mMainVp = finder.castView(view, R.id.main_vp, "field 'mMainVp'");
    view = finder.findRequiredView(source, R.id.goods_pic_rv, "field 'mGoodsPicRv'");
    target.mGoodsPicRv = finder.castView(view, R.id.goods_pic_rv, "field 'mGoodsPicRv'");
    view = finder.findRequiredView(source, R.id.amount_tv, "field 'mAmountTv'");
    target.mAmountTv = finder.castView(view, R.id.amount_tv, "field 'mAmountTv'");
    // The confirm button only gets a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.confirm_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolbarRightIv = null;
    target.mToolbar = null;
    target.mSlidingTabs = null;
    target.mMainVp = null;
    target.mGoodsPicRv = null;
    target.mAmountTv = null;
  }
}
