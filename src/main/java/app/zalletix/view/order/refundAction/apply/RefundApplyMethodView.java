/*
 * Renders the refund method section of a refund application: which destination receives the money
 * and how much goes to each. initRefundMethod is the entry point. It always hands the account bean
 * to the nested RefundAccountView, hides the whole section when the bean is null or its account
 * type is 14, and otherwise shows either a backtrack block filled by initBackTrack or a refund
 * block filled by initRefund, chosen by isEnableReturnBack. Both blocks toggle wallet and
 * other-account rows from whether each amount is positive. The constructor inflates and binds the
 * views, and destroy must come last because it unbinds them.
 */
package app.zalletix.view.order.refundAction.apply;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.utils.AccountTypeUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;

/**
 * 功能描述:退款方式
 * 退款账户
 * 退款方式
 * 退款金额
 */

public class RefundApplyMethodView extends LinearLayout {

    private Context mContext;
    @Bind(R.id.refund_apply_backtrack_wallet_tv)
    TextView backtractWalletTv;
    @Bind(R.id.refund_apply_backtrack_wallet_payment_tv)
    TextView backtrackWalletPaymentTv;
    @Bind(R.id.refund_apply_backtrack_wallet_notice_tv)
    TextView backtrackWalletNoticeTv;
    @Bind(R.id.backtrack_border_view)
    View backtrackBorderView;
    @Bind(R.id.refund_apply_backtrack_account_tv)
    TextView backtrackAccountTv;
    @Bind(R.id.refund_apply_backtrack_account_payment_tv)
    TextView backtrackAccountPaymentTv;
    @Bind(R.id.refund_apply_backtrack_method_tips_tv)
    TextView backtrackMethodTipsTv;
    @Bind(R.id.refund_apply_backtrack_money_tips_tv)
    TextView backtrackMoneyTipsTv;
    @Bind(R.id.back_track_info_ll)
    LinearLayout backTrackInfoLl;
    @Bind(R.id.refund_to_wallet_account_tv)
    TextView walletAccountTv;
    @Bind(R.id.refund_to_wallet_payment_tv)
    TextView walletPaymentTv;
    @Bind(R.id.refund_to_wallet_account_notice_tv)
    TextView walletAccountNoticeTv;
    @Bind(R.id.wallect_account_border_view)
    View wallectAccountBorderView;
    @Bind(R.id.refund_to_other_account_tv)
    TextView refundToOtherAccountTv;
    @Bind(R.id.refund_to_other_account_payment_tv)
    TextView accountPaymentTv;
    @Bind(R.id.refund_info_ll)
    LinearLayout refundInfoLl;
    @Bind(R.id.account_view)
    RefundAccountView accountView;

    /**
     * Two fixed decimals: an amount of 12.5 is formatted as "12.50" and shown as "¥12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    public RefundApplyMethodView(Context context) {
        this(context, null);
    }

    public RefundApplyMethodView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors funnel here. The layout must be inflated into this view before
     * ButterKnife.bind, because binding looks up every required id and would fail on an empty
     * hierarchy.
     */
    public RefundApplyMethodView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.view_refund_apply_method, this);
        ButterKnife.bind(this);
    }

    /**
     * accountView is destroyed before unbinding because unbind sets that field to null. After this
     * call every bound field is null, so no other method may be used.
     */
    public void destroy() {
        accountView.destroy();
        ButterKnife.unbind(this);
    }

    /**
     * Gives callers direct access to the nested account view; it returns null after destroy.
     */
    public RefundAccountView getAccountView() {
        return accountView;
    }

    /**
     * Only ever makes the account view visible and never hides it; a later initRefund call may
     * still set it to GONE.
     */
    public void initView(int type) {
        // action type 4 leaves the account view as it is
        if (type != 4) {
            accountView.setVisibility(View.VISIBLE);
        }
    }

    public void initRefundMethod(RefundAccountBean refundAccountBean, OrderBean orderBean) {
        // The bean is forwarded before the null check, so the nested view also receives null when
        // this section is hidden.
        accountView.setRefundAccountBean(refundAccountBean);
        if (refundAccountBean == null || refundAccountBean.getAccountType() == 14) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Exactly one of the two blocks is visible after this branch.
        if (refundAccountBean.isEnableReturnBack()) {
            backTrackInfoLl.setVisibility(VISIBLE);
            refundInfoLl.setVisibility(GONE);
            initBackTrack(refundAccountBean);
        } else {
            backTrackInfoLl.setVisibility(GONE);
            refundInfoLl.setVisibility(VISIBLE);
            initRefund(refundAccountBean, orderBean);
        }
    }

    private void initBackTrack(RefundAccountBean refundAccountBean) {
        // An amount counts as present only if it is strictly positive, so a zero wallet amount
        // hides all three wallet rows.
        boolean isVirtualWallet = refundAccountBean.getAccountAmount() > 0;
        boolean isOtherAccount = refundAccountBean.getExtraAmount() > 0;
        boolean walletShowNotice = !StringUtils.isEmpty(refundAccountBean.getRetundByAccountAmountTips());
        boolean showMethodTips = !StringUtils.isEmpty(refundAccountBean.getRefundMethodTips());
        boolean showMoneyTips = !StringUtils.isEmpty(refundAccountBean.getReceiveAccountMoneyTips());
        // Bottom padding is added only when the other-account rows are shown. For example, a
        // wallet amount of 20 with an extra amount of 0 shows the wallet rows, hides the border
        // and account rows, and leaves the bottom padding at 0.
        if (isOtherAccount){
            backTrackInfoLl.setPadding(DimensUtil.dpToPixels(mContext,15), 0, 0, DimensUtil.dpToPixels(mContext,10));
        } else {
            backTrackInfoLl.setPadding(DimensUtil.dpToPixels(mContext,15), 0, 0, 0);
        }
        backtrackWalletPaymentTv.setVisibility(isVirtualWallet ? VISIBLE : GONE);
        backtrackWalletNoticeTv.setVisibility(isVirtualWallet && walletShowNotice ? VISIBLE : GONE);
        backtractWalletTv.setVisibility(isVirtualWallet ? VISIBLE : GONE);
        // Text is written regardless of visibility, so a hidden row still holds the latest amount.
        backtrackWalletPaymentTv.setText("¥" + df.format(refundAccountBean.getAccountAmount()));
        StringUtils.setText(backtrackWalletNoticeTv, refundAccountBean.getRetundByAccountAmountTips());
        // The divider appears only when both the wallet rows and the other-account rows are shown.
        backtrackBorderView.setVisibility(isVirtualWallet && isOtherAccount ? VISIBLE : GONE);
        backtrackAccountTv.setVisibility(isOtherAccount ? VISIBLE : GONE);
        backtrackAccountPaymentTv.setVisibility(isOtherAccount ? VISIBLE : GONE);
        backtrackMethodTipsTv.setVisibility(isOtherAccount && showMethodTips ? VISIBLE : GONE);
        backtrackMoneyTipsTv.setVisibility(isOtherAccount && showMoneyTips ? VISIBLE : GONE);
        backtrackAccountPaymentTv.setText("¥" + df.format(refundAccountBean.getExtraAmount()));
        StringUtils.setText(backtrackMethodTipsTv, refundAccountBean.getRefundMethodTips());
        StringUtils.setText(backtrackMoneyTipsTv, refundAccountBean.getReceiveAccountMoneyTips());

    }

    private void initRefund(RefundAccountBean refundAccountBean, OrderBean orderBean) {
        boolean isVirtualWallet = refundAccountBean.getAccountAmount() > 0;
        boolean isOtherAccount = refundAccountBean.getExtraAmount() > 0;
        // True only with a non-null order whose isOrderCancleByPayAccountFail is true and an
        // account for which AccountTypeUtil.isToImproveAccount returns true; a null order makes it
        // false.
        boolean renewAccount = orderBean != null && orderBean.isOrderCancleByPayAccountFail() && AccountTypeUtil.isToImproveAccount(refundAccountBean);
        walletPaymentTv.setText("¥" + df.format(refundAccountBean.getAccountAmount()));
        accountPaymentTv.setText("¥" + df.format(refundAccountBean.getExtraAmount()));

        // In the renew case the other-account rows are forced visible whatever the amounts and the
        // wallet amount is hidden. walletAccountTv, walletAccountNoticeTv and the border keep
        // their earlier visibility.
        if (!renewAccount) {
            walletAccountTv.setVisibility(isVirtualWallet ? VISIBLE : GONE);
            walletAccountNoticeTv.setVisibility(isVirtualWallet ? VISIBLE : GONE);
            walletPaymentTv.setVisibility(isVirtualWallet ? VISIBLE : GONE);
            refundToOtherAccountTv.setVisibility(isOtherAccount ? VISIBLE : GONE);
            accountPaymentTv.setVisibility(isOtherAccount ? VISIBLE : GONE);
            wallectAccountBorderView.setVisibility(isVirtualWallet && isOtherAccount ? VISIBLE : GONE);
        } else {
            walletPaymentTv.setVisibility(GONE);
            refundToOtherAccountTv.setVisibility(VISIBLE);
            accountPaymentTv.setVisibility(VISIBLE);
        }
        // Without an order, accountView keeps whatever visibility initView or an earlier call left
        // it with.
        if (orderBean == null || refundAccountBean == null) {
            return;
        }
        // accountView is hidden only when the refund goes solely to the wallet and renewAccount is
        // false. For example, wallet 20 with extra 0 hides it, while wallet 0 with extra 0 counts
        // as noFee and shows it.
        boolean noFee = !isVirtualWallet && !isOtherAccount;
        if (renewAccount || noFee || isOtherAccount) {
            accountView.setVisibility(View.VISIBLE);
        } else {
            accountView.setVisibility(View.GONE);
        }
    }

}
