/*
 * Connects the views of a PaySuccessCommonView to its fields and its click handler. bind looks up
 * each required view by id inside source and casts it into the matching target field. For four
 * ids, bind also attaches a listener that forwards the click to target.onViewClicked. unbind later
 * clears the same twelve fields, but it does not remove the click listeners set on the views.
 */
package app.zalletix.view.pay.paysuccess;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PaySuccessCommonView$$ViewBinder<T extends app.zalletix.view.pay.paysuccess.PaySuccessCommonView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each listener captures target rather than
        // view, so reassigning view afterwards does not change listeners already set.
        View view;
        // findRequiredView throws an exception naming this description when the id is absent, so
        // every view listed here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.tv_excessPaymentText, "field 'tvExcessPaymentText' and method 'onViewClicked'");
        target.tvExcessPaymentText = finder.castView(view, R.id.tv_excessPaymentText, "field 'tvExcessPaymentText'");
        // The debouncing listener drops a second click that arrives before the first click's reset
        // has run on the main thread, so a double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_pay_succeed, "field 'tvPaySucceed'");
        target.tvPaySucceed = finder.castView(view, R.id.tv_pay_succeed, "field 'tvPaySucceed'");
        view = finder.findRequiredView(source, R.id.tv_orderid_pay_succeed, "field 'orderIdTv'");
        target.orderIdTv = finder.castView(view, R.id.tv_orderid_pay_succeed, "field 'orderIdTv'");
        view = finder.findRequiredView(source, R.id.tv_money_pay_succeed, "field 'paymentTv'");
        target.paymentTv = finder.castView(view, R.id.tv_money_pay_succeed, "field 'paymentTv'");
        view = finder.findRequiredView(source, R.id.tv_points_pay_succeed, "field 'exchangePoint'");
        target.exchangePoint = finder.castView(view, R.id.tv_points_pay_succeed, "field 'exchangePoint'");
        view = finder.findRequiredView(source, R.id.tv_mind2_pay_succeed, "field 'tvPaySucceedHint'");
        target.tvPaySucceedHint = finder.castView(view, R.id.tv_mind2_pay_succeed, "field 'tvPaySucceedHint'");
        view = finder.findRequiredView(source, R.id.tv_mind_pay_succeed, "field 'tipsTv'");
        target.tipsTv = finder.castView(view, R.id.tv_mind_pay_succeed, "field 'tipsTv'");
        view = finder.findRequiredView(source, R.id.pay_succeed_store_code_tv, "field 'storeCodeTv'");
        target.storeCodeTv = finder.castView(view, R.id.pay_succeed_store_code_tv, "field 'storeCodeTv'");
        // Like tv_excessPaymentText, this view both fills a field and takes clicks, so the cast
        // and the listener use the same looked-up view.
        view = finder.findRequiredView(source, R.id.pay_succeed_store_code_check_tv, "field 'checkStoreCodeTv' and method 'onViewClicked'");
        target.checkStoreCodeTv =finder.castView(view, R.id.pay_succeed_store_code_check_tv, "field 'checkStoreCodeTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_premoney, "field 'llPremoney'");
        target.llPremoney = finder.castView(view, R.id.ll_premoney, "field 'llPremoney'");
        view = finder.findRequiredView(source, R.id.tv_pre_money_account, "field 'tvPreMoneyAccount'");
        target.tvPreMoneyAccount = finder.castView(view, R.id.tv_pre_money_account, "field 'tvPreMoneyAccount'");
        view = finder.findRequiredView(source, R.id.tv_pre_money_accountless, "field 'tvPreMoneyAccountLess'");
        target.tvPreMoneyAccountLess = finder.castView(view, R.id.tv_pre_money_accountless, "field 'tvPreMoneyAccountLess'");
        // The two buttons are needed only for clicks, so no field is assigned for them and unbind
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.btn_order_pay_succeed, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_shopping_pay_succeed, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulling the fields drops the target's references to the views; after this, a call to setData
     * on the target would dereference null fields.
     */
    @Override
    public void unbind(T target) {
        target.tvExcessPaymentText = null;
        target.tvPaySucceed = null;
        target.orderIdTv = null;
        target.paymentTv = null;
        target.exchangePoint = null;
        target.tvPaySucceedHint = null;
        target.tipsTv = null;
        target.storeCodeTv = null;
        target.checkStoreCodeTv = null;
        target.llPremoney = null;
        target.tvPreMoneyAccount = null;
        target.tvPreMoneyAccountLess = null;
    }
}
