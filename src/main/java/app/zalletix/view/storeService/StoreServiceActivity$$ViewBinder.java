/*
 * Connects fifteen view fields of StoreServiceActivity to views in its layout and later releases
 * them. bind runs when ButterKnife.bind is called from the activity: it looks each view up by id
 * and casts it to the field's type. unbind sets the same fields back to null when
 * ButterKnife.unbind runs in the activity's onDestroy. The two methods cover the same fields, so
 * no view stays referenced once unbinding is done.
 */
package app.zalletix.view.storeService;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Bound to StoreServiceActivity or a subclass, so it can write the activity's package-private view
 * fields directly from the same package.
 */
public class StoreServiceActivity$$ViewBinder<T extends StoreServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout lacking any of these ids fails during
   * binding with the quoted field name in the message instead of leaving a null field; source is
   * the object the finder searches, here the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; only the cast result is kept, in the target's field.
    View view;
    view = finder.findRequiredView(source, R.id.bvp_banner_store_service, "field 'bvpBannerStoreService'");
    // The id and field description are passed again to castView so that a view of the wrong widget
    // type is reported against this particular field.
    target.bvpBannerStoreService = (BannerViewPager) finder.castView(view, R.id.bvp_banner_store_service, "field 'bvpBannerStoreService'");
    view = finder.findRequiredView(source, R.id.indicator_store_service, "field 'indicatorStoreService'");
    target.indicatorStoreService = (CirclePageIndicator) finder.castView(view, R.id.indicator_store_service, "field 'indicatorStoreService'");
    view = finder.findRequiredView(source, R.id.rl_banner_store_service, "field 'rlBannerStoreService'");
    target.rlBannerStoreService = (RelativeLayout) finder.castView(view, R.id.rl_banner_store_service, "field 'rlBannerStoreService'");
    view = finder.findRequiredView(source, R.id.mycard_small_pic_with_slip_title_tv, "field 'mycardSmallPicWithSlipTitleTv'");
    target.mycardSmallPicWithSlipTitleTv = (TextView) finder.castView(view, R.id.mycard_small_pic_with_slip_title_tv, "field 'mycardSmallPicWithSlipTitleTv'");
    view = finder.findRequiredView(source, R.id.rcy_card, "field 'rcyCard'");
    target.rcyCard = (RecyclerView) finder.castView(view, R.id.rcy_card, "field 'rcyCard'");
    view = finder.findRequiredView(source, R.id.ll_card, "field 'llCard'");
    target.llCard = (LinearLayout) finder.castView(view, R.id.ll_card, "field 'llCard'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_layout_store_service, "field 'toolbarLayoutStoreService'");
    target.toolbarLayoutStoreService = (CollapsingToolbarLayout) finder.castView(view, R.id.toolbar_layout_store_service, "field 'toolbarLayoutStoreService'");
    view = finder.findRequiredView(source, R.id.tl_store_service, "field 'tlStoreService'");
    target.tlStoreService = (TabLayout) finder.castView(view, R.id.tl_store_service, "field 'tlStoreService'");
    view = finder.findRequiredView(source, R.id.appBar_store_service, "field 'appBarStoreService'");
    target.appBarStoreService = (AppBarLayout) finder.castView(view, R.id.appBar_store_service, "field 'appBarStoreService'");
    // Both the service list and its refresh wrapper are required here, because the activity fills
    // the list through its adapter and drives reloading through the refresh layout.
    view = finder.findRequiredView(source, R.id.rcv_store_service, "field 'rcvStoreService'");
    target.rcvStoreService = (RecyclerView) finder.castView(view, R.id.rcv_store_service, "field 'rcvStoreService'");
    view = finder.findRequiredView(source, R.id.srl_store_service, "field 'srlStoreService'");
    target.srlStoreService = (SmartRefreshLayout) finder.castView(view, R.id.srl_store_service, "field 'srlStoreService'");
    view = finder.findRequiredView(source, R.id.cl_store_service, "field 'clStoreService'");
    target.clStoreService = (CoordinatorLayout) finder.castView(view, R.id.cl_store_service, "field 'clStoreService'");
    // The empty frame and the coordinator are swapped by the activity's answer and error handling,
    // so both ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.fl_store_service_empty, "field 'flStoreServiceEmpty'");
    target.flStoreServiceEmpty = (FrameLayout) finder.castView(view, R.id.fl_store_service_empty, "field 'flStoreServiceEmpty'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the activity drops its view
   * references; after this call the fields are null and code that touches them would fail.
   */
  @Override public void unbind(T target) {
    target.bvpBannerStoreService = null;
    target.indicatorStoreService = null;
    target.rlBannerStoreService = null;
    target.mycardSmallPicWithSlipTitleTv = null;
    target.rcyCard = null;
    target.llCard = null;
    target.toolbar = null;
    target.toolbarLayoutStoreService = null;
    target.tlStoreService = null;
    target.appBarStoreService = null;
    target.rcvStoreService = null;
    target.srlStoreService = null;
    target.clStoreService = null;
    target.flStoreServiceEmpty = null;
    target.toolbarTitle = null;
  }
}
