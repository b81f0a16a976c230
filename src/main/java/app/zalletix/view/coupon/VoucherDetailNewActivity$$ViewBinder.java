/*
 * Wires the coupon detail screen's layout views into the activity's fields and clears them again.
 * bind looks up each view id from the source through the finder and casts it to the field's type,
 * one pair of calls per field, in the same order as the fields are declared. unbind sets those
 * same fields back to null. bind must run before the activity reads any bound field, and any field
 * added to or removed from the activity needs a matching change in both methods here.
 */
package app.zalletix.view.coupon;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class VoucherDetailNewActivity$$ViewBinder<T extends VoucherDetailNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails with an exception naming the field when the
   * id is not found under the source. castView then casts the found view to the field's type. A
   * layout that drops a view therefore fails here at binding time rather than later as a null
   * field. The quoted field string is only used in those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every lookup; it only carries one found view from
    // findRequiredView to the castView call that follows it.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.limit_range_label, "field 'limitRangeLabel'");
    target.limitRangeLabel = finder.castView(view, R.id.limit_range_label, "field 'limitRangeLabel'");
    view = finder.findRequiredView(source, R.id.limit_range_rl, "field 'limitRangeRl'");
    target.limitRangeRl = finder.castView(view, R.id.limit_range_rl, "field 'limitRangeRl'");
    view = finder.findRequiredView(source, R.id.share_to_friends_rl, "field 'shareToFriendsRl'");
    target.shareToFriendsRl = finder.castView(view, R.id.share_to_friends_rl, "field 'shareToFriendsRl'");
    view = finder.findRequiredView(source, R.id.voucher_detail_root_ll, "field 'voucherDetailRootLl'");
    target.voucherDetailRootLl = finder.castView(view, R.id.voucher_detail_root_ll, "field 'voucherDetailRootLl'");
    view = finder.findRequiredView(source, R.id.voucher_explain, "field 'mVoucherExplain'");
    target.mVoucherExplain = finder.castView(view, R.id.voucher_explain, "field 'mVoucherExplain'");
    view = finder.findRequiredView(source, R.id.coupon_value, "field 'mCouponValueTv'");
    target.mCouponValueTv = finder.castView(view, R.id.coupon_value, "field 'mCouponValueTv'");
    view = finder.findRequiredView(source, R.id.head_image_iv, "field 'mHeadImageIv'");
    target.mHeadImageIv = finder.castView(view, R.id.head_image_iv, "field 'mHeadImageIv'");
    view = finder.findRequiredView(source, R.id.qr_code_iv, "field 'mQrCodeIv'");
    target.mQrCodeIv = finder.castView(view, R.id.qr_code_iv, "field 'mQrCodeIv'");
    view = finder.findRequiredView(source, R.id.useCouponTerminalTips, "field 'mUseCouponTerminalTipsTv'");
    target.mUseCouponTerminalTipsTv = finder.castView(view, R.id.useCouponTerminalTips, "field 'mUseCouponTerminalTipsTv'");
    view = finder.findRequiredView(source, R.id.coupon_code, "field 'mCouponCodeTv'");
    target.mCouponCodeTv = finder.castView(view, R.id.coupon_code, "field 'mCouponCodeTv'");
    view = finder.findRequiredView(source, R.id.limit_time, "field 'mLimitTimeTv'");
    target.mLimitTimeTv = finder.castView(view, R.id.limit_time, "field 'mLimitTimeTv'");
    view = finder.findRequiredView(source, R.id.coupon_from, "field 'mCouponFromTv'");
    target.mCouponFromTv = finder.castView(view, R.id.coupon_from, "field 'mCouponFromTv'");
    view = finder.findRequiredView(source, R.id.limit_range, "field 'mLimitRangeTv'");
    target.mLimitRangeTv = finder.castView(view, R.id.limit_range, "field 'mLimitRangeTv'");
    view = finder.findRequiredView(source, R.id.distance_tv, "field 'mDistanceTv'");
    target.mDistanceTv = finder.castView(view, R.id.distance_tv, "field 'mDistanceTv'");
    view = finder.findRequiredView(source, R.id.ramark_tv, "field 'mRemarkTv'");
    target.mRemarkTv = finder.castView(view, R.id.ramark_tv, "field 'mRemarkTv'");
    view = finder.findRequiredView(source, R.id.ramark_label, "field 'mRemarkLabelTv'");
    target.mRemarkLabelTv = finder.castView(view, R.id.ramark_label, "field 'mRemarkLabelTv'");
    view = finder.findRequiredView(source, R.id.receive_info_rl, "field 'mReceiveInfoRl'");
    target.mReceiveInfoRl = finder.castView(view, R.id.receive_info_rl, "field 'mReceiveInfoRl'");
    view = finder.findRequiredView(source, R.id.receive_info, "field 'mReceiveInfoTv'");
    target.mReceiveInfoTv = finder.castView(view, R.id.receive_info, "field 'mReceiveInfoTv'");
    view = finder.findRequiredView(source, R.id.limit_range_right_arrow_iv, "field 'mLimitRangeRightArrow'");
    target.mLimitRangeRightArrow = finder.castView(view, R.id.limit_range_right_arrow_iv, "field 'mLimitRangeRightArrow'");
    view = finder.findRequiredView(source, R.id.receive_info_right_arrow, "field 'mReceiveInfoRightArrow'");
    target.mReceiveInfoRightArrow = finder.castView(view, R.id.receive_info_right_arrow, "field 'mReceiveInfoRightArrow'");
    // Here the id voucher_detail_btn_ll feeds the field mCouponDetailBtnLl, so search by id rather
    // than by field name when tracing this view in the layout.
    view = finder.findRequiredView(source, R.id.voucher_detail_btn_ll, "field 'mCouponDetailBtnLl'");
    target.mCouponDetailBtnLl = finder.castView(view, R.id.voucher_detail_btn_ll, "field 'mCouponDetailBtnLl'");
    view = finder.findRequiredView(source, R.id.can_use_deposit_tips_tv, "field 'mCanUserDepositTipsTv'");
    target.mCanUserDepositTipsTv = finder.castView(view, R.id.can_use_deposit_tips_tv, "field 'mCanUserDepositTipsTv'");
    view = finder.findRequiredView(source, R.id.coupon_limit_tips_tv, "field 'mCouponLimitTipsTv'");
    target.mCouponLimitTipsTv = finder.castView(view, R.id.coupon_limit_tips_tv, "field 'mCouponLimitTipsTv'");
    // limitStoreRl is the last binding; a new bound field needs its own find-and-cast pair here
    // and a null assignment in unbind.
    view = finder.findRequiredView(source, R.id.limit_store_rl, "field 'limitStoreRl'");
    target.limitStoreRl = finder.castView(view, R.id.limit_store_rl, "field 'limitStoreRl'");
  }

  /**
   * Drops the activity's references to every view bound above, so the fields no longer hold the
   * views once unbinding has run. Afterwards each field is null, and any code that reaches them
   * later must expect that. The views themselves are not changed.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.limitRangeLabel = null;
    target.limitRangeRl = null;
    target.shareToFriendsRl = null;
    target.voucherDetailRootLl = null;
    target.mVoucherExplain = null;
    target.mCouponValueTv = null;
    target.mHeadImageIv = null;
    target.mQrCodeIv = null;
    target.mUseCouponTerminalTipsTv = null;
    target.mCouponCodeTv = null;
    target.mLimitTimeTv = null;
    target.mCouponFromTv = null;
    target.mLimitRangeTv = null;
    target.mDistanceTv = null;
    target.mRemarkTv = null;
    target.mRemarkLabelTv = null;
    target.mReceiveInfoRl = null;
    target.mReceiveInfoTv = null;
    target.mLimitRangeRightArrow = null;
    target.mReceiveInfoRightArrow = null;
    target.mCouponDetailBtnLl = null;
    target.mCanUserDepositTipsTv = null;
    target.mCouponLimitTipsTv = null;
    target.limitStoreRl = null;
  }
}
