/*
 * Connects a GroupOnDetailHead to the views of its inflated layout. bind looks up each id from
 * source through the ButterKnife Finder and casts the view into the target's matching
 * package-visible field. For six ids it also attaches a click listener that forwards to the
 * target's onViewClicked. unbind later clears the same fields. GroupOnDetailHead triggers both,
 * through ButterKnife.bind in its constructor and ButterKnife.unbind in destroy, so its view
 * fields are usable only between those two calls.
 */
package app.zalletix.view.groupOn.deatil;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.customizedView.RollingCarouselView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets each castView call return the field's own type, such as
 * GroupOnTimeCountView or RecyclerView, with no explicit cast here.
 */
public class GroupOnDetailHead$$ViewBinder<T extends GroupOnDetailHead> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids fails binding with an
   * exception whose message includes the description string, rather than leaving a null field
   * behind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as a scratch holder: each pair of lines finds a view and then assigns it, so a
    // listener attached right after refers to the view just found.
    View view;
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'picIv'");
    target.picIv = finder.castView(view, R.id.pic_iv, "field 'picIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.group_price_tv, "field 'groupPriceTv'");
    target.groupPriceTv = finder.castView(view, R.id.group_price_tv, "field 'groupPriceTv'");
    view = finder.findRequiredView(source, R.id.original_price_tv, "field 'originalPriceTv'");
    target.originalPriceTv = finder.castView(view, R.id.original_price_tv, "field 'originalPriceTv'");
    view = finder.findRequiredView(source, R.id.count_people_tv, "field 'countPeopleTv'");
    target.countPeopleTv = finder.castView(view, R.id.count_people_tv, "field 'countPeopleTv'");
    view = finder.findRequiredView(source, R.id.time_count_view, "field 'timeCountView'");
    target.timeCountView = finder.castView(view, R.id.time_count_view, "field 'timeCountView'");
    view = finder.findRequiredView(source, R.id.timing_ll, "field 'timingLl'");
    target.timingLl = finder.castView(view, R.id.timing_ll, "field 'timingLl'");
    view = finder.findRequiredView(source, R.id.new_group_hint, "field 'newGroupHint'");
    target.newGroupHint = finder.castView(view, R.id.new_group_hint, "field 'newGroupHint'");
    view = finder.findRequiredView(source, R.id.surplus_num_tv, "field 'surplusNumTv'");
    target.surplusNumTv = finder.castView(view, R.id.surplus_num_tv, "field 'surplusNumTv'");
    view = finder.findRequiredView(source, R.id.cancel_reason_tv, "field 'cancelReasonTv'");
    target.cancelReasonTv = finder.castView(view, R.id.cancel_reason_tv, "field 'cancelReasonTv'");
    view = finder.findRequiredView(source, R.id.cancel_ll, "field 'cancelLl'");
    target.cancelLl = finder.castView(view, R.id.cancel_ll, "field 'cancelLl'");
    view = finder.findRequiredView(source, R.id.hint_tv, "field 'hintTv'");
    target.hintTv = finder.castView(view, R.id.hint_tv, "field 'hintTv'");
    view = finder.findRequiredView(source, R.id.success_tv, "field 'successTv'");
    target.successTv = finder.castView(view, R.id.success_tv, "field 'successTv'");
    // The description names both the field and the method because this one view feeds the
    // actionBtn field and the onViewClicked handler; the same holds for moreGrouponTv, toOrderBtn
    // and toMoreGroupBtn.
    view = finder.findRequiredView(source, R.id.action_btn, "field 'actionBtn' and method 'onViewClicked'");
    target.actionBtn = finder.castView(view, R.id.action_btn, "field 'actionBtn'");
    // DebouncingOnClickListener drops further clicks until the next main-thread frame, so a fast
    // double tap reaches onViewClicked once; the handler then tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.success_button_ll, "field 'successButtonLl'");
    target.successButtonLl = finder.castView(view, R.id.success_button_ll, "field 'successButtonLl'");
    view = finder.findRequiredView(source, R.id.more_groupon_tv, "field 'moreGrouponTv' and method 'onViewClicked'");
    target.moreGrouponTv = finder.castView(view, R.id.more_groupon_tv, "field 'moreGrouponTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_hint_tv, "field 'shareHintTv'");
    target.shareHintTv = finder.castView(view, R.id.share_hint_tv, "field 'shareHintTv'");
    view = finder.findRequiredView(source, R.id.member_rv, "field 'memberRv'");
    target.memberRv = finder.castView(view, R.id.member_rv, "field 'memberRv'");
    view = finder.findRequiredView(source, R.id.info_ll, "field 'infoLl'");
    target.infoLl = finder.castView(view, R.id.info_ll, "field 'infoLl'");
    view = finder.findRequiredView(source, R.id.recommend_iv, "field 'recommendIv'");
    target.recommendIv = finder.castView(view, R.id.recommend_iv, "field 'recommendIv'");
    view = finder.findRequiredView(source, R.id.roll_customer_view, "field 'rollCustomerView'");
    target.rollCustomerView = finder.castView(view, R.id.roll_customer_view, "field 'rollCustomerView'");
    view = finder.findRequiredView(source, R.id.to_order_btn, "field 'toOrderBtn' and method 'onViewClicked'");
    target.toOrderBtn = finder.castView(view, R.id.to_order_btn, "field 'toOrderBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_more_group_btn, "field 'toMoreGroupBtn' and method 'onViewClicked'");
    target.toMoreGroupBtn = finder.castView(view, R.id.to_more_group_btn, "field 'toMoreGroupBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rule_desc_iv and goods_rl get only a click listener and no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.rule_desc_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_rl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the same 23 fields that bind assigns, in the same order, while the click listeners set
   * in bind stay on the views; after this, any target method that touches one of these fields
   * throws NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.picIv = null;
    target.nameTv = null;
    target.groupPriceTv = null;
    target.originalPriceTv = null;
    target.countPeopleTv = null;
    target.timeCountView = null;
    target.timingLl = null;
    target.newGroupHint = null;
    target.surplusNumTv = null;
    target.cancelReasonTv = null;
    target.cancelLl = null;
    target.hintTv = null;
    target.successTv = null;
    target.actionBtn = null;
    target.successButtonLl = null;
    target.moreGrouponTv = null;
    target.shareHintTv = null;
    target.memberRv = null;
    target.infoLl = null;
    target.recommendIv = null;
    target.rollCustomerView = null;
    target.toOrderBtn = null;
    target.toMoreGroupBtn = null;
  }
}
