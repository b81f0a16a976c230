/*
 * Shows the result of a finished payment in an inflated layout and handles its buttons. The
 * constructor inflates the layout and binds the view fields. setData then fills the texts and
 * shows or hides sections from a PaySuccessBean, keeping the bean and its order id for later.
 * onViewClicked uses those saved values to open order or refund screens, or to finish the host
 * Activity, and destroy releases the bindings.
 */
package app.zalletix.view.pay.paysuccess;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.BroadCastManager;
import app.zalletix.center.EventPostCenter;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.pay.PaySuccessBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;

public class PaySuccessCommonView extends LinearLayout implements IPaySucceedView {
    @Bind(R.id.tv_excessPaymentText)
    TextView tvExcessPaymentText;
    @Bind(R.id.tv_pay_succeed)
    TextView tvPaySucceed;
    @Bind(R.id.tv_orderid_pay_succeed)
    TextView orderIdTv;
    @Bind(R.id.tv_money_pay_succeed)
    TextView paymentTv;
    @Bind(R.id.tv_points_pay_succeed)
    TextView exchangePoint;
    @Bind(R.id.tv_mind2_pay_succeed)
    TextView tvPaySucceedHint;
    @Bind(R.id.tv_mind_pay_succeed)
    TextView tipsTv;
    @Bind(R.id.pay_succeed_store_code_tv)
    TextView storeCodeTv;
    @Bind(R.id.pay_succeed_store_code_check_tv)
    TextView checkStoreCodeTv;
    @Bind(R.id.ll_premoney)
    LinearLayout llPremoney;
    @Bind(R.id.tv_pre_money_account)
    TextView tvPreMoneyAccount;
    @Bind(R.id.tv_pre_money_accountless)
    TextView tvPreMoneyAccountLess;

    /**
     * Kept from construction and cast to Activity for navigation and finish, so the view must be
     * created with an Activity context for those clicks to work.
     */
    private Context mContext;

    /**
     * Formats amounts with exactly two decimals, so 12.5 becomes 12.50.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    /**
     * Stays empty until setData runs, and the order buttons pass it on unchanged.
     */
    private String orderId = "";

    private PaySuccessBean paySuccessBean;

    public PaySuccessCommonView(Context context) {
        this(context, null);
    }

    public PaySuccessCommonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come before ButterKnife.bind, because binding looks up the ids inside the
     * children this call adds.
     */
    public PaySuccessCommonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.view_pay_success_common, this);
        ButterKnife.bind(this);
    }

    @Override
    public void destroy() {
        ButterKnife.unbind(this);
    }

    @Override
    public void setData(PaySuccessBean paySuccessBean) {
        // The bean is stored because the excess-payment click later reads its refund method and
        // money id.
        this.paySuccessBean = paySuccessBean;
        orderId = paySuccessBean.getOrderId();
         /* 货到付款时显示订单确认成功 */
        if (paySuccessBean.isCashOnDelivery()) {
            tvPaySucceed.setText("订单确认成功");
        }
//        超额支付提示：退款方式=1，显示“完善退款信息”；否则显示“请及时查看”
        if (paySuccessBean.getIsExcessPayment() == 1) {
            tvExcessPaymentText.setVisibility(View.VISIBLE);
            String tips;
            if (paySuccessBean.getRefundMethod() == 1) {
                tips = "订单实际金额已修改，多余的支付金额将退款。请及时完善退款信息>>";
            } else {
                tips = "订单实际金额已修改，多余的支付金额将退款。请及时查看>>";
            }
            SpannableString ss = new SpannableString(tips);
            // The colour runs from index 21, the character after the first full stop, to the end,
            // so only the closing instruction and its arrows take the main colour.
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 21, tips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvExcessPaymentText.setText(ss);
        }

        // SpanUtils applies setForegroundColor to the segment appended last, so only the value
        // takes this colour and the label prefix keeps the default colour.
        int color = ContextCompat.getColor(mContext, R.color.dark_text_color);

        orderIdTv.setText(new SpanUtils().append("订单编号：").append(paySuccessBean.getOrderNo())
                .setForegroundColor(color).create());
        paymentTv.setText(new SpanUtils().append("订单金额：").append("¥" + df.format(paySuccessBean.getPayment())).setForegroundColor(color).create());
        // The points line is hidden for zero or negative counts; otherwise it shows the count as
        // text.
        if (paySuccessBean.getPointNum() > 0) {
            exchangePoint.setVisibility(VISIBLE);
            exchangePoint.setText(new SpanUtils().append("购物积分：").append(paySuccessBean.getPointNum() + "").setForegroundColor(color).create());
        } else {
            exchangePoint.setVisibility(GONE);
        }
        // A null tip shows as empty text.
        tvPaySucceedHint.setText(paySuccessBean.getPointNumTips() == null ? "" : paySuccessBean.getPointNumTips() + "");
        // Either the pickup code and its check link are shown, or the generic tip is shown, never
        // both.
        if (StringUtils.isEmpty(paySuccessBean.getStorePickedUpCode())) {
            tipsTv.setVisibility(View.VISIBLE);
            storeCodeTv.setVisibility(View.GONE);
            checkStoreCodeTv.setVisibility(View.GONE);
        } else {
            checkStoreCodeTv.setVisibility(View.VISIBLE);
            storeCodeTv.setVisibility(View.VISIBLE);
            tipsTv.setVisibility(View.GONE);
            String code = "您的门店自提码为" + paySuccessBean.getStorePickedUpCode();
            // Offset 8 is the length of the fixed prefix, so for code A123 the string has length
            // 12 and characters 8 to 12, the code itself, are coloured.
            storeCodeTv.setText(SpannableStringUtil.getColoredText(code, getResources().getColor(R.color.main_color), 8, code.length()));
        }
        // The flag is compared with the string 1, so a null flag hides the prepayment block.
        if ("1".equals(paySuccessBean.getIsDutyFreeOrder())) {
            llPremoney.setVisibility(View.VISIBLE);
            String strPrePay = "已付款金额：¥" + paySuccessBean.getPrePayAmount();
            // Offset 6 skips the label and its colon. For amount 30 the string has length 9, so
            // characters 6 to 9, the currency sign and the amount, are coloured.
            tvPreMoneyAccount.setText(SpannableStringUtil.getColoredText(strPrePay,
                    getResources().getColor(R.color.dark_text_color), 6, strPrePay.length()));

            String strLeftPay = "还需付尾款金额：¥" + paySuccessBean.getLeftPayAmount();
            // Offset 8 follows the same rule for the longer label, so the colour again starts at
            // the currency sign.
            tvPreMoneyAccountLess.setText(SpannableStringUtil.getColoredText(strLeftPay,
                    getResources().getColor(R.color.dark_text_color), 8, strLeftPay.length()));
        } else {
            llPremoney.setVisibility(View.GONE);
        }
    }

    /**
     * The switch dispatches on the clicked view's id, covering the same four ids that the binder
     * wires to this method.
     */
    @OnClick({R.id.tv_excessPaymentText, R.id.pay_succeed_store_code_check_tv, R.id.btn_order_pay_succeed, R.id.btn_shopping_pay_succeed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_order_pay_succeed:
                UIHelper.startOrderDetail(mContext, orderId);
                break;
            case R.id.btn_shopping_pay_succeed:
                // Both notifications are sent before the next line finishes the host Activity.
                BroadCastManager.refreshProDetailInfo(((Activity) mContext));
                EventPostCenter.getInstance().refreshShopCartList();
                ((Activity) mContext).finish();
                break;
            case R.id.pay_succeed_store_code_check_tv:

                UIHelper.startOrderDetail(mContext, orderId);
                break;
            case R.id.tv_excessPaymentText:
                // This reads the saved bean, so the click depends on setData having run. Refund
                // method 1 opens the screen for completing refund details, and any other value
                // opens the refund status page; both are keyed by the money id as a string.
                if (paySuccessBean.getRefundMethod() == 1) {
                    // 完善退款信息页
                    UIHelper.startRefundApplyWithId((Activity) mContext, StringConstantUtils.REFUND_APPLY_TYPE_IMPROVE_ACCOUNT, "" + paySuccessBean.getMoneyId(), true, true);
                } else {
                    // 多支付退款状态展示页
                    UIHelper.startRefundDetail(mContext, "" + paySuccessBean.getMoneyId(), true);
                }
                break;
            default:
                break;
        }
    }
}
