/*
 * Connects the views of the guide page layout to the fields of NewGuiderTalkingActivity, routes
 * their clicks to its onClick method, and later clears those fields. bind looks up each id in the
 * source with findRequiredView, which throws when the id is absent. It then casts the view to the
 * field's type and assigns it. Seven views (the share icon, the coupon icon, avatar, nickname,
 * path text, contact text and center_v) get a DebouncingOnClickListener that forwards the clicked
 * view to target.onClick. unbind nulls every field that bind assigned, so it is only meaningful
 * after bind.
 */
package app.zalletix.view.guiderTalking;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class NewGuiderTalkingActivity$$ViewBinder<T extends NewGuiderTalkingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Assigns the fields in layout order, reusing one local View for each lookup so that a listener
   * block always attaches to the view found just before it; target is final because the anonymous
   * listeners capture it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument is only the description used in the exception message when the id is
    // missing from the layout or the cast to the field's type fails.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The description names both a field and the onClick method because this view backs a field
    // and also forwards its clicks.
    view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv' and method 'onClick'");
    target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
    // The debouncing listener from ButterKnife drops a click that arrives before clicks are
    // re-enabled on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, because onClick switches on view.getId() to decide what
        // to open.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rcv_guider_dynamic, "field 'rcvGuiderDynamic'");
    target.rcvGuiderDynamic = finder.castView(view, R.id.rcv_guider_dynamic, "field 'rcvGuiderDynamic'");
    view = finder.findRequiredView(source, R.id.rcv_guider_album, "field 'rcvGuiderAlbum'");
    target.rcvGuiderAlbum = finder.castView(view, R.id.rcv_guider_album, "field 'rcvGuiderAlbum'");
    view = finder.findRequiredView(source, R.id.srl_guider_talking_dynamic, "field 'srlGuiderTalkingDynamic'");
    target.srlGuiderTalkingDynamic = finder.castView(view, R.id.srl_guider_talking_dynamic, "field 'srlGuiderTalkingDynamic'");
    view = finder.findRequiredView(source, R.id.srl_guider_talking_album, "field 'srlGuiderTalkingAlbum'");
    target.srlGuiderTalkingAlbum = finder.castView(view, R.id.srl_guider_talking_album, "field 'srlGuiderTalkingAlbum'");
    // The coupon icon gets a field and a click handler; setHeadViewData toggles its visibility,
    // and onClick opens the coupon screen from it.
    view = finder.findRequiredView(source, R.id.head_shop_guide_top_iv, "field 'headShopGuideTopIv' and method 'onClick'");
    target.headShopGuideTopIv = finder.castView(view, R.id.head_shop_guide_top_iv, "field 'headShopGuideTopIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_shop_guide_background_iv, "field 'headShopGuideBackgroundIv'");
    target.headShopGuideBackgroundIv = finder.castView(view, R.id.head_shop_guide_background_iv, "field 'headShopGuideBackgroundIv'");
    view = finder.findRequiredView(source, R.id.head_shop_guide_background_overlay_iv, "field 'headShopGuideBackgroundOverlayIv'");
    target.headShopGuideBackgroundOverlayIv = finder.castView(view, R.id.head_shop_guide_background_overlay_iv, "field 'headShopGuideBackgroundOverlayIv'");
    view = finder.findRequiredView(source, R.id.head_shop_guide_photo_riv, "field 'headShopGuidePhotoRiv' and method 'onClick'");
    target.headShopGuidePhotoRiv = finder.castView(view, R.id.head_shop_guide_photo_riv, "field 'headShopGuidePhotoRiv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_shop_guide_title_tv, "field 'headShopGuideTitleTv' and method 'onClick'");
    target.headShopGuideTitleTv = finder.castView(view, R.id.head_shop_guide_title_tv, "field 'headShopGuideTitleTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_shop_name_tv, "field 'headShopNameTv'");
    target.headShopNameTv = finder.castView(view, R.id.head_shop_name_tv, "field 'headShopNameTv'");
    view = finder.findRequiredView(source, R.id.head_shop_guide_path_tv, "field 'headShopGuidePathTv' and method 'onClick'");
    target.headShopGuidePathTv = finder.castView(view, R.id.head_shop_guide_path_tv, "field 'headShopGuidePathTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.center_rl, "field 'centerRl'");
    target.centerRl = finder.castView(view, R.id.center_rl, "field 'centerRl'");
    view = finder.findRequiredView(source, R.id.head_shop_guide_content_tv, "field 'headShopGuideContentTv' and method 'onClick'");
    target.headShopGuideContentTv = finder.castView(view, R.id.head_shop_guide_content_tv, "field 'headShopGuideContentTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_shop_guide_im_note_tv, "field 'headShopGuideImNoteTv'");
    target.headShopGuideImNoteTv = finder.castView(view, R.id.head_shop_guide_im_note_tv, "field 'headShopGuideImNoteTv'");
    // Fields declared as plain View skip castView, since no cast is needed and the looked-up view
    // is assigned directly.
    view = finder.findRequiredView(source, R.id.temp_v, "field 'tempV'");
    target.tempV = view;
    view = finder.findRequiredView(source, R.id.head_shop_guide_background_fl, "field 'headShopGuideBackgroundFl'");
    target.headShopGuideBackgroundFl = finder.castView(view, R.id.head_shop_guide_background_fl, "field 'headShopGuideBackgroundFl'");
    view = finder.findRequiredView(source, R.id.temp_view, "field 'tempView'");
    target.tempView = view;
    view = finder.findRequiredView(source, R.id.head_shop_guide_welfare_tv, "field 'headShopGuideWelfareTv'");
    target.headShopGuideWelfareTv = finder.castView(view, R.id.head_shop_guide_welfare_tv, "field 'headShopGuideWelfareTv'");
    view = finder.findRequiredView(source, R.id.head_shop_guide_number_tv, "field 'headShopGuideNumberTv'");
    target.headShopGuideNumberTv = finder.castView(view, R.id.head_shop_guide_number_tv, "field 'headShopGuideNumberTv'");
    view = finder.findRequiredView(source, R.id.head_shop_guide_rl, "field 'headShopGuideRl'");
    target.headShopGuideRl = finder.castView(view, R.id.head_shop_guide_rl, "field 'headShopGuideRl'");
    view = finder.findRequiredView(source, R.id.head_shop_guide_dynamic_tv, "field 'headShopGuideDynamicTv'");
    target.headShopGuideDynamicTv = finder.castView(view, R.id.head_shop_guide_dynamic_tv, "field 'headShopGuideDynamicTv'");
    // The two indicator views are plain Views as well, so they are assigned without a cast like
    // tempV and tempView.
    view = finder.findRequiredView(source, R.id.head_shop_guide_dynamic_indicator_view, "field 'headShopGuideDynamicIndicatorView'");
    target.headShopGuideDynamicIndicatorView = view;
    view = finder.findRequiredView(source, R.id.head_shop_guide_dynamic_rl, "field 'headShopGuideDynamicRl'");
    target.headShopGuideDynamicRl = finder.castView(view, R.id.head_shop_guide_dynamic_rl, "field 'headShopGuideDynamicRl'");
    view = finder.findRequiredView(source, R.id.head_shop_guide_photos_tv, "field 'headShopGuidePhotosTv'");
    target.headShopGuidePhotosTv = finder.castView(view, R.id.head_shop_guide_photos_tv, "field 'headShopGuidePhotosTv'");
    view = finder.findRequiredView(source, R.id.head_shop_guide_photos_indicator_view, "field 'headShopGuidePhotosIndicatorView'");
    target.headShopGuidePhotosIndicatorView = view;
    view = finder.findRequiredView(source, R.id.head_shop_guide_photos_rl, "field 'headShopGuidePhotosRl'");
    target.headShopGuidePhotosRl = finder.castView(view, R.id.head_shop_guide_photos_rl, "field 'headShopGuidePhotosRl'");
    view = finder.findRequiredView(source, R.id.llyt_operate, "field 'llytOperate'");
    target.llytOperate = finder.castView(view, R.id.llyt_operate, "field 'llytOperate'");
    view = finder.findRequiredView(source, R.id.view00, "field 'view00'");
    target.view00 = view;
    view = finder.findRequiredView(source, R.id.head_shop_guide_stick_bottom_border_view, "field 'headShopGuideStickBottomBorderView'");
    target.headShopGuideStickBottomBorderView = view;
    view = finder.findRequiredView(source, R.id.head_shop_guide_stick_ll, "field 'headShopGuideStickLl'");
    target.headShopGuideStickLl = finder.castView(view, R.id.head_shop_guide_stick_ll, "field 'headShopGuideStickLl'");
    view = finder.findRequiredView(source, R.id.ctl_guider_talking, "field 'ctlGuiderTalking'");
    target.ctlGuiderTalking = finder.castView(view, R.id.ctl_guider_talking, "field 'ctlGuiderTalking'");
    view = finder.findRequiredView(source, R.id.tab_guider_talking, "field 'tabGuiderTalking'");
    target.tabGuiderTalking = finder.castView(view, R.id.tab_guider_talking, "field 'tabGuiderTalking'");
    view = finder.findRequiredView(source, R.id.appBar_guider_talking, "field 'appBarGuiderTalking'");
    target.appBarGuiderTalking = finder.castView(view, R.id.appBar_guider_talking, "field 'appBarGuiderTalking'");
    // center_v is looked up only to attach a click handler; it has no field, which is why unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.center_v, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field that bind assigned, so the activity keeps no view references afterwards;
   * listeners already set on the views are left in place, and any access to these fields after
   * this call gets null.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbarRightIv = null;
    target.toolbar = null;
    target.rcvGuiderDynamic = null;
    target.rcvGuiderAlbum = null;
    target.srlGuiderTalkingDynamic = null;
    target.srlGuiderTalkingAlbum = null;
    target.headShopGuideTopIv = null;
    target.headShopGuideBackgroundIv = null;
    target.headShopGuideBackgroundOverlayIv = null;
    target.headShopGuidePhotoRiv = null;
    target.headShopGuideTitleTv = null;
    target.headShopNameTv = null;
    target.headShopGuidePathTv = null;
    target.centerRl = null;
    target.headShopGuideContentTv = null;
    target.headShopGuideImNoteTv = null;
    target.tempV = null;
    target.headShopGuideBackgroundFl = null;
    target.tempView = null;
    target.headShopGuideWelfareTv = null;
    target.headShopGuideNumberTv = null;
    target.headShopGuideRl = null;
    target.headShopGuideDynamicTv = null;
    target.headShopGuideDynamicIndicatorView = null;
    target.headShopGuideDynamicRl = null;
    target.headShopGuidePhotosTv = null;
    target.headShopGuidePhotosIndicatorView = null;
    target.headShopGuidePhotosRl = null;
    target.llytOperate = null;
    target.view00 = null;
    target.headShopGuideStickBottomBorderView = null;
    target.headShopGuideStickLl = null;
    target.ctlGuiderTalking = null;
    target.tabGuiderTalking = null;
    target.appBarGuiderTalking = null;
  }
}
