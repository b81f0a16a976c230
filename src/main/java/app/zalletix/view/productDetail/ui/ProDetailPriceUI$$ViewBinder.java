/*
 * Binds the product price view's fields to their views in its inflated layout, and clears those
 * fields again on unbind. Each field goes through the same two steps: look up the required view by
 * id, then cast it to the field's type. The descriptive string passed with each step names the
 * field, and also the click method where there is one. Two of the views also get a click listener
 * that forwards to the target's onViewClick. bind must run after the layout holding these ids
 * exists, and unbind only nulls fields, so the listeners stay attached to their views.
 */
package app.zalletix.view.productDetail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Typed on the view it fills, so the cast target and the fields it writes are checked against that
 * class at compile time.
 */
public class ProDetailPriceUI$$ViewBinder<T extends ProDetailPriceUI> implements ButterKnife.ViewBinder<T> {

    /**
     * Runs the lookups in a fixed order, and the first id that cannot be found or cast stops the
     * bind. Every field after that point is left unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description when the id is missing, instead of
        // handing back null. castView then checks the view against the field's type.
        View view = (View)finder.findRequiredView(source, R.id.tv_level_name, "field \'tvLevelName\'");
        target.tvLevelName = (TextView)finder.castView(view, R.id.tv_level_name, "field \'tvLevelName\'");
        // The description names both the field and onViewClick, because this view is written to a
        // field and also wired for clicks.
        view = (View)finder.findRequiredView(source, R.id.tv_svip_label, "field \'tvSvipLabel\' and method \'onViewClick\'");
        target.tvSvipLabel = (TextView)finder.castView(view, R.id.tv_svip_label, "field \'tvSvipLabel\'");
        // A debouncing listener keeps rapid repeated taps from all reaching onViewClick. The view
        // itself is passed through, so the target can tell the source apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Label container and icon for the member label. Its visibility is switched apart from the
        // clickable text bound just above it.
        view = (View)finder.findRequiredView(source, R.id.ll_svip_label, "field \'llSvipLabel\'");
        target.llSvipLabel = (LinearLayout)finder.castView(view, R.id.ll_svip_label, "field \'llSvipLabel\'");
        view = (View)finder.findRequiredView(source, R.id.iv_svip_label, "field \'ivSvipLabel\'");
        target.ivSvipLabel = (ImageView)finder.castView(view, R.id.iv_svip_label, "field \'ivSvipLabel\'");
        view = (View)finder.findRequiredView(source, R.id.iv_svip_ad_label, "field \'ivSvipAdLabel\'");
        target.ivSvipAdLabel = (ImageView)finder.castView(view, R.id.iv_svip_ad_label, "field \'ivSvipAdLabel\'");
        view = (View)finder.findRequiredView(source, R.id.tv_svip_ad_label, "field \'tvSvipAdLabel\'");
        target.tvSvipAdLabel = (TextView)finder.castView(view, R.id.tv_svip_ad_label, "field \'tvSvipAdLabel\'");
        view = (View)finder.findRequiredView(source, R.id.tv_member_price_low, "field \'tvMemberPriceLow\'");
        target.tvMemberPriceLow = (TextView)finder.castView(view, R.id.tv_member_price_low, "field \'tvMemberPriceLow\'");
        view = (View)finder.findRequiredView(source, R.id.tv_member_price_high, "field \'tvMemberPriceHigh\'");
        target.tvMemberPriceHigh = (TextView)finder.castView(view, R.id.tv_member_price_high, "field \'tvMemberPriceHigh\'");
        view = (View)finder.findRequiredView(source, R.id.tv_sale_num, "field \'tvSaleNum\'");
        target.tvSaleNum = (TextView)finder.castView(view, R.id.tv_sale_num, "field \'tvSaleNum\'");
        view = (View)finder.findRequiredView(source, R.id.tv_price, "field \'tvPrice\'");
        target.tvPrice = (TextView)finder.castView(view, R.id.tv_price, "field \'tvPrice\'");
        view = (View)finder.findRequiredView(source, R.id.tv_market_price, "field \'tvMarketPrice\'");
        target.tvMarketPrice = (TextView)finder.castView(view, R.id.tv_market_price, "field \'tvMarketPrice\'");
        view = (View)finder.findRequiredView(source, R.id.tv_group_tips_info, "field \'tvGroupTipsInfo\'");
        target.tvGroupTipsInfo = (TextView)finder.castView(view, R.id.tv_group_tips_info, "field \'tvGroupTipsInfo\'");
        view = (View)finder.findRequiredView(source, R.id.tv_super_member_hint, "field \'tvSuperMemberHint\'");
        target.tvSuperMemberHint = (TextView)finder.castView(view, R.id.tv_super_member_hint, "field \'tvSuperMemberHint\'");
        view = (View)finder.findRequiredView(source, R.id.ll_super_member_price, "field \'llSuperMemberPrice\'");
        target.llSuperMemberPrice = (LinearLayout)finder.castView(view, R.id.ll_super_member_price, "field \'llSuperMemberPrice\'");
        // The whole member-area row is clickable. Its listener sends clicks to the same
        // onViewClick as the label above.
        view = (View)finder.findRequiredView(source, R.id.ll_super_member, "field \'llSuperMember\' and method \'onViewClick\'");
        target.llSuperMember = (LinearLayout)finder.castView(view, R.id.ll_super_member, "field \'llSuperMember\'");
        // A second, separate listener instance, but it calls the same method, so both views lead
        // to one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_vip_price_low, "field \'tvVipPriceLow\'");
        target.tvVipPriceLow = (TextView)finder.castView(view, R.id.tv_vip_price_low, "field \'tvVipPriceLow\'");
        view = (View)finder.findRequiredView(source, R.id.tv_vip_price_high, "field \'tvVipPriceHigh\'");
        target.tvVipPriceHigh = (TextView)finder.castView(view, R.id.tv_vip_price_high, "field \'tvVipPriceHigh\'");
        view = (View)finder.findRequiredView(source, R.id.ll_price, "field \'llPrice\'");
        target.llPrice = (LinearLayout)finder.castView(view, R.id.ll_price, "field \'llPrice\'");
        view = (View)finder.findRequiredView(source, R.id.tv_discuss_sale_num, "field \'tvDiscussSaleNum\'");
        target.tvDiscussSaleNum = (TextView)finder.castView(view, R.id.tv_discuss_sale_num, "field \'tvDiscussSaleNum\'");
        view = (View)finder.findRequiredView(source, R.id.ll_price_discuss, "field \'llPriceDiscuss\'");
        target.llPriceDiscuss = (LinearLayout)finder.castView(view, R.id.ll_price_discuss, "field \'llPriceDiscuss\'");
        view = (View)finder.findRequiredView(source, R.id.tv_new_group_num, "field \'tvNewGroupNum\'");
        target.tvNewGroupNum = (TextView)finder.castView(view, R.id.tv_new_group_num, "field \'tvNewGroupNum\'");
        view = (View)finder.findRequiredView(source, R.id.ll_origional_price, "field \'llOrigionalPrice\'");
        target.llOrigionalPrice = (LinearLayout)finder.castView(view, R.id.ll_origional_price, "field \'llOrigionalPrice\'");
        // The divider is kept as a plain View, which is why it is assigned straight away with no
        // castView step.
        view = (View)finder.findRequiredView(source, R.id.view_detail_price_devide, "field \'viewDetailPriceDevide\'");
        target.viewDetailPriceDevide = view;
        view = (View)finder.findRequiredView(source, R.id.tv_sale_group_num, "field \'tvSaleGroupNum\'");
        target.tvSaleGroupNum = (TextView)finder.castView(view, R.id.tv_sale_group_num, "field \'tvSaleGroupNum\'");
    }

    /**
     * Nulls each field that bind set, so the target no longer holds references to its views. The
     * listeners set in bind are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.tvLevelName = null;
        target.tvSvipLabel = null;
        target.llSvipLabel = null;
        target.ivSvipLabel = null;
        target.ivSvipAdLabel = null;
        target.tvSvipAdLabel = null;
        target.tvMemberPriceLow = null;
        target.tvMemberPriceHigh = null;
        target.tvSaleNum = null;
        target.tvPrice = null;
        target.tvMarketPrice = null;
        target.tvGroupTipsInfo = null;
        target.tvSuperMemberHint = null;
        target.llSuperMemberPrice = null;
        target.llSuperMember = null;
        target.tvVipPriceLow = null;
        target.tvVipPriceHigh = null;
        target.llPrice = null;
        target.tvDiscussSaleNum = null;
        target.llPriceDiscuss = null;
        target.tvNewGroupNum = null;
        target.llOrigionalPrice = null;
        target.viewDetailPriceDevide = null;
        target.tvSaleGroupNum = null;
    }
}
