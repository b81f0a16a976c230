/*
 * Wires the cart screen's widgets into a ShopCartFragment through ButterKnife's Finder and clears
 * them again. bind looks up each view id in the given source, casts the view to the field's
 * declared type and assigns it to the target. unbind sets the same thirteen fields back to null.
 * The description string passed with each lookup names the field, so a failed lookup or cast can
 * report which field it was. bind must run before the fragment touches any of these fields, and
 * after unbind they stay null until bound again.
 */
package app.zalletix.view.shopcart;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

/**
 * The bound on T lets one binder serve the fragment or any subclass, because it only touches
 * package-visible fields declared in ShopCartFragment.
 */
public class ShopCartFragment$$ViewBinder<T extends app.zalletix.view.shopcart.ShopCartFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view by id in source, then casts it to the target field's type.
   * findRequiredView is used instead of an optional lookup, so a layout without one of these ids
   * fails here rather than leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as scratch for every lookup; only the cast result is kept on the target.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.right_text_ctv, "field 'mRightTextCtv'");
    target.mRightTextCtv = finder.castView(view, R.id.right_text_ctv, "field 'mRightTextCtv'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.cart_list_rv, "field 'mCartListRv'");
    target.mCartListRv = finder.castView(view, R.id.cart_list_rv, "field 'mCartListRv'");
    view = finder.findRequiredView(source, R.id.free_delivery_fee_tips_tv, "field 'mFreeDeliveryFeeTipsTv'");
    target.mFreeDeliveryFeeTipsTv = finder.castView(view, R.id.free_delivery_fee_tips_tv, "field 'mFreeDeliveryFeeTipsTv'");
    view = finder.findRequiredView(source, R.id.full_check_layout, "field 'mFullCheckLayout'");
    target.mFullCheckLayout = finder.castView(view, R.id.full_check_layout, "field 'mFullCheckLayout'");
    view = finder.findRequiredView(source, R.id.full_check_cb, "field 'mFullCheckCb'");
    target.mFullCheckCb = finder.castView(view, R.id.full_check_cb, "field 'mFullCheckCb'");
    view = finder.findRequiredView(source, R.id.settle_btn, "field 'mSettleBtn'");
    target.mSettleBtn = finder.castView(view, R.id.settle_btn, "field 'mSettleBtn'");
    view = finder.findRequiredView(source, R.id.total_amount_tv, "field 'mTotalAmountTv'");
    target.mTotalAmountTv = finder.castView(view, R.id.total_amount_tv, "field 'mTotalAmountTv'");
    view = finder.findRequiredView(source, R.id.save_amount_tv, "field 'mSaveAmountTv'");
    target.mSaveAmountTv = finder.castView(view, R.id.save_amount_tv, "field 'mSaveAmountTv'");
    view = finder.findRequiredView(source, R.id.total_amount_title_tv, "field 'mTotalAmountTitleTv'");
    target.mTotalAmountTitleTv = finder.castView(view, R.id.total_amount_title_tv, "field 'mTotalAmountTitleTv'");
    view = finder.findRequiredView(source, R.id.save_amount_title_tv, "field 'mSaveAmountTitleTv'");
    target.mSaveAmountTitleTv = finder.castView(view, R.id.save_amount_title_tv, "field 'mSaveAmountTitleTv'");
    view = finder.findRequiredView(source, R.id.footer_settle_cl, "field 'mFooterSettleCl'");
    target.mFooterSettleCl = finder.castView(view, R.id.footer_settle_cl, "field 'mFooterSettleCl'");
  }

  /**
   * Drops the references so the fragment no longer holds its views after they are destroyed. The
   * fields are cleared in the same order bind set them.
   */
  @Override
  public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mRightTextCtv = null;
    target.mToolbar = null;
    target.mCartListRv = null;
    target.mFreeDeliveryFeeTipsTv = null;
    target.mFullCheckLayout = null;
    target.mFullCheckCb = null;
    target.mSettleBtn = null;
    target.mTotalAmountTv = null;
    target.mSaveAmountTv = null;
    target.mTotalAmountTitleTv = null;
    target.mSaveAmountTitleTv = null;
    target.mFooterSettleCl = null;
  }
}
