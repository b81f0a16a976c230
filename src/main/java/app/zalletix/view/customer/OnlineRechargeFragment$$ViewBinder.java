/*
 * Wires the views of the online-recharge layout into the matching fields of an
 * OnlineRechargeFragment, and clears them again. bind looks up each of eleven view ids in the
 * source and stores the cast result on the target. unbind sets the same eleven fields back to
 * null. The fields are assigned directly, so they must stay non-private in the fragment, and bind
 * must run before any code that reads them.
 */
package app.zalletix.view.customer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

/**
 * Typed on T so that subclasses of OnlineRechargeFragment can be bound by the same binder.
 */
public class OnlineRechargeFragment$$ViewBinder<T extends OnlineRechargeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the quoted field when the id is absent
        // from the layout, so a missing view shows up at bind time rather than as a later null.
        // castView then casts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.recharge_amount_et, "field 'mRechargeAmountEt'");
        target.mRechargeAmountEt = finder.castView(view, R.id.recharge_amount_et, "field 'mRechargeAmountEt'");
        view = finder.findRequiredView(source, R.id.third_party_pay_elv, "field 'mRecycleview'");
        target.mRecycleview = finder.castView(view, R.id.third_party_pay_elv, "field 'mRecycleview'");
        view = finder.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn'");
        target.mPayBtn = finder.castView(view, R.id.pay_btn, "field 'mPayBtn'");
        view = finder.findRequiredView(source, R.id.get_amount_tips_tv, "field 'mGetAmountTipsTv'");
        target.mGetAmountTipsTv = finder.castView(view, R.id.get_amount_tips_tv, "field 'mGetAmountTipsTv'");
        view = finder.findRequiredView(source, R.id.get_amount_tips_ll, "field 'mGetAmountTipsLl'");
        target.mGetAmountTipsLl = finder.castView(view, R.id.get_amount_tips_ll, "field 'mGetAmountTipsLl'");
        view = finder.findRequiredView(source, R.id.recharge_result_ll, "field 'mRechargeResultLl'");
        target.mRechargeResultLl = finder.castView(view, R.id.recharge_result_ll, "field 'mRechargeResultLl'");
        view = finder.findRequiredView(source, R.id.right_tv, "field 'mRightTv'");
        target.mRightTv = finder.castView(view, R.id.right_tv, "field 'mRightTv'");
        view = finder.findRequiredView(source, R.id.see_right_tv, "field 'mSeeRightTv'");
        target.mSeeRightTv = finder.castView(view, R.id.see_right_tv, "field 'mSeeRightTv'");
        view = finder.findRequiredView(source, R.id.reward_info_ll, "field 'mRewardInfoLl'");
        target.mRewardInfoLl = finder.castView(view, R.id.reward_info_ll, "field 'mRewardInfoLl'");
        view = finder.findRequiredView(source, R.id.amount_cl, "field 'mAmountCl'");
        target.mAmountCl = finder.castView(view, R.id.amount_cl, "field 'mAmountCl'");
        view = finder.findRequiredView(source, R.id.level_cl, "field 'mLevelCl'");
        target.mLevelCl = finder.castView(view, R.id.level_cl, "field 'mLevelCl'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field makes the fragment drop its view references once unbind runs,
        // and any code reading these fields afterwards sees null.
        target.mRechargeAmountEt = null;
        target.mRecycleview = null;
        target.mPayBtn = null;
        target.mGetAmountTipsTv = null;
        target.mGetAmountTipsLl = null;
        target.mRechargeResultLl = null;
        target.mRightTv = null;
        target.mSeeRightTv = null;
        target.mRewardInfoLl = null;
        target.mAmountCl = null;
        target.mLevelCl = null;
    }
}
