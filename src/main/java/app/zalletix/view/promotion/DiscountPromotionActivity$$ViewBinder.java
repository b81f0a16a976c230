/*
 * Looks up the five views the activity's layout must contain, casts each one to its field type and
 * stores it on the target activity. unbind clears the same fields again. bind must run after the
 * content view exists, because every lookup is required and the quoted field description is only
 * used when reporting a missing or mistyped view.
 */
package app.zalletix.view.promotion;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The target's fields must stay visible to this package, since they are assigned directly here.
 */
public class DiscountPromotionActivity$$ViewBinder<T extends app.zalletix.view.promotion.DiscountPromotionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for each lookup, and each pair of lines finds a view by id and then
    // casts it.
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'mIvShare'");
    target.mIvShare = (ImageView) finder.castView(view, R.id.toolbar_right_iv, "field 'mIvShare'");
    view = (View) finder.findRequiredView(source, R.id.promotion_discount_refresh_srl, "field 'mSmartRefreshLayout'");
    target.mSmartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.promotion_discount_refresh_srl, "field 'mSmartRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.promotion_discount_rv, "field 'mRvPromotionDisplay'");
    target.mRvPromotionDisplay = (RecyclerView) finder.castView(view, R.id.promotion_discount_rv, "field 'mRvPromotionDisplay'");
    view = (View) finder.findRequiredView(source, R.id.promotion_discount_scroll_top_iv, "field 'mIvScroll2Top'");
    target.mIvScroll2Top = (ImageView) finder.castView(view, R.id.promotion_discount_scroll_top_iv, "field 'mIvScroll2Top'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the bound views be collected once the activity unbinds.
    target.mToolbar = null;
    target.mIvShare = null;
    target.mSmartRefreshLayout = null;
    target.mRvPromotionDisplay = null;
    target.mIvScroll2Top = null;
  }
}
