/*
 * Connects CardDetailActivity's view fields and click handler to its inflated layout through
 * ButterKnife's ViewBinder interface. bind looks up each required view by resource id in the
 * source, casts it to the field's declared type and stores it on the target. Three ids, the buy
 * button, the contact-guider row and the share icon, also get a debouncing click listener that
 * forwards to target.onViewClick. unbind sets the same seventeen fields back to null. bind has to
 * run after the layout is set, because every lookup is required.
 */
package app.zalletix.view.storeService.cardarea;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.sdk.IM.IMUnReadView;
import app.zalletix.view.productDetail.TouchWebView;
import app.zalletix.view.productDetail.widget.SlideDetailsLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylarix.androidframe.customView.BannerViewPager;

/**
 * The type bound lets this binder serve CardDetailActivity and its subclasses. It writes
 * package-visible fields and calls the public onViewClick directly, so those members must stay
 * reachable from this package.
 */
public class CardDetailActivity$$ViewBinder<T extends CardDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each findRequiredView and castView pair passes a
        // description that ends up in the failure message, so a missing id or a mismatched view
        // type stops the bind rather than leaving a null field behind.
        View view;
        view = finder.findRequiredView(source, R.id.sdl_card, "field 'sdlCard'");
        target.sdlCard = (SlideDetailsLayout) finder.castView(view, R.id.sdl_card, "field 'sdlCard'");
        view = finder.findRequiredView(source, R.id.card_detail_img_vp, "field 'cardDetailImgVp'");
        target.cardDetailImgVp = (BannerViewPager) finder.castView(view, R.id.card_detail_img_vp, "field 'cardDetailImgVp'");
        view = finder.findRequiredView(source, R.id.card_detail_info_view, "field 'cardDetailInfoView'");
        target.cardDetailInfoView = (CardDetailInfoView) finder.castView(view, R.id.card_detail_info_view, "field 'cardDetailInfoView'");
        view = finder.findRequiredView(source, R.id.card_detail_content_view, "field 'cardDetailContentView'");
        target.cardDetailContentView = (CardDetailContentView) finder.castView(view, R.id.card_detail_content_view, "field 'cardDetailContentView'");
        view = finder.findRequiredView(source, R.id.card_detail_scroll_view, "field 'cardDetailScrollView'");
        target.cardDetailScrollView = (NestedScrollView) finder.castView(view, R.id.card_detail_scroll_view, "field 'cardDetailScrollView'");
        view = finder.findRequiredView(source, R.id.card_detail_web_view, "field 'cardDetailWebView'");
        target.cardDetailWebView = (TouchWebView) finder.castView(view, R.id.card_detail_web_view, "field 'cardDetailWebView'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.rlTitle, "field 'rlTitle'");
        target.rlTitle = (Toolbar) finder.castView(view, R.id.rlTitle, "field 'rlTitle'");
        view = finder.findRequiredView(source, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");
        target.detailErrorInfoTv = (TextView) finder.castView(view, R.id.detail_error_info_tv, "field 'detailErrorInfoTv'");
        view = finder.findRequiredView(source, R.id.card_empty_ll, "field 'cardEmptyLl'");
        target.cardEmptyLl = (LinearLayout) finder.castView(view, R.id.card_empty_ll, "field 'cardEmptyLl'");
        view = finder.findRequiredView(source, R.id.guider_alias_tv, "field 'guiderAliasTv'");
        target.guiderAliasTv = (TextView) finder.castView(view, R.id.guider_alias_tv, "field 'guiderAliasTv'");
        view = finder.findRequiredView(source, R.id.card_guider_message, "field 'cardGuiderMessage'");
        target.cardGuiderMessage = (IMUnReadView) finder.castView(view, R.id.card_guider_message, "field 'cardGuiderMessage'");
        // The buy button is both stored in a field and given a click handler, which is why its
        // lookup description names the field and the method.
        view = finder.findRequiredView(source, R.id.buy_btn, "field 'buyBtn' and method 'onViewClick'");
        target.buyBtn = (Button) finder.castView(view, R.id.buy_btn, "field 'buyBtn'");
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so rapid repeated taps on buy reach onViewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onViewClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.card_detail_footer_ll, "field 'cardDetailFooterLl'");
        target.cardDetailFooterLl = (LinearLayout) finder.castView(view, R.id.card_detail_footer_ll, "field 'cardDetailFooterLl'");
        view = finder.findRequiredView(source, R.id.pro_img_page_tv, "field 'proImgPageTv'");
        target.proImgPageTv = (TextView) finder.castView(view, R.id.pro_img_page_tv, "field 'proImgPageTv'");
        view = finder.findRequiredView(source, R.id.card_detail_banner_rl, "field 'cardDetailBannerRl'");
        target.cardDetailBannerRl = (RelativeLayout) finder.castView(view, R.id.card_detail_banner_rl, "field 'cardDetailBannerRl'");
        view = finder.findRequiredView(source, R.id.ll_card_detail, "field 'llCardDetail'");
        target.llCardDetail = (LinearLayout) finder.castView(view, R.id.ll_card_detail, "field 'llCardDetail'");
        // The contact-guider row and the share icon have no fields. They are looked up only to
        // attach the shared handler, and onViewClick tells all three apart by their view id.
        view = finder.findRequiredView(source, R.id.contact_guider_rl, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onViewClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_share, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared here. The click listeners attached in bind stay on their views,
        // and the views themselves are not changed.
        target.sdlCard = null;
        target.cardDetailImgVp = null;
        target.cardDetailInfoView = null;
        target.cardDetailContentView = null;
        target.cardDetailScrollView = null;
        target.cardDetailWebView = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.detailErrorInfoTv = null;
        target.cardEmptyLl = null;
        target.guiderAliasTv = null;
        target.cardGuiderMessage = null;
        target.buyBtn = null;
        target.cardDetailFooterLl = null;
        target.proImgPageTv = null;
        target.cardDetailBannerRl = null;
        target.llCardDetail = null;
    }
}
