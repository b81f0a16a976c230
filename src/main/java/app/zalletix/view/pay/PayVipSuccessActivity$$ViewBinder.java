/*
 * Connects the views of the membership payment success screen to its activity using ButterKnife.
 * bind looks up each required view by resource id in the given source and casts it into the
 * matching field on the target. It also routes clicks on the bottom button and the member-area
 * link to the activity's single onViewClicked handler. unbind nulls those same fields, so the
 * activity holds no view references after teardown. bind must run before the activity reads any of
 * these fields.
 */
package app.zalletix.view.pay;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PayVipSuccessActivity$$ViewBinder<T extends app.zalletix.view.pay.PayVipSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an IllegalStateException that quotes the description when the id is
    // missing from the source, so every bound id must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.base_ll, "field 'baseLl'");
    target.baseLl = finder.castView(view, R.id.base_ll, "field 'baseLl'");
    view = finder.findRequiredView(source, R.id.validity_date_tv, "field 'validityDateTv'");
    target.validityDateTv = finder.castView(view, R.id.validity_date_tv, "field 'validityDateTv'");
    view = finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, R.id.tips_tv, "field 'tipsTv'");
    view = finder.findRequiredView(source, R.id.gift_rv, "field 'giftRv'");
    target.giftRv = finder.castView(view, R.id.gift_rv, "field 'giftRv'");
    view = finder.findRequiredView(source, R.id.gift_ll, "field 'giftLl'");
    target.giftLl = finder.castView(view, R.id.gift_ll, "field 'giftLl'");
    view = finder.findRequiredView(source, R.id.btn_text_tv, "field 'btnTextTv'");
    target.btnTextTv = finder.castView(view, R.id.btn_text_tv, "field 'btnTextTv'");
    view = finder.findRequiredView(source, R.id.bottom_btn_ll, "field 'bottomBtnLl' and method 'onViewClicked'");
    target.bottomBtnLl = finder.castView(view, R.id.bottom_btn_ll, "field 'bottomBtnLl'");
    // DebouncingOnClickListener drops rapid repeat taps. The clicked view is passed on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both clickable views share one handler, which tells them apart only by view id.
    view = finder.findRequiredView(source, R.id.to_viparea_tv, "field 'toVipareaTv' and method 'onViewClicked'");
    target.toVipareaTv = finder.castView(view, R.id.to_viparea_tv, "field 'toVipareaTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay attached to the views themselves.
    target.toolbar = null;
    target.baseLl = null;
    target.validityDateTv = null;
    target.tipsTv = null;
    target.giftRv = null;
    target.giftLl = null;
    target.btnTextTv = null;
    target.bottomBtnLl = null;
    target.toVipareaTv = null;
  }
}
