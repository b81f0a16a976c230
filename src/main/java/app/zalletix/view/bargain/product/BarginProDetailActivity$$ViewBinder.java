/*
 * Connects the 28 view fields of the bargain detail activity to the views in its layout and sends
 * clicks from five of those views to its onViewClicked. bind looks up each id in the given source,
 * casts the view to the field's declared type and stores it on the target. Where a field also has
 * a click handler, bind attaches a click listener as well. unbind nulls the same 28 fields.
 * ButterKnife.bind(this) in the activity reaches bind, so the fields must be non-private and in
 * this package for the assignments to compile.
 */
package app.zalletix.view.bargain.product;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by the activity type so its package-private fields can be assigned directly, and
 * the final target is captured by the click listeners below.
 */
public class BarginProDetailActivity$$ViewBinder<T extends app.zalletix.view.bargain.product.BarginProDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object searched for views, here the activity itself. Every lookup is required,
     * so a layout that lacks one of these ids, or holds a view of another type, makes bind throw
     * with the field name rather than leave a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description is used only in the exception message ButterKnife raises when the
        // id is absent or the cast fails.
        view = finder.findRequiredView(source, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");
        target.detailErrorInfoTv = finder.castView(view, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");
        view = finder.findRequiredView(source, R.id.bargin_empty_ll, "field 'barginEmptyLl'");
        target.barginEmptyLl = finder.castView(view, R.id.bargin_empty_ll, "field 'barginEmptyLl'");
        view = finder.findRequiredView(source, R.id.bargin_pro_detail_head_view, "field 'barginProDetailHeadView'");
        target.barginProDetailHeadView = finder.castView(view, R.id.bargin_pro_detail_head_view, "field 'barginProDetailHeadView'");
        view = finder.findRequiredView(source, R.id.bargin_pro_detail_info_view, "field 'barginProDetailInfoView'");
        target.barginProDetailInfoView = finder.castView(view, R.id.bargin_pro_detail_info_view, "field 'barginProDetailInfoView'");
        view = finder.findRequiredView(source, R.id.bargin_detail_evaluate_info_view, "field 'barginDetailEvaluateInfoView'");
        target.barginDetailEvaluateInfoView = finder.castView(view, R.id.bargin_detail_evaluate_info_view, "field 'barginDetailEvaluateInfoView'");
        view = finder.findRequiredView(source, R.id.bargin_detail_scroll_view, "field 'barginDetailScrollView'");
        target.barginDetailScrollView = finder.castView(view, R.id.bargin_detail_scroll_view, "field 'barginDetailScrollView'");
        view = finder.findRequiredView(source, R.id.bargin_pro_detail_web_view, "field 'barginProDetailWebView'");
        target.barginProDetailWebView = finder.castView(view, R.id.bargin_pro_detail_web_view, "field 'barginProDetailWebView'");
        view = finder.findRequiredView(source, R.id.sdl_bargin, "field 'sdlBargin'");
        target.sdlBargin = finder.castView(view, R.id.sdl_bargin, "field 'sdlBargin'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The description names both the field and onViewClicked because this view is a bound
        // field and a click source at once. The same pattern repeats for contact_guider_rl,
        // btn_left, btn_right and iv_video_close.
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        // DebouncingOnClickListener ignores further clicks until the main thread runs its
        // re-enable post, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                // Passes the clicked view through unchanged; onViewClicked tells the five sources
                // apart by getId.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlTitle, "field 'rlTitle'");
        target.rlTitle = finder.castView(view, R.id.rlTitle, "field 'rlTitle'");
        view = finder.findRequiredView(source, R.id.guider_alias_tv, "field 'guiderAliasTv'");
        target.guiderAliasTv = finder.castView(view, R.id.guider_alias_tv, "field 'guiderAliasTv'");
        // The field name and the id differ here: the unread badge field cardGuiderMessage is
        // filled from bargin_guider_message.
        view = finder.findRequiredView(source, R.id.bargin_guider_message, "field 'cardGuiderMessage'");
        target.cardGuiderMessage = finder.castView(view, R.id.bargin_guider_message, "field 'cardGuiderMessage'");
        view = finder.findRequiredView(source, R.id.contact_guider_rl, "field 'contactGuiderRl' and method 'onViewClicked'");
        target.contactGuiderRl = finder.castView(view, R.id.contact_guider_rl, "field 'contactGuiderRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
        target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bargin_detail_footer_ll, "field 'barginDetailFooterLl'");
        target.barginDetailFooterLl = finder.castView(view, R.id.bargin_detail_footer_ll, "field 'barginDetailFooterLl'");
        view = finder.findRequiredView(source, R.id.bargin_pro_detail_delivery_view, "field 'barginProDetailDeliveryView'");
        target.barginProDetailDeliveryView = finder.castView(view, R.id.bargin_pro_detail_delivery_view, "field 'barginProDetailDeliveryView'");
        view = finder.findRequiredView(source, R.id.bargin_detail_promotion_info_view, "field 'barginDetailPromotionInfoView'");
        target.barginDetailPromotionInfoView = finder.castView(view, R.id.bargin_detail_promotion_info_view, "field 'barginDetailPromotionInfoView'");
        view = finder.findRequiredView(source, R.id.tv_productdetail, "field 'tvProductdetail'");
        target.tvProductdetail = finder.castView(view, R.id.tv_productdetail, "field 'tvProductdetail'");
        view = finder.findRequiredView(source, R.id.toolbar_right_layout, "field 'toolbarRightLayout'");
        target.toolbarRightLayout = finder.castView(view, R.id.toolbar_right_layout, "field 'toolbarRightLayout'");
        view = finder.findRequiredView(source, R.id.controller_progress_bar, "field 'controllerProgressBar'");
        target.controllerProgressBar = finder.castView(view, R.id.controller_progress_bar, "field 'controllerProgressBar'");
        view = finder.findRequiredView(source, R.id.iv_video_close, "field 'ivVideoClose' and method 'onViewClicked'");
        target.ivVideoClose = finder.castView(view, R.id.iv_video_close, "field 'ivVideoClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlyt_float_video, "field 'mFloatVideoRlyt'");
        target.mFloatVideoRlyt = finder.castView(view, R.id.rlyt_float_video, "field 'mFloatVideoRlyt'");
        view = finder.findRequiredView(source, R.id.video_texture_group, "field 'mFloatVideoTextureGroup'");
        target.mFloatVideoTextureGroup = finder.castView(view, R.id.video_texture_group, "field 'mFloatVideoTextureGroup'");
        // initStartFloatVideo can later replace this view with the texture view it moves out of
        // the head player.
        view = finder.findRequiredView(source, R.id.video_texture_view, "field 'mFloatPLVideoTextureView'");
        target.mFloatPLVideoTextureView = finder.castView(view, R.id.video_texture_view, "field 'mFloatPLVideoTextureView'");
        view = finder.findRequiredView(source, R.id.media_controller, "field 'mFloatPortraitMC'");
        target.mFloatPortraitMC = finder.castView(view, R.id.media_controller, "field 'mFloatPortraitMC'");
        view = finder.findRequiredView(source, R.id.ll_bargin_pro_detail, "field 'llBarginProDetail'");
        target.llBarginProDetail = finder.castView(view, R.id.ll_bargin_pro_detail, "field 'llBarginProDetail'");
    }

    /**
     * Nulls exactly the fields bind set, in the same order. Click listeners already set on the
     * views are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.detailErrorInfoTv = null;
        target.barginEmptyLl = null;
        target.barginProDetailHeadView = null;
        target.barginProDetailInfoView = null;
        target.barginDetailEvaluateInfoView = null;
        target.barginDetailScrollView = null;
        target.barginProDetailWebView = null;
        target.sdlBargin = null;
        target.tvTitle = null;
        target.ivShare = null;
        target.rlTitle = null;
        target.guiderAliasTv = null;
        target.cardGuiderMessage = null;
        target.contactGuiderRl = null;
        target.btnLeft = null;
        target.btnRight = null;
        target.barginDetailFooterLl = null;
        target.barginProDetailDeliveryView = null;
        target.barginDetailPromotionInfoView = null;
        target.tvProductdetail = null;
        target.toolbarRightLayout = null;
        target.controllerProgressBar = null;
        target.ivVideoClose = null;
        target.mFloatVideoRlyt = null;
        target.mFloatVideoTextureGroup = null;
        target.mFloatPLVideoTextureView = null;
        target.mFloatPortraitMC = null;
        target.llBarginProDetail = null;
    }
}
