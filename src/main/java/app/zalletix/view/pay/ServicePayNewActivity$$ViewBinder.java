/*
 * Connects the views of ServicePayNewActivity's layout to its fields and click handler. bind looks
 * up each id under source, casts the view to the field's declared type and stores it on target.
 * For eight of the views it installs a debouncing click listener that forwards to
 * target.onViewClicked, which tells them apart by id. unbind later clears the 28 view fields. bind
 * must run after the layout is inflated, because every lookup is required and fails when an id is
 * absent.
 */
package app.zalletix.view.pay;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound T extends ServicePayNewActivity, so this binder serves the activity or any
 * subclass, and target's package-visible fields can be written directly from this package.
 */
public class ServicePayNewActivity$$ViewBinder<T extends ServicePayNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookup order matters only for errors: the first missing id stops binding and leaves later
   * fields unset. The third argument of each call is the text ButterKnife puts into its error
   * message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn and is reassigned before every field and
    // listener.
    View view;
    // findRequiredView throws rather than returning null when the id is not under source, so every
    // field set here is non-null after a successful bind.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    // castView converts the plain View to the field's type, TextView here; a view of another class
    // makes it throw with the same description.
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.amount_tv, "field 'amountTv'");
    target.amountTv = finder.castView(view, R.id.amount_tv, "field 'amountTv'");
    view = finder.findRequiredView(source, R.id.pay_countdown_tv, "field 'payCountdownTv'");
    target.payCountdownTv = finder.castView(view, R.id.pay_countdown_tv, "field 'payCountdownTv'");
    view = finder.findRequiredView(source, R.id.balance_cb, "field 'balanceCb'");
    target.balanceCb = finder.castView(view, R.id.balance_cb, "field 'balanceCb'");
    view = finder.findRequiredView(source, R.id.balance_pay_tv, "field 'balancePayTv'");
    target.balancePayTv = finder.castView(view, R.id.balance_pay_tv, "field 'balancePayTv'");
    view = finder.findRequiredView(source, R.id.balance_amount_tv, "field 'balanceAmountTv'");
    target.balanceAmountTv = finder.castView(view, R.id.balance_amount_tv, "field 'balanceAmountTv'");
    view = finder.findRequiredView(source, R.id.balance_pay_tv02, "field 'balancePayTv02'");
    target.balancePayTv02 = finder.castView(view, R.id.balance_pay_tv02, "field 'balancePayTv02'");
    view = finder.findRequiredView(source, R.id.balance_cb02, "field 'balanceCb02'");
    target.balanceCb02 = finder.castView(view, R.id.balance_cb02, "field 'balanceCb02'");
    view = finder.findRequiredView(source, R.id.balance_title_rl, "field 'balanceTitleRl'");
    target.balanceTitleRl = finder.castView(view, R.id.balance_title_rl, "field 'balanceTitleRl'");
    view = finder.findRequiredView(source, R.id.verify_code_remark_tv, "field 'verifyCodeRemarkTv'");
    target.verifyCodeRemarkTv = finder.castView(view, R.id.verify_code_remark_tv, "field 'verifyCodeRemarkTv'");
    view = finder.findRequiredView(source, R.id.verify_code_et, "field 'verifyCodeEt'");
    target.verifyCodeEt = finder.castView(view, R.id.verify_code_et, "field 'verifyCodeEt'");
    // The description names both the field and the click method, because this one view feeds both
    // and a missing id breaks both.
    view = finder.findRequiredView(source, R.id.send_verify_code_btn, "field 'sendVerifyCodeBtn' and method 'onViewClicked'");
    target.sendVerifyCodeBtn = finder.castView(view, R.id.send_verify_code_btn, "field 'sendVerifyCodeBtn'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this method calls the same onViewClicked with the clicked view, and
        // the activity switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_verify_code_tv, "field 'switchVerifyCodeTv' and method 'onViewClicked'");
    target.switchVerifyCodeTv = finder.castView(view, R.id.switch_verify_code_tv, "field 'switchVerifyCodeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.verification_code_ll, "field 'verificationCodeLl'");
    target.verificationCodeLl = finder.castView(view, R.id.verification_code_ll, "field 'verificationCodeLl'");
    view = finder.findRequiredView(source, R.id.balance_psw_et, "field 'balancePswEt'");
    target.balancePswEt = finder.castView(view, R.id.balance_psw_et, "field 'balancePswEt'");
    view = finder.findRequiredView(source, R.id.balance_psw_rl, "field 'balancePswRl'");
    target.balancePswRl = finder.castView(view, R.id.balance_psw_rl, "field 'balancePswRl'");
    view = finder.findRequiredView(source, R.id.balance_content_ll, "field 'balanceContentLl'");
    target.balanceContentLl = finder.castView(view, R.id.balance_content_ll, "field 'balanceContentLl'");
    view = finder.findRequiredView(source, R.id.other_cb, "field 'otherCb'");
    target.otherCb = finder.castView(view, R.id.other_cb, "field 'otherCb'");
    view = finder.findRequiredView(source, R.id.other_title_tv, "field 'otherTitleTv' and method 'onViewClicked'");
    target.otherTitleTv = finder.castView(view, R.id.other_title_tv, "field 'otherTitleTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.other_pay_tv, "field 'otherPayTv'");
    target.otherPayTv = finder.castView(view, R.id.other_pay_tv, "field 'otherPayTv'");
    view = finder.findRequiredView(source, R.id.alipay_select_iv, "field 'alipaySelectIv' and method 'onViewClicked'");
    target.alipaySelectIv = finder.castView(view, R.id.alipay_select_iv, "field 'alipaySelectIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alipay_ll, "field 'alipayLl'");
    target.alipayLl = finder.castView(view, R.id.alipay_ll, "field 'alipayLl'");
    view = finder.findRequiredView(source, R.id.wechat_divide_v, "field 'wechatDivideV'");
    // wechatDivideV is declared as a plain View, so no cast is needed and the looked-up view is
    // stored directly.
    target.wechatDivideV = view;
    view = finder.findRequiredView(source, R.id.wechat_select_iv, "field 'wechatSelectIv' and method 'onViewClicked'");
    target.wechatSelectIv = finder.castView(view, R.id.wechat_select_iv, "field 'wechatSelectIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_rl, "field 'wechatRl'");
    target.wechatRl = finder.castView(view, R.id.wechat_rl, "field 'wechatRl'");
    view = finder.findRequiredView(source, R.id.other_content_ll, "field 'otherContentLl'");
    target.otherContentLl = finder.castView(view, R.id.other_content_ll, "field 'otherContentLl'");
    view = finder.findRequiredView(source, R.id.main_sv, "field 'mainSv'");
    target.mainSv = finder.castView(view, R.id.main_sv, "field 'mainSv'");
    // From here on the views get only a click listener and no field, so the activity reaches them
    // only through the view passed to onViewClicked.
    view = finder.findRequiredView(source, R.id.switch_balance_psw_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.foret_psw_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Tapping pay_btn starts the submit flow; this debounce sits in front of the activity's own
    // fast-click and in-progress checks.
    view = finder.findRequiredView(source, R.id.pay_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind nulls every field that bind assigned, so the views can be collected with the activity;
   * the click listeners on the views are left in place.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.amountTv = null;
    target.payCountdownTv = null;
    target.balanceCb = null;
    target.balancePayTv = null;
    target.balanceAmountTv = null;
    target.balancePayTv02 = null;
    target.balanceCb02 = null;
    target.balanceTitleRl = null;
    target.verifyCodeRemarkTv = null;
    target.verifyCodeEt = null;
    target.sendVerifyCodeBtn = null;
    target.switchVerifyCodeTv = null;
    target.verificationCodeLl = null;
    target.balancePswEt = null;
    target.balancePswRl = null;
    target.balanceContentLl = null;
    target.otherCb = null;
    target.otherTitleTv = null;
    target.otherPayTv = null;
    target.alipaySelectIv = null;
    target.alipayLl = null;
    target.wechatDivideV = null;
    target.wechatSelectIv = null;
    target.wechatRl = null;
    target.otherContentLl = null;
    target.mainSv = null;
  }
}
