/*
 * Shows the payment-success screen for a group-buy order. The constructor inflates the layout and
 * binds its views, then setData fills them from a PaySuccessBean and keeps the bean. While the
 * group is still open (status 1), setData opens the share dialog and runs a per-second countdown
 * to the group deadline; for any other status it shows the success text and relabels the invite
 * button. onViewClicked dispatches by view id and reads the stored bean, so setData must run
 * before any click. destroy must be the last call, because the bound fields are null afterwards.
 */
package app.zalletix.view.pay.paysuccess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.EventPostCenter;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.pay.PaySuccessBean;
import app.zalletix.utils.CountDownUtil;
import app.zalletix.view.MainActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils;

import java.text.DecimalFormat;

/***
 * 拼团成功
 */

public class PaySuccessGroupView extends LinearLayout implements IPaySucceedView{

    /**
     * The click handlers cast this to Activity, so the view must be created with an Activity
     * context for the refund-apply and go-shopping clicks to work.
     */
    private Context mContext;

    /**
     * Created lazily by payCountdown and reused on later calls. It stays null when the group is
     * finished or either time string is empty.
     */
    private CountDownUtil mCountDownUtil;

    /**
     * Copied from the bean in setData before payCountdown reads them.
     */
    private String endPayTime;
    private String serverTime;

    /**
     * Null until setData runs. onViewClicked reads it on every click.
     */
    private PaySuccessBean paySuccessBean;

    @Bind(R.id.tv_excessPaymentText)
    TextView tvExcessPaymentText;
    @Bind(R.id.pay_succeed_grouponTimeTip_tv)
    TextView grouponTimeTipTv;
    @Bind(R.id.tv_pay_succeed)
    TextView tvPaySucceed;
    @Bind(R.id.pay_succeed_need_peopleNum_tv)
    TextView groupStatusTipsTv;
    @Bind(R.id.tv_orderid_pay_succeed)
    TextView orderIdTv;
    @Bind(R.id.tv_money_pay_succeed)
    TextView paymentTv;
    @Bind(R.id.tv_points_pay_succeed)
    TextView exchangePoint;
    @Bind(R.id.tv_mind2_pay_succeed)
    TextView tvPaySucceedHint;
    @Bind(R.id.btn_invite_pay_succeed)
    Button inviteBtn;
    @Bind(R.id.btn_go_shopping_pay_succeed)
    Button shoppingBtn;

    /**
     * Formats the amount with exactly two decimals, for example 12.5 becomes "12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    public PaySuccessGroupView(Context context) {
        this(context, null);
    }

    public PaySuccessGroupView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaySuccessGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflating with this as root attaches the layout's children to this LinearLayout.
        // ButterKnife.bind must come after, because it looks the views up among those children.
        inflate(context, R.layout.view_pay_success_group, this);
        ButterKnife.bind(this);
    }

    @Override
    public void destroy() {
        // A null check is needed because the countdown exists only when the group was in progress
        // and both times were present.
        if (mCountDownUtil != null) {
            mCountDownUtil.cancel();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void setData(final PaySuccessBean paySuccessBean) {
        this.paySuccessBean = paySuccessBean;

        endPayTime = paySuccessBean.getGroupEndTime();
        serverTime  = paySuccessBean.getServerTime();

        // Only cash-on-delivery orders replace the headline. All other orders keep the text from
        // the layout.
        if (paySuccessBean.isCashOnDelivery()) {
            tvPaySucceed.setText("订单确认成功");
        }

        // Only a flag value of exactly 1 shows the notice. Otherwise the view keeps whatever
        // visibility the layout gives it.
        if (paySuccessBean.getIsExcessPayment() == 1) {
            tvExcessPaymentText.setVisibility(VISIBLE);

            String tips = "";
            // Refund method 1 asks the user to complete refund information, and any other value
            // asks them to check the refund. The same test picks the screen opened when this text
            // is clicked.
            if (paySuccessBean.getRefundMethod() == 1) {
                tips = "订单实际金额已修改，多余的支付金额将退款。请及时完善退款信息>>";
            } else {
                tips = "订单实际金额已修改，多余的支付金额将退款。请及时查看>>";
            }
            SpannableString ss = new SpannableString(tips);
            // Both tips share the same 21-character first sentence, including its closing full
            // stop. So colouring from index 21 to the end highlights only the call to action and
            // the trailing ">>".
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 21, tips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvExcessPaymentText.setText(ss);
        }

        orderIdTv.setText("订单编号：" + paySuccessBean.getOrderNo());
        paymentTv.setText("订单金额：\u00a5" + df.format(paySuccessBean.getPayment()));
        // The points row is hidden when the count is zero or negative.
        if (paySuccessBean.getPointNum() > 0) {
            exchangePoint.setVisibility(VISIBLE);
            exchangePoint.setText("购物积分：" + paySuccessBean.getPointNum());
        } else {
            exchangePoint.setVisibility(GONE);
        }
        tvPaySucceedHint.setText(""+paySuccessBean.getPointNumTips());

        // Any status other than 1 falls into the success branch.
        if (paySuccessBean.getGroupStatus() == 1) { //拼团进行中
            // The share dialog opens automatically each time setData sees an in-progress group.
            showShareDialog(paySuccessBean);
            grouponTimeTipTv.setVisibility(VISIBLE);
            StringUtils.setText(groupStatusTipsTv, paySuccessBean.getGroupStatusTips());
            payCountdown(grouponTimeTipTv);
        } else { //拼团成功
            grouponTimeTipTv.setVisibility(GONE);
            StringUtils.setText(groupStatusTipsTv, "达到参团人数，拼团成功！");

            // The label changes when a store pickup code exists, but the click still goes to the
            // order detail in both cases.
            if (!StringUtils.isEmpty(paySuccessBean.getStorePickedUpCode())) {
                inviteBtn.setText("查看提货信息");
            } else {
                inviteBtn.setText("查看订单");
            }
        }
    }

    /**
     * Takes the title and picture from the first entry of the group item list, so that list must
     * hold at least one item or get(0) throws. The store id comes from the global customer in
     * Constants.
     */
    private void showShareDialog(final PaySuccessBean paySuccessBean) {
        UIHelper.shareGroupDetailDialog(mContext, paySuccessBean.getGroupDetailId(), paySuccessBean.getSurplusNum(),
                paySuccessBean.getCustomerRoleTypeLabel(), Constants.cust.getStoreId(),
                paySuccessBean.getGroupItemList().get(0).getTitle(),
                paySuccessBean.getGroupItemList().get(0).getPicUrl(),
                "", "");
    }

    private void payCountdown(final TextView tvPayCountdown) {
        // If either time is missing, a fixed zero countdown is shown and no timer starts.
        if (StringUtils.isEmpty(serverTime) || StringUtils.isEmpty(endPayTime)) {
            tvPayCountdown.setText("该订单为拼团订单，" + "00:00:00" + " 后未达到参团人数将取消");
        } else {
            if (mCountDownUtil == null) {
                mCountDownUtil = new CountDownUtil();
            }
            // Works out the remaining milliseconds from the server time and the group end time
            // that setData stored.
            long endPayMillisecond = mCountDownUtil.getCountDownTime(serverTime, endPayTime);
            mCountDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
                @Override
                public void onTick(String day, String hour, String minute, String second, String millisecond) {
                }

                // Only the overload that receives preformatted text updates the label; the
                // per-field overload above is left empty.
                @Override
                public void onTick(CharSequence countDownText) {
                    tvPayCountdown.setText("该订单为拼团订单，" + countDownText + " 后未达到参团人数将取消");
                }

                @Override
                public void onFinish() {
                    tvPayCountdown.setText("该订单为拼团订单，" + "00:00:00" + " 后未达到参团人数将取消");
                }
            });

            // Ticks every 1000 ms, starting from the remaining time computed above.
            mCountDownUtil.startCountdown(endPayMillisecond, 1000L, 3);
        }
    }

    @OnClick({R.id.tv_excessPaymentText, R.id.pay_succeed_go_detail_tv, R.id.btn_invite_pay_succeed, R.id.btn_go_shopping_pay_succeed})
    public void onViewClicked(View view) {
        // Handles the four ids listed in the annotation.
        switch (view.getId()) {
            case R.id.tv_excessPaymentText:
                // Refund method 1 opens the refund-apply screen to complete account details; any
                // other value opens the refund detail. Both take the money id turned into a
                // string.
                if (paySuccessBean.getRefundMethod() == 1) {
                    UIHelper.startRefundApplyWithId(((Activity)mContext), StringConstantUtils.REFUND_APPLY_TYPE_IMPROVE_ACCOUNT, paySuccessBean.getMoneyId()+"", true, true);
                } else {
                    UIHelper.startRefundDetail(mContext, paySuccessBean.getMoneyId()+"", true);
                }
                break;
            case R.id.pay_succeed_go_detail_tv:
                UIHelper.startGroupOnDetail(mContext, paySuccessBean.getGroupDetailId(), false, true, true);
                break;
            case R.id.btn_invite_pay_succeed:
                // This repeats the status test from setData, so the button re-opens the share
                // dialog while the group is open and opens the order detail once it has succeeded.
                if (paySuccessBean.getGroupStatus() == 1) { //拼团进行中
                    showShareDialog(paySuccessBean);
                } else { //拼团成功
                    UIHelper.startOrderDetail(mContext, paySuccessBean.getOrderId());
                }
                break;
            case R.id.btn_go_shopping_pay_succeed:
                // Starts MainActivity and broadcasts a request to switch to the home fragment. It
                // then refreshes the shopping-cart list and finally finishes the current Activity.
                mContext.startActivity(new Intent(mContext, MainActivity.class));
                mContext.sendBroadcast(new Intent("ACTION_TO_HOME_FRAGMENT"));
                EventPostCenter.getInstance().refreshShopCartList();

                ((Activity)mContext).finish();
                break;
        }
    }
}
