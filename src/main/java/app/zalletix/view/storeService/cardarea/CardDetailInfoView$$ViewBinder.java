/*
 * Connects a CardDetailInfoView to its inflated layout: bind finds the price, value, sold count,
 * title and description text views by id and stores each in the target's matching field, and
 * unbind sets all five fields back to null. Every lookup is required, so a layout missing any of
 * these ids makes bind fail with the description text naming the field.
 */
package app.zalletix.view.storeService.cardarea;

import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class CardDetailInfoView$$ViewBinder<T extends app.zalletix.view.storeService.cardarea.CardDetailInfoView>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_card_price, "field 'tvCardPrice'");
		target.tvCardPrice = finder.castView(view, R.id.tv_card_price, "field 'tvCardPrice'");
		view = finder.findRequiredView(source, R.id.tv_card_value, "field 'tvCardValue'");
		target.tvCardValue = finder.castView(view, R.id.tv_card_value, "field 'tvCardValue'");
		view = finder.findRequiredView(source, R.id.tv_card_sale_num, "field 'tvCardSaleNum'");
		target.tvCardSaleNum = finder.castView(view, R.id.tv_card_sale_num, "field 'tvCardSaleNum'");
		view = finder.findRequiredView(source, R.id.tv_card_title, "field 'tvCardTitle'");
		target.tvCardTitle = finder.castView(view, R.id.tv_card_title, "field 'tvCardTitle'");
		view = finder.findRequiredView(source, R.id.tv_card_describe, "field 'tvCardDescribe'");
		target.tvCardDescribe = finder.castView(view, R.id.tv_card_describe, "field 'tvCardDescribe'");
	}

	@Override
	public void unbind(T target) {
		target.tvCardPrice = null;
		target.tvCardValue = null;
		target.tvCardSaleNum = null;
		target.tvCardTitle = null;
		target.tvCardDescribe = null;
	}
}
