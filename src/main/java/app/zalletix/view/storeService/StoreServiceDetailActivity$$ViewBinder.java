/*
 * Connects each annotated view field of StoreServiceDetailActivity to its widget in the inflated
 * layout, and later releases those references. The bind method looks up every view by resource id
 * through the supplied Finder and casts it to the field's declared type. For six of the views it
 * also installs a click listener that forwards to the activity's single onViewClicked handler. The
 * unbind method clears each field that bind set, so bind must run before the fields are used and
 * unbind after the views are no longer needed.
 */
package app.zalletix.view.storeService;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic over the activity type so that subclasses of StoreServiceDetailActivity can use the same
 * binding code; it writes to package-visible fields of the target directly.
 */
public class StoreServiceDetailActivity$$ViewBinder<T extends app.zalletix.view.storeService.StoreServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Resolves views from source in declaration order, reusing the one local view variable for each
   * lookup. Each required lookup fails with the quoted field description if the id is missing from
   * the layout, so every id listed here must exist in the layout the activity inflates.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the failure message of the lookup or cast and has no
    // effect on binding itself.
    view = finder.findRequiredView(source, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");
    target.detailErrorInfoTv = finder.castView(view, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");
    view = finder.findRequiredView(source, R.id.pro_empty_ll, "field 'proEmptyLl'");
    target.proEmptyLl = finder.castView(view, R.id.pro_empty_ll, "field 'proEmptyLl'");
    view = finder.findRequiredView(source, R.id.pro_detail_img_vp, "field 'proDetailImgVp'");
    target.proDetailImgVp = finder.castView(view, R.id.pro_detail_img_vp, "field 'proDetailImgVp'");
    view = finder.findRequiredView(source, R.id.pro_img_page_tv, "field 'proImgPageTv'");
    target.proImgPageTv = finder.castView(view, R.id.pro_img_page_tv, "field 'proImgPageTv'");
    view = finder.findRequiredView(source, R.id.pro_detail_banner_rl, "field 'proDetailBannerRl'");
    target.proDetailBannerRl = finder.castView(view, R.id.pro_detail_banner_rl, "field 'proDetailBannerRl'");
    view = finder.findRequiredView(source, R.id.service_detail_title_tv, "field 'serviceDetailTitleTv'");
    target.serviceDetailTitleTv = finder.castView(view, R.id.service_detail_title_tv, "field 'serviceDetailTitleTv'");
    view = finder.findRequiredView(source, R.id.service_detail_summary_tv, "field 'serviceDetailSummaryTv'");
    target.serviceDetailSummaryTv = finder.castView(view, R.id.service_detail_summary_tv, "field 'serviceDetailSummaryTv'");
    view = finder.findRequiredView(source, R.id.service_detail_price_tv, "field 'serviceDetailPriceTv'");
    target.serviceDetailPriceTv = finder.castView(view, R.id.service_detail_price_tv, "field 'serviceDetailPriceTv'");
    view = finder.findRequiredView(source, R.id.service_detail_sell_num_tv, "field 'serviceDetailSellNumTv'");
    target.serviceDetailSellNumTv = finder.castView(view, R.id.service_detail_sell_num_tv, "field 'serviceDetailSellNumTv'");
    view = finder.findRequiredView(source, R.id.pro_label_multi_line_view, "field 'proLabelMultiLineView'");
    target.proLabelMultiLineView = finder.castView(view, R.id.pro_label_multi_line_view, "field 'proLabelMultiLineView'");
    view = finder.findRequiredView(source, R.id.service_detail_shop_name_tv, "field 'serviceDetailShopNameTv'");
    target.serviceDetailShopNameTv = finder.castView(view, R.id.service_detail_shop_name_tv, "field 'serviceDetailShopNameTv'");
    view = finder.findRequiredView(source, R.id.service_detail_shop_address_tv, "field 'serviceDetailShopAddressTv'");
    target.serviceDetailShopAddressTv = finder.castView(view, R.id.service_detail_shop_address_tv, "field 'serviceDetailShopAddressTv'");
    view = finder.findRequiredView(source, R.id.service_detail_location_tv, "field 'serviceDetailLocationTv'");
    target.serviceDetailLocationTv = finder.castView(view, R.id.service_detail_location_tv, "field 'serviceDetailLocationTv'");
    // The field name does not follow the id here: the service_detail_explain_ry view is stored in
    // recyclerView, which the activity later fills with one row for each line of the service
    // explanation.
    view = finder.findRequiredView(source, R.id.service_detail_explain_ry, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.service_detail_explain_ry, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.pro_detail_scroll_view, "field 'proDetailScrollView'");
    target.proDetailScrollView = finder.castView(view, R.id.pro_detail_scroll_view, "field 'proDetailScrollView'");
    view = finder.findRequiredView(source, R.id.pro_detail_web_view, "field 'proDetailWebView'");
    target.proDetailWebView = finder.castView(view, R.id.pro_detail_web_view, "field 'proDetailWebView'");
    view = finder.findRequiredView(source, R.id.guider_alias_tv, "field 'guiderAliasTv'");
    target.guiderAliasTv = finder.castView(view, R.id.guider_alias_tv, "field 'guiderAliasTv'");
    // This view has both a field and a click binding, which is why the description names the
    // method as well; the listener is attached to the same view object that was just stored.
    view = finder.findRequiredView(source, R.id.contact_guider_rl, "field 'contactGuiderRl' and method 'onViewClicked'");
    target.contactGuiderRl = finder.castView(view, R.id.contact_guider_rl, "field 'contactGuiderRl'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap on this row reaches
    // onViewClicked once; the clicked view is passed through so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collect_tv, "field 'collectTv'");
    target.collectTv = finder.castView(view, R.id.collect_tv, "field 'collectTv'");
    view = finder.findRequiredView(source, R.id.collect_rl, "field 'collectRl' and method 'onViewClicked'");
    target.collectRl = finder.castView(view, R.id.collect_rl, "field 'collectRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onViewClicked'");
    target.buyBtn = finder.castView(view, R.id.buy_btn, "field 'buyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_cart_buy_ll, "field 'addCartBuyLl'");
    target.addCartBuyLl = finder.castView(view, R.id.add_cart_buy_ll, "field 'addCartBuyLl'");
    view = finder.findRequiredView(source, R.id.pro_detail_footer_ll, "field 'proDetailFooterLl'");
    target.proDetailFooterLl = finder.castView(view, R.id.pro_detail_footer_ll, "field 'proDetailFooterLl'");
    view = finder.findRequiredView(source, R.id.activity_pro_detail_new, "field 'activityProDetailNew'");
    target.activityProDetailNew = finder.castView(view, R.id.activity_pro_detail_new, "field 'activityProDetailNew'");
    view = finder.findRequiredView(source, R.id.product_detail_im_notice_tv, "field 'productDetailImNoticeTv'");
    target.productDetailImNoticeTv = finder.castView(view, R.id.product_detail_im_notice_tv, "field 'productDetailImNoticeTv'");
    view = finder.findRequiredView(source, R.id.service_detail_telephone_line, "field 'serviceDetailTelephoneLine'");
    target.serviceDetailTelephoneLine = finder.castView(view, R.id.service_detail_telephone_line, "field 'serviceDetailTelephoneLine'");
    view = finder.findRequiredView(source, R.id.service_detail_telephone, "field 'serviceDetailTelephone' and method 'onViewClicked'");
    target.serviceDetailTelephone = finder.castView(view, R.id.service_detail_telephone, "field 'serviceDetailTelephone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_detail_label_ll, "field 'serviceDetailLabelLl' and method 'onViewClicked'");
    target.serviceDetailLabelLl = finder.castView(view, R.id.service_detail_label_ll, "field 'serviceDetailLabelLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.service_detail_shuoming, "field 'serviceDetailShuoming'");
    target.serviceDetailShuoming = finder.castView(view, R.id.service_detail_shuoming, "field 'serviceDetailShuoming'");
    // These two fields are declared as plain View, so the found view is assigned without a cast.
    target.serviceDetailShuomingLine = finder.findRequiredView(source, R.id.service_detail_shuoming_line, "field 'serviceDetailShuomingLine'");
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    view = finder.findRequiredView(source, R.id.service_shuoming_view, "field 'serviceShuomingView'");
    target.serviceShuomingView = finder.castView(view, R.id.service_shuoming_view, "field 'serviceShuomingView'");
    view = finder.findRequiredView(source, R.id.tv_rmb, "field 'tvRmb'");
    target.tvRmb = finder.castView(view, R.id.tv_rmb, "field 'tvRmb'");
    view = finder.findRequiredView(source, R.id.service_location_ll, "field 'serviceLocationLl' and method 'onViewClicked'");
    target.serviceLocationLl = finder.castView(view, R.id.service_location_ll, "field 'serviceLocationLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sdl_service, "field 'sdlService'");
    target.sdlService = finder.castView(view, R.id.sdl_service, "field 'sdlService'");
    view = finder.findRequiredView(source, R.id.tv_productdetail, "field 'tvProductdetail'");
    target.tvProductdetail = finder.castView(view, R.id.tv_productdetail, "field 'tvProductdetail'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.toolbar_right_layout, "field 'toolbarRightLayout'");
    target.toolbarRightLayout = finder.castView(view, R.id.toolbar_right_layout, "field 'toolbarRightLayout'");
    // rlTitle is cast to a Toolbar here, and the activity relies on that type for its navigation
    // click and background colour changes.
    view = finder.findRequiredView(source, R.id.rlTitle, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rlTitle, "field 'rlTitle'");
  }

  /**
   * Nulls every reference set in bind so the target no longer holds the view tree; click listeners
   * set on the views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.detailErrorInfoTv = null;
    target.proEmptyLl = null;
    target.proDetailImgVp = null;
    target.proImgPageTv = null;
    target.proDetailBannerRl = null;
    target.serviceDetailTitleTv = null;
    target.serviceDetailSummaryTv = null;
    target.serviceDetailPriceTv = null;
    target.serviceDetailSellNumTv = null;
    target.proLabelMultiLineView = null;
    target.serviceDetailShopNameTv = null;
    target.serviceDetailShopAddressTv = null;
    target.serviceDetailLocationTv = null;
    target.recyclerView = null;
    target.proDetailScrollView = null;
    target.proDetailWebView = null;
    target.guiderAliasTv = null;
    target.contactGuiderRl = null;
    target.collectTv = null;
    target.collectRl = null;
    target.buyBtn = null;
    target.addCartBuyLl = null;
    target.proDetailFooterLl = null;
    target.activityProDetailNew = null;
    target.productDetailImNoticeTv = null;
    target.serviceDetailTelephoneLine = null;
    target.serviceDetailTelephone = null;
    target.serviceDetailLabelLl = null;
    target.serviceDetailShuoming = null;
    target.serviceDetailShuomingLine = null;
    target.line = null;
    target.serviceShuomingView = null;
    target.tvRmb = null;
    target.serviceLocationLl = null;
    target.sdlService = null;
    target.tvProductdetail = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.toolbarRightLayout = null;
    target.rlTitle = null;
  }
}
