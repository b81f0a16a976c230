/*
 * Shows how an order's refund is paid back, as a LinearLayout that inflates its own layout and
 * receives a RefundAccountBean and an OrderBean through setData. setData stores both and calls
 * initData, which hides the view when data is missing or the refund is not positive. Otherwise it
 * sets up the modify button, then picks a layout: nothing for account type 14, an original-route
 * breakdown when return back is enabled, or the wallet/account layout with account details. The
 * modify button refetches the account data, redraws on success and opens RefundModifyTypeActivity.
 */
package app.zalletix.view.order.refundOrder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.utils.AccountTypeUtil;
import app.zalletix.view.order.refundAction.RefundModifyTypeActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.text.DecimalFormat;

/**
 * 描述:退款方式
 */

public class RefundTypeView extends LinearLayout {

    /**
     * ButterKnife.bind in the constructor fills these views and destroy clears them, so they are
     * usable only between those two calls.
     */
    @Bind(R.id.refund_type_modify_tv)
    TextView modifyTv;
    @Bind(R.id.refund_apply_backtrack_wallet_tv)
    TextView backtrackWalletTv;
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
    /**
     * backTrackLl holds the original-route rows and normalRl the wallet/account rows;
     * handleRefundTypeView shows at most one of them.
     */
    @Bind(R.id.activity_refund_type_back_track_ll)
    LinearLayout backTrackLl;
    @Bind(R.id.activity_refund_type_wallect_tv)
    TextView wallectTv;
    @Bind(R.id.activity_refund_type_wallect_payment_tv)
    TextView walletPaymentTv;
    @Bind(R.id.info_border_view)
    View infoBorderView;
    @Bind(R.id.activity_refund_type_info_tv)
    TextView infoTv;
    @Bind(R.id.activity_refund_type_account_payment_tv)
    TextView accountPaymentTv;
    @Bind(R.id.activity_refund_type_account_tv)
    TextView accountTv;
    @Bind(R.id.activity_refund_type_num_tv)
    TextView numTv;
    @Bind(R.id.activity_refund_type_name_tv)
    TextView nameTv;
    @Bind(R.id.activity_refund_type_info_ll)
    LinearLayout activityRefundTypeInfoLl;
    @Bind(R.id.activity_refund_type_normal_rl)
    RelativeLayout normalRl;
    @Bind(R.id.refund_type_context_rl)
    RelativeLayout refundTypeContextRl;

    /**
     * The request callback casts this to Activity, so the view must be built with an Activity
     * context or a ClassCastException follows.
     */
    private Context mContext;
    private View view;

    /**
     * Formats every amount with two decimals, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private RefundAccountBean refundModel;
    private OrderBean order;
    /**
     * Empty until getRefundAccountById sets it to the money id or the goods id; sent as the
     * "return_goods_id" extra.
     */
    private String goodsOrMoneyId = "";

    public RefundTypeView(Context context) {
        this(context, null);
    }

    public RefundTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here; bind must come after inflate because the bound ids
     * live in the inflated children.
     */
    public RefundTypeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        inflate(context, R.layout.activity_refund_type, this);
        ButterKnife.bind(this);
    }

    /**
     * After unbind the view fields are cleared, so setData must not run after this.
     */
    public void destroy() {
        ButterKnife.unbind(this);
    }

    /**
     * May be called again with new data; each call re-runs initData on the stored pair.
     */
    public void setData(RefundAccountBean refundModel, OrderBean order){
        this.refundModel = refundModel;
        this.order = order;
        initData();
    }

    private void initData() {
        // A refund of 0 or less hides the whole view, as does a null model or order.
        if (refundModel == null || order == null || refundModel.getRefundMoney() <=0) {
            setVisibility(GONE);
            return;
        }
        setModifyBtn();
        handleRefundTypeView();
    }

    /**
     * Has three outcomes: a disabled "complete info first" label with content hidden, an enabled
     * "修改" button, or no button with content shown.
     */
    private void setModifyBtn() {
        //退款账户信息待完善
        if (null != refundModel && AccountTypeUtil.isToImproveAccount(refundModel)
                && refundModel.getRefundMoney() > 0 && !refundModel.isEnableReturnBack()) {
            modifyTv.setVisibility(View.VISIBLE);
            modifyTv.setText("请先完善退款信息");
            modifyTv.setEnabled(false);
            refundTypeContextRl.setVisibility(GONE);
        } else {
            // Modifying is allowed only while the return has the returning status and the account
            // type is not 2; e.g. returning status, type 6 and return back disabled gives an
            // enabled "修改" button.
            boolean enableModify = order.getReturnGoodsStatus() == StringConstantUtils.RETURN_GOODS_STATUS_RETURNING && refundModel.getAccountType() != 2;
            if (!refundModel.isEnableReturnBack() && enableModify) {
                modifyTv.setVisibility(View.VISIBLE);
                modifyTv.setText("修改");
                modifyTv.setEnabled(true);
                refundTypeContextRl.setVisibility(View.VISIBLE);
            } else {
                modifyTv.setVisibility(View.GONE);
                refundTypeContextRl.setVisibility(View.VISIBLE);
            }
        }
    }

    private void handleRefundTypeView() {
        // Type 14 is checked first, so it hides both layouts even when return back is enabled.
        if (refundModel.getAccountType() == 14) {
            normalRl.setVisibility(View.GONE);
            backTrackLl.setVisibility(View.GONE);
        } else if (refundModel.isEnableReturnBack()) {
            //回退原路
            normalRl.setVisibility(View.GONE);
            backTrackLl.setVisibility(View.VISIBLE);
            handleBackTrack();
        } else {
            normalRl.setVisibility(View.VISIBLE);
            backTrackLl.setVisibility(View.GONE);
            handleNormalRefundType();
            //退款账号
            handleNormalRefundAccount();
        }
    }


    /**
     * The refund is split into a wallet part (accountAmount) and an extra part (extraAmount); each
     * part's rows show only when its amount is above 0, and each tip only when its string is
     * non-empty.
     */
    private void handleBackTrack() {
        boolean hasWallet = refundModel.getAccountAmount() > 0;
        boolean hasAccount = refundModel.getExtraAmount() > 0;
        boolean hasWalletTips = StringUtils.isEmpty(refundModel.getRetundByAccountAmountTips()) ? false : true;
        boolean hasMethodTips = StringUtils.isEmpty(refundModel.getRefundMethodTips()) ? false : true;
        boolean hasMoneyTips = StringUtils.isEmpty(refundModel.getReceiveAccountMoneyTips()) ? false : true;

        // A 10dp bottom padding is added only when the extra-amount rows are shown.
        if (hasAccount) {
            backTrackLl.setPadding(DimensUtil.dpToPixels(mContext, 15), 0, 0, DimensUtil.dpToPixels(mContext, 10));
        } else {
            backTrackLl.setPadding(DimensUtil.dpToPixels(mContext, 15), 0, 0, 0);
        }

        backtrackWalletPaymentTv.setVisibility(hasWallet ? VISIBLE : GONE);
        backtrackWalletNoticeTv.setVisibility(hasWallet && hasWalletTips ? VISIBLE : GONE);
        backtrackWalletTv.setVisibility(hasWallet ? VISIBLE : GONE);
        // Text is set whatever the visibility, so hidden rows still hold current values.
        backtrackWalletPaymentTv.setText("¥" + df.format(refundModel.getAccountAmount()));
        StringUtils.setText(backtrackWalletNoticeTv, refundModel.getRetundByAccountAmountTips());

        // The border shows only when both parts exist; e.g. accountAmount 30 and extraAmount 0
        // show the wallet rows only, hide the border and account rows, and leave bottom padding 0.
        backtrackBorderView.setVisibility(hasWallet && hasAccount ? VISIBLE : GONE);
        backtrackAccountTv.setVisibility(hasAccount ? VISIBLE : GONE);
        backtrackAccountPaymentTv.setVisibility(hasAccount ? VISIBLE : GONE);
        backtrackMethodTipsTv.setVisibility(hasAccount && hasMethodTips ? VISIBLE : GONE);
        backtrackMoneyTipsTv.setVisibility(hasAccount && hasMoneyTips ? VISIBLE : GONE);
        backtrackAccountPaymentTv.setText("¥" + df.format(refundModel.getExtraAmount()));
        StringUtils.setText(backtrackMethodTipsTv, refundModel.getRefundMethodTips());
        StringUtils.setText(backtrackMoneyTipsTv, refundModel.getReceiveAccountMoneyTips());
    }

    private void handleNormalRefundType() {
        boolean isWallet = AccountTypeUtil.hasWalletPay(refundModel);

        boolean isAccount = AccountTypeUtil.hasAccountPay(refundModel);
        // Types 6 and 7 force the account section on even when hasAccountPay is false.
        if (isAccount || refundModel.getAccountType() == 7
                || refundModel.getAccountType() == 6) {
            isAccount = true;
        } else {
            isAccount = false;
        }

        walletPaymentTv.setText("¥" + df.format(refundModel.getAccountAmount()));
        accountPaymentTv.setText("¥" + df.format(refundModel.getExtraAmount()));

        wallectTv.setVisibility(isWallet ? VISIBLE : GONE);
        walletPaymentTv.setVisibility(isWallet ? VISIBLE : GONE);
        // INVISIBLE rather than GONE keeps the border's space when only one part is shown.
        infoBorderView.setVisibility(isWallet && isAccount ? VISIBLE : View.INVISIBLE);
        activityRefundTypeInfoLl.setVisibility(isAccount ? VISIBLE : GONE);
        accountPaymentTv.setVisibility(isAccount ? VISIBLE : GONE);
    }

    private void handleNormalRefundAccount() {
        // Types outside the listed cases leave the info text and rows as earlier calls set them.
        switch (refundModel.getAccountType()) {
            case 0: // 退款到支付宝
            case 3:
                infoTv.setText("退回原支付宝支付账户");
                // For Alipay the real name goes into numTv and nameTv is hidden.
                setText(accountTv, refundModel.getAlipayAccount(), "支付宝账号：");
                setText(numTv, refundModel.getAlipayRealName(), "姓名：");
                accountTv.setVisibility(View.VISIBLE);
                numTv.setVisibility(View.VISIBLE);
                nameTv.setVisibility(View.GONE);
                break;
            case 1://退款到银行卡
            case 4:
                infoTv.setText("退款至银行卡");
                setText(accountTv, refundModel.getBankName(), "开户银行：");
                setText(nameTv, refundModel.getBankRealName(), "持卡人姓名：");
                accountTv.setVisibility(View.VISIBLE);
                nameTv.setVisibility(View.VISIBLE);
                numTv.setVisibility(View.VISIBLE);
                // The bank case uses all three rows, with the card number in numTv.
                setText(numTv, refundModel.getBankCardNo(), "银行卡卡号：");
                break;
            case 6:
            case 7://退回原微信支付账户
                infoTv.setText("退回原微信支付账户");
                accountTv.setVisibility(View.GONE);
                nameTv.setVisibility(View.GONE);
                numTv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * The prefix is always shown; an empty value leaves only the prefix, otherwise prefix plus
     * value is coloured with the prefix length passed as the offset where the value begins.
     */
    private void setText(TextView textView, String text, String prefix) {
        if (!StringUtils.isEmpty(text)) {
            textView.setText(SpannableStringUtil.getColoredText(prefix + text, getResources().getColor(R.color.dark_text_color), prefix.length()));
        } else {
            textView.setText(prefix);
        }
    }

    /**
     * Uses type 2 with the money id when that id is non-empty, else type 1 with the goods id.
     */
    public void getRefundAccountById() {
        String moneyId = order.getMoneyId();
        String customerId = order.getCustomerId();
        String goodsId = order.getGoodsId();
        int type = 1;
        if (!StringUtils.isEmpty(moneyId)) {
            type = 2;
            goodsOrMoneyId = moneyId;
        } else {
            goodsOrMoneyId = goodsId;
        }

        // Asynchronous; the result arrives in a callback after this method returns.
        RequestApi.getInstance().getNewCustomerRefundAccount(customerId, type, goodsOrMoneyId, "", new StandardCallback((Activity) mContext) {
            @Override
            public void onResult(BaseAnalysis analysis) {
                // On success the parsed model replaces the current one, is stored on the host
                // Activity's intent under "refund_account_model", and initData redraws the view.
                refundModel = JsonAnalysis.getInstance().fromJson(analysis.getResult(), RefundAccountBean.class);
                ((Activity) mContext).getIntent().putExtra("refund_account_model", refundModel);
                initData();
            }

            // On error the current model and view are left unchanged.
            @Override
            public void onError(int errorType) {
            }
        });

    }


    @OnClick(R.id.refund_type_modify_tv)
    public void onViewClicked() {
        // The fetch only starts here, so the intent below carries the refundModel held before the
        // response arrives, while goodsOrMoneyId is already set.
        getRefundAccountById();
        Intent intent = new Intent(mContext, RefundModifyTypeActivity.class);
        intent.putExtra("refund_type_from", StringConstantUtils.UPDATE_REFUND_ACCOUNT_TYPE_FROM_RETURN_GOODS);
        intent.putExtra("refund_account_model", refundModel);
        intent.putExtra("return_goods_id", goodsOrMoneyId);
        mContext.startActivity(intent);
    }
}
