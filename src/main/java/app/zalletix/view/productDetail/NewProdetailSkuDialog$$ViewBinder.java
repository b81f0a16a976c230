/*
 * Connects each view field of NewProdetailSkuDialog to its widget in the inflated layout, and
 * wires five of those widgets to the dialog's one onViewClick handler. bind looks each id up in
 * source through the ButterKnife Finder, casts the widget to the field's declared type and stores
 * it on target; unbind clears the same fields. The fields are unset until bind has run and are
 * null again after unbind, so dialog code that reads them must run between the two calls.
 */
package app.zalletix.view.productDetail;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Generic on T, so the same binder serves NewProdetailSkuDialog and any subclass of it. It writes
 * the fields directly, so they must stay non-private in the dialog for this same-package class to
 * reach them.
 */
public class NewProdetailSkuDialog$$ViewBinder<T extends NewProdetailSkuDialog> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup here is required. If an id is missing from the layout, findRequiredView fails
     * with the quoted description. If a widget's class does not match its field, castView fails.
     * Changing a view's type in the XML therefore needs the matching field type in the dialog.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup; it only carries the widget just found from findRequiredView to
        // castView and, for clickable ones, to setOnClickListener.
        View view;
        // The description names both the field and the method because this widget also gets a
        // click listener. The text only surfaces in the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.iv_dialog_img, "field 'ivDialogImg' and method 'onViewClick'");
        target.ivDialogImg = finder.castView(view, R.id.iv_dialog_img, "field 'ivDialogImg'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked widget itself, passed through unchanged.
                target.onViewClick(p0);
            }
        });
        // Widgets from here on that are not marked with a method get no listener. Adding a new
        // field means a lookup pair here and a matching null in unbind.
        view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvDialogTitle'");
        target.tvDialogTitle = finder.castView(view, R.id.tv_dialog_title, "field 'tvDialogTitle'");
        view = finder.findRequiredView(source, R.id.tv_dialog_member_price, "field 'tvDialogMemberPrice'");
        target.tvDialogMemberPrice = finder.castView(view, R.id.tv_dialog_member_price, "field 'tvDialogMemberPrice'");
        view = finder.findRequiredView(source, R.id.tv_dialog_level, "field 'tvDialogLevel'");
        target.tvDialogLevel = finder.castView(view, R.id.tv_dialog_level, "field 'tvDialogLevel'");
        view = finder.findRequiredView(source, R.id.ll_dialog_member_price, "field 'llDialogMemberPrice'");
        target.llDialogMemberPrice = finder.castView(view, R.id.ll_dialog_member_price, "field 'llDialogMemberPrice'");
        view = finder.findRequiredView(source, R.id.tv_dialog_price, "field 'tvDialogPrice'");
        target.tvDialogPrice = finder.castView(view, R.id.tv_dialog_price, "field 'tvDialogPrice'");
        // The close button uses the same handler, so a quick second tap on it is swallowed by the
        // debounce rather than delivered.
        view = finder.findRequiredView(source, R.id.iv_dialog_close, "field 'ivDialogClose' and method 'onViewClick'");
        target.ivDialogClose = finder.castView(view, R.id.iv_dialog_close, "field 'ivDialogClose'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_dialog_pro_sku, "field 'llDialogProSku'");
        target.llDialogProSku = finder.castView(view, R.id.ll_dialog_pro_sku, "field 'llDialogProSku'");
        view = finder.findRequiredView(source, R.id.ll_dialog_taste_sku, "field 'llDialogTasteSku'");
        target.llDialogTasteSku = finder.castView(view, R.id.ll_dialog_taste_sku, "field 'llDialogTasteSku'");
        view = finder.findRequiredView(source, R.id.tv_dialog_taste_hint, "field 'tvDialogTasteHint'");
        target.tvDialogTasteHint = finder.castView(view, R.id.tv_dialog_taste_hint, "field 'tvDialogTasteHint'");
        view = finder.findRequiredView(source, R.id.tv_dialog_mini_buy_num, "field 'tvDialogMiniBuyNum'");
        target.tvDialogMiniBuyNum = finder.castView(view, R.id.tv_dialog_mini_buy_num, "field 'tvDialogMiniBuyNum'");
        // Reduce and add both go through the debounced handler. If the user taps add three times
        // very quickly, fewer than three calls may reach onViewClick, so the quantity can move by
        // fewer steps than the taps.
        view = finder.findRequiredView(source, R.id.iv_dialog_reduce, "field 'ivDialogReduce' and method 'onViewClick'");
        target.ivDialogReduce = finder.castView(view, R.id.iv_dialog_reduce, "field 'ivDialogReduce'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The quantity field is bound without any listener from this binder.
        view = finder.findRequiredView(source, R.id.et_dialog_num, "field 'etDialogNum'");
        target.etDialogNum = finder.castView(view, R.id.et_dialog_num, "field 'etDialogNum'");
        view = finder.findRequiredView(source, R.id.iv_dialog_add, "field 'ivDialogAdd' and method 'onViewClick'");
        target.ivDialogAdd = finder.castView(view, R.id.iv_dialog_add, "field 'ivDialogAdd'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_dialog_stock, "field 'tvDialogStock'");
        target.tvDialogStock = finder.castView(view, R.id.tv_dialog_stock, "field 'tvDialogStock'");
        view = finder.findRequiredView(source, R.id.tv_dialog_pro_limit, "field 'tvDialogProLimit'");
        target.tvDialogProLimit = finder.castView(view, R.id.tv_dialog_pro_limit, "field 'tvDialogProLimit'");
        view = finder.findRequiredView(source, R.id.tv_dialog_promotion_limit, "field 'tvDialogPromotionLimit'");
        target.tvDialogPromotionLimit = finder.castView(view, R.id.tv_dialog_promotion_limit, "field 'tvDialogPromotionLimit'");
        view = finder.findRequiredView(source, R.id.tv_dialog_cross_border_limit, "field 'tvDialogCrossBorderLimit'");
        target.tvDialogCrossBorderLimit = finder.castView(view, R.id.tv_dialog_cross_border_limit, "field 'tvDialogCrossBorderLimit'");
        view = finder.findRequiredView(source, R.id.ll_dialog_operate, "field 'llDialogOperate'");
        target.llDialogOperate = finder.castView(view, R.id.ll_dialog_operate, "field 'llDialogOperate'");
        // btnDialogAddcart and btnDialogBugnow get no listener here. Their clicks do nothing
        // unless the dialog sets listeners on these fields after bind.
        view = finder.findRequiredView(source, R.id.btn_dialog_addcart, "field 'btnDialogAddcart'");
        target.btnDialogAddcart = finder.castView(view, R.id.btn_dialog_addcart, "field 'btnDialogAddcart'");
        view = finder.findRequiredView(source, R.id.btn_dialog_bugnow, "field 'btnDialogBugnow'");
        target.btnDialogBugnow = finder.castView(view, R.id.btn_dialog_bugnow, "field 'btnDialogBugnow'");
        view = finder.findRequiredView(source, R.id.ll_dialog, "field 'llDialog'");
        target.llDialog = finder.castView(view, R.id.ll_dialog, "field 'llDialog'");
        view = finder.findRequiredView(source, R.id.sv_dialog, "field 'svDialog'");
        target.svDialog = finder.castView(view, R.id.sv_dialog, "field 'svDialog'");
        view = finder.findRequiredView(source, R.id.tv_package_num, "field 'tvPackageNum'");
        target.tvPackageNum = finder.castView(view, R.id.tv_package_num, "field 'tvPackageNum'");
        view = finder.findRequiredView(source, R.id.tv_dialog_address_tip, "field 'tvDialogAddressTip'");
        target.tvDialogAddressTip = finder.castView(view, R.id.tv_dialog_address_tip, "field 'tvDialogAddressTip'");
        view = finder.findRequiredView(source, R.id.tv_dialog_address, "field 'tvDialogAddress'");
        target.tvDialogAddress = finder.castView(view, R.id.tv_dialog_address, "field 'tvDialogAddress'");
        // The address row is the fifth and last widget routed to onViewClick.
        view = finder.findRequiredView(source, R.id.rl_dialog_address, "field 'rlDialogAddress' and method 'onViewClick'");
        target.rlDialogAddress = finder.castView(view, R.id.rl_dialog_address, "field 'rlDialogAddress'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The id keeps its capital I, so renaming it in the layout means editing
        // R.id.tv_Integral_num here as well.
        view = finder.findRequiredView(source, R.id.tv_Integral_num, "field 'tvIntegralNum'");
        target.tvIntegralNum = finder.castView(view, R.id.tv_Integral_num, "field 'tvIntegralNum'");
        // The field name ivCard does not follow its id iv_dialog_card. Fields and ids are paired
        // by the explicit id, not by name.
        view = finder.findRequiredView(source, R.id.iv_dialog_card, "field 'ivCard'");
        target.ivCard = finder.castView(view, R.id.iv_dialog_card, "field 'ivCard'");
        view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
        target.cardView = finder.castView(view, R.id.card_view, "field 'cardView'");
        view = finder.findRequiredView(source, R.id.tv_dialog_card_price, "field 'tvDialogCardPrice'");
        target.tvDialogCardPrice = finder.castView(view, R.id.tv_dialog_card_price, "field 'tvDialogCardPrice'");
        view = finder.findRequiredView(source, R.id.tv_dialog_card_title, "field 'tvDialogCardTitle'");
        target.tvDialogCardTitle = finder.castView(view, R.id.tv_dialog_card_title, "field 'tvDialogCardTitle'");
        view = finder.findRequiredView(source, R.id.iv_dialog_svip_label, "field 'ivDialogSvipLabel'");
        target.ivDialogSvipLabel = finder.castView(view, R.id.iv_dialog_svip_label, "field 'ivDialogSvipLabel'");
        view = finder.findRequiredView(source, R.id.tv_dialog_svip_label, "field 'tvDialogSvipLabel'");
        target.tvDialogSvipLabel = finder.castView(view, R.id.tv_dialog_svip_label, "field 'tvDialogSvipLabel'");
        view = finder.findRequiredView(source, R.id.ll_dialog_svip_label, "field 'llDialogSvipLabel'");
        target.llDialogSvipLabel = finder.castView(view, R.id.ll_dialog_svip_label, "field 'llDialogSvipLabel'");
        view = finder.findRequiredView(source, R.id.tv_card_price, "field 'tvCardPrice'");
        target.tvCardPrice = finder.castView(view, R.id.tv_card_price, "field 'tvCardPrice'");
    }

    /**
     * Nulls all 36 fields that bind set, in the same order, so the dialog drops its references to
     * the view tree. The click listeners stay on the views themselves, and any dialog code that
     * reads these fields afterwards gets null.
     */
    @Override
    public void unbind(T target) {
        target.ivDialogImg = null;
        target.tvDialogTitle = null;
        target.tvDialogMemberPrice = null;
        target.tvDialogLevel = null;
        target.llDialogMemberPrice = null;
        target.tvDialogPrice = null;
        target.ivDialogClose = null;
        target.llDialogProSku = null;
        target.llDialogTasteSku = null;
        target.tvDialogTasteHint = null;
        target.tvDialogMiniBuyNum = null;
        target.ivDialogReduce = null;
        target.etDialogNum = null;
        target.ivDialogAdd = null;
        target.tvDialogStock = null;
        target.tvDialogProLimit = null;
        target.tvDialogPromotionLimit = null;
        target.tvDialogCrossBorderLimit = null;
        target.llDialogOperate = null;
        target.btnDialogAddcart = null;
        target.btnDialogBugnow = null;
        target.llDialog = null;
        target.svDialog = null;
        target.tvPackageNum = null;
        target.tvDialogAddressTip = null;
        target.tvDialogAddress = null;
        target.rlDialogAddress = null;
        target.tvIntegralNum = null;
        target.ivCard = null;
        target.cardView = null;
        target.tvDialogCardPrice = null;
        target.tvDialogCardTitle = null;
        target.ivDialogSvipLabel = null;
        target.tvDialogSvipLabel = null;
        target.llDialogSvipLabel = null;
        target.tvCardPrice = null;
    }
}
