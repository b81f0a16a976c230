/*
 * Binds the views of ItemPromotionDialogGiftView for ButterKnife. bind assigns the label, title,
 * gift RecyclerView and hint views found by id in source to the target's fields, and unbind sets
 * the same four fields back to null.
 */
package app.zalletix.view.productDetail.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class ItemPromotionDialogGiftView$$ViewBinder<T extends ItemPromotionDialogGiftView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name only labels the error raised when the id or the cast fails.
        view = finder.findRequiredView(source, R.id.tv_promotion_label, "field 'tvPromotionDialogLabel'");
        target.tvPromotionDialogLabel = finder.castView(view, R.id.tv_promotion_label, "field 'tvPromotionDialogLabel'");
        view = finder.findRequiredView(source, R.id.tv_promotion_title, "field 'tvPromotionTittle'");
        target.tvPromotionTittle = finder.castView(view, R.id.tv_promotion_title, "field 'tvPromotionTittle'");
        view = finder.findRequiredView(source, R.id.rcv_promotion_dialog_gift, "field 'rcvPromotionDialogGift'");
        target.rcvPromotionDialogGift = finder.castView(view, R.id.rcv_promotion_dialog_gift, "field 'rcvPromotionDialogGift'");
        view = finder.findRequiredView(source, R.id.tv_promotion_dialog_hint, "field 'tvPromotionDialogHint'");
        target.tvPromotionDialogHint = finder.castView(view, R.id.tv_promotion_dialog_hint, "field 'tvPromotionDialogHint'");
    }

    @Override
    public void unbind(T target) {
        target.tvPromotionDialogLabel = null;
        target.tvPromotionTittle = null;
        target.rcvPromotionDialogGift = null;
        target.tvPromotionDialogHint = null;
    }
}
