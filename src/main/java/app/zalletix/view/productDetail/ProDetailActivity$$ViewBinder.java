/*
 * Connects the product-detail activity's view fields and click handlers to the views in its
 * layout. bind works through a fixed list of resource ids. Each view is looked up as required in
 * the source, cast to the field's declared type and stored directly on the target. Views that
 * trigger actions also get a debouncing click listener that forwards the tapped view to the
 * target's onClick, or to onViewClicked for the share icon. unbind sets the same fields back to
 * null, so bind must run once the layout exists and before the activity reads any of these fields.
 */
package app.zalletix.view.productDetail;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

/**
 * T is bounded by ProDetailActivity so every field written below resolves at compile time. Those
 * fields therefore cannot be private, because this class assigns them directly.
 */
public class ProDetailActivity$$ViewBinder<T extends app.zalletix.view.productDetail.ProDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * The Finder decides how a view is found inside source, so the same steps can serve whatever
   * object the caller passes. Binding is strictly sequential: if a lookup or cast throws partway
   * through, the fields assigned before it keep their views and every later field stays unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each listener is attached to whatever it holds at
    // that moment, so the find and the setOnClickListener for one id must stay adjacent.
    View view;
    // findRequiredView throws instead of returning null when the id is absent. The quoted text
    // names the field so the failure message points at it. Removing an id from the layout
    // therefore breaks binding at runtime, not at compile time.
    view = finder.findRequiredView(source, R.id.pro_detail_scroll_view, "field 'proDetailScrollView'");
    // castView converts the found View to the field's type and fails with the same field
    // description if the layout element is of a different class.
    target.proDetailScrollView = finder.castView(view, R.id.pro_detail_scroll_view, "field 'proDetailScrollView'");
    view = finder.findRequiredView(source, R.id.activity_pro_detail_new, "field 'activityProDetailNew'");
    target.activityProDetailNew = finder.castView(view, R.id.activity_pro_detail_new, "field 'activityProDetailNew'");
    view = finder.findRequiredView(source, R.id.pro_detail_price_view, "field 'proDetailPriceView'");
    target.proDetailPriceView = finder.castView(view, R.id.pro_detail_price_view, "field 'proDetailPriceView'");
    view = finder.findRequiredView(source, R.id.pro_detail_title_info_view, "field 'proDetailTitleInfoView'");
    target.proDetailTitleInfoView = finder.castView(view, R.id.pro_detail_title_info_view, "field 'proDetailTitleInfoView'");
    view = finder.findRequiredView(source, R.id.pro_detail_count_down_view, "field 'proDetailCountDownView'");
    target.proDetailCountDownView = finder.castView(view, R.id.pro_detail_count_down_view, "field 'proDetailCountDownView'");
    view = finder.findRequiredView(source, R.id.pro_detail_promotion_info_view, "field 'proDetailPromotionInfoView'");
    target.proDetailPromotionInfoView = finder.castView(view, R.id.pro_detail_promotion_info_view, "field 'proDetailPromotionInfoView'");
    view = finder.findRequiredView(source, R.id.pro_detail_group_info_view, "field 'proDetailGroupInfoView'");
    target.proDetailGroupInfoView = finder.castView(view, R.id.pro_detail_group_info_view, "field 'proDetailGroupInfoView'");
    view = finder.findRequiredView(source, R.id.pro_detail_brand_info_view, "field 'proDetailBrandInfoView'");
    target.proDetailBrandInfoView = finder.castView(view, R.id.pro_detail_brand_info_view, "field 'proDetailBrandInfoView'");
    view = finder.findRequiredView(source, R.id.pro_detail_live_info_view, "field 'proDetailLiveInfoView'");
    target.proDetailLiveInfoView = finder.castView(view, R.id.pro_detail_live_info_view, "field 'proDetailLiveInfoView'");
    view = finder.findRequiredView(source, R.id.pro_detail_evaluate_info_view, "field 'proDetailEvaluateInfoView'");
    target.proDetailEvaluateInfoView = finder.castView(view, R.id.pro_detail_evaluate_info_view, "field 'proDetailEvaluateInfoView'");
    view = finder.findRequiredView(source, R.id.pro_detail_shop_info_view, "field 'proDetailShopInfoView'");
    target.proDetailShopInfoView = finder.castView(view, R.id.pro_detail_shop_info_view, "field 'proDetailShopInfoView'");
    view = finder.findRequiredView(source, R.id.pro_detail_delivery_mode_view, "field 'proDetailDeliveryModeView'");
    target.proDetailDeliveryModeView = finder.castView(view, R.id.pro_detail_delivery_mode_view, "field 'proDetailDeliveryModeView'");
    view = finder.findRequiredView(source, R.id.guider_alias_tv, "field 'guiderAliasTv'");
    target.guiderAliasTv = finder.castView(view, R.id.guider_alias_tv, "field 'guiderAliasTv'");
    view = finder.findRequiredView(source, R.id.product_detail_im_notice_tv, "field 'productDetailImNoticeTv'");
    target.productDetailImNoticeTv = finder.castView(view, R.id.product_detail_im_notice_tv, "field 'productDetailImNoticeTv'");
    view = finder.findRequiredView(source, R.id.collect_tv, "field 'collectTv'");
    target.collectTv = finder.castView(view, R.id.collect_tv, "field 'collectTv'");
    view = finder.findRequiredView(source, R.id.tv_cart_proCount, "field 'tvCartProCount'");
    target.tvCartProCount = finder.castView(view, R.id.tv_cart_proCount, "field 'tvCartProCount'");
    // The description mentions both the field and the handler, because this id backs a field and a
    // click binding. A missing view is then reported for both at once.
    view = finder.findRequiredView(source, R.id.sell_out_btn, "field 'sellOutBtn' and method 'onClick'");
    target.sellOutBtn = finder.castView(view, R.id.sell_out_btn, "field 'sellOutBtn'");
    // The listener goes on the raw found view, not the cast field, though both refer to the same
    // object.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        // DebouncingOnClickListener calls doClick only for a click it accepts, so a rapid repeated
        // tap can be dropped before it reaches the activity.
        @Override public void doClick(
          android.view.View p0
        ) {
          // All action buttons share the one onClick entry point and pass the view itself. The
          // activity must tell them apart by the clicked view, typically by its id.
          target.onClick(p0);
        }
      });
    // Buy-now, add-to-cart and buy follow the same field-plus-listener pattern as sell-out, each
    // forwarding to the shared onClick.
    view = finder.findRequiredView(source, R.id.buy_now_btn, "field 'buyNowBtn' and method 'onClick'");
    target.buyNowBtn = finder.castView(view, R.id.buy_now_btn, "field 'buyNowBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_cart_btn, "field 'addCartBtn' and method 'onClick'");
    target.addCartBtn = finder.castView(view, R.id.add_cart_btn, "field 'addCartBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onClick'");
    target.buyBtn = finder.castView(view, R.id.buy_btn, "field 'buyBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Plain containers and labels from here get a field only. Their clicks, if any, are not routed
    // to the activity by this binder.
    view = finder.findRequiredView(source, R.id.add_cart_buy_ll, "field 'addCartBuyLl'");
    target.addCartBuyLl = finder.castView(view, R.id.add_cart_buy_ll, "field 'addCartBuyLl'");
    view = finder.findRequiredView(source, R.id.group_buy_ll, "field 'groupBuyLl'");
    target.groupBuyLl = finder.castView(view, R.id.group_buy_ll, "field 'groupBuyLl'");
    // Field names are used exactly as the activity declares them, including the capitalised
    // PriceDiscussIv and priceDisCussTv. Renaming either field in the activity requires the
    // matching change here.
    view = finder.findRequiredView(source, R.id.price_discuss_iv, "field 'PriceDiscussIv'");
    target.PriceDiscussIv = finder.castView(view, R.id.price_discuss_iv, "field 'PriceDiscussIv'");
    // The id ends in tv1 while the field has no suffix; only the id given to findRequiredView
    // decides which view is bound.
    view = finder.findRequiredView(source, R.id.price_discuss_tv1, "field 'priceDisCussTv'");
    target.priceDisCussTv = finder.castView(view, R.id.price_discuss_tv1, "field 'priceDisCussTv'");
    // The price-discuss container is clickable as a whole. Taps anywhere in it arrive at onClick
    // with this container as the view, not its inner icon or text.
    view = finder.findRequiredView(source, R.id.price_discuss_ll, "field 'priceDiscussLl' and method 'onClick'");
    target.priceDiscussLl = finder.castView(view, R.id.price_discuss_ll, "field 'priceDiscussLl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The image pager and its page-number label are bound as separate fields. Keeping them in step
    // is left to the activity.
    view = finder.findRequiredView(source, R.id.pro_detail_img_vp, "field 'proDetailImgVp'");
    target.proDetailImgVp = finder.castView(view, R.id.pro_detail_img_vp, "field 'proDetailImgVp'");
    view = finder.findRequiredView(source, R.id.pro_img_page_tv, "field 'proImgPageTv'");
    target.proImgPageTv = finder.castView(view, R.id.pro_img_page_tv, "field 'proImgPageTv'");
    // The contact, collect and cart containers each forward to onClick with the container as the
    // clicked view.
    view = finder.findRequiredView(source, R.id.contact_guider_rl, "field 'contactGuiderRl' and method 'onClick'");
    target.contactGuiderRl = finder.castView(view, R.id.contact_guider_rl, "field 'contactGuiderRl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.collect_rl, "field 'collectRl' and method 'onClick'");
    target.collectRl = finder.castView(view, R.id.collect_rl, "field 'collectRl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The cart label is bound on its own, while the surrounding cart container below carries the
    // click listener.
    view = finder.findRequiredView(source, R.id.cart_tv, "field 'cartTv'");
    target.cartTv = finder.castView(view, R.id.cart_tv, "field 'cartTv'");
    view = finder.findRequiredView(source, R.id.cart_rl, "field 'cartRl' and method 'onClick'");
    target.cartRl = finder.castView(view, R.id.cart_rl, "field 'cartRl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The group-buy and open-group buttons join the same onClick dispatch as the regular purchase
    // buttons.
    view = finder.findRequiredView(source, R.id.group_buy_now_btn, "field 'groupBuyNowBtn' and method 'onClick'");
    target.groupBuyNowBtn = finder.castView(view, R.id.group_buy_now_btn, "field 'groupBuyNowBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.open_group_btn, "field 'openGroupBtn' and method 'onClick'");
    target.openGroupBtn = finder.castView(view, R.id.open_group_btn, "field 'openGroupBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The error text, empty-state container, banner and web view are field-only. Showing or hiding
    // them is up to the activity.
    view = finder.findRequiredView(source, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");
    target.detailErrorInfoTv = finder.castView(view, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");
    view = finder.findRequiredView(source, R.id.pro_empty_ll, "field 'proEmptyLl'");
    target.proEmptyLl = finder.castView(view, R.id.pro_empty_ll, "field 'proEmptyLl'");
    view = finder.findRequiredView(source, R.id.pro_detail_banner_rl, "field 'proDetailBannerRl'");
    target.proDetailBannerRl = finder.castView(view, R.id.pro_detail_banner_rl, "field 'proDetailBannerRl'");
    view = finder.findRequiredView(source, R.id.pro_detail_web_view, "field 'proDetailWebView'");
    target.proDetailWebView = finder.castView(view, R.id.pro_detail_web_view, "field 'proDetailWebView'");
    view = finder.findRequiredView(source, R.id.sdl_pro, "field 'sdlPro'");
    target.sdlPro = finder.castView(view, R.id.sdl_pro, "field 'sdlPro'");
    view = finder.findRequiredView(source, R.id.pro_detail_footer_ll, "field 'proDetailFooterLl'");
    target.proDetailFooterLl = finder.castView(view, R.id.pro_detail_footer_ll, "field 'proDetailFooterLl'");
    view = finder.findRequiredView(source, R.id.meal_view, "field 'mealView'");
    target.mealView = finder.castView(view, R.id.meal_view, "field 'mealView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // This binding's description names onViewClicked, matching the listener attached below rather
    // than the shared onClick.
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Share taps go to a separate handler, so changes to onClick's dispatch do not affect
          // them.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlTitle, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rlTitle, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.tv_detail_stock_hint, "field 'tvDetailStockHint'");
    target.tvDetailStockHint = finder.castView(view, R.id.tv_detail_stock_hint, "field 'tvDetailStockHint'");
    // The catering button uses the shared onClick like the purchase buttons.
    view = finder.findRequiredView(source, R.id.btn_catering, "field 'btnCatering' and method 'onClick'");
    target.btnCatering = finder.castView(view, R.id.btn_catering, "field 'btnCatering'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_group_time, "field 'tvGroupTime'");
    target.tvGroupTime = finder.castView(view, R.id.tv_group_time, "field 'tvGroupTime'");
    // The field name proDetailVideoView differs from its id, id_video_pro_detail; the id alone
    // selects the view.
    view = finder.findRequiredView(source, R.id.id_video_pro_detail, "field 'proDetailVideoView'");
    target.proDetailVideoView = finder.castView(view, R.id.id_video_pro_detail, "field 'proDetailVideoView'");
    // The floating-video container, texture group, texture view and media controller are bound one
    // by one. All four must be present in the layout even when no video is shown, since each
    // lookup is required.
    view = finder.findRequiredView(source, R.id.rlyt_float_video, "field 'mFloatVideoRlyt'");
    target.mFloatVideoRlyt = finder.castView(view, R.id.rlyt_float_video, "field 'mFloatVideoRlyt'");
    view = finder.findRequiredView(source, R.id.video_texture_group, "field 'mFloatVideoTextureGroup'");
    target.mFloatVideoTextureGroup = finder.castView(view, R.id.video_texture_group, "field 'mFloatVideoTextureGroup'");
    view = finder.findRequiredView(source, R.id.video_texture_view, "field 'mFloatPLVideoTextureView'");
    target.mFloatPLVideoTextureView = finder.castView(view, R.id.video_texture_view, "field 'mFloatPLVideoTextureView'");
    view = finder.findRequiredView(source, R.id.media_controller, "field 'mFloatPortraitMC'");
    target.mFloatPortraitMC = finder.castView(view, R.id.media_controller, "field 'mFloatPortraitMC'");
    // The coupon, label and service-tip views are required like the rest, so a layout without any
    // of them stops binding here.
    view = finder.findRequiredView(source, R.id.pro_detail_coupon_view, "field 'proDetailCouponView'");
    target.proDetailCouponView = finder.castView(view, R.id.pro_detail_coupon_view, "field 'proDetailCouponView'");
    view = finder.findRequiredView(source, R.id.pro_detail_label_info_view, "field 'proDetailLabelInfoView'");
    target.proDetailLabelInfoView = finder.castView(view, R.id.pro_detail_label_info_view, "field 'proDetailLabelInfoView'");
    view = finder.findRequiredView(source, R.id.pro_detail_service_tip_view, "field 'proDetailServiceTipView'");
    target.proDetailServiceTipView = finder.castView(view, R.id.pro_detail_service_tip_view, "field 'proDetailServiceTipView'");
    // llProDetail is the last view stored on the target; every field set in bind up to this point
    // is cleared again in unbind.
    view = finder.findRequiredView(source, R.id.ll_pro_detail, "field 'llProDetail'");
    target.llProDetail = finder.castView(view, R.id.ll_pro_detail, "field 'llProDetail'");
    // The close icon for the floating video gets a listener but no field. The description
    // therefore names only the method, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_video_close, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Like the purchase buttons, the close icon reaches onClick with itself as the argument,
          // so onClick has to recognise this view too.
          target.onClick(p0);
        }
      });
  }

  /**
   * Each field assigned in bind is set to null here, in the same order. A field added to bind must
   * also be added here, or it keeps its view reference after unbinding.
   */
  @Override public void unbind(T target) {
    // Only the target's references are cleared. The click listeners attached in bind stay on the
    // views themselves.
    target.proDetailScrollView = null;
    target.activityProDetailNew = null;
    target.proDetailPriceView = null;
    target.proDetailTitleInfoView = null;
    target.proDetailCountDownView = null;
    target.proDetailPromotionInfoView = null;
    target.proDetailGroupInfoView = null;
    target.proDetailBrandInfoView = null;
    target.proDetailLiveInfoView = null;
    target.proDetailEvaluateInfoView = null;
    target.proDetailShopInfoView = null;
    target.proDetailDeliveryModeView = null;
    target.guiderAliasTv = null;
    target.productDetailImNoticeTv = null;
    target.collectTv = null;
    target.tvCartProCount = null;
    target.sellOutBtn = null;
    target.buyNowBtn = null;
    target.addCartBtn = null;
    target.buyBtn = null;
    target.addCartBuyLl = null;
    target.groupBuyLl = null;
    target.PriceDiscussIv = null;
    target.priceDisCussTv = null;
    target.priceDiscussLl = null;
    target.proDetailImgVp = null;
    target.proImgPageTv = null;
    target.contactGuiderRl = null;
    target.collectRl = null;
    target.cartTv = null;
    target.cartRl = null;
    target.groupBuyNowBtn = null;
    target.openGroupBtn = null;
    target.detailErrorInfoTv = null;
    target.proEmptyLl = null;
    target.proDetailBannerRl = null;
    target.proDetailWebView = null;
    target.sdlPro = null;
    target.proDetailFooterLl = null;
    target.mealView = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.rlTitle = null;
    target.tvDetailStockHint = null;
    target.btnCatering = null;
    target.tvGroupTime = null;
    target.proDetailVideoView = null;
    target.mFloatVideoRlyt = null;
    target.mFloatVideoTextureGroup = null;
    target.mFloatPLVideoTextureView = null;
    target.mFloatPortraitMC = null;
    target.proDetailCouponView = null;
    target.proDetailLabelInfoView = null;
    target.proDetailServiceTipView = null;
    // After this, any activity code touching these fields sees null and must guard against it.
    target.llProDetail = null;
  }
}
