/*
 * Connects the in-store service order detail screen to its layout. bind looks up 34 views by
 * resource id in the given source and stores each one in the matching field of the target
 * activity. unbind sets those same fields back to null. Both method bodies must stay in step with
 * the @Bind fields declared in the activity.
 */
package app.zalletix.view.storeService.order;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

/**
 * The binder is generic over T, so it serves the detail activity and any subclass of it. It
 * assigns the activity's fields directly, which only works because those fields are not private
 * and this class sits in the same package.
 */
public class ServiceOrderDetailActivity$$ViewBinder<T extends app.zalletix.view.storeService.order.ServiceOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored in its field right after
    // it is found.
    View view;
    // Every lookup here is required: findRequiredView fails with the quoted field description when
    // the id is absent from the source, so each of these ids must exist in the layout. castView
    // then fits the view to the field's declared type, for example ImageView here and RecyclerView
    // for goods_rv, and fails the same way if the class does not match.
    view = finder.findRequiredView(source, R.id.result_icon_iv, "field 'mResultIconIv'");
    target.mResultIconIv = finder.castView(view, R.id.result_icon_iv, "field 'mResultIconIv'");
    view = finder.findRequiredView(source, R.id.status_tips_tv, "field 'mStatusTipsTv'");
    target.mStatusTipsTv = finder.castView(view, R.id.status_tips_tv, "field 'mStatusTipsTv'");
    view = finder.findRequiredView(source, R.id.goods_rv, "field 'mGoodsRv'");
    target.mGoodsRv = finder.castView(view, R.id.goods_rv, "field 'mGoodsRv'");
    view = finder.findRequiredView(source, R.id.service_total_amount_tv, "field 'mServiceTotalAmountTv'");
    target.mServiceTotalAmountTv = finder.castView(view, R.id.service_total_amount_tv, "field 'mServiceTotalAmountTv'");
    view = finder.findRequiredView(source, R.id.wait_pay_amount_tv, "field 'mWaitPayAmountTv'");
    target.mWaitPayAmountTv = finder.castView(view, R.id.wait_pay_amount_tv, "field 'mWaitPayAmountTv'");
    view = finder.findRequiredView(source, R.id.buyer_msg_tv, "field 'mBuyerMsgTv'");
    target.mBuyerMsgTv = finder.castView(view, R.id.buyer_msg_tv, "field 'mBuyerMsgTv'");
    view = finder.findRequiredView(source, R.id.effect_date_title, "field 'mEffectDateTitle'");
    target.mEffectDateTitle = finder.castView(view, R.id.effect_date_title, "field 'mEffectDateTitle'");
    view = finder.findRequiredView(source, R.id.effect_date_tv, "field 'mEffectDateTv'");
    target.mEffectDateTv = finder.castView(view, R.id.effect_date_tv, "field 'mEffectDateTv'");
    view = finder.findRequiredView(source, R.id.service_code_rv, "field 'mServiceCodeRv'");
    target.mServiceCodeRv = finder.castView(view, R.id.service_code_rv, "field 'mServiceCodeRv'");
    view = finder.findRequiredView(source, R.id.pay_time_limit_tips_tv, "field 'mPayTimeLimitTipsTv'");
    target.mPayTimeLimitTipsTv = finder.castView(view, R.id.pay_time_limit_tips_tv, "field 'mPayTimeLimitTipsTv'");
    view = finder.findRequiredView(source, R.id.service_code_ll, "field 'mServiceCodeLl'");
    target.mServiceCodeLl = finder.castView(view, R.id.service_code_ll, "field 'mServiceCodeLl'");
    view = finder.findRequiredView(source, R.id.effect_date_rl, "field 'mEffectDateRl'");
    target.mEffectDateRl = finder.castView(view, R.id.effect_date_rl, "field 'mEffectDateRl'");
    view = finder.findRequiredView(source, R.id.order_no_tv, "field 'mOrderNoTv'");
    target.mOrderNoTv = finder.castView(view, R.id.order_no_tv, "field 'mOrderNoTv'");
    view = finder.findRequiredView(source, R.id.create_time_tv, "field 'mCreateTimeTv'");
    target.mCreateTimeTv = finder.castView(view, R.id.create_time_tv, "field 'mCreateTimeTv'");
    view = finder.findRequiredView(source, R.id.people_tv, "field 'mPeopleTv'");
    target.mPeopleTv = finder.castView(view, R.id.people_tv, "field 'mPeopleTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'mPhoneTv'");
    target.mPhoneTv = finder.castView(view, R.id.phone_tv, "field 'mPhoneTv'");
    view = finder.findRequiredView(source, R.id.btn_container_ll, "field 'mBtnContainerLl'");
    target.mBtnContainerLl = finder.castView(view, R.id.btn_container_ll, "field 'mBtnContainerLl'");
    view = finder.findRequiredView(source, R.id.wait_pay_total_amount_tv, "field 'mWaitPayTotalAmountTv'");
    target.mWaitPayTotalAmountTv = finder.castView(view, R.id.wait_pay_total_amount_tv, "field 'mWaitPayTotalAmountTv'");
    view = finder.findRequiredView(source, R.id.wait_pay_amount_rl, "field 'mWaitPayAmountRl'");
    target.mWaitPayAmountRl = finder.castView(view, R.id.wait_pay_amount_rl, "field 'mWaitPayAmountRl'");
    view = finder.findRequiredView(source, R.id.service_code_effect_code_tv, "field 'mServiceCodeEffectCodeTv'");
    target.mServiceCodeEffectCodeTv = finder.castView(view, R.id.service_code_effect_code_tv, "field 'mServiceCodeEffectCodeTv'");
    view = finder.findRequiredView(source, R.id.copy_order_no_btn, "field 'mCopyOrderNoBtn'");
    target.mCopyOrderNoBtn = finder.castView(view, R.id.copy_order_no_btn, "field 'mCopyOrderNoBtn'");
    view = finder.findRequiredView(source, R.id.contact_cl, "field 'contactCl'");
    target.contactCl = finder.castView(view, R.id.contact_cl, "field 'contactCl'");
    // vline is declared as a plain View, so it is stored as found, without a castView step.
    view = finder.findRequiredView(source, R.id.vline, "field 'vline'");
    target.vline = view;
    view = finder.findRequiredView(source, R.id.customer_service_tv, "field 'mCustomerServiceTv'");
    target.mCustomerServiceTv = finder.castView(view, R.id.customer_service_tv, "field 'mCustomerServiceTv'");
    view = finder.findRequiredView(source, R.id.phone_service_tv, "field 'mPhoneServiceTv'");
    target.mPhoneServiceTv = finder.castView(view, R.id.phone_service_tv, "field 'mPhoneServiceTv'");
    view = finder.findRequiredView(source, R.id.service_record_tv, "field 'mServiceRecordTv'");
    target.mServiceRecordTv = finder.castView(view, R.id.service_record_tv, "field 'mServiceRecordTv'");
    view = finder.findRequiredView(source, R.id.bottom_bar_rl, "field 'mBottomBarRl'");
    target.mBottomBarRl = finder.castView(view, R.id.bottom_bar_rl, "field 'mBottomBarRl'");
    view = finder.findRequiredView(source, R.id.wait_pay_amount_title_tv, "field 'mWaitPayAmountTitleTv'");
    target.mWaitPayAmountTitleTv = finder.castView(view, R.id.wait_pay_amount_title_tv, "field 'mWaitPayAmountTitleTv'");
    // The activity reads mToolbar in setImmersion and again when it sets up the title bar in
    // onCreateMvp.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // Field names do not have to mirror ids: rlyt_card_reduce lands in mCardReduceRlyt. The quoted
    // string only names the field in the failure message.
    view = finder.findRequiredView(source, R.id.rlyt_card_reduce, "field 'mCardReduceRlyt'");
    target.mCardReduceRlyt = finder.castView(view, R.id.rlyt_card_reduce, "field 'mCardReduceRlyt'");
    view = finder.findRequiredView(source, R.id.tv_card_reduce_money, "field 'mCardReduceMoneyTv'");
    target.mCardReduceMoneyTv = finder.castView(view, R.id.tv_card_reduce_money, "field 'mCardReduceMoneyTv'");
    view = finder.findRequiredView(source, R.id.service_name_rv, "field 'mServiceNameRv'");
    target.mServiceNameRv = finder.castView(view, R.id.service_name_rv, "field 'mServiceNameRv'");
    view = finder.findRequiredView(source, R.id.rl_real_pay, "field 'mRealPayRlyt'");
    target.mRealPayRlyt = finder.castView(view, R.id.rl_real_pay, "field 'mRealPayRlyt'");
    view = finder.findRequiredView(source, R.id.tv_real_pay, "field 'mRealPayTv'");
    target.mRealPayTv = finder.castView(view, R.id.tv_real_pay, "field 'mRealPayTv'");
  }

  /**
   * Clears exactly the 34 fields that bind set, so the target drops every view reference. Any
   * field added to bind needs a matching null assignment here.
   */
  @Override
  public void unbind(T target) {
    target.mResultIconIv = null;
    target.mStatusTipsTv = null;
    target.mGoodsRv = null;
    target.mServiceTotalAmountTv = null;
    target.mWaitPayAmountTv = null;
    target.mBuyerMsgTv = null;
    target.mEffectDateTitle = null;
    target.mEffectDateTv = null;
    target.mServiceCodeRv = null;
    target.mPayTimeLimitTipsTv = null;
    target.mServiceCodeLl = null;
    target.mEffectDateRl = null;
    target.mOrderNoTv = null;
    target.mCreateTimeTv = null;
    target.mPeopleTv = null;
    target.mPhoneTv = null;
    target.mBtnContainerLl = null;
    target.mWaitPayTotalAmountTv = null;
    target.mWaitPayAmountRl = null;
    target.mServiceCodeEffectCodeTv = null;
    target.mCopyOrderNoBtn = null;
    target.contactCl = null;
    target.vline = null;
    target.mCustomerServiceTv = null;
    target.mPhoneServiceTv = null;
    target.mServiceRecordTv = null;
    target.mBottomBarRl = null;
    target.mWaitPayAmountTitleTv = null;
    target.mToolbar = null;
    target.mCardReduceRlyt = null;
    target.mCardReduceMoneyTv = null;
    target.mServiceNameRv = null;
    target.mRealPayRlyt = null;
    target.mRealPayTv = null;
  }
}
