/*
 * Binds the views of GiftProDetailPriceView for ButterKnife. bind looks up each id under source
 * and assigns the view, cast to the field's type, to the matching package-private field of the
 * target. unbind clears those same seven fields. ButterKnife.bind finds this class by the
 * "$$ViewBinder" suffix on the target's class name.
 */
package app.zalletix.view.productDetail.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class GiftProDetailPriceView$$ViewBinder<T extends GiftProDetailPriceView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source; the quoted field name goes
        // into that error message.
        view = finder.findRequiredView(source, R.id.tv_member_price_low, "field 'tvMemberPriceLow'");
        // castView casts to the type of the target field, so the layout's view types must match
        // the declared fields.
        target.tvMemberPriceLow = finder.castView(view, R.id.tv_member_price_low, "field 'tvMemberPriceLow'");
        view = finder.findRequiredView(source, R.id.tv_member_price_high, "field 'tvMemberPriceHigh'");
        target.tvMemberPriceHigh = finder.castView(view, R.id.tv_member_price_high, "field 'tvMemberPriceHigh'");
        view = finder.findRequiredView(source, R.id.tv_sale_num, "field 'tvSaleNum'");
        target.tvSaleNum = finder.castView(view, R.id.tv_sale_num, "field 'tvSaleNum'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_market_price, "field 'tvMarketPrice'");
        target.tvMarketPrice = finder.castView(view, R.id.tv_market_price, "field 'tvMarketPrice'");
        view = finder.findRequiredView(source, R.id.ll_origional_price, "field 'llOrigionalPrice'");
        target.llOrigionalPrice = finder.castView(view, R.id.ll_origional_price, "field 'llOrigionalPrice'");
        view = finder.findRequiredView(source, R.id.tv_conscribe_hint, "field 'tvConscribeHint'");
        target.tvConscribeHint = finder.castView(view, R.id.tv_conscribe_hint, "field 'tvConscribeHint'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the target stop holding references to the inflated views.
        target.tvMemberPriceLow = null;
        target.tvMemberPriceHigh = null;
        target.tvSaleNum = null;
        target.tvPrice = null;
        target.tvMarketPrice = null;
        target.llOrigionalPrice = null;
        target.tvConscribeHint = null;
    }
}
